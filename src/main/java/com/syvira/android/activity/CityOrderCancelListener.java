/*
 * Confirm-button listener for deleting a city order: in one click it sends the delete request,
 * dismisses the dialog, requests the city order list again and finishes the activity.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

class CityOrderCancelListener implements DialogInterface.OnClickListener {
	final CityOrderInfoActivity activity;

	CityOrderCancelListener(final CityOrderInfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.client.send(ApiRequests.deleteCityOrder(
				this.activity.orderNo, this.activity.username));
		dialog.dismiss();
		this.activity.client.send(ApiRequests.getCityOrders(this.activity.username));
		this.activity.finish();
	}
}
