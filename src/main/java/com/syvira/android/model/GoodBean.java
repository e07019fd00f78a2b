/*
 * Holds one goods listing shared by the browse, new-goods push and favourites lists. fromJson
 * copies eight abbreviated JSON keys into strings, and the Parcel methods carry those eight
 * strings in one fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 货源列表项（看货、新货推送、收藏）
 */
public class GoodBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new GoodBeanCreator();
	public String goodsId;// 货源id(hyid)
	public String origin;// 始发地(sfdmc)
	public String destination;// 目的地(mddmc)
	public String time;// 发布时间(fbsj)
	public String carLength;// 车长(cc)
	public String weight;// 重量，带单位(zz)
	public String description;// 货源描述(hyms)
	public String readState;// 阅读标志，0未读(ydbz)

	public GoodBean() {
	}

	/**
	 * Must read in writeToParcel's order, goodsId first and readState last. Parcel data has no
	 * field names that could realign a mismatch.
	 */
	GoodBean(Parcel in) {
		goodsId = in.readString();
		origin = in.readString();
		destination = in.readString();
		time = in.readString();
		carLength = in.readString();
		weight = in.readString();
		description = in.readString();
		readState = in.readString();
	}

	/**
	 * Values are copied as returned, with no trimming or unit handling, so weight keeps its unit
	 * text.
	 */
	public static GoodBean fromJson(JSONObject json) {
		GoodBean bean = new GoodBean();
		bean.goodsId = JsonUtil.getString(json, "hyid");
		bean.origin = JsonUtil.getString(json, "sfdmc");
		bean.destination = JsonUtil.getString(json, "mddmc");
		bean.time = JsonUtil.getString(json, "fbsj");
		bean.carLength = JsonUtil.getString(json, "cc");
		bean.weight = JsonUtil.getString(json, "zz");
		bean.description = JsonUtil.getString(json, "hyms");
		bean.readState = JsonUtil.getString(json, "ydbz");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract the Parcel constructor depends on.
		dest.writeString(goodsId);
		dest.writeString(origin);
		dest.writeString(destination);
		dest.writeString(time);
		dest.writeString(carLength);
		dest.writeString(weight);
		dest.writeString(description);
		dest.writeString(readState);
	}
}
