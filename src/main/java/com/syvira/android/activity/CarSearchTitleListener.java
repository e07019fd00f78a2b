/*
 * Title bar handler for the car search screen; the left button closes the activity, and other
 * buttons keep the DefaultBarListener behaviour.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class CarSearchTitleListener extends DefaultBarListener {

	final SearchCarActivity activity;

	CarSearchTitleListener(SearchCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
