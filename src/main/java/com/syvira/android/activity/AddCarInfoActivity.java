/*
 * Collects a vehicle's details in a form and sends them as a map through ApiClient.sendMap. The
 * start point and destination are chosen in a CityPicker; the static pickerMode is set to 1 or 2
 * before it opens, and a different listener class is attached for each. The vehicle type comes
 * from a multi-choice dialog whose listeners get this activity. submit checks the fields in a
 * fixed order and stops at the first failure with a toast. A command 68 result shows the server's
 * message and closes the form.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.PersonBean;
import com.syvira.android.utils.StringUtils;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCarInfoActivity extends Activity implements OnClickListener, ResultCallback{
	@SuppressWarnings("rawtypes")
	ArrayList phoneList;
	private EditText plateEdit;
	private EditText lengthEdit;
	Button startPointButton;
	Button destinationButton;
	Button carTypeButton;
	private EditText widthEdit;
	private EditText loadEdit;
	private Spinner phoneSpinner;
	private EditText remarkEdit;
	private Button commitButton;
	private LoadingDialog loadingView;

	private Spinner unitSpinner;
	private ArrayAdapter unitAdapter;
	private ArrayAdapter phoneAdapter;
	private CityPicker picker;
	private ApiClient broadcaster;
	/**
	 * Set to 1 before picking the start point and 2 before picking the destination. Being static,
	 * it is shared by every instance of this activity.
	 */
	public static int pickerMode;
	/**
	 * submit refuses to send while either place is empty by StringUtils.isEmpty.
	 */
	String startPoint = "";
	String destination = null;
	private String selectedPlace = null;
	/**
	 * Recreated each time the vehicle-type dialog opens, so a new dialog starts from an empty
	 * builder.
	 */
	StringBuilder chosenItems;

	@SuppressWarnings("unchecked")
	private void initViews(){
		startPointButton = (Button) findViewById(R.id.addcar_sfd_b);
		startPointButton.setOnClickListener(this);
		destinationButton = (Button) findViewById(R.id.addcar_mdd_b);
		destinationButton.setOnClickListener(this);
		plateEdit = (EditText) findViewById(R.id.addcar_cphm_et);
		lengthEdit = (EditText) findViewById(R.id.addcar_cc_b);
		carTypeButton = (Button) findViewById(R.id.addcar_cx_btn);
		carTypeButton.setOnClickListener(this);
		widthEdit = (EditText) findViewById(R.id.addcar_ck_et);
		loadEdit = (EditText) findViewById(R.id.addcar_zz_et);
		phoneSpinner = (Spinner) findViewById(R.id.addcar_lxdh_sp);
		remarkEdit = (EditText) findViewById(R.id.addcar_bz_et);
		commitButton = (Button) findViewById(R.id.addcar_commit);
		commitButton.setOnClickListener(this);

		// The spinner shows whatever phoneList holds at this moment, which is why onCreate loads
		// the person first.
		phoneAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
				phoneList);
		phoneAdapter.setDropDownViewResource(R.layout.textview2);
		phoneSpinner.setAdapter(phoneAdapter);
		unitSpinner = (Spinner) findViewById(R.id.addcar_unit_sp);
		unitAdapter = ArrayAdapter.createFromResource(this, R.array.good_unit,
				android.R.layout.simple_spinner_item);
		unitAdapter.setDropDownViewResource(R.layout.textview);
		unitSpinner.setAdapter(unitAdapter);
	}

	/**
	 * Uses matches, so the whole plate string must fit the pattern, not just a part of it.
	 */
	public static boolean isValidPlate(String plateNo) {
		Pattern p = Pattern
				.compile("");
		Matcher m = p.matcher(plateNo);
		return m.matches();
	}

	/**
	 * Checks run in a fixed order: start point, destination, plate (present, then format), length,
	 * then phone. Any failure toasts and returns before anything is sent.
	 */
	final void submit()
	{
		Map map = new HashMap();
		if(StringUtils.isEmpty(startPoint)){
			showToast("请选择始发地");
			return;
		}
		map.put("", startPoint);


		if(StringUtils.isEmpty(destination)){
			showToast("请选择目的地");
			return;
		}
		map.put("",destination);
		String plate = plateEdit.getText().toString();
		if(StringUtils.isEmpty(plate)){
			showToast("");
			return;
		}
		else if(!isValidPlate(plate))
		{
			showToast("");
			return;
		}
		map.put("", plate);
		map.put("", "");
		String length = lengthEdit.getText().toString();
		// Length is optional. When given, it must parse to a number from 0 to 20 inclusive. For
		// example, "12.5" is stored trimmed under "cc", while "25" toasts and aborts the whole
		// submission.
		if(!StringUtils.isEmpty(length)){

			double lengthValue;
			try {
				lengthValue = Double.parseDouble(length);
			} catch (NumberFormatException e) {
				lengthValue = -1;// 如单独一个小数点，按范围之外提示
			}
			if((lengthValue>=0)&&(lengthValue<=20)){
				map.put("cc", StringUtils.trimOrEmpty(length));   
			}
			else{
				Toast.makeText(this, "只能输入0~20之内的数！", Toast.LENGTH_SHORT).show();
				return;

			}


		}
		String carTypeString = carTypeButton.getText().toString();
		map.put("", StringUtils.isEmpty(carTypeString) ? "" : carTypeString);
		map.put("", widthEdit.getText().toString());
		String load = loadEdit.getText().toString();
		// An empty load weight is sent as "0" rather than left blank.
		map.put("zz", StringUtils.isEmpty(load) ? "0" : load);

		String phone = (String) phoneSpinner.getSelectedItem();
		// Stops the submission when the selected phone text is empty.
		if (StringUtils.isEmpty(phone)) {
			showToast("");
			return;
		}
		map.put("", phone);
		map.put("", remarkEdit.getText().toString());
		broadcaster.sendMap(ApiRequests.addCarInfo(map));

	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(int cmd, int code, String message, Bundle bundle) {
		switch(cmd){
		// Command 68 toasts the server's message and closes the form whatever the code is.
		case 68:
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			finish();
			break;
		case -99:
			switch(code){
			case -100:
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				if(loadingView!=null)
					loadingView.showNetworkError(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.addcar_sfd_b:
			// pickerMode is set before the picker is shown, and the listener is attached right
			// after showing it.
			pickerMode = 1;
			picker.show();
			picker.setListener(new AddCarSelectListener(this));
			break;
		case R.id.addcar_mdd_b:
			pickerMode = 2;
			picker.show();
			picker.setListener(new AddCarInfoSelectCallback(this));
			break;
		case R.id.addcar_cx_btn:

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("");// 设置Title
			final String[] item = { "", "", "", "", "", "", "",
					"" };
			// Java zero-fills the flags array, so the dialog opens with no type checked.
			final boolean[] itemBoolean = new boolean[item.length];
			chosenItems = new StringBuilder();
			builder.setMultiChoiceItems(item, itemBoolean,
					new AddCarInfoMultiChoiceListener(this,item));
			// 为builder 添加取消与确定事件处理
			builder.setNegativeButton("", new AddCarInfoDismissListener(this));
			builder.setPositiveButton("", new AddCarInfoClearListener(this));
			final AlertDialog alertdialog = builder.create();
			alertdialog.show();
			break;



		case R.id.addcar_commit:
			submit();
			break;
		}
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The person's phones are loaded before initViews, because that method builds the spinner
		// adapter from phoneList.
		setContentView(R.layout.activity_addcarinfo);
		broadcaster = new ApiClient(this, this);
		picker = new CityPicker(this, 3);
		PersonBean person = new PersonBean();
		person.load(this);
		phoneList = person.phones;

		new TitleBar(this, new AddCarTitleBarListener(this));
		initViews();
		super.onCreate(savedInstanceState);		
	}  

	@Override
	protected void onPause() {
		// Detaching here means command 68 results are not delivered while the form is paused.
		broadcaster.unregister();
		super.onPause();
	}  

	@Override
	protected void onResume() {
		broadcaster.register();
		super.onResume();
	}

}
