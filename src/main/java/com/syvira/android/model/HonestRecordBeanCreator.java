/*
 * Parcelable creator for HonestRecordBean; createFromParcel and newArray forward to helpers that
 * build the bean from a Parcel or make an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class HonestRecordBeanCreator implements Parcelable.Creator<HonestRecordBean> {

    public HonestRecordBean createHonestRecord( Parcel source ) {
        return new HonestRecordBean( source );
    }

    public HonestRecordBean[] newHonestRecordArray( int size ) {
        return new HonestRecordBean[ size ];
    }

    @Override
    public HonestRecordBean createFromParcel( Parcel source ) {
        // Reading is left entirely to the bean's Parcel constructor, which must match the write
        // order.
        return createHonestRecord( source );
    }

    @Override
    public HonestRecordBean[] newArray( int size ) {
        return newHonestRecordArray( size );
    }
}
