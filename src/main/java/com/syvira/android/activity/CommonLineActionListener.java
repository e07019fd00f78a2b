/*
 * Handles both buttons of one common-line row. On any click it fills params with the line's origin
 * and destination ids. It then either opens the activity's shared delete dialog or sends a listen
 * or cancel-listen request, depending on listenStatus. The dialog's confirm listener later reads
 * this same params map, so params has to be filled before the dialog is shown.
 */
package com.syvira.android.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.syvira.android.R;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.UsedLineBean;

import java.util.HashMap;
import java.util.Map;

class CommonLineActionListener implements View.OnClickListener {
     final CommonLineActivity activity;
    UsedLineBean line;
    Map params;
    AlertDialog dialog;

    /**
     * The constructor registers this object on both buttons, so creating it is enough to wire a
     * row.
     */
    public CommonLineActionListener(CommonLineActivity activity, UsedLineBean line, Button mainBtn, Button deleteBtn) {
        this.activity = activity;
        params = new HashMap();        
        this.line = line;
        
        mainBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        params.put("sfd", line.originId);
        params.put("mdd", line.destinationId);
        
    	switch (v.getId()) {
        case R.id.cl_delete_b:
        	activity.deleteDialog.setNegativeButton("确定", new CommonLineDeleteConfirmListener(this));
        	activity.deleteDialog.setPositiveButton("取消", new CommonLineCancelListener(this));
            dialog = activity.deleteDialog.show();
            break;
        case R.id.cl_b:
        	if("0".equals(line.listenStatus)){//开启收听0未收听  1已收听
        		activity.client.send(ApiRequests.listenLine(params));
        	} else{//取消收听
        		activity.client.send(ApiRequests.cancelListenLine(params));
        	}
        	
            break;
        }
        
    }


}
