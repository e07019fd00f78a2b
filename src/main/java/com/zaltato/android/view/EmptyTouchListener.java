/*
 * Touch listener that always returns false, so it consumes no touches and the view's normal touch
 * handling still runs.
 */
package com.zaltato.android.view;

import android.view.MotionEvent;
import android.view.View;

class EmptyTouchListener implements View.OnTouchListener {
    final ViewHelper flipView;

    EmptyTouchListener(ViewHelper instance) {
        flipView = instance;
    }

    public boolean onTouch(View view, MotionEvent event)  {
        return false;
    }
}
