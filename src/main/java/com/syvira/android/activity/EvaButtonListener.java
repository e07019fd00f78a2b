/*
 * Click listener for one evaluation row's two buttons: the first opens the member page with the
 * row's phone, the second opens the evaluation form for the row's goods and record ids.
 */
package com.syvira.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.syvira.android.R;
import com.syvira.android.model.DealRecordBean;

class EvaButtonListener implements View.OnClickListener {
	final EvaListActivity activity;
	DealRecordBean bean;

	public EvaButtonListener(EvaListActivity activity, DealRecordBean bean, Button memberButton, Button evaluateButton) {
		this.activity = activity;
		this.bean = null;
		this.bean = bean;
		// The constructor registers itself on both buttons, so creating the object is enough and
		// no caller needs to keep a reference.
		memberButton.setOnClickListener(this);
		evaluateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.eva_one_b:
				intent.setClass(this.activity, MemberActivity.class);
				intent.putExtra("lxsj", String.valueOf(this.bean.phone));
				this.activity.startActivity(intent);
				break;
			case R.id.eva_two_b:
				intent.putExtra("hyid", String.valueOf(this.bean.goodsId));
				intent.putExtra("id", String.valueOf(this.bean.id));
				intent.setClass(this.activity, EvaluationActivity.class);
				// Started for a result with request code 200, so the list activity receives the
				// form's outcome.
				this.activity.startActivityForResult(intent, 200);
				break;
			default:
		}

	}
}
