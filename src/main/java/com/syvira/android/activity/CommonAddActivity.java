/*
 * Creates or edits one contact address. onCreate reads the extras: an id of -1 means a new entry
 * and the form starts empty, while any other id fills the form from the passed strings. Pressing
 * save checks the address, the name and an 11-character mobile, builds a parameter map, and sends
 * an add or update request. Result 78 or 88 requests the contact list again, shows the server
 * message and closes the screen.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class CommonAddActivity extends Activity implements View.OnClickListener,
		ResultCallback {

	private EditText addressEdit;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText landlineEdit;
	private Button saveButton;
	private String username;
	private ApiClient client;
	private LoadingDialog loadingDialog;

	private String address;
	private String contactName;
	private String mobile;
	private String landline;
	/**
	 * This is read from the same "dzlx" key as addressType, and only the update path sends it.
	 */
	private String addressTypeText;
	private int addressId;//新增为-1，修改为该联系人在数据库中的id
	private int addressType = 1;// 发货1 收货2

	@Override
	public void onResult(int cmd, int code, String message, Bundle data) {
		
		Log.v("TAG", "onMessage");
		Log.v("TAG", "cmd:" + cmd);

		switch (cmd) {

		// Both the add result (78) and the update result (88) request the contact list again
		// before finishing.
		case 78:
			client.send(ApiRequests.contactList(username));
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			finish();
			break;
		case 88:
			client.send(ApiRequests.contactList(username));
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			finish();
			break;
		case -99:
			switch (code) {
			case -101:
			case -100:
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			// Unlike the list screens, code 0 here only shows loading and resends nothing.
			case 0:
				loadingDialog.showLoading(View.VISIBLE);
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		Log.v("TAG", "onclick");
		switch (v.getId()) {
		case R.id.save:
			Map params = new HashMap();
			address = addressEdit.getText().toString();
			// Each failed check shows a toast and breaks out of the switch, so no request is sent.
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(getApplicationContext(), "请输入联系地址",
						Toast.LENGTH_LONG).show();
				break;
			}
			contactName = nameEdit.getText().toString();
			if (TextUtils.isEmpty(contactName)) {
				Toast.makeText(getApplicationContext(), "请输入联系姓名",
						Toast.LENGTH_LONG).show();
				break;
			}
			mobile = phoneEdit.getText().toString();
			landline = landlineEdit.getText().toString();
			// Only the length is checked, so any 11 characters pass and 10 fail. The landline is
			// not checked.
			if (mobile.length() != 11) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
						Toast.LENGTH_LONG).show();
				break;
			}
			Log.v("TAG", "check" + addressType);

			params.put("sjhm", username);
			params.put("lxdz", address);
			params.put("lxr", contactName);
			params.put("lxsj", mobile);
			params.put("lxdh", landline);
			// New entries send the numeric type as text ("1" or "2"). Edits send the id and the
			// type string they were given.
			if(addressId == -1){
				params.put("dzlx", addressType + "");
				client.send(ApiRequests.addContact(params));
			} else{
				params.put("id", addressId + "");
				params.put("dzlx", addressTypeText);
				client.send(ApiRequests.updateContact(params));
			}
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_address);
		new TitleBar(this, null);
		client = new ApiClient(this, this);
		loadingDialog = new LoadingDialog(this);
		username = PreferenceUtils.getPreferences(this).getString("com.syvira.username",
				"");
		addressEdit = (EditText) this.findViewById(R.id.lxdz);
		nameEdit = (EditText) this.findViewById(R.id.lxr);
		phoneEdit = (EditText) this.findViewById(R.id.lxsj);
		landlineEdit = (EditText) this.findViewById(R.id.lxdh);
		saveButton = (Button) this.findViewById(R.id.save);
		
		Bundle bundle = this.getIntent().getExtras();

		/* 获取Bundle中的数据，注意类型和key */
		addressType = bundle.getInt("dzlx");
		addressId = bundle.getInt("id");
		address = bundle.getString("lxdz");
		contactName = bundle.getString("lxr");
		mobile = bundle.getString("lxsj");
		landline = bundle.getString("lxdh");
		addressTypeText = bundle.getString("dzlx");
		
		// The form is filled only for edits, so a new entry starts with empty fields.
		if(addressId != -1){
			addressEdit.setText(address);
			nameEdit.setText(contactName);
			phoneEdit.setText(mobile);
			landlineEdit.setText(landline);
		}
		
		saveButton.setOnClickListener(this);

	}

	@Override
	protected void onPause() {
		client.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		client.register();
		super.onResume();
	}

}
