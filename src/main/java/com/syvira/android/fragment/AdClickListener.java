/*
 * Sends a tap on an advertisement either to a web page showing the ad's site or to the detail
 * screen of its goods, launched from the find-goods fragment.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syvira.android.activity.DetailActivity;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.model.ADBean;

class AdClickListener implements View.OnClickListener {
	private ADBean ad = null;
	final FindGoodsFragment fragment;
	
	public AdClickListener(FindGoodsFragment f, ADBean bean) {
		fragment = f;
		ad = bean;
	}

	@Override
	public void onClick(View v) {
		// Ads without a goods id open their site, the others open the goods detail
		if (TextUtils.isEmpty(ad.hyid) || "0".endsWith(ad.hyid)) {
			// Reached when hyid is empty or exactly "0", since "0".endsWith(x) is true only for
			// those two values; an id such as "12" takes the else branch to the detail screen.
			Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
			intent.putExtra("title", "广告");
			intent.putExtra("data", ad.site);
			fragment.startActivity(intent);
		} else {
			Intent intent = new Intent(fragment.getActivity(), DetailActivity.class);
			intent.putExtra("hyid", ad.hyid);
			fragment.startActivity(intent);
		}
	}

}
