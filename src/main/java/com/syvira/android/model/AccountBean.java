/*
 * Reads the account status, validity, abnormal flag and a points-log string from the userinfo
 * object of a JSON response. It can then expand that string into PointsRecord entries. fromJson
 * only copies the raw log, so parseRecords must be called afterwards to fill records. The Parcel
 * round trip carries the four strings but not records.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AccountBeanCreator();
    public String status;// 账户状态
    public String validity;// 有效期
    public String abnormal;// 账户异常
    // JFJL 积分记录
//  -- jfrq     积分日期
//  -- jfje     积分金额
    private String pointsLog;// 积分记录
    /**
     * Raw list of PointsRecord objects that stays null until parseRecords runs, including on
     * instances rebuilt from a Parcel.
     */
    public ArrayList records;

    public AccountBean() {
    }

    public AccountBean(Parcel in) {
        status = in.readString();
        validity = in.readString();
        abnormal = in.readString();
        pointsLog = in.readString();
    }

    public static AccountBean fromJson(JSONObject jsonObject) {
        AccountBean bean = new AccountBean();
        // A missing or non-object userinfo makes getJSONObject throw. The exception is caught, and
        // the bean comes back with every field still null.
        try {
            JSONObject userinfo = jsonObject.getJSONObject("userinfo");
            bean.status = JsonUtil.getString(userinfo, "zhzt");
            bean.validity = JsonUtil.getString(userinfo, "yxq");
            bean.abnormal = JsonUtil.getString(userinfo, "zhyc");
            bean.pointsLog = JsonUtil.getString(userinfo, "jfjl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Records are appended to any existing list, so a second call adds every entry again.
     */
    public void parseRecords() {
        if (records == null) {
            records = new ArrayList();
        }
        try {
            // pointsLog must hold the text of a JSON array. If parsing fails partway through, the
            // entries added before the failure stay in records.
            JSONArray array = new JSONArray(pointsLog);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                PointsRecord record = new PointsRecord(this);
                record.title = JsonUtil.getString(jsonObject, "jfrq");
                record.remark = JsonUtil.getString(jsonObject, "jfje");
                records.add(record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void logFields(String TAG) {
        Log.i(TAG, "ZHZT:" + status);
        Log.i(TAG, "YXQ:" + validity);
        Log.i(TAG, "ZHYC:" + abnormal);
        Log.i(TAG, "JFJL:" + pointsLog);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(validity);
        dest.writeString(abnormal);
        dest.writeString(pointsLog);
    }
}
