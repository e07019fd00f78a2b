/*
 * Registers a new account from a phone number, password, verification code and an account type
 * chosen in a spinner. The get-code button checks only the account before requesting a code.
 * Submit checks account, password and code in turn and sends the register request. onResult closes
 * the screen on success and hands the account and password back to the caller.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.TitleBar;

/**
 * 注册页面
 * 
 */
public class RegisterActivity extends Activity implements View.OnClickListener, ResultCallback {
    private EditText accountEdit, passwordEdit, validCodeEdit;
    private Spinner typeSpinner;
    private CheckBox declareCheckBox;
    private Button getValidButton, submitButton;
    private ApiClient apiClient;

    private String getAccount() {
        return accountEdit.getText().toString();
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private String getPassword() {
        return passwordEdit.getText().toString();
    }

    private String getValidCode() {
        return validCodeEdit.getText().toString();
    }

    /**
     * Only emptiness after trimming is tested; the password itself is sent untrimmed, so "  ab "
     * is accepted and sent with its spaces.
     */
    private Boolean checkPassword() {
        Boolean result;
        if ("".equals(getPassword().trim())) {
            showToast("密码不能为空");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Any input shorter than 4 characters is rejected; longer input and non-digit characters pass
     * this check.
     */
    private Boolean checkValidCode() {
        Boolean result;
        if ("".equals(getValidCode()) || getValidCode().length() < 4) {
            showToast("验证码是4位的数字");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Requires exactly 11 characters; "1380013800" (10) and "138001380001" (12) both fail, and the
     * content is not checked for digits.
     */
    private Boolean checkAccount() {
        Boolean result;
        if (getAccount().length() != 11) {
            showToast("手机号码长度不够");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onResult(int method, int status, String result, Bundle resultData) {
        // On success (case 52, status 0) the caller gets result code 401 with "name" and "pwd"
        // extras. In both cases the server message is shown as a toast, including on failure.
        switch (method) {
            case 52:
                if (status == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", accountEdit.getText().toString());
                    intent.putExtra("pwd", passwordEdit.getText().toString());
                    setResult(401, intent);
                    finish();
                }
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_getValid_b:
                if (checkAccount()) {
                    apiClient.send(ApiRequests.requestValidCode(getAccount()));
                }
                break;
            case R.id.register_submit_b:
                // The && chain short-circuits, so only the first failing check shows its toast;
                // for example, a bad account hides password and code errors.
                if (checkAccount() && checkPassword() && checkValidCode()) {
                    // 账号类型 1~4 依下拉框的顺序
                    apiClient.send(ApiRequests.register(getAccount(), getPassword(), getValidCode(),
                            String.valueOf(typeSpinner.getSelectedItemPosition() + 1)));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        apiClient = new ApiClient(this, this);
        new TitleBar(this, new RegisterTitleListener(this));
        typeSpinner = (Spinner) findViewById(R.id.register_type_s);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.account_type,
                android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(R.layout.textview2);
        typeSpinner.setAdapter(spinnerAdapter);
        accountEdit = (EditText) findViewById(R.id.register_account_et);
        validCodeEdit = (EditText) findViewById(R.id.register_valid_et);
        getValidButton = (Button) findViewById(R.id.register_getValid_b);
        declareCheckBox = (CheckBox) findViewById(R.id.register_declare_cb);
        submitButton = (Button) findViewById(R.id.register_submit_b);
        passwordEdit = (EditText) findViewById(R.id.register_password_et);
        declareCheckBox.setOnCheckedChangeListener(new DeclareCheckListener(this));
        getValidButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Pairs with unregister in onPause.
        apiClient.register();
        super.onResume();
    }
}
