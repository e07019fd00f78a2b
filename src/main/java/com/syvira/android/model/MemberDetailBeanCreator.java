/*
 * Parcelable creator for MemberDetailBean; the overridden interface methods delegate to helpers
 * that construct the bean from a Parcel or allocate an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class MemberDetailBeanCreator implements Parcelable.Creator<MemberDetailBean> {

    public MemberDetailBean createMemberDetail( Parcel source ) {
        return new MemberDetailBean( source );
    }

    public MemberDetailBean[] newMemberDetailArray( int size ) {
        return new MemberDetailBean[ size ];
    }

    @Override
    public MemberDetailBean createFromParcel( Parcel source ) {
        // The bean's Parcel constructor does all the reading, so its read order is the contract
        // with whoever wrote the Parcel.
        return createMemberDetail( source );
    }

    @Override
    public MemberDetailBean[] newArray( int size ) {
        return newMemberDetailArray( size );
    }
}
