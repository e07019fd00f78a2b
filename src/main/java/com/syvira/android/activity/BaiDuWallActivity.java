/*
 * Builds an offers-wall screen in code, with no layout resource: a vertical root holds a title bar
 * and then the offers view. The bar holds a back button, a centred title and a points-exchange
 * button, whose clicks go to BaiDuWallCloseListener and BaiDuWallPointsListener. Before the offers
 * view is created, the stored username is read from preferences and passed to OffersManager.
 */
package com.syvira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobads.appoffers.OffersView;
import com.syvira.android.R;
import com.syvira.android.utils.PreferenceUtils;

public class BaiDuWallActivity extends Activity{
	@Override
	@SuppressLint("ResourceAsColor")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setBackgroundResource(R.color.app_bg);
		LinearLayout bar = new LinearLayout(this);
        // The bar height of 200 is in raw pixels, because LayoutParams sizes are pixels, so its
        // size on screen changes with screen density.
        bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        		200));
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundResource(R.drawable.img_bar_bg);
        bar.setGravity(Gravity.CENTER);
        // Padding is also given in pixels.
        bar.setPadding( 5, 5, 5, 5);
        Button back = new Button(this);
        back.setBackgroundResource(R.drawable.bg_title_button_sel);
        back.setText("返回");
        back.setTextColor(getResources().getColor(R.color.white));
        // setTextSize with one argument uses scaled pixels, so these text sizes follow the user's
        // font scale.
        back.setTextSize(16);
        bar.addView(back);
        LinearLayout titleLayout = new LinearLayout(this);
        // Weight 1 gives the title all the width left between the
        // two buttons, which keeps it centred.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER);
        titleParams.weight = 1.0f;
        titleLayout.setLayoutParams(titleParams);
        TextView title = new TextView(BaiDuWallActivity.this);
        title.setText("积分墙");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setTextSize(20);
        titleLayout.addView(title);
        bar.addView(titleLayout);

        Button right = new Button(this);
        right.setText("积分兑换");
        right.setBackgroundResource(R.drawable.bg_title_button_sel);
        right.setTextColor(getResources().getColor(R.color.white));
        right.setTextSize(16);
        bar.addView(right);
        
        linearLayout.addView(bar);
        
        // The root becomes the content view here, and views added to it afterwards still appear on
        // screen.
        setContentView(linearLayout);
        
		
        SharedPreferences pref = PreferenceUtils.getPreferences(this);
		// An empty string is passed on when no username has been stored.
		String username = pref.getString("com.syvira.username", "");
		Log.i("point", username);
		OffersManager.setUserName(this,username);
		OffersView offersView = new OffersView(BaiDuWallActivity.this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
           RelativeLayout.LayoutParams.MATCH_PARENT,
           RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, 100);
        // The offers view sits below the bar because it is added to the vertical root after the
        // bar.
        linearLayout.addView(offersView, params);
		
		back.setOnClickListener(new BaiDuWallCloseListener(this));
		right.setOnClickListener(new com.syvira.android.activity.BaiDuWallPointsListener(this));
		
	}

}
