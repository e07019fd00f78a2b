/*
 * Dialog confirm handler that reads the car length typed in the dialog's view and writes it,
 * capped at 30, to the form's length field with a black unit label.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.syvira.android.R;

class NeedAllocationLengthListener implements DialogInterface.OnClickListener {

    NeedAllocationLengthListener(NeedAllocationActivity a, View v) {
        activity = a;
        view = v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText t = (EditText) view.findViewById(R.id.setcarlen);

        // 车长的值
        int cl = 0;
        // 判断值非法
        if ("".equals(t.getText().toString())) {
            cl = 0;
        } else {
            cl = Integer.parseInt(t.getText().toString());

        }

        // 超出最长值，默认为30
        if (cl > 30) {
            activity.carLengthText.setText("30");
        }
        // 否则等于获取值
        else {
            activity.carLengthText.setText(cl + "");
        }
        activity.unitText.setTextColor(Color.BLACK);
        activity.unitText.setText("米");
    }

    final NeedAllocationActivity activity;
    private final View view;
}
