/*
 * Shows the list of orders for one station. On creation it reads the intent extras "key",
 * "station_id" and "URL", then POSTs {"station_id": ...} as a UTF-8 JSON body to the URL passed
 * in. On success, the response's "Data" field is parsed into OrderBean objects and bound to the
 * ListView through an OrderAdapter, which is also given the same URL. A progress text is shown
 * when the request starts and is dismissed on either outcome; a failure only toasts the library's
 * error text.
 */
package com.cyrelin.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyrelin.adapter.OrderAdapter;
import com.cyrelin.bean.OrderBean;
import com.cyrelin.view.IndeterminateProgressBar;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.obmenia.push.R;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderItemActivity extends BaseActivity {
    private int curent_ID;
    private String URL, station_id;
    List<OrderBean> capactList;
    private ListView order_list;
    IndeterminateProgressBar progressBar;
    /**
     * Holds this activity so the anonymous callback can pass it to the adapter as its Context. It
     * is set in onCreate before getData, so it is non-null when the response arrives.
     */
    OrderItemActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.myorder_order);
        titleLayout.setVisibility(View.GONE);
        instance = this;
        // init must run before getData, because the success callback writes to order_list.
        init();
        getData();
    }

    @Override
    public void tipContent(String jsonObject) {

    }

    @Override
    public void onError(String jsonObject) {

    }

    @Override
    public void setProgress(IndeterminateProgressBar progressBar) {
        // This overload stops the bar it is given. It is separate from the setProgress(String)
        // call made in onStart.
        progressBar.stop();
    }


    private void init() {
        order_list = (ListView) findViewById(R.id.order_list);
    }

    public void getData(){
        // A missing "key" extra yields 0 and is only printed. Missing "station_id" or "URL" extras
        // come back as null and are passed on unchanged.
        curent_ID = getIntent().getIntExtra("key",0);

        station_id = getIntent().getStringExtra("station_id");
        System.out.println("curent_ID===" + curent_ID);
        URL = getIntent().getStringExtra("URL");

        System.out.println(station_id+"station_id====");
        requestCapacity(URL, station_id);
    }

    private void requestCapacity(final String Choose_Url, String station_id) {
        HttpUtils httpUtils = new HttpUtils();
        JSONObject jsonObject = new JSONObject();
        RequestParams params = new RequestParams();
        try {
            jsonObject.put("station_id", station_id);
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
        // Choose_Url is final so the callback can hand the same endpoint to OrderAdapter.
        httpUtils.send(HttpRequest.HttpMethod.POST, Choose_Url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                dismiss();
                showToast(s);
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismiss();
                String jsonString = responseInfo.result;
                try {
                    JSONObject jsonObjects = new JSONObject(jsonString);
                    // A missing "Data" key throws JSONException, which the catch below logs,
                    // leaving the list unbound. For an array value such as {"Data":[{...},{...}]},
                    // getString returns the array's JSON text, and parseArray then yields two
                    // OrderBean objects.
                    String Data = jsonObjects.getString("Data");
                    capactList = JSON.parseArray(Data, OrderBean.class);
                    OrderAdapter adapter = new OrderAdapter(instance, capactList, Choose_Url);
                    order_list.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onStart() {
                super.onStart();
                setProgress("正在请求请稍等哒...");
            }

        });
    }
}
