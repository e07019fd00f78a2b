/*
 * Click handler that opens PointsChangeActivity from the given activity with an explicit intent,
 * leaving the current screen open beneath it.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;

class BaiDuWallPointsListener implements View.OnClickListener {
	BaiDuWallPointsListener(BaiDuWallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent it = new Intent();
		it.setClass(activity, PointsChangeActivity.class);
		activity.startActivity(it);
	}

	final BaiDuWallActivity activity;
}
