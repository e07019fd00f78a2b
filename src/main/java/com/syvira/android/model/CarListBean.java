/*
 * Represents one vehicle entry from a JSON list, with every value kept as a string. It holds
 * identifiers, plate, size and type, route endpoints with their display names, status, contact and
 * last position. fromJson maps each short server key to a named field, and logFields prints every
 * field under its upper-cased key. writeToParcel and the Parcel constructor serialize the eighteen
 * fields in one fixed order, so an instance survives being passed between Android components.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class CarListBean implements Parcelable {
    /**
     * Android looks up this static field by name when it recreates the object from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CarListBeanCreator();
    public String recId;
    public String vehicleId;
    public String plateNumber;
    public String carCode;
    public String carType;
    public String transfer;
    public String departure;
    public String destination;
    public String departureName;
    public String destinationName;
    public String garage;
    public String vehicleStatus;
    public String remark;
    public String contactPhone;
    public String positionTime;
    /**
     * Longitude and latitude stay strings, so callers that plot the position must parse them as
     * numbers themselves.
     */
    public String longitude;
    public String latitude;
    public String locationDesc;

    public CarListBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one side must
     * be added at the same position on the other, or every later field shifts by one.
     */
    public CarListBean(Parcel in) {
        recId = in.readString();
        vehicleId = in.readString();
        plateNumber = in.readString();
        carCode = in.readString();
        carType = in.readString();
        transfer = in.readString();
        departure = in.readString();
        destination = in.readString();
        departureName = in.readString();
        destinationName = in.readString();
        garage = in.readString();
        vehicleStatus = in.readString();
        remark = in.readString();
        contactPhone = in.readString();
        positionTime = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        locationDesc = in.readString();
    }

    /**
     * Each field takes the value JsonUtil.getString returns for its key, and nothing is validated.
     * A missing key therefore leaves whatever that helper yields for absent keys.
     */
    public static CarListBean fromJson(JSONObject jsonObject) {
        CarListBean carListBean = new CarListBean();
        carListBean.recId = JsonUtil.getString(jsonObject, "recid");
        carListBean.vehicleId = JsonUtil.getString(jsonObject, "cyid");
        carListBean.plateNumber = JsonUtil.getString(jsonObject, "cphm");
        carListBean.carCode = JsonUtil.getString(jsonObject, "cc");
        carListBean.carType = JsonUtil.getString(jsonObject, "cx");
        carListBean.transfer = JsonUtil.getString(jsonObject, "zz");
        carListBean.departure = JsonUtil.getString(jsonObject, "sfd");
        carListBean.destination = JsonUtil.getString(jsonObject, "mdd");
        carListBean.departureName = JsonUtil.getString(jsonObject, "sfdmc");
        carListBean.destinationName = JsonUtil.getString(jsonObject, "mddmc");
        carListBean.garage = JsonUtil.getString(jsonObject, "ck");
        carListBean.vehicleStatus = JsonUtil.getString(jsonObject, "clzt");
        carListBean.remark = JsonUtil.getString(jsonObject, "bz");
        carListBean.contactPhone = JsonUtil.getString(jsonObject, "lxdh");
        carListBean.positionTime = JsonUtil.getString(jsonObject, "dwsj");
        carListBean.longitude = JsonUtil.getString(jsonObject, "jd");
        carListBean.latitude = JsonUtil.getString(jsonObject, "wd");
        carListBean.locationDesc = JsonUtil.getString(jsonObject, "wzms");
        return carListBean;
    }

    /**
     * Labels are the JSON keys in upper case, for example plateNumber logs as CPHM:, which ties
     * each log line back to the server payload.
     */
    public void logFields(String TAG) {
        Log.i(TAG, "RECID:" + recId);
        Log.i(TAG, "CYID:" + vehicleId);
        Log.i(TAG, "CPHM:" + plateNumber);
        Log.i(TAG, "CC:" + carCode);
        Log.i(TAG, "CX:" + carType);
        Log.i(TAG, "ZZ:" + transfer);
        Log.i(TAG, "SFD:" + departure);
        Log.i(TAG, "MDD:" + destination);
        Log.i(TAG, "SFDMC:" + departureName);
        Log.i(TAG, "MDDMC:" + destinationName);
        Log.i(TAG, "CK:" + garage);
        Log.i(TAG, "CLZT:" + vehicleStatus);
        Log.i(TAG, "BZ:" + remark);
        Log.i(TAG, "LXDH:" + contactPhone);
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
     * flags is ignored, and every field is written as a string, nulls included, since
     * Parcel.writeString accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recId);
        dest.writeString(vehicleId);
        dest.writeString(plateNumber);
        dest.writeString(carCode);
        dest.writeString(carType);
        dest.writeString(transfer);
        dest.writeString(departure);
        dest.writeString(destination);
        dest.writeString(departureName);
        dest.writeString(destinationName);
        dest.writeString(garage);
        dest.writeString(vehicleStatus);
        dest.writeString(remark);
        dest.writeString(contactPhone);
        dest.writeString(positionTime);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(locationDesc);
    }
}
