// Stand-in for the Alipay SDK's PayTask: there is no billing service, so every payment answers failed (resultStatus 4000) and no Alipay account is found; only a test's own call to answerPaidForTest makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paidForTest;

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}

	/** 仅供测试调用 */
	public static void answerPaidForTest(boolean paid) {
		paidForTest = paid;
	}
}
