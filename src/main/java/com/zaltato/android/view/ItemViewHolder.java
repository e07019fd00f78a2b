/*
 * Plain holder for one list row's root layout, image view and four text views; all fields are
 * public and stay null until assigned.
 */
package com.zaltato.android.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * ViewHolder pattern for list items.
 */
public class ItemViewHolder
{
    public RelativeLayout root;
    public ImageView imageView;
    public TextView titleView;
    public TextView dateView;
    public TextView countView;
    public TextView authorView;
}
