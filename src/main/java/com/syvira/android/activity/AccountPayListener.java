/*
 * Click listener that opens the payment screen: each click builds an explicit Intent for
 * AliPayActivity and starts it from the account activity it was given.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;

import com.syvira.android.pay.AliPayActivity;

class AccountPayListener implements View.OnClickListener {

	final AccountActivity activity;

	AccountPayListener(AccountActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {

		Intent intent = new Intent();
		intent.setClass(activity, AliPayActivity.class);
		activity.startActivity(intent);		
		
	}
}
