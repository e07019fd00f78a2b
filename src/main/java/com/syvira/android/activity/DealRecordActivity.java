package com.syvira.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.DealRecordBean;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

/**
 * <pre>
 * 用于显示“交易记录”页面的activity
 * </pre>
 */
public class DealRecordActivity extends Activity implements  ResultCallback{

    //数据请求
    private ApiClient apiClient;

    //数据List
    ArrayList<DealRecordBean> records;

    private DealRecordAdapter adapter;
    private ListView listView;
    //附加状态界面View
    private LoadingDialog stateView;

    boolean firstLoad=true;
    @Override
    public void onResult(int api, int result, String message, Bundle data) {
        switch (api){
            case -99:
                switch (result){
                    case 0:
                        stateView.showLoading(View.VISIBLE);
                        apiClient.send(ApiRequests.getDealRecords());
                        break;
                    case -101:
                    case -100:
                        stateView.showNetworkError(View.VISIBLE) ;
                        break;
                }
                break;
            case 1:
                apiClient.send( ApiRequests.getDealRecords() );
                break;
            case 50:
                //交易记录列表
                ArrayList received = data.getParcelableArrayList("data");

                // records is the same list instance handed to the adapter in onCreate, so
                // notifying the adapter is enough to show the new rows. Cleared first, so a
                // repeated reply replaces the rows instead of appending them again.
                records.clear();
                records.addAll(received);
                adapter.notifyDataSetChanged();

                if (records.size() == 0) { //没有数据时显示空视图
                    stateView.showNoData(View.VISIBLE);
                } else {
                    stateView.setContentVisibility(View.GONE);
                }

                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dealrecord);
        //初始化标题栏
        new TitleBar(this, null);

        //获取附加状态界面View
        stateView =new LoadingDialog(this);
        //数据请求
        apiClient = new ApiClient(this,this);
        records = new ArrayList();
        // The adapter keeps this list, so records must be changed in place and never reassigned.
        adapter = new DealRecordAdapter(this, records);
        listView = (ListView)this.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        //加载数据
        apiClient.send( ApiRequests.getDealRecords() );

    }

    @Override
    protected void onPause() {
        apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Unlike onCreate, resuming only restarts the client and sends no new request.
        apiClient.register();
        super.onResume();
    }
}
