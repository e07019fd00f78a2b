/*
 * Handles the result of a detail load for an ItemCardView. A failure hides the related-items
 * container, title and image. A success rebuilds itemList from the returned ids and redraws it.
 */
package com.zaltato.android.view;

import android.view.View;

import java.util.List;

import com.zaltato.android.download.TaskCallback;
import com.zaltato.android.database.RecordStore;

class DetailTaskCallback implements TaskCallback {
    final ItemCardView contentView;

    DetailTaskCallback(ItemCardView instance) {
        contentView = instance;
    }

    @Override
    public void onLoadFailed() {
        try {
            contentView.listContainer.setVisibility(View.GONE);
            contentView.bottomTitle.setVisibility(View.GONE);
            contentView.bottomImage.setVisibility(View.GONE);
        } catch (GuardedError e) {
        }
    }

    @Override
    public void onLoadSucceeded(List productIds) {
        try {
            contentView.itemList.clear();
            String pid;

            // Each element must be a String id. Records go into itemList in the order of
            // productIds, replacing everything it held before.
            for (int counter = 0; counter < productIds.size(); counter++) {
                pid = (String) productIds.get(counter);
                contentView.itemList.add(RecordStore.findArticle(contentView.context, pid));
            }

            contentView.refreshItems();
        } catch (GuardedError e) {
        }
    }
}
