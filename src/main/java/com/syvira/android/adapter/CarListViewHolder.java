/*
 * Holds the views of one item_usecar_list row so UserCarListAdapter looks them up once;
 * CarStateClickListener reads and flips the state text through it.
 */
package com.syvira.android.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the item_usecar_list row views for UserCarListAdapter.
 */
class CarListViewHolder {
    TextView origin;
    TextView destination;
    UserCarListAdapter adapter;

    TextView plateNumber;
    TextView length;
    TextView description;
    TextView remark;

    Button deleteButton;
    TextView state;

    public CarListViewHolder(UserCarListAdapter adapter){
        this.adapter = adapter;
    }
}
