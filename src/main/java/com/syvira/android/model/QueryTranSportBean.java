/*
 * Holds one pushed carrier company entry. fromJson copies five JSON keys into strings, and the
 * Parcel methods carry them in one fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 推送的运力（物流公司）
 */
public class QueryTranSportBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new QueryTranSportBeanCreator();
	public String phone;// 公司手机(gssjhm)
	public String title;// 公司简称(gsjc)
	public String address;// 联系地址(lxdz)
	public String line;// 发送线路(fsxl)
	public String logo;// 标志：zx、sj或图片编码(logo)

	public QueryTranSportBean() {
	}

	/**
	 * Reads phone, title, address, line, logo in writeToParcel's order; a mismatch would swap
	 * values.
	 */
	QueryTranSportBean(Parcel in) {
		phone = in.readString();
		title = in.readString();
		address = in.readString();
		line = in.readString();
		logo = in.readString();
	}

	/**
	 * Uses "lxdz" and "fsxl", the same keys YelloPagerBean reads for address and route.
	 */
	public static QueryTranSportBean fromJson(JSONObject json) {
		QueryTranSportBean bean = new QueryTranSportBean();
		bean.phone = JsonUtil.getString(json, "gssjhm");
		bean.title = JsonUtil.getString(json, "gsjc");
		bean.address = JsonUtil.getString(json, "lxdz");
		bean.line = JsonUtil.getString(json, "fsxl");
		// The only field whose JSON key is the same as its wire comment rather than an
		// abbreviation.
		bean.logo = JsonUtil.getString(json, "logo");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phone);
		dest.writeString(title);
		dest.writeString(address);
		dest.writeString(line);
		dest.writeString(logo);
	}
}
