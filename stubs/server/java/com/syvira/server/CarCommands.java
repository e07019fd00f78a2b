package com.syvira.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆与常用线路：找车(9)，我的车辆/车队(19、20、21)，车长(24、25)，删除、添加车辆(67、68)，车辆联系电话(69)；
 * 常用线路(13)，添加、删除(26、27)，收听、取消收听(35、36，000000 为全部线路)
 */
final class CarCommands {

	private CarCommands() {
	}

	//数值，空或不是数时为 0
	private static double num(Map<String, Object> m, String key) {
		try {
			return Double.parseDouble(Store.str(m, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	//找车(9)：始发地、目的地（000000 不限），车型（空或 % 不限，多个以逗号分隔），车长 cc1~cc2（cc2 为 0 不限），载重不少于 dw
	static Map<String, Object> cars(Store st, Map<String, Object> req) {
		String types = Store.str(req, "cx").replace("%", "");
		double max = num(req, "cc2");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> c : st.table("cars")) {
			boolean type = types.trim().isEmpty();
			for (String t : types.split(",")) {
				type |= !t.trim().isEmpty() && Store.str(c, "cx").contains(t.trim());
			}
			double cc = num(c, "cc");
			if (type && HomeCommands.overlaps(Store.str(req, "sfd"), Store.str(c, "sfd")) && HomeCommands.overlaps(Store.str(req, "mdd"), Store.str(c, "mdd"))
					&& cc >= num(req, "cc1") && (max <= 0 || cc <= max) && num(c, "zz") >= num(req, "dw")) {
				rows.add(c);
			}
		}
		return Commands.reply("getCarsList", 0, "", rows);
	}

	//我的车辆(19)：本人的车和加入车队(fleet 表)的车
	static Map<String, Object> myCars(Store st, Session s) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> c : st.table("cars")) {
			if (Store.str(c, "sjhm").equals(s.phone()) || Commands.count(st, "fleet", "sjhm", s.phone(), "cyid", Store.str(c, "cyid")) > 0) {
				rows.add(c);
			}
		}
		return Commands.reply("getMyCarsList", 0, "", rows);
	}

	//加为好友(20)：把车 cardno 加入本人车队
	static Map<String, Object> addFleet(Store st, Session s, Map<String, Object> req) {
		String cyid = Store.str(req, "cardno");
		if (st.find("cars", "cyid", cyid) == null) {
			return Commands.reply("addMyCars", 1, "车辆不存在", null);
		}
		if (Commands.count(st, "fleet", "sjhm", s.phone(), "cyid", cyid) == 0) {
			Map<String, Object> f = new LinkedHashMap<>();
			f.put("sjhm", s.phone());
			f.put("cyid", cyid);
			f.put("bz", Store.str(req, "bz"));
			st.table("fleet").add(f);
		}
		return Commands.reply("addMyCars", 0, "已加为好友", null);
	}

	//删除好友(21)
	static Map<String, Object> removeFleet(Store st, Session s, Map<String, Object> req) {
		String cyid = Store.str(req, "cardno");
		st.table("fleet").removeIf(f -> Store.str(f, "sjhm").equals(s.phone()) && Store.str(f, "cyid").equals(cyid));
		return Commands.reply("removeMyCarsList", 0, "已删除好友", null);
	}

	//车长(24)：本人车长 CC 和常找的车长范围 CC1~CC2
	static Map<String, Object> length(Session s) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("CC", Store.str(s.user, "cc"));
		m.put("CC1", Store.str(s.user, "cc1"));
		m.put("CC2", Store.str(s.user, "cc2"));
		return Commands.reply("getCarLength", 0, "", List.of(m));
	}

	//设置车长(25)：存入用户记录
	static Map<String, Object> setLength(Session s, Map<String, Object> req) {
		for (String k : List.of("cc", "cc1", "cc2")) {
			if (req.containsKey(k)) {
				s.user.put(k, Store.str(req, k));
			}
		}
		return Commands.reply("setCarLength", 0, "车长设置成功", null);
	}

	//删除车辆(67)：只删本人的
	static Map<String, Object> delete(Store st, Session s, Map<String, Object> req) {
		String cyid = Store.str(req, "cyid");
		boolean gone = st.table("cars").removeIf(c -> Store.str(c, "cyid").equals(cyid) && Store.str(c, "sjhm").equals(s.phone()));
		return Commands.reply("deleteCarsInfo", gone ? 0 : 1, gone ? "删除成功" : "没有找到您的这辆车", null);
	}

	//添加车辆(68)：表单各项连同车主、空载状态记入车源
	static Map<String, Object> add(Store st, Session s, Map<String, Object> req) {
		int id = 2000;
		for (Map<String, Object> c : st.table("cars")) {
			id = Math.max(id, (int) num(c, "cyid"));
		}
		Map<String, Object> c = new LinkedHashMap<>(req);
		c.remove("cmd");
		c.put("cyid", String.valueOf(id + 1));
		c.put("sjhm", s.phone());
		c.put("xm", Store.str(s.user, "xm"));
		c.put("clzt", "0");
		st.table("cars").add(c);
		return Commands.reply("addCarsInfo", 0, "添加成功", null);
	}

	//车辆联系电话(69)
	static Map<String, Object> contact(Store st, Map<String, Object> req) {
		Map<String, Object> c = st.find("cars", "cyid", Store.str(req, "cyid"));
		if (c == null) {
			return Commands.reply("readCarsContact", 1, "车辆不存在", null);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("sjhm", Store.str(c, "lxdh"));
		return Commands.reply("readCarsContact", 0, "", List.of(m));
	}

	//本人的常用线路
	private static List<Map<String, Object>> lines(Store st, Session s) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> l : st.table("lines")) {
			if (Store.str(l, "sjhm").equals(s.phone())) {
				rows.add(l);
			}
		}
		return rows;
	}

	//常用线路(13)
	static Map<String, Object> usedLines(Store st, Session s) {
		return Commands.reply("getUsedLine", 0, "", lines(st, s));
	}

	//添加线路(26)：地名取自 cities 表，新线路未收听
	static Map<String, Object> addLine(Store st, Session s, Map<String, Object> req) {
		String sfd = Store.str(req, "sfd"), mdd = Store.str(req, "mdd");
		if (Commands.count(st, "lines", "sjhm", s.phone(), "sfd", sfd, "mdd", mdd) > 0) {
			return Commands.reply("addUsedLine", 1, "该线路已存在", null);
		}
		Map<String, Object> l = new LinkedHashMap<>();
		l.put("sjhm", s.phone());
		l.put("sfd", sfd);
		l.put("sfdmc", GoodsCommands.city(st, sfd));
		l.put("mdd", mdd);
		l.put("mddmc", GoodsCommands.city(st, mdd));
		l.put("stzt", "0");
		st.table("lines").add(l);
		return Commands.reply("addUsedLine", 0, "线路添加成功", null);
	}

	//删除线路(27)：回复删除后的线路
	static Map<String, Object> removeLine(Store st, Session s, Map<String, Object> req) {
		st.table("lines").removeIf(l -> Store.str(l, "sjhm").equals(s.phone())
				&& Store.str(l, "sfd").equals(Store.str(req, "sfd")) && Store.str(l, "mdd").equals(Store.str(req, "mdd")));
		return Commands.reply("removeUsedLine", 0, "线路已删除", lines(st, s));
	}

	//收听(35，stzt 1)或取消收听(36，stzt 0)所给始发地、目的地之内的线路，000000 为全部
	static Map<String, Object> listen(Store st, Session s, Map<String, Object> req, String cmd, String stzt) {
		for (Map<String, Object> l : lines(st, s)) {
			if (HomeCommands.overlaps(Store.str(req, "sfd"), Store.str(l, "sfd")) && HomeCommands.overlaps(Store.str(req, "mdd"), Store.str(l, "mdd"))) {
				l.put("stzt", stzt);
			}
		}
		return Commands.reply(cmd, 0, stzt.equals("1") ? "已收听" : "已取消收听", lines(st, s));
	}
}
