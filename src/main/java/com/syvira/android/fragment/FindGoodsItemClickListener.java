/*
 * Opens the detail screen for a tapped goods row, then marks it read, lowers the fragment's unread
 * count and refreshes the badge.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.syvira.android.R;
import com.syvira.android.activity.DetailActivity;
import com.syvira.android.model.GoodBean;

class FindGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final FindGoodsFragment fragment;
	
	FindGoodsItemClickListener(FindGoodsFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
		Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
		intent.putExtra("hyid", ((GoodBean) fragment.goodsList.get(position)).goodsId);
		fragment.startActivity(intent);
		
		((GoodBean) fragment.goodsList.get(position)).readState = "1";
		CheckBox cb = (CheckBox) view.findViewById(R.id.info_ydbz_cb);
		
		// The checkbox doubles as the unread mark, so the count drops only while it is still
		// checked; tapping a row already read leaves the count as it is.
		if (cb.isChecked()) {
			fragment.unreadCount --;
		}
		
		cb.setChecked(false);
		fragment.updateBadge();
	}
}
