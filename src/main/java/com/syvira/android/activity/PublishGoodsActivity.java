/*
 * Builds and submits a goods listing, either a new one or an edit of an existing one, and sends
 * the form as a string map through ApiClient. onCreate loads the user's phone numbers, builds the
 * views, and reads the "HYID" extra. When that id is present, it requests the goods detail, and
 * onResult fills the form from the reply. Clicks open the city picker for origin and destination
 * or a multi-choice car type dialog. Commit runs submitGoods, which checks the fields in order and
 * sends either an update or a publish request. A successful reply triggers a my-goods request and
 * closes the screen.
 */
package com.syvira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.GoodDetailBean;
import com.syvira.android.model.PersonBean;
import com.syvira.android.utils.StringUtils;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.CarLengthDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发货页面
 * 
 */
public class PublishGoodsActivity extends Activity implements View.OnClickListener, ResultCallback {
    /**
     * originCode: 始发地城市编码 destCode: 目的地城市编码
     */
    String originCode = "640200", destCode = null;
    /**
     * 货源编辑时的Id
     */
    private String orderId = null;
    Button originButton, destButton, cargoTypeButton;
    /**
     * 货物名称、备注
     */
    private EditText goodsNameEdit, remarkEdit;
    /**
     * 目的地名称
     */
    EditText destCodeEdit;
    /**
     * 货物运送的车型
     */
    StringBuilder selectedCarTypes;
    private EditText volumeEdit, weightEdit;
    private Spinner contactSpinner, unitSpinner;
    private ArrayAdapter contactAdapter, unitAdapter;
    private Button commitButton;
    private ApiClient apiClient;
    LoadingDialog progressIndicator;
    private CityPicker cityPicker;
    private CarLengthDialog carLengthDialog;
    private ArrayList contactList;
    /**
     * 选择起点、终点城市时的标示
     */
    public static int pickMode;
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new PublishResultHandler(this);

    /**
     * Must run after setContentView and after onCreate has set contactList, because the contact
     * adapter is built directly over that list.
     */
    private void initViews() {
        originButton = (Button) findViewById(R.id.publish_sfd_b);
        originButton.setOnClickListener(this);
        destButton = (Button) findViewById(R.id.publish_mdd_b);
        destButton.setOnClickListener(this);
        commitButton = (Button) findViewById(R.id.publish_commit);
        commitButton.setOnClickListener(this);
        destCodeEdit = (EditText) findViewById(R.id.publish_mddm_et);
        goodsNameEdit = (EditText) findViewById(R.id.publish_hwmc_et);
        volumeEdit = (EditText) findViewById(R.id.publish_xqcc_b);
        contactSpinner = (Spinner) findViewById(R.id.publish_xldd_sp);
        cargoTypeButton = (Button) findViewById(R.id.publish_cx_btn);
        remarkEdit = (EditText) findViewById(R.id.publish_bz_et);
        cargoTypeButton.setOnClickListener(this);
        contactAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, contactList);
        contactAdapter.setDropDownViewResource(R.layout.textview2);
        contactSpinner.setAdapter(contactAdapter);
        weightEdit = (EditText) findViewById(R.id.publish_zl_et);
        unitSpinner = (Spinner) findViewById(R.id.publish_unit_sp);
        unitAdapter = ArrayAdapter.createFromResource(this, R.array.good_unit, android.R.layout.simple_spinner_item);
        unitAdapter.setDropDownViewResource(R.layout.textview);
        unitSpinner.setAdapter(unitAdapter);
    }

    /**
     * Used both when the detail request returns (onResult) and when another screen hands back a
     * bean (onActivityResult). It overwrites originCode and destCode as well as the visible text,
     * so a later submit sends the loaded codes. cityPicker and all views must already exist.
     */
    private void fillForm(GoodDetailBean goodDetail) {
        originCode = goodDetail.departure;
        String originName = cityPicker.queryNameByCode(originCode);
        originButton.setText(originName);
        destCode = goodDetail.destination;
        String destName = cityPicker.queryNameByCode(destCode);
        destButton.setText(destName);
        destCodeEdit.setText(goodDetail.destinationName);
        goodsNameEdit.setText(goodDetail.name);
        volumeEdit.setText(goodDetail.size);
        remarkEdit.setText(goodDetail.remark);
        cargoTypeButton.setText(goodDetail.carType);
        // indexOf gives -1 when the stored phone is not among the user's current numbers;
        // ArrayAdapter.getPosition below likewise gives -1 for a unit not in the resource array.
        int contactPosition = contactList.indexOf(goodDetail.contactPhone);
        contactSpinner.setSelection(contactPosition);
        weightEdit.setText(goodDetail.weight);
        int unitPosition = unitAdapter.getPosition(goodDetail.unit);
        unitSpinner.setSelection(unitPosition);
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks run in a fixed order: origin, destination, volume range, contact phone. The first
     * failure shows a toast and returns, so nothing is sent and the partly filled map is dropped.
     */
    private void submitGoods() {
        Map<String, String> requestMap = new HashMap<String, String>();
        if (StringUtils.isEmpty(originCode)) {
            showToast("请选择始发地");
            return;
        }
        requestMap.put("sfd", originCode);
        if (StringUtils.isEmpty(destCode)) {
            showToast("请选择目的地");
            return;
        }
        requestMap.put("mdd", destCode);
        requestMap.put("hwmc", goodsNameEdit.getText().toString());
        requestMap.put("mddmc", StringUtils.trimOrEmpty(destCodeEdit.getText().toString()));
        String volume = volumeEdit.getText().toString();
        if (!StringUtils.isEmpty(volume)) {
            // Text that is not a number, such as a lone ".", counts as NaN and gets the range toast.
            double v;
            try {
                v = Double.parseDouble(volume);
            } catch (NumberFormatException e) {
                v = Double.NaN;
            }
            // Written as negated comparisons so NaN fails both tests. The range is inclusive: "0"
            // and "20" pass, and "20.5" or "-1" are rejected.
            if (!(v >= 0) || !(v <= 20)) {
                Toast.makeText(PublishGoodsActivity.this, "只能输入0~20之内的数！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Volume is optional: an empty field leaves "cc" out of the request entirely, unlike
            // weight and car type, which get defaults.
            requestMap.put("cc", StringUtils.trimOrEmpty(volume));
        }
        String contactPhone = (String) contactSpinner.getSelectedItem();
        if (StringUtils.isEmpty(contactPhone)) {
            showToast("请输入联系电话");
            return;
        }
        requestMap.put("lxdh", contactPhone);
        String weight = weightEdit.getText().toString();
        // An empty weight is sent as "0"; an empty car type below is sent as "不限".
        weight = StringUtils.isEmpty(weight) ? "0" : weight;
        requestMap.put("zl", weight);
        String unit = (String) unitSpinner.getSelectedItem();
        requestMap.put("dw", unit);
        String cartype = cargoTypeButton.getText().toString();
        cartype = StringUtils.isEmpty(cartype) ? "不限" : cartype;
        requestMap.put("cx", cartype);
        String remark = remarkEdit.getText().toString();
        requestMap.put("bz", remark);
        // 有货源id时为修改货源，否则为新增货源
        if (orderId != null) {
            requestMap.put("hyid", orderId);
            apiClient.send(ApiRequests.updateGoods(requestMap));
        } else {
            apiClient.send(ApiRequests.publishGoods(requestMap));
        }
    }

    /**
     * Cases 4 and 7 show the server message whether or not status is 0; only status 0 triggers the
     * my-goods request and closes the screen. Case -99 with status -100 shows the message and, in
     * edit mode only (where progressIndicator exists), the loading dialog's network error view.
     */
    @Override
    public void onResult(int method, int status, String result, Bundle resultData) {
        switch (method) {
            case 4:
            case 7:
                if (status == 0) {
                    apiClient.send(ApiRequests.myGoods());
                    PublishGoodsActivity.this.finish();
                }
                Toast.makeText(PublishGoodsActivity.this, result, Toast.LENGTH_SHORT).show();
                break;
            case 6:
                GoodDetailBean goodDetail = (GoodDetailBean) resultData.getParcelable("data");
                fillForm(goodDetail);
                // Sent only after the form is filled, so the handler acts on a populated form.
                resultHandler.sendEmptyMessage(1);
                break;
            case -99:
                if (status == -100) {
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                    if (progressIndicator != null) {
                        progressIndicator.showNetworkError(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 500 with RESULT_OK is handled; the bean is read from the
        // "MyReleasedBean" extra.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            fillForm((GoodDetailBean) data.getParcelableExtra("MyReleasedBean"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_sfd_b:
                PublishGoodsActivity.pickMode = 1;
                cityPicker.show();
                // Here the listener is attached after show(); the new listener replaces whichever
                // side was chosen last.
                cityPicker.setListener(new PublishOriginListener(this));
                break;
            case R.id.publish_mdd_b:
                PublishGoodsActivity.pickMode = 2;
                cityPicker.show();
                cityPicker.setListener(new PublishDestListener(this));
                break;
            case R.id.publish_cx_btn:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("多选列表");
                String[] items = new String[] { "不限", "平板", " 高栏", " 厢车", " 冷藏", " 危险 ", "高低板", " 集装箱" };
                boolean[] defaultStates = new boolean[8];
                // Reset each time the dialog opens, so choices from an earlier opening do not
                // carry over; all 8 entries start unchecked.
                selectedCarTypes = new StringBuilder();
                builder.setMultiChoiceItems(items, defaultStates, new PublishCarTypeChoiceListener(this, items));
                builder.setNegativeButton("取消", new PublishCarTypeCancelListener(this));
                builder.setPositiveButton("确定", new PublishCarTypeConfirmListener(this));
                Dialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.publish_commit:
                submitGoods();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishgoods);
        apiClient = new ApiClient(this, this);
        cityPicker = new CityPicker(this, 3);
        carLengthDialog = new CarLengthDialog(this);
        PersonBean person = new PersonBean();
        person.load(this);
        // Must be set before initViews, which builds the contact adapter over this list.
        contactList = person.phones;
        new TitleBar(this, new PublishTitleListener(this));
        initViews();
        // 判断是否为新增货源还是修改货源
        // 新增货源时不传递参数，修改货源信息时传递货源id参数
        Intent intent = getIntent();
        orderId = intent.getStringExtra("HYID");
        // Only edit mode inflates the stub and creates the loading dialog, so progressIndicator
        // stays null for a new listing.
        if (orderId != null) {
            ViewStub editView = (ViewStub) findViewById(R.id.viewStub);
            editView.inflate();
            progressIndicator = new LoadingDialog(this);
            apiClient.send(ApiRequests.goodsDetail(orderId));
        }
    }

    @Override
    protected void onPause() {
        // Pairs with register in onResume, so the client is registered only between resume and
        // pause.
        apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        apiClient.register();
        super.onResume();
    }
}
