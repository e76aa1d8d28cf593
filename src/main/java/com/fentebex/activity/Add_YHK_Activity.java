package com.fentebex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentebex.R;
import com.fentebex.entity.UserConfig;
import com.fentebex.net.AppActionImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for a merchant's bank-card settlement details: card number, account holder and opening
 * bank. It is submitted against the logged-in merchant's login name.
 */
public class Add_YHK_Activity extends BaseActivity implements View.OnClickListener {
    private Add_YHK_Activity instance;
    private ImageView img_back;
    private TextView shangjia_setting;
    private EditText edit_account, edit_account_name, edit_name;
    /**
     * Never changed in this class, so every submission is sent as a unionpay settlement.
     */
    private String pay_type = "unionpay";
    private UserConfig userconfig;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        userconfig = UserConfig.instance();
        setContentView(R.layout.add_yhk);
    }

    @Override
    public void loadData() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        edit_account = (EditText) findViewById(R.id.edit_account);
        edit_account_name = (EditText) findViewById(R.id.edit_account_name);
        edit_name = (EditText) findViewById(R.id.edit_name);
        shangjia_setting = (TextView) findViewById(R.id.shangjia_setting);
        shangjia_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.shangjia_setting:
                // All three fields are trimmed and required. They are checked in the order card
                // number, holder, bank, and only the first empty one is reported.
                String account = edit_account.getText().toString().trim();
                String account_name = edit_account_name.getText().toString().trim();
                String name = edit_name.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    Toast.makeText(instance, "请输入银行卡账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(account_name)) {
                    Toast.makeText(instance, "请输入户名", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(instance, "请输入开户行", Toast.LENGTH_SHORT).show();
                    return;
                }
                postSettle(account, account_name, name);
                break;
        }
    }

    private void postSettle(String account, String account_name, String name) {
        AppActionImpl app = new AppActionImpl(instance);
        // The activity stays open after submitting, whatever the result.
        app.setSettleInfo(userconfig.SJlogin_name, pay_type, account, account_name, name, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // The code is read but not acted on, so the server's msg is shown for success
                    // and failure alike. A response without code or msg throws here and shows
                    // nothing.
                    jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(instance, msg, Toast.LENGTH_LONG).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley error shows the same generic network-failure message.
                Toast.makeText(instance, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
