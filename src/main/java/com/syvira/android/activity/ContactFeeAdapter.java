/*
 * List adapter that renders the fee-confirmation activity's items, one row per entry, copying bean
 * fields into the row's text views and hiding optional labels by flag values.
 */
package com.syvira.android.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;

class ContactFeeAdapter extends BaseAdapter {
	final DetermineFeeActivity activity;

	ContactFeeAdapter(DetermineFeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position itself rather than the bean, so callers must index items
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so visibility changes
		// made for one row never carry over to another.
		View itemView = LayoutInflater.from(this.activity).inflate(R.layout.lv_item_contact_rec_fee, null);
		TextView receiverView = (TextView) itemView.findViewById(R.id.shr);
		TextView addressView = (TextView) itemView.findViewById(R.id.shdz);
		TextView phoneView = (TextView) itemView.findViewById(R.id.shlxdh);
		TextView mobileView = (TextView) itemView.findViewById(R.id.shlxsj);
		TextView goodsView = (TextView) itemView.findViewById(R.id.hwms);
		TextView weightView = (TextView) itemView.findViewById(R.id.zl);
		TextView loadView = (TextView) itemView.findViewById(R.id.sfzx);
		TextView payView = (TextView) itemView.findViewById(R.id.fkfs);
		ImageView lineView = (ImageView) itemView.findViewById(R.id.line);
		receiverView.setText(this.activity.items.get(position).getOrderId());
		addressView.setText(this.activity.items.get(position).getGoodsName());
		// phoneView is made visible and filled only when goods type is non-empty; otherwise it
		// keeps its layout's state.
		if (!TextUtils.isEmpty(this.activity.items.get(position).getGoodsType())) {
			phoneView.setVisibility(View.VISIBLE);
			phoneView.setPadding(10, 0, 0, 0);
			phoneView.setText(this.activity.items.get(position).getGoodsType());
		}

		mobileView.setText(this.activity.items.get(position).getGoodsCode());
		// Due time "1" sets the load label text, "2" hides it, and any other value leaves the
		// layout default.
		if (this.activity.items.get(position).getDueTime().equals("1")) {
			loadView.setText("需要载卸");
		} else if (this.activity.items.get(position).getDueTime().equals("2")) {
			loadView.setVisibility(View.GONE);
		}

		// Remark follows the same scheme: "1" sets the payment label text, "2" hides it.
		if (this.activity.items.get(position).getRemark().equals("1")) {
			payView.setText("货到付款");
		} else if (this.activity.items.get(position).getRemark().equals("2")) {
			payView.setVisibility(View.GONE);
		}

		goodsView.setText(this.activity.items.get(position).getGoodsUnit());
		// Amount and status are joined with no separator, e.g. amount "5" and status "t" display
		// as "5t".
		weightView.setText(this.activity.items.get(position).getAmount() + this.activity.items.get(position).getStatus());
		// The divider line is hidden only on the last row.
		if (position == this.activity.items.size() - 1) {
			lineView.setVisibility(View.GONE);
		}

		return itemView;
	}
}
