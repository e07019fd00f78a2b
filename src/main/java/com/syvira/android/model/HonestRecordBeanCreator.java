package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class HonestRecordBeanCreator implements Parcelable.Creator<HonestRecordBean> {

    public HonestRecordBean createHonestRecord( Parcel p_Source ) {
        return new HonestRecordBean( p_Source );
    }

    public HonestRecordBean[] newHonestRecordArray( int p_Size ) {
        return new HonestRecordBean[ p_Size ];
    }

    @Override
    public HonestRecordBean createFromParcel( Parcel p_Source ) {
        return createHonestRecord( p_Source );
    }

    @Override
    public HonestRecordBean[] newArray( int p_Size ) {
        return newHonestRecordArray( p_Size );
    }
}
