/*
 * Turns a Parcel back into an AdImageBean through the bean's Parcel constructor and builds
 * AdImageBean arrays of the requested size, with the two interface methods delegating to public
 * helpers.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class AdImageBeanCreator implements Parcelable.Creator<AdImageBean> {

    @Override
    public AdImageBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public AdImageBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public AdImageBean parseFromParcel(Parcel in) {
        return new AdImageBean(in);
    }

    public AdImageBean[] newBeanArray(int size) {
        return new AdImageBean[size];
    }
}
