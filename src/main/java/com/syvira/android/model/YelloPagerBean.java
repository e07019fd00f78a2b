/*
 * Holds one logistics yellow-pages entry. fromJson copies eight abbreviated JSON keys into
 * strings, and the Parcel methods carry those eight in one fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 物流黄页
 */
public class YelloPagerBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new YelloPagerBeanCreator();
	public String name;// 公司简称(gsjc)
	/**
	 * Two numbers are kept: telephone from "lxdh" and phone from "gssjhm". They are separate
	 * values, and neither is a fallback for the other.
	 */
	public String telephone;// 联系电话(lxdh)
	public String phone;// 公司手机(gssjhm)
	public String address;// 联系地址(lxdz)
	public String route;// 发送线路(fsxl)
	/**
	 * Kept as the raw string, so it must be parsed before any arithmetic.
	 */
	public String viewCount;// 浏览次数(llcs)
	public String imageUrl;// 图片地址(tpdz)
	/**
	 * Stored as one unsplit string.
	 */
	public String imageUrls;// 全景图片地址，逗号分隔(dz)

	public YelloPagerBean() {
	}

	/**
	 * Reads the eight strings in writeToParcel's order, name first and imageUrls last.
	 */
	YelloPagerBean(Parcel in) {
		name = in.readString();
		telephone = in.readString();
		phone = in.readString();
		address = in.readString();
		route = in.readString();
		viewCount = in.readString();
		imageUrl = in.readString();
		imageUrls = in.readString();
	}

	public static YelloPagerBean fromJson(JSONObject json) {
		YelloPagerBean bean = new YelloPagerBean();
		bean.name = JsonUtil.getString(json, "gsjc");
		bean.telephone = JsonUtil.getString(json, "lxdh");
		bean.phone = JsonUtil.getString(json, "gssjhm");
		bean.address = JsonUtil.getString(json, "lxdz");
		bean.route = JsonUtil.getString(json, "fsxl");
		bean.viewCount = JsonUtil.getString(json, "llcs");
		bean.imageUrl = JsonUtil.getString(json, "tpdz");
		bean.imageUrls = JsonUtil.getString(json, "dz");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(telephone);
		dest.writeString(phone);
		dest.writeString(address);
		dest.writeString(route);
		dest.writeString(viewCount);
		dest.writeString(imageUrl);
		dest.writeString(imageUrls);
	}
}
