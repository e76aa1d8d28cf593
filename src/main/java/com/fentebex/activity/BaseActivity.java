package com.fentebex.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class BaseActivity extends Activity {
	protected boolean mAllowFullScreen = true;
	protected Handler mhandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initVariables();
		if (mAllowFullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		initViews(savedInstanceState);
		loadData();
	}

	public void initVariables() {
	}

	public abstract void initViews(Bundle savedInstanceState);

	public abstract void loadData();

	public View getView(int id) {
		return findViewById(id);
	}

	public void hideSoftInput(EditText editText, boolean hide) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hide) {
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		} else {
			imm.showSoftInput(editText, 0);
		}
	}
}
