/*
 * Runnable that scrolls the allocation form's ScrollView to its bottom when run.
 */
package com.syvira.android.activity;

import android.widget.ScrollView;

class NeedAllocationScrollTask implements Runnable {

	NeedAllocationScrollTask(NeedAllocationActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}

	final NeedAllocationActivity activity;
}
