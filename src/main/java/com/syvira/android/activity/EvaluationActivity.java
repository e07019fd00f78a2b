/*
 * Form for rating and commenting on an item whose ids come from the intent; the submit button's
 * click is handled by an EvaSubmitListener built with this activity. A reply with code 46 shows
 * the server message, sets result 201, and closes the form; a -99 reply shows the message only
 * when the result is -100.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.TitleBar;

public class EvaluationActivity extends Activity implements ResultCallback {

	ApiClient apiClient;
	EditText commentEdit;
	RatingBar ratingBar;
	String goodsId, extraId;

	@Override
	public void onResult(int requestCode, int result, String msg, Bundle data) {
		switch (requestCode) {
		case -99:
			if (result == -100) {
				Toast.makeText(EvaluationActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 46:
			Toast.makeText(EvaluationActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			// The value 201 is what EvaListActivity.onActivityResult checks before reloading its
			// list.
			setResult(201);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		new TitleBar(this, null);

		apiClient = new ApiClient(this, this);

		Intent intent = getIntent();
		goodsId = intent.getStringExtra("hyid");
		extraId = intent.getStringExtra("");

		commentEdit = (EditText) findViewById(R.id.evaluation_sm_et);
		ratingBar = (RatingBar) findViewById(R.id.evaluation_pj_rb);
		findViewById(R.id.evaluation_submit_b).setOnClickListener(
				new EvaSubmitListener(this));
	}

	@Override
	protected void onPause() {
		// Paired with register in onResume, so replies are delivered only while the form is in the
		// foreground.
		apiClient.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		apiClient.register();
		super.onResume();
	}

}
