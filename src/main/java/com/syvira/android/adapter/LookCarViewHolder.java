/*
 * Caches one item_lookcar_list row's views; CarListAdapter queues it in searchRows so a later
 * route result can write the distance into location.
 */
package com.syvira.android.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class LookCarViewHolder {
    CarListAdapter adapter;
    public LookCarViewHolder(CarListAdapter adapter){
        this.adapter = adapter;
    }
    TextView name;
    TextView plateNumber;
    ImageView image;
    TextView type;
    TextView address;
    TextView location;
    Button phoneButton;
    TextView callCount;
}
