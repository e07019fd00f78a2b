/*
 * Shows one row per entry of the activity's items list, read afresh on each call. Each row puts
 * the PayBean's payName and payComment into a pay_external layout.
 */
package com.syvira.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.PayBean;

/**
 * 支付项目列表：名称和说明
 */
class PayAdapter extends BaseAdapter {
	final PayActivity activity;

	PayAdapter(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null here and id 0 below for every row, so click handlers get only the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused, and both texts are set on every call to overwrite what an
			// old row showed.
			convertView = activity.getLayoutInflater().inflate(R.layout.pay_external, null);
		}
		PayBean bean = (PayBean) activity.items.get(position);
		((TextView) convertView.findViewById(R.id.product_subject)).setText(bean.payName);
		((TextView) convertView.findViewById(R.id.product_body)).setText(bean.payComment);
		return convertView;
	}
}
