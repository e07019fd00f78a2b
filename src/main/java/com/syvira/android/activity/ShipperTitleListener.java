/*
 * Title bar handler for SetShipperActivity; the left button closes the activity, and other buttons
 * keep the DefaultBarListener behaviour.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class ShipperTitleListener extends DefaultBarListener {

	final SetShipperActivity activity;

	ShipperTitleListener(SetShipperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
