/*
 * On a worker thread, passes the full signed order string to PayTask.pay, which blocks until the
 * payment ends, and posts the raw result string as what 1.
 */
package com.syvira.android.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

	final AliPayActivity activity;
	private final String orderInfo;

	PayRunnable( final AliPayActivity act, String myOrderInfo ) {
		activity = act;
		orderInfo = myOrderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay( orderInfo );
        
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
		// Sends to the activity's handler so result handling and toasts run on that handler's
		// thread, not this worker.
		activity.handler.sendMessage(msg);
	}
}
