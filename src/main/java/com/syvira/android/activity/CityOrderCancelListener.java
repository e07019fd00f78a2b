package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

class CityOrderCancelListener implements DialogInterface.OnClickListener {
	final CityOrderInfoActivity activity;

	CityOrderCancelListener(final CityOrderInfoActivity paramCancelOrderActivity) {
		this.activity = paramCancelOrderActivity;
	}

	/**
	 * Sends the delete, dismisses the dialog, requests a refreshed list, then finishes. Both
	 * requests are sent before finish().
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.client.send(ApiRequests.deleteCityOrder(
				this.activity.orderNo, this.activity.username));
		paramDialogInterface.dismiss();
		this.activity.client.send(ApiRequests.getCityOrders(this.activity.username));
		this.activity.finish();
	}
}
