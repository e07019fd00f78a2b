/*
 * Rebuilds an ItemCardView's related-items list from the current item's four related ids, looking
 * each one up in RecordStore. If all four resolve, the list is redrawn at once. Otherwise an
 * ItemDetailTask is started, and its result goes to owner.taskCallback.
 */
package com.zaltato.android.view;

import com.zaltato.android.download.ItemDetailTask;
import com.zaltato.android.database.RecordStore;
import com.zaltato.android.model.Product;

class PostRefreshTask implements Runnable {
    final ItemCardView owner;

    PostRefreshTask(ItemCardView instance) {
        owner = instance;
    }

    public void run() {
        owner.itemList.clear();
        Product prevItem;
        Product nextItem;

        try {
            // Each id sits in its own try, so a failing lookup only skips that slot. Null ids,
            // empty ids and ids with no record add nothing.
            if ((owner.currentItem.getFirstRelatedId() != null) && (! owner.currentItem.getFirstRelatedId().equals("")))  {
                prevItem = RecordStore.findArticle(owner.context, owner.currentItem.getFirstRelatedId());
                if (prevItem != null) {
                    owner.itemList.add(prevItem);
                }
            }
        } catch (Exception e) {
        }

        try {
            if ((owner.currentItem.getSecondRelatedId() != null) && (! owner.currentItem.getSecondRelatedId().equals("")))  {
                nextItem = RecordStore.findArticle(owner.context, owner.currentItem.getSecondRelatedId());
                if (nextItem != null) {
                    owner.itemList.add(nextItem);
                }
            }
        } catch (Exception e) {
        }

        try {
            if ((owner.currentItem.getThirdRelatedId() != null) && (! owner.currentItem.getThirdRelatedId().equals("")))  {
                // Only the third id is trimmed before its lookup.
                prevItem = RecordStore.findArticle(owner.context, owner.currentItem.getThirdRelatedId().trim());
                if (prevItem != null) {
                    owner.itemList.add(prevItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if ((owner.currentItem.getFourthRelatedId() != null) && (! owner.currentItem.getFourthRelatedId().equals("")))  {
                nextItem = RecordStore.findArticle(owner.context, owner.currentItem.getFourthRelatedId());
                if (nextItem != null) {
                    owner.itemList.add(nextItem);
                }
            }
        } catch (Exception e) {
        }

        // Example: ids a, empty, c and d, with records for a, c and d, leave three items, so the
        // detail task runs instead of refreshItems.
        if (owner.itemList.size() >= 4)  {
            owner.refreshItems();
        } else {
            owner.detailTask = new ItemDetailTask(owner.parentView, owner.currentItem.getId(), owner.taskCallback);
            owner.detailTask.execute(new Void[0]);
        }
    }
}
