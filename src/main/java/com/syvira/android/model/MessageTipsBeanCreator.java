package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class MessageTipsBeanCreator implements Parcelable.Creator<MessageTipsBean> {

    public MessageTipsBean createMessageTips( Parcel p_Source ) {
        return new MessageTipsBean( p_Source );
    }

    public MessageTipsBean[] newMessageTipsArray( int p_Size ) {
        return new MessageTipsBean[ p_Size ];
    }

    @Override
    public MessageTipsBean createFromParcel( Parcel p_Source ) {
        return createMessageTips( p_Source );
    }

    @Override
    public MessageTipsBean[] newArray( int p_Size ) {
        return newMessageTipsArray( p_Size );
    }
}
