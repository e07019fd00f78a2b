/*
 * Drives the account screen. On creation it sends an account-info request through an ApiClient,
 * and answers come back through onResult, keyed by a command number. A command 29 result fills the
 * status texts and the record list. A -99 result with code 0 asks for the info again, while codes
 * -100 and -101 show a network error. The client is registered in onResume and unregistered in
 * onPause, so results only reach onResult while the screen is in the foreground.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.AccountBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class AccountActivity extends Activity implements ResultCallback{
	private LoadingDialog loadingView;
	private Button alipayButton;
	private TextView stateText;
	private TextView validityText;
	private TextView abnormalText;
	private AccountAdapter adapter;
	/**
	 * Raw list of account records. It is cleared and refilled from each command 29 result before
	 * the adapter is notified.
	 */
	ArrayList items;
	private ListView accountList;
	private ApiClient broadcaster;

	@Override
	public void onResult(int cmd, int code, String message, Bundle bundle) {
		switch(cmd){
		case -99:
			switch(code){
			case -100:
			case -101:
				loadingView.showNetworkError(View.VISIBLE);
				break;
			case 0:
				loadingView.showLoading(View.VISIBLE);
				broadcaster.send(ApiRequests.getAccountInfo());
				break;
			}
			break;
		case 29:
			AccountBean account = bundle.getParcelable("data");
			// parseRecords runs before records is read, so the list is refilled with the parsed
			// entries.
			account.parseRecords();
			items.clear();
			items.addAll(account.records);
			stateText.setText("您的账户状态：" + account.status);
			validityText.setText(""+ account.validity + "");
			abnormalText.setText(""+ account.abnormal);

			// Notifying only after items is refilled keeps the list from redrawing a half-updated
			// record set.
			adapter.notifyDataSetChanged();
			loadingView.setContentVisibility(View.GONE);
			break;

		case 60:
			// A successful command 60 shows the server's message and requests the account info
			// again, so the status and records reflect the change.
			if (code == 0) {
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				broadcaster.send(ApiRequests.getAccountInfo());
			}

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		new TitleBar(this, null);
		broadcaster = new ApiClient(this, this);
		broadcaster.send(ApiRequests.getAccountInfo());
		items = new ArrayList();
		adapter = new AccountAdapter(this);
		accountList = (ListView) findViewById(R.id.account_lv);
		stateText = (TextView) findViewById(R.id.account_state_tv);
		validityText = (TextView) findViewById(R.id.account_yxq_tv);
		abnormalText = (TextView) findViewById(R.id.account_zhyc_tv);
		accountList.setAdapter(adapter);
		loadingView = new LoadingDialog(this);
		alipayButton = (Button) findViewById(R.id.btn_alipay);
		alipayButton.setOnClickListener(new AccountPayListener(this));
	}

	@Override
	protected void onPause() {
		// After this, results broadcast while the screen is paused are not delivered to onResult.
		broadcaster.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		broadcaster.register();
		super.onResume();
	}
}
