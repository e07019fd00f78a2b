/*
 * Shows the activity's collects list, one GoodBean per row with origin, destination, time and
 * description. Each row's watch and delete buttons are wired to listeners that act on that row's
 * position. Rows are recycled, and the texts and listeners are reset on every bind.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.GoodBean;

class CollectAdapter extends BaseAdapter {
	final CollectActivity activity;

    CollectAdapter(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.collects.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
     
    	if(convertView == null){
    		convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_collect,null);
    	}
    	GoodBean collect = activity.collects.get(position);
	 
		TextView collect_sfd_tv = (TextView) convertView.findViewById(R.id.collect_sfd_tv);
		TextView collect_mdd_tv = (TextView) convertView.findViewById(R.id.collect_mdd_tv);
		TextView collect_time_tv = (TextView) convertView.findViewById(R.id.collect_time_tv);
		TextView collect_hyms_tv = (TextView) convertView.findViewById(R.id.collect_hyms_tv);
		
		collect_sfd_tv.setText(collect.origin);
		collect_mdd_tv.setText(collect.destination);
		collect_time_tv.setText(collect.time);
		collect_hyms_tv.setText(collect.description);
	
		Button watch_btn = (Button) convertView.findViewById(R.id.btn_watch);
		Button delete_btn = (Button) convertView.findViewById(R.id.delete_btn);
		
		// Both listeners are created anew on each bind and replace whatever a recycled row
		// carried, so a click acts on the position this row was last bound to. Each listener reads
		// collects through this adapter's activity reference at the time of the click.
		watch_btn.setOnClickListener(new CollectWatchListener(this, position));
		delete_btn.setOnClickListener(new CollectDeleteListener(this, position));

        return convertView;
    }
}
