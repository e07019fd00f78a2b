/*
 * Runnable that scrolls the activity's ScrollView all the way to the bottom, and also moves focus
 * downward, each time it runs.
 */
package com.syvira.android.activity;

import android.widget.ScrollView;

class AllocationScrollToBottomTask implements Runnable {
	
	AllocationScrollToBottomTask(AllocationActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		// ScrollView控件自动滚动至底部
		activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);

	}
	
	final AllocationActivity activity;

}
