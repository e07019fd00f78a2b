/*
 * Rebuilds ContactsBean values from Parcel data and creates ContactsBean arrays for Android's
 * unparceling; the field read order lives in the ContactsBean Parcel constructor that
 * parseFromParcel calls.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class ContactsBeanCreator implements Parcelable.Creator<ContactsBean> {

    @Override
    public ContactsBean createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public ContactsBean[] newArray(int size) {
        return newBeanArray(size);
    }

    public ContactsBean parseFromParcel(Parcel in) {
        return new ContactsBean(in);
    }

    public ContactsBean[] newBeanArray(int size) {
        return new ContactsBean[size];
    }
}
