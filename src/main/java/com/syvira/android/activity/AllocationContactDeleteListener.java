/*
 * Removes one receiver contact when its row's delete button is pressed. It refuses when only one
 * contact is left and shows a toast instead, so deleting through this button never empties the
 * list.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.Toast;

class AllocationContactDeleteListener implements View.OnClickListener {
	AllocationContactDeleteListener(AllocationContactAdapter adapter, int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		if (adapter.activity.contacts.size() == 1)
			Toast.makeText(adapter.activity.getApplicationContext(),
					"至少有一条收货人信息", Toast.LENGTH_LONG).show();
		else {
			adapter.activity.contacts.remove(position);
			adapter.activity.contactAdapter.notifyDataSetChanged();
			// The list height is recomputed after each removal.
			adapter.activity.fitListHeight(adapter.activity.contactList);
		}
	}
	
	final AllocationContactAdapter adapter;
	
	/**
	 * Index into contacts captured when the row was bound.
	 */
	private final int position;
}
