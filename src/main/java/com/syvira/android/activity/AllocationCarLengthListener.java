package com.syvira.android.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.syvira.android.R;

class AllocationCarLengthListener implements DialogInterface.OnClickListener {
	AllocationCarLengthListener(AllocationActivity activity, View v){
		this.activity=activity;
		dialogView=v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText j_edit = (EditText) dialogView
				.findViewById(R.id.setcarlen);
		int j = 0;
		// An empty field counts as length 0. Non-numeric text makes parseInt throw
		// NumberFormatException.
		if ("".equals(j_edit.getText().toString())) {
			j = 0;
		} else {
			j = Integer.parseInt(j_edit.getText().toString());
		}
		// 限制车长不得大于30米
		if (j > 30)
			activity.carLengthView.setText("30");
		else
			activity.carLengthView.setText(j + "");
		// The unit label is reset to black "米" whenever a length is confirmed.
		activity.unitView.setTextColor(Color.BLACK);
		activity.unitView.setText("米");
	}

	private final View dialogView;
	
	final AllocationActivity activity;
}
