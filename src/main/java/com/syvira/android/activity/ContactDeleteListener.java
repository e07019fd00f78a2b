/*
 * Deletes one contact on click. It sends a delete request with the contact's id and the activity's
 * username, removes the entry at the captured position from filteredContacts, and redraws the
 * list. Only filteredContacts is changed here.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.ContactsBean;

class ContactDeleteListener implements View.OnClickListener {
     final ContactSendAdapter adapter;
    private final ContactsBean contact;
    private final int position;

    ContactDeleteListener(ContactSendAdapter adapter, ContactsBean contact, int position) {
        this.adapter = adapter;
        this.contact = contact;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	adapter.activity.client.send(ApiRequests.deleteContact(contact.id/*联系人id*/, adapter.activity.username));
    	adapter.activity.filteredContacts.remove(position);
    	
    	adapter.activity.adapter.notifyDataSetChanged();
    }
}
