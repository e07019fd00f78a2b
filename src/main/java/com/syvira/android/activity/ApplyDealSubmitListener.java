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
		// Field text is sent as typed, and empty strings are sent too.
		String xxf = activity.xxfEdit.getText().toString();
		String yf = activity.yfEdit.getText().toString();
		String dsf = activity.dsfEdit.getText().toString();
		String sqsm = activity.smEdit.getText().toString();
		
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("xxf", xxf);
		params.put("yf", yf);
		params.put("dsf", dsf);
		params.put("sqsm", sqsm);
		// hyid and sjhm come from the activity, not from this form.
		params.put("hyid", activity.hyId);
		params.put("sjhm", activity.extra);
		activity.broadcaster.send(ApiRequests.applyDeal(params));
	}
	
	final ApplyDealActivity activity;

}
