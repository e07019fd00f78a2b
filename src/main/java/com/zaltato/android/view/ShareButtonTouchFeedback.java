/*
 * Gives press feedback on a share label. A finger down makes the label visible, and lifting or
 * cancelling the touch fades it out over 300 ms. ShareButtonFadeEndListener then sets the label to
 * GONE.
 */
package com.zaltato.android.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

class ShareButtonTouchFeedback implements View.OnTouchListener {
    final ItemCardView owner;
    final TextView label;
 
    ShareButtonTouchFeedback(ItemCardView instance, TextView view)  {
        owner = instance;
        label = view;
    }
 
    /**
     * Puts a 1-to-0 alpha fade in an AnimationSet and hands this object to the end listener so it
     * can reach label when the fade finishes.
     */
    private final void fadeOut()  {
        try {
            AlphaAnimation alphaEffect = new AlphaAnimation(1.0F, 0.0F);
            alphaEffect.setDuration(300L);
 
            AnimationSet effectSet = new AnimationSet(true);
            effectSet.addAnimation(alphaEffect);
 
            effectSet.setAnimationListener(new ShareButtonFadeEndListener(this));
            label.setAnimation(effectSet);
        } catch (GuardedError e) {
        }
    }
 
    public boolean onTouch(View target, MotionEvent event)  {
        try {
            switch (event.getAction())  {
            case MotionEvent.ACTION_DOWN:
                label.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                fadeOut();
                break;
            case MotionEvent.ACTION_CANCEL:
                fadeOut();
                break;
            }
        } catch (GuardedError e) {
        }
 
        // Returns false so the event is not consumed and the touched view still performs its own
        // press and click handling.
        return false;
    }
}
