/*
 * Hides ItemFadeTouchListener's text view by setting it GONE when the fade ends, and ignores
 * HideSafeException. The start and repeat callbacks do nothing.
 */
package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class ItemFadeOutEndListener implements Animation.AnimationListener
{
    final ItemFadeTouchListener parent;

    ItemFadeOutEndListener(ItemFadeTouchListener parent)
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
        catch (HideSafeException exception)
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
