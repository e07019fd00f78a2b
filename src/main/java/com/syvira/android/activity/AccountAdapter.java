/*
 * Feeds the activity's items list into a ListView, one lv_item_account row per PointsRecord,
 * showing its title and remark. The adapter keeps no list of its own, so the count and the rows
 * always read the activity's current items, and the activity has to call notifyDataSetChanged
 * after changing that list.
 */
package com.syvira.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.PointsRecord;

class AccountAdapter extends BaseAdapter {
    final AccountActivity activity;

    AccountAdapter(AccountActivity activity) {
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
		// A row is inflated only when no recycled row is offered. A reused row keeps its views,
		// and both texts are overwritten below, so no stale text survives.
		if(convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.lv_item_account, null);
		}
		
		PointsRecord record = (PointsRecord) activity.items.get(position);
		TextView titleText = (TextView) convertView.findViewById(R.id.item_jfrq_tv);
		titleText.setText(record.title);
		
		TextView remarkText = (TextView) convertView.findViewById(R.id.item_jfje_tv);
		remarkText.setText(record.remark);
		
		return convertView;
	}
}
