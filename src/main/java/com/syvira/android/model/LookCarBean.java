/*
 * Represents one vehicle offer returned from JSON, with every value kept as a string. It holds
 * owner, plate, length, type, route, deal count, platform agreement and last known position.
 * fromJson maps the server keys, and writeToParcel and the Parcel constructor keep sixteen fields
 * in one shared order. logFields prints a subset of the fields for debugging.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class LookCarBean implements Parcelable {
    /**
     * Android finds this static field by name to recreate instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new LookCarBeanCreator();
    public String recId;
    public String serialNo;
    public String vehicleId;
    public String ownerName;
    public String plateNumber;
    /**
     * carLength is read from the cc key, which CarListBean stores as carCode, so the same key
     * lands in differently named fields across the two beans.
     */
    public String carLength;
    public String carType;
    public String unit;
    public String departure;
    public String destination;
    public String dealCount;
    /**
     * platformAgreement uses the ptxy key, the same one GoodDetailBean reads into its own
     * platformAgreement field.
     */
    public String platformAgreement;
    public String positionTime;
    public String longitude;
    public String latitude;
    public String locationDesc;

    public LookCarBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Inserting a field on one
     * side only would shift all later values.
     */
    public LookCarBean(Parcel in) {
        recId = in.readString();
        serialNo = in.readString();
        vehicleId = in.readString();
        ownerName = in.readString();
        plateNumber = in.readString();
        carLength = in.readString();
        carType = in.readString();
        unit = in.readString();
        departure = in.readString();
        destination = in.readString();
        dealCount = in.readString();
        platformAgreement = in.readString();
        positionTime = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        locationDesc = in.readString();
    }

    /**
     * Copies each value unchanged from JsonUtil.getString, so coordinates and counts are not
     * parsed into numbers here.
     */
    public static LookCarBean fromJson(JSONObject jsonObject) {
        LookCarBean lookCarBean = new LookCarBean();
        lookCarBean.recId = JsonUtil.getString(jsonObject, "recid");
        lookCarBean.serialNo = JsonUtil.getString(jsonObject, "xh");
        lookCarBean.vehicleId = JsonUtil.getString(jsonObject, "cyid");
        lookCarBean.ownerName = JsonUtil.getString(jsonObject, "xm");
        lookCarBean.plateNumber = JsonUtil.getString(jsonObject, "cphm");
        lookCarBean.carLength = JsonUtil.getString(jsonObject, "cc");
        lookCarBean.carType = JsonUtil.getString(jsonObject, "cx");
        lookCarBean.unit = JsonUtil.getString(jsonObject, "dw");
        lookCarBean.departure = JsonUtil.getString(jsonObject, "sfd");
        lookCarBean.destination = JsonUtil.getString(jsonObject, "mdd");
        lookCarBean.dealCount = JsonUtil.getString(jsonObject, "jycs");
        lookCarBean.platformAgreement = JsonUtil.getString(jsonObject, "ptxy");
        lookCarBean.positionTime = JsonUtil.getString(jsonObject, "dwsj");
        lookCarBean.longitude = JsonUtil.getString(jsonObject, "jd");
        lookCarBean.latitude = JsonUtil.getString(jsonObject, "wd");
        lookCarBean.locationDesc = JsonUtil.getString(jsonObject, "wzms");
        return lookCarBean;
    }

    /**
     * Logs eleven of the sixteen fields. serialNo, ownerName, unit, dealCount and
     * platformAgreement never appear in this output.
     */
    public void logFields(String TAG) {
        Log.i(TAG, "RECID:" + recId);
        Log.i(TAG, "CYID:" + vehicleId);
        Log.i(TAG, "CPHM:" + plateNumber);
        Log.i(TAG, "CC:" + carLength);
        Log.i(TAG, "CX:" + carType);
        Log.i(TAG, "SFD:" + departure);
        Log.i(TAG, "MDD:" + destination);
        Log.i(TAG, "DWSJ:" + positionTime);
        Log.i(TAG, "JD:" + longitude);
        Log.i(TAG, "WD:" + latitude);
        Log.i(TAG, "WZMS:" + locationDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and the order runs from recId first to locationDesc last, matching the
     * constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recId);
        dest.writeString(serialNo);
        dest.writeString(vehicleId);
        dest.writeString(ownerName);
        dest.writeString(plateNumber);
        dest.writeString(carLength);
        dest.writeString(carType);
        dest.writeString(unit);
        dest.writeString(departure);
        dest.writeString(destination);
        dest.writeString(dealCount);
        dest.writeString(platformAgreement);
        dest.writeString(positionTime);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(locationDesc);
    }
}
