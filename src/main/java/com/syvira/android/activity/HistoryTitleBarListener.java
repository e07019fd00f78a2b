/*
 * Title bar callback for the history screen whose left button closes the activity; other buttons
 * keep DefaultBarListener behaviour.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class HistoryTitleBarListener extends DefaultBarListener {
	final HistoryActivity activity;

	HistoryTitleBarListener(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		this.activity.finish();
	}
}
