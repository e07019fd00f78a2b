/*
 * Dialog button listener that copies its order number into the activity's orderNo field before
 * calling capturePhoto, so the number is in place when capture starts.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class CityDriverSelectListener implements DialogInterface.OnClickListener {
	final CityDriverActivity activity;
	private final String orderNo;

	CityDriverSelectListener(final CityDriverActivity activity, final String orderNo) {
		this.activity = activity;
		this.orderNo = orderNo;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.orderNo = orderNo;
		this.activity.capturePhoto();
	}
}
