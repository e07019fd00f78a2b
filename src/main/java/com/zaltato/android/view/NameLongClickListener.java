/*
 * A long press shows a short toast with the name of the owner's current item. Returning false
 * leaves the long click unconsumed.
 */
package com.zaltato.android.view;

import android.view.View;
import android.widget.Toast;

class NameLongClickListener implements View.OnLongClickListener {
    final ItemCardView owner;
 
    NameLongClickListener(ItemCardView instance) {
        owner = instance;
    }
 
    public boolean onLongClick(View view) {
        try {
            Toast.makeText(owner.context, owner.currentItem.getName(), Toast.LENGTH_SHORT).show();
        } catch (GuardedError e) {
        }
 
        return false;
    }
}
