package com.syvira.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易、评价与会员资料：deals 表 {id, hyid, sqr 申请人, fbr 发布人, jyzt 申请中/已同意/已拒绝, 费用, jysj,
 * sqrpj/fbrpj 该方给出的评价等级（未评价为空串）, sqrpjsm/fbrpjsm 说明, sqrpjsj/fbrpjsj 时间}；
 * 交易有变化时通知双方(56)
 */
final class DealCommands {
	//用户类型代码 1~4 的文字
	private static final List<String> TYPES = List.of("货运司机", "大厅席位", "物流公司", "信息部");

	private DealCommands() {
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	//交易有变化：通知申请人和发布人(56)
	private static void notify(Map<String, Object> d) {
		for (String p : List.of(Store.str(d, "sqr"), Store.str(d, "fbr"))) {
			StubServer.push(p, Json.write(Commands.reply("notificationTransaction", 0, "交易状态有变化", null)));
		}
	}

	//申请交易(42)：发布人取自货源，信息费必填
	static Map<String, Object> apply(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> g = st.find("goods", "hyid", Store.str(req, "hyid"));
		if (g == null) {
			return Commands.reply("applicationTransaction", 1, "该货源已撤销", null);
		}
		if (Store.str(req, "xxf").isEmpty()) {
			return Commands.reply("applicationTransaction", 1, "请填写信息费", null);
		}
		int id = 0;
		for (Map<String, Object> d : st.table("deals")) {
			id = Math.max(id, Integer.parseInt(Store.str(d, "id")));
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("id", String.valueOf(id + 1));
		d.put("hyid", Store.str(g, "hyid"));
		d.put("sqr", s.phone());
		d.put("fbr", Store.str(g, "fbr"));
		d.put("jyzt", "申请中");
		d.put("sqrpj", "");
		d.put("fbrpj", "");
		for (String k : List.of("xxf", "yf", "dsf", "sqsm")) {
			d.put(k, Store.str(req, k));
		}
		d.put("jysj", now());
		st.table("deals").add(d);
		notify(d);
		return Commands.reply("applicationTransaction", 0, "申请已提交，请等待对方确认", null);
	}

	//同意(43)/拒绝(44)：发布人处理申请中的交易；同意后货源不再列出(58)
	static Map<String, Object> decide(Store st, Session s, Map<String, Object> req, String cmd, String state) {
		Map<String, Object> d = st.find("deals", "id", Store.str(req, "id"));
		if (d == null || !s.phone().equals(Store.str(d, "fbr")) || !"申请中".equals(Store.str(d, "jyzt"))) {
			return Commands.reply(cmd, 1, "该申请已处理或不存在", null);
		}
		d.put("jyzt", state);
		if ("已同意".equals(state)) {
			d.put("jysj", now());
			HomeCommands.pushRemoval("dealInfo", Store.str(d, "hyid"));
		}
		notify(d);
		return Commands.reply(cmd, 0, state + "交易", null);
	}

	//撤销申请(45)：申请人撤销未同意的交易
	static Map<String, Object> remove(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> d = st.find("deals", "id", Store.str(req, "id"));
		if (d == null || !s.phone().equals(Store.str(d, "sqr"))) {
			return Commands.reply("removeTransaction", 1, "交易不存在", null);
		}
		if ("已同意".equals(Store.str(d, "jyzt"))) {
			return Commands.reply("removeTransaction", 1, "已同意的交易不能撤销", null);
		}
		st.table("deals").remove(d);
		notify(d);
		return Commands.reply("removeTransaction", 0, "已撤销申请", null);
	}

	//评价(46)：本人一方未评价的已同意交易（有 id 按 id，否则按货源 id），评价等级至少一星
	static Map<String, Object> evaluate(Store st, Session s, Map<String, Object> req) {
		String id = Store.str(req, "id"), hyid = Store.str(req, "hyid"), me = s.phone();
		for (Map<String, Object> d : st.table("deals")) {
			String side = me.equals(Store.str(d, "sqr")) ? "sqr" : me.equals(Store.str(d, "fbr")) ? "fbr" : null;
			if (side != null && (id.isEmpty() ? hyid.equals(Store.str(d, "hyid")) : id.equals(Store.str(d, "id")))
					&& "已同意".equals(Store.str(d, "jyzt")) && Store.str(d, side + "pj").isEmpty()) {
				String r = Store.str(req, "pjdj");
				if (!r.matches("\\d+(\\.\\d+)?") || Double.parseDouble(r) < 1) {
					return Commands.reply("evaluationTransaction", 1, "请选择评价等级", null);
				}
				d.put(side + "pj", r);
				d.put(side + "pjsm", Store.str(req, "pjsm"));
				d.put(side + "pjsj", now());
				notify(d);
				return Commands.reply("evaluationTransaction", 0, "评价成功", null);
			}
		}
		return Commands.reply("evaluationTransaction", 1, "没有待评价的交易", null);
	}

	//交易列表：我的申请(47)、向我申请(48，申请中)、待评价(49)、交易记录(50，已同意，jyzt 为评价情况)
	static Map<String, Object> list(Store st, Session s, String cmd) {
		String me = s.phone();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> d : st.table("deals")) {
			boolean applicant = me.equals(Store.str(d, "sqr")), agreed = "已同意".equals(Store.str(d, "jyzt"));
			if (!applicant && !me.equals(Store.str(d, "fbr"))) {
				continue;
			}
			Map<String, Object> m = row(st, d, applicant);
			boolean mine = "1".equals(m.get("wdpjbz")), theirs = "1".equals(m.get("dfpjbz"));
			if ("getTransactionList".equals(cmd) && agreed) {
				m.put("jyzt", mine ? (theirs ? "双方已评价" : "我方已评价") : (theirs ? "对方已评价" : "双方未评价"));
				rows.add(m);
			} else if ("getMyAgree".equals(cmd) && applicant || "getToEvaluation".equals(cmd) && agreed && !mine
					|| "getAgreeToMe".equals(cmd) && !applicant && "申请中".equals(m.get("jyzt"))) {
				rows.add(m);
			}
		}
		return Commands.reply(cmd, 0, "", rows);
	}

	//一行（DealBean、DealRecordBean 的键）：对方的姓名、手机、诚信等级，双方的评价
	private static Map<String, Object> row(Store st, Map<String, Object> d, boolean applicant) {
		String other = Store.str(d, applicant ? "fbr" : "sqr");
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : List.of("id", "hyid", "jysj", "jyzt", "xxf", "yf", "dsf")) {
			m.put(k, Store.str(d, k));
		}
		m.put("hyms", Store.str(st.find("goods", "hyid", Store.str(d, "hyid")), "hyms"));
		m.put("xm", Store.str(st.user(other), "xm"));
		m.put("jydx", m.get("xm"));
		m.put("sjhm", other);
		m.put("cxdj", rating(st, other));
		String[][] sides = {{"wd", applicant ? "sqr" : "fbr"}, {"df", applicant ? "fbr" : "sqr"}};
		for (String[] x : sides) {
			String r = Store.str(d, x[1] + "pj");
			m.put(x[0] + "pjbz", r.isEmpty() ? "0" : "1");
			m.put(x[0] + "pjdj", r.isEmpty() ? "0" : r);
			m.put(x[0] + "pjsj", Store.str(d, x[1] + "pjsj"));
			m.put(x[0] + "pjsm", Store.str(d, x[1] + "pjsm"));
		}
		return m;
	}

	//该用户得到的评价等级的平均值（没有评价为 0）
	static String rating(Store st, String phone) {
		double sum = 0;
		int n = 0;
		for (Map<String, Object> d : st.table("deals")) {
			String r = phone.equals(Store.str(d, "sqr")) ? Store.str(d, "fbrpj") : phone.equals(Store.str(d, "fbr")) ? Store.str(d, "sqrpj") : "";
			if (!r.isEmpty()) {
				sum += Double.parseDouble(r);
				n++;
			}
		}
		return n == 0 ? "0" : String.valueOf(Math.round(sum / n * 10) / 10.0);
	}

	//诚信记录(51)：该会员得到的评价，评价人的姓名、类型，等级，货源，交易和评价时间
	static Map<String, Object> honest(Store st, Map<String, Object> req) {
		String phone = Store.str(req, "sjhm");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> d : st.table("deals")) {
			String by = phone.equals(Store.str(d, "sqr")) ? "fbr" : phone.equals(Store.str(d, "fbr")) ? "sqr" : null;
			if (by != null && !Store.str(d, by + "pj").isEmpty()) {
				Map<String, Object> u = st.user(Store.str(d, by));
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("xm", Store.str(u, "xm"));
				m.put("yhlx", type(u));
				m.put("ptxy", Store.str(d, by + "pj"));
				m.put("hyms", Store.str(st.find("goods", "hyid", Store.str(d, "hyid")), "hyms"));
				m.put("jysj", Store.str(d, "jysj"));
				m.put("pjsj", Store.str(d, by + "pjsj"));
				rows.add(m);
			}
		}
		return Commands.reply("getEvaluationList", 0, "", rows);
	}

	private static String type(Map<String, Object> u) {
		String t = Store.str(u, "yhlx");
		return t.matches("[1-4]") ? TYPES.get(Integer.parseInt(t) - 1) : "";
	}

	//会员资料(53)：用户资料（类型为文字），诚信等级，车辆的定位，开屏设置
	static Map<String, Object> member(Store st, Map<String, Object> req) {
		Map<String, Object> u = st.user(Store.str(req, "sjhm"));
		if (u == null) {
			return Commands.reply("getMemberInfo", 1, "没有该会员", null);
		}
		Map<String, Object> m = Commands.person(u);
		m.put("yhlx", type(u));
		m.put("ptxy", rating(st, Store.str(u, "sjhm")));
		m.put("cphm", Store.str(u, "cph"));
		m.put("sfyzflag", Store.str(u, "sfyz"));
		m.put("sfzhm", Store.str(u, "sfzh"));
		m.put("dhhm", Store.str(u, "sjhm"));
		Map<String, Object> car = st.find("cars", "sjhm", Store.str(u, "sjhm"));
		for (String k : List.of("dwsj", "jd", "wd", "wzms")) {
			m.put(k, Store.str(car, k));
		}
		st.table("screenAd").forEach(m::putAll);
		return Commands.reply("getMemberInfo", 0, "", List.of(m));
	}
}
