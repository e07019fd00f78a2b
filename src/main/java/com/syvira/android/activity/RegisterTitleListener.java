/*
 * Title bar handler for the register screen; the left button closes the activity, and other
 * buttons keep the DefaultBarListener behaviour.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class RegisterTitleListener extends DefaultBarListener {

	final RegisterActivity activity;

	RegisterTitleListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
