/*
 * Recreates YelloPagerBean objects from a Parcel and returns YelloPagerBean arrays with every slot
 * null, with the two Creator overrides simply forwarding to parseFromParcel and newBeanArray.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class YelloPagerBeanCreator implements Parcelable.Creator<YelloPagerBean> {

    @Override
    public YelloPagerBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public YelloPagerBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public YelloPagerBean parseFromParcel(Parcel source) {
        return new YelloPagerBean(source);
    }

    public YelloPagerBean[] newBeanArray(int size) {
        return  new YelloPagerBean[size];
    }
}
