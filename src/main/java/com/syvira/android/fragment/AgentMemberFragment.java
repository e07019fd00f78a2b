/*
 * Shows one member's details from a MemberDetailBean passed in the fragment arguments under
 * "data". onCreate reads the bean, and onCreateView inflates the layout, finds each view and gives
 * the map image a MapClickListener. onActivityCreated then fills the views through bindData, which
 * depends on both earlier steps having run.
 */
package com.syvira.android.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.model.MemberDetailBean;
import com.syvira.android.utils.BitmapUtils;

public class AgentMemberFragment extends Fragment {
	
	private ImageView photoIv;
	private ImageView sfyzIv;
	private TextView nameTv;
	private TextView yhlxTv;
	private RatingBar ratingBar;
	private TextView xwmcTv;
	private TextView gsmcTv;
	private TextView jydzTv;
	private TextView lxdh1Tv;
	private TextView lxdh2Tv;
	private TextView sfzhmTv;
	private TextView jtzzTv;
	private TextView sjhmTv;
	private TextView fksjTv;
	private TextView yxqTv;
	private TextView dwsjTv;
	private TextView wzmsTv;
	private ImageView mapIv;
	
	/**
	 * Set in onCreate from the arguments; bindData dereferences it without a null check.
	 */
	MemberDetailBean member;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so every view field is already bound when bindData writes to
		// it.
		bindData();
	}

	private void bindData() {
		// Only a verifyFlag of exactly "1" shows the true icon; any other value, null included,
		// shows the false one.
		if ("1".equals(member.verifyFlag)) {
			sfyzIv.setImageResource(R.drawable.tab_sfyz_true);
		} else {
			sfyzIv.setImageResource(R.drawable.tab_sfyz_false);
		}
		
		nameTv.setText(member.name);
		yhlxTv.setText(member.userType);
		xwmcTv.setText(member.schoolName);
		float rate;
		// A rating that is not a number falls back to 0 stars. A null agreement makes parseFloat throw
		// NullPointerException, which this catch does not handle.
		try {
			rate = Float.parseFloat(member.agreement);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			rate = 0;
		}
		// For example, an agreement of "4.5" gives 4.5 stars, and "abc" gives 0.
		ratingBar.setRating(rate);
		gsmcTv.setText(member.companyName);
		jydzTv.setText(member.address);
		lxdh1Tv.setText(member.phone1);
		lxdh2Tv.setText(member.phone2);
		sfzhmTv.setText(member.idNumber);
		jtzzTv.setText(member.familyAddress);
		sjhmTv.setText(member.phone);
		fksjTv.setText(member.paymentTime);
		yxqTv.setText(member.validity);
		// The photo is decoded only from a non-empty image string; otherwise photoIv keeps what
		// the layout gave it.
		if (!TextUtils.isEmpty(member.image)) {
            Bitmap bitmap = BitmapUtils.stringToBitmap(member.image);
            photoIv.setImageBitmap(bitmap);
		}
		dwsjTv.setText(member.workTime);
		wzmsTv.setText(member.description);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		member = getArguments().getParcelable("data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_agent_member, null);
		
		photoIv = (ImageView) v.findViewById(R.id.member_photo_iv);
		sfyzIv = (ImageView) v.findViewById(R.id.member_sfyz_iv);
		nameTv = (TextView) v.findViewById(R.id.member_name_tv);
		yhlxTv = (TextView) v.findViewById(R.id.member_yhlx_tv);
		ratingBar = (RatingBar) v.findViewById(R.id.member_cxpj_rb);
		xwmcTv = (TextView) v.findViewById(R.id.member_xwmc_tv);
		gsmcTv = (TextView) v.findViewById(R.id.member_gsmc_tv);
		jydzTv = (TextView) v.findViewById(R.id.member_jydz_tv);
		lxdh1Tv = (TextView) v.findViewById(R.id.member_lxdh1_tv);
		lxdh2Tv = (TextView) v.findViewById(R.id.member_lxdh2_tv);
		sfzhmTv = (TextView) v.findViewById(R.id.member_sfzhm_tv);
		jtzzTv = (TextView) v.findViewById(R.id.member_jtzz_tv);
		sjhmTv = (TextView) v.findViewById(R.id.member_sjhm_tv);
		fksjTv = (TextView) v.findViewById(R.id.member_fksj_tv);
		yxqTv = (TextView) v.findViewById(R.id.member_yxq_tv);
		dwsjTv = (TextView) v.findViewById(R.id.member_dwsj_tv);
		wzmsTv = (TextView) v.findViewById(R.id.member_wzms_tv);
		mapIv = (ImageView) v.findViewById(R.id.member_map_iv);

		// Only the map image gets a click handler; the other views are display-only.
		mapIv.setOnClickListener(new MapClickListener(this));
		
		return v;
	}
	
}
