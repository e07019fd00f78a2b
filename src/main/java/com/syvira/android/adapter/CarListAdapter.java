/*
 * Binds LookCarBean entries into item_lookcar_list rows and fills each row's distance later
 * through a Baidu driving-route search. getView sets the static text first. When both the stored
 * start point and the car's coordinates are present, it appends the row's holder to searchRows and
 * starts a search. onGetDrivingRouteResult takes holders off the front of that queue in the same
 * order and writes the route distance into them. The constructor registers this adapter as the
 * routeSearch listener before any row is bound, and each row's call button gets a
 * CallClickListener that reads items and listener from this adapter.
 */
package com.syvira.android.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.model.LookCarBean;
import com.syvira.android.utils.DistanceFormatter;
import com.syvira.android.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class CarListAdapter extends BaseAdapter implements
        OnGetRoutePlanResultListener {

    /**
     * Created once per adapter; every driving search started in getView goes through it and
     * reports back to this adapter's callbacks.
     */
    private RoutePlanSearch routeSearch = null;
    private Context context;
    /**
     * Holds the holder of the row bound most recently.
     */
    LookCarViewHolder viewHolder = null;
    // 等待路线结果的行，按发起搜索的顺序排列
    LinkedList searchRows = new LinkedList();
    /**
     * A raw list that is read by position and cast to LookCarBean here and in CallClickListener,
     * so any other element type throws ClassCastException on bind or tap.
     */
    ArrayList items;
    /**
     * Request sender shared with CallClickListener, which reaches it through this field.
     */
    ApiClient listener;
    SharedPreferences prefs;

    public CarListAdapter(Context context, ArrayList items, ApiClient listener) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        // Source of the stored start coordinates read in getView under "com.syvira.jd" and
        // "com.syvira.wd".
        prefs = PreferenceUtils.getPreferences(this.context);
        // 在使用SDK各组件之前初始化context信息
        SDKInitializer.initialize(this.context);

        // 初始化搜索模块，注册事件监听
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and caches its views in a holder on the tag; a recycled
        // row reuses the holder from its tag, so findViewById runs only once per row view.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_lookcar_list, null);
            viewHolder = new LookCarViewHolder(this);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.lc_item_name);
            viewHolder.plateNumber = (TextView) convertView
                    .findViewById(R.id.lc_item_cphm);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.lc_item_image);
            viewHolder.type = (TextView) convertView
                    .findViewById(R.id.lc_item_type);
            viewHolder.address = (TextView) convertView
                    .findViewById(R.id.lc_item_adress);
            viewHolder.location = (TextView) convertView
                    .findViewById(R.id.lc_item_loction);
            viewHolder.phoneButton = (Button) convertView
                    .findViewById(R.id.lc_item_phone);
            viewHolder.callCount = (TextView) convertView
                    .findViewById(R.id.lc_item_count);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (LookCarViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(((LookCarBean) items.get(position)).ownerName);
        viewHolder.plateNumber.setText(((LookCarBean) items.get(position)).plateNumber);
        viewHolder.image.setImageResource(R.drawable.car_bg);
        viewHolder.type.setText(((LookCarBean) items.get(position)).carType);
        // An empty locationDesc shows the fallback text instead of a blank address; toString is
        // called on it, so it must not be null.
        if (!((LookCarBean) items.get(position)).locationDesc.toString()
                .equals("")) {
            viewHolder.address.setText(((LookCarBean) items.get(position)).locationDesc
                            .toString());
        } else {
            viewHolder.address.setText("暂无定位信息");
        }
        // Both keys default to the empty string, so a missing key leaves startPoint null and the
        // row falls through to the no-location text.
        String jd = prefs.getString("com.syvira.jd", "");
        String wd = prefs.getString("com.syvira.wd","");
        LatLng startPoint=null,carPoint =null;
        if(!jd.equals("")&&!wd.equals("")){
            // The "com.syvira.wd" value is the first (latitude) argument of LatLng and
            // "com.syvira.jd" the second; a stored value that is not a number makes Double.valueOf
            // throw NumberFormatException here.
            startPoint = new LatLng(Double.valueOf(wd), Double.valueOf(jd));
        }
        // The car point likewise needs both longitude and latitude to be non-empty, and latitude
        // goes first into LatLng, in the same order as the start point.
        if(!((LookCarBean) items.get(position)).longitude.toString().equals("")&&!((LookCarBean) items.get(position)).latitude.toString().equals("")){
            carPoint = new LatLng(Double.valueOf(((LookCarBean)items.get(position)).latitude.toString()), Double.valueOf(((LookCarBean)items.get(position)).longitude.toString()));
        }
        if(startPoint!=null&&carPoint!=null){
            PlanNode stNode = PlanNode.withLocation(startPoint);
            PlanNode enNode = PlanNode.withLocation(carPoint);
            // The holder is queued before the search starts, so the queue order matches the order
            // in which searches were issued, and each driving result pops one holder.
            searchRows.add(viewHolder);
            routeSearch.drivingSearch( new DrivingRoutePlanOption().from(stNode).to(enNode));
        }else{
            // With either point missing, no search runs and nothing is queued, so this row gets no
            // later distance.
            viewHolder.location.setText("暂无定位信息");
        }
        // dealCount is shown with the 次联系 suffix; for example, 3 gives "3次联系".
        viewHolder.callCount.setText(((LookCarBean) items.get(position)).dealCount+"次联系");
        // A fresh listener on each bind replaces the one from the row's previous position, so a
        // tap on a recycled view calls the driver of the item now shown.
        viewHolder.phoneButton.setOnClickListener(new CallClickListener(this, position));

        return convertView;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // 结果按搜索顺序返回，取出发起这次搜索的行
        LookCarViewHolder row = (LookCarViewHolder) searchRows.poll();

        // The holder was polled before this check, so a failed or null result still uses up its
        // queue slot and leaves that row's location text unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Log.i("syvira", "抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is used; its distance and the divisor 1000.0 go to
            // DistanceFormatter, and the result is shown after "距离：" with the 公里 unit.
            RouteLine route = result.getRouteLines().get(0);
             row.location.setText("距离："+DistanceFormatter.format(route.getDistance(), 1000.0)+"公里");
        }
    }

    /**
     * Only drivingSearch is ever issued by this adapter, so the transit and walking callbacks have
     * nothing to handle.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }


}
