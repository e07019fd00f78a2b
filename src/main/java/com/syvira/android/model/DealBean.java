/*
 * Holds one deal from the my-applications or applied-to-me lists. fromJson copies eleven
 * abbreviated JSON keys into string fields. The Parcelable methods write and read those same
 * eleven strings in one fixed order, so the bean can be put into a Parcel and rebuilt.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 我的申请、向我申请的交易
 */
public class DealBean implements Parcelable {
	/**
	 * Every field, money amounts included, is kept as the raw server string. Nothing is parsed or
	 * validated here.
	 */
	public static final Parcelable.Creator CREATOR = new DealBeanCreator();
	public String dealId;// 交易id(id)
	public String goodsId;// 货源id(hyid)
	public String goodsDescription;// 货源描述(hyms)
	public String dealTime;// 交易时间(jysj)
	public String dealState;// 交易状态(jyzt)
	public String ownerName;// 对方姓名(xm)
	public String phone;// 对方手机(sjhm)
	public String rating;// 诚信等级(cxdj)
	public String infoFee;// 信息费(xxf)
	public String freight;// 运费(yf)
	public String collectionFee;// 代收费(dsf)

	public DealBean() {
	}

	/**
	 * Reads in the same order as writeToParcel. A new field must be added at the same position in
	 * both methods.
	 */
	DealBean(Parcel in) {
		dealId = in.readString();
		goodsId = in.readString();
		goodsDescription = in.readString();
		dealTime = in.readString();
		dealState = in.readString();
		ownerName = in.readString();
		phone = in.readString();
		rating = in.readString();
		infoFee = in.readString();
		freight = in.readString();
		collectionFee = in.readString();
	}

	public static DealBean fromJson(JSONObject json) {
		DealBean bean = new DealBean();
		// The deal id comes from the plain key "id", while the goods id comes from "hyid".
		bean.dealId = JsonUtil.getString(json, "id");
		bean.goodsId = JsonUtil.getString(json, "hyid");
		bean.goodsDescription = JsonUtil.getString(json, "hyms");
		bean.dealTime = JsonUtil.getString(json, "jysj");
		bean.dealState = JsonUtil.getString(json, "jyzt");
		bean.ownerName = JsonUtil.getString(json, "xm");
		bean.phone = JsonUtil.getString(json, "sjhm");
		bean.rating = JsonUtil.getString(json, "cxdj");
		bean.infoFee = JsonUtil.getString(json, "xxf");
		bean.freight = JsonUtil.getString(json, "yf");
		bean.collectionFee = JsonUtil.getString(json, "dsf");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(dealId);
		dest.writeString(goodsId);
		dest.writeString(goodsDescription);
		dest.writeString(dealTime);
		dest.writeString(dealState);
		dest.writeString(ownerName);
		dest.writeString(phone);
		dest.writeString(rating);
		dest.writeString(infoFee);
		dest.writeString(freight);
		dest.writeString(collectionFee);
	}
}
