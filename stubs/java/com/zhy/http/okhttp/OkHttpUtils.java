// Stand-in for com.zhy.http.okhttp, which no registry serves: only the members the app calls
// (post().url().addParams().build().execute(callback)), handing the form post on to okhttp3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
	private static final OkHttpClient client = new OkHttpClient();
	private final FormBody.Builder form = new FormBody.Builder();
	private String url;

	public static OkHttpUtils post() {
		return new OkHttpUtils();
	}

	public OkHttpUtils url(String url) {
		this.url = url;
		return this;
	}

	public OkHttpUtils addParams(String key, String value) {
		form.add(key, value);
		return this;
	}

	public OkHttpUtils build() {
		return this;
	}

	public void execute(final StringCallback callback) {
		client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				callback.onError(call, e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				callback.onResponse(response.body().string());
			}
		});
	}
}
