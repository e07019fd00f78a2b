/*
 * List adapter with one DealBean from the activity's orders per row. Each row shows the goods
 * description, time, state, owner name, rating and the three fees. Its three buttons are wired to
 * an ApplyForMeItemClickListener that opens the member page, or confirms or cancels that deal.
 * getItem returns null and getItemId returns 0 for every position, so rows cannot be looked up
 * through the adapter.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.DealBean;

class ApplyForMeAdapter extends BaseAdapter {

	ApplyForMeAdapter(ApplyForMeActivity activity){
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.orders.size();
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
		
		// Only inflation depends on convertView being null. The binding below runs for recycled rows as
		// well, so each row shows the current position.
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.lv_item_applyforme, null);
			DealBean dealBean = activity.orders.get(position);
			TextView eva_hyms_tv = (TextView) convertView.findViewById(R.id.eva_hyms_tv);
			eva_hyms_tv.setText(dealBean.goodsDescription);
			TextView eva_time_tv = (TextView) convertView.findViewById(R.id.eva_time_tv);
			eva_time_tv.setText(dealBean.dealTime);
			TextView eva_state_tv = (TextView) convertView.findViewById(R.id.eva_state_tv);
			eva_state_tv.setText(dealBean.dealState);
			TextView eva_name_tv = (TextView) convertView.findViewById(R.id.eva_name_tv);
			eva_name_tv.setText(dealBean.ownerName);
			// The rating string sets the stars directly, so "3.5" shows three and a half stars,
			// within the bar's own star count and step size.
			RatingBar eva_cxdj_rb = (RatingBar) convertView.findViewById(R.id.eva_cxdj_rb);
			// Float.parseFloat throws NumberFormatException if rating is not numeric, and
			// NullPointerException if it is null.
			eva_cxdj_rb.setRating(Float.parseFloat(dealBean.rating));
			TextView eva_xxf_tv = (TextView) convertView.findViewById(R.id.eva_xxf_tv);
			eva_xxf_tv.setText(dealBean.infoFee);
			TextView eva_yf_tv = (TextView) convertView.findViewById(R.id.eva_yf_tv);
			eva_yf_tv.setText(dealBean.freight);
			TextView eva_dsf_tv = (TextView) convertView.findViewById(R.id.eva_dsf_tv);
			eva_dsf_tv.setText(dealBean.collectionFee);
			Button eva_one_b = (Button) convertView.findViewById(R.id.eva_one_b);
			Button eva_two_b = (Button) convertView.findViewById(R.id.eva_two_b);
			Button eva_three_b = (Button) convertView.findViewById(R.id.eva_three_b);
			// The listener's constructor registers itself on all three buttons, so the new object
			// does not need to be stored. On a recycled row it replaces the listener left from the
			// previous position.
			new ApplyForMeItemClickListener(activity,dealBean,eva_one_b,eva_two_b,eva_three_b);
		return convertView;
	}
	final ApplyForMeActivity activity;
}
