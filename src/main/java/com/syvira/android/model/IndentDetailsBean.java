/*
 * Describes one order parsed from JSON: number, time, pickup and delivery addresses, status, type,
 * record id, goods description, and the receiver's name, mobile and phone. The fields are public
 * but are also exposed through getters. The Parcel constructor and writeToParcel carry all eleven
 * strings in the same fixed order.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

public class IndentDetailsBean implements Parcelable {
    public static final Parcelable.Creator CREATOR = new IndentDetailsBeanCreator();
    public String orderNo;
    public String orderTime;
    public String pickupAddress;
    public String deliveryAddress;
    public String orderStatus;
    public String orderType;
    /**
     * orderType and recId have no getter, so they are reachable only as public fields.
     */
    public String recId;
    public String goodsDesc;
    public String receiver;
    public String receiverMobile;
    public String receiverPhone;

    public IndentDetailsBean() {}

    /**
     * Field order here is the contract with writeToParcel. Reordering either side alone shifts
     * every later value into the wrong field.
     */
    IndentDetailsBean(Parcel in) {
        orderNo = in.readString();
        orderTime = in.readString();
        pickupAddress = in.readString();
        deliveryAddress = in.readString();
        orderStatus = in.readString();
        orderType = in.readString();
        recId = in.readString();
        goodsDesc = in.readString();
        receiver = in.readString();
        receiverMobile = in.readString();
        receiverPhone = in.readString();
    }

    /**
     * Fills every field from its short server key, for example ddh into orderNo and shdz into
     * deliveryAddress. Presence and format are not checked.
     */
    public static IndentDetailsBean fromJson(JSONObject jsonObject)  {
        IndentDetailsBean bean = new IndentDetailsBean();
        bean.orderNo = JsonUtil.getString(jsonObject, "ddh");
        bean.orderTime = JsonUtil.getString(jsonObject, "xdsj");
        bean.pickupAddress = JsonUtil.getString(jsonObject, "fhdz");
        bean.deliveryAddress = JsonUtil.getString(jsonObject, "shdz");
        bean.orderStatus = JsonUtil.getString(jsonObject, "ddzt");
        bean.orderType = JsonUtil.getString(jsonObject, "ddlx");
        bean.recId = JsonUtil.getString(jsonObject, "recid");
        bean.goodsDesc = JsonUtil.getString(jsonObject, "hwms");
        bean.receiver = JsonUtil.getString(jsonObject, "shr");
        // receiverMobile and receiverPhone come from separate keys, shsj and shdh, and are kept as
        // two distinct values.
        bean.receiverMobile = JsonUtil.getString(jsonObject, "shsj");
        bean.receiverPhone = JsonUtil.getString(jsonObject, "shdh");
        return bean;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    /**
     * flags is unused, and all values go out as strings, null included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(orderTime);
        dest.writeString(pickupAddress);
        dest.writeString(deliveryAddress);
        dest.writeString(orderStatus);
        dest.writeString(orderType);
        dest.writeString(recId);
        dest.writeString(goodsDesc);
        dest.writeString(receiver);
        dest.writeString(receiverMobile);
        dest.writeString(receiverPhone);
    }
}
