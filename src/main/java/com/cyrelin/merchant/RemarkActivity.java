/*
 * Adds a text remark to one order. The order id comes from the "order_id" intent extra. Tapping
 * submit with non-empty text POSTs {"order_id", "comments"} as JSON to
 * InterfaceUrl.user_order_remark. Only a response with IsError false and a Message of the exact
 * success text posts a Constant.Success message, returns the remark to the caller with RESULT_OK
 * and finishes. Any other parsed response posts Constant.FAILURE carrying the server's message.
 * tipContent and onError toast the string they receive, and tipContent also clears the input.
 */
package com.cyrelin.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyrelin.interfaceurl.url.InterfaceUrl;
import com.cyrelin.util.Constant;
import com.cyrelin.view.IndeterminateProgressBar;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.obmenia.push.R;
import org.json.JSONException;
import org.json.JSONObject;

public class RemarkActivity extends BaseActivity implements View.OnClickListener {
    private EditText edit_remark;
    private TextView submit_remark;
    /**
     * Set once from the intent in getIntentData and sent unchanged with every submit.
     */
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.remark);
        titleTxt.setText("添加备注");
        rightBtn.setVisibility(View.GONE);
        init();
        getIntentData();
    }

    private void getIntentData() {
        order_id = getIntent().getStringExtra("order_id");
    }

    private void init() {
        edit_remark = (EditText) findViewById(R.id.edit_remark);
        submit_remark = (TextView) findViewById(R.id.submit_remark);
        submit_remark.setOnClickListener(this);
    }

    @Override
    public void tipContent(String jsonObject) {
        Toast.makeText(instance, jsonObject, Toast.LENGTH_SHORT).show();
        // Clearing the field after the toast means a second tap does nothing until new text is
        // typed.
        edit_remark.setText("");
    }

    @Override
    public void onError(String jsonObject) {
        Toast.makeText(instance, jsonObject, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProgress(IndeterminateProgressBar progressBar) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_remark:
                // isEmpty only rejects zero-length text, so a remark made only of spaces is still
                // submitted.
                if (!TextUtils.isEmpty(edit_remark.getText().toString())) {
                    submitData(order_id, edit_remark.getText().toString());
                }
                break;
        }
    }

    private void submitData(String order_id, String comment) {
        HttpUtils httpUtils = new HttpUtils();
        JSONObject jsonObject = new JSONObject();
        RequestParams params = new RequestParams();
        try {
            jsonObject.put("order_id", order_id);
            jsonObject.put("comments", comment);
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
        httpUtils.send(HttpRequest.HttpMethod.POST, InterfaceUrl.user_order_remark, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A network failure only hides the progress text; this callback sends no message
                // and shows no toast.
                dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                dismiss();
                Message message = new Message();
                String jsonString = responseInfo.result;
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    boolean isError = jsonObject.getBoolean("IsError");
                    String msg = jsonObject.getString("Message");
                    // Both conditions are required. For example, IsError false with any other
                    // Message falls to the else branch and sends FAILURE with that text.
                    if (msg.equals("添加备注成功") && !isError) {
                        message.obj = msg;
                        message.what = Constant.Success;
                        handler.sendMessage(message);
                        //把备注回传给调用方
                        final Intent backIntent = new Intent();
                        final Bundle backData = new Bundle();
                        // The remark is read from the EditText again at response time, not taken
                        // from the comment argument that was sent.
                        backData.putString("remark", edit_remark.getText().toString());
                        backIntent.putExtras(backData);
                        // The result must be set before finish so the caller receives RESULT_OK
                        // together with the "remark" extra.
                        setResult(RESULT_OK, backIntent);
                        finish();
                    } else {
                        message.obj = msg;
                        message.what = Constant.FAILURE;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    // On a parse error the message goes out with neither obj nor what assigned, so
                    // what keeps Message's default of 0.
                    handler.sendMessage(message);
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {
                super.onStart();
                // The progress text shown here is dismissed in both onFailure and onSuccess.
                setProgress("正在提交请稍等哒...");
            }

        });
    }
}
