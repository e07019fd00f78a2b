/*
 * Click handler shared by one row's phone and cancel buttons, registering itself on both in its
 * constructor and branching on the clicked view's id.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syvira.android.R;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.DealBean;

class MyApplyClickListener implements View.OnClickListener {
	public MyApplyClickListener(MyApplyActivity activity, DealBean bean, Button phoneButton, Button cancelButton) {
		this.activity = activity;
		this.bean = null;
		this.bean = bean;
		phoneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	final MyApplyActivity activity;
	DealBean bean;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eva_one_b:
			Intent i = new Intent();
			i.setClass(activity, MemberActivity.class);
			// Concatenation turns the phone into a string; a null phone becomes the text "null".
			i.putExtra("lxsj", bean.phone + "");
			activity.startActivity(i);
			break;
		case R.id.eva_two_b:
			// Only sends the cancel request with the deal id; the list is not changed here.
			activity.apiClient.send(ApiRequests.cancelApply(bean.dealId));
			break;
		default:
			break;
		}
	}
}
