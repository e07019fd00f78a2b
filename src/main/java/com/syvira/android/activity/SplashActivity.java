/*
 * Shows the splash layout, opens the app's shared preferences and starts an AdLoadTask bound to
 * this activity.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.syvira.android.R;
import com.syvira.android.utils.PreferenceUtils;

public class SplashActivity extends Activity {
	private SharedPreferences prefs;

	/**
	 * Starts false and is not changed anywhere in this class.
	 */
	public boolean adFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		prefs = PreferenceUtils.getPreferences(this);
		prefs.getInt("openscreenadflag", -1);
		new AdLoadTask(SplashActivity.this).execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
