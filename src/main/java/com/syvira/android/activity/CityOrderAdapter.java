/*
 * Lists the activity's orderItems as city-order rows, each showing the order number, time, pickup
 * and delivery addresses, and a status label. A row is filled only when the bean's orderType,
 * parsed as an integer, equals the activity's statusFilter. getCount still counts every item, so
 * the filtering happens when a row is bound rather than in the data itself.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.IndentDetailsBean;

class CityOrderAdapter extends BaseAdapter{
     final CityOrderListActivity activity;

    CityOrderAdapter(CityOrderListActivity activity) {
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
    	IndentDetailsBean cityOrderBean = activity.orderItems.get(position);
    	
    	// orderType must hold a decimal integer, because Integer.parseInt throws
    	// NumberFormatException on null, empty or non-numeric text. On a match a fresh row is
    	// inflated each time, so a recycled view is not reused for it.
    	if(Integer.parseInt(cityOrderBean.orderType) == activity.statusFilter){
        		convertView=LayoutInflater.from(activity).inflate(R.layout.lv_item_cityorder, null);
        		TextView ddh_tv = (TextView) convertView.findViewById(R.id.ddh);
        		TextView date_tv = (TextView) convertView.findViewById(R.id.date);
        		TextView fhdz_tv = (TextView) convertView.findViewById(R.id.fhdz);
        		TextView shdz_tv = (TextView) convertView.findViewById(R.id.shdz);
        		TextView ddzt_tv = (TextView) convertView.findViewById(R.id.ddzt);
        		
        		ddh_tv.setText(cityOrderBean.orderNo);
        		date_tv.setText(cityOrderBean.orderTime);
        		fhdz_tv.setText(cityOrderBean.pickupAddress);
        		shdz_tv.setText(cityOrderBean.deliveryAddress);
        		
        		// orderStatus is compared as a string against the codes 0, 1, -1, 2 and 3, and
        		// each code maps to one status label; for example "-1" gives the cancelled label.
        		// Any other code leaves the status view with the layout's default text.
        		if(Integer.toString(0).equals(cityOrderBean.orderStatus)){
        			ddzt_tv.setText("下单");;
        		}else if(Integer.toString(1).equals(cityOrderBean.orderStatus)){
        			ddzt_tv.setText("确定");
        		}else if(Integer.toString(-1).equals(cityOrderBean.orderStatus)){
        			ddzt_tv.setText("已取消");
        		}else if(Integer.toString(2).equals(cityOrderBean.orderStatus)){
        			ddzt_tv.setText("已提货");
        		}else if(Integer.toString(3).equals(cityOrderBean.orderStatus)){
        			ddzt_tv.setText("已送达");
        		}
    	}
        return convertView;
    }
}
