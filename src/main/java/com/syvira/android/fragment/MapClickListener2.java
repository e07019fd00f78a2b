package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;

import com.syvira.android.activity.MapActivity;

/**
 * Opens the map at the member detail's position.
 */
class MapClickListener2 implements View.OnClickListener {
	final DriverMemberFragment fragment;
	
	MapClickListener2(DriverMemberFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent();
		intent2.setClass(fragment.getActivity(), MapActivity.class);
		// longitude goes under "jd" and latitude under "wd".
		intent2.putExtra("jd", fragment.memberDetail.longitude);
		intent2.putExtra("wd", fragment.memberDetail.latitude);
		fragment.startActivity(intent2);
	}
}
