/*
 * Loads a list item's image as a thumbnail (mode 0) in run. When the result is not null, it posts
 * an ItemBitmapApplyTask to owner.uiHandler to show and cache the bitmap; a failed load changes
 * nothing.
 */
package com.zaltato.android.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ItemBitmapLoadTask implements Runnable
{
    final ListPageView owner;

    ImageView imageView;
    private String url;
    String cacheKey;
    Bitmap bitmap;

    public ItemBitmapLoadTask(ListPageView owner, ImageView imageView, String url, String cacheKey)
    {
        this.owner = owner;
        this.imageView = imageView;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run()
    {
        bitmap = ImageLoader.loadBitmap(owner.context, url, 0);

        if (bitmap != null)
        {
            owner.uiHandler.post(new ItemBitmapApplyTask(this));
        }
    }
}
