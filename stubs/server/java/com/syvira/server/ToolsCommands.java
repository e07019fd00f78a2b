package com.syvira.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流黄页：按线路查询（getLogistics 84），物流公司入驻（addLogistics 85）
 */
final class ToolsCommands {

	private ToolsCommands() {
	}

	//出发地、目的地各与请求的地区相互包含（如 310115 在 310100 内）的物流公司
	static Map<String, Object> logistics(Store st, Map<String, Object> req) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> yp : st.table("yellowPages")) {
			if (within(Store.str(yp, "sfd"), Store.str(req, "sfd")) && within(Store.str(yp, "mdd"), Store.str(req, "mdd"))) {
				rows.add(yp);
			}
		}
		return Commands.reply("getLogistics", 0, "", rows);
	}

	//入驻：logo（Base64）存为图片记入 tpdz，全景图地址 dz 为上传时回复的地址
	static Map<String, Object> addLogistics(Store st, Map<String, Object> req) {
		if (Store.str(req, "gsjc").isEmpty()) {
			return Commands.reply("addLogistics", 1, "请填写公司简称", null);
		}
		Map<String, Object> yp = new LinkedHashMap<>();
		for (String k : List.of("gsjc", "lxr", "lxdh", "gssjhm", "lxdz", "fsxl", "sfd", "sfdmc", "mdd", "mddmc", "dz")) {
			yp.put(k, Store.str(req, k));
		}
		yp.put("llcs", "0");
		yp.put("tpdz", Uploads.saveLogo(st, Base64.getMimeDecoder().decode(Store.str(req, "logo"))));
		st.table("yellowPages").add(yp);
		return Commands.reply("addLogistics", 0, "入驻成功", null);
	}

	//地区码去掉末尾的 00 后，一个是另一个的前缀
	private static boolean within(String a, String b) {
		a = a.replaceAll("(00)+$", "");
		b = b.replaceAll("(00)+$", "");
		return a.startsWith(b) || b.startsWith(a);
	}
}
