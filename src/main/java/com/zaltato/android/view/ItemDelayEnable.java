/*
 * Runnable that sets its view enabled again when run. Posting it with a delay keeps the view
 * disabled until then.
 */
package com.zaltato.android.view;

import android.view.View;

class ItemDelayEnable implements Runnable {
    final ItemCardView owner;
    final View view;

    ItemDelayEnable(ItemCardView instance, View target) {
        owner = instance;
        view = target;
    }

    public void run() {
        try {
            view.setEnabled(true);
        } catch (GuardedError e) {
        }
    }
}
