/*
 * Forwards a tap on an item's toggle to the owning SelectImageAdapter's listener, together with
 * the row's choose button.
 */
package com.syvira.android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

class CheckClickListener implements View.OnClickListener {
	final SelectImageAdapter owner;
	Button  button;
	
	public CheckClickListener(SelectImageAdapter owner, Button button) {
		this.owner = owner;
		this.button = button;
	}
	
	@Override
	public void onClick(View view) {
		if (!(view instanceof ToggleButton)) {
			return;
		}
		
		ToggleButton bt = (ToggleButton) view;
		// The tag must be an Integer, as set in SelectImageAdapter.getView. The tap is dropped
		// when there is no listener or the index is past the item list.
		int idx = (Integer)bt.getTag();
			//点击
			if (owner.items != null && owner.listener != null && idx < owner.items.size()) {
				owner.listener.onItemChecked(bt, idx, bt.isChecked(), button);
			}
	}
}
