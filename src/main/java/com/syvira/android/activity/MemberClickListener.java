/*
 * Click on the detail screen's ad panel opens the member page, passing the phone the handler last
 * stored in adPhone as lxsj.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;

class MemberClickListener implements View.OnClickListener {
	final DetailMessageHandler handler;

	MemberClickListener(DetailMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.handler.activity, MemberActivity.class);
		intent.putExtra("lxsj", this.handler.activity.adPhone);
		this.handler.activity.startActivity(intent);
	}
}
