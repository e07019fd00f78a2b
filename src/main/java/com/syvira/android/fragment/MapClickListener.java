package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;

import com.syvira.android.activity.MapActivity;

/**
 * Opens the map at the shown member's position.
 */
class MapClickListener implements View.OnClickListener {
	final AgentMemberFragment fragment;
	
	MapClickListener(AgentMemberFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent();
		intent2.setClass(fragment.getActivity(), MapActivity.class);

		// longitude goes under "jd" and latitude under "wd".
		intent2.putExtra("jd", fragment.member.longitude);
		intent2.putExtra("wd", fragment.member.latitude);
		fragment.startActivity(intent2);
	}

}
