/*
 * Binds the activity's lines list to rows that show a line's origin and destination names and a
 * toggle button. The button's label and background follow listenStatus. Each bind builds a new
 * CommonLineActionListener for the row, which replaces any click handlers a recycled row carried.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.UsedLineBean;

class CommonLineAdapter extends BaseAdapter {
     final CommonLineActivity activity;

    CommonLineAdapter(CommonLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.lines.size();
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
        if (convertView == null)
        	convertView = LayoutInflater.from(activity).inflate(R.layout.lv_item_commonline, null);
        UsedLineBean line = activity.lines.get(position);
        
		TextView originView = (TextView) convertView.findViewById(R.id.cl_sfd_tv);
		TextView destinationView = (TextView) convertView.findViewById(R.id.cl_mdd_tv);
		originView.setText(line.originName);
		destinationView.setText(line.destinationName);

        Button mainBtn = (Button) convertView.findViewById(R.id.cl_b);//动态改变按钮  收听 或  取消收听
        Button deleteBtn = (Button) convertView.findViewById(R.id.cl_delete_b);//删除按钮
        
        // Only the exact string "0" counts as not listening. Null or any other value, such as "1",
        // gives the cancel-listening label and the green background.
        if( "0".equals(line.listenStatus)){//0未收听  1已收听
        	mainBtn.setText("收听");
        	mainBtn.setBackgroundResource(R.drawable.btn_gray_normal);
        	
        }
        else{
        	mainBtn.setText("取消收听");
        	mainBtn.setBackgroundResource(R.drawable.greensmall_normal);
        }
        // The instance is not stored here. Its constructor attaches it to both buttons, and those
        // button references keep it alive.
        new CommonLineActionListener(activity, line, mainBtn, deleteBtn);
        
        return convertView;
    }
}
