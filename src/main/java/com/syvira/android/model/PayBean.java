/*
 * Holds four string values taken from the paycode, payname, paycomment and sortno JSON keys, logs
 * them on request, and passes them through a Parcel in declaration order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 支付方式信息
 */
public class PayBean implements Parcelable {

    public String payCode;
    public String payName;
    public String payComment;
    /**
     * Only sortNo is private; within this class it is read only for logging and parceling.
     */
    private String sortNo;

    public PayBean() {

    }

    /**
     * Reads the strings in the same order writeToParcel writes them; any other order would swap
     * values between fields.
     */
    public PayBean(Parcel in) {
        payCode = in.readString();
        payName = in.readString();
        payComment = in.readString();
        sortNo = in.readString();
    }

    public static PayBean fromJson(JSONObject json) {
        PayBean bean = new PayBean();
        bean.payCode = JsonUtil.getString(json, "paycode");
        bean.payName = JsonUtil.getString(json, "payname");
        bean.payComment = JsonUtil.getString(json, "paycomment");
        bean.sortNo = JsonUtil.getString(json, "sortno");
        return bean;
    }

    /**
     * Prefixes each value with its upper-case key, for example PAYCODE:01, and a null value prints
     * as null.
     */
    public void logFields(String tag) {
        Log.i(tag, "PAYCODE:" + payCode);
        Log.i(tag, "PAYNAME:" + payName);
        Log.i(tag, "PAYCOMMENT:" + payComment);
        Log.i(tag, "SORTNO:" + sortNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payCode);
        dest.writeString(payName);
        dest.writeString(payComment);
        dest.writeString(sortNo);
    }

    public static final Creator CREATOR = new PayBeanCreator();
}
