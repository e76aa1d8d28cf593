package com.fentebex.entity;

public class Configure {
	public static final String sign_key = "c7d9e4a1b62f4f08";
	public static final String agent_id = "1";

	/** 服务器地址，可由系统属性 fentebex.server 指定 */
	public static String server() {
		return System.getProperty("fentebex.server", "http://203.0.113.10/api/Agent/");
	}
}
