/*
 * Routes messages to the owning ViewHelper by their what value. 1 slides to the next page, and 2
 * slides back and then shows the attached Product. 3 starts a service for the product through
 * AppPrefs with serviceClass's sibling targetClass. 4 calls into RecordStore and, when arg1 is 1,
 * also into DownloadNotifier before starting serviceClass. For 2 to 4, a message whose obj is not
 * a Product is ignored.
 */
package com.zaltato.android.view;

import android.content.Intent;
import android.os.Message;

import com.zaltato.android.database.RecordStore;
import com.zaltato.android.database.TextLookup;
import com.zaltato.android.model.Product;
import com.zaltato.android.helper.AppPrefs;
import com.zaltato.android.helper.DownloadNotifier;

class PageHandler extends UiHandler {
    final ViewHelper flipView;
    /**
     * Set by the first message 4 and never cleared, so each handler, and therefore each
     * ViewHelper, acts on message 4 only once.
     */
    private boolean dispatched = false;

    PageHandler(ViewHelper instance) {
        flipView = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            flipView.showNextPage();
        } else if (msg.what == 2 && msg.obj instanceof Product) {
            Product product = (Product) msg.obj;
            flipView.animateToPrevious(product);
        } else if (msg.what == 3 && msg.obj instanceof Product) {
            Product product = (Product) msg.obj;

            if (product != null) {
                AppPrefs.startServiceWithPath(flipView.appContext, product.getId(), 0, flipView.targetClass);
            }
        } else if (msg.what == 4 && msg.obj instanceof Product) {
            Product product = (Product) msg.obj;

            if (!dispatched) {
                dispatched = true;
                if (product.getState() == 0) {
                    RecordStore.getIndex(flipView.appContext, product.getId());
                }

                // Only arg1 equal to 1 goes on to the counting and polling calls and starts
                // serviceClass with the product id as an extra.
                if (msg.arg1 == 1) {
                    RecordStore.countOf(flipView.appContext, product.getId());
                    DownloadNotifier.restartPolling(flipView.appContext, flipView.dataClass, flipView.targetClass);

                    Intent downloadIntent = new Intent(flipView.appContext, flipView.serviceClass);
                    downloadIntent.putExtra(AppPrefs.decrypt(TextLookup.decode("", 258)), 98);
                    downloadIntent.putExtra(TextLookup.decode("", 93), product.getId());
                    flipView.appContext.startService(downloadIntent);
                }
            }
        }
    }
}
