/*
 * Dialog button listener that sends a delete request for its stored order id, paired with the
 * activity's username; it does not dismiss the dialog or refresh the list itself.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

class CityDriverSendListener implements DialogInterface.OnClickListener {

	final CityDriverActivity activity;
	private final String orderId;

	CityDriverSendListener(final CityDriverActivity activity, final String orderId) {
		this.activity = activity;
		this.orderId = orderId;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.requestManager.send(ApiRequests.deleteDriverOrder(this.activity.username, this.orderId));
	}
}
