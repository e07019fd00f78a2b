package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class SubScoreBeanCreator implements Parcelable.Creator<SubScoreBean> {

    public SubScoreBean createSubScore( Parcel p_Source ) {
        return new SubScoreBean( p_Source );
    }

    public SubScoreBean[] newSubScoreArray( int p_Size ) {
        return new SubScoreBean[ p_Size ];
    }

    @Override
    public SubScoreBean createFromParcel( Parcel p_Source ) {
        return createSubScore( p_Source );
    }

    @Override
    public SubScoreBean[] newArray( int p_Size ) {
        return newSubScoreArray( p_Size );
    }
}
