package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class PublishDestListener implements AddressSelectListener {

	final PublishGoodsActivity activity;

	PublishDestListener(PublishGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String name, String code, String path) {
		// The name argument is stored as destCode, and the code argument is shown on both
		// destButton and destCodeEdit.
		activity.destCode = name;
		activity.destButton.setText(code);
		activity.destCodeEdit.setText(code);
	}
}
