package com.fentebex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentebex.R;
import com.fentebex.entity.UserConfig;
import com.fentebex.net.AppAction;
import com.fentebex.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private LoginActivity instance;
	private EditText edit_login_name, edit_password;
	private UserConfig userconfig;

	@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		userconfig = UserConfig.instance();
		setContentView(R.layout.login);
	}

	@Override
	public void loadData() {
		edit_login_name = (EditText) getView(R.id.edit_login_name);
		edit_password = (EditText) getView(R.id.edit_password);
		getView(R.id.login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String login_name = edit_login_name.getText().toString().trim();
		String password = edit_password.getText().toString().trim();
		if (TextUtils.isEmpty(login_name)) {
			Toast.makeText(instance, "请输入登录名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(instance, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		AppAction app = new AppActionImpl(instance);
		app.login(login_name, password, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				try {
					if (jsonObject.getInt("code") == 1) {
						userconfig.SJlogin_name = login_name;
						userconfig.isLogin = true;
						userconfig.saveUserConfig(instance);
						AppManager.getAppManager().startActivity(instance, MainActivity.class, true);
					} else {
						Toast.makeText(instance, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Toast.makeText(instance, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
