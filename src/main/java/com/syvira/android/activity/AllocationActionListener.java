/*
 * Handles the two buttons of the allocation screen's title bar. The left button returns result
 * code 99 and closes the screen. The right button first asks the activity to validate the form,
 * then packs the vehicle requirements, times, sender details and receiver contacts into a Bundle
 * and starts DetermineFeeActivity for a result with request code 500.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syvira.android.view.DefaultBarListener;

import java.util.ArrayList;

class AllocationActionListener extends DefaultBarListener {

	AllocationActionListener(AllocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.setResult(99);
		activity.finish();
	}

	@Override
	public void onRightClick() {

		// When validation fails nothing is packed and no screen opens, so the user stays on the
		// form.
		if (activity.validateInput()) {
			activity.carIntent = new Intent(activity,
					DetermineFeeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("activity", 2);// 设置标值用以辨识当前哪个Activity
			bundle.putString("mZDCL", activity.carTypeView.getText().toString());// 单车车型
			bundle.putString("mcarlen", activity.carLengthView.getText()
					.toString()); // 单车要求车长
			bundle.putString("mDate", activity.dateView.getText().toString()); // 情况发货时间
			bundle.putString("mYjfhsj", activity.sendTimeView.getText()
					.toString());// 要求发货时间
			bundle.putString("mSend_fhr", activity.senderView.getText()
					.toString()); // 发货人 委托方
			bundle.putString("mSend_fhdz", activity.addressView.getText()
					.toString()); // 发货人地址
			bundle.putString("mSend_fhlxsj", activity.senderPhoneView.getText()
					.toString()); // 发货人联系电话
			bundle.putString("mSend_fhlxdh", activity.senderMobileView.getText()
					.toString()); // 发货人联系手机
			// The raw cast needs contacts to be an ArrayList at runtime, otherwise a
			// ClassCastException is thrown here.
			bundle.putParcelableArrayList("list", (ArrayList) activity.contacts);// 收货人信息
			activity.carIntent.putExtras(bundle);
			activity.startActivityForResult(activity.carIntent, 500);
		}
	}

	final AllocationActivity activity;
}
