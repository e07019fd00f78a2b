package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class UsedLineBeanCreator implements Parcelable.Creator<UsedLineBean> {

    public UsedLineBean createUsedLine( Parcel p_Source ) {
        return new UsedLineBean( p_Source );
    }

    public UsedLineBean[] newUsedLineArray( int p_Size ) {
        return new UsedLineBean[ p_Size ];
    }

    @Override
    public UsedLineBean createFromParcel( Parcel p_Source ) {
        return createUsedLine( p_Source );
    }

    @Override
    public UsedLineBean[] newArray( int p_Size ) {
        return newUsedLineArray( p_Size );
    }
}
