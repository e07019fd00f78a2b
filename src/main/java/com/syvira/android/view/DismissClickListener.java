/*
 * Title bar listener whose left button dismisses the given car length dialog.
 */
package com.syvira.android.view;

class DismissClickListener extends DefaultBarListener {
	private final CarLengthDialog dialog;

	DismissClickListener(CarLengthDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onLeftClick() {
		dialog.dismiss();
	}
}
