/*
 * Creates AliPayBean objects from Parcel data and empty AliPayBean arrays; the overridden Creator
 * methods just call parseFromParcel and newBeanArray, which are public and can also be called
 * directly.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class AliPayBeanCreator implements Parcelable.Creator<AliPayBean> {

    @Override
    public AliPayBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public AliPayBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public AliPayBean parseFromParcel(Parcel in) {
        return new AliPayBean(in);
    }

    public AliPayBean[] newBeanArray(int size) {
        return new AliPayBean[size];
    }
}
