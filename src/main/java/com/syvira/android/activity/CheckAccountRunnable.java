/*
 * Asks the Alipay SDK whether a payment account exists and posts the boolean answer to the
 * activity's handler as message code 2.
 */
package com.syvira.android.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class CheckAccountRunnable implements Runnable {
	final DetermineFeeActivity activity;

	CheckAccountRunnable(DetermineFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PayTask payTask = new PayTask(this.activity);
		boolean exists = payTask.checkAccountIfExist();
		Message message = new Message();
		message.what = 2;
		message.obj = exists;
		this.activity.handler.sendMessage(message);
	}
}
