/*
 * Holds one member's profile, contact, vehicle and advertising settings as plain public fields,
 * filled either from a server JSON object through fromJson or from a Parcel through the Parcel
 * constructor. writeToParcel and the Parcel constructor mirror each other field by field, writing
 * 27 strings and then 2 ints, so any field that is added, removed or reordered must change in both
 * places in step. Every value stays a String, coordinates and times included, except the two
 * screen-ad values, which are ints.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 会员详细信息。
 */
public class MemberDetailBean implements Parcelable {

    /* 1. 姓名(xm) */
    public String name;
    /* 2. 用户级别(yhlx) */
    public String userType;
    /* 3. 协议(ptxy) */
    public String agreement;
    /* 4. 校外点(xwmc) */
    public String schoolName;
    /* 5. 公司名称(gsmc) */
    public String companyName;
    /* 6. 详细地址(xxdz) */
    public String address;
    /* 7. 联系电话1(lxdh1) */
    public String phone1;
    /* 8. 联系电话2(lxdh2) */
    public String phone2;
    /* 9. 车牌号码(cphm) */
    public String plateNumber;
    /* 10. 车长(cc) */
    public String carLength;
    /* 11. 载重(zz) */
    public String load;
    /* 12. 车型(cx) */
    public String vehicleModel;
    /* 13. 是否验证标志(sfyzflag) */
    public String verifyFlag;
    /* 14. 身份证号码(sfzhm) */
    public String idNumber;
    /* 15. 家庭住址(jtzz) */
    public String familyAddress;
    /* 16. 订货电话(dhhm) */
    public String phone;
    /* 17. 发动机号码(fdjhm) */
    public String engineNumber;
    /* 18. 车辆编识号(clbsh) */
    public String vehicleSerial;
    /* 19. 车辆类型(cllx) */
    public String vehicleKind;
    /* 20. 付款时间(fksj) */
    public String paymentTime;
    /* 21. 有效期(yxq) */
    public String validity;
    /* 22. 照片(image) */
    public String image;
    /* 23. 当班时间(dwsj) */
    public String workTime;
    /* 24. 经度(jd) */
    public String longitude;
    /* 25. 纬度(wd) */
    public String latitude;
    /* 26. 会员描述(wzms) */
    public String description;
    /* 27. 广告标记(adflag) */
    public String adFlag;
    /* 28. 广告显示时间(screenadsec)；缺省为-1 */
    public int screenAdSec;
    /* 29. 开屏广告显示标记(screenadflag)；缺省为-1 */
    public int screenAdFlag;

    /**
     * Maps each short server key to its field one by one. JsonUtil does the lookups, so how an
     * absent key becomes a string is up to JsonUtil, while the two int lookups pass -1 as the
     * fallback; for example, a response without screenadsec yields screenAdSec == -1.
     */
    public static final MemberDetailBean fromJson(JSONObject json) {
        MemberDetailBean bean = new MemberDetailBean();
        bean.name = JsonUtil.getString(json, "xm");
        bean.userType = JsonUtil.getString(json, "yhlx");
        bean.agreement = JsonUtil.getString(json, "ptxy");
        bean.schoolName = JsonUtil.getString(json, "xwmc");
        bean.companyName = JsonUtil.getString(json, "gsmc");
        bean.address = JsonUtil.getString(json, "xxdz");
        bean.phone1 = JsonUtil.getString(json, "lxdh1");
        bean.phone2 = JsonUtil.getString(json, "lxdh2");
        bean.plateNumber = JsonUtil.getString(json, "cphm");
        bean.carLength = JsonUtil.getString(json, "cc");
        bean.load = JsonUtil.getString(json, "zz");
        bean.vehicleModel = JsonUtil.getString(json, "cx");
        bean.verifyFlag = JsonUtil.getString(json, "sfyzflag");
        bean.verifyFlag = JsonUtil.getString(json, "sfyzflag");
        bean.idNumber = JsonUtil.getString(json, "sfzhm");
        bean.familyAddress = JsonUtil.getString(json, "jtzz");
        bean.phone = JsonUtil.getString(json, "dhhm");
        bean.engineNumber = JsonUtil.getString(json, "fdjhm");
        bean.vehicleSerial = JsonUtil.getString(json, "clbsh");
        bean.vehicleKind = JsonUtil.getString(json, "cllx");
        bean.paymentTime = JsonUtil.getString(json, "fksj");
        bean.validity = JsonUtil.getString(json, "yxq");
        bean.image = JsonUtil.getString(json, "image");
        bean.workTime = JsonUtil.getString(json, "dwsj");
        bean.longitude = JsonUtil.getString(json, "jd");
        bean.latitude = JsonUtil.getString(json, "wd");
        bean.description = JsonUtil.getString(json, "wzms");
        bean.adFlag = JsonUtil.getString(json, "adflag");
        // Only these two keys are read with getInt; a fallback of -1 keeps an absent setting
        // distinct from a real 0.
        bean.screenAdSec = JsonUtil.getInt(json, "screenadsec", -1);
        bean.screenAdFlag = JsonUtil.getInt(json, "screenadflag", -1);
        return bean;
    }

    /**
     * Leaves every String null and both ints at 0, not -1, since only fromJson applies the -1
     * fallback.
     */
    public MemberDetailBean() {

    }
    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values carry no names,
     * so a mismatch silently shifts every later field; swapping the phone1 and phone2 reads, for
     * example, would put each number into the other field.
     */
    public MemberDetailBean(Parcel in) {
        name = in.readString();
        userType = in.readString();
        agreement = in.readString();
        schoolName = in.readString();
        companyName = in.readString();
        address = in.readString();
        phone1 = in.readString();
        phone2 = in.readString();
        plateNumber = in.readString();
        carLength = in.readString();
        load = in.readString();
        vehicleModel = in.readString();
        verifyFlag = in.readString();
        idNumber = in.readString();
        familyAddress = in.readString();
        phone = in.readString();
        engineNumber = in.readString();
        vehicleSerial = in.readString();
        vehicleKind = in.readString();
        paymentTime = in.readString();
        validity = in.readString();
        image = in.readString();
        workTime = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        description = in.readString();
        adFlag = in.readString();
        // The two ints come after all 27 strings, matching the tail of writeToParcel.
        screenAdSec = in.readInt();
        screenAdFlag = in.readInt();
    }

    /**
     * Returns 0 because the bean writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes 27 strings, then screenAdSec and screenAdFlag, which is the
     * sequence the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(userType);
        dest.writeString(agreement);
        dest.writeString(schoolName);
        dest.writeString(companyName);
        dest.writeString(address);
        dest.writeString(phone1);
        dest.writeString(phone2);
        dest.writeString(plateNumber);
        dest.writeString(carLength);
        dest.writeString(load);
        dest.writeString(vehicleModel);
        dest.writeString(verifyFlag);
        dest.writeString(idNumber);
        dest.writeString(familyAddress);
        dest.writeString(phone);
        dest.writeString(engineNumber);
        dest.writeString(vehicleSerial);
        dest.writeString(vehicleKind);
        dest.writeString(paymentTime);
        dest.writeString(validity);
        dest.writeString(image);
        dest.writeString(workTime);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(description);
        dest.writeString(adFlag);
        dest.writeInt(screenAdSec);
        dest.writeInt(screenAdFlag);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the bean from a
     * Parcel.
     */
    public static final Creator CREATOR = new MemberDetailBeanCreator();
}
