/*
 * Shows a text view while a finger is down and hides it in two animated steps after release or
 * cancel. onTouch makes the view visible on ACTION_DOWN and calls fadeOut on ACTION_UP or
 * ACTION_CANCEL. fadeOut chains two alpha animations through FadeInEndListener and
 * FadeOutEndListener, and the last of these sets the view GONE.
 */
package com.zaltato.android.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

/**
 * Touch feedback handler that shows the text on press
 * and fades it out again on release.
 */
class ActionTouchFeedback implements View.OnTouchListener
{
    final ItemCardView owner;
    final TextView textView;

    ActionTouchFeedback(ItemCardView owner, TextView textView)
    {
        this.owner = owner;
        this.textView = textView;
    }

    private final void fadeOut()
    {
        try
        {
            // The first step dims from full to half opacity over 300 ms; when it ends,
            // FadeInEndListener starts fadeOutAnimation, which goes from half to none over 100 ms,
            // so the text disappears about 400 ms after release.
            AlphaAnimation animation = new AlphaAnimation(1F, 0.5F);
            animation.setDuration(300);
            AlphaAnimation fadeOutAnimation = new AlphaAnimation(0.5F, 0F);
            fadeOutAnimation.setDuration(100);
            fadeOutAnimation.setAnimationListener(new FadeOutEndListener(this));
            animation.setAnimationListener(new FadeInEndListener(this, fadeOutAnimation));
            textView.startAnimation(animation);
        }
        catch (GuardedError exception)
        {
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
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
        // Returning false leaves the event unconsumed, so the touched view still does its own
        // handling.
        return false;
    }
}
