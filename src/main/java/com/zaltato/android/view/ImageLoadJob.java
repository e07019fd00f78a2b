/*
 * Loads one bitmap in run and posts its display to owner.uiHandler, because Android views may only
 * be changed on their UI thread. A null result leaves the view unchanged and skips notifyReady.
 */
package com.zaltato.android.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageLoadJob implements Runnable
{
    final ItemCardView owner;

    ImageView imageView;
    private int mode;
    private String url;
    Bitmap bitmap;

    public ImageLoadJob(ItemCardView owner, ImageView imageView, String url, int mode)
    {
        this.owner = owner;
        this.imageView = imageView;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public void run()
    {
        bitmap = ImageLoader.loadBitmap(owner.context, url, mode);

        if (bitmap != null)
        {
            // notifyReady is called before the bitmap is shown, because the post only queues
            // BitmapApplyTask.
            owner.notifyReady();
            owner.uiHandler.post(new BitmapApplyTask(this));
        }
    }
}
