/*
 * Delete button listener for one row: on click it asks the activity to show a confirm dialog for
 * that row's order number, tagged with the del_driver id.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.R;
import com.syvira.android.model.IndentDetailsBean;

class CityDriverDeleteListener implements View.OnClickListener {

	final CityDriverAdapter adapter;
	private final int position;

	CityDriverDeleteListener(final CityDriverAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		this.adapter.activity.showConfirmDialog(((IndentDetailsBean) adapter.activity.orders.get(position)).getOrderNo(),
				R.id.del_driver, "确定删除订单");
	}

}
