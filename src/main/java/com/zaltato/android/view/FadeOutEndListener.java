/*
 * Ends ActionTouchFeedback's fade by setting the text view GONE, so the view takes no layout space
 * until the next press makes it visible again.
 */
package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class FadeOutEndListener implements Animation.AnimationListener
{
    final ActionTouchFeedback parent;

    FadeOutEndListener(ActionTouchFeedback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        try
        {
            parent.textView.setVisibility(View.GONE);
        }
        catch (AnimationEndSafeException exception)
        {
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
