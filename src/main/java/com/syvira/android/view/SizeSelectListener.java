package com.syvira.android.view;

/**
 * @Description:车长选择监听
 */

public interface SizeSelectListener {
	/**
	 * sizeName 车长名称;sizeCode 车长代号；
	 * */
	void onSizeSelected(String sizeName, String sizeCode);

}
