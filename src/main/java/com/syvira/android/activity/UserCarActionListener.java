/*
 * Title bar handler for the user's car list; the left button closes the screen, and the right
 * button opens AddCarInfoActivity on top without closing this one.
 */
package com.syvira.android.activity;

import android.content.Intent;

import com.syvira.android.view.DefaultBarListener;

class UserCarActionListener extends DefaultBarListener {

	final UserCarActivity activity;

	UserCarActionListener(UserCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent(activity, AddCarInfoActivity.class);
		activity.startActivity(intent);
	}
}
