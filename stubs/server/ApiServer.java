// Stand-in for the agent's API server, which can't be had here: a small working replacement on the
// JDK's HTTP server. It keeps what it is sent in memory, checks each sign, and reads its accounts,
// categories and about text from api.properties beside it.
// Start from the project's root: java stubs/server/ApiServer.java 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
	private static final String PATH = "/api/Agent/";
	public final Map<String, Map<String, String>> settles = new ConcurrentHashMap<>();
	public final Map<String, Map<String, String>> traders = new ConcurrentHashMap<>();
	private final Properties data = new Properties();
	private final HttpServer server;

	public ApiServer(int port) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/api.properties"), "UTF-8")) {
			data.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		ApiServer api = new ApiServer(Integer.parseInt(args[0]));
		System.out.println("ApiServer on " + api.address());
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		parse(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), params);
		byte[] body = answer(exchange.getRequestURI().getPath().substring(PATH.length()), params).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private String answer(String action, Map<String, String> params) throws IOException {
		String login = params.get("login_name");
		if (login != null && !md5(action + login + data.getProperty("sign_key")).equals(params.get("sign"))) {
			return reply(0, "签名错误", null);
		}
		switch (action) {
			case "login":
				String password = data.getProperty("account." + login);
				return password != null && password.equals(params.get("password")) ? reply(1, "登录成功", null) : reply(0, "账号或密码错误", null);
			case "getAbout":
				return reply(1, "ok", "{\"content\":" + quote(data.getProperty("about")) + "}");
			case "getTraderCat":
				StringBuilder cats = new StringBuilder();
				for (String name : data.getProperty("cats").split(",")) {
					cats.append(cats.length() == 0 ? "[" : ",").append("{\"name\":").append(quote(name)).append("}");
				}
				return reply(1, "ok", cats.append("]").toString());
			case "setSettleInfo":
				if (missing(params, "login_name", "pay_type", "account", "account_name", "name")) {
					return reply(0, "参数不完整", null);
				}
				settles.put(login, params);
				return reply(1, "设置成功", null);
			case "addTrader":
				if (missing(params, "login_name", "trader_name", "phone", "commission", "appId", "appKey", "agent_id")) {
					return reply(0, "参数不完整", null);
				}
				if (traders.putIfAbsent(params.get("trader_name"), params) != null) {
					return reply(0, "商家名已存在", null);
				}
				return reply(1, "添加成功", null);
			default:
				return reply(0, "未知接口", null);
		}
	}

	private static void parse(String form, Map<String, String> params) throws IOException {
		for (String pair : form == null ? new String[0] : form.split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2) {
				params.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
			}
		}
	}

	private static boolean missing(Map<String, String> params, String... names) {
		for (String name : names) {
			if (params.get(name) == null || params.get(name).isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private static String md5(String text) throws IOException {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String reply(int code, String msg, String data) {
		return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
