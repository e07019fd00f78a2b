/*
 * Holds one entry of the integrity record, the already-evaluated list. fromJson fills six strings
 * from abbreviated JSON keys, and they are carried through a Parcel in a fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 诚信记录（已评价列表）
 */
public class HonestRecordBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new HonestRecordBeanCreator();
	public String name;// 姓名(xm)
	public String userType;// 用户类型(yhlx)
	/**
	 * Read from the "ptxy" key, unlike DealBean.rating, which reads "cxdj".
	 */
	public String rating;// 评价等级(ptxy)
	/**
	 * Read from "hyms", the same key that GoodBean.description and DealBean.goodsDescription use.
	 */
	public String description;// 货源描述(hyms)
	public String dealTime;// 交易时间(jysj)
	public String evaluateTime;// 评价时间(pjsj)

	public HonestRecordBean() {
	}

	/**
	 * Reads in writeToParcel's order, name through evaluateTime. Reordering only one side would
	 * silently swap values.
	 */
	HonestRecordBean(Parcel in) {
		name = in.readString();
		userType = in.readString();
		rating = in.readString();
		description = in.readString();
		dealTime = in.readString();
		evaluateTime = in.readString();
	}

	public static HonestRecordBean fromJson(JSONObject json) {
		HonestRecordBean bean = new HonestRecordBean();
		bean.name = JsonUtil.getString(json, "xm");
		bean.userType = JsonUtil.getString(json, "yhlx");
		bean.rating = JsonUtil.getString(json, "ptxy");
		bean.description = JsonUtil.getString(json, "hyms");
		bean.dealTime = JsonUtil.getString(json, "jysj");
		bean.evaluateTime = JsonUtil.getString(json, "pjsj");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(userType);
		dest.writeString(rating);
		dest.writeString(description);
		dest.writeString(dealTime);
		dest.writeString(evaluateTime);
	}
}
