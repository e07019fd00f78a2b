/*
 * Title-bar listener whose left button sets result code 99 on the city distribution activity and
 * then finishes it.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class CityDistributionListener extends DefaultBarListener {
	final CityDistributionActivity activity;

	CityDistributionListener(final CityDistributionActivity activity) {
		this.activity = activity;
	}

	public void onLeftClick() {
		this.activity.setResult(99);
		this.activity.finish();
	}
}
