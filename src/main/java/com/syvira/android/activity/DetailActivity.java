/*
 * Shows one goods listing identified by the "hyid" extra and lets the user pay online or phone the
 * contact, mark or unmark it as a favourite, and open the apply-deal and member screens, while
 * also running an interstitial ad and a rotating ad strip. onCreate sends the detail request, and
 * onResult binds each detail reply into the views through bindDetail and may schedule the
 * interstitial after a delay. Favourite replies change the title bar label and the collected flag.
 * The first non-empty ad list starts a timer that repeats every five seconds until onDestroy
 * cancels it. Online payment goes through AliPayActivity with request code 300, and a 301 result
 * sends a recharge request with the returned booking number.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.GoodDetailBean;
import com.syvira.android.pay.AliPayActivity;
import com.syvira.android.view.CustomItem;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 * 用于显示货源详情界面的activity
 * </pre>
 */
public class DetailActivity extends Activity implements View.OnClickListener,InterstitialAdListener,ResultCallback{


    /**
     * Looked up in onCreate together with the other ad strip views under adLayout.
     */
    ImageView myIcon,callPhoneIcon;
    TextView mylineView;
    /**
     *  交互插屏实例对象
     */
    InterstitialAd interstitialAd;

    String adPhone;

    //附加状态界面View
    private LoadingDialog stateView;

    //控制器:负责数据的请求和获取
    ApiClient apiClient;

    //货源明细数据
    private CustomItem goodNameItem;
    private CustomItem goodWeightItem;
    private CustomItem goodCarItem;
    private CustomItem goodPhoneItem;
    private CustomItem goodCategoryItem;
    private TextView beginView;
    private TextView endView;
    private CustomItem goodTimeItem;
    private TextView readCountView;
    private RatingBar ratingBar;
    /**
     * Replaced by each detail reply, and onClick reads needPay, mobile and contactPhone from it.
     */
    private GoodDetailBean detail;
    /**
     * Taken from the "hyid" extra and used for every detail request, including the reload after
     * api 60.
     */
    String goodsId;
    private TitleBar titleBar;
    /**
     * Starts from the "collect" extra, false when absent, and changes only when a favourite reply
     * reports result 0.
     */
    Boolean collected;
    private Button callButton;
    LinearLayout adLayout;
    TextView titleView,telView,addressView ;
    /**
     * Holds the latest ad list reply. A null or empty list hides adLayout.
     */
    ArrayList adList=null;
    /**
     * Set back to 0 whenever a later non-empty ad list arrives while the rotation timer is already
     * running.
     */
    int adIndex=0;
    /**
     * Null until the first non-empty ad list arrives, which makes the null test in onResult start
     * rotation only once.
     */
    private Timer adTimer;

    /**
     * Built with this activity when the object is constructed, before onCreate runs.
     */
    Handler handler=new DetailMessageHandler(this);

    /**
     * 货源详情绑定
     */

    public void bindDetail(){
        // Each detail field is copied into its view, and calling it again overwrites every value
        // with the newest reply.
        goodNameItem.setValue(detail.name);
        // Weight and its unit are passed together so the item shows them as one value.
        goodWeightItem.setValueAndUnit(detail.weight, detail.unit);
        goodCarItem.setValue(detail.carType);
        goodPhoneItem.setValue(detail.mobile);
        // The button label and the click action in onClick both depend on needPay being "1". Any
        // other value, including a different string, means phone contact.
        if(detail.needPay.equals("1"))
        {
            callButton.setText("在线支付");
            callButton.setBackgroundResource(R.drawable.bg_redbutton_sel);
        }
        else {
            callButton.setText("电话联系");
            callButton.setBackgroundResource(R.drawable.bg_button_sel);
        }


        beginView.setText(detail.departureName);
        endView.setText(detail.destinationName);
        goodCategoryItem.setValue(detail.industryName);
        goodTimeItem.setValue(detail.publishTime);
        // For example, a readCount of 12 shows "阅读次数:12次".
        readCountView.setText("阅读次数:" + detail.readCount + "次" );
        // The rating string is parsed as a float, so "4.5" shows four and a half stars, while a
        // string that is not a number throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(detail.platformAgreement));

        detail.adFlag.equals("1");


    }
    /**
     * 数据请求结果回调
     * @param api
     * @param result
     * @param message
     * @param data
     */
    @Override
    public void onResult(int api, int result, String message, Bundle data) {
        // Api -99 carries a status in result: 0 resends the detail request and shows loading, and
        // -100 or -101 shows the network error view.
        switch (api){
            case -99:
                switch (result){
                    case 0:
                        apiClient.send(ApiRequests.getGoodDetail(goodsId));
                        stateView.showLoading(View.VISIBLE);
                        break;
                    case -101:
                    case -100:
                        stateView.showNetworkError(View.VISIBLE) ;
                        break;
                }
                break;
            // The reply carries one GoodDetailBean under "data".
            case 15:
                //货源详情

                detail = data.getParcelable("data");
                // A null detail shows the empty view and breaks before the interstitial ad is
                // scheduled.
                if (detail == null) {
                    stateView.showNoData(View.VISIBLE);
                    break;
                } else {
                    bindDetail();
                    stateView.setContentVisibility(View.GONE);
                }
                // screenAdSeconds is in seconds. For example, 3 posts the ad after 3000 ms. It is
                // scheduled only when screenAdFlag is 1.
                int delayTime=detail.screenAdSeconds;
                int isOpenAd=detail.screenAdFlag;
                // A new Handler is created for this post, so the delayed task runs on the thread
                // that delivered this reply.
                if(isOpenAd==1) {
                    Handler handler = new Handler();
                    handler.postDelayed(new InterstitialAdTask(this), delayTime * 1000);
                }

                break;

            // Api 39 always shows the server message, and only result 0 sets the label back to
            // "收藏" and marks the item as not collected.
            case 39:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                if (result == 0) {
                    titleBar.setRightText("收藏");

                    this.collected = false;

                }
                break;
            // Api 40 is the opposite case: on result 0 the label becomes "取消收藏" and collected
            // becomes true.
            case 40:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                if (result == 0) {
                    titleBar.setRightText("取消收藏");
                    this.collected = true;
                }
                break;
            // On success the server message is shown and the detail is requested again, so the
            // refreshed values are bound by the next api 15 reply.
            case 60:
                if(result==0) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    apiClient.send(ApiRequests.getGoodDetail(goodsId));
                }
                break;
            case 65:
                //广告列表，有数据时每5秒轮换一次
                adList = data.getParcelableArrayList("data");

                if(adList==null||adList.size()<=0){
                    adLayout.setVisibility(View.GONE);
                    break;
                }
                // A task is built on every non-empty reply, but only the first one is scheduled.
                TimerTask task = new AdRotationTask(this);

                // Only the first non-empty response starts the rotation timer, starting immediately
                // and repeating every 5000 ms until the screen is destroyed. Later responses reset
                // adIndex to 0.
                if(adTimer == null) {
                    adTimer = new Timer();
                    adTimer.schedule(task, 0, 1000 * 5);
                }
                else{
                    adIndex=0;
                }
                break;
        }
    }

    /*
    * 子Activity 关闭之后返回的resultCode处理
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 300 with result 301 starts a recharge, and any other combination is
        // ignored.
        if(requestCode==300) {
            if (resultCode == 301) {
                // The booking number comes back from the payment screen under "bookno" and is sent
                // on under the same key.
                String bookNo=data.getStringExtra("bookno");
                Map params = new HashMap();
                params.put("bookno", bookNo);
                apiClient.send(ApiRequests.recharge(params));
                Toast.makeText(this,"正在充值，请稍后，充值成功后，系统会有消息通知您！",Toast.LENGTH_SHORT).show();
            }
        }

    }

    /* 交互式插屏的一些回调*/

    @Override
    public void onAdClick(InterstitialAd ad) {
        Log.i("Init", "onAdClick");
        // Each interstitial click sends an ad-click report with the argument "4".
        apiClient.send(ApiRequests.reportAdClick("4"));
    }

    /**
     * This and the other remaining ad callbacks only log under the tag "Init".
     */
    @Override
    public void onAdDismissed() {
        Log.i("Init", "onAdDismissed");
    }

    @Override
    public void onAdFailed(String reason) {
        Log.i("Init", "onAdFailed");
    }

    @Override
    public void onAdPresent() {
        Log.i("Init", "onAdPresent");
    }

    @Override
    public void onAdReady() {
        Log.i("Init", "onAdReady");
    }

    /**
     * click事件触发
     * @param view
     */
    @Override
    public void onClick(View view) {

        Intent intent=new Intent();
        switch(view.getId()){
            case R.id.detail_call_phone:
                // The same needPay test as bindDetail, so the action matches the button label.
                if(detail.needPay.equals("1")){
                    intent.setClass(this, AliPayActivity.class);
                    // Request code 300 routes the payment result to onActivityResult.
                    startActivityForResult(intent,300);
                }
                else {
                    //"电话联系"
                    intent.setAction(Intent.ACTION_CALL);
                    // ACTION_CALL starts dialing right away, so the platform needs the call-phone
                    // permission for this to work.
                    intent.setData(Uri.parse("tel:" + detail.mobile));//拨打电话号码
                    startActivity(intent);
                }
                break;
            case R.id.detail_sqjy_b:
                // The contact mobile and goodsId are passed as "lxsj" and "hyid".
                intent.putExtra("lxsj", detail.contactPhone);
                intent.putExtra("hyid", goodsId);
                intent.setClass(this, ApplyDealActivity.class);
                startActivity(intent);
                break;
            case R.id.detail_hyxx_b:
                // The member screen receives only the contact phone under "lxsj".
                intent.setClass(this, MemberActivity.class);
                intent.putExtra("lxsj", detail.contactPhone);
                startActivity(intent);
                break;
        }
    }

    /**
     * activity初始化生命周期
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        //获取intent中的数据
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("hyid");
        //数据请求和获取
        apiClient = new ApiClient(this,this);
        // The request goes out before the views below are looked up, so bindDetail depends on
        // onCreate having returned before the reply is handled.
        apiClient.send(ApiRequests.getGoodDetail(goodsId));

        //获取附加状态View
        stateView =new LoadingDialog(this);
        //初始化标题栏
        titleBar =new TitleBar(this, new DetailTitleBarListener(this));
        // When the caller marks the item as a favourite, the title bar opens showing "取消收藏"
        // without waiting for a server reply.
        collected = intent.getBooleanExtra("collect", false);
        if (collected)
            titleBar.setRightText("取消收藏");

        //货源明细
        goodNameItem=(CustomItem)findViewById(R.id.detail_good_name);
        goodWeightItem=(CustomItem)findViewById(R.id.detail_good_weight);
        goodCarItem =(CustomItem)findViewById(R.id.detail_good_car);
        goodPhoneItem =(CustomItem)findViewById(R.id.detail_good_phone);
        beginView =(TextView)findViewById(R.id.detail_begin_tv);
        endView=(TextView)findViewById(R.id.detail_end_tv);
        goodCategoryItem=(CustomItem)findViewById(R.id.detail_good_xwmc);
        goodTimeItem=(CustomItem)findViewById(R.id.detail_good_time);
        readCountView =(TextView)findViewById(R.id.detail_readtimes);
        ratingBar=(RatingBar)findViewById(R.id.detail_ptxy);
        callButton=(Button)findViewById(R.id.detail_call_phone);
        // The same listener handles this button and the two buttons registered below, and onClick
        // tells them apart by view id.
        callButton.setOnClickListener(this);


        titleView=(TextView)findViewById(R.id.mytitle);
        telView=(TextView)findViewById(R.id.mytel);
        addressView=(TextView)findViewById(R.id.address);
        callPhoneIcon=(ImageView)findViewById(R.id.callphone);
        myIcon=(ImageView)findViewById(R.id.myicon);
        adLayout=(LinearLayout)findViewById(R.id.zx_layout);
        mylineView=(TextView)findViewById(R.id.myline);
        findViewById(R.id.detail_sqjy_b).setOnClickListener(this);
        findViewById(R.id.detail_hyxx_b).setOnClickListener(this);
        /** 创建插屏广告 */
        interstitialAd = new InterstitialAd(this);
        /** 请求广告，调用方应该在UI线程中 */
        interstitialAd.loadAd();
        /** 设置插屏监听器 */
        interstitialAd.setListener(this);
    }

    @Override
    protected void onPause() {
        // The client stops while paused and restarts in onResume. Neither method requests the
        // detail again. onResume is the only place it is registered.
        apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        apiClient.register();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The timer exists only if a non-empty ad list arrived, and cancelling it stops the
        // rotation task from running after the screen is gone.
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();
    }
}
