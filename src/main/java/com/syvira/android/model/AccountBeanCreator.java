/*
 * Acts as the Parcelable.Creator for AccountBean: the interface methods forward to
 * parseFromParcel, which calls the bean's Parcel constructor, and to newBeanArray, which returns
 * an all-null array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class AccountBeanCreator implements Parcelable.Creator<AccountBean> {

    @Override
    public AccountBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public AccountBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public AccountBean parseFromParcel(Parcel source) {
        return new AccountBean(source);
    }

    public AccountBean[] newBeanArray(int size) {
        return new AccountBean[size];
    }
}
