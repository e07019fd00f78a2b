/*
 * Lists the current user's orders for a city driver and lets the driver confirm, delete and
 * photograph them. onCreate reads the username from preferences and requests the orders. Command
 * 90 returns them, and onResult groups them by status before refreshing the adapter. Commands -99,
 * 1 and 91 request the list again. capturePhoto sends the camera app a file from createPhotoFile,
 * and onActivityResult either passes that file to PhotoEntryActivity or deletes it.
 */
package com.syvira.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.IndentDetailsBean;
import com.syvira.android.utils.ImageUtils;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CityDriverActivity extends Activity implements ResultCallback {

	private ListView listView;
	private LoadingDialog stateView;
    private final String captureTip = "是否需要拍照签收？";
    private final String deleteTip = "确定删除订单";
	ApiClient requestManager;
	/**
	 * Refilled in place on each command 90, so the object stays the same between loads.
	 */
	ArrayList orders;
	String username,orderNo;
	private CityDriverAdapter adapter;
	/**
	 * Set by createPhotoFile and read again in onActivityResult when the camera returns.
	 */
	private String photoName;
	private String photoPath;
	/**
	 * If the file cannot be created, the IOException is printed and the camera is not started.
	 */
	final void capturePhoto(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try{
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(createPhotoFile()));
            startActivityForResult(intent, 0);
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("SimpleDateFormat")
	private File createPhotoFile() throws IOException {
	     // The name is the current time down to the second, 14 digits from the "yyyyMMddHHmmss"
	     // pattern, followed by ".jpg".
	     String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	     photoName = timestamp+".jpg";
	     File img = new File(ImageUtils.getPhotoDir(), photoName);
	     photoPath = img.getAbsolutePath();
		 return img;
	 }	
	@Override
	public void onResult(int cmd, int resultCode, String msg, Bundle data) {
		switch (cmd) {
		case -99: {
			switch (resultCode) {
			case 0:
				requestManager.send(ApiRequests.cityDriverOrders(username));
				stateView.showLoading(View.VISIBLE);
				break;
			case -100:
			case -101:
				stateView.showNetworkError(View.VISIBLE);
				break;
			}
			break;
		}

		case 90: {
			orders.clear();
			ArrayList received = data.getParcelableArrayList("data");
			// Example: received A(0), B(2), C(1), D(0) gives placedOrders [D, A], pickedUpOrders
			// [B] and orders [C]. After both inserts below, the list reads B, D, A, C.
			ArrayList placedOrders = new ArrayList();
			ArrayList pickedUpOrders = new ArrayList();
			// Status "0" goes to placedOrders, status "2" to pickedUpOrders, and any other status
			// into orders. Each insert is at index 0, so every group ends up in reverse order.
			for (int i = 0; i < received.size(); i++) {
				if (Integer.toString(0).equals(
						((IndentDetailsBean) received.get(i)).getOrderStatus())) {
					placedOrders.add(0, (IndentDetailsBean) received.get(i));
				} else if (Integer.toString(2).equals(
						((IndentDetailsBean) received.get(i)).getOrderStatus())) {
					pickedUpOrders.add(0, (IndentDetailsBean) received.get(i));
				} else
					orders.add(0, (IndentDetailsBean) received.get(i));
			}
			// Inserting placedOrders and then pickedUpOrders at index 0 puts pickedUpOrders ahead of
			// placedOrders.
			orders.addAll(0, placedOrders);
			orders.addAll(0, pickedUpOrders);
			received.clear();
			placedOrders.clear();
			pickedUpOrders.clear();
			// An empty list hides the ListView and shows the no-data view. Otherwise the list is
			// shown and refreshed.
			if (orders.size()==0) {
				listView.setVisibility(View.GONE);
				stateView.showNoData(View.VISIBLE);
			}else {
				listView.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
				stateView.setContentVisibility(View.GONE);
			}		
			break;
		}

		case 1: {
			requestManager.send(ApiRequests.cityDriverOrders(username));
			break;
		}

		case 89: {
			Toast.makeText(CityDriverActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		// Command 91 reloads the list and shows the message, while 89 and 94 only show it.
		case 91:
			requestManager.send(ApiRequests.cityDriverOrders(username));
			Toast.makeText(CityDriverActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			break;
		case 94: {
			Toast.makeText(CityDriverActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
			break;
		}

		}
	}

	/**
	 * The positive button is labelled "取消" and only dismisses. The action sits on the negative
	 * "确定" button, chosen by actionId. Other ids give a dialog with only the cancel button.
	 */
	protected void showConfirmDialog(final String orderId, int  actionId, String tip) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(tip);
		builder.setTitle("提示");
		builder.setPositiveButton("取消", new CityDriverDismissListener(this));

		// Only the confirming listener is given orderId.
		switch (actionId) {
		case R.id.qrjh:
			builder.setNegativeButton("确定", new CityDriverSelectListener(this,orderId));
			break;
		case R.id.del_driver:
			builder.setNegativeButton("确定", new CityDriverSendListener(this,orderId));
			break;
		}
		builder.create().show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// If the camera returns RESULT_OK, handleCapturedPhoto runs before PhotoEntryActivity
		// starts, and PhotoEntryActivity gets the path as "path" and orderNo as "ddh". Any other
		// result, including a cancelled camera, deletes the file at photoPath.
		if (resultCode == RESULT_OK) {
			ImageUtils.handleCapturedPhoto(this, photoPath);
			Intent intent = new Intent(this, PhotoEntryActivity.class);
			intent.putExtra("path", photoPath);
			intent.putExtra("ddh",orderNo);
			startActivity(intent);
		} else {
			ImageUtils.deletePhoto(photoPath);
		}
	}
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citydriver);
		new TitleBar(this, null);
		requestManager = new ApiClient(this, this);
		SharedPreferences pref = PreferenceUtils.getPreferences(CityDriverActivity.this);
		// The username defaults to an empty string when none is stored, and it is sent in that
		// form.
		username = pref.getString("com.syvira.username", "");
		requestManager.send(ApiRequests.cityDriverOrders(username));
		orders = new ArrayList();
		listView = (ListView) findViewById(R.id.citydriver_listview);
		stateView = new LoadingDialog(this);
		adapter = new CityDriverAdapter(this);
		listView.setAdapter(adapter);		
	}
	@Override
	protected void onPause() {
		requestManager.unregister();
		super.onPause();
	}

	@Override
	protected void onResume() {
		requestManager.register();
		super.onResume();
	}


}
