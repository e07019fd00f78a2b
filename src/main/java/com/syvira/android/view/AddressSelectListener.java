package com.syvira.android.view;

/**
 * 地址选择监听
 */

public interface AddressSelectListener {
	/**
	 * districtCode 选中项代码；districtName 选中项名称；cityName 最上层省份名称
	 */
	void onAddressSelected(String districtCode, String districtName,
			String cityName);
}
