/*
 * Negative button handler for the points exchange dialog; it dismisses the dialog and sends no
 * request.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

class PointsExchangeCancelListener implements DialogInterface.OnClickListener {

    PointsExchangeCancelListener(PointsExchangeItemListener i) {
        itemListener = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final PointsExchangeItemListener itemListener;
}
