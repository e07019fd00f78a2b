/*
 * Disables a view when it is clicked and posts an EnableViewRunnable for it 1000 ms later, then
 * forwards the click to the owner's listener. Clicks while the view is disabled do nothing.
 */
package com.zaltato.android.view;

import android.view.View;

class DebouncedClickListener implements View.OnClickListener {
    final ListPageView owner;
 
    DebouncedClickListener(ListPageView instance) {
        owner = instance;
    }
 
    public void onClick(View view) {
        if (view.isEnabled()) {
            view.setEnabled(false);
 
            owner.handler.postDelayed(new EnableViewRunnable(this, view), 1000L);
            owner.clickListener.onClick(view);
        }
    }
}
