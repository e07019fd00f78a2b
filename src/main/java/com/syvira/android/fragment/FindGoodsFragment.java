/*
 * Runs the goods list screen. It binds BaseService in onCreate and, once serviceMessenger is set,
 * sends JSON find requests through it, while ApiClient handles login; answers and push events
 * reach onResult keyed by a command number. onResult keeps goodsList, goodsCount and unreadCount
 * in step: a full result replaces the list, a pushed result is prepended and alerts the user, and
 * a delete removes one item by id. Each onResult call ends by rewriting the title with the count.
 * A login with saved credentials that succeeds (cmd 1, code 0) triggers the first unfiltered
 * request.
 */
package com.syvira.android.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.activity.CommonLineActivity;
import com.syvira.android.activity.SearchActivity;
import com.syvira.android.adapter.GoodsAdapter;
import com.syvira.android.model.ADBean;
import com.syvira.android.model.GoodBean;
import com.syvira.android.service.BaseService;
import com.syvira.android.utils.JsonUtil;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.FouseTextView;
import com.syvira.android.view.LoadingDialog;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Goods list screen; items come from a bound service through a Messenger, while ads, login and
 * notices arrive through onResult.
 */
public class FindGoodsFragment extends Fragment implements View.OnClickListener, ResultCallback {
	/**
	 * 根控件
	 */
	private View rootView = null;
	/**
	 * 中间的列表控件
	 */
	private ListView listView;
	/**
	 * 顶部的广告条
	 */
	private FouseTextView adBar;
	/**
	 * 底部的广告文本
	 */
	private FouseTextView adFoot;
	/**
	 * 列表的数据列表
	 */
	@SuppressWarnings("rawtypes")
	LinkedList goodsList;
	/**
	 * 列表的适配器
	 */
	GoodsAdapter adapter;
	// 未读消息
	int unreadCount = 0;
	private LoadingDialog stateView;
	private Button leftButton;
	private TextView titleText;
	private String title = "";
	/**
	 * 请求回应处理器
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new FindGoodsHandler(this);
	/**
	 * 网络请求消息接收器
	 */
	Messenger messenger = new Messenger(handler);
	/**
	 * 网络请求消息发送器
	 */
	Messenger serviceMessenger = null;
	/**
	 * 网络请求服务
	 */
	ServiceConnection serviceConnection = new FindGoodsServiceConnection(this);
	/**
	 * 车源数量
	 */
	int goodsCount;
	/**
	 * 消息提示控件
	 */
	private BadgeView messageBadge;
	/**
	 * 信息接收布局
	 */
	private LinearLayout messageLayout;

	// 声音参数
	/**
	 * 新信息音效:声音管理器
	 */

	private AudioManager audioManager;

	/**
	 * 新信息音效:声音池
	 */
	private SoundPool soundPool;
	/**
	 * 新信息音效:是否需要播放声音
	 */
	private boolean voiceEnabled;
	/**
	 * 新信息到来时的播报音量
	 */
	private int volumeLevel;
	/**
	 * 新信息音效：是否需要震动
	 */
	private boolean vibrationEnabled;
	/**
	 * 新信息音效:震动时长
	 */
	private int vibrateSeconds;
	/**
	 * 新信息音效:震动器
	 */
	private Vibrator vibrator;

	/**
	 * 数据网络加载
	 */
	private ApiClient dataLoader;
	/**
	 * 进度指示器
	 */
	private Dialog progressDialog;
	/**
	 * Recounts unread items from scratch. An item counts only when its readState is exactly "0",
	 * so null or any other value counts as read; e.g. states "0","1","0" give 2. The result
	 * replaces unreadCount and the badge is redrawn.
	 */
	private void countUnread() {
		@SuppressWarnings("rawtypes")
		Iterator ite = goodsList.iterator();
		int unreadcount = 0;
		while (ite.hasNext()) {
			GoodBean goodBean = (GoodBean) ite.next();
			if ("0".equals(goodBean.readState)) {
				unreadcount++;
			}
		}
		unreadCount = unreadcount;
		updateBadge();
	}
	/**
	 * 向服务发送请求
	 * @param sfd 始发地
	 * @param mdd 目的地
	 * @param find 查询类型，区别于“完整”、“部分”车源
	 */
	final void sendRequest(String sfd,String mdd,String find) {
		// Until serviceMessenger is assigned, the request is dropped without notice, so calls made
		// before the service connects send nothing.
		if (serviceMessenger == null) {
			return;
		}
		// The request is serialised to a JSON string and carried in msg.obj with what = 3.
		String request = JsonUtil.toJson(ApiRequests.findGoods(sfd,mdd,find))
				.toString();
		Message msg = Message.obtain();
		msg.what = 3;
		msg.obj = request;
		try {
			serviceMessenger.send(msg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新未读信息提示
	 */
	final void updateBadge() {
		// messageBadge and messageLayout come from the host activity's layout, looked up in
		// onCreateView. A count of zero or below hides the layout with INVISIBLE, which keeps its
		// space.
		if (unreadCount > 0) {
			messageBadge.setText(unreadCount + "");
			if (messageLayout.getVisibility() != View.VISIBLE) {
				messageLayout.setVisibility(View.VISIBLE);
			}
		} else {
			messageLayout.setVisibility(View.INVISIBLE);
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("FindGoodsFragment", "onActivityResult");
		// 101 is the search screen, which returns the "load" flag and the origin and destination;
		// 100 is the common-line screen, whose return always triggers an unfiltered reload. data
		// is read without a null check on the 101 path: every way back from the search screen
		// (its back key and its title bar) goes through cancelAndFinish, which sends an intent.
		if (requestCode == 101) {
			boolean isRefresh =Boolean.valueOf(data.getBooleanExtra("load", false));
			if(isRefresh){
				stateView.showLoading(View.VISIBLE);
				// Origin and destination come from the search screen's extras. The find type is
				// "part" here, as in every sendRequest call in this fragment.
				sendRequest(data.getStringExtra("sfd"),data.getStringExtra("mdd"),"part");
			}
		} else if (requestCode == 100) {
			stateView.showLoading(View.VISIBLE);
			sendRequest("","","part");
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request codes 100 and 101 here are the ones onActivityResult branches on.
		case R.id.find_left_b:
			Intent intent = new Intent();
			intent.setClass(getActivity(), CommonLineActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.find_search_b:
			Intent intent2 = new Intent();
			intent2.setClass(getActivity(), SearchActivity.class);
			startActivityForResult(intent2, 101);
			break;
		case R.id.refesh:
			// A new full-screen progress dialog is built on every click and kept in
			// progressDialog. Touching outside does not close it; case 14 of onResult dismisses
			// the latest one.
			progressDialog=new Dialog(getActivity(),R.style.dialog_fullscreen);
			progressDialog.setContentView(R.layout.dialog_progress);
			progressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
			((TextView)progressDialog.findViewById(R.id.tipTextView)).setText("正在加载中...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			sendRequest("","","part");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The service stays bound for the fragment's whole life. onDestroy unbinds with the same
		// serviceConnection instance, which unbindService needs in order to match this binding.
		Intent intent = new Intent(getActivity(), BaseService.class);
		getActivity().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
		// ApiClient reports its results back to this fragment's onResult.
		this.dataLoader = new ApiClient(this.getActivity(), this);
		audioManager = (AudioManager) getActivity().getSystemService(
				Context.AUDIO_SERVICE);
	}
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views are built once and kept in rootView, so a later onCreateView returns the same tree
		// with its list and listeners intact.
		if (this.rootView == null) {
			// 新信息提示
			messageBadge = (BadgeView) getActivity().findViewById(
					R.id.message_findgoods_bv);
			messageLayout = (LinearLayout) getActivity().findViewById(
					R.id.message_findgoods_layout);
			// 播放声音
			soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
			soundPool.load(getActivity(), R.raw.recinfo, 1);
			vibrator = (Vibrator) getActivity().getSystemService(
					Context.VIBRATOR_SERVICE);

			this.rootView = inflater.inflate(R.layout.fragment_findgoods, null);
			adBar = (FouseTextView) rootView.findViewById(R.id.find_ad_bar);
			adFoot = (FouseTextView) rootView.findViewById(R.id.find_ad_foot);
			this.stateView = new LoadingDialog(this.rootView);
			/**
			 * 列表控件
			 */
			listView = (ListView) rootView.findViewById(R.id.listview);
			leftButton = (Button) rootView.findViewById(R.id.find_left_b);
			leftButton.setOnClickListener(this);
			// 搜索按钮
			rootView.findViewById(R.id.find_search_b).setOnClickListener(this);
			
			// 刷新按钮
			rootView.findViewById(R.id.refesh).setOnClickListener(this);
			titleText = (TextView) rootView.findViewById(R.id.findgoods_tv);
			// goodsList backs the adapter. onResult edits it in place, so it must stay this same
			// instance.
			goodsList = new LinkedList();
			adapter = new GoodsAdapter(getActivity(), goodsList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new FindGoodsItemClickListener(this));
			listView.setItemsCanFocus(true);
		}
		// A reused rootView may still be attached to its previous container. It is detached first,
		// because a view that already has a parent cannot be added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	@Override
	public void onDestroy() {
		// Pairs with bindService in onCreate.
		getActivity().unbindService(serviceConnection);
		super.onDestroy();
	}
	
	@Override
	public void onResult(int cmd, int code,String title, Bundle bundle) {
		/**
		 * 14:获取车源部分接口
		 * 57:抋出时删除某一车源信息
		 * 58:抢单时删除已关的车源
		 * 33:监听到一条新的车源信息时
		 * 60:添加车源后提示成功与否
		 */
		switch (cmd) {
		// 当前页面更新
		// 接收到新的车源
		case 14:
			// Closes the dialog opened by the refresh button. progressDialog is null until that
			// button is first pressed.
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
			// Only this case stores the title parameter. The title update at the end of onResult
			// reuses it for every later command.
			this.title=title;
			ArrayList<GoodBean> list = bundle.getParcelableArrayList("data");
			// On a null list the old items are kept and only the no-data view shows. The break
			// still reaches the title update.
			if (list == null) {
				// 显示数据加载失败
				stateView.showLoading(View.GONE);
				stateView.showNoData(View.VISIBLE);
				break;
			} else {
				stateView.showLoading(View.GONE);
				stateView.showNoData(View.GONE);
			}
			for (int j = 0; j < list.size(); j++) {
			}
			// A full result replaces the list; e.g. 3 old items and a result of 5 leave 5.
			goodsList.clear();
			goodsList.addAll(list);
			handler.sendEmptyMessage(-1999);
			// 隐藏网络等待框
			if (stateView != null) {
				// An empty but non-null result shows the no-data view. Otherwise the content
				// placeholder is hidden if it is still visible.
				if (goodsList.size() <= 0) {
					stateView.showLoading(View.GONE);
					stateView.showNoData(View.VISIBLE);
				} else if (stateView.isContentVisible()) {
					stateView.setContentVisibility(View.GONE);
				}
			}else{
				return;
			}
			// 车源计数
			goodsCount = goodsList.size();
			
			// 消息提示
			countUnread();
			break;
		case 33: {
			// 后台收到新的车源播放用户设定的提示音
			ArrayList<GoodBean> goodlist = bundle.getParcelableArrayList("data");
			// Pushed items go to the front, so the newest appear first. The device is then alerted
			// according to its ringer mode; silent mode gives no alert.
			goodsList.addAll(0, goodlist);
			handler.sendEmptyMessage(-1999);
			// 接收到新消息的提醒
			switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				if (voiceEnabled) {
					// In vibrate mode the system stream is set to volume 0 before playing.
					// setStreamVolume changes the device's own setting, which stays changed after
					// the sound.
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
					soundPool.play(1, 1, 1, 0, 0, 1);
				}
				if (vibrationEnabled) {
					// vibrateSeconds is in seconds; the default of 2 gives 2000 ms.
					vibrator.vibrate(vibrateSeconds * 1000);
				}
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				if (voiceEnabled) {
					// In normal mode the system stream takes the user's volumeLevel (default 7)
					// and keeps it after the sound ends.
					audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
							volumeLevel, 0);
					soundPool.play(1, 1, 1, 0, 0, 1);
				}
				if (vibrationEnabled) {
					vibrator.vibrate(vibrateSeconds * 1000);
				}
				break;
			default:
				break;
			}
			// Both counters rise by one per push message, whatever number of items it carries. A
			// full load (case 14) recomputes both from the list.
			unreadCount++;
			goodsCount++;
			// 未读信息计数提示
			updateBadge();
			break;
		}
		case 57:case 58:{
			// 删除某条信息
			String goodid=bundle.getString("data");
			Log.i("FindGoodsFragment", "delete"+goodid);
			@SuppressWarnings("unchecked")
			Iterator<GoodBean> ite = goodsList.iterator();
			while(ite.hasNext()){
				GoodBean b=ite.next();
				if(b.goodsId.equals(goodid)){
					goodsList.remove(b);
					goodsCount--;
					break;
				}
			}
			// 未读数按剩余列表重新统计
			countUnread();
			handler.sendEmptyMessage(-1999);
			break;
		}
		case -99: {
			switch (code) {
			case 0: {
				// Logs in with the username and password saved in preferences, using empty strings
				// when absent. A successful reply returns as cmd 1 and loads the list.
				this.stateView.showLoading(View.VISIBLE);
				SharedPreferences sp = PreferenceUtils
						.getPreferences(getActivity());
				String username = sp
						.getString("com.syvira.username", "");
				String password = sp
						.getString("com.syvira.password", "");
				this.dataLoader.send(ApiRequests.login(username,
						password,getActivity()));
				break;
			}
			}
			break;
		}
		case 1:
			// 用户登录成功后
			if (code == 0) {
				//请求服务器上的部分车源
				sendRequest("","","part");
			}
			break;
		case 32:
			// Site "1" is the top bar and "2" the footer; any other site is ignored. An ad shows
			// only when enable is exactly "true", and the footer also stays hidden when its
			// content is blank after trimming.
			ADBean adBean = bundle.getParcelable("data");
			adBean.logFields("FindGoodsFragment");
			
			if ("1".equals(adBean.site)) {
				//没有广告时隐藏控件
				if (!"true".equals(adBean.enable)) {
					adBar.setVisibility(View.GONE);
					//有广告时显示控件
				} else {
					adBar.setVisibility(View.VISIBLE);
					adBar.setText(adBean.content);
					adBar.setOnClickListener(new AdClickListener(this, adBean));
				}
			} else if ("2".equals(adBean.site)) {
				if (!"true".equals(adBean.enable)) {
					adFoot.setVisibility(View.GONE);
				} else {
					if (TextUtils.isEmpty(adBean.content.trim())) {
						adFoot.setVisibility(View.GONE);
					}else{
						adFoot.setVisibility(View.VISIBLE);
						adFoot.setText(adBean.content);
						adFoot.setOnClickListener(new AdClickListener(this, adBean));
					}
				}
			}
			break;
		case 60:
			if(code==0){
				// The toast shows the title parameter, not the stored title field.
				Toast.makeText(getActivity(), title, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
		// Runs after every command, ads and toasts included. A zero count shows the prompt to set
		// regular routes; otherwise, e.g., title "A" with 12 goods shows "A(12)".
		if(goodsCount==0){
			titleText.setText("请设置常跑线路");
		}else{
			titleText.setText(this.title+"("+goodsCount+")");
		}
	}
	@Override
	public void onResume() {
		super.onResume();
// 设置字体大小
		int fontSize = PreferenceUtils
				.getPreferences(getActivity()).getInt(
						"KEY_FONT_SIZE",
						15);
		// 设置声音提示参数 默认开启
		voiceEnabled = PreferenceUtils
				.getPreferences(getActivity()).getBoolean(
						"KEY_RECINFO_VOICE",
						true);
		// 设置震动提示参数 默认开启
		vibrationEnabled = PreferenceUtils
				.getPreferences(getActivity()).getBoolean(
						"KEY_RECINFO_VIBRATION",
						true);
		// Alert settings are reread on each resume, so changes made elsewhere apply on return.
		volumeLevel = PreferenceUtils
				.getPreferences(getActivity()).getInt(
						"KEY_FONT_PROMPT",7);
		vibrateSeconds = PreferenceUtils
				.getPreferences(getActivity()).getInt(
						"KEY_FONT_TIME",2);
		// 给适配器设置字体大小
		adapter.setTextSize(fontSize);
		// adapter exists here because onCreateView runs before onResume. The notify redraws the
		// rows at the new font size (default 15).
		adapter.notifyDataSetChanged();
	}
}
