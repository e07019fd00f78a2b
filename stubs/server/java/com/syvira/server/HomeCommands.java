package com.syvira.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 找货与车辆状态：货源列表（收听的常跑线路或搜索的始发地、目的地，每人的已读标志），
 * 本人车辆的空载/满载；新货源(33)与删除(57/58)的推送，发布、删除货源的命令调用这里
 */
public final class HomeCommands {

	private HomeCommands() {
	}

	//两个地区代码是否相交：末尾的 00 去掉后一方是另一方的前缀（空或 000000 为全国）
	static boolean overlaps(String a, String b) {
		String x = a.replaceAll("(00)+$", ""), y = b.replaceAll("(00)+$", "");
		return x.startsWith(y) || y.startsWith(x);
	}

	//该用户收听(stzt 为 1)的线路中有没有包含这条货源的
	private static boolean listens(Store st, String phone, Map<String, Object> goods) {
		for (Map<String, Object> line : st.table("lines")) {
			if (Store.str(line, "sjhm").equals(phone) && "1".equals(Store.str(line, "stzt"))
					&& overlaps(Store.str(line, "sfd"), Store.str(goods, "sfd")) && overlaps(Store.str(line, "mdd"), Store.str(goods, "mdd"))) {
				return true;
			}
		}
		return false;
	}

	//货源列表的一行（GoodBean 的键），ydbz 为该用户的已读标志
	static Map<String, Object> row(Store st, String phone, Map<String, Object> g) {
		Map<String, Object> m = new LinkedHashMap<>();
		String hyid = Store.str(g, "hyid");
		m.put("hyid", hyid);
		m.put("sfdmc", Store.str(g, "sfdmc"));
		m.put("mddmc", Store.str(g, "mddmc"));
		m.put("fbsj", Store.str(g, "fbsj"));
		m.put("cc", Store.str(g, "cc"));
		m.put("zz", Store.str(g, "zl") + Store.str(g, "dw"));
		m.put("hyms", Store.str(g, "hyms"));
		m.put("ydbz", Commands.count(st, "reads", "sjhm", phone, "hyid", hyid) > 0 ? "1" : "0");
		return m;
	}

	//记下该用户看过这条货源（看货详情时调用）
	public static void markRead(Store st, String phone, String hyid) {
		if (Commands.count(st, "reads", "sjhm", phone, "hyid", hyid) == 0) {
			Map<String, Object> r = new LinkedHashMap<>();
			r.put("sjhm", phone);
			r.put("hyid", hyid);
			st.table("reads").add(r);
		}
	}

	//看货(14)：有始发地或目的地时按它们搜索，否则 part 为本人收听的线路上的货源；已谈妥的不列，新的在前；随后推送广告条(32)
	static Map<String, Object> goodsList(Store st, Session s, Map<String, Object> req) {
		String sfd = Store.str(req, "sfd"), mdd = Store.str(req, "mdd");
		boolean search = !sfd.isEmpty() || !mdd.isEmpty();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> g : st.table("goods")) {
			boolean show = search ? overlaps(sfd, Store.str(g, "sfd")) && overlaps(mdd, Store.str(g, "mdd"))
					: !"part".equals(Store.str(req, "cxlx")) || listens(st, s.phone(), g);
			if (show && Commands.count(st, "deals", "hyid", Store.str(g, "hyid"), "jyzt", "已同意") == 0) {
				rows.add(row(st, s.phone(), g));
			}
		}
		rows.sort(Comparator.comparing((Map<String, Object> r) -> Store.str(r, "fbsj")).reversed());
		for (Map<String, Object> ad : st.table("adBroadcasts")) {
			s.send(Json.write(Commands.reply("adBroadCast", 0, "", List.of(ad))));
		}
		return Commands.reply("getGoodsList", 0, search ? "搜索货源" : "常跑线路货源", rows);
	}

	//新货源：推送(33)给收听的线路包含它的用户（发布者除外）
	public static void pushNewGoods(Store st, Map<String, Object> goods) {
		Set<String> phones = new LinkedHashSet<>();
		for (Map<String, Object> line : st.table("lines")) {
			String phone = Store.str(line, "sjhm");
			if (!phone.equals(Store.str(goods, "fbr")) && listens(st, phone, goods)) {
				phones.add(phone);
			}
		}
		for (String phone : phones) {
			StubServer.push(phone, Json.write(Commands.reply("recInfo", 0, "您有新的货源信息", List.of(row(st, phone, goods)))));
		}
	}

	//货源不再有效：cmd 为 delInfo(57，已删除)或 dealInfo(58，已谈妥)，推送给所有登录的连接
	public static void pushRemoval(String cmd, String hyid) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("hyid", hyid);
		String json = Json.write(Commands.reply(cmd, 0, "", List.of(m)));
		for (Session s : StubServer.sessions) {
			if (s.user != null) {
				s.send(json);
			}
		}
	}

	//本人车辆状态(12)：第一辆车的 clzt，0 空载 1 满载
	static Map<String, Object> carStatus(Store st, Session s) {
		Map<String, Object> car = st.find("cars", "sjhm", s.phone());
		if (car == null) {
			return Commands.reply("getCarStatus", 1, "您还没有添加车辆", null);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("clzt", Store.str(car, "clzt"));
		return Commands.reply("getCarStatus", 0, "", List.of(m));
	}

	//设置车辆状态(11)：cyid 为空时是本人的全部车辆
	static Map<String, Object> setCarStatus(Store st, Session s, Map<String, Object> req) {
		String clzt = Store.str(req, "clzt"), cyid = Store.str(req, "cyid");
		if (!clzt.equals("0") && !clzt.equals("1")) {
			return Commands.reply("setCarStatus", 1, "车辆状态不正确", null);
		}
		int n = 0;
		for (Map<String, Object> car : st.table("cars")) {
			if (Store.str(car, "sjhm").equals(s.phone()) && (cyid.isEmpty() || Store.str(car, "cyid").equals(cyid))) {
				car.put("clzt", clzt);
				n++;
			}
		}
		if (n == 0) {
			return Commands.reply("setCarStatus", 1, "没有找到您的车辆", null);
		}
		return Commands.reply("setCarStatus", 0, clzt.equals("0") ? "已设为空载" : "已设为满载", null);
	}
}
