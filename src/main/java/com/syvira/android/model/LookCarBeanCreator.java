package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class LookCarBeanCreator implements Parcelable.Creator<LookCarBean> {

    public LookCarBean createLookCar( Parcel p_Source ) {
        return new LookCarBean( p_Source );
    }

    public LookCarBean[] newLookCarArray( int p_Size ) {
        return new LookCarBean[ p_Size ];
    }

    @Override
    public LookCarBean createFromParcel( Parcel p_Source ) {
        return createLookCar( p_Source );
    }

    @Override
    public LookCarBean[] newArray( int p_Size ) {
        return newLookCarArray( p_Size );
    }
}
