package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class LineTitleListener extends DefaultBarListener {

	final SetLineActivity activity;

	LineTitleListener(SetLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	/**
	 * Left closes the screen without submitting; right submits through submitLine.
	 */
	@Override
	public void onRightClick() {
		activity.submitLine();
	}
}
