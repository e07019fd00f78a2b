/*
 * Hides the parent's label when a fade animation ends by setting it to GONE, which also removes it
 * from layout; repeat and start events are ignored.
 */
package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class ChipFadeEndListener implements Animation.AnimationListener {
    final ChipTouchFeedback parent;

    ChipFadeEndListener(ChipTouchFeedback listener) {
        parent = listener;
    }

    public void onAnimationEnd(Animation animation) {
        try {
            parent.label.setVisibility(View.GONE);
        } catch (AnimationSafeException e) {
        }
    }

    public void onAnimationRepeat(Animation animation)  {
        
    }
    
    public void onAnimationStart(Animation animation)  {

    }
}
