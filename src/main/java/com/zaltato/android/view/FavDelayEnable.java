/*
 * Runnable that sets its view enabled again when run. Posting it with a delay keeps the view
 * disabled until then.
 */
package com.zaltato.android.view;

import android.view.View;

class FavDelayEnable implements Runnable {
    final ItemCardView owner;
    final View view;

    FavDelayEnable(ItemCardView instance, View viewTarget) {
        owner = instance;
        view = viewTarget;
    }

    public void run() {
        try {
            view.setEnabled(true);
        } catch (GuardedError e) {
        }
    }
}
