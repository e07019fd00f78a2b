package com.syvira.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 内存数据：按表名存放的记录（键同接口字段），初始数据来自类路径上的 seed.json；另有已发出的短信验证码
 */
public final class Store {
	private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Random random = new Random();

	@SuppressWarnings("unchecked")
	Store(String seed) {
		Map<String, Object> root = (Map<String, Object>) Json.parse(seed);
		for (Map.Entry<String, Object> e : root.entrySet()) {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Object row : (List<Object>) e.getValue()) {
				rows.add(new LinkedHashMap<>((Map<String, Object>) row));
			}
			tables.put(e.getKey(), rows);
		}
	}

	//读取类路径上的 seed.json，其中图片和链接地址的 {host} 换成服务器地址
	static Store load(String host) {
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			if (in == null) {
				throw new IllegalStateException("类路径上没有 seed.json");
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return new Store(out.toString(StandardCharsets.UTF_8).replace("{host}", host));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	//一张表（没有时建空表）
	public synchronized List<Map<String, Object>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	//表中 key 等于 value 的第一条记录
	public synchronized Map<String, Object> find(String name, String key, String value) {
		for (Map<String, Object> row : table(name)) {
			if (str(row, key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	//用户（按手机号）
	public Map<String, Object> user(String phone) {
		return find("users", "sjhm", phone);
	}

	//最近发给该手机的验证码
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	//发出一条6位验证码（打印出来代替短信）
	synchronized String issueSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		sms(phone, code);
		return code;
	}

	synchronized void clearSmsCode(String phone) {
		smsCodes.remove(phone);
	}

	//"发短信"：打印到标准输出
	static void sms(String phone, String text) {
		System.out.println("[sms] " + phone + " -> " + text);
	}

	//取值为文本，缺失为空串
	public static String str(Map<String, Object> m, String key) {
		Object v = m == null ? null : m.get(key);
		return v == null ? "" : v.toString();
	}
}
