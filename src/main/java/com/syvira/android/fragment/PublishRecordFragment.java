/*
 * Shows the user's published records in a list, with a state view for loading, no data and network
 * errors. Records are requested on each resume and again after a reconnect. onResult handles
 * connection status (-99), record results (3), reconnects (8) and pending records (65), which
 * start a repeating PollTask. The ApiClient is registered in onResume and unregistered in onPause.
 */
package com.syvira.android.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.adapter.RecordAdapter;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;
import java.util.Timer;

public class PublishRecordFragment extends Fragment implements ResultCallback {
	String searchKey;
	private View rootView = null;
	private LoadingDialog stateView;
	/**
	 * This list is handed to RecordAdapter as-is. onResult clears and refills it in place, so the
	 * adapter sees the changes.
	 */
	private ArrayList records;
	private RecordAdapter adapter;
	ApiClient dataLoader;
	TextView titleView;
	TextView telView;
	TextView addressView;
	ImageView callButton;
	LinearLayout zxLayout;
	TextView lineView;
	ImageView iconView;
	/**
	 * 轮询次数
	 */
	int pollCount = 0;
	/**
	 * 轮询控制参数，设置一个全局变量来控制轮询的开关
	 */
	 private boolean timerStarted=true;
	 /**
	  * 待接单数量
	  */
	 ArrayList pendingRecords=null;
	 Handler handler=new RecordHandler(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before onCreateView because the adapter is built on this same list.
		records = new ArrayList();
		dataLoader = new ApiClient(this.getActivity(), this);
		Log.i("test", "方法：onCreate()");
	}
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.fragment_publishrecord,
					null);
			this.stateView = new LoadingDialog(this.rootView);
			TitleBar titleBar = new TitleBar(this.rootView,
					new PublishRecordTitleBarListener(this));
			ListView listView = (ListView) this.rootView
					.findViewById(R.id.listview);
			this.adapter=new RecordAdapter(this.getActivity(), this.records,this.dataLoader);
			listView.setAdapter(this.adapter);
			this.titleView = (TextView) this.rootView.findViewById(R.id.mytitle);
			this.telView = (TextView) this.rootView.findViewById(R.id.mytel);
			this.addressView = (TextView) this.rootView.findViewById(R.id.address);
			this.callButton = (ImageView) this.rootView.findViewById(R.id.callphone);
			this.iconView = (ImageView) this.rootView.findViewById(R.id.myicon);
			this.zxLayout = (LinearLayout) this.rootView.findViewById(R.id.zx_layout);
			this.lineView = (TextView) this.rootView.findViewById(R.id.myline);
		}
		ViewGroup parent = (ViewGroup) this.rootView.getParent();
		if (parent != null) {
			parent.removeView(this.rootView);
		}
		return this.rootView;
	}

	@Override
	public void onResult(int cmd, int code, String message, Bundle bundle) {
		switch (cmd) {
		case -99:
			switch (code) {
			// 服务器未连接，连接服务器
			case 0:
				this.dataLoader.send(ApiRequests
						.publishRecords());
				this.stateView.showLoading(View.VISIBLE);
				break;
			// 服务器连接超时
			case -100:
				// Codes -100 and -101 both show the network error view.
				this.stateView.showNetworkError(View.VISIBLE);
				break;
			case -101:
				this.stateView.showNetworkError(View.VISIBLE);
				break;
			}
			break;
		case 3: {
			// 显示数据加载成功
			ArrayList list = bundle.getParcelableArrayList("data");
			// A null list keeps the old records and shows the no-data view.
			if (list == null) {
				// 显示数据加载失败
				stateView.showLoading(View.GONE);
				stateView.showNoData(View.VISIBLE);
				break;
			} else {
				stateView.showLoading(View.GONE);
				stateView.showNoData(View.GONE);
			}
			records.clear();
			records.addAll(list);
			// An empty list shows no data. Otherwise the adapter is notified and the content
			// placeholder is hidden.
			if (records.size() == 0) {
				stateView.showNoData(View.VISIBLE);
			} else {
				adapter.notifyDataSetChanged();
				this.stateView.setContentVisibility(View.GONE);
			}
			break;
		}
		// 重连成功
		case 8: {
			// After a reconnect, both the records and the message tips are requested again.
			this.dataLoader.send(ApiRequests
					.publishRecords());
			this.dataLoader.send(ApiRequests
					.messageTips());
			break;
		}
		case 65: {
			// 接收查询后返回的数据
			this.pendingRecords=bundle.getParcelableArrayList("data");
            // A new Timer is made for every cmd 65. The first non-empty result schedules PollTask
            // at once and then every 5000 ms, and clears timerStarted. Later non-empty results
            // reset pollCount to 0 and schedule nothing, while an empty or null result hides
            // zxLayout.
            Timer timer =new Timer();
            if (pendingRecords != null && pendingRecords.size() > 0) {
                PollTask task = new PollTask(this);
                if (timerStarted) {
                    timer.schedule(task, 0, 5000);
                    timerStarted = false;
                } else {
                    pollCount = 0;
                    timer.cancel();
                    timer.purge();
                }
            }else {
                zxLayout.setVisibility(View.GONE);
            }
			break;
    	}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		this.dataLoader.unregister();
		Log.i("test", "方法：onPause()");
	}
	@Override
	public void onResume() {
		super.onResume();
		// Registers first, then requests the records on every resume.
		this.dataLoader.register();
		this.dataLoader.send(ApiRequests
				.publishRecords());
		Log.i("test", "方法：onResume()");
	}
}
