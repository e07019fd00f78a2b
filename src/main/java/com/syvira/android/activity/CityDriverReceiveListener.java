/*
 * Pickup button listener for one row: a click sends the pickup confirmation for that row's order
 * with the activity's username, then sets the row's status view to the picked-up label right after
 * send returns.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.TextView;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.IndentDetailsBean;

class CityDriverReceiveListener implements View.OnClickListener {

	final CityDriverAdapter adapter;
	private final int position;
	private final TextView statusText;

	CityDriverReceiveListener(final CityDriverAdapter adapter, final int position, final TextView statusText) {
		this.adapter = adapter;
		this.position = position;
		this.statusText = statusText;
	}

	public void onClick(View v) {
		this.adapter.activity.requestManager.send(ApiRequests.confirmPickup(adapter.activity.username,
				((IndentDetailsBean) adapter.activity.orders.get(position)).getOrderNo()));
		statusText.setText("已提货");
	}

}
