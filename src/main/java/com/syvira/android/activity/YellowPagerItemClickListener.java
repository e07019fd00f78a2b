/*
 * List item handler for YellowPagerItemActivity that sends the clicked row's entry from items to
 * YelloPagerDetialActivity as the "data" extra.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class YellowPagerItemClickListener implements AdapterView.OnItemClickListener {
	final YellowPagerItemActivity activity;

	YellowPagerItemClickListener(YellowPagerItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, YelloPagerDetialActivity.class);
		// Each entry must be Parcelable; otherwise this cast throws at click time.
		intent.putExtra("data", (Parcelable) activity.items.get(position));
		activity.startActivity(intent);
	}
}
