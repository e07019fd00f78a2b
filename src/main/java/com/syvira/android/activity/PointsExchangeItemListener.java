/*
 * Asks for confirmation before a points exchange: each tap on a row builds and shows a new dialog
 * whose confirm button carries that row's position and whose cancel button only dismisses.
 */
package com.syvira.android.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class PointsExchangeItemListener implements AdapterView.OnItemClickListener {
    PointsExchangeItemListener(PointsChangeActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示：");
        builder.setMessage("是否确定兑换积分？");
        builder.setNegativeButton("取消", new PointsExchangeCancelListener(this));
        // The position is fixed per dialog, so each tap acts on its own row.
        builder.setPositiveButton("确定", new PointsExchangeConfirmListener(this, position));
        builder.create().show();
    }

    final PointsChangeActivity activity;
}
