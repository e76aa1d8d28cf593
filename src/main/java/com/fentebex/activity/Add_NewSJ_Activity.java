package com.fentebex.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.fentebex.R;
import com.fentebex.entity.Configure;
import com.fentebex.entity.UserConfig;
import com.fentebex.entity.msgBean;
import com.fentebex.net.AppActionImpl;
import com.fentebex.tools.MD5;
import com.fentebex.tools.PickerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for adding a merchant. Commission and category are chosen from a bottom picker dialog and
 * submitted to addTrader with a signed request.
 */
public class Add_NewSJ_Activity extends BaseActivity implements View.OnClickListener{

    private Add_NewSJ_Activity instance;
    private ImageView img_back;
    private TextView ok;
    private AppActionImpl app;
    private UserConfig userConfig;
    private Gson gson;
    private EditText edit_sj_name,edit_tb_appId,edit_tb_appKey,edit_tb_pid,edit_phone;
    private TextView tx_cancle,tx_ok,edit_per,sj_type;
    /**
     * Filled asynchronously by getSj_TypeList, so it stays empty until the server answers with
     * code 1.
     */
    private List<String> sj_typeList =new ArrayList<>();
    private ArrayList<String> gradeAlldata;
    private Dialog dialog;
    /**
     * Holds the last commission reported by the picker. It is empty until a selection is reported.
     */
    private String per_text = "";
    /**
     * Remembers which picker is open so tx_ok writes the choice to the right field.
     */
    private boolean isSj_type;
    /**
     * Null until the category picker reports a selection.
     */
    private String sj_type_text;

    @Override
    public void initViews(Bundle savedInstanceState) {
        instance = this;
        app = new AppActionImpl(instance);
        userConfig = UserConfig.instance();
        gson = new Gson();
        setContentView(R.layout.add_sj_lay);
    }

    @Override
    public void loadData() {

        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        edit_sj_name = (EditText) findViewById(R.id.edit_sj_name);
        //淘宝appId
        edit_tb_appId = (EditText) findViewById(R.id.edit_tb_appId);
        //淘宝AppKey
        edit_tb_appKey = (EditText) findViewById(R.id.edit_tb_appKey);
        //淘宝pid
        edit_tb_pid = (EditText) findViewById(R.id.edit_tb_pid);
        //联系方式
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        //商家佣金比例
        edit_per = (TextView) findViewById(R.id.edit_per);
        //商家分类
        sj_type = (TextView) findViewById(R.id.sj_type);
        sj_type.setOnClickListener(this);
        edit_per.setOnClickListener(this);
        // The request is made once per loadData. Every successful response appends to sj_typeList
        // without clearing it.
        getSj_TypeList();
    }

    //查询所有的商家分类
    private void getSj_TypeList() {
        app.GetSj_TypeList(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    int code = jsonObject.getInt("code");
                    if(code==1){
                        JSONArray arr = jsonObject.getJSONArray("data");
                        if(arr.length()>0){
                            for (int i = 0; i <arr.length() ; i++) {
                                JSONObject jsObject = arr.getJSONObject(i);
                                sj_typeList.add(jsObject.getString("name"));
                            }
                        }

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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tx_cancle:
                //取消
                if(dialog!=null){
                    dialog.dismiss();
                }
                break;
            case R.id.tx_ok:
                if(dialog!=null){
                    dialog.dismiss();
                }
                // tx_ok copies whatever value the picker last reported. If none was reported, the
                // field gets an empty or null text.
                if(isSj_type){
                    sj_type.setText(sj_type_text);
                }else{
                    edit_per.setText(per_text);
                }
                break;
            case R.id.edit_per:
                // Hides the keyboard before the bottom dialog opens.
                hideSoftInput(edit_phone, true);
                isSj_type = false;
                // gradeAlldata is never filled here, so showMyDialog builds its own 0%–100% list.
                showMyDialog(gradeAlldata,isSj_type);
                break;
            case R.id.sj_type:
                hideSoftInput(edit_phone, true);
                // With no categories loaded the picker is refused, and the category check in the
                // ok branch is skipped.
                if(sj_typeList.size()>0){
                    isSj_type = true;
                    showMyDialog(sj_typeList,isSj_type);
                }else{
                    Toast.makeText(instance, "暂无商家分类", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ok:
                String name = edit_sj_name.getText().toString().trim();
                String appid = edit_tb_appId.getText().toString().trim();
                String appkey = edit_tb_appKey.getText().toString().trim();
                String phone = edit_phone.getText().toString().trim();
                String per = edit_per.getText().toString().trim();
                String sj_typeStr = sj_type.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    Toast.makeText(instance, "请设置商家名", Toast.LENGTH_SHORT).show();
                    return;
                }
//                淘宝appId
                if(TextUtils.isEmpty(appid)){
                    Toast.makeText(instance, "请设置商家AppId", Toast.LENGTH_SHORT).show();
                    return;
                }
//                淘宝AppKey
                if(TextUtils.isEmpty(appkey)){
                    Toast.makeText(instance, "请设置商家AppKey", Toast.LENGTH_SHORT).show();
                    return;
                }
//                联系方式
                if(TextUtils.isEmpty(phone)){
                    Toast.makeText(instance, "请设置商家的联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }
//                商家佣金比例
                if(TextUtils.isEmpty(per)){
                    Toast.makeText(instance, "请设置商家的佣金比例", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The category is required only when the list has loaded. Otherwise an empty
                // cat_name is sent.
                if(sj_typeList.size()>0){
                    if(TextUtils.isEmpty(sj_typeStr)){
                        Toast.makeText(instance, "请设置商家类型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                newSJData(name, appid, appkey, "",phone,per,sj_typeStr);
                break;
        }
    }


    /**
     *  提交新增商家的信息
     *
     * @param name	商家名称
     * @param appid		appid
     * @param appkey	appkey
     * @param phone	联系电话
     */
    private void newSJData(String name, String appid, String appkey, String pid,String phone,String per,String sj_typeStr) {

        // 签名
        String md5 = MD5.toMD5("addTrader" + userConfig.SJlogin_name + Configure.sign_key);

        // The sign is the MD5 of "addTrader", the login name and Configure.sign_key, concatenated
        // in that order. Changing the method name, login name or order changes the signature.
        OkHttpUtils
                .post()
                .url(Configure.server() + "addTrader")
                .addParams("phone", phone)
                .addParams("login_name", userConfig.SJlogin_name)
                .addParams("trader_name", name)
                .addParams("commission", per)
                .addParams("appId", appid)
                .addParams("appKey", appkey)
                .addParams("cat_name", sj_typeStr)
                .addParams("agent_id", Configure.agent_id).addParams("sign", md5).build()
                .execute(new StringCallback() {

                    // Network failures give the user no feedback.
                    @Override
                    public void onError(Call call, Exception e) {
                        e.toString();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Unparseable responses fall into the empty catch at the end, so the user
                        // sees nothing.
                        try {
                            msgBean bean = gson.fromJson(response, msgBean.class);
                            final int code = bean.getCode();
                            final String msg = bean.getMsg();

                            // Toast and finish are posted to the UI thread whichever thread
                            // delivers the callback.
                            instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (code == 1) {
                                        // Result code 2 tells the caller a merchant was added. The
                                        // screen closes 600 ms later, and the server message is
                                        // toasted for every code.
                                        setResult(2);
                                        mhandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                instance.finish();
                                            }
                                        }, 600);
                                    }
                                    Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();

                                }
                            });
                        } catch (Exception e) {
                        }

                    }

                });
    }


    /**
     * 显示自定义的dialog
     * @param list
     */

    private void showMyDialog(List<String> list , final boolean state) {
        // A new dialog is built on each open. The dialog field keeps only the latest one, which
        // the tx_ok and tx_cancle clicks dismiss.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(instance).inflate(R.layout.act_dialog_sel_num, null);
        dialog = new AlertDialog.Builder(instance).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true); //设置点击屏幕    Dialog消失
        Window window = dialog.getWindow();
        // The content is set after show() because AlertDialog installs its own layout while being
        // shown, which would replace an earlier one.
        window.setContentView(layout);
        tx_cancle = (TextView)layout.findViewById(R.id.tx_cancle);
        tx_ok = (TextView)layout.findViewById(R.id.tx_ok);
        // Both buttons route back to this activity's onClick, which tells them apart by id.
        tx_cancle.setOnClickListener(this);
        tx_ok.setOnClickListener(this);
        final PickerView pickerView = (PickerView)layout.findViewById(R.id.picker);
        // The commission list is generated only when none is supplied: "0%" to "100%", which is
        // 101 entries.
        if (state ==false &&(list ==null || list.size()==0)){
            list = new ArrayList<String>();
            for (int i = 0; i <= 100; i++){
                list.add(i+"%");
            }
        }
        pickerView.setData(list);
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if(state){
                    sj_type_text =text;
                }else{
                    per_text = text;
                }
            }
        });
        // Preselects the second entry when there is more than one, which is "1%" in the generated
        // commission list.
        if (list.size() > 1){
            pickerView.setSelected(1);
        }else {
            pickerView.setSelected(0);
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y lifts the dialog 40 px above the bottom edge.
        lp.y = 40;
        dialogWindow.setAttributes(lp);        //将属性设置给窗体
        dialogWindow.setWindowAnimations(R.style.DataSheetAnimation);
    }
}
