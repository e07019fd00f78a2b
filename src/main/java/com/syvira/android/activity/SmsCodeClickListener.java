/*
 * Get-code button on the forgot-password screen: sends an SMS code request for the entered account
 * only when it is exactly 11 characters long, otherwise shows a length toast.
 */
package com.syvira.android.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.syvira.android.api.ApiRequests;

class SmsCodeClickListener implements View.OnClickListener {
	final ForgetPWDActivity activity;

	SmsCodeClickListener(ForgetPWDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String phone = this.activity.accountView.getText().toString();
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			this.activity.apiClient.send(ApiRequests.getSmsCode(phone));
		} else {
			Toast.makeText(this.activity, "手机号码长度不能小于11位", Toast.LENGTH_SHORT).show();
		}
	}
}
