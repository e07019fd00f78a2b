/*
 * Drives the driver home screen: a grid of image buttons, a ViewPager of ads and two goods
 * counters. Ads arrive as AdImageBean items in the host activity's intent extra "list";
 * onCreateView splits them into image URLs for the pages and target URLs for the clicks, both kept
 * in the ads' order. Every click, from the grid or from an ad page, lands in onClick, where ids
 * that match no grid button fall to the ad branch and use the pager's current position. On each
 * resume the ApiClient is registered and asked for the goods counts, which onResult writes into
 * the two counters.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.activity.AccountActivity;
import com.syvira.android.activity.ApplyForMeActivity;
import com.syvira.android.activity.CityDriverActivity;
import com.syvira.android.activity.CommonLineActivity;
import com.syvira.android.activity.LookCarActivity;
import com.syvira.android.activity.MileagePriceActivity;
import com.syvira.android.activity.SetCarLengthActivity;
import com.syvira.android.activity.SystemSetActivity;
import com.syvira.android.activity.UserCarActivity;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.activity.YelloPagerActivity;
import com.syvira.android.adapter.MyPageAdapter;
import com.syvira.android.model.AdImageBean;
import com.syvira.android.utils.Constants;

import java.util.ArrayList;

public class DriverFirstPageFragment extends Fragment implements View.OnClickListener, ResultCallback {


    private ImageView roadLine;
    private ImageView carWidth;
    private ImageView lookGoods, sendGoods, carStates;
    private ImageView logisticBook, mileagePrice, applyForMe;
    private ImageView setSystem, helpVideo, myMoney, useCar, lookCar, cityDistribution;
    private TextView totalCount, validCount;
    private ApiClient helper;
    private ViewPager viewPager;

    /**
     * Ad items from the host intent; null when the extra is absent, in which case no ad URLs are
     * built.
     */
    private ArrayList adList;
    private LinearLayout circleLayout = null;
    RelativeLayout progressLayout = null;
    RelativeLayout noDataLayout = null;
    /**
     * Parallel to adList: index i holds the image URL of ad i and targetUrls index i holds its
     * link, so one pager position indexes all three lists.
     */
    ArrayList imageUrls = null;
    ArrayList targetUrls = null;

    /**
     * Results come from the ApiClient built in onCreate; actions other than -99 and 66 pass
     * through the switch untouched.
     */
    @Override
    public void onResult(int action, int result, String message, Bundle data) {
        switch (action) {
            // For action -99, only result 0 re-sends the goods count query; any other result is
            // ignored.
            case -99:
                switch (result) {
                    case 0:
                        helper.send(ApiRequests.queryGoodsCount());
                        break;
                }
                break;
            // Action 66 carries the goods counts: "qbhy" is the total and "yxhy" the valid count,
            // matching the log labels.
            case 66:
                String total = data.getString("qbhy");
                String valid = data.getString("yxhy");
                Log.i("FirstPage", "全部货源" + total);
                Log.i("FirstPage", "有效货源：" + valid);
                // A count of "0" clears the text rather than showing zero, and any other value
                // gets the 条 unit; for example, total "12" shows as "12条".
                if (!"0".equals(total)) {
                    totalCount.setText(total + "条");
                } else {
                    totalCount.setText("");
                }
                if (!"0".equals(valid)) {
                    validCount.setText(valid + "条");
                } else {
                    validCount.setText("");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.index_roadline:// 常跑路线
                intent.setClass(getActivity(), CommonLineActivity.class);
                startActivity(intent);
                break;
            case R.id.index_carwidth:// 车辆类型，设置车长
                intent.setClass(getActivity(), SetCarLengthActivity.class);
                startActivity(intent);
                break;
            case R.id.index_lookgoods:// 查看货源
                // Switches tabs by checking a radio button in the host activity, so the host
                // layout must contain tab_two, just as the carstates branch needs tab_four.
                RadioButton tab2 = (RadioButton) getActivity().findViewById(R.id.tab_two);
                tab2.setChecked(true);
                break;
            case R.id.index_sendgoods:// 发布货源
                // The driver edition has no send-goods feature, so this branch only shows a short
                // notice.
                Toast.makeText(getActivity(), "司机版暂不支持发货功能！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.index_usecar:// 用车
                intent.setClass(getActivity(), UserCarActivity.class);
                startActivity(intent);
                break;
            case R.id.index_lookcar:// 查看车源
                intent.setClass(getActivity(), LookCarActivity.class);
                startActivity(intent);
                break;
            case R.id.index_carstates:// 车辆状态
                RadioButton tab4 = (RadioButton) getActivity().findViewById(R.id.tab_four);
                tab4.setChecked(true);
                break;
            case R.id.index_logisticbook:// 物流通讯录
                intent.setClass(getActivity(), YelloPagerActivity.class);
                startActivity(intent);
                break;
            case R.id.index_citydistribution:// 同城配送
                intent.setClass(getActivity(), CityDriverActivity.class);
                startActivity(intent);
                break;
            case R.id.index_mileageprice:// 里程价
                intent.setClass(getActivity(), MileagePriceActivity.class);
                startActivity(intent);
                break;
            case R.id.index_applyforme:
                intent.setClass(getActivity(), ApplyForMeActivity.class);
                startActivity(intent);
                break;
            case R.id.index_setsystem:// 系统设置
                intent.setClass(getActivity(), SystemSetActivity.class);
                startActivity(intent);
                break;
            case R.id.index_helpvideo:// 帮助说明
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("data", "http://" + Constants.serverHost() + "/app/help.html");
                intent.putExtra("title", "帮助说明");
                startActivity(intent);
                break;
            case R.id.index_mymoney:// 我的钱包
                intent.setClass(getActivity(), AccountActivity.class);
                startActivity(intent);
                break;
            // Any id not listed above is treated as an ad page, because those pages use this
            // listener too. The current pager item picks the link and the title; for example, with
            // the pager on page 2, the third ad's targetUrl and title are sent to WebActivity.
            default:// 广告页
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("data", (String) targetUrls.get(viewPager.getCurrentItem()));
                intent.putExtra("title", ((AdImageBean) adList.get(viewPager.getCurrentItem())).title);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ApiClient(getActivity(), this);
        // The ads are read before any view exists so that onCreateView can build the pages; this
        // runs once per fragment instance, not on each view recreation.
        adList = getActivity().getIntent().getParcelableArrayListExtra("list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike the tools fragment, this view is rebuilt on each call, so every widget lookup and
        // listener below is redone each time.
        View view = inflater.inflate(R.layout.activity_firstpage, container, false);
        roadLine = (ImageView) view.findViewById(R.id.index_roadline);
        carWidth = (ImageView) view.findViewById(R.id.index_carwidth);
        lookGoods = (ImageView) view.findViewById(R.id.index_lookgoods);
        sendGoods = (ImageView) view.findViewById(R.id.index_sendgoods);
        carStates = (ImageView) view.findViewById(R.id.index_carstates);
        logisticBook = (ImageView) view.findViewById(R.id.index_logisticbook);
        mileagePrice = (ImageView) view.findViewById(R.id.index_mileageprice);
        applyForMe = (ImageView) view.findViewById(R.id.index_applyforme);
        setSystem = (ImageView) view.findViewById(R.id.index_setsystem);
        helpVideo = (ImageView) view.findViewById(R.id.index_helpvideo);
        myMoney = (ImageView) view.findViewById(R.id.index_mymoney);
        cityDistribution = (ImageView) view.findViewById(R.id.index_citydistribution);
        useCar = (ImageView) view.findViewById(R.id.index_usecar);
        lookCar = (ImageView) view.findViewById(R.id.index_lookcar);
        totalCount = (TextView) view.findViewById(R.id.total_count);
        validCount = (TextView) view.findViewById(R.id.youxiao_count);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        progressLayout = (RelativeLayout) view.findViewById(R.id.rel_progress);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rel_nodata);
        circleLayout = (LinearLayout) view.findViewById(R.id.lay_circle);
        // Fresh lists on each call, so a rebuilt view doesn't append the ads twice.
        imageUrls = new ArrayList();
        targetUrls = new ArrayList();
        if (adList != null) {
            for (int i = 0; i < adList.size(); i++) {
                imageUrls.add(((AdImageBean) adList.get(i)).imageUrl);
                targetUrls.add(((AdImageBean) adList.get(i)).targetUrl);
            }
        }
        // 每个广告一页，点开广告的链接地址
        ArrayList pages = MyPageAdapter.imagePages(getActivity(), imageUrls, this);
        // The empty-state layout is visible only when the adapter received no pages.
        viewPager.setAdapter(new MyPageAdapter(pages));
        noDataLayout.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        // The counters start blank and are filled only by an action 66 result.
        totalCount.setText("");
        validCount.setText("");
        roadLine.setOnClickListener(this);
        carWidth.setOnClickListener(this);
        lookGoods.setOnClickListener(this);
        sendGoods.setOnClickListener(this);
        carStates.setOnClickListener(this);
        logisticBook.setOnClickListener(this);
        mileagePrice.setOnClickListener(this);
        applyForMe.setOnClickListener(this);
        setSystem.setOnClickListener(this);
        helpVideo.setOnClickListener(this);
        myMoney.setOnClickListener(this);
        useCar.setOnClickListener(this);
        lookCar.setOnClickListener(this);
        cityDistribution.setOnClickListener(this);
        return view;
    }

    @Override
    public void onPause() {
        // Undoes the register in onResume, so the client stays registered only while the fragment
        // is resumed.
        helper.unregister();
        super.onPause();
    }

    @Override
    public void onResume() {
        helper.register();
        // Each resume re-registers the client and asks for fresh counts, so the numbers update
        // whenever the user returns to this screen.
        helper.send(ApiRequests.queryGoodsCount());
        super.onResume();
    }
}
