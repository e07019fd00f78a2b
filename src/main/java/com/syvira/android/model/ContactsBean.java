/*
 * Holds one same-city contact. fromJson parses it from server JSON, and it is passed as a
 * Parcelable holding one int id followed by five strings in a fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 同城联系人
 */
public class ContactsBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new ContactsBeanCreator();
	public int id;// 联系人id(id)
	public String contactName;// 联系人(lxr)
	public String mobile;// 联系手机(lxsj)
	public String landline;// 联系电话(lxdh)
	public String address;// 联系地址(lxdz)
	public String addressType;// 地址类型(dzlx)

	public ContactsBean() {
	}

	/**
	 * The int id is read first because writeToParcel writes it first. Each readInt and readString
	 * call must line up with its matching write.
	 */
	ContactsBean(Parcel in) {
		id = in.readInt();
		contactName = in.readString();
		mobile = in.readString();
		landline = in.readString();
		address = in.readString();
		addressType = in.readString();
	}

	public static ContactsBean fromJson(JSONObject json) {
		ContactsBean bean = new ContactsBean();
		// Unlike the string fields, id goes through JsonUtil.getInt with -1 as its extra argument,
		// which keeps the field an int for writeInt.
		bean.id = JsonUtil.getInt(json, "id", -1);
		bean.contactName = JsonUtil.getString(json, "lxr");
		bean.mobile = JsonUtil.getString(json, "lxsj");
		bean.landline = JsonUtil.getString(json, "lxdh");
		bean.address = JsonUtil.getString(json, "lxdz");
		bean.addressType = JsonUtil.getString(json, "dzlx");
		return bean;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(contactName);
		dest.writeString(mobile);
		dest.writeString(landline);
		dest.writeString(address);
		dest.writeString(addressType);
	}
}
