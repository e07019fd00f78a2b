/*
 * Holds the user's profile. fromJson fills fifteen strings from the server's abbreviated keys.
 * load(Context) takes only name and username from shared preferences and builds phones. The Parcel
 * methods carry the fifteen strings but not phones.
 */
package com.syvira.android.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;
import com.syvira.android.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 用户信息（登录、个人资料）
 */
public class PersonBean implements Parcelable {
	public static final Parcelable.Creator CREATOR = new PersonBeanCreator();
	public String userType;// 用户类型，1货运司机(yhlx)
	public String username;// 手机号码(sjhm)
	public String name;// 姓名(xm)
	public String sex;// 性别(xb)
	public String idNumber;// 身份证号(sfzh)
	public String expiry;// 有效期(yxq)
	public String plateNumber;// 车牌号(cph)
	public String carLength;// 车长(cc)
	public String carType;// 车型(cx)
	/**
	 * This field is separate from the method load(Context): the method never touches it, and the
	 * field holds the parcelled value read from key "zz".
	 */
	public String load;// 载重(zz)
	public String companyName;// 公司名称(gsmc)
	public String address;// 详细地址(xxdz)
	public String phone1;// 联系电话1(lxdh1)
	public String phone2;// 联系电话2(lxdh2)
	public String verifyStatus;// 身份验证，0未验证 1已验证(sfyz)
	/**
	 * Not written to the Parcel, so a bean rebuilt from a Parcel has phones null. Only
	 * load(Context) sets it.
	 */
	public ArrayList<String> phones;// 本机号码，来自本地配置

	public PersonBean() {
	}

	/**
	 * Reads the fifteen strings in writeToParcel's order. Any change to the order in one method
	 * must be copied to the other.
	 */
	PersonBean(Parcel in) {
		userType = in.readString();
		username = in.readString();
		name = in.readString();
		sex = in.readString();
		idNumber = in.readString();
		expiry = in.readString();
		plateNumber = in.readString();
		carLength = in.readString();
		carType = in.readString();
		load = in.readString();
		companyName = in.readString();
		address = in.readString();
		phone1 = in.readString();
		phone2 = in.readString();
		verifyStatus = in.readString();
	}

	/**
	 * Does not set phones, so a bean built here also has phones null until load is called.
	 */
	public static PersonBean fromJson(JSONObject json) {
		PersonBean bean = new PersonBean();
		bean.userType = JsonUtil.getString(json, "yhlx");
		bean.username = JsonUtil.getString(json, "sjhm");
		bean.name = JsonUtil.getString(json, "xm");
		bean.sex = JsonUtil.getString(json, "xb");
		bean.idNumber = JsonUtil.getString(json, "sfzh");
		bean.expiry = JsonUtil.getString(json, "yxq");
		bean.plateNumber = JsonUtil.getString(json, "cph");
		bean.carLength = JsonUtil.getString(json, "cc");
		bean.carType = JsonUtil.getString(json, "cx");
		bean.load = JsonUtil.getString(json, "zz");
		bean.companyName = JsonUtil.getString(json, "gsmc");
		bean.address = JsonUtil.getString(json, "xxdz");
		bean.phone1 = JsonUtil.getString(json, "lxdh1");
		bean.phone2 = JsonUtil.getString(json, "lxdh2");
		bean.verifyStatus = JsonUtil.getString(json, "sfyz");
		return bean;
	}

	//从本地配置读取姓名和手机号码
	public void load(Context context) {
		// When nothing is stored, both fields take the getString default given here instead of
		// null.
		SharedPreferences sp = PreferenceUtils.getPreferences(context);
		name = sp.getString("com.syvira.name", "");
		username = sp.getString("com.syvira.username", "");
		// Each call creates a new list that replaces the earlier one, so calling load twice still
		// leaves exactly one entry: the current username.
		phones = new ArrayList<String>();
		phones.add(username);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userType);
		dest.writeString(username);
		dest.writeString(name);
		dest.writeString(sex);
		dest.writeString(idNumber);
		dest.writeString(expiry);
		dest.writeString(plateNumber);
		dest.writeString(carLength);
		dest.writeString(carType);
		dest.writeString(load);
		dest.writeString(companyName);
		dest.writeString(address);
		dest.writeString(phone1);
		dest.writeString(phone2);
		dest.writeString(verifyStatus);
	}
}
