/*
 * When the share-button fade started by ShareButtonTouchFeedback finishes, sets that listener's
 * label to GONE, so it no longer takes any layout space.
 */
package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class ShareButtonFadeEndListener implements Animation.AnimationListener {
    final ShareButtonTouchFeedback parent;

    ShareButtonFadeEndListener(ShareButtonTouchFeedback listener) {
        parent = listener;
    }

    public void onAnimationEnd(Animation animation)  {
        try {
            parent.label.setVisibility(View.GONE);
        } catch (ClickSafeException e) {
        }
    }
 
    public void onAnimationRepeat(Animation animation)  {
 
    }
 
    public void onAnimationStart(Animation animation)  {
 
    }
}
