/*
 * Shows a loaded bitmap in its image view, then stores it in the owner's bitmapCache under the
 * task's cacheKey.
 */
package com.zaltato.android.view;

class ItemBitmapApplyTask implements Runnable
{
    final ItemBitmapLoadTask task;

    ItemBitmapApplyTask(ItemBitmapLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        try
        {
            task.imageView.setImageBitmap(task.bitmap);
            task.owner.bitmapCache.put(task.cacheKey, task.bitmap);
        }
        catch (RefreshSafeException exception)
        {
        }
    }
}
