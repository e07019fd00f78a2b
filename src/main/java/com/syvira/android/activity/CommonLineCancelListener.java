/*
 * Dialog button listener that only dismisses the delete dialog. It keeps a reference to its owning
 * row listener but never reads it.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class CommonLineCancelListener implements DialogInterface.OnClickListener {
     final CommonLineActionListener owner;

    CommonLineCancelListener(CommonLineActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
