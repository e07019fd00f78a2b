/*
 * Toggles one deal row's evaluation panel. A click on the row's action button shows or hides
 * holder.evalFrame and switches the button label between the view and collapse texts. It also sets
 * the activity's firstLoad to false when opening the panel and true when closing it.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.R;

class DealRecordEvalToggleListener implements View.OnClickListener {
     final DealRecordAdapter adapter;
     DealRecordViewHolder holder;
     int position;

    public DealRecordEvalToggleListener(DealRecordAdapter adapter, DealRecordViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	
        // Only the deal_one_b id is handled; clicks from any other view do nothing.
        switch (v.getId()) {
        case R.id.deal_one_b:
        	// Each click shows or hides this row's evalFrame by its own visibility; firstLoad on the
        	// activity follows the last click.
        	if(holder.evalFrame.getVisibility() != View.VISIBLE){
        		holder.evalFrame.setVisibility(View.VISIBLE);
        		
        		holder.actionButton.setText("收起评论");
        		adapter.activity.firstLoad = false;
           
        	}else{
        		holder.evalFrame.setVisibility(View.GONE);
        		holder.actionButton.setText("查看评论");
            
        		adapter.activity.firstLoad = true;
        	}
        	
        break;
        }
        
    }
}
