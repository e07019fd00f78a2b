/*
 * Binds three seek bars and two check boxes to stored values. onCreate reads each value with a
 * default, pushes it into the views and attaches listeners that are given this activity; onPause
 * saves the fields fontSize, vibrationLevel, promptLevel, voiceEnabled and vibrationEnabled, so
 * those fields must hold the current choices.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.view.TitleBar;

/**
 * Settings screen. It loads font size, vibration level, prompt level and the two switches from the
 * "com.syvira.sp" preferences, and writes them all back in onPause.
 */
public class SystemSetActivity extends Activity {

	SeekBar fontBar;
	TextView fontPreview;
	LinearLayout vibrationLayout;
	public SeekBar vibrationBar;
	LinearLayout promptLayout;
	public SeekBar promptBar;
	CheckBox voiceCheck;
	CheckBox vibrationCheck;
	int fontSize;
	Boolean voiceEnabled;
	Boolean vibrationEnabled;
	/**
	 * -1 means no level loaded; onCreate replaces it with the stored value or the default 1.
	 */
	int vibrationLevel = -1;
	/**
	 * Static, so the value is shared by every instance and outlives this activity; onCreate
	 * overwrites it with the stored value or 7.
	 */
	public static int promptLevel = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systemset);

		new TitleBar(this, null);

		SharedPreferences sp = getSharedPreferences(
				"com.syvira.sp", Activity.MODE_PRIVATE);
		// The default size of 15 matches the bar offset below, where progress = size - 15: the
		// default shows progress 0, and a size of 20 shows 5.
		fontSize = sp.getInt("KEY_FONT_SIZE", 15);
		// The vibration level is stored under KEY_FONT_TIME and the prompt level under
		// KEY_FONT_PROMPT; onPause writes back under the same keys.
		vibrationLevel = sp.getInt("KEY_FONT_TIME", 1);
		promptLevel = sp.getInt("KEY_FONT_PROMPT", 7);
		System.out.println(vibrationLevel + "");
		System.out.println(vibrationLevel + "");

		fontPreview = (TextView) findViewById(R.id.font_simple_iv);
		vibrationLayout = (LinearLayout) findViewById(R.id.viblayout);
		promptLayout = (LinearLayout) findViewById(R.id.promptlayout);

		// A single listener instance serves all three seek bars.
		SystemSetFontSeekBarListener fontListener = new SystemSetFontSeekBarListener(
				this);
		fontPreview.setTextSize(fontSize);
		fontBar = (SeekBar) findViewById(R.id.font_sb);
		vibrationBar = (SeekBar) findViewById(R.id.font_vibration);

		promptBar = (SeekBar) findViewById(R.id.font_prompt);

		fontBar.setProgress(fontSize - 15);
		fontBar.setOnSeekBarChangeListener(fontListener);
		vibrationBar.setOnSeekBarChangeListener(fontListener);
		promptBar.setOnSeekBarChangeListener(fontListener);
		// A stored -1 leaves the bar at the initial progress from its layout.
		if (vibrationLevel != -1) {
			vibrationBar.setProgress(vibrationLevel);

		}
		if (promptLevel != -1) {
			promptBar.setProgress(promptLevel);
		}
		voiceCheck = (CheckBox) findViewById(R.id.recinfo_cb);
		vibrationCheck = (CheckBox) findViewById(R.id.recinfo_vibration);
		// getBoolean throws ClassCastException if a key holds a value that is not a boolean; the
		// catch then leaves voiceEnabled or vibrationEnabled null.
		try {
			voiceEnabled = sp.getBoolean("KEY_RECINFO_VOICE", true);
			voiceCheck.setChecked(voiceEnabled);
			vibrationEnabled = sp.getBoolean("KEY_RECINFO_VIBRATION", true);
			vibrationCheck.setChecked(vibrationEnabled);

		} catch (Exception e) {
			e.printStackTrace();
		}
		voiceCheck
				.setOnCheckedChangeListener(new SystemSetPromptSwitchListener(
						this));
		vibrationCheck
				.setOnCheckedChangeListener(new SystemSetVibrationSwitchListener(
						this));
		// Each section starts hidden when its switch is off. setChecked ran before the listeners
		// were attached, so loading the stored values fired no change callbacks.
		if (!vibrationCheck.isChecked()) {
			vibrationLayout.setVisibility(View.GONE);

		}
		if (!voiceCheck.isChecked()) {
			promptLayout.setVisibility(View.GONE);

		}
	}

	@Override
	protected void onPause() {
		Log.v("TAG", "onpause");
		// Uses the same preferences file and keys as onCreate; commit writes synchronously, before
		// super.onPause runs.
		SharedPreferences.Editor editor = getSharedPreferences("com.syvira.sp",
				Activity.MODE_PRIVATE).edit();
		editor.putInt("KEY_FONT_SIZE", fontSize);
		editor.putInt("KEY_FONT_TIME", vibrationLevel);

		System.out.println(vibrationLevel);
		System.out.println(promptLevel);
		editor.putInt("KEY_FONT_PROMPT", promptLevel);
		editor.putBoolean("KEY_RECINFO_VOICE", voiceEnabled);
		editor.putBoolean("KEY_RECINFO_VIBRATION", vibrationEnabled);
		editor.commit();
		super.onPause();

	}

}
