/*
 * Holds one advertisement record read from a JSON object and passes it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the same four strings in the
 * same order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class ADBean implements Parcelable {
    public static Parcelable.Creator CREATOR = new ADBeanCreator();
    public String site;
    public String enable;
    public String content;
    public String hyid;

    public ADBean() {
    }

    ADBean(Parcel in) {
        site = in.readString();
        enable = in.readString();
        content = in.readString();
        hyid = in.readString();
    }

    public static ADBean fromJson(JSONObject jsonObject) {
        ADBean bean = new ADBean();
        bean.site = JsonUtil.getString(jsonObject, "site");
        bean.enable = JsonUtil.getString(jsonObject, "enable");
        // A long run of trailing spaces is appended to content, so it never equals the raw server
        // string. If getString returns null, Java string concatenation produces the text null
        // followed by the spaces.
        bean.content = JsonUtil.getString(jsonObject, "content") +
                "                                                                      ";
        bean.hyid = JsonUtil.getString(jsonObject, "hyid");
        return bean;
    }

    public void logFields(String TAG) {
        Log.i(TAG, "site:" + site);
        Log.i(TAG, "enable:" + enable);
        Log.i(TAG, "content:" + content);
        Log.i(TAG, "hyid:" + hyid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(site);
        dest.writeString(enable);
        dest.writeString(content);
        dest.writeString(hyid);
    }
}
