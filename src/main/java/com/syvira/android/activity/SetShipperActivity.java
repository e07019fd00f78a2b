/*
 * Edits the shipper's name, mobile, phone and address and returns them to the caller as a result.
 * When launched with content 11, the fields are pre-filled from the mfh keys. Tapping the contact
 * image opens CurrentContactActivity, whose reply fills the same four fields. Commit checks the
 * input before returning it with result code 1.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.view.TitleBar;

/**
 * 发货人信息
 */
public class SetShipperActivity extends Activity implements View.OnClickListener {

	private EditText nameEt, addressEt, phoneEt, telEt;
	private Button commitButton;
	private ImageView contactImage;

	private void initViews() {

		nameEt = (EditText) findViewById(R.id.send_goods_name);
		phoneEt = (EditText) findViewById(R.id.send_goods_phone);
		telEt = (EditText) findViewById(R.id.send_goods_dh);
		addressEt = (EditText) findViewById(R.id.send_goods_address);
		commitButton = (Button) findViewById(R.id.send_publish_commit);
		contactImage = (ImageView) findViewById(R.id.commonimg);
		// Extras must be present, because content decides whether the saved shipper is loaded for
		// editing.
		Bundle mybundle = getIntent().getExtras();
		int content = mybundle.getInt("content");
		// 获取修改的发货人信息
		if (content == 11) {
			nameEt.setText(mybundle.getString("mfhr"));
			phoneEt.setText(mybundle.getString("mfhsj"));
			telEt.setText(mybundle.getString("mfhdh"));
			addressEt.setText(mybundle.getString("mfhdz"));
		}
		contactImage.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked; 100 carries a chosen contact under the mlx keys.
		switch (resultCode) {
		case 100: {
			Bundle bundle = data.getExtras();
			String name = bundle.getString("mlxr");
			String phone = bundle.getString("mlxsj");
			String tel = bundle.getString("mlxdh");
			String address = bundle.getString("mlxdz");
			nameEt.setText(name);
			addressEt.setText(address);
			phoneEt.setText(phone);
			telEt.setText(tel);
			break;
		}
		default:
			break;
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent contactIntent;
		switch (v.getId()) {
		case R.id.commonimg:
			contactIntent = new Intent(this, CurrentContactActivity.class);
			// Here com and the request code are both 1, while the consignee screen uses 2 for
			// both.
			contactIntent.putExtra("com", 1);
			startActivityForResult(contactIntent, 1);
			break;
		case R.id.send_publish_commit:
			String name, phone, tel, address;
			name = nameEt.getText().toString();
			phone = phoneEt.getText().toString();
			tel = telEt.getText().toString();
			address = addressEt.getText().toString();
			// Checking stops at the first failure: a blank name, a mobile that is not exactly 11
			// characters, or a blank address. The landline may be left empty.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(), "请输入发货人姓名",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (phone.length() != 11) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(getApplicationContext(), "请输入发货人联系地址",
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("mfhr", name);
			bundle.putString("mfhsj", phone);
			bundle.putString("mfhdh", tel);
			bundle.putString("mfhdz", address);
			// 传递修改的发货信息
			intent.putExtras(bundle);
			// The caller reads back result code 1 and the mfh keys; the screen closes right after.
			setResult(1, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_goods_info);
		new TitleBar(this, new ShipperTitleListener(this));

		initViews();
	}
}
