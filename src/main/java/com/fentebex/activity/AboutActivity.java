package com.fentebex.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentebex.R;
import com.fentebex.net.AppAction;
import com.fentebex.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static "about" page. The version comes from the package manager and the text comes from the
 * server.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
	private TextView back_btn,main_title,about_text,about_version;

	@Override
	public void initVariables() {
		super.initVariables();
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.about_us);
		back_btn = (TextView) getView(R.id.back_btn);
		main_title = (TextView) getView(R.id.main_title);
		about_text = (TextView) getView(R.id.about_text);
		about_version = (TextView) getView(R.id.about_version);
		back_btn.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		main_title.setText("关于我们");

		// If the version lookup fails, the label shows just "版本：V" with no number.
		String vString = "";
		try {
			vString = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		about_version.setText("版本：V"+ vString);
		getAboutInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			default:
				break;
		}
	}

	private void getAboutInfo() {
		AppAction app = new AppActionImpl(this);
		app.GetAboutInfo(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					int code = response.getInt("code");
					// Only code 1 fills the text. Other codes, malformed JSON and network errors
					// leave it unchanged without telling the user.
					if (code == 1) {
						JSONObject job = response.getJSONObject("data");
						String data = job.getString("content");
						about_text.setText(data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		});
	}
}
