/*
 * Renders the activity's orderItems as a tracking timeline. Each CityOrderBean row shows its time,
 * location, description, tracker and phone, plus dot and connector images. Rows are recycled, so
 * each bind first restores the default middle-row look and then applies the first-row and last-row
 * changes by position. The first row's dot also depends on the text currently shown in the
 * activity's orderStatusView.
 */
package com.syvira.android.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.CityOrderBean;

class CityOrderInfoAdapter extends BaseAdapter{
     final CityOrderInfoActivity activity;

    CityOrderInfoAdapter(CityOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.orderItems.size();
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
    	CityOrderBean cityOrderBean = activity.orderItems.get(position);
    	if(convertView == null){
    		convertView=LayoutInflater.from(activity).inflate(R.layout.lv_item_cityorderinfo, null);
    	}
    		TextView gzsj_tv = (TextView) convertView.findViewById(R.id.gzsj);
    		TextView wzms_tv = (TextView) convertView.findViewById(R.id.wzms);
    		TextView gzms_tv = (TextView) convertView.findViewById(R.id.gzms);
    		TextView gzr_tv = (TextView) convertView.findViewById(R.id.gzr);
    		TextView lxdh_tv = (TextView) convertView.findViewById(R.id.lxdh);
    		
    		ImageView solidround_iv = (ImageView) convertView.findViewById(R.id.solidround);
    		ImageView hollowround_iv = (ImageView) convertView.findViewById(R.id.hollowround);
    		ImageView linetop_iv = (ImageView) convertView.findViewById(R.id.linetop); 
    		ImageView linebottom_iv = (ImageView) convertView.findViewById(R.id.linebottom);
    		
    		gzsj_tv.setText(cityOrderBean.trackTime);
    		wzms_tv.setText(cityOrderBean.locationDesc);
    		gzms_tv.setText(cityOrderBean.trackDesc);
    		gzr_tv.setText(cityOrderBean.tracker);
    		lxdh_tv.setText(cityOrderBean.contactPhone);
    		
    		// A recycled row may carry the first or last row's markers, so they are reset first.
    		hollowround_iv.setVisibility(View.GONE);
    		solidround_iv.setVisibility(View.VISIBLE);
    		linetop_iv.setBackgroundColor(0xFFCCCCCC);
    		linebottom_iv.setVisibility(View.VISIBLE);
    		// Position 0 is the top of the timeline. Its upper connector is turned white so the
    		// line starts at the dot, and when the status text reads the delivered label the solid
    		// dot is swapped for the hollow one.
    		if(position == 0){
    			if(activity.orderStatusView.getText().toString().equals("已送达")){
    				hollowround_iv.setVisibility(View.VISIBLE);
    				solidround_iv.setVisibility(View.GONE);
    			}
    			linetop_iv.setBackgroundColor(Color.WHITE);
    			
    		}
    		// The last row hides its lower connector. With a single item, position 0 is both first
    		// and last, so both changes apply. Example: with size 3 and position 2, 3 == 2+1
    		// holds.
    		if(activity.orderItems.size() == position+1){
    			linebottom_iv.setVisibility(View.GONE);
    		}
        return convertView;
    }
}
