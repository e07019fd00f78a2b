/*
 * Runs the driver office page: profile name, phone and avatar, a toggle for the car's load state,
 * and badge counts beside links to related screens. The root view is inflated once and reused.
 * onResume registers the API client and sends three requests, onResult writes their replies into
 * the views, and onPause unregisters the client. Flipping the toggle sends the new state to the
 * server, but ignoreCheckChange keeps the toggle change made by the car-state reply from being
 * sent back. Each link opens its screen through onClick.
 */
package com.syvira.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.syvira.android.R;
import com.syvira.android.api.ApiClient;
import com.syvira.android.api.ApiRequests;
import com.syvira.android.api.ResultCallback;
import com.syvira.android.activity.AccountActivity;
import com.syvira.android.activity.ApplyForMeActivity;
import com.syvira.android.activity.CollectActivity;
import com.syvira.android.activity.DealRecordActivity;
import com.syvira.android.activity.EvaListActivity;
import com.syvira.android.activity.MyApplyActivity;
import com.syvira.android.activity.PersonActivity;
import com.syvira.android.activity.SetCarLengthActivity;
import com.syvira.android.model.MessageTipsBean;
import com.syvira.android.model.PersonBean;
import com.syvira.android.utils.BitmapUtils;
import com.syvira.android.utils.PreferenceUtils;
import com.syvira.android.view.TitleBar;

public class DOfficeFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ResultCallback {

    private TextView nameTv;
    private TextView phoneTv;
    private ToggleButton carStateTb;
    private TextView carStateTitleTv;
    private TextView collectTv;
    private TextView myApplyTv;
    private TextView applyForMeTv;
    private TextView evaluationTv;
    private TextView dealRecordTv;

    /**
     * Cached across onCreateView calls; views and listeners are set up only while it is null.
     */
    private View rootView = null;

    private ApiClient presenter;
    // Skips the check change caused by restoring the state from the server
    private Boolean ignoreCheckChange;
    private ImageView verifiedIv;
    /**
     * Holds the latest person payload from onResult. It is separate from the local PersonBean in
     * loadPersonInfo, which comes from PersonBean.load rather than from a reply.
     */
    private PersonBean person;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ApiClient(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_driver_office, null);
            // An avatar string saved under "image" is decoded into the avatar; a missing or empty
            // one shows the default avatar drawable.
            String savedAvatar = PreferenceUtils.getPreferences(getActivity()).getString("image", null);
            ImageView image = (ImageView) rootView.findViewById(R.id.person_avatar);
            if (savedAvatar == null || savedAvatar.equals("")) {
                image.setImageResource(R.drawable.img_default_avatar);
            } else {
                    image.setImageBitmap(BitmapUtils.stringToBitmap(savedAvatar));
            }
            rootView.findViewById(R.id.office_person_ll).setOnClickListener(this);
            carStateTb = (ToggleButton) rootView.findViewById(R.id.office_carstate_tb);
            carStateTb.setOnCheckedChangeListener(this);
            carStateTitleTv = (TextView) rootView.findViewById(R.id.carstatetitle);

            nameTv = (TextView) rootView.findViewById(R.id.person_name);
            phoneTv = (TextView) rootView.findViewById(R.id.person_phone);

            rootView.findViewById(R.id.office_account_ll).setOnClickListener(this);
            rootView.findViewById(R.id.office_carlength_ll).setOnClickListener(this);
            rootView.findViewById(R.id.office_collect_ll).setOnClickListener(this);
            rootView.findViewById(R.id.offic_evalution_ll).setOnClickListener(this);
            rootView.findViewById(R.id.office_myapply_ll).setOnClickListener(this);
            rootView.findViewById(R.id.office_applyforme_ll).setOnClickListener(this);
            rootView.findViewById(R.id.office_dealRecord_ll).setOnClickListener(this);

            collectTv = (TextView) rootView.findViewById(R.id.office_collect_tv);
            myApplyTv = (TextView) rootView.findViewById(R.id.office_myapply_tv);
            applyForMeTv = (TextView) rootView.findViewById(R.id.office_applyforme_tv);
            evaluationTv = (TextView) rootView.findViewById(R.id.office_evalution_tv);
            dealRecordTv = (TextView) rootView.findViewById(R.id.office_dealRecord_tv);
            verifiedIv = (ImageView) rootView.findViewById(R.id.image);

            // The title bar sends its events to a DOfficeTitleBarListener holding this fragment;
            // the TitleBar object itself is not kept.
            new TitleBar(rootView, new DOfficeTitleBarListener(this));
            // Name and phone are filled once, when the view is built, from local data rather than
            // from the server replies.
            loadPersonInfo();
        }
        // On reuse, the cached root may still be attached to the previous container. A view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void loadPersonInfo() {
        PersonBean person = new PersonBean();
        person.load(getActivity());
        nameTv.setText(person.name);
        // The phone label shows the stored username, or stays blank when none is saved.
        String userName = PreferenceUtils.getPreferences(getActivity())
                .getString("com.syvira.username", "");
        phoneTv.setText(userName);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Each branch only picks the target class; the single startActivity after the switch
        // launches it.
        switch (v.getId()) {
            case R.id.office_person_ll:
                intent.setClass(getActivity(), PersonActivity.class);
                break;
            case R.id.office_carlength_ll:
                intent.setClass(getActivity(), SetCarLengthActivity.class);
                break;
            case R.id.office_account_ll:
                intent.setClass(getActivity(), AccountActivity.class);
                break;
            case R.id.office_collect_ll:
                intent.setClass(getActivity(), CollectActivity.class);
                break;
            case R.id.office_myapply_ll:
                intent.setClass(getActivity(), MyApplyActivity.class);
                break;
            case R.id.office_applyforme_ll:
                intent.setClass(getActivity(), ApplyForMeActivity.class);
                break;
            case R.id.offic_evalution_ll:
                intent.setClass(getActivity(), EvaListActivity.class);
                break;
            case R.id.office_dealRecord_ll:
                intent.setClass(getActivity(), DealRecordActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // Set before the requests go out, so the toggle change made by the car-state reply is not
        // sent back to the server.
        ignoreCheckChange = true;
        presenter.register();
        // Three requests are sent on resume; their results come back through onResult with ids
        // 12, 54 and 22.
        presenter.send(ApiRequests.carStatus());
        presenter.send(ApiRequests.messageTips());
        presenter.send(ApiRequests.personInfo());
        super.onResume();
    }

    @Override
    public void onResult(int cmd, int code, String msg, Bundle data) {
        // Dispatches on the command id; ids not listed are ignored.
        switch (cmd) {
            case 12:
                String carStatus = data.getString("clzt");
                Log.i("BS", "car status:" + carStatus);
                // For example, clzt "0" checks the toggle and shows (空载), while "1", null or any
                // other value unchecks it and shows (满载). Both branches then clear
                // ignoreCheckChange, so the flag is off even when setChecked changed nothing and
                // no listener call consumed it.
                if ("0".equals(carStatus)) {
                    carStateTb.setChecked(true);
                    carStateTitleTv.setText("(空载)");
                    ignoreCheckChange = false;
                } else {
                    carStateTb.setChecked(false);
                    carStateTitleTv.setText("(满载)");
                    ignoreCheckChange = false;
                }
                break;
            case 22:
                // Throws a NullPointerException if the payload or its verifyStatus is null. Values other
                // than "0" and "1" leave the icon unchanged.
                person = data.getParcelable("data");
                if (person.verifyStatus.equals("0")) {
                    verifiedIv.setImageResource(R.drawable.tab_sfyz_false);
                } else if(person.verifyStatus.equals("1")){
                    verifiedIv.setImageResource(R.drawable.tab_sfyz_true);
                }
                break;
            case 54:
                MessageTipsBean messageTipsBean = data.getParcelable("data");
                // Each badge shows its count in parentheses, so "3" becomes "(3)"; "0" clears the
                // label.
                if (!("0".equals(messageTipsBean.myCollection))) {
                    collectTv.setText("(" + messageTipsBean.myCollection + ")");
                } else {
                    collectTv.setText("");
                }
                if (!("0".equals(messageTipsBean.myApply))) {
                    myApplyTv.setText("(" + messageTipsBean.myApply + ")");
                } else {
                    myApplyTv.setText("");
                }
                if (!("0".equals(messageTipsBean.dealCount))) {
                    dealRecordTv.setText("(" + messageTipsBean.dealCount + ")");
                } else {
                    dealRecordTv.setText("");
                }
                if (!("0".equals(messageTipsBean.newsApply))) {
                    applyForMeTv.setText("(" + messageTipsBean.newsApply + ")");
                } else {
                    applyForMeTv.setText("");
                }
                if (!("0".equals(messageTipsBean.orderComment))) {
                    evaluationTv.setText("(" + messageTipsBean.orderComment + ")");
                } else {
                    evaluationTv.setText("");
                }
                break;
            // Command 11 only shows the server message as a toast.
            case 11:
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        // Paired with register in onResume, so the client is registered only while the fragment is
        // resumed.
        presenter.unregister();
        super.onPause();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Consumes one pending change: a change that arrives while the flag is set is dropped, and
        // the flag is cleared.
        if (ignoreCheckChange) {
            ignoreCheckChange = false;
            return;
        }
        switch (buttonView.getId()) {
            case R.id.office_carstate_tb:
                // Checked maps to "0" and unchecked to "1", the same codes the car-state reply is
                // read with, so the label and the stored state stay in step. The second argument
                // is always empty here.
                String carStatus = "0";
                if (isChecked) {
                    carStateTitleTv.setText("(空载)");
                } else {
                    carStatus = "1";
                    carStateTitleTv.setText("(满载)");
                }
                presenter.send(ApiRequests.updateCarStatus(carStatus, ""));
                break;
            default:
                break;
        }

    }
}
