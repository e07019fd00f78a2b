package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class QueryTranSportBeanCreator implements Parcelable.Creator<QueryTranSportBean> {

    public QueryTranSportBean createQueryTranSport( Parcel p_Source ) {
        return new QueryTranSportBean( p_Source );
    }

    public QueryTranSportBean[] newQueryTranSportArray( int p_Size ) {
        return new QueryTranSportBean[ p_Size ];
    }

    @Override
    public QueryTranSportBean createFromParcel( Parcel p_Source ) {
        return createQueryTranSport( p_Source );
    }

    @Override
    public QueryTranSportBean[] newArray( int p_Size ) {
        return newQueryTranSportArray( p_Size );
    }
}
