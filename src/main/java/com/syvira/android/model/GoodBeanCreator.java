/*
 * Gives Android the means to recreate GoodBean from a Parcel and to make GoodBean arrays,
 * delegating both jobs from the interface methods to public helpers.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class GoodBeanCreator implements Parcelable.Creator<GoodBean> {

    @Override
    public GoodBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public GoodBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public GoodBean parseFromParcel(Parcel in) {
        return new GoodBean(in);
    }

    public GoodBean[] newBeanArray(int size) {
        return new GoodBean[size];
    }
}
