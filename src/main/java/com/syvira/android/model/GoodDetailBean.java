/*
 * Holds the detail of one goods listing parsed from JSON. This covers the route, goods name,
 * weight and size, contacts, description, publish time, read count, pricing, and two integer
 * settings for a full-screen ad. fromJson maps each server key to a field, and writeToParcel with
 * the Parcel constructor moves the object between Android components. The twenty-three strings are
 * written first and the two ints last, and both sides must keep that order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class GoodDetailBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new GoodDetailBeanCreator();
    /**
     * goodsId comes from the hyid key, the same key ADBean reads into its own hyid field.
     */
    public String goodsId;
    public String departure;
    public String destination;
    public String name;
    public String weight;
    public String unit;
    public String size;
    public String contactPhone;
    public String mobile;
    public String message;
    public String industryName;
    public String goodsDesc;
    public String publishTime;
    public String readCount;
    public String platformAgreement;
    public String destinationName;
    public String departureName;
    public String needPay;
    public String adFlag;
    public String remark;
    public String carType;
    public String priceTag;
    public String priceUnit;
    /**
     * screenAdSeconds and screenAdFlag are the only non-string fields, so a new bean holds 0 for
     * both until fromJson sets them.
     */
    public int screenAdSeconds;
    public int screenAdFlag;

    public GoodDetailBean() {}

    /**
     * This constructor is package-private, so only code in this package can call it directly to
     * rebuild an instance from a Parcel.
     */
    GoodDetailBean(Parcel in) {
        goodsId = in.readString();
        departure = in.readString();
        destination = in.readString();
        name = in.readString();
        weight = in.readString();
        unit = in.readString();
        size = in.readString();
        contactPhone = in.readString();
        mobile = in.readString();
        message = in.readString();
        industryName = in.readString();
        goodsDesc = in.readString();
        publishTime = in.readString();
        readCount = in.readString();
        platformAgreement = in.readString();
        destinationName = in.readString();
        departureName = in.readString();
        needPay = in.readString();
        adFlag = in.readString();
        remark = in.readString();
        carType = in.readString();
        priceTag = in.readString();
        priceUnit = in.readString();
        // The two ints are read with readInt after all the strings. Reading them at any other
        // position would misalign every value that follows.
        screenAdSeconds = in.readInt();
        screenAdFlag = in.readInt();
    }

    /**
     * Twenty-three fields come straight from JsonUtil.getString. Only the two ad fields are
     * numeric, and both pass -1 to getInt as the fallback.
     */
    public static GoodDetailBean fromJson(JSONObject jsonObject) {
        GoodDetailBean bean = new GoodDetailBean();
        bean.goodsId = JsonUtil.getString(jsonObject, "hyid");
        bean.departure = JsonUtil.getString(jsonObject, "sfd");
        bean.destination = JsonUtil.getString(jsonObject, "mdd");
        bean.name = JsonUtil.getString(jsonObject, "hm");
        bean.weight = JsonUtil.getString(jsonObject, "zl");
        bean.unit = JsonUtil.getString(jsonObject, "dw");
        bean.size = JsonUtil.getString(jsonObject, "cc");
        bean.contactPhone = JsonUtil.getString(jsonObject, "lxsj");
        bean.mobile = JsonUtil.getString(jsonObject, "sjhm");
        bean.message = JsonUtil.getString(jsonObject, "message");
        bean.industryName = JsonUtil.getString(jsonObject, "xwmc");
        bean.goodsDesc = JsonUtil.getString(jsonObject, "hyms");
        bean.publishTime = JsonUtil.getString(jsonObject, "fbsj");
        bean.readCount = JsonUtil.getString(jsonObject, "readtimes");
        bean.platformAgreement = JsonUtil.getString(jsonObject, "ptxy");
        bean.destinationName = JsonUtil.getString(jsonObject, "mddmc");
        bean.departureName = JsonUtil.getString(jsonObject, "sfdmc");
        bean.needPay = JsonUtil.getString(jsonObject, "needpay");
        bean.adFlag = JsonUtil.getString(jsonObject, "adflag");
        bean.remark = JsonUtil.getString(jsonObject, "bz");
        bean.carType = JsonUtil.getString(jsonObject, "cx");
        bean.priceTag = JsonUtil.getString(jsonObject, "tj");
        bean.priceUnit = JsonUtil.getString(jsonObject, "tjdw");
        // The -1 passed as the default to getInt differs from the 0 that a freshly constructed
        // bean holds.
        bean.screenAdSeconds = JsonUtil.getInt(jsonObject, "screenadsec", -1);
        bean.screenAdFlag = JsonUtil.getInt(jsonObject, "screenadflag", -1);
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the Parcel constructor: the same field order, strings first, then writeInt for the
     * two ad values. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(departure);
        dest.writeString(destination);
        dest.writeString(name);
        dest.writeString(weight);
        dest.writeString(unit);
        dest.writeString(size);
        dest.writeString(contactPhone);
        dest.writeString(mobile);
        dest.writeString(message);
        dest.writeString(industryName);
        dest.writeString(goodsDesc);
        dest.writeString(publishTime);
        dest.writeString(readCount);
        dest.writeString(platformAgreement);
        dest.writeString(destinationName);
        dest.writeString(departureName);
        dest.writeString(needPay);
        dest.writeString(adFlag);
        dest.writeString(remark);
        dest.writeString(carType);
        dest.writeString(priceTag);
        dest.writeString(priceUnit);
        dest.writeInt(screenAdSeconds);
        dest.writeInt(screenAdFlag);
    }
}
