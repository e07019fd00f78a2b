package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PayBeanCreator implements Parcelable.Creator<PayBean> {

    public PayBean createPay( Parcel p_Source ) {
        return new PayBean( p_Source );
    }

    public PayBean[] newPayArray( int p_Size ) {
        return new PayBean[ p_Size ];
    }

    @Override
    public PayBean createFromParcel( Parcel p_Source ) {
        return createPay( p_Source );
    }

    @Override
    public PayBean[] newArray( int p_Size ) {
        return newPayArray( p_Size );
    }
}
