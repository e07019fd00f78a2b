/*
 * On a worker thread, asks the Alipay PayTask whether an account exists and posts the boolean to
 * the activity's handler.
 */
package com.syvira.android.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {

	final AliPayActivity activity;
	AccountCheckRunnable( AliPayActivity act ){
		activity = act;
	}
	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask payTask = new PayTask(activity);

		// 调用查询接口，获取查询结果
		boolean isExist = payTask.checkAccountIfExist();

		Message msg = new Message();
		// PayResultHandler shows what 2 as an account-check toast; what 1 is used for payment
		// results.
		msg.what = 2;
		msg.obj = isExist;
		activity.handler.sendMessage(msg);
	}
}
