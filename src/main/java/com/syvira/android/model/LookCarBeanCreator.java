/*
 * Parcelable creator for LookCarBean: createFromParcel and newArray forward to helpers that run
 * the bean's Parcel constructor or allocate an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class LookCarBeanCreator implements Parcelable.Creator<LookCarBean> {

    public LookCarBean createLookCar( Parcel source ) {
        return new LookCarBean( source );
    }

    public LookCarBean[] newLookCarArray( int size ) {
        return new LookCarBean[ size ];
    }

    @Override
    public LookCarBean createFromParcel( Parcel source ) {
        return createLookCar( source );
    }

    @Override
    public LookCarBean[] newArray( int size ) {
        // The array's slots start as null; only its length is decided here.
        return newLookCarArray( size );
    }
}
