/*
 * Pairs an integer scoring-item id with its description, read from JSON or moved through a Parcel
 * as one int followed by one string.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class SubScoreBean implements Parcelable {

    /** 评价项目ID(xm) */
    public int itemId;
    /** 评价项目描述(xmms) */
    public String itemDescription;

    public static SubScoreBean fromJson(JSONObject json) {
        SubScoreBean bean = new SubScoreBean();
        // -1 is the fallback id, so an absent xm key yields -1, while new SubScoreBean() starts at
        // 0.
        bean.itemId = JsonUtil.getInt(json, "xm", -1);
        bean.itemDescription = JsonUtil.getString(json, "xmms");
        return bean;
    }

    public SubScoreBean() {
    }

    /**
     * Reads the int and then the string, mirroring writeToParcel.
     */
    public SubScoreBean(Parcel in) {
        itemId = in.readInt();
        itemDescription = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemId);
        dest.writeString(itemDescription);
    }

    public static final Creator CREATOR = new SubScoreBeanCreator();
}
