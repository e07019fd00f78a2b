/*
 * Header bar handler for the allocation form. The right button validates the form, then packs its
 * field texts and contact list into a Bundle for DetermineFeeActivity; the left button reports
 * result 99 and closes the screen.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import com.syvira.android.view.DefaultBarListener;

class NeedAllocationBarListener extends DefaultBarListener {
    NeedAllocationBarListener(NeedAllocationActivity a) {
        activity = a;
    }

    @Override
    public void onRightClick() {
        // Nothing happens when validation fails.
        if (activity.validateForm()) {
            activity.determineFeeIntent = new Intent(activity, DetermineFeeActivity.class);
            Bundle b = new Bundle();
            b.putInt("activity", 1);
            b.putString("mcarlen", activity.carLengthText.getText().toString());
            b.putString("mDate", activity.dateText.getText().toString());
            b.putString("mYjfhsj", activity.pickupTimeText.getText().toString());
            b.putString("mSend_fhr", activity.senderText.getText().toString());
            b.putString("mSend_fhdz", activity.addressText.getText().toString());
            b.putString("mSend_fhlxsj", activity.senderPhoneText.getText().toString());
            b.putString("mSend_fhlxdh", activity.senderTelText.getText().toString());
            // The cast needs contactList to be an ArrayList at runtime, because
            // putParcelableArrayList accepts only that type.
            b.putParcelableArrayList("list", (ArrayList) activity.contactList);

            activity.determineFeeIntent.putExtras(b);
            // The intent is kept in determineFeeIntent, and the fee screen's result comes back
            // with request code 500.
            activity.startActivityForResult(activity.determineFeeIntent, 500);
        }
    }

    @Override
    public void onLeftClick() {
        // setResult must come before finish for the caller to receive 99.
        activity.setResult(99);
        activity.finish();
    }

    final NeedAllocationActivity activity;
}
