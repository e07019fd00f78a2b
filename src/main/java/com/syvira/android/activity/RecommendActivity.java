/*
 * Lets the user recommend the app by SMS, by WeChat chat or Moments, or by QQ. onCreate sets up
 * both share APIs and wires four click areas to onClick. onClick chooses a channel: the two WeChat
 * areas both call shareToWeChat and differ only in the scene id they pass. The QQ and SMS paths
 * hand fixed text and links to the QQ SDK or to the system SMS composer.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.syvira.android.R;
import com.syvira.android.view.TitleBar;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * 用户推荐应用的页面，支持短信、微信、朋友圈和QQ
 * 
 */
public class RecommendActivity extends Activity implements View.OnClickListener {
    private IWXAPI wxApi;
    private Tencent qqApi;

    /**
     * Fills a Bundle with the QQShare keys for title, image, target link, summary, site and app
     * name. The QQ SDK then shares it, and the outcome goes to QqShareListener.
     */
    private void shareToQq() {
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例物流平台发布手机APP了");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "http://www.logistics-demo.example/images/logo.png");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://www.logistics-demo.example/app.apk");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "示例物流平台发布APP了，非常好用！点击 http://3g.logistics-demo.example/1.apk ，你也试试？");
        params.putString(QQShare.SHARE_TO_QQ_SITE, "http://www.logistics-demo.example/app/aboutus.html");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        qqApi.shareToQQ(this, params, new QqShareListener(this));
    }

    /**
     * A channel of 0 sends to a single chat (WXSceneSession), and any other value posts to Moments
     * (WXSceneTimeline); onClick passes 1 for the friend-circle area and 0 for the chat area.
     */
    private void shareToWeChat(int shareChannelId) {
        Log.i("RecommendActivity", "share");
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = "http://3g.logistics-demo.example";
        WXMediaMessage msg = new WXMediaMessage(webPageObject);
        msg.title = "示例物流平台发布APP了";
        msg.description = "找货更方便，交易更安全。马上下载，马上体验！";
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction string, giving each request
        // its own tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = shareChannelId == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        // The boolean from sendReq is only logged, and the user sees nothing either way.
        boolean isSucc = wxApi.sendReq(req);
        Log.i("RecommendActivity", "是否分享成功：" + isSucc);
    }

    private void sendSms() {
        // "smsto:" with no number opens the composer without a recipient, so the user picks one;
        // the message text goes in the "sms_body" extra.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "示例物流平台发布APP了，非常好用！点击 http://3g.logistics-demo.example/1.apk ，你也试试？");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recommend_sms_ll:
                sendSms();
                break;
            case R.id.recommend_friend_ll:
                shareToWeChat(1);
                break;
            case R.id.recommend_wx_ll:
                shareToWeChat(0);
                break;
            case R.id.recommend_qq_ll:
                shareToQq();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        new TitleBar(this, null);
        findViewById(R.id.recommend_sms_ll).setOnClickListener(this);
        findViewById(R.id.recommend_friend_ll).setOnClickListener(this);
        findViewById(R.id.recommend_qq_ll).setOnClickListener(this);
        findViewById(R.id.recommend_wx_ll).setOnClickListener(this);
        // The app must be registered with the WeChat API before shareToWeChat can send, and the QQ
        // instance is created here, so both are ready before any click.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        qqApi = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }
}
