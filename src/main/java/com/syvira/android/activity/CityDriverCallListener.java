/*
 * Dials with ACTION_CALL whatever text the given TextView shows at click time, so a later change
 * to that text changes the number called. The adapter's activity starts the call.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/** 拨打收货人手机（电话图标和手机号都用它） */
class CityDriverCallListener implements View.OnClickListener {
	final CityDriverAdapter adapter;
	private final TextView mobileText;

	CityDriverCallListener(CityDriverAdapter adapter, TextView mobileText) {
		this.adapter = adapter;
		this.mobileText = mobileText;
	}

	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileText.getText()));
		adapter.activity.startActivity(intent);
	}
}
