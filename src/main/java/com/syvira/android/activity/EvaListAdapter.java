/*
 * Adapter for the evaluation list activity's deal records: each row shows the record's
 * description, time, status, name and fees, and gets a fresh EvaButtonListener for its buttons.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.DealRecordBean;

class EvaListAdapter extends BaseAdapter {
	final EvaListActivity activity;

	EvaListAdapter(EvaListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position; rows are looked up directly
		// in the activity's items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and every text view is set again below, so values from the
		// previously shown record are overwritten.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.lv_item_evalution, null);
		}

		DealRecordBean bean = this.activity.items.get(position);

		((TextView) convertView.findViewById(R.id.eva_hyms_tv)).setText(bean.goodsDescription);
		((TextView) convertView.findViewById(R.id.eva_time_tv)).setText(bean.dealTime);
		((TextView) convertView.findViewById(R.id.eva_state_tv)).setText(bean.dealStatus);
		((TextView) convertView.findViewById(R.id.eva_name_tv)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.eva_xxf_tv)).setText(bean.infoFee);
		((TextView) convertView.findViewById(R.id.eva_yf_tv)).setText(bean.freight);
		((TextView) convertView.findViewById(R.id.eva_dsf_tv)).setText(bean.collectionFee);
		Button memberButton = (Button) convertView.findViewById(R.id.eva_one_b);
		Button evaluateButton = (Button) convertView.findViewById(R.id.eva_two_b);
		// A new listener is built on each bind and replaces the recycled buttons' old listeners,
		// so clicks act on the bean now shown.
		new EvaButtonListener(this.activity, bean, memberButton, evaluateButton);
		return convertView;
	}
}
