/*
 * Holds one deal record for the pending-evaluation and deal-history lists, including each side's
 * evaluation state, rating, time and text. fromJson fills nineteen string fields from abbreviated
 * JSON keys. writeToParcel and the Parcel constructor carry the same nineteen strings in one fixed
 * order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 待评价列表、交易记录
 */
public class DealRecordBean implements Parcelable {
	/**
	 * The creator is DealRecordBeanCreator, whose createFromParcel calls the package-private
	 * Parcel constructor below.
	 */
	public static final Parcelable.Creator CREATOR = new DealRecordBeanCreator();
	/**
	 * The deal id, read from the plain "id" key; DealBean stores the same key under dealId.
	 */
	public String id;// 交易id(id)
	public String goodsId;// 货源id(hyid)
	public String goodsDescription;// 货源描述(hyms)
	public String dealTime;// 交易时间(jysj)
	public String dealStatus;// 交易状态(jyzt)
	public String name;// 对方姓名(xm)
	public String phone;// 对方手机(sjhm)
	public String infoFee;// 信息费(xxf)
	public String freight;// 运费(yf)
	public String collectionFee;// 代收费(dsf)
	public String dealPartner;// 交易对象(jydx)
	/**
	 * Kept as a string, so checking for not yet evaluated means comparing with the text "0", not
	 * with an int.
	 */
	public String myEvalState;// 我的评价标志，0未评价(wdpjbz)
	public String myRating;// 我的评价等级(wdpjdj)
	public String myEvalTime;// 我的评价时间(wdpjsj)
	public String myEvalContent;// 我的评价说明(wdpjsm)
	public String otherEvalState;// 对方评价标志，0未评价(dfpjbz)
	public String otherRating;// 对方评价等级(dfpjdj)
	public String otherEvalTime;// 对方评价时间(dfpjsj)
	public String otherEvalContent;// 对方评价说明(dfpjsm)

	public DealRecordBean() {
	}

	/**
	 * Reads the nineteen strings in writeToParcel's order, with the my-evaluation group before the
	 * other-party group on both sides. A mismatch at any point shifts every later field.
	 */
	DealRecordBean(Parcel in) {
		id = in.readString();
		goodsId = in.readString();
		goodsDescription = in.readString();
		dealTime = in.readString();
		dealStatus = in.readString();
		name = in.readString();
		phone = in.readString();
		infoFee = in.readString();
		freight = in.readString();
		collectionFee = in.readString();
		dealPartner = in.readString();
		myEvalState = in.readString();
		myRating = in.readString();
		myEvalTime = in.readString();
		myEvalContent = in.readString();
		otherEvalState = in.readString();
		otherRating = in.readString();
		otherEvalTime = in.readString();
		otherEvalContent = in.readString();
	}

	/**
	 * Field order here does not matter, unlike in the Parcel methods, because each value is
	 * fetched by its key.
	 */
	public static DealRecordBean fromJson(JSONObject json) {
		DealRecordBean bean = new DealRecordBean();
		bean.id = JsonUtil.getString(json, "id");
		bean.goodsId = JsonUtil.getString(json, "hyid");
		bean.goodsDescription = JsonUtil.getString(json, "hyms");
		bean.dealTime = JsonUtil.getString(json, "jysj");
		bean.dealStatus = JsonUtil.getString(json, "jyzt");
		bean.name = JsonUtil.getString(json, "xm");
		bean.phone = JsonUtil.getString(json, "sjhm");
		bean.infoFee = JsonUtil.getString(json, "xxf");
		bean.freight = JsonUtil.getString(json, "yf");
		bean.collectionFee = JsonUtil.getString(json, "dsf");
		bean.dealPartner = JsonUtil.getString(json, "jydx");
		bean.myEvalState = JsonUtil.getString(json, "wdpjbz");
		bean.myRating = JsonUtil.getString(json, "wdpjdj");
		bean.myEvalTime = JsonUtil.getString(json, "wdpjsj");
		bean.myEvalContent = JsonUtil.getString(json, "wdpjsm");
		bean.otherEvalState = JsonUtil.getString(json, "dfpjbz");
		bean.otherRating = JsonUtil.getString(json, "dfpjdj");
		bean.otherEvalTime = JsonUtil.getString(json, "dfpjsj");
		bean.otherEvalContent = JsonUtil.getString(json, "dfpjsm");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null field is fine here: Parcel.writeString accepts null, and readString gives null
		// back for it.
		dest.writeString(id);
		dest.writeString(goodsId);
		dest.writeString(goodsDescription);
		dest.writeString(dealTime);
		dest.writeString(dealStatus);
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeString(infoFee);
		dest.writeString(freight);
		dest.writeString(collectionFee);
		dest.writeString(dealPartner);
		dest.writeString(myEvalState);
		dest.writeString(myRating);
		dest.writeString(myEvalTime);
		dest.writeString(myEvalContent);
		dest.writeString(otherEvalState);
		dest.writeString(otherRating);
		dest.writeString(otherEvalTime);
		dest.writeString(otherEvalContent);
	}
}
