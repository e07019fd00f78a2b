/*
 * Starts payment for the tapped option: the clicked position indexes activity.items, whose PayBean
 * supplies the pay code handed to startPay.
 */
package com.syvira.android.activity;

import android.view.View;
import android.widget.AdapterView;

import com.syvira.android.model.PayBean;

class PayItemClickListener implements AdapterView.OnItemClickListener {

	PayItemClickListener(PayActivity a) {
		activity = a;
	}

	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		PayBean bean = (PayBean) activity.items.get(pos);
		activity.startPay(bean.payCode);
	}

	final PayActivity activity;
}
