/*
 * Opens the member screen for the record shown in the publish-record fragment, passing as "lxsj"
 * the fragment's searchKey, which the record handler sets to that record's phone.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.view.View;

import com.syvira.android.activity.MemberActivity;

class PublishRecordDetailClickListener implements View.OnClickListener {
	final RecordHandler parent;
	
	PublishRecordDetailClickListener(RecordHandler p) {
		parent = p;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(parent.fragment.getActivity(), MemberActivity.class);
		intent.putExtra("lxsj", parent.fragment.searchKey);
		parent.fragment.startActivity(intent);
	}
}
