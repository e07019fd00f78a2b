/*
 * Click handler that finishes the activity it was built with and does nothing else.
 */
package com.syvira.android.activity;

import android.view.View;

class BaiDuWallCloseListener implements View.OnClickListener {
	BaiDuWallCloseListener(BaiDuWallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

	final BaiDuWallActivity activity;

}
