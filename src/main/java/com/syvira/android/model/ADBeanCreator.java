/*
 * Rebuilds ADBean objects from a Parcel and allocates ADBean arrays for Android; createFromParcel
 * and newArray only forward to the public helpers below.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class ADBeanCreator implements Parcelable.Creator<ADBean> {

    @Override
    public ADBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public ADBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public ADBean parseFromParcel(Parcel source) {
        return new ADBean(source);
    }

    public ADBean[] newBeanArray(int size) {
        return new ADBean[size];
    }
}
