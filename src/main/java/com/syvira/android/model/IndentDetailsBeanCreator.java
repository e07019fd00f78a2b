/*
 * Parcelable creator that rebuilds IndentDetailsBean objects from a Parcel; both interface methods
 * forward to named helpers that call the bean's Parcel constructor or allocate a typed array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class IndentDetailsBeanCreator implements Parcelable.Creator<IndentDetailsBean> {

    public IndentDetailsBean createIndentDetails( Parcel source ) {
        return new IndentDetailsBean( source );
    }

    public IndentDetailsBean[] newIndentDetailsArray( int size ) {
        return new IndentDetailsBean[ size ];
    }

    @Override
    public IndentDetailsBean createFromParcel( Parcel source ) {
        // The Parcel is passed on untouched; the bean's Parcel constructor reads the fields, and
        // it must read them in the order they were written.
        return createIndentDetails( source );
    }

    @Override
    public IndentDetailsBean[] newArray( int size ) {
        return newIndentDetailsArray( size );
    }
}
