package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PubRecordBeanCreator implements Parcelable.Creator<PubRecordBean> {

    public PubRecordBean createPubRecord( Parcel p_Source ) {
        return new PubRecordBean( p_Source );
    }

    public PubRecordBean[] newPubRecordArray( int p_Size ) {
        return new PubRecordBean[ p_Size ];
    }

    @Override
    public PubRecordBean createFromParcel( Parcel p_Source ) {
        return createPubRecord( p_Source );
    }

    @Override
    public PubRecordBean[] newArray( int p_Size ) {
        return newPubRecordArray( p_Size );
    }
}
