package com.syvira.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * HTTP 替身（与长连接同一地址）：multipart 上传的每个文件存入表 uploads（path 上传地址, field 表单名, file 原文件名,
 * url 取回地址, data 内容），回复由存下的记录算出；上传地址同目录下 upload/名字 取回图片；80 端口 /img/ 答初始数据的占位图
 */
final class Uploads {
	//入驻全景图上传端口（IntoActivity）
	static final int PORT = 8003;
	private static final Map<Integer, HttpServer> servers = new HashMap<>();
	private static String host;

	private Uploads() {
	}

	//StubServer.start 调用：各上传地址一行
	static void start(String h) throws IOException {
		host = h;
		upload(PORT, "/ftp_img/upimg.php", (ex, files) -> Json.write(Map.of("dz", String.join(",", urls(files)))));
		upload(80, "/test/tc_img.php", (ex, files) -> Json.write(CityCommands.photo(StubServer.store(), ex.getRequestHeaders().getFirst("ddh"), Store.str(files.get(0), "url"))));
		servers.get(80).createContext("/img/", Uploads::placeholder);
	}

	//在 port 上的 path 收 multipart 上传，reply 由请求和存下的记录给出回复文本
	static synchronized void upload(int port, String path, BiFunction<HttpExchange, List<Map<String, Object>>, String> reply) throws IOException {
		HttpServer http = servers.get(port);
		if (http == null) {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
			http.start();
			servers.put(port, http);
		}
		String dir = path.substring(0, path.lastIndexOf('/') + 1) + "upload/";
		http.createContext(path, ex -> {
			List<Map<String, Object>> files = new ArrayList<>();
			List<Map<String, Object>> parts = parts(ex);
			Store st = StubServer.store();
			String text = "{\"error\":\"没有文件\"}";
			synchronized (st) {
				for (Map<String, Object> part : parts) {
					Map<String, Object> row = save(st, port, dir, Store.str(part, "file"), (byte[]) part.get("data"));
					row.put("path", path);
					row.put("field", part.get("field"));
					files.add(row);
				}
				if (!files.isEmpty()) {
					text = reply.apply(ex, files);
				}
			}
			answer(ex, files.isEmpty() ? 400 : 200, text);
		});
		http.createContext(dir, Uploads::image);
	}

	//存一个文件，返回其记录（名字：时间_序号.扩展名）
	static Map<String, Object> save(Store st, int port, String dir, String file, byte[] data) {
		String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg";
		String name = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "_" + st.table("uploads").size() + ext;
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("file", file);
		row.put("url", "http://" + host + ":" + port + dir + name);
		row.put("data", data);
		st.table("uploads").add(row);
		return row;
	}

	//入驻的 logo（Base64 已解码）存为图片，返回地址
	static String saveLogo(Store st, byte[] data) {
		return Store.str(save(st, PORT, "/ftp_img/upload/", "logo.jpg", data), "url");
	}

	static List<String> urls(List<Map<String, Object>> files) {
		List<String> urls = new ArrayList<>();
		for (Map<String, Object> f : files) {
			urls.add(Store.str(f, "url"));
		}
		return urls;
	}

	//取回上传的图片
	private static void image(HttpExchange ex) throws IOException {
		String url = "http://" + host + ":" + ex.getLocalAddress().getPort() + ex.getRequestURI().getPath();
		Map<String, Object> row = StubServer.store().find("uploads", "url", url);
		byte[] data = row == null ? new byte[0] : (byte[]) row.get("data");
		ex.sendResponseHeaders(row == null ? 404 : 200, data.length == 0 ? -1 : data.length);
		ex.getResponseBody().write(data);
		ex.close();
	}

	//初始数据里的图片（广告图、黄页 logo）：一张纯色占位图
	private static void placeholder(HttpExchange ex) throws IOException {
		BufferedImage image = new BufferedImage(320, 140, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xFF8A3D));
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		ex.getResponseHeaders().set("Content-Type", "image/png");
		ex.sendResponseHeaders(200, out.size());
		ex.getResponseBody().write(out.toByteArray());
		ex.close();
	}

	private static void answer(HttpExchange ex, int status, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	//multipart/form-data 中带文件名的各部分：field、file、data
	private static List<Map<String, Object>> parts(HttpExchange ex) throws IOException {
		List<Map<String, Object>> parts = new ArrayList<>();
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
		byte[] body = ex.getRequestBody().readAllBytes();
		if (!m.find()) {
			return parts;
		}
		byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, sep, 0);
		while (at >= 0) {
			int start = at + sep.length + 2;
			int next = indexOf(body, sep, start);
			int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || head < 0 || head > next) {
				break;
			}
			String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
			Matcher field = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (file.find()) {
				Map<String, Object> part = new LinkedHashMap<>();
				part.put("field", field.find() ? field.group(1) : "");
				part.put("file", file.group(1));
				part.put("data", Arrays.copyOfRange(body, head + 4, next - 2));
				parts.add(part);
			}
			at = next;
		}
		return parts;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		for (int i = Math.max(from, 0); i + b.length <= a.length; i++) {
			int k = 0;
			while (k < b.length && a[i + k] == b[k]) {
				k++;
			}
			if (k == b.length) {
				return i;
			}
		}
		return -1;
	}
}
