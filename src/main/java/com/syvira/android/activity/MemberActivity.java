/*
 * Loads a member's detail for the phone number in the lxsj extra and shows it in a fragment chosen
 * by user type. onCreate sends getMemberDetail, and onResult sends it again whenever cmd -99
 * reports state 0. The reply's bean goes to the fragment as its "data" argument. Driver fragments
 * also get the from and cardno extras this activity was started with. The client's register and
 * unregister calls are paired with onResume and onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.fragment.AgentMemberFragment;
import com.syvira.android.fragment.DriverMemberFragment;
import com.syvira.android.model.MemberDetailBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

public class MemberActivity extends Activity implements ResultCallback {
	
	String contactPhone;
	private ApiClient requestHelper;
	private MemberDetailBean memberDetail;
	private LoadingDialog stateView;
	
	@Override
	public void onResult(int cmd, int result, String message, Bundle data) {
		switch (cmd) {
		
		case -99:
			switch (result) {
			case -101:
			case -100:
				// -100 and -101 share the network-error view. State 0 resends the detail request
				// before showing loading, so the detail is fetched again each time that state
				// arrives.
				stateView.showNetworkError(View.VISIBLE);
				break;
			case 0:
				requestHelper.send(ApiRequests.getMemberDetail(contactPhone));
				stateView.showLoading(View.VISIBLE);
				break;
			}
			break;
			
		case 53:
			memberDetail = data.getParcelable("data");
			// A missing "data" parcelable shows the no-data state and returns before any fragment
			// or delayed task is set up.
			if(memberDetail == null) {
				
				stateView.showNoData(View.VISIBLE);
				return;
			}
			stateView.setContentVisibility(View.GONE);
			
			Bundle bundle = new Bundle();
			Fragment fragment;
			// A userType containing the literal picks DriverMemberFragment and forwards from and
			// cardno. Every other type, including an empty string, gets AgentMemberFragment with
			// only the bean.
			if (memberDetail.userType.contains("司机")) {
				fragment = new DriverMemberFragment();
				String from = getIntent().getStringExtra("from");
				String cardno = getIntent().getStringExtra("cardno");
				bundle.putString("from", from);
				bundle.putString("cardno", cardno);
			} else {
				fragment = new AgentMemberFragment();
			}
			memberDetail.adFlag.equals("1");
			
			int delaySec = memberDetail.screenAdSec;
			// With screenAdFlag set to 1, the call is posted after screenAdSec seconds, for example 5
			// gives 5000 ms.
			if (memberDetail.screenAdFlag == 1) {
				new Handler().postDelayed(new DelayedCallTask(this), delaySec * 1000);
			}
			
			
			bundle.putParcelable("data", memberDetail);
			fragment.setArguments(bundle);
			// The fragment replaces the one shown, so a detail that arrives again after a reconnect
			// shows once.
			getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member);

		// contactPhone holds the lxsj extra and is reused for every resend in onResult.
		contactPhone = getIntent().getStringExtra("lxsj");
		new TitleBar(this, new MemberHeaderListener(this));
		stateView = new LoadingDialog(this);
		requestHelper = new ApiClient(this, this);
		requestHelper.send(ApiRequests.getMemberDetail(contactPhone));
	}

	@Override
	protected void onPause() {
		requestHelper.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		requestHelper.register();
		super.onResume();
	}

	
}
