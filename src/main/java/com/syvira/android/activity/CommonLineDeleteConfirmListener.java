/*
 * On confirmation, sends a delete-line request built from the owner's params, which hold the ids
 * set by the row click that opened the dialog, and then dismisses the dialog.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;

class CommonLineDeleteConfirmListener implements DialogInterface.OnClickListener {
     final CommonLineActionListener owner;

    CommonLineDeleteConfirmListener(CommonLineActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	owner.activity.client.send(ApiRequests.deleteLine(owner.params));
        dialog.dismiss();
    }
}
