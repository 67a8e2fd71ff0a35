/*
 * Login screen. onCreate configures update checks and analytics, then goes straight to
 * MyOrderActivity when the cached "is_auto" flag is false, which only a previous successful login
 * sets. Otherwise, a non-empty name and password are POSTed as JSON to InterfaceUrl.userLogin. On
 * the success Message, "Data" is parsed into UserLogin. The department id becomes the push alias,
 * several fields plus the Gson-serialized UserLogin are cached, the handler gets Constant.Success
 * with the real name, and the screen jumps to the order list. Pressing back exits the process.
 */
package com.cyrelin.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.cyrelin.application.MerchantApp;
import com.cyrelin.bean.UserLogin;
import com.cyrelin.interfaceurl.url.InterfaceUrl;
import com.cyrelin.util.CacheHelper;
import com.cyrelin.util.Constant;
import com.cyrelin.view.IndeterminateProgressBar;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.obmenia.push.R;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText user_name_edit, user_pass_edit;
    private TextView user_login_button;
    UserLoginActivity instance;
    /**
     * Used only to serialize the UserLogin into the "UserLoginInfo" cache entry, whose presence
     * PushTipActivity checks.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Allows update checks on any network and lets the update prompt pop up automatically;
        // update and forceUpdate are both called afterward.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.update(this);
        UmengUpdateAgent.forceUpdate(this);
        MobclickAgent.updateOnlineConfig(this);
        instance = this;
        init();
        // Runs after init. If it jumps, JumpActivity finishes this screen before the user sees the
        // form.
        setAutoLogin();
    }

    private void init() {
        user_name_edit = (EditText) findViewById(R.id.user_name_edit);
        user_pass_edit = (EditText) findViewById(R.id.user_pass_edit);
        user_login_button = (TextView) findViewById(R.id.user_login_button);
        user_login_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_login_button:
                // Both fields must have at least one character. Whitespace counts as content, so "
                // " passes this check.
                if (!TextUtils.isEmpty(user_name_edit.getText().toString()) && !TextUtils.isEmpty(user_pass_edit.getText().toString())) {
                    String user_name = user_name_edit.getText().toString();
                    String user_pass = user_pass_edit.getText().toString();
                    requsetUserLogin(user_name, user_pass);
                } else {
                    Toast.makeText(instance, "用户名或密码为空", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void setAutoLogin() {
        // The default true means a fresh install shows the form. The flag becomes false only after
        // a successful login writes it below.
        boolean is_Auto = (Boolean) CacheHelper.get(MerchantApp.getInstance(), "is_auto", true);
        if (is_Auto == false) {
            //登录
            CacheHelper.getAlias(MerchantApp.getInstance(), "user_name");
            CacheHelper.getAlias(MerchantApp.getInstance(), "user_pass");
            JumpActivity(MyOrderActivity.class);
        }
    }

    private void requsetUserLogin(String username, String userpass) {
        HttpUtils httpUtils = new HttpUtils();
        JSONObject jsonObject = new JSONObject();
        RequestParams params = new RequestParams();
        try {
            jsonObject.put("user_name", username);
            jsonObject.put("password", userpass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 设置 请求 参数 为json
        params.addHeader("Content-Type", "application/json");
        try {
            params.setBodyEntity(new StringEntity(jsonObject.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, InterfaceUrl.userLogin, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                dismiss();
                showToast(s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismiss();
                String jsonString = responseInfo.result;
                // The message is preset to the "wrong user name or password" text with FAILURE, so
                // the login-failed and parse-error paths send it unchanged.
                Message message = new Message();
                message.obj = "用户名或密码错误";
                message.what = Constant.FAILURE;
                try {
                    JSONObject jsonObjects = new JSONObject(jsonString);
                    String Data = jsonObjects.getString("Data");
                    String msg = jsonObjects.getString("Message");
                    // The value is ignored, but a missing or non-boolean IsError throws and takes
                    // the catch path.
                    jsonObjects.getBoolean("IsError");
                    // A Message matching neither known text sends nothing, leaving the user on the
                    // form with the progress already dismissed.
                    if (msg.equals("登录成功")) {
                        UserLogin userLogin = JSON.parseObject(Data, UserLogin.class);
                        //存入缓存中
                        String user_name = userLogin.getUser_name();
                        String user_password = userLogin.getUser_password();
                        String station_id = userLogin.getDepart_id();
                        String User_id = userLogin.getUser_id();
                        String Real_name = userLogin.getReal_name();
                        // Registers the department id as this device's push alias, with no result
                        // callback.
                        JPushInterface.setAlias(getApplicationContext(), station_id, null);
                        CacheHelper.setAlias(MerchantApp.getInstance(), "user_name", user_name);
                        CacheHelper.setAlias(MerchantApp.getInstance(), "user_pass", user_password);
                        CacheHelper.setAlias(MerchantApp.getInstance(), "station_id", station_id);
                        CacheHelper.setAlias(MerchantApp.getInstance(), "User_id", User_id);
                        // Writing false here makes setAutoLogin skip the form on the next launch.
                        CacheHelper.put(MerchantApp.getInstance(), "is_auto", false);
                        String userInfo = gson.toJson(userLogin);
                        message.obj = Real_name;
                        System.out.println(Real_name + "Real_name=========");
                        message.what = Constant.Success;
                        handler.sendMessage(message);
                        //存入缓存
                        CacheHelper.setAlias(MerchantApp.getInstance(), "UserLoginInfo", userInfo);
                        JumpActivity(MyOrderActivity.class);
                    } else if (msg.equals("登录失败")) {
                        handler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    handler.sendMessage(message);
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                setProgress("正在登陆，请稍后...");
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }
        });
    }

    @Override
    public void JumpActivity(Class<?> className) {
        Intent intent = new Intent();
        intent.setClass(instance, className);
        startActivity(intent);
        finish();
    }


    @Override
    public void tipContent(String jsonObject) {
        // Ignores its argument and always shows a fixed "welcome back" toast.
        Toast.makeText(instance, "欢迎回来 ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String jsonObject) {
        Toast.makeText(instance, jsonObject, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProgress(IndeterminateProgressBar progressBar) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push and analytics resume hooks, paired with the matching pause calls in onPause.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first, non-repeated back press is handled. It ends the whole process with
        // System.exit(0) instead of just finishing this activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
