/*
 * Opens the map screen for the member shown in the agent member fragment, passing the member's
 * coordinates as extras.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;

import com.syvira.android.activity.MapActivity;

class MapClickListener implements View.OnClickListener {
	final AgentMemberFragment fragment;
	
	MapClickListener(AgentMemberFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MapActivity.class);

		// longitude goes under "jd" and latitude under "wd".
		intent.putExtra("jd", fragment.member.longitude);
		intent.putExtra("wd", fragment.member.latitude);
		fragment.startActivity(intent);
	}

}
