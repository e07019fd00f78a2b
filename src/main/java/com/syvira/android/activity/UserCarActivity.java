/*
 * Lists the user's vehicles. The ApiClient is registered in onResume and unregistered in onPause,
 * and each resume requests the car list again; replies arrive in onResult, keyed by a method code.
 * The adapter gets both the cars list and the client, so it sees rows refilled here and can send
 * requests of its own.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.adapter.UserCarListAdapter;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class UserCarActivity extends Activity implements ResultCallback {
	
    private ListView carList;
    private UserCarListAdapter carAdapter;

    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled in place,
     * never replaced, so the adapter always sees the current rows.
     */
    private ArrayList cars;

    private ApiClient apiClient;
    private LoadingDialog stateView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_usecar);
        apiClient=new ApiClient(this, this);
        stateView = new LoadingDialog(this);
		new TitleBar(this, new UserCarActionListener(this));
        cars = new ArrayList();

        carList = (ListView) findViewById(R.id.uc_list);
        carAdapter = new UserCarListAdapter(this, cars,apiClient);
        carList.setAdapter(carAdapter);
    }

    @Override
    protected void onPause() {
        apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        apiClient.register();
        apiClient.send(ApiRequests.getUserCars());
        super.onResume();
    }

    @Override
    public void onResult(int method, int state, String msg, Bundle data) {
        switch (method) {
            case -99:
                switch (state) {
                    case -101:
                    case -100:
                        stateView.showNetworkError(View.VISIBLE);
                        break;
                    case 0:
                        stateView.showLoading(View.VISIBLE);
                        break;
                }
                break;
            case 19:
            	cars.clear();
                // Needs a parcelable list under "data". An empty list shows the no-data view;
                // otherwise the overlay content is hidden so the list can show.
                cars.addAll(data.getParcelableArrayList("data"));
                carAdapter.notifyDataSetChanged();
                if(cars.size()==0)
                {
                	stateView.showNoData(View.VISIBLE);
                }else
                {
                	stateView.setContentVisibility(View.GONE);
                }
                break;
            case 11:
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            case 67:
                apiClient.send(ApiRequests.getUserCars());
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                break;
            
        }
    }
}
