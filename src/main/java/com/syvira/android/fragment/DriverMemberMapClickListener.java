/*
 * On click, opens MapActivity with the fragment's memberDetail coordinates as intent extras.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;

import com.syvira.android.activity.MapActivity;

class DriverMemberMapClickListener implements View.OnClickListener {
	final DriverMemberFragment fragment;
	
	DriverMemberMapClickListener(DriverMemberFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The fragment's host activity is used as the context, so the fragment must be attached
		// when clicked.
		intent.setClass(fragment.getActivity(), MapActivity.class);
		// longitude goes under "jd" and latitude under "wd".
		intent.putExtra("jd", fragment.memberDetail.longitude);
		intent.putExtra("wd", fragment.memberDetail.latitude);
		fragment.startActivity(intent);
	}
}
