package com.syvira.android.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Caches the item_usecar_list row views for CarListAdapter2.
 */
class CarListViewHolder {
    TextView origin;
    TextView destination;
    CarListAdapter2 adapter;

    TextView plateNumber;
    TextView length;
    TextView description;
    TextView remark;

    Button deleteButton;
    TextView state;

    public CarListViewHolder(CarListAdapter2 adapter){
        this.adapter = adapter;
    }
}
