/*
 * Shows the signed-in user's saved contacts of one address type and hands the chosen contact back
 * to the calling screen. onCreate reads the username from preferences, sends the contacts request
 * and stores the "com" extra as contactType, and onResume requests again. Replies arrive in
 * onResult, which rebuilds the filtered contacts list and switches the state view between loading,
 * network error, empty and content. Tapping a row returns that contact's name, phones and address
 * with result code 100 and finishes, and the add button opens CommonAddActivity with the current
 * type.
 */
package com.syvira.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.ContactsBean;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.LoadingDialog;
import com.syvira.android.view.TitleBar;

import java.util.ArrayList;

/**
 * <pre>
 * 用于显示常用联系人列表的activity
 * </pre>
 */
public class CurrentContactActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,ResultCallback{

    /**
     * Defaults to 1 and is replaced in onCreate by the "com" extra. A value of 1 gives the sender
     * title; any other value gives the receiver title. The response filter compares its decimal
     * string with ContactsBean.addressType, so 2 matches only "2".
     */
    int contactType=1;
    /**
     * Created in onCreate with no listener, and its title is set again on every contacts reply
     * according to contactType.
     */
    private TitleBar titleBar;

    //数据请求
    private ApiClient apiClient;


    //附加状态界面View
    private LoadingDialog stateView;
    /**
     * Read once in onCreate from the "com.syvira.username" preference, empty when unset, and sent
     * with every contacts request.
     */
    String userName;

    /**
     * Holds only the entries whose addressType matched contactType, so onItemClick's row position
     * indexes into this filtered list.
     */
    ArrayList<ContactsBean> contacts;

    @Override
    public void onResult(int api, int result, String message, Bundle data) {
        // Api -99 carries a status code in result: 0 resends the request and shows loading, and
        // -100 or -101 shows the network error view.
        switch (api){
            case -99:
                switch (result){
                    case 0:
                        apiClient.send(ApiRequests.getContacts(userName));
                        stateView.showLoading(View.VISIBLE);
                        break;
                    case -101:
                    case -100:
                        stateView.showNetworkError(View.VISIBLE) ;
                        break;
                }
                break;
            // Api 1 only resends the contacts request for the same userName.
            case 1:
                apiClient.send( ApiRequests.getContacts(userName) );
                break;
            case 76:
                //常用联系人列表
                ArrayList contactsList = data.getParcelableArrayList("data");
                // Cleared before filtering so a repeated reply replaces the rows instead of adding
                // them again.
                contacts.clear();
                adapter.notifyDataSetChanged();
                if(contactType ==1)
                titleBar.setTitle("常用发货人信息");
                else
                    titleBar.setTitle("常用收货人信息");
                // A null list leaves contacts empty and does not change the state view.
                if(contactsList!=null) {

                    //只保留与当前地址类型相同的联系人
                    for(int i=0;i<contactsList.size();i++){
                        // The comparison is on exact strings, so with contactType 1 a bean whose
                        // addressType is "1" is kept, while "01" or null is skipped.
                        if(Integer.toString(contactType).equals(((ContactsBean)contactsList.get(i)).addressType)){
                            contacts.add((ContactsBean)contactsList.get(i));
                        }
                    }


                    // The empty view appears only when no fetched contact matched the type, even
                    // if the reply itself had entries.
                    if (contacts.size() == 0) {
                        Log.v("TAG","mcontent");
                        stateView.showNoData(View.VISIBLE);
                        Log.v("TAG","mcontent1");
                    } else {
                        adapter.notifyDataSetChanged();
                        stateView.setContentVisibility(View.GONE);
                    }
                }
                break;

        }
    }

    /**
    * <pre>
    * 点击事件监听回调：
    * view：点击时的view
    * </pre>
     *
    */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.add_contacts:
                Intent intent=new Intent(this, CommonAddActivity.class);
                Bundle bundle=new Bundle();
                // The current type goes out as "dzlx" so the add screen creates a contact of the
                // same kind.
                bundle.putInt("dzlx",contactType);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }
    //列表Adapter
    ContactListAdapter adapter;
    //UI
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentcontact);
        titleBar=new TitleBar(this, null);
        apiClient = new ApiClient(this,this);

        SharedPreferences sp= PreferenceUtils.getPreferences(this);
        userName=sp.getString("com.syvira.username", "");
        // Filtering happens only when the reply arrives, using the contactType value at that
        // moment.
        apiClient.send(ApiRequests.getContacts(userName));


        contacts=new ArrayList();
        //获取ListView对象
        listView =(ListView)this.findViewById(R.id.listview);
        //为ListView添加点击事件监听
        listView.setOnItemClickListener(this);
        stateView=new LoadingDialog(this);
        Intent intent=getIntent();
        // Defaults to 1, the sender type, when the caller gives no "com" extra.
        contactType =intent.getIntExtra("com", 1);

        adapter = new ContactListAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     *  ListView被点击的条目回调
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // All four values come from the same filtered entry at the tapped position.
        String name=contacts.get(position).contactName;
        String mobile=contacts.get(position).mobile;
        String tel=contacts.get(position).landline;
        String address=contacts.get(position).address;
        Intent intent = new Intent(); //Itent 就是我们要发送的内容
        Bundle bundle = new Bundle();
        bundle.putString("mlxr", name);      //把想要传到上一个页面的数据 添加进Bundle
        bundle.putString("mlxsj",mobile);
        bundle.putString("mlxdh",tel);
        bundle.putString("mlxdz",address);
        intent.putExtras(bundle);                 //然后再存到Intent中
        // The caller reads the contact from the keys "mlxr", "mlxsj", "mlxdh" and "mlxdz" under
        // result code 100.
        setResult(100, intent);    //以结果码100返回上一个页面
        finish();


    }

    @Override
    protected void onPause() {
        // The client stops on pause and restarts on resume, and resume also requests again, so the
        // list refreshes whenever the page becomes visible.
        apiClient.unregister();
        super.onPause();
    }

    @Override
    protected void onResume() {
        apiClient.register();
        apiClient.send(ApiRequests.getContacts(userName));
        super.onResume();
    }
}
