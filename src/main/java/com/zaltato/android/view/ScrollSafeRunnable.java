/*
 * When run, sets the owner's refreshing state to true through PagedListView.setRefreshing and
 * ignores a RunSafeException.
 */
package com.zaltato.android.view;

class ScrollSafeRunnable implements Runnable
{
    final PagedListView owner;

    ScrollSafeRunnable(PagedListView owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        try
        {
            PagedListView.setRefreshing(owner, true);
        }
        catch (RunSafeException exception)
        {
        }
    }
}
