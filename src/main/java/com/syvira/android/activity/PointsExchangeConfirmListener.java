/*
 * Positive button handler for the points exchange dialog, holding the position of the row that was
 * tapped.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.SubScoreBean;

class PointsExchangeConfirmListener implements DialogInterface.OnClickListener {

    PointsExchangeConfirmListener(PointsExchangeItemListener i, int p) {
        itemListener = i;
        position = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position indexes activity.items, whose SubScoreBean gives the item id; a points
        // query is then sent right after the exchange request, in that order.
        itemListener.activity.apiClient.send(ApiRequests.exchangePoints(((SubScoreBean) itemListener.activity.items.get(position)).itemId));
        itemListener.activity.apiClient.send(ApiRequests.queryPoints());
    }

    final PointsExchangeItemListener itemListener;
    private final int position;
}
