/*
 * Parcelable creator for PersonBean; createFromParcel and newArray call helpers that build the
 * bean from a Parcel or allocate an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PersonBeanCreator implements Parcelable.Creator<PersonBean> {

    public PersonBean createPerson( Parcel source ) {
        return new PersonBean( source );
    }

    public PersonBean[] newPersonArray( int size ) {
        return new PersonBean[ size ];
    }

    @Override
    public PersonBean createFromParcel( Parcel source ) {
        // The bean's Parcel constructor must read fields in their written order.
        return createPerson( source );
    }

    @Override
    public PersonBean[] newArray( int size ) {
        return newPersonArray( size );
    }
}
