/*
 * Converts a Parcel into a DealBean and allocates DealBean arrays, with each Creator interface
 * method forwarding unchanged to a public helper of the same purpose.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class DealBeanCreator implements Parcelable.Creator<DealBean> {

    @Override
    public DealBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public DealBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public DealBean parseFromParcel(Parcel in) {
        return new DealBean(in);
    }

    public DealBean[] newBeanArray(int size) {
        return new DealBean[size];
    }
}
