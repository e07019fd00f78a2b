/*
 * Shows a list of AliPayBean payment items, one row each with name, amount and comment. Rows are
 * reused through a PayItemHolder kept as the view's tag.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.AliPayBean;

import java.util.ArrayList;

/**
 * Adapter for the list of payment items
 * 
 */

public class PayItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public PayItemAdapter(ArrayList itemList, Context context) {
		this.items = itemList;
		this.context = context;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		// Returns the position, not the AliPayBean at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		PayItemHolder holder;
		// Inflates with a null parent only for a new row. Recycled rows reuse the holder from
		// their tag.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.pay_external,
					null);
			holder = new PayItemHolder(this);
			holder.subject = (TextView) v.findViewById(R.id.product_subject);
			holder.price = (TextView) v.findViewById(R.id.product_price);
			holder.body = (TextView) v.findViewById(R.id.product_body);

			v.setTag(holder);
		} else {
			holder = (PayItemHolder) v.getTag();
		}

		// Each bean is looked up by position once for every field it fills.
		holder.subject.setText(((AliPayBean) items.get(position)).getPayName());
		holder.price.setText(((AliPayBean) items.get(position)).getPayAmount());
		holder.body.setText(((AliPayBean) items.get(position)).getPayComment());

		return v;
	}

}
