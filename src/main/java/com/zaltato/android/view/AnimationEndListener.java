/*
 * When a slide animation ends, shows the product given at construction in the owning ViewHelper's
 * content view. A null product leaves the content view as it was, and start and repeat events are
 * ignored.
 */
package com.zaltato.android.view;

import android.view.animation.Animation;

import com.zaltato.android.model.Product;

class AnimationEndListener implements Animation.AnimationListener {
    final ViewHelper flipView;
    final Product page;

    AnimationEndListener(ViewHelper instance, Product product) {
        flipView = instance;
        page = product;
    }

    public void onAnimationEnd(Animation animation) {
        if (page != null) {
            flipView.contentView.showItem(page);
        }
    }

    public void onAnimationRepeat(Animation animation)  {

    }

    public void onAnimationStart(Animation animation)  {

    }
}
