/*
 * Handles the payment SDK's result map for the pay screen: on success it records the order,
 * returns result 301 carrying it, confirms the payment to the server and closes; on cancel it
 * shows a toast.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.widget.Toast;

import com.bx.pay.backinf.PayCallback;
import com.syvira.android.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

class PayResultCallback implements PayCallback
{
	PayResultCallback(PayActivity a) {
		activity = a;
	}
	@Override
	public void pay(Map payResult)
	{
		String result = (String)payResult.get("result");
		// Any other result value does nothing; the "result" entry must be present.
		if(result.equals("success"))
		{
			Intent i=new Intent();
			// The order number comes from "logCode" and is reused as "bookno" in both the result
			// intent and the confirmation request.
			activity.orderNo =(String) payResult.get("logCode");
			
			i.putExtra("bookno", activity.orderNo);
			activity.setResult(301,i);
			//pay success
			Map request = new HashMap();
			request.put("bookno", activity.orderNo);
			
			activity.apiClient.send(ApiRequests.confirmPayment(request));
			activity.finish();
		}
		else if(result.equals("cancel"))
		{
			Toast.makeText(activity.getApplicationContext(), "用户已取消支付", Toast.LENGTH_LONG).show();
		}
	}
	
	final PayActivity activity;

}
