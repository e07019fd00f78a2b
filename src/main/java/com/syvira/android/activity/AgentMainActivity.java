/*
 * Runs the agent's main screen. It holds five tab fragments handed to a TabFragmentSwitcher,
 * starts a background service through ServiceLauncher, and shows three badges with pending counts.
 * On creation it registers its ApiClient and requests the business summary, and command 54 results
 * update the badges. Command -99 or 59 with code 0 or 9999 logs in again with credentials read
 * from preferences, and command 56 requests the summary again. The client stays registered from
 * onCreate to onDestroy, so results also arrive while the activity is paused.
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
import com.syvira.android.fragment.AgentFirstPageFragment;
import com.syvira.android.fragment.FindGoodsFragment;
import com.syvira.android.fragment.OfficeFragment;
import com.syvira.android.fragment.PublishRecordFragment;
import com.syvira.android.fragment.ToolsFragment;
import com.syvira.android.model.MessageTipsBean;
import com.syvira.android.utils.PreferenceUtils;
import com.zaltato.android.helper.ServiceLauncher;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

public class AgentMainActivity extends FragmentActivity implements ResultCallback{
	/**
	 * The order of adds fixes the tab order handed to TabFragmentSwitcher.
	 */
	private List fragments;
	private ApiClient broadcaster;
	private BadgeView publishBadge;
	private LinearLayout publishLayout;


	private BadgeView personBadge;
	private LinearLayout personLayout;

	private BadgeView toolBadge;
	private LinearLayout toolLayout;

	@Override
	public void onResult(int cmd, int code, String message, Bundle bundle) {
		Log.i("AgentMainActivity", "cmd" + cmd);
		switch(cmd){
		case -99:
		// Both commands share the re-login path; other codes are ignored.
		case 59:
			if (code == 0
					|| code == 9999) {
				SharedPreferences sp = PreferenceUtils
						.getPreferences(this);
				String userId = sp
						.getString(
								"",
								"");
				String password = sp.getString(
						"", "");
				broadcaster.send(ApiRequests.login(
						userId, password, this));
			}
			break;
		case 56:
			// A command 56 result triggers a fresh business-summary request, which comes back as
			// command 54.
			broadcaster.send(ApiRequests.getMyBusiness());
			Log.i("hbtest", "");
			break;
		case 54: // my business request
			MessageTipsBean tips = bundle.getParcelable("data");
			Log.i("hbtest", "agent smainactivity getmybusiness");
			// A count of exactly "0" hides the layout, and any other text is shown as the badge.
			// The comparison is textual, so "00" would still show.
			if ("0".equals(tips.feedback)) {
				publishLayout.setVisibility(View.INVISIBLE);
			} else {
				publishLayout.setVisibility(View.VISIBLE);

				publishBadge.setText(tips.feedback);
			}

			if ("0".equals(tips.newsApply)) {
				personLayout.setVisibility(View.INVISIBLE);
			} else {
				personBadge.setText(tips.newsApply);

				personLayout.setVisibility(View.VISIBLE);
			}
			if ("0".equals(tips.lastVersion)) {
				toolLayout.setVisibility(View.INVISIBLE);
			} else {
				// For the version entry, the badge shows "1" rather than the received value.
				toolBadge.setText("1");

				toolLayout.setVisibility(View.VISIBLE);

			}
			break;
		}
	}
	@Override  
	public void onBackPressed() {  
		// Back opens the home screen in a new task instead of finishing, so this activity stays
		// alive in its task.
		Intent intent= new Intent(Intent.ACTION_MAIN);  
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		intent.addCategory(Intent.CATEGORY_HOME);  
		startActivity(intent); 
	}  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_agent_main);
		broadcaster = new ApiClient(this, this);
		// Registered here rather than in onResume, so results keep arriving until onDestroy.
		broadcaster.register();

		// add fragments to a list
		fragments = new ArrayList();
		fragments.add(new AgentFirstPageFragment());
		fragments.add(new FindGoodsFragment());
		fragments.add(new PublishRecordFragment());
		fragments.add(new ToolsFragment());
		fragments.add(new OfficeFragment());
		new TabFragmentSwitcher(
				fragments, this);
		ServiceLauncher serviceLauncher = ServiceLauncher.getInstance(
				getApplicationContext(), 1, "", 6);
		serviceLauncher.configure(null, false, false);
		serviceLauncher.startService();
		publishBadge = (BadgeView) findViewById(R.id.message_publish_bv);
		publishLayout =(LinearLayout) findViewById(R.id.message_publish_layout);

		personBadge = (BadgeView) findViewById(R.id.message_person_bv);
		personLayout =(LinearLayout) findViewById(R.id.message_person_layout);

		toolBadge = (BadgeView) findViewById(R.id.message_tool_bv);
		toolLayout =(LinearLayout) findViewById(R.id.message_tool_layout);
		UmengUpdateAgent.silentUpdate(this);
		broadcaster.send(ApiRequests.getMyBusiness());
	}

	@Override
	protected void onDestroy() {
		broadcaster.unregister();
		// MobclickAgent.onPause is called here as well as in onPause.
		MobclickAgent.onPause(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
