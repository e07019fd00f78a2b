/*
 * Parcelable creator for PubRecordBean; each interface method forwards to a helper that calls the
 * Parcel constructor or creates an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PubRecordBeanCreator implements Parcelable.Creator<PubRecordBean> {

    public PubRecordBean createPubRecord( Parcel source ) {
        return new PubRecordBean( source );
    }

    public PubRecordBean[] newPubRecordArray( int size ) {
        return new PubRecordBean[ size ];
    }

    @Override
    public PubRecordBean createFromParcel( Parcel source ) {
        return createPubRecord( source );
    }

    @Override
    public PubRecordBean[] newArray( int size ) {
        // Slots of the new array start as null.
        return newPubRecordArray( size );
    }
}
