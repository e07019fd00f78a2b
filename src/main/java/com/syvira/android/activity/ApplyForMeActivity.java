/*
 * Shows a list of DealBean entries fetched from the server and reloads it when the server reports
 * certain commands. onCreate builds the title bar, state view, client and list, and sends the
 * first list request. Later reloads come from onResult: commands -99, 1, 43 and 44 send the same
 * request again, and command 48 fills the list. The client is registered in onResume and
 * unregistered in onPause.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.DealBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class ApplyForMeActivity extends Activity implements ResultCallback {

    private LoadingDialog stateView;
    ApiClient requestManager;
    /**
     * Command 48 clears and refills this list in place, so it stays the same object across
     * reloads.
     */
    ArrayList<DealBean> orders;
    private ListView listView;
    private ApplyForMeAdapter adapter;

    @Override
    public void onResult(int cmd, int resultCode, String msg, Bundle data) {
        switch (cmd) {
            case -99: {
                // Result code 0 shows the loading view and reloads the list. Codes -100 and -101
                // show the network error view. Other codes do nothing.
                switch (resultCode) {
                    case 0:
                        stateView.showLoading(View.VISIBLE);
                        requestManager.send(ApiRequests.applyForMeList());
                        break;
                    case -100:
                    case -101:
                        stateView.showNetworkError(View.VISIBLE);
                        break;
                }
                break;
            }

            case 48: {
                // The contents are replaced, not appended to, so a reload that returns three
                // entries after one that returned five leaves exactly three.
                orders
                        .clear();
                orders.addAll(data.getParcelableArrayList("data"));
                adapter.notifyDataSetChanged();
                // An empty result shows the no-data view. Otherwise the state view is hidden so
                // the list can be seen.
                if (orders.size() == 0) {
                    stateView.showNoData(View.VISIBLE);
                } else {
                    stateView.setContentVisibility(View.GONE);
                }

                break;
            }

            case 1: {
                requestManager.send(ApiRequests.applyForMeList());
                break;
            }
            // Commands 43 and 44 both reload the list and show the server's message as a short
            // toast.
            case 43:
            case 44: {
                requestManager.send(ApiRequests.applyForMeList());
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            }

        }
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyforme);
        new TitleBar(this, null);
        stateView = new LoadingDialog(this);
        requestManager = new ApiClient(this, this);
        listView = (ListView) findViewById(R.id.listview);

        requestManager.send(ApiRequests.applyForMeList());

        orders = new ArrayList();
        adapter = new ApplyForMeAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        // Pairs with register() in onResume, so each resume registers once and each pause
        // unregisters once.
        requestManager.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        requestManager.register();
        super.onResume();
    }
}
