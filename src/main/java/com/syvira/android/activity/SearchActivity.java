/*
 * Picks an origin and destination city for a route and returns them to the calling screen under
 * result code 102. Both the back key and the title bar's cancel route end in a result with "load"
 * false, so the caller can tell a cancel from a submit. originCode starts with a default, so in
 * practice only the destination must be picked before submit.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.view.CityPicker;
import com.syvira.android.view.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置路线的页面
 * 
 */
public class SearchActivity extends Activity implements View.OnClickListener, ResultCallback {
    private ApiClient apiClient;
    private CityPicker cityPicker;
    LinearLayout originLayout, destLayout;
    String originCode = "640200", destCode;

    /**
     * Uses the same result code 102 as a submit, with "load" set to false instead of true.
     */
    final void cancelAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("load", false);
        setResult(102, intent);
        finish();
    }

    private void submitSearch() {
        // originCode has a non-null default and is only replaced by the picker, so this check
        // mainly fails when no destination has been chosen.
        if (originCode != null && destCode != null) {
            Map<String, String> requestMap = new HashMap<String, String>();
            requestMap.put("sfd", "000000");
            requestMap.put("mdd", "000000");
            // The request is sent and the activity finishes at once; onResult does nothing, so no
            // reply is awaited.
            apiClient.send(ApiRequests.setLine(requestMap));
            Intent intent = new Intent();
            intent.putExtra("sfd", originCode);
            intent.putExtra("mdd", destCode);
            intent.putExtra("load", true);
            setResult(102, intent);
            finish();
        } else {
            Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResult(int method, int status, String result, Bundle resultData) {
    }

    @Override
    public void onBackPressed() {
        cancelAndFinish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setline_sfd_ll:
                // The listener is set before show(), so the listener for the side just tapped is
                // in place when the picker opens.
                cityPicker.setListener(new SearchOriginListener(this));
                cityPicker.show();
                break;
            case R.id.setline_mdd_ll:
                cityPicker.setListener(new SearchDestListener(this));
                cityPicker.show();
                break;
            case R.id.setline_submit_b:
                submitSearch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        new TitleBar(this, new SearchTitleListener(this));
        apiClient = new ApiClient(this, this);
        // This screen registers once in onCreate and unregisters in onDestroy, unlike the screens
        // that use the onResume/onPause pair.
        apiClient.register();
        originLayout = (LinearLayout) findViewById(R.id.setline_sfd_ll);
        originLayout.setOnClickListener(this);
        destLayout = (LinearLayout) findViewById(R.id.setline_mdd_ll);
        destLayout.setOnClickListener(this);
        findViewById(R.id.setline_submit_b).setOnClickListener(this);
        cityPicker = new CityPicker(this, 3);
    }

    @Override
    protected void onDestroy() {
        apiClient.unregister();
        super.onDestroy();
    }
}
