/*
 * Shows payment items loaded through ApiClient and starts an Alipay payment when one is tapped.
 * pay() builds the order string, signs it and hands it to PayRunnable on a new thread; results
 * come back through PayResultHandler on the main thread. onResume registers the ApiClient and
 * requests the list, and onPause unregisters it; onResult fills the list or shows loading, empty
 * or network-error states. bookNo holds the last generated trade number and is shared with
 * ItemClickListener and PayResultHandler.
 */
package com.syvira.android.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.adapter.PayItemAdapter;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.AliPayBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AliPayActivity extends Activity implements ResultCallback {
	
    private String orderInfo;
    private ListView alipayList;
    /**
     * Same list instance the adapter holds; onResult clears and refills it in place so the adapter
     * sees the change.
     */
    ArrayList items;
    /**
     * Created during field initialisation, so the handler binds to the thread that constructs the
     * activity, and the worker runnables post their results to it.
     */
    Handler handler = new PayResultHandler(this);
    private LoadingDialog statusView;
    
    /**
     * Overwritten by every buildOrderInfo call; ItemClickListener and PayResultHandler read
     * whatever value was set last.
     */
    String bookNo;
    ApiClient recordHelper;
    
    private PayItemAdapter adapter;

    /**
     * 随机生成15位订单号
     */
    public String generateOutTradeNo() {
        String OutTradeNo = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        Random r = new Random();

        // The random int is appended as decimal text and can be negative, so a minus sign may
        // appear in the result.
        OutTradeNo += r.nextInt();
        // Keeps only the first 15 characters of the combined text.
        OutTradeNo = OutTradeNo.substring(0, 15);
        return OutTradeNo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    public String sign(String content) {
        // Delegates to RsaSigner; pay() URL-encodes the returned signature before appending it.
        return RsaSigner.sign(content, "");
    }
    /**
     * create the order info. 创建订单信息
     */
    public String buildOrderInfo(String subject, String body, String price) {
        // Each value is inserted as-is between double quotes, so subject, body and price must not
        // contain quotes or '&'.
        StringBuilder orderInfo = new StringBuilder();
        // 签约合作者身份ID
        orderInfo.append("partner=").append("\"").append("YOUR_PARTNER_ID").append("\"");
        // 签约卖家支付宝账号
        orderInfo.append("");
        // 商户网站唯一订单号
        bookNo = generateOutTradeNo();
        // Side effect: assigns bookNo, which callers read after pay() returns.
        orderInfo.append("&out_trade_no=").append("\"").append(bookNo).append("\"");
        // 商品名称
        orderInfo.append("&subject=").append("\"").append(subject).append("\"");
        // 商品详情
        orderInfo.append("&body=").append("\"").append(body).append("\"");
        // 商品金额
        orderInfo.append("&total_fee=").append("\"").append(price).append("\"");
        // 服务器异步通知页面路径
        orderInfo.append("&notify_url=").append("\"").append("www.payments.example/sdk/alipay/notify_url.php").append("\"");
        // 服务接口名称， 固定值
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        // 支付类型， 固定值
        orderInfo.append("&payment_type=\"1\"");
        // 参数编码， 固定值
        orderInfo.append("&_input_charset=\"utf-8\"");
        // 设置未付款交易的超时时间
        orderInfo.append("&it_b_pay=\"30m\"");
        // 当前页面跳转到商户指定页面的路径
        orderInfo.append("&return_url=\"m.alipay.com\"");
        // The string carries no signature yet; pay() appends sign and sign_type after it.
        return orderInfo.toString();

    }

    @Override
	public void onResult(int source, int status, String content, Bundle xpArray) {
		
    	// source 70 carries the item list in the Bundle under "data"; source -99 carries only a
    	// status code.
    	switch(source){
    	case 70:
    		// Assumes a non-null Bundle whenever source is 70.
    		ArrayList records = 
				xpArray.getParcelableArrayList("data");
    		
    		// A missing or empty list leaves the previous items in place and shows the no-data
    		// view.
    		if(records != null && records.size() != 0){
    			items.clear();
    			items.addAll(records);
    			adapter.notifyDataSetChanged();
    			statusView.setContentVisibility( View.GONE );
    		}else{
    			statusView.showNoData( View.VISIBLE );
    		}
    		
    		break;
    	case -99:
    		switch(status){
    		case 0:
    			statusView.showLoading( View.VISIBLE );
    			// Status 0 shows loading and re-sends the list request; -100 and -101 show the
    			// network error; other statuses do nothing.
    			recordHelper.sendMap( ApiRequests.commonParams() );
    			break;
    		case -101: case -100:
    			statusView.showNetworkError( View.VISIBLE );
    			break;
    		}
    		
    		break;
    	}
	}
    /**
     * 支付宝支付业务
     *
     * @param item 选中的支付项
     */
    public void pay(final AliPayBean item) {
        // 订单
        orderInfo = buildOrderInfo(item.getPayName(),item.getPayComment(),item.getPayAmount());
        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // If encoding fails, only the stack trace is printed and the unencoded signature is still
        // used.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new PayRunnable(this, payInfo);

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        // PayTask.pay blocks until the payment ends, so it runs here on its own thread rather than
        // the UI thread.
        payThread.start();
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 检测支付宝账户
     *
     * @param v
     */
    public void check(View v) {

        // Takes a View, the signature of a click handler; the result arrives as what 2 on the
        // handler.
        Runnable checkRunnable = new AccountCheckRunnable(this);

        // 异步调用
        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout must be set before findViewById runs on the next lines.
		setContentView(R.layout.activity_alipay);
		new TitleBar(this, null);

		alipayList = (ListView)findViewById(R.id.alipay_list);
		
		items = new ArrayList();
		
		statusView = new LoadingDialog( this );
		recordHelper = new ApiClient( this, this );
		
		adapter = new PayItemAdapter( items, this );
		alipayList.setAdapter( adapter );
		
		// The listener reads items by position, so items must stay in the adapter's order.
		alipayList.setOnItemClickListener(new ItemClickListener(this));
		
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		// Paired with register() in onResume so the client is only registered while the activity
		// is in the foreground.
		recordHelper.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		recordHelper.register();
		// Every resume reloads the list.
		recordHelper.sendMap( ApiRequests.commonParams() );
		super.onResume();
	}
}
