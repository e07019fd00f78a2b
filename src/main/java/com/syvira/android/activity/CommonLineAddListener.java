/*
 * Starts SetLineActivity with startActivityForResult and request code 100. The result is delivered
 * back to the activity tagged with that code.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;

class CommonLineAddListener implements View.OnClickListener {
     final CommonLineActivity activity;

    CommonLineAddListener(CommonLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	Intent i = new Intent();
    	i.setClass(activity, SetLineActivity.class);
		activity.startActivityForResult(i,100);
    }
}
