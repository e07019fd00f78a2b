package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syvira.android.R;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.DealBean;

class ApplyForMeItemClickListener implements View.OnClickListener{
	
	/**
	 * Registers this single listener on all three buttons and dispatches by view id in onClick.
	 */
	public ApplyForMeItemClickListener(ApplyForMeActivity activity,DealBean dealBean,Button memberButton,Button confirmButton,Button cancelButton){
		this.activity=activity;
		this.dealBean=dealBean;
		memberButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Views with other ids are ignored.
		switch(v.getId()){
		case R.id.eva_one_b:
		Intent intent = new Intent();
		intent.setClass(activity,MemberActivity.class);
		// String concatenation turns phone into text, so a null phone is sent as "null".
		intent.putExtra("lxsj",dealBean.phone+"");
		activity.startActivity(intent);
			break;
		case R.id.eva_two_b:
			
			// Confirm and cancel both send the pair dealId and goodsId and differ only in the request.
			activity.requestManager.send(ApiRequests.confirmDeal(dealBean.dealId,dealBean.goodsId));
			break;
		case R.id.eva_three_b:
			activity.requestManager.send(ApiRequests.cancelDeal(dealBean.dealId,dealBean.goodsId));
			break;
		}
	}
	final ApplyForMeActivity activity;
	
	DealBean dealBean=null;

}
