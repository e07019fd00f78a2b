/*
 * Saves the login screen's remember checkbox state to shared preferences every time it changes.
 */
package com.syvira.android.activity;

import android.widget.CompoundButton;

import com.syvira.android.utils.PreferenceUtils;

class LoginRememberListener implements CompoundButton.OnCheckedChangeListener {

	LoginRememberListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// commit writes synchronously, so the flag is stored before the next read of it.
		PreferenceUtils.getEditor(activity).putBoolean("com.syvira.remember", isChecked).commit();
	}

	final LoginActivity activity;
}
