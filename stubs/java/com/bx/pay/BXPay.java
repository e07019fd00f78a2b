// Stand-in for the BXPay SDK's BXPay: there is no billing service, so every payment answers "cancel" on the main thread; only a test's own call to answerPaidForTest makes it answer "success".
package com.bx.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bx.pay.backinf.PayCallback;

import java.util.HashMap;
import java.util.Map;

public class BXPay {
	private static volatile boolean paidForTest;

	public BXPay(Context context) {
	}

	public void pay(String payCode, final PayCallback callback) {
		final Map<String, String> result = new HashMap<String, String>();
		result.put("result", paidForTest ? "success" : "cancel");
		result.put("logCode", payCode);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.pay(result);
			}
		});
	}

	/** 仅供测试调用 */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}
}
