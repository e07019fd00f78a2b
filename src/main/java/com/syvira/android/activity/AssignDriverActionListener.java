/*
 * Title bar handler for the driver assignment screen. The left button closes the screen, and the
 * right button calls the activity's assignDriver.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class AssignDriverActionListener extends DefaultBarListener {

	AssignDriverActionListener(AssignDriverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		activity.assignDriver();
	}

	final AssignDriverActivity activity;

}
