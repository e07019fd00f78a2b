/*
 * Loads the user's profile, fills an editable form with it, and sends the edited fields back.
 * onCreate requests the profile and wires the views; the reply with status 22 stores the
 * PersonBean and calls fillForm. The submit button calls submit, which reads the form into a
 * parameter map. Status 23 reports the save result and closes the screen on result code 0. The
 * person field stays null until the profile arrives, which submit checks before sending.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.PersonBean;
import com.syvira.android.utils.BitmapUtils;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.utils.StringUtils;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.CarLengthDialog;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class PersonActivity extends Activity implements View.OnClickListener,
		ResultCallback {
	/**
	 * Set only by the profile reply; fillForm and submit both read it.
	 */
	private PersonBean person;
    ApiClient apiClient;
    private CarLengthDialog carLengthDialog;
    private LoadingDialog loadingView;

    private LinearLayout photoLayout;
    private ImageView avatarView;

    private EditText nameInput;
    private Spinner sexSpinner;
    private EditText idInput;
    private EditText plateInput;
    private EditText lengthInput;
    private Spinner carTypeSpinner;
    private EditText loadInput;
    private EditText companyInput;
    private EditText addressInput;
    private EditText phone1Input;
    private EditText phone2Input;
    private TextView expiryText;
    private TextView phoneText;
    private TextView typeText;
    private ArrayAdapter sexAdapter;
    private ArrayAdapter carTypeAdapter;
    private ArrayAdapter goodUnitAdapter;

    /**
     * Car length, when given, must parse as a number from 0 to 20 inclusive, else only a toast is
     * shown; a non-numeric entry, such as a lone decimal point, gets the same toast. Nothing is
     * sent before the profile has loaded.
     */
    final void submit() {
    	if (person == null)
    		return;
    	String cc = lengthInput.getText().toString();
    	// The value stays -1 when the text does not parse, which the range check below treats as
    	// out of range unless the field is empty.
    	double length = -1;
    	try {
    		length = Double.parseDouble(cc);
    	} catch (NumberFormatException e) {
    	}
    	// For example, "25" shows the toast, "12.5" is sent, and an empty field skips the check
    	// and is sent as an empty string.
    	if(!StringUtils.isEmpty(cc)&&(length>20||length<0)){
    		Toast.makeText(PersonActivity.this, "输入的车长只能在0~20范围之内！", Toast.LENGTH_SHORT).show();
    	}else{
        String sfzh = idInput.getText().toString();
        String xb = (String)sexSpinner.getSelectedItem();
        String xm = nameInput.getText().toString();
        String cph = plateInput.getText().toString();
        String cx = (String) carTypeSpinner.getSelectedItem();
        String zz = loadInput.getText().toString();
        String gsmc = companyInput.getText().toString();
        String xxdz = addressInput.getText().toString();
        String lxdh1 = phone1Input.getText().toString();
        String lxdh2 = phone2Input.getText().toString();
        // Keys are passed as given to ApiRequests.savePersonInfo; cc is sent as typed text, not as
        // the parsed number.
        Map params = new HashMap();
        params.put("cc", cc);
        params.put("cx", cx);
        params.put("zz", zz);
        params.put("cph", cph);
        params.put("sfzh", sfzh);
        params.put("xm", xm);
        params.put("xb", xb);
        params.put("gsmc",gsmc);
        params.put("xxdz", xxdz);
        params.put("lxdh2", lxdh2);
        params.put("lxdh1", lxdh1);

        
        // A verifyStatus of "0" sends at once, "1" asks for confirmation first, and any other
        // value sends nothing. Calling equals on the field means verifyStatus must be non-null.
        if (person.verifyStatus.equals("0")) {
        	apiClient.send(ApiRequests.savePersonInfo(params));
		} else if (person.verifyStatus.equals("1")) {
			
			 
			// The dialog's negative button carries PersonSubmitListener with the parameter map,
			// and its positive button carries PersonDismissListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(PersonActivity.this);
			builder.setTitle("温馨提示：");
			builder.setMessage("您已身份验证，如果继续操作，验证图标将消失，需要重新审核哦！一个月只能提交一次，请确认提交信息准确性，是否提交？");
			builder.setNegativeButton("确定", new PersonSubmitListener(PersonActivity.this, params));
			builder.setPositiveButton("取消", new PersonDismissListener(PersonActivity.this));
			builder.show();
		} 
    	}
        

    }

    /**
     * Copies the loaded PersonBean into the form, so person must already be set, since every field
     * is read from it. The phone number and avatar come from saved preferences instead of the
     * bean.
     */
    private void fillForm() {
    	

        String phoneNum = PreferenceUtils.getPreferences(this).getString("com.syvira.username", "");
String imageUrl = PreferenceUtils.getPreferences(this).getString("image", null);
        String userTypeLabel = null;

        nameInput.setText(person.name);
        // The spinner is matched by text: getPosition looks up the bean's value among the entries
        // of the sex array.
        sexSpinner.setSelection(sexAdapter.getPosition(person.sex));
        phoneText.setText(phoneNum);
        idInput.setText(person.idNumber);
        // User type codes "1" to "4" map to fixed labels; any other code leaves the label null, so
        // the type text is set to null.
        if (person.userType.equals("1")) {
			 userTypeLabel ="货运司机";
		}else if (person.userType.equals("2")) {
			userTypeLabel ="大厅席位";
		}else if (person.userType.equals("3")) {
			userTypeLabel ="物流公司";
		}else if (person.userType.equals("4")) {
			userTypeLabel ="信息部";
		}
        
        typeText.setText(userTypeLabel);
        expiryText.setText(person.expiry);
        // The saved image preference holds a string that BitmapUtils turns back into a bitmap. A
        // missing or empty value falls back to the default avatar.
        if (imageUrl == null || imageUrl.equals("")) {
        	avatarView.setImageResource(R.drawable.img_default_avatar);
		}else {
			Bitmap bm = BitmapUtils.stringToBitmap(imageUrl);
				avatarView.setImageBitmap(bm);
			
		}
        plateInput.setText(person.plateNumber);
        lengthInput.setText(person.carLength);
        // The car type is trimmed before lookup so padding in the stored value does not stop it
        // matching a spinner entry.
        int position = carTypeAdapter.getPosition(person.carType.trim());
        carTypeSpinner.setSelection(position);
        loadInput.setText(person.load);
        companyInput.setText(person.companyName);
        addressInput.setText(person.address);
        phone1Input.setText(person.phone1);
        phone2Input.setText(person.phone2);
    }

    @Override
    public void onResult(int status, int resultcode, String msg, Bundle data) {
        // Status 62 shows the message without any further change.
        switch(status) {
            case 22:
                person = (PersonBean) data.getParcelable("data");
                fillForm();
                loadingView.setContentVisibility(View.GONE);
                break;
            case 23:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                if (resultcode==0) {
                	finish();
				}
                break;
        	case 62:
        		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prn_submit_b:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        new TitleBar(this, new PersonBarListener(this));
        loadingView = new LoadingDialog(this);
        apiClient = new ApiClient(this, this);
        // The request is sent before the views are looked up; fillForm runs only when the reply
        // arrives.
        apiClient.send(ApiRequests.personInfo());

        nameInput = (EditText) findViewById(R.id.prn_xm_tv);
        sexSpinner = (Spinner) findViewById(R.id.prn_xb_tv);
        phoneText = (TextView) findViewById(R.id.prn_sjhm_tv);
        idInput = (EditText) findViewById(R.id.prn_sfzh_tv);
        typeText = (TextView) findViewById(R.id.prn_yhlx_tv);
        expiryText = (TextView) findViewById(R.id.prn_jzyxq_tv);
        // Sex entries come from the sex array resource, so fillForm can select only values present
        // there.
        sexAdapter = ArrayAdapter.createFromResource(this, R.array.sex, android.R.layout.simple_spinner_item);
        sexAdapter.setDropDownViewResource(R.layout.textview);
        sexSpinner.setAdapter(sexAdapter);
        photoLayout = (LinearLayout) findViewById(R.id.prn_photo_ll);
        avatarView = (ImageView) findViewById(R.id.prn_photo_iv);

        plateInput = (EditText) findViewById(R.id.prn_cph_tv);
        lengthInput = (EditText) findViewById(R.id.prn_cc_b);
        carTypeAdapter = ArrayAdapter.createFromResource(this, R.array.car_type, android.R.layout.simple_spinner_item);
        carTypeAdapter.setDropDownViewResource(R.layout.textview2);
        carTypeSpinner = (Spinner) findViewById(R.id.prn_cx_sp);
        carTypeSpinner.setAdapter(carTypeAdapter);
        loadInput = (EditText) findViewById(R.id.prn_zz_et);
        goodUnitAdapter = ArrayAdapter.createFromResource(this, R.array.good_unit, android.R.layout.simple_spinner_item);
        goodUnitAdapter.setDropDownViewResource(R.layout.textview);
        phone1Input = (EditText) findViewById(R.id.prn_lxdh1_et);
        phone2Input = (EditText) findViewById(R.id.prn_lxdh2_et);
        companyInput = (EditText) findViewById(R.id.prn_gsmc_et);
        addressInput = (EditText) findViewById(R.id.prn_xxdz_et);
        // Only the submit button routes to onClick, which is why it handles a single id.
        findViewById(R.id.prn_submit_b).setOnClickListener(this);
        carLengthDialog = new CarLengthDialog(this);
    }

    @Override
    protected void onPause() {
    	apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
    	apiClient.register();
        super.onResume();
    }
}
