/*
 * Builds the agent home page from three parts: a grid of icons that open screens or check a tab in
 * the host activity, a pager of advertisement images taken from the host activity's intent, and
 * two count labels filled from a server reply. onCreate creates the API client and reads the ad
 * list. onCreateView binds the views, builds parallel URL and title lists from the ad list, and
 * routes every icon to onClick. onResume registers the client and requests the goods count,
 * onPause unregisters it, and onResult either writes the counts or sends the request again.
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
import com.syvira.android.activity.CityDistributionActivity;
import com.syvira.android.activity.CommonLineActivity;
import com.syvira.android.activity.LookCarActivity;
import com.syvira.android.activity.MileagePriceActivity;
import com.syvira.android.activity.PublishGoodsActivity;
import com.syvira.android.activity.SetCarLengthActivity;
import com.syvira.android.activity.SystemSetActivity;
import com.syvira.android.activity.UserCarActivity;
import com.syvira.android.activity.WebActivity;
import com.syvira.android.activity.YelloPagerActivity;
import com.syvira.android.adapter.MyPageAdapter;
import com.syvira.android.model.AdImageBean;
import com.syvira.android.utils.Constants;

import java.util.ArrayList;

/**
 * The fragment is the click listener for every icon and the result callback for its own ApiClient,
 * so all user and server events arrive through onClick and onResult.
 */
public class AgentFirstPageFragment extends Fragment implements View.OnClickListener,
        ResultCallback {

    private ImageView roadlineIcon;
    private ImageView carwidthIcon;
    private ImageView lookgoodsIcon;
    private ImageView sendgoodsIcon;
    private ImageView carstatesIcon;
    private ImageView logisticbookIcon;
    private ImageView mileagepriceIcon;
    private ImageView applyformeIcon;
    private ImageView setsystemIcon;
    private ImageView helpvideoIcon;
    private ImageView mymoneyIcon;
    private ImageView usecarIcon;
    private ImageView lookcarIcon;
    private ImageView citydistributionIcon;
    private TextView totalCountTv;
    private TextView youxiaoCountTv;
    private ViewPager viewPager;
    /**
     * Holds AdImageBean elements read from the intent extra "list". It is null when that extra is
     * absent, and then no pages are built.
     */
    private ArrayList adImages;
    private LinearLayout circleLayout = null;

    private ApiClient presenter;
	
	RelativeLayout progressLayout = null;
	/**
	 * Shown only when the ad pager has no pages.
	 */
	RelativeLayout noDataLayout = null;
	
	/**
	 * Parallel to adImages: index i holds the image URL and title of adImages element i, so one
	 * pager index reads the same ad from both lists.
	 */
	ArrayList imageUrls = null;
	ArrayList titles = null;

    @Override
    public void onClick(View v) {
        // One Intent is shared by all branches; branches that start no activity leave it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.index_roadline:
            	intent.setClass(getActivity(), CommonLineActivity.class);
                startActivity(intent);
                break;
            case R.id.index_carwidth:
                intent.setClass(getActivity(), SetCarLengthActivity.class);
                startActivity(intent);
                break;
            // Opens no screen. It checks the host activity's tab_two radio button, so the host
            // layout must contain that view.
            case R.id.index_lookgoods:
                ((RadioButton) getActivity().findViewById(R.id.tab_two)).setChecked(true);
                break;
            // Opens the publish screen and also checks tab_three in the host, so the tab selection
            // changes behind the new screen.
            case R.id.index_sendgoods:
                intent.setClass(getActivity(), PublishGoodsActivity.class);
                startActivity(intent);
                ((RadioButton) getActivity().findViewById(R.id.tab_three)).setChecked(true);
                break;
            case R.id.index_usecar:
                intent.setClass(getActivity(), UserCarActivity.class);
                startActivity(intent);
                break;
            case R.id.index_lookcar:
                intent.setClass(getActivity(), LookCarActivity.class);
                startActivity(intent);
                break;
            // Shows a fixed toast and opens nothing.
            case R.id.index_carstates:
            	Toast.makeText(getActivity(), "仅司机版支持车辆状态！", Toast.LENGTH_SHORT).show();  
                break;
            case R.id.index_logisticbook:
                intent.setClass(getActivity(), YelloPagerActivity.class);
                startActivity(intent);
                break;
            case R.id.index_citydistribution:
                intent.setClass(getActivity(), CityDistributionActivity.class);
                startActivity(intent);
                break;
            case R.id.index_mileageprice:
                intent.setClass(getActivity(), MileagePriceActivity.class);
                startActivity(intent);
                break;
            case R.id.index_applyforme:
                intent.setClass(getActivity(), ApplyForMeActivity.class);
                startActivity(intent);
                break;
            case R.id.index_setsystem:
                intent.setClass(getActivity(), SystemSetActivity.class);
                startActivity(intent);
                break;
            // The help URL is built from Constants.serverHost(), so it follows whatever host that
            // returns. WebActivity receives the URL under "data" and a heading under "title".
            case R.id.index_helpvideo:
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("data", "http://" + Constants.serverHost() + "/app/help.html");
                intent.putExtra("title", "帮助说明");
                startActivity(intent);
                break;
            case R.id.index_mymoney:
                intent.setClass(getActivity(), AccountActivity.class);
                startActivity(intent);
                break;
            // Any other id is treated as an ad page, and the pager's current index picks both
            // values. For example, index 2 reads adImages.get(2).targetUrl and titles.get(2);
            // these match because both lists are filled in the same loop.
            default:// 广告页
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("data", ((AdImageBean) adImages.get(viewPager.getCurrentItem())).targetUrl);
                intent.putExtra("title", (String) titles.get(viewPager.getCurrentItem()));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client reports results back to onResult on this fragment.
        presenter = new ApiClient(getActivity(), this);
        // getParcelableArrayListExtra yields null when the host intent has no "list" extra, and
        // onCreateView checks for that.
        adImages = getActivity().getIntent().getParcelableArrayListExtra("list");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.activity_firstpage, container, false);
        roadlineIcon = (ImageView) view.findViewById(R.id.index_roadline);
        carwidthIcon = (ImageView) view.findViewById(R.id.index_carwidth);
        lookgoodsIcon = (ImageView) view.findViewById(R.id.index_lookgoods);
        sendgoodsIcon = (ImageView) view.findViewById(R.id.index_sendgoods);
        carstatesIcon = (ImageView) view.findViewById(R.id.index_carstates);
        logisticbookIcon = (ImageView) view.findViewById(R.id.index_logisticbook);
        mileagepriceIcon = (ImageView) view.findViewById(R.id.index_mileageprice);
        applyformeIcon = (ImageView) view.findViewById(R.id.index_applyforme);
        setsystemIcon = (ImageView) view.findViewById(R.id.index_setsystem);
        helpvideoIcon = (ImageView) view.findViewById(R.id.index_helpvideo);
        mymoneyIcon = (ImageView) view.findViewById(R.id.index_mymoney);
        citydistributionIcon = (ImageView)view.findViewById(R.id.index_citydistribution);
        usecarIcon = (ImageView) view.findViewById(R.id.index_usecar);
        lookcarIcon = (ImageView) view.findViewById(R.id.index_lookcar);

        totalCountTv = (TextView) view.findViewById(R.id.total_count);
        youxiaoCountTv = (TextView) view.findViewById(R.id.youxiao_count);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        progressLayout = (RelativeLayout) view.findViewById(R.id.rel_progress);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rel_nodata);
        circleLayout = (LinearLayout) view.findViewById(R.id.lay_circle);

        // Both lists are rebuilt on every onCreateView, so a recreated view does not keep entries
        // from an earlier pass.
        imageUrls = new ArrayList();
        titles = new ArrayList();
		// With no ad list, both lists stay empty, the pager gets no pages and the no-data layout
		// is shown.
		if (null != adImages) {
			for (int i = 0; i < adImages.size(); i++) {
				imageUrls.add(((AdImageBean) (adImages.get(i))).imageUrl);
				titles.add(((AdImageBean) (adImages.get(i))).title);
				Log.i("hbtest", (((AdImageBean) (adImages.get(i))).imageUrl));
			}
		}
        
        // 每个广告一页，点开广告的链接地址
        ArrayList pages = MyPageAdapter.imagePages(getActivity(), imageUrls, this);
        // There is one page per URL in imageUrls, so pager index i corresponds to adImages element
        // i, as the default branch of onClick requires.
        viewPager.setAdapter(new MyPageAdapter(pages));
        // For example, zero ads give an empty page list and noDataLayout becomes VISIBLE; three
        // ads give three pages and it becomes GONE.
        noDataLayout.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        // Both counts start blank until a reply fills them in onResult.
        totalCountTv.setText("");
        youxiaoCountTv.setText("");

        // All fourteen icons share onClick, which dispatches on the view id.
        roadlineIcon.setOnClickListener(this);
        carwidthIcon.setOnClickListener(this);
        lookgoodsIcon.setOnClickListener(this);
        sendgoodsIcon.setOnClickListener(this);
        carstatesIcon.setOnClickListener(this);
        logisticbookIcon.setOnClickListener(this);
        mileagepriceIcon.setOnClickListener(this);
        applyformeIcon.setOnClickListener(this);
        setsystemIcon.setOnClickListener(this);
        helpvideoIcon.setOnClickListener(this);
        mymoneyIcon.setOnClickListener(this);
        usecarIcon.setOnClickListener(this);
        lookcarIcon.setOnClickListener(this);
        citydistributionIcon.setOnClickListener(this);

        return view;
    }

    @Override
    public void onPause() {
        // Paired with register in onResume, so the client is registered only between resume and
        // pause.
        presenter.unregister();
        super.onPause();
    }

    @Override
    public void onResume() {
        presenter.register();
        // The count is requested on every resume, so coming back from another screen refreshes the
        // labels.
        presenter.send(ApiRequests.goodsCount());
        super.onResume();
    }

    @Override
    public void onResult(int cmd, int code, String msg, Bundle data) {
        // Dispatches on the command id; ids other than -99 and 66 are ignored.
        switch (cmd) {
            // For command -99, a code of 0 sends the goods count request again and any other code
            // does nothing.
            case -99:
                switch (code) {
                    case 0:
                        presenter.send(ApiRequests.goodsCount());
                        break;
                    default:
                        break;
                }
                break;
            case 66:
                // If data lacks these keys the values are null; "0".equals(null) is false, so the
                // text becomes "null条".
                String total = data.getString("qbhy");
                String valid = data.getString("yxhy");

                // A count of "0" blanks the label, and any other value gets the 条 suffix: "15"
                // shows as "15条". The valid count below follows the same rule.
                if (!"0".equals(total)) {
                    totalCountTv.setText(total + "条");
                } else {
                    totalCountTv.setText("");
                }
                if (!"0".equals(valid)) {
                    youxiaoCountTv.setText(valid + "条");
                } else {
                    youxiaoCountTv.setText("");
                }
                break;
            default:
                break;
        }
    }
}
