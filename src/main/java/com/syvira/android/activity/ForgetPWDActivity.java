/*
 * Password-recovery screen: a click on the submit button is handled by an SmsCodeClickListener
 * built with this activity, and server replies come back to onResult. For request 2 the server
 * message is always shown; for -99 it is shown only when the result is -100. The ApiClient is
 * registered only between onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.TitleBar;

public class ForgetPWDActivity extends Activity implements ResultCallback {

	private Button submitButton;
	ApiClient apiClient;
	TextView accountView;

	@Override
	public void onResult(int requestCode, int result, String msg, Bundle data) {
		switch (requestCode) {
		case 2:
			Toast.makeText(ForgetPWDActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			break;
		case -99:
			if (result == -100) {
				Toast.makeText(ForgetPWDActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpwd);
		new TitleBar(this, null);
		accountView = (TextView) findViewById(R.id.forget_pwd_et);
		submitButton = (Button) findViewById(R.id.forget_submit_b);
		submitButton.setOnClickListener(new SmsCodeClickListener(this));

		// The listener is attached first, but a click can only arrive after onCreate returns, by
		// which time apiClient is set.
		apiClient = new ApiClient(this, this);
	}

	@Override
	protected void onResume() {
		apiClient.register();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		apiClient.unregister();
	}
}
