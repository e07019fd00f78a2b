/*
 * Submit handler of the deal application screen. It takes the info fee, freight, collection fee
 * and note text exactly as typed, adds the activity's hyId and phone, and sends the request built
 * from them through the activity's broadcaster.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.api.ApiRequests;

import java.util.HashMap;
import java.util.Map;

class ApplyDealSubmitListener implements View.OnClickListener{
	ApplyDealSubmitListener(ApplyDealActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// No checks are made here, so empty fields are sent as empty strings.
		String infoFee = activity.infoFeeEdit.getText().toString();
		String freight = activity.freightEdit.getText().toString();
		String collectionFee = activity.collectionFeeEdit.getText().toString();
		String note = activity.noteEdit.getText().toString();
		
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("xxf", infoFee);
		params.put("yf", freight);
		params.put("dsf", collectionFee);
		params.put("sqsm", note);
		params.put("hyid", activity.hyId);
		params.put("sjhm", activity.phone);
		activity.broadcaster.send(ApiRequests.applyDeal(params));
	}
	
	final ApplyDealActivity activity;

}
