/*
 * Restores CarListBean instances from a Parcel and allocates CarListBean arrays whose slots start
 * null, with createFromParcel and newArray delegating to parseFromParcel and newBeanArray.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class CarListBeanCreator implements Parcelable.Creator<CarListBean> {

    @Override
    public CarListBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public CarListBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public CarListBean parseFromParcel(Parcel in) {
        return new CarListBean(in);
    }

    public CarListBean[] newBeanArray(int size) {
        return new CarListBean[size];
    }
}
