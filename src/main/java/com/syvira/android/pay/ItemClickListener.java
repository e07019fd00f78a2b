/*
 * On a list tap, starts payment for the tapped item, then reports the trade number, name and
 * amount to the server.
 */
package com.syvira.android.pay;

import android.view.View;
import android.widget.AdapterView;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.AliPayBean;

import java.util.HashMap;
import java.util.Map;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final AliPayActivity activity;

	ItemClickListener( final AliPayActivity myAct ){
		activity = myAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// pay() must run first: it sets bookNo synchronously before starting its thread, and the
		// lines below read it.
		activity.pay((AliPayBean)activity.items.get(position));
		Map reqMap = new HashMap();
		reqMap.put("out_trade_no", activity.bookNo);
		reqMap.put("payname", ((AliPayBean) activity.items.get(position)).getPayName());
		reqMap.put("payamount", ((AliPayBean) activity.items.get(position)).getPayAmount());
		// This request is sent at once, before the payment thread returns any result.
		activity.recordHelper.sendMap( ApiRequests.paySelected(reqMap) );
	}
}
