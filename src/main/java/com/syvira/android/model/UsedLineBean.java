/*
 * Holds one frequently used route with origin and destination codes, names and listening status.
 * fromJson fills five strings by key, and the Parcel methods carry them in a fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 常用线路
 */
public class UsedLineBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new UsedLineBeanCreator();
	/**
	 * Codes and names come from separate keys: sfd and mdd give the codes, and sfdmc and mddmc
	 * give the names, which GoodBean also reads.
	 */
	public String originId;// 始发地代码(sfd)
	public String destinationId;// 目的地代码(mdd)
	public String originName;// 始发地名称(sfdmc)
	public String destinationName;// 目的地名称(mddmc)
	public String listenStatus;// 收听状态，0未收听 1已收听(stzt)

	public UsedLineBean() {
	}

	/**
	 * Must mirror writeToParcel: the codes first, then the names, then listenStatus.
	 */
	UsedLineBean(Parcel in) {
		originId = in.readString();
		destinationId = in.readString();
		originName = in.readString();
		destinationName = in.readString();
		listenStatus = in.readString();
	}

	public static UsedLineBean fromJson(JSONObject json) {
		UsedLineBean bean = new UsedLineBean();
		bean.originId = JsonUtil.getString(json, "sfd");
		bean.destinationId = JsonUtil.getString(json, "mdd");
		bean.originName = JsonUtil.getString(json, "sfdmc");
		bean.destinationName = JsonUtil.getString(json, "mddmc");
		bean.listenStatus = JsonUtil.getString(json, "stzt");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(originId);
		dest.writeString(destinationId);
		dest.writeString(originName);
		dest.writeString(destinationName);
		dest.writeString(listenStatus);
	}
}
