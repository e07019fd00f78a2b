/*
 * Title-bar callbacks for the common-line screen. The left button sets result code 99 and closes
 * the activity, and the right button asks the activity to reload its lines.
 */
package com.syvira.android.activity;

import com.syvira.android.view.DefaultBarListener;

class CommonLineCallback extends DefaultBarListener {
    final CommonLineActivity activity;

    CommonLineCallback(CommonLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.setResult(99);
        activity.finish();
        
    }

    @Override
    public void onRightClick() {
        activity.requestLines();
        
    }
}
