/*
 * Carries twelve notice strings read from a server JSON object by fromJson, which also writes some
 * of them to the log. The Parcel constructor and writeToParcel move the same twelve strings in one
 * fixed order, so the two must change together.
 */
package com.syvira.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.syvira.android.utils.JsonUtil;

import org.json.JSONObject;

/**
 * 消息提示信息
 */
public class MessageTipsBean implements Parcelable {

    /* 1. 意见反馈(fb) */
    public String feedback;
    /* 2. 我的收藏(wdsc) */
    public String myCollection;
    /* 3. 我的联系人(wdlxr) */
    public String myContacts;
    /* 4. 我的申请(wdsq) */
    public String myApply;
    /* 5. 新闻申请(xwsq) */
    public String newsApply;
    /* 6. 订单评价(ddpj) */
    public String orderComment;
    /* 7. 交易记录(jyjl) */
    public String dealCount;
    /* 8. 全部会员(qbhy) */
    public String allMembers;
    /* 9. 有效会员(yxhy) */
    public String validMembers;
    /* 10. 最新APP版本(lastbbh) */
    public String lastVersion;
    /* 11. 综合异常(zhyc) */
    public String comprehensiveAnomaly;
    /* 12. 隐藏截止日期(ycjzrq) */
    public String hideDate;

    /**
     * Assigns each key to its field via JsonUtil. The order of assignments here does not matter,
     * unlike in the parcel methods, and the finished bean is logged under the tag "bean" before it
     * is returned.
     */
    public static MessageTipsBean fromJson(JSONObject json) {
        MessageTipsBean bean = new MessageTipsBean();
        bean.feedback = JsonUtil.getString(json, "fb");
        bean.myCollection = JsonUtil.getString(json, "wdsc");
        bean.myContacts = JsonUtil.getString(json, "wdlxr");
        bean.newsApply = JsonUtil.getString(json, "xwsq");
        bean.myApply = JsonUtil.getString(json, "wdsq");
        bean.orderComment = JsonUtil.getString(json, "ddpj");
        bean.dealCount = JsonUtil.getString(json, "jyjl");
        bean.allMembers = JsonUtil.getString(json, "qbhy");
        bean.validMembers = JsonUtil.getString(json, "yxhy");
        bean.lastVersion = JsonUtil.getString(json, "lastbbh");
        bean.comprehensiveAnomaly = JsonUtil.getString(json, "zhyc");
        bean.hideDate = JsonUtil.getString(json, "ycjzrq");
        bean.logFields("bean");
        return bean;
    }

    /**
     * Writes eight of the fields at info level, each line joining the JSON key directly to the
     * value with no separator; for example, a feedback of "3" logs as fb3, and a null field prints
     * as fbnull.
     */
    public void logFields(String tag) {
        Log.i(tag, "fb" + feedback);
        Log.i(tag, "wdsc" + myCollection);
        Log.i(tag, "wdlxr" + myContacts);
        Log.i(tag, "wdsq" + myApply);
        Log.i(tag, "ddpj" + orderComment);
        Log.i(tag, "jyjl" + dealCount);
        Log.i(tag, "qbhy" + allMembers);
        Log.i(tag, "yxhy" + validMembers);
    }

    public MessageTipsBean() {

    }

    /**
     * Reads in writeToParcel's order, which places myApply before newsApply even though fromJson
     * assigns them the other way round.
     */
    public MessageTipsBean(Parcel in) {
        feedback = in.readString();
        myCollection = in.readString();
        myContacts = in.readString();
        myApply = in.readString();
        newsApply = in.readString();
        orderComment = in.readString();
        dealCount = in.readString();
        allMembers = in.readString();
        validMembers = in.readString();
        lastVersion = in.readString();
        comprehensiveAnomaly = in.readString();
        hideDate = in.readString();
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags and writes the twelve strings in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(feedback);
        dest.writeString(myCollection);
        dest.writeString(myContacts);
        dest.writeString(myApply);
        dest.writeString(newsApply);
        dest.writeString(orderComment);
        dest.writeString(dealCount);
        dest.writeString(allMembers);
        dest.writeString(validMembers);
        dest.writeString(lastVersion);
        dest.writeString(comprehensiveAnomaly);
        dest.writeString(hideDate);
    }

    /**
     * Android finds this field by name when the bean is read back from a Parcel.
     */
    public static final Creator CREATOR = new MessageTipsBeanCreator();
}
