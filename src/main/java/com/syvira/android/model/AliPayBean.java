/*
 * Models one payment option parsed from JSON, with a name, amount, comment and sort number, and
 * carries it between Android components as a Parcelable. All four values stay strings as received,
 * and the amount is never converted to a number.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class AliPayBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AliPayBeanCreator();
    private String payName;
    private String payAmount;
    private String payComment;
    /**
     * sortNo is read from JSON and carried through the Parcel, but it has no getter or setter.
     */
    private String sortNo;

    public AliPayBean() {
    }

    public AliPayBean(Parcel in) {
        payName = in.readString();
        payAmount = in.readString();
        payComment = in.readString();
        sortNo = in.readString();
    }

    public static AliPayBean fromJson(JSONObject jsonObject) {
        AliPayBean aliPayBean = new AliPayBean();
        aliPayBean.payName = JsonUtil.getString(jsonObject, "payname");
        aliPayBean.payAmount = JsonUtil.getString(jsonObject, "payamount");
        aliPayBean.payComment = JsonUtil.getString(jsonObject, "paycomment");
        aliPayBean.sortNo = JsonUtil.getString(jsonObject, "sortno");
        return aliPayBean;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayComment() {
        return payComment;
    }

    public void setPayComment(String payComment) {
        this.payComment = payComment;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor, because Parcel strings are read back
        // by position. Swapping two lines would silently swap their values.
        dest.writeString(payName);
        dest.writeString(payAmount);
        dest.writeString(payComment);
        dest.writeString(sortNo);
    }
}
