/*
 * List view with a stretchable blank header and footer for pull gestures at either end. onScroll
 * records the visible range, and onTouchEvent begins a drag at the top or bottom edge. Pulling
 * down at the top grows the header, any other drag grows the footer, and release starts a
 * scheduler running AutoRefreshTask. The footer is a LinearLayout that holds the views added
 * through addFooter, and every event still reaches ListView's own handling.
 */
package com.zaltato.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PullRefreshListView extends ListView
        implements android.widget.AbsListView.OnScrollListener
{
    private int firstVisible;
    /**
     * One past the last visible position; it reaches totalCount when the last item is on screen.
     */
    private int lastVisible;
    private int totalCount;
    private boolean isDragging;
    private int touchStartY;

    View headerView;
    LinearLayout footerView;

    /**
     * True while the header is being stretched and false while the footer is.
     */
    boolean overscrolling;

    ScheduledExecutorService scheduler;

    Handler handler = new ScrollHandler(this);
    /**
     * Set only by the second constructor; it is null when the view is built from XML attributes.
     */
    PagedListView loader;

    public PullRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public PullRefreshListView(Context context, PagedListView loader)
    {
        super(context);
        this.loader = loader;
        initViews();
    }

    private final void initViews()
    {
        try
        {
            this.setOnScrollListener(this);

            //header
            this.headerView = new View((getContext()));
            this.headerView.setBackgroundColor(Color.WHITE);
            // Zero height keeps the header invisible until a pull.
            this.headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0));
            this.addHeaderView(this.headerView);

            //footer
            this.footerView = new LinearLayout((getContext()));
            this.footerView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            this.footerView.setOrientation(LinearLayout.VERTICAL);
            this.footerView.setBackgroundColor(Color.WHITE);
            // Also starts at zero height; during a drag its height becomes the scaled pull
            // distance plus the height of its first child.
            this.footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0));
            // This uses the list's own footer method; addFooter below adds views inside this
            // layout instead.
            super.addFooterView(footerView);
        }
        catch (ListViewSafeException exception)
        {

        }
    }

    public void addFooter(View view)
    {
        try
        {
            this.footerView.addView(view);
        }
        catch (ListViewSafeException exception)
        {

        }
    }

    public void removeFooter(View view)
    {
        try
        {
            this.footerView.removeView(view);
        }
        catch (ListViewSafeException exception)
        {

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

        try
        {
            this.firstVisible = firstVisibleItem;
            this.lastVisible = firstVisibleItem + visibleItemCount;
            this.totalCount = totalItemCount;
        }
        catch (ListViewSafeException exception)
        {

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        boolean consumed = false;

        try
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    // A press away from both edges does not begin a drag, for example with
                    // firstVisible 5, lastVisible 12 and totalCount 30.
                    if (this.firstVisible != 0
                            && this.lastVisible < this.totalCount)
                    {
                        break;
                    }
                    this.isDragging = true;
                    this.touchStartY = (int) event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!this.isDragging)
                    {
                        break;
                    }
                    else
                    {
                        // Runs AutoRefreshTask at once and then every 3000 ms on a single thread.
                        // isDragging is reset so the next gesture starts fresh.
                        this.scheduler = Executors
                                .newScheduledThreadPool(1);
                        this.scheduler.scheduleAtFixedRate(
                                new AutoRefreshTask(this), 0, 3000,
                                TimeUnit.MILLISECONDS);
                        this.isDragging = false;
                        break;
                    }
                case MotionEvent.ACTION_MOVE:
                    // A drag can also begin in the middle of a gesture, when the list reaches an
                    // edge while moving; the start point is then taken from this event.
                    if ((!this.isDragging)
                            && (this.firstVisible == 0 || this.lastVisible >= this.totalCount))
                    {
                        this.isDragging = true;
                        this.touchStartY = (int) event.getY();
                    }

                    if (this.isDragging)
                    {
                        int offset = (int) event.getY() - this.touchStartY;

                        // Example: pulling 100 px down at the top gives a header 60 px tall.
                        if (firstVisible == 0 && offset > 0)
                        {
                            this.overscrolling = true;
                            this.headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (offset * 0.6F)));
                            this.headerView.invalidate();
                        }
                        else
                        {
                            this.overscrolling = false;
                            // The footer grows by 60% of the distance in either direction: an
                            // offset of -50 gives 30 px plus the height of footer child 0, which
                            // must exist.
                            offset = offset > 0 ? (int) (offset * 0.6F) : (int) (-offset * 0.6F);
                            this.footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, offset + this.footerView.getChildAt(0).getHeight()));
                            this.footerView.invalidate();
                        }
                    }
            }

            // Called after the switch so that normal scrolling still happens; the drag handling
            // never consumes an event on its own.
            consumed = super.onTouchEvent(event);
        }
        catch (ListViewSafeException exception)
        {

        }

        //default return consumed
        return consumed;
    }
}
