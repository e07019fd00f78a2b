/*
 * Parcelable creator for QueryTranSportBean; createFromParcel and newArray delegate to helpers
 * that construct the bean from a Parcel or allocate a typed array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class QueryTranSportBeanCreator implements Parcelable.Creator<QueryTranSportBean> {

    public QueryTranSportBean createQueryTranSport( Parcel source ) {
        return new QueryTranSportBean( source );
    }

    public QueryTranSportBean[] newQueryTranSportArray( int size ) {
        return new QueryTranSportBean[ size ];
    }

    @Override
    public QueryTranSportBean createFromParcel( Parcel source ) {
        // Reading order is owned by the bean's Parcel constructor.
        return createQueryTranSport( source );
    }

    @Override
    public QueryTranSportBean[] newArray( int size ) {
        return newQueryTranSportArray( size );
    }
}
