// Stand-in for the Umeng feedback SDK's FeedbackAgent: there is no feedback service, so it keeps the user info for the whole app (as the SDK stores it) and opening the feedback screen does nothing.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
	private static UserInfo userInfo;

	public FeedbackAgent(Context context) {
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void startFeedbackActivity() {
	}
}
