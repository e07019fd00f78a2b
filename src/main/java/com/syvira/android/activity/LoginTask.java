/*
 * Runs the login preparation off the UI thread and then routes the user to a driver or agent home
 * screen. doInBackground calls prepareLogin on the activity and passes the first Bundle through
 * unchanged; onPostExecute reads the PersonBean stored under "data" in it, closes the loading
 * dialog, saves the user's name and starts the home screen with the ad images.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.syvira.android.model.PersonBean;
import com.syvira.android.utils.PreferenceUtils;

class LoginTask extends AsyncTask<Bundle, String, Bundle> {

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	protected Bundle login(Bundle... params) {
		activity.prepareLogin();
		// Callers must pass at least one Bundle, and it must hold a PersonBean under "data" for
		// the result step.
		return params[0];
	}

	protected void onLoginResult(Bundle bundle) {
		PersonBean person = bundle.getParcelable("data");
		Intent intent = new Intent();
		// 关闭加载框
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// 如果该用户的type是1 登录Driver的Activity
		if ("1".equals(person.userType)) {
			intent.setClass(activity, DriverMainActivity.class);
		}
		// 否则登录Agent的Activity
		else {
			intent.setClass(activity, AgentMainActivity.class);
		}
		SharedPreferences.Editor editor = PreferenceUtils.getEditor(activity);
		editor.putString("com.syvira.name", person.name);
		editor.commit();
		intent.putParcelableArrayListExtra("list", activity.adImages);
		// 主页活动开始
		activity.startActivity(intent);
		// 登录界面结束
		activity.finish();
	}

	@Override
	protected Bundle doInBackground(Bundle... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Bundle result) {
		onLoginResult(result);
	}

	final LoginActivity activity;
}
