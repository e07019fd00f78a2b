/*
 * Delivery button listener for one row. A click shows the photo-sign confirm dialog tagged qrjh
 * and, in the same click, sends the delivery confirmation for that row's order with the activity's
 * username.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.IndentDetailsBean;

class CityDriverDeliverListener implements View.OnClickListener {

	final CityDriverAdapter adapter;
	private final int position;
	private final TextView statusText;

	CityDriverDeliverListener(final CityDriverAdapter adapter, final int position, final TextView statusText) {
		this.adapter = adapter;
		this.position = position;
		this.statusText = statusText;
	}

	public void onClick(View v) {
		adapter.activity.showConfirmDialog(((IndentDetailsBean) adapter.activity.orders.get(position)).getOrderNo(),
				R.id.qrjh, "是否需要拍照签收？");
		adapter.activity.requestManager.send(ApiRequests
				.confirmDelivery(adapter.activity.username,
						((IndentDetailsBean) adapter.activity.orders.get(position)).getOrderNo()));
		// The row's label is switched to delivered locally as soon as send returns, before any
		// server reply is handled.
		statusText.setText("已送达");
	}

}
