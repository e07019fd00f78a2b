/*
 * Loads the user's car list and hands it to a CarListFragment placed in the container view, with
 * LoadingDialog covering loading, empty and network-error states. onResume sends the list request
 * and registers the client, onPause unregisters it, and onResult reacts to the replies. As a
 * result, the list is fetched again each time the screen returns to the foreground.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.fragment.CarListFragment;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

public class MyCarsActivity extends Activity implements ResultCallback{
    private ApiClient apiClient;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private LoadingDialog loadingView;
    
    @Override
    public void onResult(int status, int resultcode, String msg, Bundle data) {
        switch (status) {
		case 1: {
			apiClient.send(ApiRequests.myCarList());
		}
		break;
	    // Even an empty list replaces the fragment; the no-data view is shown in addition. Each
	    // reply builds a new CarListFragment, so earlier fragment state is dropped.
	    case 19:{
	    	
	    		ArrayList cars = data.getParcelableArrayList("data");
	    		
	    		Log.i("MyCarsActivity", "huo qu wo de che yuan");
	    		
	    		if (cars.size()==0) {
					loadingView.showNoData(View.VISIBLE);
				} else {
				loadingView.setContentVisibility(View.GONE);

				}

	    		
	    		
	    	
	    	fragmentTransaction = fragmentManager.beginTransaction();
	    	Fragment carListFragment = new CarListFragment();
	    	fragmentTransaction.replace(R.id.container, carListFragment);
            Bundle args = new Bundle();
            // The fragment gets its data only through arguments, which are set before the
            // transaction is committed.
            args.putParcelableArrayList("data", cars);
            args.putString("from", "mycar");
            carListFragment.setArguments(args);
            fragmentTransaction.commit();
	    	
		}
		break;
	    
		case -99:
			// Result code 0 shows the loading view, and -100 and -101 both show the network-error
			// view; other codes change nothing.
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
        setContentView(R.layout.activity_mycars);
        new TitleBar(this, null);
        fragmentManager = getFragmentManager();
        this.apiClient = new ApiClient(this, this);
        loadingView = new LoadingDialog(this);
        
    }

    @Override
    protected void onPause() {
    	apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
    	apiClient.send(ApiRequests.myCarList());
    	apiClient.register();
        super.onResume();
    }
}
