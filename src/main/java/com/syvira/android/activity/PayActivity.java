/*
 * Lists payment options from the server in a ListView and starts a payment through the BXPay
 * library. onCreate builds the views, sends the pay-list request and installs an item-click
 * listener. onResult fills the list, and ApiClient is registered only between onResume and
 * onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bx.pay.BXPay;
import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class PayActivity extends Activity implements ResultCallback {
    ApiClient apiClient;

    String orderNo;
    private PayAdapter adapter;
    private ListView listView;
    ArrayList items;
    private LoadingDialog loadingView;
    
    /**
     * Created in onCreate, so startPay must not run before then.
     */
    private BXPay bxPay;

    /**
     开始支付
     */
    final void startPay(String payCode) {
        // Package-private so helpers in this package can trigger it. The outcome is reported to a
        // PayResultCallback holding this activity.
        bxPay.pay(payCode, new PayResultCallback(this));
    }

    @Override
    public void onResult(int status, int resultcode, String msg, Bundle data) {
		switch (status) {
		case 61: {
			// Items are appended without clearing, so a second pay-list reply adds its entries
			// after the first.
			items.addAll(data.getParcelableArrayList("data"));

			adapter.notifyDataSetChanged();

		}
		break;
		// Only result codes 0, -100 and -101 change the view.
		case -99:
			switch (resultcode) {
			case 0:
				loadingView.showLoading(View.VISIBLE);
				break;

			case -100:
			case -101:
				
				loadingView.showNetworkError(View.VISIBLE);
				break;

			}
			break;
		}
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wpay);
        new TitleBar(this, null);
        bxPay = new BXPay(this);
        this.listView = (ListView) findViewById(R.id.paylist);
        items = new ArrayList();
        loadingView = new LoadingDialog(this);
        this.apiClient = new ApiClient(this, this);
        adapter = new PayAdapter(this);
        listView.setAdapter(adapter);
        apiClient.send(ApiRequests.payList());
        listView.setOnItemClickListener(new PayItemClickListener(this));
    }
    
    @Override
    protected void onPause() {
    	apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
    	apiClient.register();
        super.onResume();
    }
}
