/*
 * Submit listener for the evaluation form: reads the comment text and star rating, packs them with
 * the goods and record ids into a parameter map and sends an evaluate request.
 */
package com.syvira.android.activity;

import android.view.View;

import com.syvira.android.api.ApiRequests;

import java.util.HashMap;

class EvaSubmitListener implements View.OnClickListener {
	final EvaluationActivity activity;

	EvaSubmitListener(EvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(View view) {
		String comment = this.activity.commentEdit.getText().toString();
		// The float rating becomes text, e.g. 3.5 stars gives "3.5" and 4 stars gives "4.0".
		String rating = "" + this.activity.ratingBar.getRating();
		HashMap params = new HashMap();
		params.put("hyid", this.activity.goodsId);
		params.put("id", this.activity.extraId);
		params.put("pjsm", comment);
		params.put("pjdj", rating);
		this.activity.apiClient.send(ApiRequests.evaluate(params));
	}
}
