/*
 * Static screen: it only inflates the verify layout and attaches a title bar with no action
 * listener.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syvira.android.R;
import com.syvira.android.view.TitleBar;

public class VerifyInfoActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify);
		
		new TitleBar(this, null);
	}
}
