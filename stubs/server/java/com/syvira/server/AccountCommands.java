package com.syvira.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 账户、充值、积分、邀请码。表：accounts {sjhm, zhyc 账户异常, jf 积分}，points 积分记录 {sjhm, jfrq, jfje}，
 * payOrders 支付宝订单 {bookno, sjhm, payname, payamount, zt 0未充值 1已充值}，scoreItems 兑换项目 {xm, xmms, jf 所需积分}，
 * invitations {sjhm 被邀请人, azrsjhm 邀请人}
 */
final class AccountCommands {
	//邀请人每次所得积分
	private static final int INVITE_POINTS = 20;

	private AccountCommands() {
	}

	//我的账户：userinfo 中 zhzt 状态（按有效期）、yxq、zhyc，jfjl 为积分记录数组的 JSON 文本
	static Map<String, Object> account(Store st, Session s) {
		List<Map<String, Object>> log = new ArrayList<>();
		for (Map<String, Object> p : st.table("points")) {
			if (Store.str(p, "sjhm").equals(s.phone())) {
				log.add(Map.of("jfrq", Store.str(p, "jfrq"), "jfje", Store.str(p, "jfje")));
			}
		}
		String yxq = Store.str(s.user, "yxq");
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("zhzt", yxq.compareTo(LocalDate.now().toString()) >= 0 ? "正常" : "已过期");
		info.put("yxq", yxq);
		info.put("zhyc", Store.str(row(st, s.phone()), "zhyc"));
		info.put("jfjl", Json.write(log));
		return Commands.reply("getUserAccount", 0, "", List.of(Map.of("userinfo", info)));
	}

	//支付宝下单：记下订单，金额以支付项目为准
	static Map<String, Object> order(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> item = st.find("payItems", "payname", Store.str(req, "payname"));
		if (item == null || Store.str(req, "out_trade_no").isEmpty()) {
			return Commands.reply("alipay", 1, "支付项目不存在", null);
		}
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("bookno", Store.str(req, "out_trade_no"));
		o.put("sjhm", s.phone());
		o.put("payname", Store.str(item, "payname"));
		o.put("payamount", Store.str(item, "payamount"));
		o.put("zt", "0");
		st.table("payOrders").add(o);
		return Commands.reply("alipay", 0, "订单已提交", null);
	}

	//充值：bookno 为本人未充值的支付宝订单号，或 BXPay 付过的计费代码；按金额（元）得积分
	static Map<String, Object> pay(Store st, Session s, Map<String, Object> req) {
		String bookno = Store.str(req, "bookno");
		Map<String, Object> o = st.find("payOrders", "bookno", bookno);
		if (o != null && (!Store.str(o, "sjhm").equals(s.phone()) || Store.str(o, "zt").equals("1"))) {
			return Commands.reply("pay", 1, "该订单已充值", null);
		}
		Map<String, Object> paid = o != null ? o : st.find("payItems", "paycode", bookno);
		if (paid == null) {
			return Commands.reply("pay", 1, "订单不存在", null);
		}
		if (o != null) {
			o.put("zt", "1");
		}
		int n = (int) Double.parseDouble(Store.str(paid, "payamount"));
		credit(st, s.phone(), n);
		return Commands.reply("pay", 0, "充值成功，获得" + n + "积分", null);
	}

	//我的积分
	static Map<String, Object> score(Store st, Session s) {
		return Commands.reply("getScore", 0, "", List.of(Map.of("score", Store.str(row(st, s.phone()), "jf"))));
	}

	//积分兑换：积分不够的拒绝
	static Map<String, Object> subScore(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> item = st.find("scoreItems", "xm", Store.str(req, "xm"));
		if (item == null) {
			return Commands.reply("subScore", 1, "兑换项目不存在", null);
		}
		int cost = Integer.parseInt(Store.str(item, "jf"));
		if (Integer.parseInt(Store.str(row(st, s.phone()), "jf")) < cost) {
			return Commands.reply("subScore", 1, "积分不足，无法兑换", null);
		}
		credit(st, s.phone(), -cost);
		return Commands.reply("subScore", 0, "兑换成功：" + Store.str(item, "xmms"), null);
	}

	//邀请码即邀请人的手机号：每人只能填一次，邀请人得积分
	static Map<String, Object> invite(Store st, Session s, Map<String, Object> req) {
		String code = Store.str(req, "azrsjhm");
		if (st.user(code) == null || code.equals(s.phone())) {
			return Commands.reply("setInvitedCode", 1, "邀请码无效", null);
		}
		if (st.find("invitations", "sjhm", s.phone()) != null) {
			return Commands.reply("setInvitedCode", 1, "您已填写过邀请码", null);
		}
		st.table("invitations").add(new LinkedHashMap<>(Map.of("sjhm", s.phone(), "azrsjhm", code)));
		credit(st, code, INVITE_POINTS);
		return Commands.reply("setInvitedCode", 0, "提交成功，邀请人获得" + INVITE_POINTS + "积分", null);
	}

	//本人账户（没有时建一条）
	private static Map<String, Object> row(Store st, String phone) {
		Map<String, Object> a = st.find("accounts", "sjhm", phone);
		if (a == null) {
			a = new LinkedHashMap<>(Map.of("sjhm", phone, "zhyc", "无", "jf", "0"));
			st.table("accounts").add(a);
		}
		return a;
	}

	//积分增减，并记入积分记录（带正负号）
	private static void credit(Store st, String phone, int n) {
		Map<String, Object> a = row(st, phone);
		a.put("jf", String.valueOf(Integer.parseInt(Store.str(a, "jf")) + n));
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("sjhm", phone);
		p.put("jfrq", LocalDate.now().toString());
		p.put("jfje", (n > 0 ? "+" : "") + n);
		st.table("points").add(p);
	}
}
