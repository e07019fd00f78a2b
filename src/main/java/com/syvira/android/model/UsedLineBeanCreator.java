/*
 * Parcelable creator for UsedLineBean; createFromParcel and newArray forward to helpers building
 * the bean from a Parcel or allocating an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class UsedLineBeanCreator implements Parcelable.Creator<UsedLineBean> {

    public UsedLineBean createUsedLine( Parcel source ) {
        return new UsedLineBean( source );
    }

    public UsedLineBean[] newUsedLineArray( int size ) {
        return new UsedLineBean[ size ];
    }

    @Override
    public UsedLineBean createFromParcel( Parcel source ) {
        // Field reading is done in the bean's Parcel constructor.
        return createUsedLine( source );
    }

    @Override
    public UsedLineBean[] newArray( int size ) {
        return newUsedLineArray( size );
    }
}
