/*
 * Deletes one favourite on click. The goodsId is read before the item is removed, the delete
 * request goes out through the activity's client, and notifyDataSetChanged then redraws the list
 * from the shortened collects.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.api.ApiRequests;

/**
 * 
 * 删除我的收藏
 *
 */
class CollectDeleteListener implements View.OnClickListener {
    final CollectAdapter adapter;
    private final int position;

    CollectDeleteListener(CollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	adapter.activity.client.send(ApiRequests.deleteCollect(adapter.activity.collects.get(position).goodsId));
    	adapter.activity.collects.remove(position);
    	
    	adapter.activity.adapter.notifyDataSetChanged();
    }
}
