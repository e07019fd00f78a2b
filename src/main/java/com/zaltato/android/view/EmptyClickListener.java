/*
 * Click listener that does nothing, so the flipper reacts to clicks without any effect.
 */
package com.zaltato.android.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ViewHelper flipView;

    EmptyClickListener(ViewHelper instance) {
        flipView = instance;
    }

    public void onClick(View view)  {

    }
}
