/*
 * On click, dials the searchKey of the fragment reached through the RecordHandler that built this
 * listener.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 拨打当前显示的专线/司机电话
 */
class RecordCallListener implements View.OnClickListener {
	final RecordHandler parent;
	
	RecordCallListener(RecordHandler p) {
		parent = p;
	}
	
	@Override
	public void onClick(View v) {
		// ACTION_CALL places the call directly instead of opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + parent.fragment.searchKey));
		parent.fragment.startActivity(intent);
	}
}
