/*
 * Title bar handler for YelloPagerDetialActivity; the left button closes the screen, and other
 * buttons keep the DefaultBarListener behaviour.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class YelloPagerDetialCloseAction extends DefaultBarListener{

	final YelloPagerDetialActivity activity;
	
	
	YelloPagerDetialCloseAction(YelloPagerDetialActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
