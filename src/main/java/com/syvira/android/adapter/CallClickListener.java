/*
 * Sends a call-driver request for one CarListAdapter row: each tap reads the LookCarBean at the
 * stored position and passes its vehicleId through the adapter's ApiClient.
 */
package com.syvira.android.adapter;

import android.view.View;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.LookCarBean;

class CallClickListener implements View.OnClickListener {
    CarListAdapter adapter;
    int position;

    public CallClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.send(ApiRequests.callDriver(((LookCarBean) adapter.items.get(position)).vehicleId));
    }
}
