/*
 * Edits one consignee-and-goods entry and returns it to the calling screen as a result. initViews
 * reads the launch extras. When content is 11, it pre-fills every field and both radio groups from
 * the m-prefixed keys. A contact picker started from the image can overwrite the four contact
 * fields. Radio changes are copied into zxType and payType. On commit the fields are checked in
 * order and returned with result code 2, along with the Item index received at launch.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SetLinkmanActivity extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private EditText nameEt;
	private EditText phoneEt;
	private EditText telEt;
	private EditText addressEt;
	private EditText goodsNameEt;
	private EditText weightEt;
	private Spinner unitSpinner;
	private ArrayAdapter unitAdapter;
	private Button commitButton;
	private RadioGroup zxRadioGroup, payRadioGroup;
	private ImageView contactImage;
	private RadioButton zxRadio, bzxRadio, dhfkRadio, wsyfRadio;
	public List contacts;
	/**
	 * Copied from the Item extra and sent back unchanged, so the caller can tell which entry was
	 * edited.
	 */
	private int itemIndex;
	/**
	 * Copies of the two radio groups, changed only in onCheckedChanged; each keeps its default
	 * until a button in its group becomes checked.
	 */
	private String zxType = "2", payType = "1";

	private void initViews() {

		nameEt = (EditText) findViewById(R.id.publish_shrxm_et);
		phoneEt = (EditText) findViewById(R.id.publish_shrsj_et);
		telEt = (EditText) findViewById(R.id.publish_shrdh_et);
		addressEt = (EditText) findViewById(R.id.publish_shrdz_et);
		goodsNameEt = (EditText) findViewById(R.id.publish_hwmc_et);
		weightEt = (EditText) findViewById(R.id.publish_zl_et);
		unitSpinner = (Spinner) findViewById(R.id.publish_unit_sp);
		zxRadioGroup = (RadioGroup) findViewById(R.id.zxGroup);
		payRadioGroup = (RadioGroup) findViewById(R.id.payGroup);
		zxRadio = (RadioButton) findViewById(R.id.radiozx);
		bzxRadio = (RadioButton) findViewById(R.id.radiobzx);
		dhfkRadio = (RadioButton) findViewById(R.id.dhfk);
		wsyfRadio = (RadioButton) findViewById(R.id.wsyf);
		contactImage = (ImageView) findViewById(R.id.commonimg);
		// The listeners are attached before the pre-fill below, so the setChecked calls there also
		// update zxType and payType.
		zxRadioGroup.setOnCheckedChangeListener(this);
		payRadioGroup.setOnCheckedChangeListener(this);
		contactImage.setOnClickListener(this);
		unitAdapter = ArrayAdapter.createFromResource(this,
				R.array.good_unit, android.R.layout.simple_spinner_item);
		this.unitAdapter.setDropDownViewResource(R.layout.textview);
		unitSpinner.setAdapter(unitAdapter);
		commitButton = (Button) findViewById(R.id.rec_publish_commit);
		// The launch Intent must carry extras, because content and Item are read from them on
		// every start.
		Bundle mybundle = getIntent().getExtras();
		int content = mybundle.getInt("content");
		itemIndex = mybundle.getInt("Item");
		// 获取修改的收货人信息
		if (content == 11) {
			nameEt.setText(mybundle.getString("mshrxm"));
			phoneEt.setText(mybundle.getString("mshrsj"));
			telEt.setText(mybundle.getString("mshrdh"));
			addressEt.setText(mybundle.getString("mshrdz"));
			goodsNameEt.setText(mybundle.getString("mhwmc"));
			// The weight arrives as a double and is shown through string concatenation, so 12.5
			// becomes "12.5" and 12 becomes "12.0".
			weightEt.setText(mybundle.getDouble("mzl") + "");
			// The spinner position is found by looking up the stored unit text in the adapter
			// built from the good_unit array.
			unitSpinner.setSelection(unitAdapter.getPosition(mybundle.getString("munit")));
			// Any value other than "1" checks the second button of each group.
			if (mybundle.getString("msfzx").equals("1")) {
				zxRadio.setChecked(true);
			} else {
				bzxRadio.setChecked(true);
			}
			if (mybundle.getString("mfkfs").equals("1")) {
				dhfkRadio.setChecked(true);
			} else {
				wsyfRadio.setChecked(true);
			}
		}
		contacts = new ArrayList();
		commitButton.setOnClickListener(this);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked: 100 means the contact picker returned a contact, whose
		// four values replace the name, address, mobile and phone fields.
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.zxGroup:
			switch (checkedId) {
			case R.id.radiozx:
				zxType = "1";
				break;
			case R.id.radiobzx:
				zxType = "2";
				break;
			}
			break;
		case R.id.payGroup:
			switch (checkedId) {
			case R.id.dhfk:
				payType = "1";
				break;
			case R.id.wsyf:
				payType = "2";
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commonimg:
			Intent contactIntent = new Intent(this, CurrentContactActivity.class);
			// Started with com=2 and request code 2; the reply is handled in onActivityResult.
			contactIntent.putExtra("com", 2);
			startActivityForResult(contactIntent, 2);
			break;
		case R.id.rec_publish_commit:
			String name, phone, tel, address, gname, gweight, unit;
			name = nameEt.getText().toString();
			phone = phoneEt.getText().toString();
			tel = telEt.getText().toString();
			address = addressEt.getText().toString();
			gname = goodsNameEt.getText().toString();
			gweight = weightEt.getText().toString();
			unit = unitSpinner.getSelectedItem().toString();
			// The checks run in order and stop at the first failure: name, a mobile of exactly 11
			// characters, address, goods name, then weight. The landline field is not checked.
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(getApplicationContext(), "请输入收货人人姓名",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (phone.length() != 11) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(address)) {
				Toast.makeText(getApplicationContext(), "请输入收货人联系地址",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(gname)) {
				Toast.makeText(getApplicationContext(), "请输入物品名称",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(gweight)) {
				Toast.makeText(getApplicationContext(), "请输入物品重量",
						Toast.LENGTH_LONG).show();
				return;
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("mshrxm", name);
			bundle.putString("mshrsj", phone);
			bundle.putString("mshrdh", tel);
			bundle.putString("mshrdz", address);
			bundle.putInt("Item", itemIndex);
			bundle.putString("mhwmc", gname);
			// The weight goes back as the raw field text under mzl, while at launch it arrives as
			// a double.
			bundle.putString("mzl", gweight);
			bundle.putString("munit", unit);
			bundle.putString("msfzx", zxType);
			bundle.putString("mfkfs", payType);
			// 传递修改的货物信息
			intent.putExtras(bundle);
			// The caller receives result code 2 with this bundle, and the screen then closes.
			setResult(2, intent);
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gather_goods_info);
		new TitleBar(this, null);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
