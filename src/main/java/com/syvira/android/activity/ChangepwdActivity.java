/*
 * Changes the user's password in two steps against the server. The verify button requests a code
 * for the stored username, and the commit button sends the new password with that code.
 * submitPassword checks that both inputs are non-empty before it builds the request. Command 28
 * reports the update, and on success message 1 goes to ChangePwdHandler. Command 5 shows its
 * message as a long toast.
 */
package com.syvira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class ChangepwdActivity extends Activity implements View.OnClickListener,
		ResultCallback {

	private EditText passwordInput;
	private EditText codeInput;
	private ApiClient requestManager;

	/**
	 * The handler is given this activity, and onResult posts success to it rather than acting on
	 * it directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new ChangePwdHandler(this);

	public void submitPassword() {
		// *****请求参数封装******
		String password = passwordInput.getText().toString();
		String verifycode = codeInput.getText().toString();
		// EditText.getText().toString() does not return null, so only the empty check takes
		// effect, and input made only of spaces passes.
		if (password == null || password.equals("")) {
			Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (verifycode == null || verifycode.equals("")) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		Map m = new HashMap();		
        m.put("mm", password);
        m.put("yzm", verifycode);
		requestManager
				.send(ApiRequests.updatePassword(m));
	}

	@Override
	public void onResult(int cmd, int resultCode, String msg, Bundle data) {
		Log.i("ChangepwdActivity", "CMD_UPDATEPASSWORD");
		switch (cmd) {
		case 28:
			// A failure shows the server's message as a short toast and skips the handler.
			if (resultCode == 0) {					
			    handler.sendEmptyMessage(1);	
			}else {			
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.changepwd_verify_bt:
			// 获取验证码
			SharedPreferences pref = PreferenceUtils.getPreferences(this);
			// With no stored username, an empty string is sent and the request still goes out.
			String username = pref.getString("com.syvira.username", "");
			requestManager
					.send(ApiRequests.verifyCode(username));
			break;

		case R.id.changepwd_commit_bt:
			// 提交新密码
			submitPassword();
			break;
		}

	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		requestManager = new ApiClient(this, this);
		new TitleBar(this, null);
		passwordInput = (EditText) findViewById(R.id.et_new_pw);
		codeInput = (EditText) findViewById(R.id.et_verify_code);
		Button commitButton = (Button) findViewById(R.id.changepwd_commit_bt);
		Button verifyButton = (Button) findViewById(R.id.changepwd_verify_bt);
		commitButton.setOnClickListener(this);
		verifyButton.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		requestManager.unregister();
	}

	@Override
	protected void onResume() {
		requestManager.register();
		super.onResume();
	}

}
