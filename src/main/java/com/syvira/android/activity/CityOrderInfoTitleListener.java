/*
 * Title-bar listener for the city order detail screen. Left sets result 99, requests the city
 * order list again and finishes; right decides its action from the status text currently shown.
 */
package com.syvira.android.activity;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.view.DefaultBarListener;

class CityOrderInfoTitleListener extends DefaultBarListener {

	final CityOrderInfoActivity activity;

	CityOrderInfoTitleListener(final CityOrderInfoActivity cityOrderInfoActivity) {
		this.activity = cityOrderInfoActivity;
	}

	@Override
	public void onLeftClick() {
		this.activity.setResult(99);
		this.activity.client.send(ApiRequests.getCityOrders(activity.username));
		activity.finish();
	}

	@Override
	public void onRightClick() {
		// The branches compare against exact labels: the placed-order label cancels the order,
		// relabels the view and turns the right button into delete, while the confirmed, cancelled
		// or delivered labels open the delete dialog. Any other text does nothing.
		if (this.activity.orderStatusView.getText().equals("下单")) {
			activity.orderStatusView.setText("已取消");
			activity.titleBar.setRightText("删除订单");
			activity.client.send(ApiRequests.cancelCityOrder(
					this.activity.orderNo,
					this.activity.username));
		} else if (activity.orderStatusView.getText().equals("确定")
				|| activity.orderStatusView.getText().equals("已取消")
				|| activity.orderStatusView.getText().equals("已送达")) {
			activity.showDeleteDialog();
		}
	}

}
