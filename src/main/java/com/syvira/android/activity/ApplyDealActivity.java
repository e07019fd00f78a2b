/*
 * Form for applying for a deal, with an info fee, freight, a collection fee and a note. Submission
 * is handled by ApplyDealSubmitListener, which receives this activity. A command 42 result toasts
 * the server's message and closes the form, while -99 with code -100 only toasts. Results are only
 * received between onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.TitleBar;

public class ApplyDealActivity extends Activity implements ResultCallback{
	EditText infoFeeEdit;
	EditText freightEdit;
	EditText collectionFeeEdit;
	EditText noteEdit;
	/**
	 * Taken from the launching intent's "hyid" extra, and null when that extra is absent.
	 */
	String hyId;
	String phone;
	ApiClient broadcaster;

	@Override
	public void onResult(int cmd, int code, String message, Bundle bundle) {
		switch(cmd){
		case -99:
			if (code == -100)
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			break;
		case 42:
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applydeal);
		new TitleBar(this, null);
		broadcaster = new ApiClient(this, this);
		infoFeeEdit = (EditText) findViewById(R.id.apply_xxf_et);
		freightEdit = (EditText) findViewById(R.id.apply_yf_et);
		collectionFeeEdit = (EditText) findViewById(R.id.apply_dsf_et);
		noteEdit = (EditText) findViewById(R.id.apply_sm_et);
		// Both identifiers are read once at creation, before the submit listener can use them.
		hyId = getIntent().getStringExtra("hyid");
		phone = getIntent().getStringExtra("");
		findViewById(R.id.apply_submit_b).setOnClickListener(new ApplyDealSubmitListener(this));
	}

	@Override
	protected void onPause() {
		// Unregistering here means a command 42 reply arriving while paused does not close the
		// form.
		broadcaster.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		broadcaster.register();
		super.onResume();
	}
}
