package com.syvira.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 同城配送：常用联系人 linkmen；城市订单 cityOrders（货主 sjhm，承运司机 cysjhm，货主/司机删除标记 hzsc/sjsc）；
 * 订单跟踪 cityTracks；签收照片 cityImages
 */
final class CityCommands {
	//订单状态的文字（与订单页相同）
	private static final Map<String, String> STATES = Map.of("0", "下单", "1", "确定", "-1", "已取消", "2", "已提货", "3", "已送达");

	private CityCommands() {
	}

	//我的联系人
	static Map<String, Object> linkmen(Store st, Session s) {
		return Commands.reply("getCityLinkman", 0, "", rows(st, "linkmen", "sjhm", s.phone()));
	}

	//新增联系人，编号取最大编号加一
	static Map<String, Object> addLinkman(Store st, Session s, Map<String, Object> req) {
		long id = 0;
		for (Map<String, Object> m : st.table("linkmen")) {
			id = Math.max(id, Long.parseLong(Store.str(m, "id")));
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("sjhm", s.phone());
		m.put("id", id + 1);
		copy(req, m);
		st.table("linkmen").add(m);
		return Commands.reply("addCityLinkman", 0, "添加成功", List.of(m));
	}

	static Map<String, Object> reviseLinkman(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> m = first(rows(st, "linkmen", "id", Store.str(req, "id"), "sjhm", s.phone()));
		if (m == null) {
			return Commands.reply("reviseCityLinkman", 1, "联系人不存在", null);
		}
		copy(req, m);
		return Commands.reply("reviseCityLinkman", 0, "修改成功", List.of(m));
	}

	//删除联系人，回复被删的那条（sjhm、id）
	static Map<String, Object> deleteLinkman(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> m = first(rows(st, "linkmen", "id", Store.str(req, "id"), "sjhm", s.phone()));
		if (m == null) {
			return Commands.reply("deleteCityLinkman", 1, "联系人不存在", null);
		}
		st.table("linkmen").remove(m);
		return Commands.reply("deleteCityLinkman", 0, "删除成功", List.of(m));
	}

	private static void copy(Map<String, Object> req, Map<String, Object> m) {
		for (String k : List.of("lxr", "lxsj", "lxdh", "lxdz", "dzlx")) {
			m.put(k, Store.str(req, k));
		}
	}

	//下单：派给第一辆车长不小于要求的车的司机
	static Map<String, Object> addOrder(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> car = null;
		for (Map<String, Object> c : st.table("cars")) {
			if (car == null && num(c, "cc") >= num(req, "cc")) {
				car = c;
			}
		}
		if (car == null) {
			return Commands.reply("addCityOrder", 1, "没有满足车长要求的车辆", null);
		}
		long no = 0;
		for (Map<String, Object> o : st.table("cityOrders")) {
			no = Math.max(no, Long.parseLong(Store.str(o, "ddh")));
		}
		Map<String, Object> o = new LinkedHashMap<>();
		o.put("ddh", String.valueOf(no + 1));
		o.put("sjhm", s.phone());
		o.put("cysjhm", Store.str(car, "sjhm"));
		o.put("xdsj", now());
		o.put("ddzt", "0");
		o.put("cc", Store.str(req, "cc"));
		//其余各项按回复的键取自请求（取不到为空）；类型缺省为按需发货
		for (String k : List.of("ddlx", "fhdz", "shdz", "hwms", "shr", "shsj", "shdh")) {
			o.put(k, Store.str(req, k));
		}
		if (Store.str(o, "ddlx").isEmpty()) {
			o.put("ddlx", "1");
		}
		st.table("cityOrders").add(o);
		track(st, o, s.user, Store.str(o, "fhdz"), "已下单，由" + Store.str(car, "xm") + "（" + Store.str(car, "cphm") + "）承运");
		return Commands.reply("addCityOrder", 0, "下单成功", List.of(o));
	}

	//货主的订单
	static Map<String, Object> orders(Store st, Session s) {
		return Commands.reply("getCityOrderList", 0, "", rows(st, "cityOrders", "sjhm", s.phone(), "hzsc", ""));
	}

	//司机承运的订单
	static Map<String, Object> driverOrders(Store st, Session s) {
		return Commands.reply("getSjOrderList", 0, "", rows(st, "cityOrders", "cysjhm", s.phone(), "sjsc", ""));
	}

	//订单跟踪，新的在前
	static Map<String, Object> tracks(Store st, Map<String, Object> req) {
		List<Map<String, Object>> t = rows(st, "cityTracks", "ddh", Store.str(req, "ddh"));
		Collections.reverse(t);
		return Commands.reply("getCityOrder", 0, "", t);
	}

	//货主取消（0→-1）、司机提货（0→2）、送达（2→3）；who 为订单中本人的键
	static Map<String, Object> advance(Store st, Session s, Map<String, Object> req, String cmd, String who, String from, String to) {
		String verb = Map.of("-1", "取消", "2", "提货", "3", "送达").get(to);
		Map<String, Object> o = first(rows(st, "cityOrders", "ddh", Store.str(req, "ddh"), who, s.phone()));
		if (o == null) {
			return Commands.reply(cmd, 1, "订单不存在", null);
		}
		if (!Store.str(o, "ddzt").equals(from)) {
			return Commands.reply(cmd, 1, "订单状态为" + STATES.get(Store.str(o, "ddzt")) + "，不能" + verb, null);
		}
		o.put("ddzt", to);
		track(st, o, s.user, Store.str(st.find("cars", "sjhm", s.phone()), "wzms"), "已" + verb);
		return Commands.reply(cmd, 0, verb + "成功", List.of(o));
	}

	//从货主（sjhm, hzsc）或司机（cysjhm, sjsc）的列表删除；进行中的订单不能删
	static Map<String, Object> delete(Store st, Session s, Map<String, Object> req, String cmd, String who, String flag) {
		Map<String, Object> o = first(rows(st, "cityOrders", "ddh", Store.str(req, "ddh"), who, s.phone(), flag, ""));
		if (o == null) {
			return Commands.reply(cmd, 1, "订单不存在", null);
		}
		if (List.of("0", "2").contains(Store.str(o, "ddzt"))) {
			return Commands.reply(cmd, 1, "订单进行中，不能删除", null);
		}
		o.put(flag, "1");
		return Commands.reply(cmd, 0, "删除成功", null);
	}

	//签收照片（HTTP 上传，请求头 ddh，文件已存入 uploads）：记下取回地址并加一条跟踪
	static Map<String, Object> photo(Store st, String ddh, String file) {
		synchronized (st) {
			Map<String, Object> o = st.find("cityOrders", "ddh", ddh);
			if (o == null) {
				return Commands.reply("addCityimage", 1, "订单不存在", null);
			}
			Map<String, Object> img = new LinkedHashMap<>();
			img.put("ddh", ddh);
			img.put("tpdz", file);
			st.table("cityImages").add(img);
			track(st, o, st.user(Store.str(o, "cysjhm")), Store.str(o, "shdz"), "已拍照签收");
			return Commands.reply("addCityimage", 0, "上传成功", List.of(img));
		}
	}

	//加一条跟踪：时间、位置、描述、跟踪人、联系电话
	private static void track(Store st, Map<String, Object> o, Map<String, Object> who, String where, String what) {
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("ddh", Store.str(o, "ddh"));
		t.put("gzsj", now());
		t.put("wzms", where);
		t.put("gzms", what);
		t.put("gzr", Store.str(who, "xm"));
		t.put("lxdh", Store.str(who, "sjhm"));
		st.table("cityTracks").add(t);
	}

	//表中满足全部条件（键、值成对）的记录
	private static List<Map<String, Object>> rows(Store st, String table, String... kv) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> row : st.table(table)) {
			boolean all = true;
			for (int i = 0; i + 1 < kv.length; i += 2) {
				all &= Store.str(row, kv[i]).equals(kv[i + 1]);
			}
			if (all) {
				out.add(row);
			}
		}
		return out;
	}

	private static Map<String, Object> first(List<Map<String, Object>> rows) {
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static double num(Map<String, Object> m, String key) {
		try {
			return Double.parseDouble(Store.str(m, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
