package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class MemberDetailBeanCreator implements Parcelable.Creator<MemberDetailBean> {

    public MemberDetailBean createMemberDetail( Parcel p_Source ) {
        return new MemberDetailBean( p_Source );
    }

    public MemberDetailBean[] newMemberDetailArray( int p_Size ) {
        return new MemberDetailBean[ p_Size ];
    }

    @Override
    public MemberDetailBean createFromParcel( Parcel p_Source ) {
        return createMemberDetail( p_Source );
    }

    @Override
    public MemberDetailBean[] newArray( int p_Size ) {
        return newMemberDetailArray( p_Size );
    }
}
