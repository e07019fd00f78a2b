/*
 * Title bar handler for YelloPagerActivity; the left button closes it, and the right button opens
 * IntoActivity on top without finishing this screen.
 */
package com.syvira.android.activity;

import android.content.Intent;

import com.syvira.android.view.DefaultBarListener;

class YelloPagerActionListener extends DefaultBarListener{
	final YelloPagerActivity activity;

	YelloPagerActionListener(YelloPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		Intent intent = new Intent(activity, IntoActivity.class);
		activity.startActivity(intent);
	}

}
