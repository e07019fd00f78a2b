/*
 * Address picker callback for the publish screen that stores the chosen code as originCode and
 * shows the name on originButton.
 */
package com.syvira.android.activity;

import com.syvira.android.view.AddressSelectListener;

class PublishOriginListener implements AddressSelectListener {
	final PublishGoodsActivity activity;

	PublishOriginListener(PublishGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressSelected(String code, String name, String topLevelName) {
		activity.originCode = code;
		activity.originButton.setText(name);
	}
}
