/*
 * Handles a page load result for a PagedListView. On a failure or a null list, emptyView is shown
 * only when no items are loaded yet, with a message chosen by network state. A list of keys is
 * turned into records through RecordStore.findArticle and appended to owner.items. The callback
 * then decides whether another page can follow, clears the loading flag and refreshes the adapter.
 */
package com.zaltato.android.view;

import android.view.View;

import java.util.List;

import com.zaltato.android.database.RecordStore;
import com.zaltato.android.database.TextLookup;
import com.zaltato.android.download.TaskCallback;
import com.zaltato.android.helper.AppPrefs;

class ListLoadCallback implements TaskCallback
{
    final PagedListView owner;

    boolean hasLoaded;

    ListLoadCallback(PagedListView owner)
    {
        this.owner = owner;
        this.hasLoaded = false;
    }

    /**
     * Stores hasLoaded on the callback and returns that same value.
     */
    static boolean setHasLoaded(ListLoadCallback callback, boolean hasLoaded)
    {
        try
        {
            callback.hasLoaded = hasLoaded;
        }
        catch (RunSafeException exception)
        {
            hasLoaded = false;
        }
        return hasLoaded;
    }

    @Override
    public void onLoadFailed()
    {
        try
        {
            owner.listView.removeFooter(owner.footerView);

            // Rows from earlier pages stay visible when a later page fails; the empty message
            // appears only when there are no rows at all.
            if (owner.items.size() == 0)
            {
                owner.loadingView.setVisibility(View.GONE);
                owner.emptyView.setVisibility(View.VISIBLE);

                if (!AppPrefs.isNetworkConnected(owner.context))
                {
                    owner.emptyView.setText(TextLookup.decode("", 2989));
                }
                else
                {
                    owner.emptyView.setText(TextLookup.decode("", 137));
                }
            }
        }
        catch (RunSafeException exception)
        {
        }
    }

    @Override
    public void onLoadSucceeded(List list)
    {
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                // Each list entry must be a String key, because the cast fails otherwise.
                owner.items.add(RecordStore.findArticle(owner.context, (String) list.get(i)));
            }

            // Only when hasLoaded is set does the list replace the loading view.
            if (hasLoaded)
            {
                owner.listView.setVisibility(View.VISIBLE);
                owner.loadingView.setVisibility(View.GONE);
            }

            // A short page or no network means there are no more pages, so the footer is removed
            // and loading finishes. Example with pageSize 20: 12 keys end paging, while 20 keys
            // keep the footer.
            if ((list == null || list.size() < owner.pageSize)
                    || !AppPrefs.isNetworkConnected(owner.context))
            {
                owner.listView.removeFooter(owner.footerView);
                owner.finishLoading();
            }
            else
            {
                // More pages may follow, so footer child 0 is shown and child 1 hidden.
                owner.footerView.getChildAt(1).setVisibility(View.GONE);
                owner.footerView.getChildAt(0).setVisibility(View.VISIBLE);
            }

            PagedListView.setLoadingFlag(owner, false);

            if (list.size() > 0)
            {
                owner.adapter.notifyDataSetChanged();
                // Scrolls to the first row of the current page; for example, pageIndex 3 and
                // pageSize 20 select position 40.
                owner.listView.setSelection((owner.pageIndex - 1) * owner.pageSize);
            }
        }
        else
        {
            if (owner.items.size() == 0)
            {
                owner.loadingView.setVisibility(View.GONE);
                owner.emptyView.setVisibility(View.VISIBLE);

                if (!AppPrefs.isNetworkConnected(owner.context))
                {
                    owner.emptyView.setText(TextLookup.decode("", 33));
                }
                else
                {
                    owner.emptyView.setText(TextLookup.decode("", 2));
                }
            }
        }
    }
}
