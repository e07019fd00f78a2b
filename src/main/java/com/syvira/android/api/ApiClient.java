/*
 * Uses LocalBroadcastManager as a request/result channel. send posts a string under the "msg"
 * extra, and sendMap serializes a map to JSON first. onReceive unpacks cmd, code, message and a
 * data bundle from broadcasts with action "com.syvira.android.reciver" and hands them to the
 * ResultCallback. Callbacks only happen between register and unregister.
 */
package com.syvira.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.syvira.android.utils.JsonUtil;

import java.util.Map;

public class ApiClient extends BroadcastReceiver{
	private Context context;
	private ResultCallback listener;
	
	public ApiClient(Context context, ResultCallback listener){
		this.listener = listener;
		this.context = context;
	}
	
	public void register(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syvira.android.reciver");
		// Each register call adds this receiver with a fresh filter, so callers pair it with
		// unregister.
		LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
	}
	
	public void send(String msg){
		Intent intent = new Intent();
		intent.setAction("");
		intent.putExtra("msg", msg);
		//send local broadcast
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
	
	public void sendMap(Map data){
		send(JsonUtil.toJson(data).toString());
	}
	
	public void unregister(){
		try{
			LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Missing values default to -10000 for cmd and -1 for code, which match no case in the
		// shown callbacks.
		int cmd = bundle.getInt("cmd",-10000);
		int code = bundle.getInt("code",-1);
		String message = bundle.getString("message");
		Bundle data = bundle.getBundle("data");
		
		if(listener != null)
			listener.onResult(cmd, code, message, data);
	}
}
