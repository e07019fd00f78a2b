/*
 * Shows a fee confirmation screen for an order passed in the launching intent, submits it, and in
 * one case starts an online payment. onCreate binds the views, fills them from the intent extras
 * in readIntent, and sizes the list to fit its rows. A click on the submit button runs
 * submitOrder, which builds a request from the first order item and the displayed text and sends
 * it through the ApiClient. When that item's remark equals "2", startPay builds a quoted key=value
 * order string, signs it, and hands it to an AlipayRunnable on a new thread. Server replies arrive
 * in onResult, and the client is registered only between onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.AliPayBean;
import com.syvira.android.model.OrderItemBean;
import com.syvira.android.pay.RsaSigner;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class DetermineFeeActivity extends Activity implements
		View.OnClickListener, ResultCallback {
	private ListView needList;
	private TextView dateView, sendTimeView, addressView, receiverView,
			mobileView, phoneView, carSelectView, carLengthView;
	private BaseAdapter adapter;
	ApiClient requestHelper;
	private Map params;
	private Button submitButton;
	/**
	 * Starts at 1 and is replaced in readIntent; the value 2 shows the car layout and makes
	 * submitOrder add the car selection to the request.
	 */
	int activityType = 1;
	ArrayList<OrderItemBean> items;
	private ScrollView scrollView;
	private LinearLayout carLayout, carLengthLayout;
	/**
	 * Rewritten by every buildOrderInfo call, so it holds the trade number of the most recent
	 * payment string.
	 */
	String outTradeNo;
	String userToken;
	private AliPayBean payBean;
	private String carSelection, carLength;
	Handler handler = new PayResultHandler(this);

	private void bindViews() {
		receiverView = (TextView) findViewById(R.id.fhr);
		addressView = (TextView) findViewById(R.id.fhdz);
		mobileView = (TextView) findViewById(R.id.fhlxsj);
		phoneView = (TextView) findViewById(R.id.fhlxdh);
	}

	/**
	 * Writes into views that onCreate looks up before calling it (carLayout, carSelectView,
	 * carLengthView, dateView, sendTimeView), so it must run after those findViewById calls; the
	 * intent must carry extras or getExtras returns null here.
	 */
	private void readIntent() {
		Bundle b = getIntent().getExtras();
		activityType = b.getInt("activity");
		if (b.getInt("activity") == 2) {
			carLayout.setVisibility(View.VISIBLE);
			carSelectView.setText("车辆选择为：" + b.getString(""));
			carSelection = b.getString("");
		}
		carLengthView.setText(""+b.getString("mcarlen")+"");
		carLength = b.getString("mcarlen");
		dateView.setText(b.getString("mDate"));
		sendTimeView.setText(b.getString(""));
		receiverView.setText(b.getString(""));
		addressView.setText(b.getString(""));
		mobileView.setText(b.getString(""));
		if (!TextUtils.isEmpty(b.getString(""))) {
			phoneView.setVisibility(View.VISIBLE);
			phoneView.setPadding(10, 0, 0, 0);
			phoneView.setText(b.getString(""));
		}
		// submitOrder reads only index 0, so the "list" extra must hold at least one item before a
		// submit.
		items.addAll(b.getParcelableArrayList("list"));
	}

	private void submitOrder() { // 组装订单参数，同城配送时发起支付
		// A fresh map is built on every click, so values from an earlier attempt are not carried
		// over.
		params = new HashMap();
		if (activityType == 2) {
			params.put("", carSelection);
			params.put("", "2");
		} else {
			params.put("", "1");
		}
		params.put("cc", carLength);
		params.put("", receiverView.getText().toString());
		params.put("", addressView.getText().toString());
		params.put("", phoneView.getText().toString());
		params.put("", mobileView.getText().toString());
		params.put("", ((OrderItemBean) items.get(0)).getOrderId());
		params.put("", ((OrderItemBean) items.get(0)).getGoodsName());
		params.put("", ((OrderItemBean) items.get(0)).getGoodsType());
		params.put("", ((OrderItemBean) items.get(0)).getGoodsCode());
		params.put("", ((OrderItemBean) items.get(0)).getGoodsUnit());
		params.put("", ((OrderItemBean) items.get(0)).getAmount().toString());
		params.put("", ((OrderItemBean) items.get(0)).getRemark());
		params.put("", ((OrderItemBean) items.get(0)).getDueTime());
		params.put("",
				dateView.getText().toString()
						+ sendTimeView.getText().toString());
		params.put("", null);
		params.put("", "0");
		params.put("", "0");
		params.put("", null);
		params.put("", "10.0");
		// The order request is sent before any payment starts, and payment does not wait for its
		// reply.
		requestHelper.send(ApiRequests.payCallback(params, userToken));
		// Only an order whose first item has remark "2" goes on to payment; any other order ends
		// after the request is sent.
		if (((OrderItemBean) items.get(0)).getRemark().equals("2")) {
			payBean.setPayName("");
			payBean.setPayAmount("1");
			payBean.setPayComment("同城配送线上支付费用 10元");
			startPay(payBean);
		}
	}

	// 生成订单号
	public String generateOutTradeNo() {
		// The key is the formatted current time followed by a random int, cut to its first 15
		// characters. nextInt can be negative, so a '-' may appear, as in -123456789. The combined
		// string must be at least 15 characters long, or substring throws
		// StringIndexOutOfBoundsException.
		SimpleDateFormat format = new SimpleDateFormat("",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);
		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	// 对订单信息进行RSA签名
	public String sign(String content) {
		return RsaSigner.sign(content, "");
	}

	// 生成支付订单信息
	public String buildOrderInfo(String subject, String body, String price) {
		// Every value is wrapped in double quotes and joined with '&'. This exact string is both
		// signed and sent, so anything appended after signing would break the match.
		String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";
		orderInfo += "";
		// Each call makes a new trade number and stores it in outTradeNo as a side effect.
		outTradeNo = generateOutTradeNo();
		orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";
		orderInfo += "&subject=" + "\"" + subject + "\"";
		orderInfo += "&body=" + "\"" + body + "\"";
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		orderInfo += "&notify_url=" + "\""
				+ "www.freight-app.example/sdk/alipay/notify_url.php" + "\"";
		orderInfo += "&service=" + "\"" + "mobile.securitypay.pay" + "\"";
		orderInfo += "&payment_type=" + "\"" + "1" + "\"";
		orderInfo += "&_input_charset=" + "\""
				+ "utf-8" + "\"";
		orderInfo += "&it_b_pay=" + "\"" + "30m" + "\"";
		orderInfo += "&return_url=" + "\"" + "m.alipay.com" + "\"";
		return orderInfo;
	}

	@Override
	public void onResult(int requestCode, int result, String msg, Bundle data) {
		// Only request code 79 is handled, and every other reply is ignored.
		switch (requestCode) {
		case 79:
			requestSubmitOrder(result, msg);
			break;
		}
	}

	private void requestSubmitOrder(int result, String msg) {
		// On result 0 it shows the server message and closes the screen; any other result leaves
		// the screen open with no message.
		if (result == 0) {
			Toast.makeText(DetermineFeeActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			finish();
		}
	}

	/**
	 * Lets the list show all its rows inside the ScrollView. Each row is measured with an
	 * unspecified size (0, 0), the heights are summed, and one divider is added between each pair
	 * of rows. For example, 3 rows of 60px with a 2px divider give 180 + 2*2 = 184px. It returns
	 * early when no adapter is set.
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		int count = needList.getCount();
		for (int index = 0; index < count; index++) {
			View listItem = adapter.getView(index, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Builds the order string, signs it, and URL-encodes the signature. If encoding fails, the
	 * stack trace is printed and the unencoded signature is used. The finished string is handed to
	 * a worker thread so the payment call runs off the UI thread.
	 */
	public void startPay(AliPayBean bean) {
		orderInfo = buildOrderInfo(bean.getPayName(), bean.getPayComment(),
				bean.getPayAmount());
		String sign = sign(orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The final form is orderInfo&sign="…"&sign_type="RSA", with the signature placed after
		// the signed content.
		final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
				+ getSignType();
		final AlipayRunnable payRunnable = new AlipayRunnable(this, payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public String getSignType() {
		String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
		return getSignType;
	}

	public void check(View v) {
		// Runs the account check on its own thread rather than the UI thread.
		final CheckAccountRunnable runnable = new CheckAccountRunnable(this);
		Thread checkThread = new Thread(runnable);
		checkThread.start();
	}

	@Override
	public void onClick(View v) {
		// Only the submit button registers this listener, so every click here submits the order.
		submitOrder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.determinefee);
		new TitleBar(this, null);

		requestHelper = new ApiClient(this, this);
		userToken = PreferenceUtils.getPreferences(this).getString(
				"", "");
		payBean = new AliPayBean();

		// Created before readIntent fills it from the intent.
		items = new ArrayList();
		adapter = new ContactFeeAdapter(this);
		needList = (ListView) findViewById(R.id.need_list);
		dateView = (TextView) findViewById(R.id.date);
		sendTimeView = (TextView) findViewById(R.id.yjfhsj);
		carSelectView = (TextView) findViewById(R.id.zdcl);
		carLengthView = (TextView) findViewById(R.id.cc);
		submitButton = (Button) findViewById(R.id.submit_btn);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		carLayout = (LinearLayout) findViewById(R.id.car_layout);
		carLengthLayout = (LinearLayout) findViewById(R.id.carlength_layout);

		// These calls must come after the findViewById calls above, because readIntent writes into
		// those views.
		bindViews();
		readIntent();
		submitButton.setOnClickListener(this);
		// The adapter must be set before the height is measured, since setListViewHeight does
		// nothing without one.
		needList.setAdapter(adapter);
		setListViewHeight(needList);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with register in onResume, so replies reach onResult only while the screen is in
		// the foreground.
		requestHelper.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestHelper.register();
	}

	/**
	 * Holds the last string built by buildOrderInfo for startPay to sign and send.
	 */
	private String orderInfo;
}
