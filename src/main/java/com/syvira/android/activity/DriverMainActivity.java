/*
 * Driver home screen that hosts four tab fragments, starts a background service, and shows badge
 * counters for new messages. onCreate registers the ApiClient, sets up the tabs through
 * TabFragmentSwitcher, starts the service, and requests message tips. onResult routes replies by
 * request code: 54 updates the badges, 59 and -99 trigger a login with the stored credentials when
 * the result is 0 or 9999, and 56 requests the tips again. The client stays registered from
 * onCreate until onDestroy, so replies are handled even while the screen is in the background.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.fragment.DOfficeFragment;
import com.syvira.android.fragment.DToolsFragment;
import com.syvira.android.fragment.DriverFirstPageFragment;
import com.syvira.android.fragment.FindGoodsFragment;
import com.syvira.android.model.MessageTipsBean;
import com.syvira.android.utils.PreferenceUtils;
import com.zaltato.android.helper.ServiceLauncher;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class DriverMainActivity extends FragmentActivity implements
		ResultCallback {

	private ApiClient apiClient;
	private List fragments;
	private LinearLayout personLayout, toolLayout;
	private BadgeView personBadge, toolBadge;

	@Override
	public void onResult(int requestCode, int result, String msg, Bundle data) {
		switch (requestCode) {
		case 54:
			Log.i("hbtest", "drivermainactivity getmybusiness");
			showMessageTips(result, msg, data);
			break;
		case 59:
		// Codes 59 and -99 share one branch, and both log in again with the saved user ID and
		// password.
		case -99:
			if (result == 0 || result == 9999) {
				SharedPreferences sp = PreferenceUtils.getPreferences(this);
				String userID = sp.getString("", "");
				String pwd = sp.getString("", "");
				apiClient.send(ApiRequests.login(userID, pwd, this));
			}
			break;
		case 56:
			Log.i("hbtest", "");
			apiClient.send(ApiRequests.messageTips());
			break;
		}
	}

	/**
	 * The reply must carry a "data" parcelable. The value "0" hides a badge's layout and any other
	 * value shows it; the person badge shows the received text, while the tool badge always shows
	 * "1".
	 */
	private void showMessageTips(int resultCode, String msg, Bundle data) {
		MessageTipsBean tipsBean = data.getParcelable("data");
		if ("0".equals(tipsBean.newsApply)) {
			personLayout.setVisibility(View.INVISIBLE);
		} else {
			personBadge.setText(tipsBean.newsApply);
			personLayout.setVisibility(View.VISIBLE);
		}
		if ("0".equals(tipsBean.lastVersion)) {
			toolLayout.setVisibility(View.INVISIBLE);
		} else {
			toolBadge.setText("1");
			toolLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_driver_main);

		// 创建网络请求
		apiClient = new ApiClient(this, this);
		apiClient.register();

		// 页面
		fragments = new ArrayList();
		fragments.add(new DriverFirstPageFragment());
		fragments.add(new FindGoodsFragment());
		fragments.add(new DToolsFragment());
		fragments.add(new DOfficeFragment());

		new TabFragmentSwitcher(fragments, this);

		// 启动后台service
		ServiceLauncher launcher = ServiceLauncher.getInstance(
				getApplicationContext(), 1,
				"", 6);
		launcher.configure(null, false, false);
		launcher.startService();
		apiClient.send(ApiRequests.messageTips()); // 请求消息提示

		// 获取控件
		personBadge = (BadgeView) findViewById(R.id.message_person_bv);
		personLayout = (LinearLayout) findViewById(R.id.message_person_layout);
		toolBadge = (BadgeView) findViewById(R.id.message_tool_bv);
		toolLayout = (LinearLayout) findViewById(R.id.message_tool_layout);

		UmengUpdateAgent.silentUpdate(this);
	}

	@Override
	protected void onDestroy() {
		// The unregister call is in onDestroy to match the register call in onCreate rather than
		// in onResume.
		apiClient.unregister();
		MobclickAgent.onPause(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
