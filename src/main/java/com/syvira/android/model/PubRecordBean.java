/*
 * Holds one publish-request record of six strings, filled from JSON by fromJson or rebuilt from a
 * Parcel by the package-private constructor. writeToParcel and that constructor share one field
 * order, so both must change together.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 发布申请记录
 */
public class PubRecordBean implements Parcelable {

    /* 1. 序号(xh) */
    public String serialNo;
    /* 2. 会员id(hyid) */
    public String memberId;
    /* 3. 会员描述(hyms) */
    public String memberDesc;
    /* 4. 发布时间(fbsj) */
    public String publishTime;
    /* 5. 始发点(sfd) */
    public String origin;
    /* 6. 目的点(mdd) */
    public String destination;

    /**
     * Maps keys to fields; reading mdd before sfd here is harmless because JSON lookups are made
     * by name.
     */
    public static PubRecordBean fromJson(JSONObject json) {
        PubRecordBean bean = new PubRecordBean();
        bean.serialNo = JsonUtil.getString(json, "xh");
        bean.memberId = JsonUtil.getString(json, "hyid");
        bean.memberDesc = JsonUtil.getString(json, "hyms");
        bean.publishTime = JsonUtil.getString(json, "fbsj");
        bean.destination = JsonUtil.getString(json, "mdd");
        bean.origin = JsonUtil.getString(json, "sfd");
        return bean;
    }

    /**
     * Logs each field with its upper-case JSON key as a prefix, for example XH:12; null fields
     * print as null.
     */
    public void logFields(String tag) {
        Log.i(tag, "XH:" + serialNo);
        Log.i(tag, "HYID:" + memberId);
        Log.i(tag, "HYMS:" + memberDesc);
        Log.i(tag, "FBSJ:" + publishTime);
        Log.i(tag, "SFD:" + origin);
        Log.i(tag, "MDD:" + destination);
    }

    public PubRecordBean() {
    }

    /**
     * Package-private, so only classes in this package can rebuild a bean from a Parcel; it reads
     * origin before destination to match writeToParcel.
     */
    PubRecordBean(Parcel in) {
        serialNo = in.readString();
        memberId = in.readString();
        memberDesc = in.readString();
        publishTime = in.readString();
        origin = in.readString();
        destination = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serialNo);
        dest.writeString(memberId);
        dest.writeString(memberDesc);
        dest.writeString(publishTime);
        dest.writeString(origin);
        dest.writeString(destination);
    }

    public static final Creator CREATOR = new PubRecordBeanCreator();
}
