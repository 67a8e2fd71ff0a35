/*
 * Shows one order's details and lets the user advance its status. onCreate reads Order_id and a
 * flag from the intent, styles the action button for that flag, and posts the order id to the
 * detail endpoint; the reply's Data field is mapped to OrderDetail and bound into the text views
 * plus one inflated row per goods item. Tapping the action button posts the flag as the new order
 * status, and on a success reply it records the next tab in MyOrderActivity's statics and opens
 * that screen. Tapping the remark text opens RemarkActivity with the order id, and a returned
 * remark replaces the note text.
 */
package com.cyrelin.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyrelin.application.MerchantApp;
import com.cyrelin.bean.OrderDetail;
import com.cyrelin.bean.OrderDetailList;
import com.cyrelin.bean.StatusDecide;
import com.cyrelin.interfaceurl.url.CallPosition;
import com.cyrelin.interfaceurl.url.InterfaceUrl;
import com.cyrelin.util.ActivityManager;
import com.cyrelin.util.CacheHelper;
import com.cyrelin.util.Constant;
import com.cyrelin.view.IndeterminateProgressBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;
import org.obmenia.push.R;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "OrderDetailActivity";
	private TextView detail_order_order;
	private TextView detail_order_contact;
	private TextView detail_order_call;
	private TextView detail_order_time;
	private TextView detail_order_address;
	private TextView detail_order_allmoney;
	private TextView detail_order_state;
	private TextView detail_order_note;
	private LinearLayout detail_order_layout;
	private TextView remark_tv;
	private TextView detail_order_finish;
	private TextView detail_shop_name;
	private TextView detail_shop_num;
	View shop_list;
	/**
	 * Status code from the intent, 0 when absent; it chooses the button image and is sent as
	 * order_status.
	 */
	int flag;
	private String Order_id;

	/**
	 * Assigned only in operation's success path, and setPosition depends on it.
	 */
	CallPosition callPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentView(R.layout.orderdetail);
		ActivityManager mam = ActivityManager.getInstance();
		mam.pushOneActivity(this);
		rightBtn.setVisibility(View.GONE);
		titleTxt.setText("订单详情");
		init();
		// init must find the views before getDataIntent styles the button and starts the request.
		getDataIntent();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drops this screen's name from MerchantApp when the activity is destroyed.
		MerchantApp.getInstance().removeActivityName("OrderDetailActivity");

	}

	/**
	 * 获取赋值
	 */
	private void getDataIntent() {
		Order_id = getIntent().getStringExtra("Order_id");
		flag = getIntent().getIntExtra("flag", 0);
		buttonOperation(flag);
		requestData(Order_id);

	}

	/**
	 * Flags 7, 9 and 10 pick the pick-up, wash and send images, and 8 hides the button; any other
	 * flag, including the default 0, keeps the look set by the layout.
	 */
	private void buttonOperation(int flag) {
		if (flag == 7) {
			detail_order_finish.setBackgroundResource(R.drawable.pick_finish);
		} else if (flag == 9) {
			detail_order_finish.setBackgroundResource(R.drawable.wash_finish);
		} else if (flag == 10) {
			detail_order_finish.setBackgroundResource(R.drawable.send_finish);
		} else if (flag == 8) {
			detail_order_finish.setVisibility(View.GONE);

		}

	}

	/**
	 * Runs after a successful submit: the same flags pick the submitted images, and for every flag
	 * the button is disabled so it takes no further clicks.
	 */
	private void buttonOperationDown(int flag) {
		if (flag == 7) {
			detail_order_finish
					.setBackgroundResource(R.drawable.submit_pick_up);
		} else if (flag == 9) {
			detail_order_finish
					.setBackgroundResource(R.drawable.submit_wash_finish);
		} else if (flag == 10) {
			detail_order_finish
					.setBackgroundResource(R.drawable.submit_send_finish);
		}

		detail_order_finish.setEnabled(false);

	}

	/**
	 * 初始化控件
	 */
	private void init() {
		detail_order_order = (TextView) findViewById(R.id.detail_order_order);
		detail_order_contact = (TextView) findViewById(R.id.detail_order_contact);
		detail_order_call = (TextView) findViewById(R.id.detail_order_call);

		detail_order_time = (TextView) findViewById(R.id.detail_order_time);

		detail_order_address = (TextView) findViewById(R.id.detail_order_address);
		detail_order_allmoney = (TextView) findViewById(R.id.detail_order_allmoney);
		detail_order_layout = (LinearLayout) findViewById(R.id.detail_order_layout);

		detail_order_state = (TextView) findViewById(R.id.detail_order_state);
		detail_order_note = (TextView) findViewById(R.id.detail_order_note);
		detail_order_finish = (TextView) findViewById(R.id.detail_order_finish);
		detail_order_finish.setOnClickListener(this);
		remark_tv = (TextView) findViewById(R.id.remark_tv);
		remark_tv.setOnClickListener(this);

	}

	@Override
	public void tipContent(String jsonObject) {

		Toast.makeText(instance, "操作成功", Toast.LENGTH_SHORT).show();

		// jsonObject holds the submitted flag as decimal text, for example "9", which selects
		// submit_wash_finish; text that is not an integer makes Integer.valueOf throw.
		buttonOperationDown(Integer.valueOf(jsonObject));

	}

	@Override
	public void onError(String jsonObject) {
		Toast.makeText(instance, jsonObject, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setProgress(IndeterminateProgressBar progressBar) {

	}

	/**
	 * 获取数据
	 */
	private void requestData(String orderId) {
		HttpUtils httpUtils = new HttpUtils();
		JSONObject jsonObject = new JSONObject();
		RequestParams params = new RequestParams();

		try {
			// The body is a single order_id field; for a null id, Android's JSONObject.put removes
			// the key.
			jsonObject.put("order_id", orderId);

		} catch (JSONException e1) {

			e1.printStackTrace();
		}
		params.addHeader("Content-Type", "application/json");
		try {
			// The entity uses StringEntity's default charset, whereas operation names utf-8.
			params.setBodyEntity(new StringEntity(jsonObject.toString()));
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		httpUtils.send(HttpRequest.HttpMethod.POST,
				InterfaceUrl.user_order_detail, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String msg) {
						// A failed request only hides the progress, and the fields keep their
						// layout text.
						dismiss();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismiss();
						String jsonString = responseInfo.result;

						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(jsonString);

							// The order sits under Data and is mapped with fastjson; a missing
							// Data key throws JSONException, which is printed and leaves the view
							// unfilled.
							String Data = jsonObject.getString("Data");
							OrderDetail detail = JSON.parseObject(Data,
									OrderDetail.class);
							// boundData does nothing when detail is null.
							boundData(detail);
							String real_name = detail == null ? null : detail.getSend_real_name();
							System.out.println("real_name" + real_name);

						} catch (JSONException e) {

							e.printStackTrace();
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						setProgress("正在刷新请稍等哒...");
					}
				});

	}

	private void boundData(OrderDetail detail) {
		if (detail != null) {
			String Order_sn = detail.getOrder_sn();
			String contact = detail.getConsignee();
			String tel = detail.getTel();
			String confirmtime = detail.getConfirmtime();

			String Appointment_time = detail.getAppointment_time();
			String best_Time = detail.getBest_time();
			String Address = detail.getAddress();
			int status = detail.getOrder_status();
			String invoice_no = detail.getInvoice_no();

			String comment = detail.getComments();

			String Goods_amount = detail.getGoods_amount();
			detail_order_order.setText(Order_sn);
			detail_order_contact.setText(contact);
			detail_order_call.setText(tel);

			String[] cTime = Appointment_time.split("[T]");

			detail_order_time.setText(best_Time + "");

			detail_order_address.setText(Address);
			String statuName = StatusDecide.getStateString(status);
			detail_order_state.setText(statuName);
			detail_order_note.setText(comment);
			// The amount is shown with a 元 suffix, so 35.00 becomes 35.00元.
			detail_order_allmoney.setText(Goods_amount + "元");
			ArrayList<OrderDetailList> good = detail.getGoods();
			// Each goods item inflates one shop_item row showing its name and its count followed
			// by 件; rows are appended to detail_order_layout and never cleared.
			for (int i = 0; i < good.size(); i++) {
				shop_list = LayoutInflater.from(instance).inflate(
						R.layout.shop_item, null);
				detail_shop_name = (TextView) shop_list
						.findViewById(R.id.detail_shop_name);
				detail_shop_num = (TextView) shop_list
						.findViewById(R.id.detail_shop_num);
				detail_shop_name.setText(good.get(i).getGoods_name());
				detail_shop_num.setText(good.get(i).getGoods_number() + "件");

				detail_order_layout.addView(shop_list);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remark_tv:
			Bundle bundle = new Bundle();
			bundle.putString("order_id", Order_id);
			// Passes the order id to RemarkActivity in a bundle under order_id.
			JumpActivity(RemarkActivity.class, bundle, true);

			break;
		case R.id.detail_order_finish:
			operation(Order_id, flag, "");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Constant.REQUEST_CODE: {
			// Only RESULT_OK reads the "remark" extra into the note.
			if (resultCode == RESULT_CANCELED)
				setTitle("Cancel****");
			else if (resultCode == RESULT_OK) {
				// A RESULT_OK reply must carry an intent whose extras include remark, because data
				// is read directly.
				String comment = data.getExtras().getString("remark");
				System.out.println("Name" + comment);
				detail_order_note.setText(comment);
			}
			break;
		}
		}

	}

	private void operation(String orderId, final int stationState, String user_id) {
		HttpUtils httpUtils = new HttpUtils();
		JSONObject jsonObject = new JSONObject();
		RequestParams params = new RequestParams();
		// The user id sent with the status comes from the cache under User_id.
		String User_id = CacheHelper.getAlias(MerchantApp.getInstance(),
				"User_id");

		try {
			jsonObject.put("order_id", orderId);

			jsonObject.put("user_id", User_id);
			jsonObject.put("order_status", stationState);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		params.addHeader("Content-Type", "application/json");
		try {
			// Sent as UTF-8 JSON with the application/json Content-Type.
			params.setBodyEntity(new StringEntity(jsonObject.toString(), "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		httpUtils.send(HttpRequest.HttpMethod.POST,
				InterfaceUrl.user_order_finish, params,
				new RequestCallBack<String>() {
					@Override
					public void onFailure(HttpException exception, String msg) {
						dismiss();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismiss();
						Message message = new Message();

						String jsonString = responseInfo.result;

						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(jsonString);

							// getBoolean and getString throw JSONException when IsError or Message
							// is missing, and that leads to the catch below.
							boolean IsError = jsonObject.getBoolean("IsError");

							String Message = jsonObject.getString("Message");
							// Navigation happens only when Message equals "操作成功" and IsError is
							// false.
							if (Message.equals("操作成功")
									&& !IsError) {
								// A MyOrderActivity built with new is never started; it is used
								// only to reach setCurrentPosition, which writes static fields.
								callPosition = new MyOrderActivity();
								// Maps the finished step to the next tab: flag 7 gives tab 1, 9
								// gives tab 2 and 10 gives tab 3. Other flags leave the stored tab
								// unchanged.
								if (stationState == 7) {
									setPosition(1);
								} else if (stationState == 9) {
									setPosition(2);
								} else if (stationState == 10) {
									setPosition(3);
								}
								// Opens MyOrderActivity, which reads the stored tab while building
								// its views, then posts Constant.Success with the flag text to
								// handler.
								JumpActivity(MyOrderActivity.class);
								message.what = Constant.Success;
								message.obj = String.valueOf(stationState);
								handler.sendMessage(message);
								
							}
						} catch (JSONException e) {
							// On a parse error the message is sent with its default what of 0 and
							// no obj.
							handler.sendMessage(message);
							e.printStackTrace();
						}
					}

					@Override
					public void onStart() {
						super.onStart();
						setProgress("正在提交请稍等哒...");
					}
				});

	}

	public void setPosition(int position) {

		// Requires callPosition to have been set by an earlier successful operation.
		callPosition.setCurrentPosition(position);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes this screen, requests garbage collection and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			finish();
			System.gc();
			return true;

		}
		return super.onKeyDown(keyCode, event);

	}

}
