/*
 * Starts an ACTION_CALL to whatever number the activity's adPhone holds at the moment of the
 * click, launched from the handler's activity.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

// 广告条电话图标：拨打当前显示的号码
class CallPhoneClickListener implements View.OnClickListener {
	final DetailMessageHandler handler;

	CallPhoneClickListener(DetailMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.handler.activity.adPhone));
		this.handler.activity.startActivity(intent);
	}
}
