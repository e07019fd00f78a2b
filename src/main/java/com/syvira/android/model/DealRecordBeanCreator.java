package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for DealRecordBean; newArray returns an array of size null slots, as the Creator contract
 * expects.
 */
class DealRecordBeanCreator implements Parcelable.Creator<DealRecordBean> {

    @Override
    public DealRecordBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public DealRecordBean[] newArray(int size) {
        return newBeanArray(size);
    }

    /**
     * Delegates to the package-private Parcel constructor, which reads in writeToParcel order.
     */
    public DealRecordBean parseFromParcel(Parcel in) {
        return new DealRecordBean(in);
    }

    /**
     * Slots start null. The framework fills them.
     */
    public DealRecordBean[] newBeanArray(int size) {
        return new DealRecordBean[size];
    }
}
