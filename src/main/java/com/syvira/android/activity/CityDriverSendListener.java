package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

class CityDriverSendListener implements DialogInterface.OnClickListener {

	final CityDriverActivity activity;
	private final String orderId;

	CityDriverSendListener(final CityDriverActivity paramCityDirverActivity, final String paramString) {
		this.activity = paramCityDirverActivity;
		orderId = paramString;
	}

	/**
	 * On a click, sends deleteDriverOrder for the order id given at construction, together with
	 * the activity's username.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.requestManager.send(ApiRequests.deleteDriverOrder(this.activity.username, this.orderId));
	}
}
