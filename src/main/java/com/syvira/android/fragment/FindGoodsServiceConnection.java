/*
 * Links the find-goods fragment to its bound service: on connect it wraps the binder in a
 * Messenger, sends a what-1 message whose replyTo is the fragment's own messenger, then issues a
 * first request; on disconnect it clears both references.
 */
package com.syvira.android.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

class FindGoodsServiceConnection implements ServiceConnection {
	final FindGoodsFragment fragment;
	
	FindGoodsServiceConnection(FindGoodsFragment f) {
		fragment = f;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.i("FindGoodsFragment", "onServiceConnected");
		fragment.serviceMessenger = new Messenger(service);
		Message m = Message.obtain();
		m.what = 1;
		m.replyTo = fragment.messenger;
		
		try {
			// A RemoteException is only printed, and the request below still goes out.
			fragment.serviceMessenger.send(m);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		fragment.sendRequest("", "", "part");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		fragment.serviceConnection = null;
		fragment.serviceMessenger = null;
	}

}
