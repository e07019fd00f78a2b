/*
 * Parcelable creator for PayBean; the interface methods delegate to helpers that run the bean's
 * Parcel constructor or allocate an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PayBeanCreator implements Parcelable.Creator<PayBean> {

    public PayBean createPay( Parcel source ) {
        return new PayBean( source );
    }

    public PayBean[] newPayArray( int size ) {
        return new PayBean[ size ];
    }

    @Override
    public PayBean createFromParcel( Parcel source ) {
        // Field reading happens in the bean's Parcel constructor.
        return createPay( source );
    }

    @Override
    public PayBean[] newArray( int size ) {
        return newPayArray( size );
    }
}
