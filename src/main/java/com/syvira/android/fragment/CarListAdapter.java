/*
 * Feeds the car list view from the fragment's items list, filling one row per car with its
 * departure, destination, length, type and plate number. The row count follows the list size, so
 * after the fragment changes items the view needs a notifyDataSetChanged to match.
 */
package com.syvira.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.CarListBean;

class CarListAdapter extends BaseAdapter {
	final CarListFragment fragment;
	
	CarListAdapter(CarListFragment f) {
		fragment = f;
	}
	
	@Override
	public int getCount() {
		// The size is read from the fragment on every call, so the adapter keeps no copy of the
		// data.
		return fragment.items.size();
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
		View view = convertView;
		if (view == null) {
			// A row is inflated only when no recycled view is passed in; otherwise the old row's
			// views are overwritten below, so each shown field has to be set on every call.
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.lv_item_cars, null);
		}
		// Items are held untyped, so each entry must be a CarListBean or this cast throws.
		CarListBean bean = (CarListBean) fragment.items.get(position);
		TextView sfdView = (TextView) view.findViewById(R.id.item_sfd_tv);
		sfdView.setText(bean.departureName);
		
		TextView mddView = (TextView) view.findViewById(R.id.item_mdd_tv);
		mddView.setText(bean.destinationName);
		
		TextView ccView = (TextView) view.findViewById(R.id.item_cc_tv);
		// The length gets the 米 unit appended, so a carCode of 9.6 shows as 9.6米.
		ccView.setText(bean.carCode + "米");
		
		TextView cxView = (TextView) view.findViewById(R.id.item_cx_tv);
		cxView.setText(bean.carType);
		
		TextView peopleView = (TextView) view.findViewById(R.id.item_people_tv);
		
		TextView hmView = (TextView) view.findViewById(R.id.item_cphm_tv);
		hmView.setText(bean.plateNumber);
		
		RatingBar bar = (RatingBar) view.findViewById(R.id.item_cxpj_rb);
		
		TextView timeView = (TextView) view.findViewById(R.id.item_time_tv);
		
		return view;
	}

}
