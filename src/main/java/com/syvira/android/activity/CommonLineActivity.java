/*
 * Keeps a list of common lines in step with the server. onCreate requests the list, and onResult
 * refills lines from result 13. The title bar, the add button and the delete dialog's setup
 * involve separate listener classes that are given this activity.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.UsedLineBean;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists common lines: the "data" of result 13 fills the list, while 27, 35, 36, -99 with code 0,
 * and a return from request 100 all fetch the list again.
 */
public class CommonLineActivity extends Activity implements ResultCallback {

	ApiClient client;
	private ListView lineListView;

	ArrayList<UsedLineBean> lines;

	private BaseAdapter adapter;

	AlertDialog.Builder deleteDialog;

	/**
	 * Sends a line search with "000000" as both sfd and mdd.
	 */
	final void requestLines() {
		Map params = new HashMap();
		params.put("sfd", "000000");
		params.put("mdd", "000000");
		client.send(ApiRequests.searchLines(params));
	}

	@Override
	public void onResult(int cmd, int code, String message, Bundle data) {
		
		ArrayList newLines;
		switch (cmd) {

		case 13:
			newLines = data.getParcelableArrayList("data");
			// Clearing and then calling addAll replaces the contents in place, so the lines object
			// itself is kept.
			lines.clear();
			lines.addAll(newLines);
			adapter.notifyDataSetChanged();
			break;
		case 27:
		case 35:
		case 36:
			client.send(ApiRequests.commonLineList());
			break;
		// Only code 0 is handled, so network error codes leave the screen as it is.
		case -99:
			switch (code) {
			case 0:
				client.send(ApiRequests.commonLineList());
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Refetches for request code 100 whatever the result code is, including a cancelled
		// return.
		if (requestCode == 100) {
			client.send(ApiRequests.commonLineList());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commonline);
		new TitleBar(this, new CommonLineCallback(this));

		lines = new ArrayList();
		client = new ApiClient(this, this);
		adapter = new CommonLineAdapter(this);
		lineListView = (ListView) this.findViewById(R.id.cl_listview);
		lineListView.setAdapter(adapter);
		client.send(ApiRequests.commonLineList());
		this.findViewById(R.id.cl_submit_b).setOnClickListener(
				new CommonLineAddListener(this));

		deleteDialog = new AlertDialog.Builder(this);
		deleteDialog.setTitle("删除路线");
		deleteDialog.setMessage("你确定要删除么？");
	}

	@Override
	protected void onPause() {
		// Here super.onPause runs before unregister, while onResume registers before calling
		// super.
		super.onPause();
		client.unregister();
	}

	@Override
	protected void onResume() {
		client.register();
		super.onResume();
	}
}
