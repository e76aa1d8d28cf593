package com.fentebex.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fentebex.App;
import com.fentebex.entity.Configure;
import com.fentebex.tools.MD5;

import org.json.JSONObject;

public class AppActionImpl implements AppAction {
	private Context context;

	public AppActionImpl(Context context) {
		this.context = context;
	}

	@Override
	public void login(String login_name, String password, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		request("login", listener, errorListener, "login_name", login_name, "password", password);
	}

	@Override
	public void GetAboutInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		request("getAbout", listener, errorListener);
	}

	@Override
	public void GetSj_TypeList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		request("getTraderCat", listener, errorListener);
	}

	@Override
	public void setSettleInfo(String login_name, String pay_type, String account, String account_name, String name,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		request("setSettleInfo", listener, errorListener, "login_name", login_name, "pay_type", pay_type,
				"account", account, "account_name", account_name, "name", name);
	}

	/** params 为键值对；带 login_name 的接口附上签名 */
	private void request(String action, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String... params) {
		Uri.Builder builder = Uri.parse(Configure.server() + action).buildUpon();
		for (int i = 0; i < params.length; i += 2) {
			builder.appendQueryParameter(params[i], params[i + 1]);
		}
		if (params.length > 0 && "login_name".equals(params[0])) {
			builder.appendQueryParameter("sign", MD5.toMD5(action + params[1] + Configure.sign_key));
		}
		Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, builder.toString(), (JSONObject) null, listener, errorListener);
		request.setTag(context);
		App.getRequestQueue().add(request);
	}
}
