/*
 * Carries one home-page carousel item. fromJson builds it from a server JSON object, and it moves
 * between components as a Parcelable of three strings written and read in the same order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 首页轮播图片
 */
public class AdImageBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AdImageBeanCreator();
	public String imageUrl;// 图片地址(tpdz)
	public String title;// 标题(bt)
	public String targetUrl;// 链接地址(ljdz)

	public AdImageBean() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
	 * would mix up the strings.
	 */
	AdImageBean(Parcel in) {
		imageUrl = in.readString();
		title = in.readString();
		targetUrl = in.readString();
	}

	public static AdImageBean fromJson(JSONObject json) {
		AdImageBean bean = new AdImageBean();
		bean.imageUrl = JsonUtil.getString(json, "tpdz");
		bean.title = JsonUtil.getString(json, "bt");
		bean.targetUrl = JsonUtil.getString(json, "ljdz");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(imageUrl);
		dest.writeString(title);
		dest.writeString(targetUrl);
	}
}
