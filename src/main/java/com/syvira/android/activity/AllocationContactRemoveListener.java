/*
 * Handles the delete button of one consignee row, removing that entry from the activity's contact
 * list unless it is the only one left.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.Toast;

class AllocationContactRemoveListener implements View.OnClickListener {

    AllocationContactRemoveListener(NeedAllocationContactAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // At least one entry must remain, so with a single entry only a toast is shown and nothing
        // is removed.
        if (adapter.activity.contactList.size() == 1) {
            Toast.makeText(adapter.activity.getApplicationContext(), "至少有一条收货人信息", Toast.LENGTH_LONG).show();
            return;
        }
        // The position was captured when the row was bound; notifyDataSetChanged rebinds every
        // row, giving each a new listener with its current index.
        adapter.activity.contactList.remove(position);
        adapter.activity.contactAdapter.notifyDataSetChanged();
        adapter.activity.refreshContactList(adapter.activity.allocationList);
    }

    final NeedAllocationContactAdapter adapter;
    private final int position;
}
