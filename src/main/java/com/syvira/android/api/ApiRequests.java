/*
 * Builds each server request as a JSON object holding a "cmd" command name plus its parameters.
 * map builds the HashMap and text serialises it through JsonUtil. Each public method fixes one
 * command and either copies a caller's map or adds fixed key/value pairs; for example, login gives
 * cmd login with sjhm and mm. Several methods build identical requests under different names, such
 * as myGoods and publishRecords, or getSmsCode-based verifyCode and requestValidCode. Methods
 * returning Map leave serialisation to the caller.
 */
package com.syvira.android.api;

import android.content.Context;

import com.syvira.android.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求构造：{"cmd":命令, 参数...}，命令见 MessageParser.commandCode；当前用户由服务器从本连接的登录得知
 */
public class ApiRequests {

	//请求表：命令、调用方参数（可为null）、成对的键值
	private static Map map(String cmd, Map params, Object... kv) {
		// Copies params into a new HashMap, so adding cmd and the pairs never changes the caller's
		// map. Null starts from an empty map.
		Map m = params == null ? new HashMap() : new HashMap(params);
		// Put after the copy, so a "cmd" key inside params is overwritten. A "cmd" key in kv would
		// still overwrite this value.
		m.put("cmd", cmd);
		// Reads kv two at a time while both items exist. With an odd count the last key is
		// dropped: three items put only kv[0] to kv[1]. An empty kv adds nothing.
		for (int i = 0; i + 1 < kv.length; i += 2) {
			// Values keep their type, such as the int item id in exchangePoints. A repeated key
			// keeps the later value.
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	//请求文本
	private static String text(String cmd, Map params, Object... kv) {
		// The text is the toString of JsonUtil's result. With no params and no pairs, as in
		// adImages, the object holds only cmd.
		return JsonUtil.toJson(map(cmd, params, kv)).toString();
	}

	//登录
	public static String login(String user, String pwd, Context context) { return text("login", null, "sjhm", user, "mm", pwd); }
	//首页轮播图片
	public static String adImages() { return text("adHomePage", null); }
	//找回密码
	public static String getSmsCode(String phone) { return text("findPassword", null, "sjhm", phone); }
	//修改密码的验证码
	public static String verifyCode(String username) { return text("getSmsCode", null, "sjhm", username); }
	//注册的验证码
	public static String requestValidCode(String account) { return text("getSmsCode", null, "sjhm", account); }
	//注册
	public static String register(String account, String pwd, String code, String type) { return text("register", null, "sjhm", account, "mm", pwd, "yzm", code, "yhlx", type); }
	//修改密码(mm, yzm)
	public static String updatePassword(Map params) { return text("updatePassword", params); }
	//我的货源
	public static String myGoods() { return text("myGoodsInfo", null); }
	//发货记录
	public static String publishRecords() { return text("myGoodsInfo", null); }
	//发布货源
	public static String publishGoods(Map params) { return text("addGoodsInfo", params); }
	//修改货源
	public static String updateGoods(Map params) { return text("updateGoodsInfo", params); }
	//货源信息
	public static String goodsDetail(String hyid) { return text("getGoodsInfo", null, "hyid", hyid); }
	//撤销货源
	public static String cancelRecord(String hyid) { return text("deleteGoodsInfo", null, "hyid", hyid); }
	//删除货源，"0"为全部
	public static String deleteRouteRequest(String hyid) { return text("deleteGoodsInfo", null, "hyid", hyid); }
	//看车
	public static String searchCars(Map params) { return text("getCarsList", params); }
	//找车
	public static Map searchCarRequest(Map params) { return map("getCarsList", params); }
	//车辆状态：0空载 1满载
	public static String updateCarState(String clzt, String cyid) { return text("setCarStatus", null, "clzt", clzt, "cyid", cyid); }
	//本人车辆状态
	public static String updateCarStatus(String clzt, String cyid) { return text("setCarStatus", null, "clzt", clzt, "cyid", cyid); }
	//获取车辆状态
	public static String carStatus() { return text("getCarStatus", null); }
	//常用线路
	public static String commonLineList() { return text("getUsedLine", null); }
	//看货，cxlx 查询类型
	public static Map findGoods(String sfd, String mdd, String find) { return map("getGoodsList", null, "sfd", sfd, "mdd", mdd, "cxlx", find); }
	//刷新货源
	public static String queryInfo(String sfd, String mdd, String find) { return text("getGoodsList", null, "sfd", sfd, "mdd", mdd, "cxlx", find); }
	//看货详情
	public static String getGoodDetail(String hyid) { return text("readContact", null, "hyid", hyid); }
	//我的车队
	public static String myCarList() { return text("getMyCarsList", null); }
	//我的车辆
	public static String getUserCars() { return text("getMyCarsList", null); }
	//加为好友
	public static String addFriend(Map params) { return text("addMyCars", params); }
	//删除好友
	public static String deleteFriend(String cardno) { return text("removeMyCarsList", null, "cardno", cardno); }
	//用户信息
	public static String personInfo() { return text("getUserInfo", null); }
	//保存用户信息
	public static String savePersonInfo(Map params) { return text("setUserInfo", params); }
	//已认证用户修改信息
	public static String updatePerson(Map params) { return text("setUserInfo", params); }
	//车长
	public static String getCarLength() { return text("getCarLength", null); }
	//设置车长(cc, cc1, cc2)
	public static String setCarLength(Map params) { return text("setCarLength", params); }
	//添加常用线路
	public static String publishLine(Map params) { return text("addUsedLine", params); }
	//删除常用线路
	public static String deleteLine(Map params) { return text("removeUsedLine", params); }
	//收听线路
	public static String listenLine(Map params) { return text("subUsedLine", params); }
	//取消收听
	public static String cancelListenLine(Map params) { return text("unsubUsedLine", params); }
	//收听全部线路(000000)
	public static String searchLines(Map params) { return text("subUsedLine", params); }
	//搜索时收听全部线路(000000)
	public static String setLine(Map params) { return text("subUsedLine", params); }
	//账户
	public static String getAccountInfo() { return text("getUserAccount", null); }
	//指定司机
	public static String assignDriver(Map params) { return text("provideTheCarrier", params); }
	//收藏列表
	public static String collectList() { return text("getFavoritesList", null); }
	//取消收藏
	public static String cancelCollect(String hyid) { return text("removeFavorites", null, "hyid", hyid); }
	//删除收藏
	public static String deleteCollect(String hyid) { return text("removeFavorites", null, "hyid", hyid); }
	//收藏
	public static String collect(String hyid) { return text("addFavorites", null, "hyid", hyid); }
	//申请交易
	public static String applyDeal(Map params) { return text("applicationTransaction", params); }
	//同意交易
	public static String confirmDeal(String id, String hyid) { return text("agreeTransaction", null, "id", id, "hyid", hyid); }
	//拒绝交易
	public static String cancelDeal(String id, String hyid) { return text("disagreeTransaction", null, "id", id, "hyid", hyid); }
	//撤销申请
	public static String cancelApply(String id) { return text("removeTransaction", null, "id", id); }
	//评价
	public static String evaluate(Map params) { return text("evaluationTransaction", params); }
	//我的申请
	public static String myApplyList() { return text("getMyAgree", null); }
	//向我申请
	public static String applyForMeList() { return text("getAgreeToMe", null); }
	//待评价
	public static String evaluationList() { return text("getToEvaluation", null); }
	//交易记录
	public static String getDealRecords() { return text("getTransactionList", null); }
	//诚信记录
	public static String getHonestRecords(String phone) { return text("getEvaluationList", null, "sjhm", phone); }
	//会员信息
	public static String getMemberDetail(String phone) { return text("getMemberInfo", null, "sjhm", phone); }
	//我的业务提示
	public static String getMyBusiness() { return text("getMyBusiness", null); }
	//消息提示
	public static String messageTips() { return text("getMyBusiness", null); }
	//充值(bookno)
	public static String recharge(Map params) { return text("pay", params); }
	//支付完成(bookno)
	public static String confirmPayment(Map params) { return text("pay", params); }
	//支付完成(bookno)
	public static String payComplete(Map params) { return text("pay", params); }
	//支付后下城市订单
	public static String payCallback(Map params, String userToken) { return text("addCityOrder", params, "sjhm", userToken); }
	//支付项目
	public static String payList() { return text("getPayItem", null); }
	//邀请码(azrsjhm)
	public static String submitInvitation(Map params) { return text("setInvitedCode", params); }
	//广告点击
	public static String reportAdClick(String type) { return text("adClicked", null, "lx", type); }
	//货源数
	public static String goodsCount() { return text("getInfoNumber", null); }
	//货源数
	public static String queryGoodsCount() { return text("getInfoNumber", null); }
	//删除车辆
	public static String deleteCar(String cyid) { return text("deleteCarsInfo", null, "cyid", cyid); }
	//添加车辆
	public static Map addCarInfo(Map params) { return map("addCarsInfo", params); }
	//车辆联系电话
	public static String callDriver(String cyid) { return text("readCarsContact", null, "cyid", cyid); }
	//支付宝项目
	public static Map commonParams() { return map("getAlipayItem", null); }
	//支付宝下单
	public static Map paySelected(Map params) { return map("alipay", params); }
	//支付宝支付完成(bookno)
	public static Map payResultParams(Map params) { return map("pay", params); }
	//我的发布
	public static String getHistory() { return text("getMyReleased", null); }
	//积分
	public static String myScore() { return text("getScore", null); }
	//兑换后刷新积分
	public static String queryPoints() { return text("getScore", null); }
	//积分项目
	public static String pointsRecords() { return text("getSubScoreItem", null); }
	//重连后刷新积分项目
	public static String pointsReload() { return text("getSubScoreItem", null); }
	//兑换积分
	public static String exchangePoints(int itemId) { return text("subScore", null, "xm", itemId); }
	//城市联系人
	public static String contactList(String username) { return text("getCityLinkman", null, "sjhm", username); }
	//城市联系人
	public static String getContacts(String username) { return text("getCityLinkman", null, "sjhm", username); }
	//删除联系人
	public static String deleteContact(int id, String username) { return text("deleteCityLinkman", null, "id", id, "sjhm", username); }
	//新增联系人
	public static String addContact(Map params) { return text("addCityLinkman", params); }
	//修改联系人
	public static String updateContact(Map params) { return text("reviseCityLinkman", params); }
	//城市订单列表
	public static String cityOrderList(String username) { return text("getCityOrderList", null, "sjhm", username); }
	//城市订单列表
	public static String getCityOrders(String username) { return text("getCityOrderList", null, "sjhm", username); }
	//城市订单跟踪
	public static String cityOrderInfo(String ddh) { return text("getCityOrder", null, "ddh", ddh); }
	//取消城市订单
	public static String cancelCityOrder(String ddh, String username) { return text("removeCityGoods", null, "ddh", ddh, "sjhm", username); }
	//删除城市订单
	public static String deleteCityOrder(String ddh, String username) { return text("deleteCityGoods", null, "ddh", ddh, "sjhm", username); }
	//黄页
	public static String getYellowPages(String sfd, String mdd) { return text("getLogistics", null, "sfd", sfd, "mdd", mdd); }
	//物流公司入驻
	public static String submitInto(Map params) { return text("addLogistics", params); }
	//司机提货
	public static String confirmPickup(String username, String ddh) { return text("MentionCityOrder", null, "sjhm", username, "ddh", ddh); }
	//司机订单
	public static String cityDriverOrders(String username) { return text("getSjOrderList", null, "sjhm", username); }
	//删除司机订单
	public static String deleteDriverOrder(String username, String ddh) { return text("deleteSjOrder", null, "sjhm", username, "ddh", ddh); }
	//司机送达
	public static String confirmDelivery(String username, String ddh) { return text("DeliveryCityOrder", null, "sjhm", username, "ddh", ddh); }
	//工具页在线检查
	public static Map toolsRequest() { return map("checkOnline", null); }
}
