package com.syvira.android.activity;

import android.content.DialogInterface;

class CityDriverSelectListener implements DialogInterface.OnClickListener {
	final CityDriverActivity activity;
	private final String cityName;

	CityDriverSelectListener(final CityDriverActivity paramCityDirverActivity, final String paramString) {
		this.activity = paramCityDirverActivity;
		cityName = paramString;
	}

	/**
	 * Sets orderNo to the value given at construction, then calls capturePhoto.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.activity.orderNo = cityName;
		this.activity.capturePhoto();
	}
}
