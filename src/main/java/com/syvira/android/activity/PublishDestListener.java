package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class PublishDestListener implements AddressSelectListener {

	final PublishGoodsActivity activity;

	PublishDestListener(PublishGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		// The code argument is stored as destCode, and the name argument is shown on both
		// destButton and destCodeEdit.
		activity.destCode = code;
		activity.destButton.setText(name);
		activity.destCodeEdit.setText(name);
	}
}
