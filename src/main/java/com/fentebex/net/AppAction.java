package com.fentebex.net;

import com.android.volley.Response;

import org.json.JSONObject;

public interface AppAction {
	void login(String login_name, String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

	void GetAboutInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

	void GetSj_TypeList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

	void setSettleInfo(String login_name, String pay_type, String account, String account_name, String name,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
