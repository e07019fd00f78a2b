/*
 * Opens the member screen for a tapped car row, passing the car's vehicle id as "cardno", its
 * contact phone as "lxsj" and the fragment's from value unchanged.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syvira.android.activity.MemberActivity;
import com.syvira.android.model.CarListBean;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final CarListFragment fragment;
	
	ItemClickListener(CarListFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MemberActivity.class);
		// position indexes fragment.items directly, so list positions and item indexes must match.
		intent.putExtra("cardno", ((CarListBean) fragment.items.get(position)).vehicleId);
		intent.putExtra("lxsj", ((CarListBean) fragment.items.get(position)).contactPhone);
		intent.putExtra("from", fragment.from);
		fragment.startActivity(intent);
	}

}
