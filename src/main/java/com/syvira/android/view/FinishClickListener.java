/*
 * Default title bar handler: the left button finishes the given activity, the right does nothing.
 */
package com.syvira.android.view;

import android.app.Activity;

/**
 * 标题栏默认处理：点击左侧按钮关闭Activity
 */

class FinishClickListener extends DefaultBarListener {
	private final Activity activity;

	FinishClickListener(TitleBar titleBar, Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}
}
