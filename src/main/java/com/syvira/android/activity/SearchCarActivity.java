/*
 * Collects search criteria for vehicles and returns them to the caller with RESULT_OK. The
 * criteria are origin and destination city codes, a car type from a multi-choice dialog and a
 * length text. City layouts open a shared CityPicker with a side-specific listener. The car type
 * button opens a dialog whose listeners build selectedCarTypes. Submit returns the extras "sfd",
 * "mdd", "cx" and "cc2". Nothing is sent to the server from this screen.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.TitleBar;

/**
 * 车源信息搜索页面
 * 
 */
public class SearchCarActivity extends Activity implements View.OnClickListener, ResultCallback {
    private ApiClient apiClient;
    private CityPicker cityPicker;
    LinearLayout originLayout, destLayout;
    Button carTypeButton;
    private EditText carLengthEdit;
    String originCode = "640200", destCode;
    /**
     * Filled by the car type dialog's listeners while the dialog is open, and reset every time it
     * opens.
     */
    StringBuilder selectedCarTypes;

    /**
     * Needs both city codes. The car type text is trimmed, and "不限" becomes an empty string, so
     * the caller receives "" for no restriction. The length is returned trimmed and unparsed,
     * possibly empty.
     */
    private void returnResult() {
        if (originCode != null && destCode != null) {
            Intent intent = new Intent();
            intent.putExtra("sfd", originCode);
            intent.putExtra("mdd", destCode);
            String searchCarType = carTypeButton.getText().toString().trim();
            searchCarType = searchCarType.equals("不限") ? "" : searchCarType;
            intent.putExtra("cx", searchCarType);
            intent.putExtra("cc2", carLengthEdit.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(int method, int status, String result, Bundle resultData) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.carsear_sfd_ll:
                cityPicker.setListener(new CarSearchOriginListener(this));
                cityPicker.show();
                break;
            case R.id.carsear_mdd_ll:
                cityPicker.setListener(new CarSearchDestListener(this));
                cityPicker.show();
                break;
            case R.id.carsear_submit_b:
                returnResult();
                break;
            case R.id.carsear_cartype_b:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("多选列表");
                String[] items = new String[] { "平板", " 高栏", " 厢车", " 冷藏", " 危险 ", "高低板", " 集装箱" };
                // All 7 entries start unchecked, and the array length must match items; this list
                // has no "不限" entry, unlike the publish screen.
                boolean[] defaultStates = new boolean[7];
                // A new builder each time, so a cancelled or earlier selection does not leak into
                // this one.
                selectedCarTypes = new StringBuilder();
                builder.setMultiChoiceItems(items, defaultStates, new CarTypeChoiceListener(this, items));
                builder.setNegativeButton("取消", new CarTypeCancelListener(this));
                builder.setPositiveButton("确定", new CarTypeConfirmListener(this));
                Dialog dialog = builder.create();
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcar);
        new TitleBar(this, new CarSearchTitleListener(this));
        apiClient = new ApiClient(this, this);
        // Registered for the life of the activity (until onDestroy), and onResult does nothing
        // with results.
        apiClient.register();
        originLayout = (LinearLayout) findViewById(R.id.carsear_sfd_ll);
        originLayout.setOnClickListener(this);
        destLayout = (LinearLayout) findViewById(R.id.carsear_mdd_ll);
        destLayout.setOnClickListener(this);
        findViewById(R.id.carsear_submit_b).setOnClickListener(this);
        // The picker is created after the listeners are wired, but it is used only on a click,
        // which happens after onCreate.
        cityPicker = new CityPicker(this, 3);
        carTypeButton = (Button) findViewById(R.id.carsear_cartype_b);
        carLengthEdit = (EditText) findViewById(R.id.carsear_carlength_b);
        carTypeButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        apiClient.unregister();
        super.onDestroy();
    }
}
