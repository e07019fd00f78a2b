/*
 * Parcelable creator for SubScoreBean; the two interface methods forward to helpers that run the
 * bean's Parcel constructor or allocate an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class SubScoreBeanCreator implements Parcelable.Creator<SubScoreBean> {

    public SubScoreBean createSubScore( Parcel source ) {
        return new SubScoreBean( source );
    }

    public SubScoreBean[] newSubScoreArray( int size ) {
        return new SubScoreBean[ size ];
    }

    @Override
    public SubScoreBean createFromParcel( Parcel source ) {
        // The bean's constructor reads the Parcel in its written order.
        return createSubScore( source );
    }

    @Override
    public SubScoreBean[] newArray( int size ) {
        return newSubScoreArray( size );
    }
}
