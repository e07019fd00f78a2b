package com.syvira.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源：发布、修改、查看、撤销，我的货源和我的发布，收藏，指派司机；
 * 看货详情和我的货源时推送同线路的运力(65)
 */
final class GoodsCommands {

	private GoodsCommands() {
	}

	//地区代码的名称（cities 表），没有时为代码本身
	static String city(Store st, String code) {
		Map<String, Object> c = st.find("cities", "code", code);
		return c == null ? code : Store.str(c, "name");
	}

	//本人发布的货源，新的在前
	private static List<Map<String, Object>> published(Store st, String phone) {
		List<Map<String, Object>> all = st.table("goods"), mine = new ArrayList<>();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (Store.str(all.get(i), "fbr").equals(phone)) {
				mine.add(all.get(i));
			}
		}
		return mine;
	}

	//本人发布的这条货源，没有为 null
	private static Map<String, Object> mine(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> g = st.find("goods", "hyid", Store.str(req, "hyid"));
		return g != null && Store.str(g, "fbr").equals(s.phone()) ? g : null;
	}

	//按发布表单(sfd, mdd, mddmc, hwmc, cc, lxdh, zl, dw, cx, bz)填写货源，并生成描述
	private static void fill(Store st, Map<String, Object> g, Map<String, Object> req) {
		String from = city(st, Store.str(req, "sfd")), to = Store.str(req, "mddmc");
		to = to.isEmpty() ? city(st, Store.str(req, "mdd")) : to;
		g.put("sfd", Store.str(req, "sfd"));
		g.put("sfdmc", from);
		g.put("mdd", Store.str(req, "mdd"));
		g.put("mddmc", to);
		g.put("hm", Store.str(req, "hwmc"));
		for (String k : List.of("zl", "dw", "cc", "cx", "bz")) {
			g.put(k, Store.str(req, k));
		}
		g.put("lxsj", Store.str(req, "lxdh"));
		g.put("sjhm", Store.str(req, "lxdh"));
		String cc = Store.str(req, "cc");
		g.put("hyms", from + "到" + to + g.get("hm") + g.get("zl") + g.get("dw") + "，" + (cc.isEmpty() ? "" : cc + "米") + g.get("cx"));
	}

	//发布货源(4)：推送给收听该线路的司机
	static Map<String, Object> add(Store st, Session s, Map<String, Object> req) {
		int id = 1000;
		for (Map<String, Object> g : st.table("goods")) {
			id = Math.max(id, Integer.parseInt(Store.str(g, "hyid")));
		}
		Map<String, Object> g = new LinkedHashMap<>();
		g.put("hyid", String.valueOf(id + 1));
		g.put("fbr", s.phone());
		fill(st, g, req);
		g.put("fbsj", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		g.put("readtimes", "0");
		st.table("goods").add(g);
		HomeCommands.pushNewGoods(st, g);
		return Commands.reply("addGoodsInfo", 0, "发布成功", null);
	}

	//修改货源(7)：只能改本人发布的
	static Map<String, Object> update(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> g = mine(st, s, req);
		if (g == null) {
			return Commands.reply("updateGoodsInfo", 1, "没有找到您发布的这条货源", null);
		}
		fill(st, g, req);
		return Commands.reply("updateGoodsInfo", 0, "修改成功", null);
	}

	//货源信息(6)：修改时填表
	static Map<String, Object> info(Store st, Map<String, Object> req) {
		Map<String, Object> g = st.find("goods", "hyid", Store.str(req, "hyid"));
		return g == null ? Commands.reply("getGoodsInfo", 1, "该货源已撤销", null) : Commands.reply("getGoodsInfo", 0, "", List.of(g));
	}

	//看货详情(15)：阅读次数加一、记为已读；另给发布者的席位名称、信誉，本人有效期已过时须在线支付，插屏广告设置
	static Map<String, Object> read(Store st, Session s, Map<String, Object> req) {
		Map<String, Object> g = st.find("goods", "hyid", Store.str(req, "hyid"));
		if (g == null) {
			return Commands.reply("readContact", 1, "该货源已撤销", null);
		}
		g.put("readtimes", String.valueOf(Integer.parseInt(Store.str(g, "readtimes")) + 1));
		HomeCommands.markRead(st, s.phone(), Store.str(g, "hyid"));
		Map<String, Object> d = new LinkedHashMap<>(g);
		Map<String, Object> owner = st.user(Store.str(g, "fbr"));
		d.put("xwmc", Store.str(owner, "gsmc"));
		d.put("ptxy", DealCommands.rating(st, Store.str(g, "fbr")));
		d.put("needpay", Store.str(s.user, "yxq").compareTo(LocalDate.now().toString()) < 0 ? "1" : "0");
		st.table("screenAd").forEach(d::putAll);
		capacity(st, s, List.of(g));
		return Commands.reply("readContact", 0, "", List.of(d));
	}

	//推送运力(65)：线路与这些货源相交的专线（黄页）和空载司机（车源）
	private static void capacity(Store st, Session s, List<Map<String, Object>> goods) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> g : goods) {
			for (Map<String, Object> y : st.table("yellowPages")) {
				offer(rows, g, y, Store.str(y, "gsjc"), Store.str(y, "gssjhm"), Store.str(y, "lxdz"), Store.str(y, "fsxl"), "zx");
			}
			for (Map<String, Object> c : st.table("cars")) {
				if (Store.str(c, "clzt").equals("0")) {
					offer(rows, g, c, Store.str(c, "xm"), Store.str(c, "sjhm"), Store.str(c, "wzms"), Store.str(c, "sfdmc") + "—" + Store.str(c, "mddmc"), "sj");
				}
			}
		}
		StubServer.push(s.phone(), Json.write(Commands.reply("pushTransportCapacity", 0, "", rows)));
	}

	//线路相交时加一条运力（QueryTranSportBean 的键），不重复
	private static void offer(List<Map<String, Object>> rows, Map<String, Object> g, Map<String, Object> r, String... v) {
		if (HomeCommands.overlaps(Store.str(r, "sfd"), Store.str(g, "sfd")) && HomeCommands.overlaps(Store.str(r, "mdd"), Store.str(g, "mdd"))) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("gsjc", v[0]);
			m.put("gssjhm", v[1]);
			m.put("lxdz", v[2]);
			m.put("fsxl", v[3]);
			m.put("logo", v[4]);
			if (!rows.contains(m)) {
				rows.add(m);
			}
		}
	}

	//我的货源(3)：发布记录（PubRecordBean 的键，线路为地名），随后推送运力
	static Map<String, Object> records(Store st, Session s) {
		List<Map<String, Object>> goods = published(st, s.phone()), rows = new ArrayList<>();
		for (Map<String, Object> g : goods) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("xh", String.valueOf(rows.size() + 1));
			m.put("hyid", Store.str(g, "hyid"));
			m.put("hyms", Store.str(g, "hyms"));
			m.put("fbsj", Store.str(g, "fbsj"));
			m.put("sfd", Store.str(g, "sfdmc"));
			m.put("mdd", Store.str(g, "mddmc"));
			rows.add(m);
		}
		capacity(st, s, goods);
		return Commands.reply("myGoodsInfo", 0, "", rows);
	}

	//我的发布(72)：本人货源的全部内容，可重新发布
	static Map<String, Object> released(Store st, Session s) {
		return Commands.reply("getMyReleased", 0, "", published(st, s.phone()));
	}

	//撤销货源(8)：hyid 为 "0" 时删除本人全部货源；连同收藏，并通知在线用户(57)
	static Map<String, Object> delete(Store st, Session s, Map<String, Object> req) {
		String hyid = Store.str(req, "hyid");
		List<String> gone = new ArrayList<>();
		for (Map<String, Object> g : published(st, s.phone())) {
			if (hyid.equals("0") || hyid.equals(Store.str(g, "hyid"))) {
				gone.add(Store.str(g, "hyid"));
			}
		}
		if (gone.isEmpty()) {
			return Commands.reply("deleteGoodsInfo", 1, "没有可删除的货源", null);
		}
		st.table("goods").removeIf(g -> gone.contains(Store.str(g, "hyid")));
		st.table("favorites").removeIf(f -> gone.contains(Store.str(f, "hyid")));
		gone.forEach(id -> HomeCommands.pushRemoval("delInfo", id));
		return Commands.reply("deleteGoodsInfo", 0, "删除成功", null);
	}

	//收藏列表(38)：货源列表的行
	static Map<String, Object> favorites(Store st, Session s) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> f : st.table("favorites")) {
			Map<String, Object> g = st.find("goods", "hyid", Store.str(f, "hyid"));
			if (Store.str(f, "sjhm").equals(s.phone()) && g != null) {
				rows.add(HomeCommands.row(st, s.phone(), g));
			}
		}
		return Commands.reply("getFavoritesList", 0, "", rows);
	}

	//收藏(40)
	static Map<String, Object> addFavorite(Store st, Session s, Map<String, Object> req) {
		String hyid = Store.str(req, "hyid");
		if (st.find("goods", "hyid", hyid) == null) {
			return Commands.reply("addFavorites", 1, "该货源已撤销", null);
		}
		if (Commands.count(st, "favorites", "sjhm", s.phone(), "hyid", hyid) > 0) {
			return Commands.reply("addFavorites", 1, "您已收藏过该货源", null);
		}
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("sjhm", s.phone());
		f.put("hyid", hyid);
		st.table("favorites").add(f);
		return Commands.reply("addFavorites", 0, "收藏成功", null);
	}

	//取消收藏(39)
	static Map<String, Object> removeFavorite(Store st, Session s, Map<String, Object> req) {
		String hyid = Store.str(req, "hyid");
		boolean removed = st.table("favorites").removeIf(f -> Store.str(f, "sjhm").equals(s.phone()) && Store.str(f, "hyid").equals(hyid));
		return removed ? Commands.reply("removeFavorites", 0, "已取消收藏", null) : Commands.reply("removeFavorites", 1, "您没有收藏该货源", null);
	}

	//指派司机(31)：与该司机直接成交（deals 表，已同意），通知双方(56)，货源不再列出(58)
	static Map<String, Object> assign(Store st, Session s, Map<String, Object> req) {
		String driver = Store.str(req, "sjhm");
		if (driver.isEmpty()) {
			return Commands.reply("provideTheCarrier", 1, "请输入司机手机号码", null);
		}
		if (st.user(driver) == null) {
			return Commands.reply("provideTheCarrier", 1, "该手机号码未注册", null);
		}
		if (mine(st, s, req) == null) {
			return Commands.reply("provideTheCarrier", 1, "没有找到您发布的这条货源", null);
		}
		int id = 0;
		for (Map<String, Object> d : st.table("deals")) {
			id = Math.max(id, Integer.parseInt(Store.str(d, "id")));
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("id", String.valueOf(id + 1));
		d.put("hyid", Store.str(req, "hyid"));
		d.put("sqr", driver);
		d.put("fbr", s.phone());
		d.put("jyzt", "已同意");
		d.put("sqrpj", "");
		d.put("fbrpj", "");
		for (String k : List.of("xxf", "yf", "dsf", "sqsm")) {
			d.put(k, Store.str(req, k));
		}
		d.put("jysj", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
		st.table("deals").add(d);
		for (String p : List.of(driver, s.phone())) {
			StubServer.push(p, Json.write(Commands.reply("notificationTransaction", 0, "", null)));
		}
		HomeCommands.pushRemoval("dealInfo", Store.str(req, "hyid"));
		return Commands.reply("provideTheCarrier", 0, "指派成功", null);
	}
}
