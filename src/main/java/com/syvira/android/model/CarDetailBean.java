/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every instance round-trips empty.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆详情
 */
public class CarDetailBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CarDetailBeanCreator();

	public CarDetailBean() {
	}

	CarDetailBean(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
