package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class IndentDetailsBeanCreator implements Parcelable.Creator<IndentDetailsBean> {

    public IndentDetailsBean createIndentDetails( Parcel p_Source ) {
        return new IndentDetailsBean( p_Source );
    }

    public IndentDetailsBean[] newIndentDetailsArray( int p_Size ) {
        return new IndentDetailsBean[ p_Size ];
    }

    @Override
    public IndentDetailsBean createFromParcel( Parcel p_Source ) {
        return createIndentDetails( p_Source );
    }

    @Override
    public IndentDetailsBean[] newArray( int p_Size ) {
        return newIndentDetailsArray( p_Size );
    }
}
