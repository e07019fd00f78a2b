/*
 * Listens for the end of the footer fade started by FooterTouchFeedback and then sets that
 * listener's label to GONE, so the faded label stops taking layout space.
 */
package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class FooterFadeEndListener implements Animation.AnimationListener {
    final FooterTouchFeedback parent;

    FooterFadeEndListener(FooterTouchFeedback listener) {
        parent = listener;
    }

    public void onAnimationEnd(Animation animation)  {
        try {
            parent.label.setVisibility(View.GONE);
        } catch (DrawSafeException e) {
        }
    }

    public void onAnimationRepeat(Animation animation)  {

    }

    public void onAnimationStart(Animation animation)  {

    }
}
