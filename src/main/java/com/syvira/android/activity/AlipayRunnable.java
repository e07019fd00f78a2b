/*
 * Runs an Alipay PayTask payment for the given order string, meant for a background thread, and
 * hands the raw result string to the activity's handler as message code 1.
 */
package com.syvira.android.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {
	final DetermineFeeActivity activity;
	private final String orderInfo;

	AlipayRunnable(DetermineFeeActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(this.activity);
		String result = payTask.pay(this.orderInfo);
		Message message = new Message();
		message.what = 1;
		message.obj = result;
		this.activity.handler.sendMessage(message);
	}
}
