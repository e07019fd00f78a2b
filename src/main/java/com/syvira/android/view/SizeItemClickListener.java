/*
 * Reports the tapped car length by name and code, looked up through the dialog's sizeList and
 * codeMap, then dismisses the dialog whether or not a listener is set.
 */
package com.syvira.android.view;

import android.view.View;
import android.widget.AdapterView;

class SizeItemClickListener implements AdapterView.OnItemClickListener {
	private final CarLengthDialog dialog;

	SizeItemClickListener(CarLengthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes sizeList directly because the adapter was built on that same list.
		String key = (String) dialog.sizeList.get(position);
		String code = (String) dialog.codeMap.get(key);
		if (dialog.listener != null) {
			dialog.listener.onSizeSelected(key, code);
		}
		dialog.dismiss();
	}
}
