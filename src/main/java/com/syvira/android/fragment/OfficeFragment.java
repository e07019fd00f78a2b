/*
 * Shows the user's profile page: name and phone from local storage, an avatar decoded from a
 * stored string, a verification icon and per-section counts, with each row opening its own screen.
 * On every resume it registers the ApiClient and requests message tips and person info; onResult
 * fills the counts from cmd 54 and the icon from cmd 22. onPause unregisters, so no callbacks are
 * handled while the page is paused. The root view is built once and reused when the view is
 * recreated.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.activity.AccountActivity;
import com.syvira.android.activity.ApplyForMeActivity;
import com.syvira.android.activity.CollectActivity;
import com.syvira.android.activity.ContactActivity;
import com.syvira.android.activity.DealRecordActivity;
import com.syvira.android.activity.EvaListActivity;
import com.syvira.android.activity.MyApplyActivity;
import com.syvira.android.activity.PersonActivity;
import com.syvira.android.activity.SetCarLengthActivity;
import com.syvira.android.model.MessageTipsBean;
import com.syvira.android.model.PersonBean;
import com.syvira.android.utils.BitmapUtils;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.TitleBar;

public class OfficeFragment extends Fragment implements View.OnClickListener,
		ResultCallback {
	/**
	 * 根布局
	 */
	private View rootView = null;
	/**
	 * 昵称
	 */
	private TextView nameView;
	/**
	 * 认证图标
	 */
	private ImageView verifiedView;
	/**
	 * 手机号
	 */
	private TextView phoneView;
	/**
	 * 我的收藏车源数
	 */
	private TextView collectCountView;
	/**
	 * 我的收藏司机数
	 */
	private TextView contactCountView;
	/**
	 * 我申请过的车源数
	 */
	private TextView myApplyCountView;
	/**
	 * 申请过我的车源数
	 */
	private TextView applyForMeCountView;
	/**
	 * 评价次数
	 */
	private TextView evaluationCountView;
	/**
	 * 成交次数
	 */
	private TextView dealCountView;
	
	/**
	 * 认证状态
	 */
	private PersonBean person;
	/**
	 * 数据网络加载
	 */
	private ApiClient dataLoader;

	/**
	 * 绑定个人信息
	 */
	private void bindPersonInfo() {
		// The name comes from a PersonBean loaded from the activity's storage. The phone shown is
		// the saved login username, the same key FindGoodsFragment uses to log in.
		PersonBean p=new PersonBean();
		p.load(getActivity());
		nameView.setText(p.name);
		SharedPreferences sp = PreferenceUtils
				.getPreferences(getActivity());
		String phoneNumber = sp.getString(
				"com.syvira.username", "");
		phoneView.setText(phoneNumber);
	}

	@Override
	public void onResult(int cmd, int code, String message, Bundle bundle) {
		switch (cmd) {
		case 54: {
			// 个人信息提示
			MessageTipsBean bean = bundle.getParcelable("data");
			// Each count shows as "(n)" only when it is not "0", otherwise it is cleared; e.g.
			// myApply "3" shows "(3)". A null value is not "0" and would show as "(null)".
			if (!"0".equals(bean.myCollection)) {
				collectCountView.setText("(" + bean.myCollection + ")");
			} else {
				collectCountView.setText("");
			}
			if (!"0".equals(bean.myApply)) {
				myApplyCountView.setText("(" + bean.myApply + ")");
			} else {
				myApplyCountView.setText("");
			}
			if (!"0".equals(bean.dealCount)) {
				dealCountView.setText("(" + bean.dealCount + ")");
			} else {
				dealCountView.setText("");
			}
			if (!"0".equals(bean.newsApply)) {
				applyForMeCountView.setText("(" + bean.newsApply + ")");
			} else {
				applyForMeCountView.setText("");
			}
			if (!"0".equals(bean.orderComment)) {
				evaluationCountView.setText("(" + bean.orderComment + ")");
			} else {
				evaluationCountView.setText("");
			}
			break;
		}
		case 22: {
			// 认证消息
			person = bundle.getParcelable("data");
			// Only "0" and "1" change the icon; any other state leaves the current icon. A null
			// verifyStatus throws.
			if (person.verifyStatus.equals("0")) {
				verifiedView.setImageResource(R.drawable.tab_sfyz_false);
			}else if (person.verifyStatus.equals("1")) {
				verifiedView.setImageResource(R.drawable.tab_sfyz_true);
			}
			break;
		}
		}
	}

	@Override
	public void onClick(View v) {
		// All listed rows register this listener in onCreateView, and each row maps to one
		// activity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.office_person_ll:
			intent.setClass(getActivity(), PersonActivity.class);
			break;
		case R.id.office_carlength_ll:
			intent.setClass(getActivity(), SetCarLengthActivity.class);
			break;
		case R.id.office_account_ll:
			intent.setClass(getActivity(), AccountActivity.class);
			break;
		case R.id.office_collect_ll:
			intent.setClass(getActivity(), CollectActivity.class);
			break;
		case R.id.office_contact_ll:
			intent.setClass(getActivity(), ContactActivity.class);
			break;
		case R.id.office_myapply_ll:
			intent.setClass(getActivity(), MyApplyActivity.class);
			break;
		case R.id.office_applyforme_ll:
			intent.setClass(getActivity(), ApplyForMeActivity.class);
			break;
		case R.id.offic_evalution_ll:
			intent.setClass(getActivity(), EvaListActivity.class);
			break;
		case R.id.office_dealRecord_ll:
			intent.setClass(getActivity(), DealRecordActivity.class);
			break;
		default:
			break;
		}
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataLoader = new ApiClient(
				this.getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (this.rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_agent_office,
					null);
			// The avatar is kept as a string under "image". Null or empty shows the default
			// drawable; any other value is decoded by BitmapUtils.stringToBitmap.
			String savedAvatar=PreferenceUtils.getPreferences(getActivity()).getString("image",null);
			ImageView avatarView=(ImageView)rootView.findViewById(R.id.person_avatar);
			if(savedAvatar == null || savedAvatar.equals("")){
				avatarView.setImageResource(R.drawable.img_default_avatar);
			}else{
				avatarView.setImageBitmap(BitmapUtils.stringToBitmap(savedAvatar));
			}
			rootView.findViewById(R.id.office_person_ll)
					.setOnClickListener(this);
			nameView = (TextView) rootView.findViewById(R.id.person_name);
			phoneView = (TextView) rootView.findViewById(R.id.person_phone);
			rootView.findViewById(R.id.office_account_ll)
					.setOnClickListener(this);
			rootView.findViewById(R.id.office_carlength_ll)
					.setOnClickListener(this);
			rootView.findViewById(R.id.office_collect_ll).setOnClickListener(
					this);
			rootView.findViewById(R.id.office_contact_ll)
					.setOnClickListener(this);
			rootView.findViewById(R.id.offic_evalution_ll).setOnClickListener(
					this);
			rootView.findViewById(R.id.office_myapply_ll)
					.setOnClickListener(this);
			rootView.findViewById(R.id.office_applyforme_ll).setOnClickListener(
					this);
            rootView.findViewById(R.id.office_dealRecord_ll).setOnClickListener(
					this);
			// 认证信息
			this.verifiedView = (ImageView) rootView
					.findViewById(R.id.image);
			collectCountView = (TextView) rootView
					.findViewById(R.id.office_collect_tv);
			contactCountView = (TextView) rootView
					.findViewById(R.id.office_contact_tv);
			myApplyCountView = (TextView) rootView
					.findViewById(R.id.office_myapply_tv);
			applyForMeCountView = (TextView) rootView
					.findViewById(R.id.office_applyforme_tv);
			evaluationCountView = (TextView) rootView
					.findViewById(R.id.office_evalution_tv);
            dealCountView= (TextView) rootView.findViewById(R.id.office_dealRecord_tv);
			// TitleBar
			TitleBar titleBar = new TitleBar(rootView,
					new OfficeTitleBarListener(this));
			// 绑定个人信息
			bindPersonInfo();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onPause() {
		// Pairs with register in onResume.
		dataLoader.unregister();
		super.onPause();
	}

	@Override
	public void onResume() {
		// Registers before sending, so the replies to these two requests reach onResult. Both are
		// requested again on every resume.
		dataLoader.register();
		// 用户的提示信息
		dataLoader.send(ApiRequests
				.messageTips());
		// 个人认证信息
		dataLoader.send(ApiRequests
				.personInfo());
		super.onResume();
	}
}
