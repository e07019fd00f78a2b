package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for DealBean2; newArray returns an array of size null slots, as the Creator contract
 * expects.
 */
class DealBean2Creator implements Parcelable.Creator<DealBean2> {

    @Override
    public DealBean2 createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public DealBean2[] newArray(int size) {
        return newBeanArray(size);
    }

    public DealBean2 parseFromParcel(Parcel in) {
        return new DealBean2(in);
    }

    public DealBean2[] newBeanArray(int size) {
        return new DealBean2[size];
    }
}
