/*
 * Routes the three buttons of a RecordAdapter row to actions on one PubRecordBean: opening driver
 * assignment, opening goods publishing, or sending a cancel request.
 */
package com.syvira.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syvira.android.R;
import com.syvira.android.activity.AssignDriverActivity;
import com.syvira.android.activity.PublishGoodsActivity;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.model.PubRecordBean;

class PubRecordClickListener implements View.OnClickListener {
    RecordAdapter adapter;
    private PubRecordBean record;

    /**
     * Registers itself on all three buttons at construction and replaces any listener from an
     * earlier bind of a recycled row, so taps always act on the record passed here.
     */
    public PubRecordClickListener(RecordAdapter adapter, Button assignButton, Button publishButton, Button cancelButton, PubRecordBean record) {
        this.adapter = adapter;
        this.record = record;
        assignButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_b:
                Intent intent = new Intent();
                intent.setClass(adapter.context, AssignDriverActivity.class);
                // AssignDriverActivity receives the record's memberId under "hyid" and memberDesc
                // under "hyms".
                intent.putExtra("hyid", record.memberId);
                intent.putExtra("hyms",record.memberDesc);
                adapter.context.startActivity(intent);
                break;
            case R.id.two_b:
                Intent intent1 = new Intent();
                intent1.setClass(adapter.context, PublishGoodsActivity.class);
                // PublishGoodsActivity receives memberId, converted to a String, under the
                // upper-case key "HYID".
                intent1.putExtra("HYID",record.memberId+"");
                adapter.context.startActivity(intent1);
                break;
            case R.id.three_b:
                adapter.listener.send(ApiRequests.cancelRecord(record.memberId+""));
                break;
            default:
                break;
        }
    }
}
