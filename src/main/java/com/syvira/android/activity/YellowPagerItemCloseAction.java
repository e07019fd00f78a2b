/*
 * Title bar handler for YellowPagerItemActivity; the left button closes the screen, and other
 * buttons keep the DefaultBarListener behaviour.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class YellowPagerItemCloseAction extends DefaultBarListener {
	final YellowPagerItemActivity activity;

	YellowPagerItemCloseAction(YellowPagerItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
