/*
 * Handles the positive button of the car length dialog. It reads the whole-number length typed in
 * the dialog, caps it at 30, writes it to the activity's length field and shows the unit label in
 * black.
 */
package com.syvira.android.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.syvira.android.R;

class AllocationCarLengthListener implements DialogInterface.OnClickListener {
	AllocationCarLengthListener(AllocationActivity activity, View dialogView){
		this.activity=activity;
		this.dialogView=dialogView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText lengthEdit = (EditText) dialogView
				.findViewById(R.id.setcarlen);
		int length = 0;
		// An empty field counts as 0. Any other text goes to Integer.parseInt, so input such as
		// "12.5" throws NumberFormatException.
		if ("".equals(lengthEdit.getText().toString())) {
			length = 0;
		} else {
			length = Integer.parseInt(lengthEdit.getText().toString());
		}
		// 限制车长不得大于30米
		if (length > 30)
			activity.carLengthView.setText("30");
		else
			activity.carLengthView.setText(length + "");
		activity.unitView.setTextColor(Color.BLACK);
		activity.unitView.setText("米");
	}

	private final View dialogView;
	
	final AllocationActivity activity;
}
