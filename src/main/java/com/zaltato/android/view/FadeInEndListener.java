/*
 * Links the two steps of ActionTouchFeedback's fade: when the first alpha animation ends, it
 * starts the second one on the same text view. The repeat and start callbacks do nothing.
 */
package com.zaltato.android.view;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeInEndListener implements Animation.AnimationListener
{
    final ActionTouchFeedback parent;

    final AlphaAnimation fadeOutAnimation;

    FadeInEndListener(ActionTouchFeedback parent, AlphaAnimation fadeOutAnimation)
    {
        this.parent = parent;
        this.fadeOutAnimation = fadeOutAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        try
        {
            // fadeOutAnimation carries FadeOutEndListener, which hides the view when this second
            // step ends.
            parent.textView.startAnimation(fadeOutAnimation);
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
