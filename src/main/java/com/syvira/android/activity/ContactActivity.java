/*
 * Lists the user's contacts split by address type and opens CommonAddActivity to add or edit one.
 * The full list from result 76 is kept in allContacts. filterContacts copies the entries that
 * match the radio-selected type into filteredContacts, which the adapter and row clicks index.
 * onCreate and onResume both send the list request, so a first start sends it twice, and returning
 * from the edit screen fetches fresh data.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.ContactsBean;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class ContactActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, ResultCallback {

	private ListView listView;
	ApiClient client;
	
	/**
	 * Rows in display order; the row position in onItemClick indexes this list.
	 */
	ArrayList<ContactsBean> filteredContacts;
	private ArrayList allContacts;
	ContactSendAdapter adapter;
	private LoadingDialog loadingDialog;
	private RadioGroup typeGroup;

	private Button addButton;
	String username;

	/**
	 * The radio buttons set this to 1 or 2, and it is passed to the add screen as an int.
	 */
	int addressType = 1; // 发货地址

	/**
	 * Keeps contacts whose addressType string equals addressType as text (2 matches "2"),
	 * inserting at index 0, so matches appear in reverse response order. The adapter is notified
	 * either way; when nothing matches, the no-data state is shown.
	 */
	private void filterContacts() {
		filteredContacts.clear();
		// 联系人数据尚未返回
		if (allContacts == null) {
			return;
		}

		for (int i = 0; i < allContacts.size(); i++) {
			if (((ContactsBean)allContacts.get(i)).addressType.equals(Integer
					.toString(addressType))) {
				filteredContacts.add(0,  (ContactsBean)allContacts.get(i));
			}
		}
		adapter.notifyDataSetChanged();
		if (filteredContacts.size() == 0) {
			loadingDialog.showNoData(View.VISIBLE);
		} else {
			loadingDialog.setContentVisibility(View.GONE);
		}
	}


	@Override
	public void onResult(int cmd, int code, String message, Bundle data) {
		
		switch (cmd) {
		case 76:
			allContacts = data.getParcelableArrayList("data");
			filterContacts();
			break;
		case 1:
			client.send(ApiRequests.contactList(username));
			break;
		case -99:
			switch (code) {
			case -101:
			case -100:
				loadingDialog.showNetworkError(View.VISIBLE);
				break;
			case 0:
				client.send(ApiRequests.contactList(username));
				loadingDialog.showLoading(View.VISIBLE);
				break;
			}

		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.dzlx_fh) {
			addressType = 1;
		} else if (checkedId == R.id.dzlx_sh) {
			addressType = 2;
		}
		// Filters the cached list again without sending a new request.
		filterContacts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_contacts:
			Intent intent = new Intent(ContactActivity.this,
					CommonAddActivity.class);
			Bundle bundle = new Bundle();
			// dzlx goes as an int and id goes as -1, which CommonAddActivity reads as a new entry
			// of this type.
			bundle.putInt("dzlx", addressType);
			bundle.putInt("id", -1);
			intent.putExtras(bundle);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		new TitleBar(this, null);

		client = new ApiClient(this, this);
		username = PreferenceUtils.getPreferences(this).getString("com.syvira.username",
				"");
		client.send(ApiRequests.contactList(username));
		filteredContacts = new ArrayList();
		listView = (ListView) findViewById(R.id.listview);
		loadingDialog = new LoadingDialog(this);

		adapter = new ContactSendAdapter(this);

		addButton = (Button) findViewById(R.id.add_contacts);
		addButton.setOnClickListener(this);
		typeGroup = (RadioGroup) findViewById(R.id.radioGroup);
		typeGroup.setOnCheckedChangeListener(this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Intent intent = new Intent(ContactActivity.this,
				CommonAddActivity.class);

		Bundle bundle = new Bundle();
		String address = filteredContacts.get(position).address;
		String name = filteredContacts.get(position).contactName;
		String phone = filteredContacts.get(position).mobile;
		String landline = filteredContacts.get(position).landline;
		// dzlx goes as a string here, and the edit screen reads it into addressTypeText for the
		// update request.
		String typeText = filteredContacts.get(position).addressType;
		int id = filteredContacts.get(position).id;
		bundle.putString("lxdz", address);
		bundle.putString("lxr", name);
		bundle.putString("lxsj", phone);
		bundle.putString("lxdh", landline);
		bundle.putString("dzlx", typeText);
		// An id other than -1 makes CommonAddActivity fill in the form and send an update.
		bundle.putInt("id", id);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	@Override
	protected void onPause() {
		client.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		client.register();
		// Sent after register on every resume, so each return to this screen asks for the list
		// again.
		client.send(ApiRequests.contactList(username));
		super.onResume();
	}

}
