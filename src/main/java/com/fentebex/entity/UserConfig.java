package com.fentebex.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfig {
	private static UserConfig instance;
	public boolean isFirst = true;
	public boolean isLogin;
	public String SJlogin_name = "";
	//只在本进程内有效，不保存
	public boolean isLive;
	public boolean isloaded;

	public static synchronized UserConfig instance() {
		if (instance == null) {
			instance = new UserConfig();
		}
		return instance;
	}

	public void getUserConfig(Context context) {
		SharedPreferences sp = context.getSharedPreferences("userconfig", Context.MODE_PRIVATE);
		isFirst = sp.getBoolean("isFirst", true);
		isLogin = sp.getBoolean("isLogin", false);
		SJlogin_name = sp.getString("SJlogin_name", "");
	}

	public void saveUserConfig(Context context) {
		context.getSharedPreferences("userconfig", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirst", isFirst)
				.putBoolean("isLogin", isLogin)
				.putString("SJlogin_name", SJlogin_name)
				.apply();
	}
}
