/*
 * Parcelable creator for MessageTipsBean; each interface method delegates to a helper that calls
 * the bean's Parcel constructor or allocates an array.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

class MessageTipsBeanCreator implements Parcelable.Creator<MessageTipsBean> {

    public MessageTipsBean createMessageTips( Parcel source ) {
        return new MessageTipsBean( source );
    }

    public MessageTipsBean[] newMessageTipsArray( int size ) {
        return new MessageTipsBean[ size ];
    }

    @Override
    public MessageTipsBean createFromParcel( Parcel source ) {
        return createMessageTips( source );
    }

    @Override
    public MessageTipsBean[] newArray( int size ) {
        // A size of zero yields an empty array; slots start as null.
        return newMessageTipsArray( size );
    }
}
