/*
 * Shows a text view on press. On release or cancel it fades the view from full to half opacity
 * over 300 ms, after which ItemFadeOutEndListener sets it GONE.
 */
package com.zaltato.android.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

class ItemFadeTouchListener implements View.OnTouchListener
{
    final ListPageView owner;
    final TextView textView;

    ItemFadeTouchListener(ListPageView owner, TextView textView)
    {
        this.owner = owner;
        this.textView = textView;
    }

    private final void fadeOut()
    {
        try
        {
            // There is a single animation step, so the text vanishes at half opacity once the 300
            // ms end.
            AlphaAnimation animation = new AlphaAnimation(1F, 0.5F);
            animation.setDuration(300);
            animation.setAnimationListener(new ItemFadeOutEndListener(this));
            textView.startAnimation(animation);
        }
        catch (FadeSafeException exception)
        {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        try
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    textView.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    fadeOut();
                    break;
            }
        }
        catch (FadeSafeException exception)
        {
        }
        // Returning false leaves the touch unconsumed, so the view still does its own handling.
        return false;
    }
}
