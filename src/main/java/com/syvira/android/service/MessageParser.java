/*
 * Turns one JSON reply from the server into an Android Bundle that callers read by fixed keys.
 * parseResponse reads the reply's cmd, code, message and data fields and turns cmd into an integer
 * through commandCode. For most commands it then passes the data array to one private parser, but
 * only when code is 0. Each parser fills a nested Bundle, usually under the key "data", with one
 * Parcelable bean or an ArrayList of beans built by each bean's fromJson. Several parsers only
 * delegate to another parser that uses the same bean type. The class holds no fields, so calls do
 * not depend on each other.
 */
package com.syvira.android.service;

import android.os.Bundle;
import android.util.Log;

import com.syvira.android.model.ADBean;
import com.syvira.android.model.AccountBean;
import com.syvira.android.model.AdImageBean;
import com.syvira.android.model.AliPayBean;
import com.syvira.android.model.CarListBean;
import com.syvira.android.model.CityOrderBean;
import com.syvira.android.model.ContactsBean;
import com.syvira.android.model.DealBean;
import com.syvira.android.model.DealRecordBean;
import com.syvira.android.model.GoodBean;
import com.syvira.android.model.GoodDetailBean;
import com.syvira.android.model.HonestRecordBean;
import com.syvira.android.model.IndentDetailsBean;
import com.syvira.android.model.LookCarBean;
import com.syvira.android.model.MemberDetailBean;
import com.syvira.android.model.MessageTipsBean;
import com.syvira.android.model.PayBean;
import com.syvira.android.model.PersonBean;
import com.syvira.android.model.PubRecordBean;
import com.syvira.android.model.QueryTranSportBean;
import com.syvira.android.model.SubScoreBean;
import com.syvira.android.model.UsedLineBean;
import com.syvira.android.model.YelloPagerBean;
import com.syvira.android.utils.JsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no state, so nothing here needs an instance and calls from different
 * threads share nothing.
 */
public class MessageParser {

    //解析内容
    public static int parseResponse(String response, Bundle bundle) throws JSONException {
        // A reply that is not a JSON object throws JSONException here, before anything is written
        // to bundle, so the caller gets an exception instead of a half-filled bundle.
        JSONObject object = new JSONObject(response);
        // The fallback passed for cmd is "client", which commandCode maps to -99; no case below
        // matches -99, so a reply with that value gets an empty data bundle.
        String cmd = JsonUtil.getString(object, "cmd", "client");
        // -1 is the fallback here, and every branch that checks code needs exactly 0, so a reply
        // without a code is never parsed.
        int code = JsonUtil.getInt(object, "code", -1);
        String message = JsonUtil.getString(object, "message", "未知错误");
        // Example: cmd "getCarStatus" becomes 12. That number is stored under "cmd" and also
        // returned, so the caller can dispatch on either one.
        int commandNumber = commandCode(cmd);
        bundle.putInt("cmd", commandNumber);
        bundle.putInt("code", code);
        bundle.putString("message", message);
        // If dataArray is null, any parser that uses it throws inside the try below; only
        // parseLoginData checks for null itself.
        JSONArray dataArray = JsonUtil.getJSONArray(object, "data");
        // Created before the switch so that "data" is always put, even for a command with no case,
        // a nonzero code or a parser that failed.
        Bundle dataBundle = new Bundle();
        // Any exception a parser throws, checked or unchecked, is caught below, so cmd, code and
        // message still reach the caller.
        try {
            // Commands with no case here, for example 2, 4, 59 or 0 for an unknown cmd, leave
            // dataBundle empty.
            switch (commandNumber) {
                case 1://登录
                    if (code == 0) {
                        // Login reads only the first element of the data array.
                        parseLoginData(dataArray, dataBundle);
                    }
                    break;
                case 32://广播
                    if (code == 0) {
                        parseAd(dataArray, dataBundle);
                    }
                    break;
                case 3://我的货源
                    if (code == 0) {
                        parsePubRecords(dataArray, dataBundle);
                    }
                    break;
                case 9://看车
                    if (code == 0) {
                        parseLookCars(dataArray, dataBundle);
                    }
                    break;
                case 14://看货
                    if (code == 0) {
                        parseGoods(dataArray, dataBundle);
                    }
                    break;
                case 24://搜索长度载重
                    if (code == 0) {
                        parseCcValues(dataArray, dataBundle);
                    }
                    break;
                case 15://看货详情页
                    if (code == 0) {
                        parseGoodDetail(dataArray, dataBundle);
                    }
                    break;
                case 6://货源信息（货源Id查询）
                    if (code == 0) {
                        // Commands 6 and 15 both end in parseGoodDetail, so each puts one
                        // GoodDetailBean under "data".
                        parseGoodDetailData(dataArray, dataBundle);
                    }
                    break;
                case 19://获取车辆列表
                    if (code == 0) {
                        parseCarLists(dataArray, dataBundle);
                    }
                    break;
                case 29://用户账号
                    if (code == 0) {
                        parseAccount(dataArray, dataBundle);
                    }
                    break;
                case 22://用户信息
                    if (code == 0) {
                        parsePerson(dataArray, dataBundle);
                    }
                    break;
                case 27://卸载线路
                    if (code == 0) {
                        // Commands 13, 27, 35 and 36 all give an ArrayList of UsedLineBean,
                        // because three of them delegate to parseUsedLines.
                        parseRemovedLines(dataArray, dataBundle);
                    }
                    break;
                case 36://取消订阅线路
                    if (code == 0) {
                        parseFavoriteLines(dataArray, dataBundle);
                    }
                    break;
                case 35://订阅线路
                    if (code == 0) {
                        parseSubscribedLines(dataArray, dataBundle);
                    }
                    break;
                case 13://常用线路
                    if (code == 0) {
                        parseUsedLines(dataArray, dataBundle);
                    }
                    break;
                case 38://收藏的货
                    if (code == 0) {
                        // Commands 14, 33 and 38 all give an ArrayList of GoodBean through
                        // parseGoods.
                        parseFavorites(dataArray, dataBundle);
                    }
                    break;
                case 12://获取车辆状态
                    if (code == 0) {
                        // Result goes under "clzt", not "data".
                        parseClzt(dataArray, dataBundle);
                    }
                    break;
                case 55://获取图片
                    if (code == 0) {
                        parseImage(dataArray, dataBundle);
                    }
                    break;
                case 69://读取车辆联系人号码
                    // This branch runs whatever the value of code, and it replaces dataBundle with
                    // a new bundle that holds only "sjhm".
                    Bundle phoneBundle = new Bundle();
                    phoneBundle.putString("sjhm", dataArray.getJSONObject(0).getString("sjhm"));
                    // The swap happens only after getString succeeds. If element 0 or "sjhm" is
                    // missing, the exception leaves the original empty dataBundle in place.
                    dataBundle = phoneBundle;
                    break;
                case 53://会员信息
                    if (code == 0) {
                        parseMemberDetail(dataArray, dataBundle);
                    }
                    break;
                case 66://获取信息个数
                    if (code == 0) {
                        // Puts two strings, "qbhy" and "yxhy", instead of a "data" entry.
                        parseCounts(dataArray, dataBundle);
                    }
                    break;
                case 47://我的谈妥
                    if (code == 0) {
                        parseDeals(dataArray, dataBundle);
                    }
                    break;
                case 48://与我谈妥的
                    if (code == 0) {
                        // Commands 47 and 48 both give an ArrayList of DealBean.
                        parseDealsAlt(dataArray, dataBundle);
                    }
                    break;
                case 49://获取待评价列表
                    if (code == 0) {
                        parseAgreeDeals(dataArray, dataBundle);
                    }
                    break;
                case 50://交易列表
                    if (code == 0) {
                        parseDealRecords(dataArray, dataBundle);
                    }
                    break;
                case 51://获取已评价列表
                    if (code == 0) {
                        parseHonestRecords(dataArray, dataBundle);
                    }
                    break;
                case 77://删除执线人
                    if (code == 0) {
                        // Stores the first element's sjhm and id as separate keys instead of under
                        // "data".
                        parseLinkman(dataArray, dataBundle);
                    }
                    break;
                case 54:
                    if (code == 0) {
                        parseMessageTips(dataArray, dataBundle);
                    }
                    break;
                case 33:
                    if (code == 0) {
                        parseGoodsList(dataArray, dataBundle);
                    }
                    break;
                case 57://删除信息
                    if (code == 0) {
                        // Commands 57 and 58 both put the first element's hyid string under
                        // "data".
                        parseHyId(dataArray, dataBundle);
                    }
                    break;
                case 58:
                    if (code == 0) {
                        parseHyIdData(dataArray, dataBundle);
                    }
                    break;
                case 63://轮播接口
                    if (code == 0) {
                        parseAdImages(dataArray, dataBundle);
                    }
                    break;
                case 65://推送运力
                    if (code == 0) {
                        parseQueryTransports(dataArray, dataBundle);
                    }
                    break;
                case 61://支付项目
                    if (code == 0) {
                        parsePays(dataArray, dataBundle);
                    }
                    break;
                case 70://查询支付宝信息
                    if (code == 0) {
                        parseAliPays(dataArray, dataBundle);
                    }
                    break;
                case 72://查询我的发布
                    if (code == 0) {
                        parseGoodDetails(dataArray, dataBundle);
                    }
                    break;
                case 74://查询评分
                    if (code == 0) {
                        parseSubScores(dataArray, dataBundle);
                    }
                    break;
                case 73://查询用户总分
                    // Like command 69, this branch ignores code and swaps in a bundle holding only
                    // "score". That happens only if the read succeeds; otherwise the empty
                    // dataBundle stays.
                    Bundle scoreBundle = new Bundle();
                    scoreBundle.putString("score", dataArray.getJSONObject(0).getString("score"));
                    dataBundle = scoreBundle;
                    break;
                case 80://查询城市订单列表
                    if (code == 0) {
                        parseIndentDetailList(dataArray, dataBundle);
                    }
                    break;
                case 76://执线人
                    if (code == 0) {
                        parseContacts(dataArray, dataBundle);
                    }
                    break;
                case 90://执线人订单
                    if (code == 0) {
                        // Commands 80 and 90 use two separate parsers whose bodies build the same
                        // ArrayList of IndentDetailsBean.
                        parseIndentDetails(dataArray, dataBundle);
                    }
                    break;
                case 84://黄页列表
                    if (code == 0) {
                        parseYellowPages(dataArray, dataBundle);
                    }
                    break;
                case 81://获取城市订单
                    if (code == 0) {
                        // commandCode returns 81 for "addSjOrderList" as well, so replies to that
                        // command are also parsed here as a CityOrderBean list.
                        parseCityOrders(dataArray, dataBundle);
                    }
                    break;
            }
        } catch (Exception e) {
            // The trace goes to standard error and nothing is rethrown. The caller can only tell a
            // parse failed because a key is missing from the nested data bundle.
            e.printStackTrace();
        }
        // Nesting the payload under "data" keeps parser keys such as "cars" or "CC" apart from the
        // top-level cmd, code and message.
        bundle.putBundle("data", dataBundle);
        return commandNumber;
    }

    //未知命令返回0，addSjOrderList与getCityOrder都返回81
    public static int commandCode(String command) {
        // Matching is exact and case-sensitive, so "MentionCityOrder" and "DeliveryCityOrder" only
        // match with a capital first letter. A null command throws NullPointerException, because a
        // switch on a null String does that.
        switch (command) {
            case "login"://1
                return 1;
            case "findPassword"://2
                return 2;
            case "myGoodsInfo"://3
                return 3;
            case "addGoodsInfo"://4
                return 4;
            case "getSmsCode"://5
                return 5;
            case "getGoodsInfo"://6
                return 6;
            case "updateGoodsInfo"://7
                return 7;
            case "deleteGoodsInfo"://8
                return 8;
            case "getCarsList"://9
                return 9;
            // No string maps to 10, 16, 17, 18, 41, 82, 83 or 92, so this method never returns
            // those numbers.
            case "setCarStatus"://11
                return 11;
            case "getCarStatus"://12
                return 12;
            case "getUsedLine"://13
                return 13;
            case "getGoodsList"://14
                return 14;
            case "readContact"://15
                return 15;
            case "getMyCarsList"://19
                return 19;
            case "addMyCars"://20
                return 20;
            case "removeMyCarsList"://21
                return 21;
            case "getUserInfo"://22
                return 22;
            case "setUserInfo"://23
                return 23;
            case "getCarLength"://24
                return 24;
            case "setCarLength"://25
                return 25;
            case "addUsedLine"://26
                return 26;
            case "removeUsedLine"://27
                return 27;
            case "updatePassword"://28
                return 28;
            case "getUserAccount"://29
                return 29;
            case "updateLocInfo"://30
                return 30;
            case "provideTheCarrier"://31
                return 31;
            case "adBroadCast"://32
                return 32;
            case "recInfo"://33
                return 33;
            case "checkOnline"://34
                return 34;
            case "subUsedLine"://35
                return 35;
            case "unsubUsedLine"://36
                return 36;
            case "needLocInfo"://37
                return 37;
            case "getFavoritesList"://38
                return 38;
            case "removeFavorites"://39
                return 39;
            case "addFavorites"://40
                return 40;
            case "applicationTransaction"://42
                return 42;
            case "agreeTransaction"://43
                return 43;
            case "disagreeTransaction"://44
                return 44;
            case "removeTransaction"://45
                return 45;
            case "evaluationTransaction"://46
                return 46;
            case "getMyAgree"://47
                return 47;
            case "getAgreeToMe"://48
                return 48;
            case "getToEvaluation"://49
                return 49;
            case "getTransactionList"://50
                return 50;
            case "getEvaluationList"://51
                return 51;
            case "register"://52
                return 52;
            case "getMemberInfo"://53
                return 53;
            case "getMyBusiness":
                return 54;
            case "getImage":
                return 55;
            case "notificationTransaction":
                return 56;
            case "delInfo":
                return 57;
            case "dealInfo":
                return 58;
            case "error":
                return 59;
            case "pay":
                return 60;
            case "getPayItem":
                return 61;
            case "setInvitedCode":
                return 62;
            case "adHomePage":
                return 63;
            case "adClicked":
                return 64;
            case "pushTransportCapacity":
                return 65;
            case "getInfoNumber":
                return 66;
            case "deleteCarsInfo":
                return 67;
            case "addCarsInfo":
                return 68;
            case "readCarsContact":
                return 69;
            case "getAlipayItem":
                return 70;
            case "alipay":
                return 71;
            case "getMyReleased":
                return 72;
            case "getScore":
                return 73;
            case "getSubScoreItem":
                return 74;
            case "subScore":
                return 75;
            case "getCityLinkman":
                return 76;
            case "deleteCityLinkman":
                return 77;
            case "addCityLinkman":
                return 78;
            case "addCityOrder":
                return 79;
            case "getCityOrderList":
                return 80;
            case "getCityOrder":
                return 81;
            case "addLogistics":
                // getLogistics gives 84 and addLogistics gives 85, so parseResponse's case 84
                // handles getLogistics replies and addLogistics replies get no parsing.
                return 85;
            case "getLogistics":
                return 84;
            case "removeCityGoods":
                return 86;
            case "deleteCityGoods":
                return 87;
            case "reviseCityLinkman":
                return 88;
            case "MentionCityOrder":
                return 89;
            case "getSjOrderList":
                return 90;
            case "deleteSjOrder":
                return 91;
            case "addSjOrderList":
                return 81;
            case "addCityimage":
                return 93;
            case "DeliveryCityOrder":
                return 94;
            //客户端接口
            case "client"://
                // -99 is the value the "client" fallback in parseResponse turns into; it matches
                // none of parseResponse's cases.
                return -99;
            default:
                return 0;
        }
    }

    //解析登录信息
    private static void parseLoginData(JSONArray dataArray, Bundle bundle) throws JSONException {
        // The RuntimeException is caught by parseResponse like any other failure, so a login reply
        // with no data still returns cmd 1 with an empty data bundle.
        if (dataArray == null) {
            throw new RuntimeException("loginData中Data不能为NULL！");
        }
        // Only element 0 is read. An empty array makes getJSONObject throw JSONException, and no
        // "data" key is put.
        PersonBean person = PersonBean.fromJson(dataArray.getJSONObject(0));
        bundle.putParcelable("data", person);
    }

    //解析个人信息
    private static void parsePerson(JSONArray dataArray, Bundle bundle) throws JSONException {
        JSONObject obj = dataArray.getJSONObject(0);
        // Same bean type and key as login, so code that reads "data" can handle command 1 and
        // command 22 replies the same way.
        PersonBean person = PersonBean.fromJson(obj);
        bundle.putParcelable("data", person);
    }

    //解析发货记录
    private static void parsePubRecords(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<PubRecordBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            PubRecordBean e = PubRecordBean.fromJson(dataArray.getJSONObject(i));
            // logFields runs with the tag "ParseMessage" on each record before it is added, one
            // call per element.
            e.logFields("ParseMessage");
            beans.add(e);
        }
        // The list is put only after the loop ends. One bad element therefore means no "data" key
        // at all, while an empty array gives an empty list.
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Shared by commands 14, 33 and 38 through parseGoodsList and parseFavorites, so a change here
     * changes all three replies.
     */
    private static void parseGoods(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<GoodBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            GoodBean e = GoodBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    //看货详情页解析
    private static void parseGoodDetail(JSONArray dataArray, Bundle bundle) throws JSONException {
        // Reads only element 0; any further elements in the array are ignored.
        bundle.putParcelable("data", GoodDetailBean.fromJson(dataArray.getJSONObject(0)));
    }

    //获取货源详情页数据
    private static void parseGoodDetailData(JSONArray dataArray, Bundle bundle) throws JSONException {
        // Kept as a separate entry for command 6, but its result is the same as command 15's.
        parseGoodDetail(dataArray, bundle);
    }

    //获取订单详情页数据
    private static void parseIndentDetails(JSONArray dataArray, Bundle bundle) throws JSONException {
        // Same body as parseIndentDetailList, so a change to how orders are mapped has to be made
        // in both.
        ArrayList<IndentDetailsBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            IndentDetailsBean e = IndentDetailsBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    //获取执线人列表数据
    private static void parseContacts(JSONArray dataArray, Bundle bundle) throws JSONException {
        // One ContactsBean per element, in the server's array order; as with the other lists, a
        // failure on any element stores nothing.
        ArrayList<ContactsBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            ContactsBean e = ContactsBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    //获取订单详情页数据
    private static void parseIndentDetailList(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<IndentDetailsBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            IndentDetailsBean e = IndentDetailsBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    //获取城市订单页数据
    private static void parseCityOrders(JSONArray dataArray, Bundle bundle) throws JSONException {
        // List stored only after every element parses; replies to both getCityOrder and
        // addSjOrderList arrive here.
        ArrayList<CityOrderBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            CityOrderBean e = CityOrderBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }


    /**
     * Both reads happen before either put, so if sjhm or id is missing, or id cannot be read as an
     * int, neither key is stored.
     */
    private static void parseLinkman(JSONArray dataArray, Bundle bundle) throws JSONException {
        JSONObject obj = dataArray.getJSONObject(0);
        String sjhm = obj.getString("sjhm");
        int id = obj.getInt("id");
        bundle.putString("sjhm", sjhm);
        bundle.putInt("id", id);
    }

    /**
     * Command 33 reuses the GoodBean list parser unchanged.
     */
    private static void parseGoodsList(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseGoods(dataArray, bundle);
    }

    /**
     * Target of commands 13, 27, 35 and 36, the last three through the wrappers below.
     */
    private static void parseUsedLines(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<UsedLineBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            UsedLineBean e = UsedLineBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    private static void parseSubscribedLines(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseUsedLines(dataArray, bundle);
    }

    private static void parseFavoriteLines(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseUsedLines(dataArray, bundle);
    }

    private static void parseRemovedLines(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseUsedLines(dataArray, bundle);
    }

    /**
     * Makes one ADBean from element 0, not a list, even though data is an array.
     */
    private static void parseAd(JSONArray dataArray, Bundle bundle) throws JSONException {
        ADBean bean = ADBean.fromJson(dataArray.getJSONObject(0));
        bean.logFields("ParseMessage");
        bundle.putParcelable("data", bean);
    }

    /**
     * Each element is read twice from the same JSONObject, once per bean type. The lists under
     * "data" and "cars" therefore have the same length and order.
     */
    private static void parseLookCars(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<LookCarBean> beans = new ArrayList<>();
        //找车页（CarsActivity → CarListFragment）按 CarListBean 显示同一批车
        ArrayList<CarListBean> cars = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            LookCarBean e = LookCarBean.fromJson(dataArray.getJSONObject(i));
            e.logFields("ParseMessage");
            beans.add(e);
            cars.add(CarListBean.fromJson(dataArray.getJSONObject(i)));
        }
        // Both puts come after the loop, so if either fromJson fails on any element, neither list
        // is stored.
        bundle.putParcelableArrayList("data", beans);
        bundle.putParcelableArrayList("cars", cars);
    }

    /**
     * Payment items for command 61; each bean is logged before it is added.
     */
    private static void parsePays(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<PayBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            PayBean e = PayBean.fromJson(dataArray.getJSONObject(i));
            e.logFields("ParseMessage");
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Same CarListBean mapping as the "cars" list in parseLookCars, but stored under "data" for
     * command 19.
     */
    private static void parseCarLists(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<CarListBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            CarListBean e = CarListBean.fromJson(dataArray.getJSONObject(i));
            e.logFields("ParseMessage");
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Account data for command 29 is a single bean taken from element 0.
     */
    private static void parseAccount(JSONArray dataArray, Bundle bundle) throws JSONException {
        AccountBean bean = AccountBean.fromJson(dataArray.getJSONObject(0));
        bean.logFields("ParseMessage");
        bundle.putParcelable("data", bean);
    }

    /**
     * Command 38 gives the same GoodBean list as command 14.
     */
    private static void parseFavorites(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseGoods(dataArray, bundle);
    }

    private static void parseDeals(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<DealBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            DealBean e = DealBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Command 48 gives the same DealBean list as command 47.
     */
    private static void parseDealsAlt(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseDeals(dataArray, bundle);
    }

    private static void parseAgreeDeals(JSONArray dataArray, Bundle bundle) throws JSONException {
        // The to-be-evaluated list uses DealRecordBean, like the transaction list, not DealBean as in
        // parseDeals.
        parseDealRecords(dataArray, bundle);
    }

    /**
     * Used by commands 49 and 50, so the list of deals waiting for evaluation and the transaction
     * list have the same shape.
     */
    private static void parseDealRecords(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<DealRecordBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            DealRecordBean e = DealRecordBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Evaluated records for command 51, one HonestRecordBean per element.
     */
    private static void parseHonestRecords(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<HonestRecordBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            HonestRecordBean e = HonestRecordBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Member details for command 53, taken from element 0 only.
     */
    private static void parseMemberDetail(JSONArray dataArray, Bundle bundle) throws JSONException {
        MemberDetailBean e = MemberDetailBean.fromJson(dataArray.getJSONObject(0));
        bundle.putParcelable("data", e);
    }

    //获取条形提示
    private static void parseMessageTips(JSONArray dataArray, Bundle bundle) throws JSONException {
        // Command 54 reply; only element 0 is used, as a single bean under "data".
        MessageTipsBean tips = MessageTipsBean.fromJson(dataArray.getJSONObject(0));
        bundle.putParcelable("data", tips);
    }

    private static void parseClzt(JSONArray dataArray, Bundle bundle) throws JSONException {
        // Stored under "clzt", not "data", so readers must use that key.
        String clzt = dataArray.getJSONObject(0).getString("clzt");
        bundle.putString("clzt", clzt);
    }

    private static void parseCounts(JSONArray dataArray, Bundle bundle) throws JSONException {
        // Both counts are required. Both are read before either is written, so a missing one
        // leaves the bundle without counts.
        JSONObject object = dataArray.getJSONObject(0);
        // Bundle keys match the JSON field names exactly.
        String totalCount = object.getString("qbhy");
        String validCount = object.getString("yxhy");
        bundle.putString("qbhy", totalCount);
        bundle.putString("yxhy", validCount);
    }

    private static void parseImage(JSONArray dataArray, Bundle bundle) throws JSONException {
        JSONObject object = dataArray.getJSONObject(0);
        // The image value goes under "data" as a String, while most parsers put beans there, so
        // readers must use getString for command 55.
        String image = object.getString("image");
        bundle.putString("data", image);
    }

    private static void parseCcValues(JSONArray dataArray, Bundle bundle) throws JSONException {
        JSONObject object = dataArray.getJSONObject(0);
        // All three values must exist. The fields are put only after all three reads succeed, so
        // a missing field means none of them are stored.
        String cc = object.getString("CC");
        String cc1 = object.getString("CC1");
        String cc2 = object.getString("CC2");
        // Keys keep the JSON names, including their upper case.
        bundle.putString("CC", cc);
        bundle.putString("CC1", cc1);
        bundle.putString("CC2", cc2);
    }

    private static void parseHyId(JSONArray dataArray, Bundle bundle) throws JSONException {
        JSONObject object = dataArray.getJSONObject(0);
        String hyid = object.getString("hyid");
        // Logged at info level with the tag that is also passed to logFields elsewhere in this
        // class.
        Log.i("ParseMessage", "hiyd" + hyid);
        // Stored under "data" as a plain String for both command 57 and command 58.
        bundle.putString("data", hyid);
    }

    /**
     * Command 58 gives the same result as command 57.
     */
    private static void parseHyIdData(JSONArray dataArray, Bundle bundle) throws JSONException {
        parseHyId(dataArray, bundle);
    }

    /**
     * Carousel entries for command 63; list order follows the array.
     */
    private static void parseAdImages(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<AdImageBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            AdImageBean e = AdImageBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Command 65 reply; stored only once every element has parsed.
     */
    private static void parseQueryTransports(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<QueryTranSportBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            QueryTranSportBean e = QueryTranSportBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Command 70 reply, one AliPayBean per element.
     */
    private static void parseAliPays(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<AliPayBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            AliPayBean e = AliPayBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Unlike parseGoodDetail, this reads every element and stores a list. So command 72 gives an
     * ArrayList of GoodDetailBean, while commands 6 and 15 give a single bean under the same key.
     */
    private static void parseGoodDetails(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<GoodDetailBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            GoodDetailBean e = GoodDetailBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Command 74 gives a list of SubScoreBean, while command 73's total score is read inside
     * parseResponse as one string.
     */
    private static void parseSubScores(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<SubScoreBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            SubScoreBean e = SubScoreBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }

    /**
     * Command 84, which commandCode returns for getLogistics; one YelloPagerBean per element.
     */
    private static void parseYellowPages(JSONArray dataArray, Bundle bundle) throws JSONException {
        ArrayList<YelloPagerBean> beans = new ArrayList<>();
        for (int i = 0; i < dataArray.length(); i++) {
            YelloPagerBean e = YelloPagerBean.fromJson(dataArray.getJSONObject(i));
            beans.add(e);
        }
        bundle.putParcelableArrayList("data", beans);
    }
}
