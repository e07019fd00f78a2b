/*
 * Shows the driver tools screen: a cached root view whose rows all route to onClick, which opens
 * the ChangepwdActivity, SystemSetActivity, InvitionCodeActivity or web pages, runs an update
 * check, or starts feedback with the stored name and username attached. The three web rows share
 * WebActivity and differ only in the page path under Constants.serverHost() and the title extra.
 * An ApiClient bound to this fragment is built in onCreate and registered only between onResume
 * and onPause, and its onResult callback does nothing here.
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

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.activity.ChangepwdActivity;
import com.syvira.android.activity.InvitionCodeActivity;
import com.syvira.android.activity.SystemSetActivity;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.utils.Constants;
import com.syvira.android.utils.VersionUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;
import com.umeng.update.UmengUpdateAgent;

import java.util.HashMap;
import java.util.Map;

public class DToolsFragment extends Fragment implements View.OnClickListener,
        ResultCallback {
    /**
     * Inflated once and kept across view recreations, so click listeners are set only on the first
     * onCreateView call.
     */
    private View rootView = null;
    private ApiClient helper = null;

    @Override
    public void onClick(View v) {
        // One Intent per click; only the branches that call setClass use it.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.tools_update_ll:
                // The automatic popup is off and the check is not limited to Wi-Fi; the outcome
                // goes to the UpdateListener built with this fragment.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateOnlyWifi(false);
                UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
                UmengUpdateAgent.update(getActivity());
                break;
            case R.id.tools_changepwd_ll:
                intent.setClass(getActivity(), ChangepwdActivity.class);
                startActivity(intent);
                break;
            case R.id.tools_system_ll:
                intent.setClass(getActivity(), SystemSetActivity.class);
                startActivity(intent);
                break;
            case R.id.tools_yqm_ll:
                intent.setClass(getActivity(), InvitionCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.tools_faq_ll:
                intent.setClass(getActivity(), WebActivity.class);
                // Each web row builds an http URL on the current server host; WebActivity gets it
                // as "data" and the header text as "title", here the FAQ title.
                intent.putExtra("data", "http://" + Constants.serverHost() + "/app/faq.html");
                intent.putExtra("title", "常见问题");
                startActivity(intent);
                break;
            case R.id.tools_feedback_ll:
                // Merges into the agent's existing user info: a missing UserInfo or contact map is
                // replaced by a new one, and other contact entries already present are kept.
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                UserInfo userInfo = agent.getUserInfo();
                if (userInfo == null) {
                    userInfo = new UserInfo();
                }
                Map contact = userInfo.getContact();
                if (contact == null) {
                    contact = new HashMap();
                }
                SharedPreferences sp = getActivity().getSharedPreferences(
                        "com.syvira.sp", Context.MODE_APPEND);
                // Both values default to an empty string when nothing has been saved, and the
                // stored username is what goes under the "phonenumber" key.
                String userName = sp.getString("com.syvira.username", "");
                String name = sp.getString("com.syvira.name", "");
                contact.put("name", name);
                contact.put("phonenumber", userName);
                userInfo.setContact(contact);
                // The contact is set on the agent before the feedback screen starts, so it is in
                // place when that screen opens.
                agent.setUserInfo(userInfo);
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
        }
    }

    @Override
    public void onResult(int action, int result, String message, Bundle data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ApiClient(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView versionText = null;
        // Listeners are attached only when the view is first inflated; a cached view keeps the
        // ones it already has.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_driver_tools, null);
            rootView.findViewById(R.id.tools_help_ll).setOnClickListener(this);
            rootView.findViewById(R.id.tools_faq_ll).setOnClickListener(this);
            rootView.findViewById(R.id.tools_update_ll).setOnClickListener(
                    this);
            rootView.findViewById(R.id.tools_feedback_ll).setOnClickListener(
                    this);
            rootView.findViewById(R.id.tools_aboutus_ll).setOnClickListener(
                    this);
            rootView.findViewById(R.id.tools_system_ll).setOnClickListener(this);
            rootView.findViewById(R.id.tools_changepwd_ll).setOnClickListener(this);
            rootView.findViewById(R.id.tools_yqm_ll).setOnClickListener(this);
        }
        // The version label is refreshed on every call, cached view or not; for example, version
        // name 2.1 shows as (V2.1).
        versionText = (TextView) rootView.findViewById(R.id.version);

        versionText.setText("(V" + VersionUtils.getVersionName(getActivity()) + ")");
        // A cached view may still be attached to the container from an earlier pass, and a view
        // that has a parent can't be added to another ViewGroup, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Undoes the register in onResume, so the client stays registered only while the fragment
        // is resumed.
        helper.unregister();
        super.onPause();
    }

    @Override
    public void onResume() {
        helper.register();
        super.onResume();
    }
}
