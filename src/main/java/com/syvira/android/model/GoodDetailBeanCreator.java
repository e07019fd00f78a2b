/*
 * Reconstructs GoodDetailBean objects through their Parcel constructor and allocates
 * GoodDetailBean arrays of a requested size; createFromParcel and newArray do nothing beyond
 * calling parseFromParcel and newBeanArray.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class GoodDetailBeanCreator implements Parcelable.Creator<GoodDetailBean> {

    @Override
    public GoodDetailBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public GoodDetailBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public GoodDetailBean parseFromParcel(Parcel in) {
        return new GoodDetailBean(in);
    }

    public GoodDetailBean[] newBeanArray(int size) {
        return new GoodDetailBean[size];
    }
}
