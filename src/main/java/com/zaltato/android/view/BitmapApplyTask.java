/*
 * Applies a loaded bitmap to the job's image view, and passes it to ItemCardView.setPendingBitmap
 * when the view's tag equals a string obtained from StringPool.
 */
package com.zaltato.android.view;

import com.zaltato.android.helper.StringPool;

class BitmapApplyTask implements Runnable
{
    final ImageLoadJob task;

    BitmapApplyTask(ImageLoadJob task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.imageView.setImageBitmap(task.bitmap);

        // The null check keeps equals from being called on a missing tag.
        if (task.imageView.getTag() != null && task.imageView.getTag().equals(StringPool.decodeText("", 360)))
            ItemCardView.setPendingBitmap(task.owner, task.bitmap);
    }
}
