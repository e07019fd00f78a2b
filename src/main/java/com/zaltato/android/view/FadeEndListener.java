package com.zaltato.android.view;

import android.view.View;
import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener {
    final ChipTouchFeedback parent;

    FadeEndListener(ChipTouchFeedback listener) {
        parent = listener;
    }

    public void onAnimationEnd(Animation animaton) {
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
