/*
 * Adapter for the honesty activity's records: each row shows name, user type, a star rating parsed
 * from text, description, and the deal and evaluation times.
 */
package com.syvira.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.HonestRecordBean;

class HonestAdapter extends BaseAdapter {
	final HonestActivity activity;

	HonestAdapter(HonestActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0; rows are read straight from the activity's
		// items.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.lv_item_honest, null);
		}

		HonestRecordBean bean = this.activity.items.get(position);
		// Rating defaults to 0, so a string that does not parse, e.g. "abc", shows no stars
		// instead of breaking the row.
		float rating = 0.0F;
		((TextView) convertView.findViewById(R.id.honest_xm_tv)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.honest_yhlx_tv)).setText(bean.userType);

		// Only NumberFormatException is caught; it is logged and the row still renders.
		try {
			rating = Float.parseFloat(bean.rating);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		((RatingBar) convertView.findViewById(R.id.honest_ptxy_rb)).setRating(rating);
		((TextView) convertView.findViewById(R.id.honest_hyms_tv)).setText(bean.description);
		((TextView) convertView.findViewById(R.id.honest_jysj_tv)).setText(bean.dealTime);
		((TextView) convertView.findViewById(R.id.honest_pjsj_tv)).setText(bean.evaluateTime);
		return convertView;
	}
}
