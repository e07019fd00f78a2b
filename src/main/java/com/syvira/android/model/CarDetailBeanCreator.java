/*
 * Gives Android a way to rebuild CarDetailBean from a Parcel and to size CarDetailBean arrays;
 * each Creator method passes straight through to a public helper that does the work.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class CarDetailBeanCreator implements Parcelable.Creator<CarDetailBean> {

    @Override
    public CarDetailBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public CarDetailBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public CarDetailBean parseFromParcel(Parcel in) {
        return new CarDetailBean(in);
    }

    public CarDetailBean[] newBeanArray(int size) {
        return new CarDetailBean[size];
    }
}
