package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class FadeEndListener4 implements Animation.AnimationListener {
    final FooterTouchFeedback parent;

    FadeEndListener4(FooterTouchFeedback listener) {
        parent = listener;
    }

    public void onAnimationEnd(Animation anime)  {
        try {
            parent.label.setVisibility(View.GONE);
        } catch (DrawSafeException e) {
        }
    }

    public void onAnimationRepeat(Animation anime)  {

    }

    public void onAnimationStart(Animation anime)  {

    }
}
