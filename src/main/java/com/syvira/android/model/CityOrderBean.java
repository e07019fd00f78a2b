/*
 * Holds one city order tracking record. fromJson fills it from the server's abbreviated JSON keys,
 * and it moves between components as a Parcelable of five strings.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 城市订单跟踪记录
 */
public class CityOrderBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new CityOrderBeanCreator();
	public String trackTime;// 跟踪时间(gzsj)
	public String locationDesc;// 位置描述(wzms)
	public String trackDesc;// 跟踪描述(gzms)
	public String tracker;// 跟踪人(gzr)
	public String contactPhone;// 联系电话(lxdh)

	public CityOrderBean() {
	}

	/**
	 * Must mirror writeToParcel field for field: trackTime, locationDesc, trackDesc, tracker,
	 * contactPhone. Parcel strings are positional, so a swap would silently mislabel values.
	 */
	CityOrderBean(Parcel in) {
		trackTime = in.readString();
		locationDesc = in.readString();
		trackDesc = in.readString();
		tracker = in.readString();
		contactPhone = in.readString();
	}

	/**
	 * The abbreviated keys are the wire names, so renaming a field does not change the JSON key
	 * read here.
	 */
	public static CityOrderBean fromJson(JSONObject json) {
		CityOrderBean bean = new CityOrderBean();
		bean.trackTime = JsonUtil.getString(json, "gzsj");
		bean.locationDesc = JsonUtil.getString(json, "wzms");
		bean.trackDesc = JsonUtil.getString(json, "gzms");
		bean.tracker = JsonUtil.getString(json, "gzr");
		bean.contactPhone = JsonUtil.getString(json, "lxdh");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(trackTime);
		dest.writeString(locationDesc);
		dest.writeString(trackDesc);
		dest.writeString(tracker);
		dest.writeString(contactPhone);
	}
}
