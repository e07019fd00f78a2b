/*
 * Builds the rows of the receiver contact list from the activity's contacts. A row shows a
 * contact's four fields when its flag is set, and otherwise shows a prompt to enter receiver
 * details. Each row's delete button gets its own AllocationContactDeleteListener bound to that
 * row's position. getItem and getItemId both return the position itself.
 */
package com.syvira.android.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;

class AllocationContactAdapter extends BaseAdapter {

	AllocationContactAdapter(AllocationActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is never reused. Row state therefore never
		// carries over between positions.
		View v = LayoutInflater.from(activity).inflate(
				R.layout.lv_item_contact_rec, null);
		TextView shr = (TextView) v.findViewById(R.id.shr);
		TextView shdz = (TextView) v.findViewById(R.id.shdz);
		TextView shlxdh = (TextView) v.findViewById(R.id.shlxdh);
		TextView shlxsj = (TextView) v.findViewById(R.id.shlxsj);
		Button deletbtn = (Button) v.findViewById(R.id.delete_btn);
		// The three text views are made visible on every row, including prompt rows where their
		// text is then cleared.
		shr.setVisibility(View.VISIBLE);
		shlxdh.setVisibility(View.VISIBLE);
		shlxsj.setVisibility(View.VISIBLE);
		if (v != null && activity.contacts.get(position).getFlag()) {

			Log.i("TAG", "position:" + position);
			shr.setText(activity.contacts.get(position).getOrderId());
			shdz.setText(activity.contacts.get(position).getGoodsName());
			shdz.setTextColor(Color.BLACK);
			shlxdh.setText(activity.contacts.get(position).getGoodsType());
			shlxsj.setText(activity.contacts.get(position).getGoodsCode());
		} else {

			shr.setText(null);
			shdz.setText("请输入收货联系人信息");
			shlxdh.setText(null);
			shlxsj.setText(null);

		}
		// The listener captures the position at bind time. Removing an item shifts later
		// positions, so each removal must be followed by notifyDataSetChanged, which rebinds the
		// rows with fresh positions.
		deletbtn.setOnClickListener(new AllocationContactDeleteListener(this,
				position));
		return v;
	}
	final AllocationActivity activity;
}
