/*
 * Runs on the thread the activity's handler is bound to and dispatches on msg.what: 1 is the raw
 * payment result string from PayRunnable, parsed by PayResult; 2 is the account-check boolean from
 * AccountCheckRunnable. Only status "9000" ends the activity.
 */
package com.syvira.android.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvira.android.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

class PayResultHandler extends Handler {
	
	final AliPayActivity activity;
	
	PayResultHandler( AliPayActivity act ){
		activity = act;
	}

    @Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                // 判断resultStatus 为“9000”则代表支付成功
                Log.i("pay", ""+payResult.getResult());
                Log.i("pay", ""+payResult.getMemo());
                String resultStatus = payResult.getResultStatus();
                Log.i("pay", "支付的状态："+payResult.getResultStatus());
                // On "9000": set result code 301 with the bookno extra, tell the server, then
                // finish; setResult comes before finish so the caller receives it.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                    
                    Intent intent = new Intent();
                    intent.putExtra("bookno", activity.bookNo);
                    activity.setResult( 301, intent );
                    
                    Map reqMap = new HashMap();
                    reqMap.put("bookno", activity.bookNo);
                    activity.recordHelper.sendMap( ApiRequests.payResultParams(reqMap) );
                    
                    activity.finish();
                    
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000" only shows a toast; the activity stays open and nothing is sent
                        // to the server.
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            case 2: {
                // msg.obj is a boxed Boolean, so the text ends in "true" or "false".
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                // Any other what value is ignored.
                break;
        }
    }
}
