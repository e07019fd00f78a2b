/*
 * Lists the activity's items as SubScoreBean entries, one row each showing itemDescription, and
 * re-reads the list size on each call.
 */
package com.syvira.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.SubScoreBean;

/**
 * 积分兑换项目列表：每行显示项目描述
 */
class PointsAdapter extends BaseAdapter {
	final PointsChangeActivity activity;

	PointsAdapter(PointsChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is cast straight to TextView, so the root of the textview layout must itself
			// be a TextView.
			convertView = activity.getLayoutInflater().inflate(R.layout.textview, null);
		}
		SubScoreBean bean = (SubScoreBean) activity.items.get(position);
		((TextView) convertView).setText(bean.itemDescription);
		return convertView;
	}
}
