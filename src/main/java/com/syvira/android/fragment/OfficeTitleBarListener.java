/*
 * Handles the title bar of the office fragment: the left button stops the background service and
 * ends the process, the right one logs out by clearing the remember flag and opening the login
 * screen.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;

import com.syvira.android.activity.LoginActivity;
import com.syvira.android.service.BaseService;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.DefaultBarListener;

class OfficeTitleBarListener extends DefaultBarListener {
	final OfficeFragment fragment;
	
	OfficeTitleBarListener(OfficeFragment f) {
		fragment = f;
	}
	
	@Override
	public void onLeftClick() {
		Intent intent = new Intent(fragment.getActivity(), BaseService.class);
		// The service is stopped before System.exit, which ends the process at once.
		fragment.getActivity().stopService(intent);
		System.exit(0);
	}
	
	@Override
	public void onRightClick() {
		SharedPreferences.Editor editor = PreferenceUtils.getEditor(fragment.getActivity());
		// commit writes the cleared flag synchronously, before the login screen starts.
		editor.putBoolean("com.syvira.remember", false);
		editor.commit();
		
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), LoginActivity.class);
		fragment.getActivity().startActivity(intent);
		// Finishing the host activity keeps back navigation from returning to the office screen.
		fragment.getActivity().finish();
	}
	
}
