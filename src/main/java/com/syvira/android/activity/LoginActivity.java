/*
 * Logs a user in through an ApiClient whose replies all arrive in onResult, keyed by command
 * number. onCreate fills in the saved username, and the password too when remember is set, then
 * requests the carousel images and checks for updates. login checks the username length, shows a
 * progress dialog and sends the request. On a successful reply the data is handed to LoginTask.
 * register and unregister on the client are paired with onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.AdImageBean;
import com.syvira.android.utils.PreferenceUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

/**
 * 登录：账号密码登录、记住密码、检查更新；登录成功后由LoginTask按用户类型进入司机或货主主页
 */
public class LoginActivity extends Activity implements View.OnClickListener, ResultCallback {

	ApiClient apiClient;
	Dialog loadingDialog;
	// 首页轮播图片(63)，作为"list"交给主页
	ArrayList<AdImageBean> adImages = new ArrayList<AdImageBean>();
	private EditText usernameEdit, passwordEdit;
	private CheckBox rememberCheck;
	private String username, password;

	/**
	 * 在后台线程运行：保存登录成功的账号密码，其他页面重新登录时读取
	 */
	boolean prepareLogin() {
		// Returns commit()'s result, which is true only when the values were written. The username
		// key is the one onCreate reads back, and so is the password key when remember is set.
		return PreferenceUtils.getEditor(this).putString("com.syvira.username", username)
				.putString("com.syvira.password", password).commit();
	}

	private void login() {
		// The username is trimmed but the password is taken as typed, so spaces in the password
		// count.
		username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		// Only the length is checked: any 11 characters pass, and a 10-character entry is rejected
		// before any request or dialog.
		if (username.length() != 11) {
			Toast.makeText(this, "手机号码长度不够", Toast.LENGTH_SHORT).show();
			return;
		}
		// Touching outside does not dismiss it. In this file only loginFailed dismisses it.
		loadingDialog = new Dialog(this, R.style.custom_dlg);
		loadingDialog.setContentView(R.layout.dialog_progress);
		((TextView) loadingDialog.findViewById(R.id.tipTextView)).setText("正在登录...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		apiClient.send(ApiRequests.login(username, password, this));
	}

	private void loginFailed(String msg) {
		// Null when no login was attempted, for example when a -100 or -101 reply arrives before
		// the button is pressed.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(int cmd, int code, String msg, Bundle data) {
		switch (cmd) {
		case 63:
			if (code == 0) {
				// Replaced only on success. Otherwise the empty list from the field initialiser
				// stays.
				adImages = data.getParcelableArrayList("data");
			}
			break;
		case 1:
			// 只有成功的回复带"data"(PersonBean)
			if (code == 0) {
				new LoginTask(this).execute(data);
			} else {
				loginFailed(msg);
			}
			break;
		// Code 0 triggers a fresh image request. -100 and -101 show the message, and any other
		// code is ignored.
		case -99:
			if (code == 0) {
				// 连上服务器后重新取轮播图片
				apiClient.send(ApiRequests.adImages());
			} else if (code == -100 || code == -101) {
				loginFailed(msg);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_submit_b:
			login();
			break;
		case R.id.login_register_tv:
			startActivityForResult(new Intent(this, RegisterActivity.class), 400);
			break;
		case R.id.login_forget_tv:
			startActivity(new Intent(this, ForgetPWDActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 注册成功带回账号和密码
		if (resultCode == 401) {
			// Only resultCode 401 is checked, whichever request code started the child.
			usernameEdit.setText(data.getStringExtra("name"));
			passwordEdit.setText(data.getStringExtra("pwd"));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameEdit = (EditText) findViewById(R.id.login_username_et);
		passwordEdit = (EditText) findViewById(R.id.login_password_et);
		rememberCheck = (CheckBox) findViewById(R.id.login_remember_cb);
		SharedPreferences sp = PreferenceUtils.getPreferences(this);
		usernameEdit.setText(sp.getString("com.syvira.username", ""));
		// 记住密码时填入上次的密码；注销时清除此标记
		if (sp.getBoolean("com.syvira.remember", false)) {
			rememberCheck.setChecked(true);
			passwordEdit.setText(sp.getString("com.syvira.password", ""));
		}
		rememberCheck.setOnCheckedChangeListener(new LoginRememberListener(this));
		findViewById(R.id.login_submit_b).setOnClickListener(this);
		findViewById(R.id.login_register_tv).setOnClickListener(this);
		findViewById(R.id.login_forget_tv).setOnClickListener(this);

		// Created before its first send in onCreate. register is called later, in onResume.
		apiClient = new ApiClient(this, this);
		apiClient.send(ApiRequests.adImages());

		// Automatic popup is turned off so that AppUpdateListener decides what the update reply
		// shows.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onPause() {
		apiClient.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		apiClient.register();
		super.onResume();
	}
}
