/*
 * Handler for the fee-confirmation activity's payment messages: code 1 carries the Alipay result
 * string, parsed by PayResult and judged by its status; code 2 carries the account-check answer,
 * shown as a toast.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.pay.PayResult;

import java.util.HashMap;

class PayResultHandler extends Handler {
	final DetermineFeeActivity activity;

	PayResultHandler(DetermineFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		HashMap params;
		PayResult payResult;
		switch (msg.what) {
			case 1:
				payResult = new PayResult((String) msg.obj);
				Log.i("pay", "支付的resultinfo：" + payResult.getResult());
				Log.i("pay", "支付的memo:" + payResult.getMemo());
				String status = payResult.getResultStatus();
				Log.i("pay", "支付的状态：" + payResult.getResultStatus());
				// Status "9000" is the success path: result 301 with the trade number is set,
				// completion and callback requests go out, and both the ordering page and this
				// page close.
				if (TextUtils.equals(status, "9000")) {
					Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					intent.putExtra("bookno", this.activity.outTradeNo);
					this.activity.setResult(301, intent);
					params = new HashMap();
					params.put("bookno", this.activity.outTradeNo);
					this.activity.requestHelper.send(ApiRequests.payComplete(params));
					this.activity.requestHelper.send(ApiRequests.payCallback(params, this.activity.userToken));
					// 支付成功才关闭下单页和本页
					if (this.activity.activityType == 1) {
						NeedAllocationActivity.instance.finish();
					} else {
						AllocationActivity.instance.finish();
					}
					this.activity.finish();
				} else if (TextUtils.equals(status, "8000")) {
					Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else {
					// Any other status, null included, toasts a failure and leaves the page open.
					Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				Toast.makeText(this.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
	}
}
