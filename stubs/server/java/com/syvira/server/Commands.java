package com.syvira.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 命令处理：每个命令一个 case（需要登录的以 if (s.user == null) break; 开头），回复 {cmd, code, message, data[]}
 */
final class Commands {
	//用户记录中不随资料修改的键
	private static final List<String> FIXED = List.of("cmd", "sjhm", "mm", "yhlx", "sfyz");

	private Commands() {
	}

	static Map<String, Object> handle(Store st, Session s, Map<String, Object> req) {
		String cmd = Store.str(req, "cmd");
		switch (cmd) {
		case "login": return login(st, s, req);
		case "register": return register(st, req);
		case "getSmsCode": return getSmsCode(st, req);
		case "findPassword": return findPassword(st, req);
		case "checkOnline": return reply(cmd, 0, "在线", null);
		case "adHomePage": return reply(cmd, 0, "", st.table("adImages"));
		case "adBroadCast": return reply(cmd, 0, "", st.table("adBroadcasts"));
		case "updatePassword": if (s.user == null) break; return updatePassword(st, s, req);
		case "getUserInfo": if (s.user == null) break; return reply(cmd, 0, "", List.of(person(s.user)));
		case "setUserInfo": if (s.user == null) break; return setUserInfo(s, req);
		case "getMyBusiness": if (s.user == null) break; return reply(cmd, 0, "", List.of(business(st, s.phone())));
		case "getInfoNumber": return reply(cmd, 0, "", List.of(infoNumber(st)));
		case "getUserAccount": if (s.user == null) break; return AccountCommands.account(st, s);
		case "pay": if (s.user == null) break; return AccountCommands.pay(st, s, req);
		case "getPayItem": return reply(cmd, 0, "", st.table("payItems"));
		case "setInvitedCode": if (s.user == null) break; return AccountCommands.invite(st, s, req);
		case "getAlipayItem": return reply(cmd, 0, "", st.table("payItems"));
		case "alipay": if (s.user == null) break; return AccountCommands.order(st, s, req);
		case "getScore": if (s.user == null) break; return AccountCommands.score(st, s);
		case "getSubScoreItem": return reply(cmd, 0, "", st.table("scoreItems"));
		case "subScore": if (s.user == null) break; return AccountCommands.subScore(st, s, req);
		case "getGoodsList": if (s.user == null) break; return HomeCommands.goodsList(st, s, req);
		case "getCarStatus": if (s.user == null) break; return HomeCommands.carStatus(st, s);
		case "setCarStatus": if (s.user == null) break; return HomeCommands.setCarStatus(st, s, req);
		case "getCityLinkman": if (s.user == null) break; return CityCommands.linkmen(st, s);
		case "addCityLinkman": if (s.user == null) break; return CityCommands.addLinkman(st, s, req);
		case "reviseCityLinkman": if (s.user == null) break; return CityCommands.reviseLinkman(st, s, req);
		case "deleteCityLinkman": if (s.user == null) break; return CityCommands.deleteLinkman(st, s, req);
		case "addCityOrder": if (s.user == null) break; return CityCommands.addOrder(st, s, req);
		case "getCityOrderList": if (s.user == null) break; return CityCommands.orders(st, s);
		case "getCityOrder": if (s.user == null) break; return CityCommands.tracks(st, req);
		case "removeCityGoods": if (s.user == null) break; return CityCommands.advance(st, s, req, cmd, "sjhm", "0", "-1");
		case "deleteCityGoods": if (s.user == null) break; return CityCommands.delete(st, s, req, cmd, "sjhm", "hzsc");
		case "getSjOrderList": if (s.user == null) break; return CityCommands.driverOrders(st, s);
		case "MentionCityOrder": if (s.user == null) break; return CityCommands.advance(st, s, req, cmd, "cysjhm", "0", "2");
		case "DeliveryCityOrder": if (s.user == null) break; return CityCommands.advance(st, s, req, cmd, "cysjhm", "2", "3");
		case "deleteSjOrder": if (s.user == null) break; return CityCommands.delete(st, s, req, cmd, "cysjhm", "sjsc");
		case "getLogistics": return ToolsCommands.logistics(st, req);
		case "addLogistics": if (s.user == null) break; return ToolsCommands.addLogistics(st, req);
		case "addGoodsInfo": if (s.user == null) break; return GoodsCommands.add(st, s, req);
		case "updateGoodsInfo": if (s.user == null) break; return GoodsCommands.update(st, s, req);
		case "getGoodsInfo": if (s.user == null) break; return GoodsCommands.info(st, req);
		case "readContact": if (s.user == null) break; return GoodsCommands.read(st, s, req);
		case "deleteGoodsInfo": if (s.user == null) break; return GoodsCommands.delete(st, s, req);
		case "myGoodsInfo": if (s.user == null) break; return GoodsCommands.records(st, s);
		case "getMyReleased": if (s.user == null) break; return GoodsCommands.released(st, s);
		case "provideTheCarrier": if (s.user == null) break; return GoodsCommands.assign(st, s, req);
		case "getFavoritesList": if (s.user == null) break; return GoodsCommands.favorites(st, s);
		case "addFavorites": if (s.user == null) break; return GoodsCommands.addFavorite(st, s, req);
		case "removeFavorites": if (s.user == null) break; return GoodsCommands.removeFavorite(st, s, req);
		case "getCarsList": if (s.user == null) break; return CarCommands.cars(st, req);
		case "getMyCarsList": if (s.user == null) break; return CarCommands.myCars(st, s);
		case "addMyCars": if (s.user == null) break; return CarCommands.addFleet(st, s, req);
		case "removeMyCarsList": if (s.user == null) break; return CarCommands.removeFleet(st, s, req);
		case "getCarLength": if (s.user == null) break; return CarCommands.length(s);
		case "setCarLength": if (s.user == null) break; return CarCommands.setLength(s, req);
		case "deleteCarsInfo": if (s.user == null) break; return CarCommands.delete(st, s, req);
		case "addCarsInfo": if (s.user == null) break; return CarCommands.add(st, s, req);
		case "readCarsContact": if (s.user == null) break; return CarCommands.contact(st, req);
		case "getUsedLine": if (s.user == null) break; return CarCommands.usedLines(st, s);
		case "addUsedLine": if (s.user == null) break; return CarCommands.addLine(st, s, req);
		case "removeUsedLine": if (s.user == null) break; return CarCommands.removeLine(st, s, req);
		case "subUsedLine": if (s.user == null) break; return CarCommands.listen(st, s, req, cmd, "1");
		case "unsubUsedLine": if (s.user == null) break; return CarCommands.listen(st, s, req, cmd, "0");
		case "applicationTransaction": if (s.user == null) break; return DealCommands.apply(st, s, req);
		case "agreeTransaction": if (s.user == null) break; return DealCommands.decide(st, s, req, cmd, "已同意");
		case "disagreeTransaction": if (s.user == null) break; return DealCommands.decide(st, s, req, cmd, "已拒绝");
		case "removeTransaction": if (s.user == null) break; return DealCommands.remove(st, s, req);
		case "evaluationTransaction": if (s.user == null) break; return DealCommands.evaluate(st, s, req);
		case "getMyAgree": case "getAgreeToMe": case "getToEvaluation": case "getTransactionList": if (s.user == null) break; return DealCommands.list(st, s, cmd);
		case "getEvaluationList": if (s.user == null) break; return DealCommands.honest(st, req);
		case "getMemberInfo": if (s.user == null) break; return DealCommands.member(st, req);
		default: return reply(cmd, 1, "未知命令", null);
		}
		return reply(cmd, 2, "请先登录", null);
	}

	//回复：data 为记录列表（null 为空列表）
	static Map<String, Object> reply(String cmd, int code, String message, List<?> data) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("cmd", cmd);
		m.put("code", code);
		m.put("message", message);
		m.put("data", data == null ? Collections.emptyList() : data);
		return m;
	}

	//用户资料（PersonBean 的键，不含密码）
	static Map<String, Object> person(Map<String, Object> user) {
		Map<String, Object> p = new LinkedHashMap<>(user);
		p.remove("mm");
		return p;
	}

	private static Map<String, Object> login(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> u = st.user(Store.str(req, "sjhm"));
		if (u == null || !Store.str(u, "mm").equals(Store.str(req, "mm"))) {
			return reply("login", 1, "用户名或密码错误", null);
		}
		s.user = u;
		return reply("login", 0, "登录成功", List.of(person(u)));
	}

	private static Map<String, Object> register(Store st, Map<String, Object> req) {
		String phone = Store.str(req, "sjhm");
		String code = st.smsCode(phone);
		if (st.user(phone) != null) {
			return reply("register", 1, "该手机号码已注册", null);
		}
		if (code == null || !code.equals(Store.str(req, "yzm"))) {
			return reply("register", 1, "验证码错误", null);
		}
		if (Store.str(req, "mm").isEmpty()) {
			return reply("register", 1, "密码不能为空", null);
		}
		Map<String, Object> u = new LinkedHashMap<>();
		for (String k : List.of("xm", "xb", "sfzh", "yxq", "cph", "cc", "cx", "zz", "gsmc", "xxdz", "lxdh1", "lxdh2")) {
			u.put(k, "");
		}
		u.put("sjhm", phone);
		u.put("mm", Store.str(req, "mm"));
		u.put("yhlx", Store.str(req, "yhlx"));
		u.put("sfyz", "0");
		st.table("users").add(u);
		st.clearSmsCode(phone);
		return reply("register", 0, "注册成功", null);
	}

	private static Map<String, Object> getSmsCode(Store st, Map<String, Object> req) {
		String phone = Store.str(req, "sjhm");
		if (!phone.matches("\\d{11}")) {
			return reply("getSmsCode", 1, "手机号码不正确", null);
		}
		st.issueSmsCode(phone);
		return reply("getSmsCode", 0, "验证码已发送，请注意查收", null);
	}

	//忘记密码：把密码以短信发到该手机
	private static Map<String, Object> findPassword(Store st, Map<String, Object> req) {
		String phone = Store.str(req, "sjhm");
		Map<String, Object> u = st.user(phone);
		if (u == null) {
			return reply("findPassword", 1, "该手机号码未注册", null);
		}
		Store.sms(phone, "您的密码是：" + Store.str(u, "mm"));
		return reply("findPassword", 0, "密码已发送到您的手机，请注意查收", null);
	}

	private static Map<String, Object> updatePassword(Store st, Session s, Map<String, Object> req) {
		String code = st.smsCode(s.phone());
		if (code == null || !code.equals(Store.str(req, "yzm"))) {
			return reply("updatePassword", 1, "验证码错误", null);
		}
		if (Store.str(req, "mm").isEmpty()) {
			return reply("updatePassword", 1, "新密码不能为空", null);
		}
		s.user.put("mm", Store.str(req, "mm"));
		st.clearSmsCode(s.phone());
		return reply("updatePassword", 0, "密码修改成功", null);
	}

	private static Map<String, Object> setUserInfo(Session s, Map<String, Object> req) {
		for (Map.Entry<String, Object> e : req.entrySet()) {
			if (!FIXED.contains(e.getKey())) {
				s.user.put(e.getKey(), Store.str(req, e.getKey()));
			}
		}
		//已认证用户改资料后需重新审核
		s.user.put("sfyz", "0");
		return reply("setUserInfo", 0, "保存成功", List.of(person(s.user)));
	}

	//表中满足全部条件（键、值成对）的记录数
	static int count(Store st, String table, String... kv) {
		int n = 0;
		for (Map<String, Object> row : st.table(table)) {
			boolean all = true;
			for (int i = 0; i + 1 < kv.length; i += 2) {
				all &= Store.str(row, kv[i]).equals(kv[i + 1]);
			}
			n += all ? 1 : 0;
		}
		return n;
	}

	//我的业务角标：收藏、我的申请、向我申请、待评价、交易记录、联系人
	private static Map<String, Object> business(Store st, String me) {
		Map<String, Object> m = new LinkedHashMap<>();
		String toMe = String.valueOf(count(st, "deals", "fbr", me, "jyzt", "申请中"));
		int toEvaluate = count(st, "deals", "sqr", me, "jyzt", "已同意", "sqrpj", "") + count(st, "deals", "fbr", me, "jyzt", "已同意", "fbrpj", "");
		m.put("fb", toMe);
		m.put("wdsc", String.valueOf(count(st, "favorites", "sjhm", me)));
		m.put("wdlxr", String.valueOf(count(st, "linkmen", "sjhm", me)));
		m.put("xwsq", toMe);
		m.put("wdsq", String.valueOf(count(st, "deals", "sqr", me)));
		m.put("ddpj", String.valueOf(toEvaluate));
		m.put("jyjl", String.valueOf(count(st, "deals", "sqr", me, "jyzt", "已同意") + count(st, "deals", "fbr", me, "jyzt", "已同意")));
		m.put("lastbbh", "0");
		return m;
	}

	//货源个数：全部货源，有效货源（未谈妥的）
	private static Map<String, Object> infoNumber(Store st) {
		int valid = 0;
		for (Map<String, Object> g : st.table("goods")) {
			valid += count(st, "deals", "hyid", Store.str(g, "hyid"), "jyzt", "已同意") == 0 ? 1 : 0;
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("qbhy", String.valueOf(st.table("goods").size()));
		m.put("yxhy", String.valueOf(valid));
		return m;
	}
}
