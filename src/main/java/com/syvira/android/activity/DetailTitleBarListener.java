/*
 * Title bar callbacks for the detail screen: left closes it, right sends a cancel-collect request
 * for goodsId when collected is true and a collect request otherwise; the flag itself is not
 * changed here.
 */
package com.syvira.android.activity;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.view.DefaultBarListener;

class DetailTitleBarListener extends DefaultBarListener {
	final DetailActivity activity;

	DetailTitleBarListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		this.activity.finish();
	}

	@Override
	public void onRightClick() {
		if (this.activity.collected) {
			this.activity.apiClient.send(ApiRequests.cancelCollect(this.activity.goodsId));
		} else {
			this.activity.apiClient.send(ApiRequests.collect(this.activity.goodsId));
		}
	}
}
