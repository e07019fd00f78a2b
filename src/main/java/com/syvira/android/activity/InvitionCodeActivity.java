/*
 * Reads an invitation code, confirms it in a dialog and hands the submission to
 * InvitationConfirmListener; the what 62 reply is shown as a toast with the server message.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class InvitionCodeActivity extends Activity implements View.OnClickListener,
		ResultCallback {

	private EditText codeEdit;
	ApiClient requestManager;

	@Override
	public void onResult(int what, int code, String msg, Bundle data) {
		switch (what) {
		case 62:
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_azrsjhm:
			String code = codeEdit.getText().toString();
			// The text is not trimmed, so only a truly empty field is rejected; spaces pass
			// through into the "azrsjhm" value.
			if(code.equals("")){
				Toast.makeText(this, "验证码不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
			}else{
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("azrsjhm", code);
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle("温馨提示");
				builder.setMessage("您的邀请码为"+code+",是否提交？");
				// The positive slot carries the 取消 label and only dismisses, while the negative
				// slot carries 确定 and receives the map; keep each listener with its label if the
				// buttons are rearranged.
				builder.setPositiveButton("取消", new DismissDialogListener(this));
				builder.setNegativeButton("确定",new InvitationConfirmListener(this,map));
				builder.show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_invitioncode);
		new TitleBar(this, null);
		requestManager = new ApiClient(this, this);
		codeEdit = (EditText) findViewById(R.id.azrsjhm_et);
		findViewById(R.id.submit_azrsjhm).setOnClickListener(this);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void onPause() {
		requestManager.unregister();
		super.onPause();
	}
	@Override
	protected void onResume() {
		requestManager.register();
		super.onResume();
	}

}
