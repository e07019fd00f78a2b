/*
 * Lists the activity's filteredContacts for managing contacts and addresses. Each call inflates a
 * new row. The row is filled, given an icon and wired to a ContactDeleteListener only when the
 * contact's addressType string equals the activity's addressType written as a decimal string.
 */
package com.syvira.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.ContactsBean;

/**
 * 
 * 管理联系人、地址的适配器
 *
 */
class ContactSendAdapter extends BaseAdapter{
    final ContactActivity activity;

    ContactSendAdapter(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.filteredContacts.size();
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
    	ContactsBean contact = activity.filteredContacts.get(position);
    	
            View view=LayoutInflater.from(activity).inflate(R.layout.lv_item_contact_send, null);
    		TextView addressView = (TextView) view.findViewById(R.id.lxdz);
    		TextView nameView = (TextView) view.findViewById(R.id.lxr);
    		TextView mobileView = (TextView) view.findViewById(R.id.lxsj);
    		TextView landlineView = (TextView) view.findViewById(R.id.lxdh);
    		ImageView sendIcon = (ImageView) view.findViewById(R.id.image_send);
    		ImageView receiveIcon = (ImageView) view.findViewById(R.id.image_res);
    		
    		Button deleteButton = (Button) view.findViewById(R.id.delete_btn);
    		// Example: an activity.addressType of 2 is compared as "2", so a contact whose
    		// addressType is "1" is left as an unfilled row with no delete handler. The contact's
    		// addressType must be non-null, or equals throws a NullPointerException.
    		if(contact.addressType.equals(Integer.toString(activity.addressType))){
    			addressView.setText(contact.address);
        		nameView.setText(contact.contactName);
        		mobileView.setText(contact.mobile);
        		landlineView.setText(contact.landline);
        		
        		// An addressType of 1 shows the send icon; any other matching type shows the
        		// receive icon.
        		if(activity.addressType == 1){
        			sendIcon.setVisibility(View.VISIBLE);
        		}else{
        			receiveIcon.setVisibility(View.VISIBLE);
        		}
        		
        		deleteButton.setOnClickListener(new ContactDeleteListener(this, contact, position));
    		}
    		
    		
    		
        return view;
    }
    
    
}
