/*
 * When run, sets the given view enabled again and ignores an EnableSafeException from that call.
 */
package com.zaltato.android.view;

import android.view.View;

class EnableViewRunnable implements Runnable
{
    final DebouncedClickListener owner;
    final View view;

    EnableViewRunnable(DebouncedClickListener owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run()
    {
        try
        {
            view.setEnabled(true);
        }
        catch (EnableSafeException exception)
        {
        }
    }
}
