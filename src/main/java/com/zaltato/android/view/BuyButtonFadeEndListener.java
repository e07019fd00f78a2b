/*
 * Listens for the end of the buy-button fade started by BuyButtonTouchFeedback and then hides that
 * listener's label with GONE, so the label no longer takes layout space.
 */
package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class BuyButtonFadeEndListener implements Animation.AnimationListener {
    final BuyButtonTouchFeedback parent;
 
    BuyButtonFadeEndListener(BuyButtonTouchFeedback listener) {
        parent = listener;
    }
 
    public void onAnimationEnd(Animation animation)  {
        try {
            parent.label.setVisibility(View.GONE);
        } catch (BitmapSafeException e) {
        }
    }
 
    public void onAnimationRepeat(Animation animation)  {

    }
 
    public void onAnimationStart(Animation animation)  {

    }
}
