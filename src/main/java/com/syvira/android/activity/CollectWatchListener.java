/*
 * Opens DetailActivity for the favourite at the captured position and passes its goodsId as the
 * hyid extra. The entry is read from collects when the button is clicked, not when the listener is
 * created.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;

class CollectWatchListener implements View.OnClickListener {
     final CollectAdapter adapter;
    private final int position;

    CollectWatchListener(CollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("hyid", adapter.activity.collects.get(position).goodsId );
        intent.putExtra("collect", true);//标记 是否来自  “我的收藏”界面
        adapter.activity.startActivity(intent);
    }
}
