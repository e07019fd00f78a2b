/*
 * Adapter for the history activity's goods list using a cached view holder; each row shows the
 * route endpoints, a one-line summary and a remark, and its button returns that entry to the
 * caller.
 */
package com.syvira.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;

class HistoryAdapter extends BaseAdapter {
	final HistoryActivity activity;

	HistoryAdapter(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.historyList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder;
		// Views are looked up once per inflated row and stored as its tag; recycled rows read the
		// holder back instead of searching again.
		if (convertView == null) {
			convertView = View.inflate(this.activity, R.layout.listitem_history, null);
			holder = new HistoryViewHolder(this);
			holder.messageView = (TextView) convertView.findViewById(R.id.message);
			holder.remarkView = (TextView) convertView.findViewById(R.id.bz);
			holder.reButton = (Button) convertView.findViewById(R.id.re_btn);
			holder.beginView = (TextView) convertView.findViewById(R.id.detail_begin_tv);
			holder.endView = (TextView) convertView.findViewById(R.id.detail_end_tv);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}

		holder.beginView.setText(this.activity.historyList.get(position).departureName);
		holder.endView.setText(this.activity.historyList.get(position).destinationName);
		// Fields are joined by two spaces, with unit and price unit appended directly and size
		// followed by the metre suffix; e.g. name A, weight 10, unit t, car type X, price 300,
		// price unit 元, size 9.6 give "A  10t  X  300元 9.6米".
		String message = this.activity.historyList.get(position).name + "  " + this.activity.historyList.get(position).weight + this.activity.historyList.get(position).unit + "  " + this.activity.historyList.get(position).carType + "  " + this.activity.historyList.get(position).priceTag + this.activity.historyList.get(position).priceUnit + " " + this.activity.historyList.get(position).size + "米";
		holder.messageView.setText(message);
		holder.remarkView.setText(this.activity.historyList.get(position).remark);
		// A new listener is set on each bind so the button captures the row's current position
		// even when the view is recycled.
		holder.reButton.setOnClickListener(new ReleaseClickListener(this, position));
		return convertView;
	}
}
