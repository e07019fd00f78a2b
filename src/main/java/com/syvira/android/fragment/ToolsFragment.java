/*
 * Shows the tools menu, opening a web page, an activity or an SDK screen for each row: help, FAQ,
 * about-us, update check, feedback, system settings, password change and invitation code. The view
 * is inflated and wired once and reused, while the version label is refreshed each time the view
 * is created. The ApiClient is registered in onResume, where a tools request is sent and the
 * offers currency name is read, and unregistered in onPause.
 */
package com.syvira.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.appoffers.OffersManager;
import com.syvira.android.R;
import com.syvira.android.activity.ChangepwdActivity;
import com.syvira.android.activity.InvitionCodeActivity;
import com.syvira.android.activity.SystemSetActivity;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.VersionUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class ToolsFragment extends Fragment implements View.OnClickListener, ResultCallback {
	/**
	 * Kept across view re-creation so the click listeners stay wired after the first inflate.
	 */
	private View rootView = null;


	/**
	 * Created in onCreate, so it exists before onResume first registers it.
	 */
	private ApiClient helper = null;
	private String currencyName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new ApiClient(getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView versionText = null;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_agent_tools, null);
			rootView.findViewById(R.id.tools_help_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_faq_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_update_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_feedback_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_aboutus_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_system_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_changepwd_ll).setOnClickListener(this);
			rootView.findViewById(R.id.tools_yqm_ll).setOnClickListener(this);
		}
		versionText = (TextView) rootView.findViewById(R.id.version);
		
		// Set outside the once-only block, so the label is rebuilt as (V, the installed version
		// name, then ) on each view creation.
		versionText.setText("(V" + VersionUtils.getVersionName(getActivity()) + ")");

		// A view can have only one parent, and the reused rootView may still sit in an earlier
		// container, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tools_update_ll:
			// Auto popup is off so the listener set next receives the result and decides what to
			// show, and the check runs on any network, not only Wi-Fi.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
			UmengUpdateAgent.update(getActivity());
			break;
		case R.id.tools_yqm_ll:
			intent.setClass(getActivity(), InvitionCodeActivity.class);
			startActivity(intent);
			
			break;
		case R.id.tools_faq_ll:
			intent.setClass(getActivity(), WebActivity.class);
			// The help, FAQ and about-us pages share one pattern: a plain http address built from
			// the configured server host plus a fixed page path, shown in WebActivity with a
			// title.
			intent.putExtra("data", "http://" + Constants.serverHost() + "/app/faq.html");
			intent.putExtra("title", "常见问题");
			startActivity(intent);
			break;
			
		case R.id.tools_feedback_ll:
			FeedbackAgent agent = new FeedbackAgent(getActivity());
			
			// The feedback SDK may hand back no user info or no contact map, so fresh ones are
			// made before the name and phone are put in.
			UserInfo info = agent.getUserInfo();
			if (info == null) {
				info = new UserInfo();
			}
			
			Map<String, String> contact = info.getContact();
			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			
			SharedPreferences sp = getActivity().getSharedPreferences("com.syvira.sp", 
					Context.MODE_APPEND);
			// Both values come from the app's shared preferences and are empty strings when never
			// saved; the stored user name is sent as the phone number.
			String name = sp.getString("com.syvira.name", "");
			String userName = sp.getString("com.syvira.username", "");
			contact.put("name", name);
			contact.put("phonenumber", userName);
			info.setContact(contact);
			agent.setUserInfo(info);
			agent.startFeedbackActivity();
			break;
		case R.id.tools_help_ll:
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra("data", "http://" + Constants.serverHost() + "/app/help.html");
			intent.putExtra("title", "帮助说明");
			startActivity(intent);
			break;
		case R.id.tools_aboutus_ll:
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra("data", "http://" + Constants.serverHost() + "/app/aboutus.html");
			intent.putExtra("title", "关于我们");
			startActivity(intent);
			break;
		case R.id.tools_system_ll:
			intent.setClass(getActivity(), SystemSetActivity.class);
			startActivity(intent);
			break;
		case R.id.tools_changepwd_ll:
			intent.setClass(getActivity(), ChangepwdActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onPause() {
		// Unregistered before super.onPause and registered again in onResume, so the client is
		// registered only while the fragment is resumed.
		helper.unregister();
		super.onPause();
	}

	@Override
	public void onResume() {
		helper.register();
		// A fresh tools request goes out on every resume, not only the first.
		helper.sendMap(ApiRequests.toolsRequest());
		currencyName = OffersManager.getCurrencyName(getActivity());
		super.onResume();
	}

	@Override
	public void onResult(int cmd, int ret, String msg, Bundle data) {
		switch (cmd) {
		default:
			break;
		}
	}
}
