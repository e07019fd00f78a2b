/*
 * Shows one member's profile with a friend button for that member. onCreate reads the
 * MemberDetailBean, the source tag and the card number from the fragment arguments, onCreateView
 * looks up the views, and onActivityCreated then runs bindData, which needs both of those steps
 * done first. The submit button's label doubles as its state: onClick sends a delete request when
 * the label reads 删除好友 and an add request otherwise, and a successful reply in onResult rewrites
 * the label. The ApiClient is registered only between onResume and onPause.
 */
package com.syvira.android.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.model.MemberDetailBean;
import com.syvira.android.utils.BitmapUtils;

import java.util.HashMap;
import java.util.Map;

public class DriverMemberFragment extends Fragment implements View.OnClickListener,
        ResultCallback {
    /**
     * Set from the "data" argument in onCreate and read by bindData, which assumes it is non-null.
     */
    MemberDetailBean memberDetail;

    private ImageView photoView, verifiedView, mapView;
    private TextView nameView, userTypeView, plateNumberView, carModelView,
            carLengthView, weightView, contactPhone1View, contactPhone2View,
            idNumberView, addressView, mobileView, engineNumberView, vinView,
            vehicleTypeView, paymentTimeView, validityView, locationTimeView,
            descriptionView;
    private Button submitButton;
    private RatingBar ratingBar;
    /**
     * cardNo identifies the member in both friend requests; sourceFrom decides whether the button
     * is shown and which label it gets.
     */
    private String cardNo, sourceFrom;
    private ApiClient helper;

    private void bindData() {
        // The photo is stored as a string and decoded by BitmapUtils; an empty or null value
        // leaves the view's default image.
        if (!TextUtils.isEmpty(memberDetail.image)) {
            Bitmap bitmap = BitmapUtils.stringToBitmap(memberDetail.image);
            photoView.setImageBitmap(bitmap);
        }

        nameView.setText(memberDetail.name);
        // Only the exact string "0" shows the unverified icon; any other value, null included,
        // shows the verified one.
        if ("0".equals(memberDetail.verifyFlag)) {
            verifiedView.setImageResource(R.drawable.tab_sfyz_false);
        } else {
            verifiedView.setImageResource(R.drawable.tab_sfyz_true);
        }
        userTypeView.setText(memberDetail.userType);
        // The rating starts at 0 and stays there when agreement isn't a number; for example, "4.5"
        // gives a rating of 4.5 and "abc" gives 0.
        float rating = 0.0f;
        try {
            rating = Float.parseFloat(memberDetail.agreement);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ratingBar.setRating(rating);

        plateNumberView.setText(memberDetail.plateNumber);
        carModelView.setText(memberDetail.vehicleModel);
        carLengthView.setText(memberDetail.carLength);
        weightView.setText(memberDetail.load);
        contactPhone1View.setText(memberDetail.phone1);
        contactPhone2View.setText(memberDetail.phone2);
        idNumberView.setText(memberDetail.idNumber);
        addressView.setText(memberDetail.familyAddress);
        mobileView.setText(memberDetail.phone);
        engineNumberView.setText(memberDetail.engineNumber);
        vinView.setText(memberDetail.vehicleSerial);
        vehicleTypeView.setText(memberDetail.vehicleKind);
        paymentTimeView.setText(memberDetail.paymentTime);
        validityView.setText(memberDetail.validity);
        locationTimeView.setText(memberDetail.workTime);
        descriptionView.setText(memberDetail.description);

        // No source tag hides the button entirely, the "mycar" source gets the delete label, and
        // any other tag gets the add label.
        if (TextUtils.isEmpty(sourceFrom)) {
            submitButton.setVisibility(View.GONE);
        } else if ("mycar".equals(sourceFrom)) {
            submitButton.setText("删除好友");
        } else {
            submitButton.setText("添加好友");
        }
    }

    @Override
    public void onResult(int action, int result, String message, Bundle data) {
        // Every result shows the server message, including failures; only successful results of
        // actions 20 and 21 flip the button label.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        if (result != 0) {
            return;
        }
        switch (action) {
            // A successful action 20 sets the delete label and a successful 21 sets 加为好友. That
            // label differs from the 添加好友 set in bindData, but it likewise sends an add request on
            // the next click.
            case 20:
                submitButton.setText("删除好友");
                break;
            case 21:
                submitButton.setText("加为好友");
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreate because by this point the views have been looked up
        // and the arguments read.
        bindData();

    }

    @Override
    public void onClick(View v) {
        // The cast holds because only submitButton uses this listener, while the map view has its
        // own. Trimming keeps stray spaces from changing which branch runs.
        String text = ((Button) v).getText().toString().trim();
        switch (v.getId()) {
            case R.id.member_submit_b:
                if ("删除好友".equals(text)) {
                    helper.send(ApiRequests.deleteFriend(cardNo));
                } else {
                    Map params = new HashMap();
                    params.put("cardno", cardNo);
                    params.put("bz", "不知怎么填");
                    helper.send(ApiRequests.addFriend(params));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this fragment is created; a missing "from" or "cardno" just
        // leaves that field null.
        memberDetail = getArguments().getParcelable("data");
        sourceFrom = getArguments().getString("from");
        cardNo = getArguments().getString("cardno");
        helper = new ApiClient(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_member,
                null);
        photoView = (ImageView) view.findViewById(R.id.member_photo_iv);
        nameView = (TextView) view.findViewById(R.id.member_name_tv);
        verifiedView = (ImageView) view.findViewById(R.id.member_sfyz_iv);
        userTypeView = (TextView) view.findViewById(R.id.member_yhlx_tv);
        ratingBar = (RatingBar) view.findViewById(R.id.member_cxpj_rb);
        plateNumberView = (TextView) view.findViewById(R.id.member_cph_tv);
        carModelView = (TextView) view.findViewById(R.id.member_cx_tv);
        carLengthView = (TextView) view.findViewById(R.id.member_cc_tv);
        weightView = (TextView) view.findViewById(R.id.member_zz_tv);
        contactPhone1View = (TextView) view.findViewById(R.id.member_lxdh1_tv);
        contactPhone2View = (TextView) view.findViewById(R.id.member_lxdh2_tv);
        idNumberView = (TextView) view.findViewById(R.id.member_sfzhm_tv);
        addressView = (TextView) view.findViewById(R.id.member_jtzz_tv);
        mobileView = (TextView) view.findViewById(R.id.member_sjhm_tv);
        engineNumberView = (TextView) view.findViewById(R.id.member_fdjh_tv);
        vinView = (TextView) view.findViewById(R.id.member_clsbm_tv);
        vehicleTypeView = (TextView) view.findViewById(R.id.member_cllx_tv);
        paymentTimeView = (TextView) view.findViewById(R.id.member_fksj_tv);
        validityView = (TextView) view.findViewById(R.id.member_yxq_tv);
        locationTimeView = (TextView) view.findViewById(R.id.member_dwsj_tv);
        descriptionView = (TextView) view.findViewById(R.id.member_wzms_tv);
        mapView = (ImageView) view.findViewById(R.id.member_map_iv);
        submitButton = (Button) view.findViewById(R.id.member_submit_b);
        submitButton.setOnClickListener(this);
        mapView.setOnClickListener(new DriverMemberMapClickListener(this));
        return view;
    }

    @Override
    public void onPause() {
        helper.unregister();
        super.onPause();
    }

    @Override
    public void onResume() {
        helper.register();
        super.onResume();
    }

}
