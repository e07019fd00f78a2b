/*
 * Title bar callbacks for the add-car screen: the left button closes the activity and the right
 * button calls its submit.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class AddCarTitleBarListener extends DefaultBarListener {
	final AddCarInfoActivity activity;

	AddCarTitleBarListener(AddCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		this.activity.finish();
	}

	@Override
	public void onRightClick() {
		this.activity.submit();
	}
}
