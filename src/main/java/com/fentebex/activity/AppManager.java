package com.fentebex.activity;

import android.app.Activity;
import android.content.Intent;

public class AppManager {
	private static AppManager instance;

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void startActivity(Activity from, Class<?> cls, boolean finish) {
		from.startActivity(new Intent(from, cls));
		if (finish) {
			from.finish();
		}
	}
}
