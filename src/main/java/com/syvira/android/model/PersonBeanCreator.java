package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class PersonBeanCreator implements Parcelable.Creator<PersonBean> {

    public PersonBean createPerson( Parcel p_Source ) {
        return new PersonBean( p_Source );
    }

    public PersonBean[] newPersonArray( int p_Size ) {
        return new PersonBean[ p_Size ];
    }

    @Override
    public PersonBean createFromParcel( Parcel p_Source ) {
        return createPerson( p_Source );
    }

    @Override
    public PersonBean[] newArray( int p_Size ) {
        return newPersonArray( p_Size );
    }
}
