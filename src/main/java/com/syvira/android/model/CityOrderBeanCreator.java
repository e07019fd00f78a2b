/*
 * Implements Parcelable.Creator for CityOrderBean by delegation: createFromParcel hands the Parcel
 * to the bean's constructor via parseFromParcel, and newArray returns newBeanArray's null-filled
 * array of the given size.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class CityOrderBeanCreator implements Parcelable.Creator<CityOrderBean> {

    @Override
    public CityOrderBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public CityOrderBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public CityOrderBean parseFromParcel(Parcel in) {
        return new CityOrderBean(in);
    }

    public CityOrderBean[] newBeanArray(int size) {
        return new CityOrderBean[size];
    }
}
