/*
 * Read-only contact list for the current-contact screen. Each ContactsBean in activity.contacts
 * becomes a new lv_item_contact_send row showing address, name, mobile and landline, with larger
 * text and extra vertical padding. The delete button of this shared row layout is hidden, and the
 * send or receive icon is shown according to the activity's contactType.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.ContactsBean;

/**
 * 这是查看联系人的列表adapter
 * ContactListAdapter
 *
 */
class ContactListAdapter extends BaseAdapter{
     final CurrentContactActivity activity;

    ContactListAdapter(CurrentContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.contacts.size();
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
    	ContactsBean contact = activity.contacts.get(position);
    	
            // A fresh row is inflated on every call and convertView is ignored, so rows never
            // carry state from a previous item, at the cost of one inflation per call.
            View view=LayoutInflater.from(activity).inflate(R.layout.lv_item_contact_send, null);
    		TextView addressView = (TextView) view.findViewById(R.id.lxdz);
    		TextView nameView = (TextView) view.findViewById(R.id.lxr);
    		TextView mobileView = (TextView) view.findViewById(R.id.lxsj);
    		TextView landlineView = (TextView) view.findViewById(R.id.lxdh);
    		ImageView sendIcon = (ImageView) view.findViewById(R.id.image_send);
    		ImageView receiveIcon = (ImageView) view.findViewById(R.id.image_res);
    		
    		Button deleteButton = (Button) view.findViewById(R.id.delete_btn);
    		deleteButton.setVisibility(View.GONE);
    		LinearLayout nolist = (LinearLayout) view.findViewById(R.id.nolist);
    		
    			if(view != null){
    				addressView.setText(contact.address);
            		nameView.setText(contact.contactName);
            		mobileView.setText(contact.mobile);
            		landlineView.setText(contact.landline);
            		
            		addressView.setTextSize(18);
                    nameView.setTextSize(18);
                    mobileView.setTextSize(18);
                    landlineView.setTextSize(18);
                    
                  
                   // The padding values are in pixels: 5 on the left and right, 50 on the top and
                   // bottom.
                   nolist.setPadding(5, 50, 5, 50);
                    
                    // A contactType of 1 shows the send icon, and any other value shows the
                    // receive icon. The other icon keeps whatever visibility the layout declares.
                    if(activity.contactType == 1){
        				sendIcon.setVisibility(View.VISIBLE);
        			}else{
        				receiveIcon.setVisibility(View.VISIBLE);
        			}
    				
    			}
    		
    		
    		
        return view;
    }

	
    
    
}
