/*
 * Shows a horizontal strip of month entries taken from DataManager and lists the orders returned
 * for the selected month. The list comes from a POST of station_id, year and month as JSON to
 * InterfaceUrl.user_finish. onCreate fixes the order of steps: read the asset, take station_id
 * from the intent, derive the checked index pos from today's month, find the views, build the
 * strip, then request the current month. Tapping a month moves the checked flag to it, rebuilds
 * the strip and requests that month. A posted runnable scrolls the strip toward the current month.
 */
package com.cyrelin.merchant;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cyrelin.adapter.HorizontalScrollAdapter;
import com.cyrelin.adapter.OrderAdapter;
import com.cyrelin.bean.CalendarItem;
import com.cyrelin.bean.DataManager;
import com.cyrelin.bean.OrderBean;
import com.cyrelin.bean.SCateageName;
import com.cyrelin.interfaceurl.url.InterfaceUrl;
import com.cyrelin.interfaceurl.url.ReadTime;
import com.cyrelin.interfaceurl.url.TimeRequestImpl;
import com.cyrelin.view.IndeterminateProgressBar;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.obmenia.push.R;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "UseSparseArrays", "SimpleDateFormat" })
public class ChooseTimeActivity extends BaseActivity {

	private ArrayList<SCateageName> lanmuDataList = new ArrayList<SCateageName>();
	private HorizontalScrollAdapter horizontalScrollAdapter;
	private String currentDate = "";
	private int day_c;
	private int month_c;
	private int year_c;
	// 传递过来的车站id
	private String station_id;
	// month_positon is the 1-based current month; pos is the 0-based index of the checked entry in
	// mData, starting at month_c - 1.
	private Integer month_positon;
	ArrayList<CalendarItem> TimeList;
	private ArrayList<CalendarItem> mData;
	private TextView choose_time;
	private ImageView default_time_img;
	private int pos;
	private String year_month;
	String year;
	String month;
	// Holds the last inflated strip item; scrollRunnable uses its measured width as the width of
	// every item.
	View v;
	private LinearLayout lin;
	// Used only to repost scrollRunnable; onDestroy clears it.
	private final Handler mHandler = new Handler();
	private TextView myempty;
	private HorizontalScrollView scroll;
	protected List<OrderBean> capactList;
	private ListView order_list;
	LinearLayout linear_layout;

	@SuppressLint({ "SimpleDateFormat" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentView(R.layout.clude_layout_time);
		init();
		titleLayout.setVisibility(View.GONE);
		// Failures while reading the asset are printed and ignored, so initData still runs on
		// whatever DataManager returns.
		try {
			readLocalTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		getIntendata();
		// initTime must come before initData because it sets pos, and initView must too because
		// setView needs lin.
		initTime();
		initView();
		initData();
		// The first request sends month without zero padding (e.g. "3"), while taps send the two
		// characters cut from the entry text.
		setMonthList(year, month, station_id);
	}

	

	// 确定当前时间
	@SuppressLint("SimpleDateFormat")
	private void initTime() {
		Date date = new Date();
		// The "yyyy-M-d" pattern gives no padding, so a date in March splits into parts like "3"
		// for the month, which parse as plain integers.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
		currentDate = sdf.format(date);

		year_c = Integer.parseInt(currentDate.split("-")[0]);
		month_c = Integer.parseInt(currentDate.split("-")[1]);
		day_c = Integer.parseInt(currentDate.split("-")[2]);

		month_positon = month_c;
		pos=month_positon-1;
		year = String.valueOf(year_c);
		month = String.valueOf(month_c);
	}

	private void init() {
		order_list = (ListView) findViewById(R.id.order_list);

	}

	private void getIntendata() {
		station_id = getIntent().getStringExtra("station_id");
	}

	// 读取时间表
	private void readLocalTime() throws Exception {
		try {
			ReadTime rt = new TimeRequestImpl();
			rt.readLocalCategory(getAssets().open(InterfaceUrl.Time_JSON_URL));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void initData() {
		mData = new ArrayList<CalendarItem>();
		TimeList = DataManager.getInstance().getTimeList();
		// The list must hold at least month_c entries or get(pos) throws. mData.addAll copies
		// references, so checked flags set through mData also change these shared objects.
		TimeList.get(pos).setChecked(true);
		mData.addAll(TimeList);
		// lanmuDataList is empty here; the adapter is only refreshed from tipContent and onError
		// and is never attached to a view in this class.
		horizontalScrollAdapter = new HorizontalScrollAdapter(instance, lanmuDataList, handler);
		setView();
	}

	public static void setIcon(boolean isSelected, ImageView icon) {
		if (isSelected) {
			icon.setBackgroundResource(R.drawable.current_time);
		} else {
			icon.setBackgroundResource(R.drawable.up_time);
		}
	}

	// 循环生成控件
	private void setView() {
		// Rebuilds every item from mData on each call, showing the current_time drawable for
		// checked entries and up_time for the rest.
		lin.removeAllViews();
		for (int i = 0; i < mData.size(); i++) {
			v = View.inflate(getApplicationContext(), R.layout.time_choose,
					null);
			ImageView img_x = (ImageView) v.findViewById(R.id.default_time);
			choose_time = (TextView) v.findViewById(R.id.choose_time);
			choose_time.setText(mData.get(i).getTime());
			if (mData.get(i).isChecked()) {
				img_x.setBackgroundResource(R.drawable.current_time);
			} else {
				img_x.setBackgroundResource(R.drawable.up_time);
			}
			final int p = i;
			img_x.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					// Unchecks the previously selected entry before pos moves, so the strip shows
					// the tap as a single new selection.
					mData.get(pos).setChecked(false);
					 pos=p;
					mData.get(pos).setChecked(true);
					 // Rebuilds the strip, including the view that was tapped; this listener keeps
					 // running because it is already executing.
					 setView();
					 year_month = mData.get(pos).getTime();
					 System.out.println("mData.get(i).getTime()=="+mData.get(pos).getTime());
					 // Expects entry text whose characters 0–3 are the year and 5–6 the month, as
					 // in the form yyyy-MM; shorter text throws StringIndexOutOfBoundsException.
					 year = year_month.substring(0, 4);
					 month = year_month.substring(5, 7);
					 System.out.println("完成订单请求数据=="+ year+"年"+month+"月"+station_id+"店铺id");
					setMonthList(year, month, station_id);
				}
			});
			lin.addView(v);
		}
	}

	// The parameters shadow the fields of the same names, so the request uses the passed values.
	private void setMonthList(String year, String month, String station_id) {
		HttpUtils http = new HttpUtils();
		JSONObject jsonObject = new JSONObject();
		RequestParams params = new RequestParams();
		try {
			jsonObject.put("station_id",station_id);
			jsonObject.put("year", year);
			jsonObject.put("month", month);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.addHeader("Content-Type", "application/json");
		try {
			params.setBodyEntity(new StringEntity(jsonObject.toString()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		http.send(HttpRequest.HttpMethod.POST,
				InterfaceUrl.user_finish,
				params, new RequestCallBack<String>() {


					@Override
					public void onFailure(HttpException error, String msg) {
						
						// On failure the list shows myempty, and the dialog opened in onStart is
						// closed.
						order_list.setEmptyView(myempty);
                        dismiss();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// Closes the dialog opened in onStart before the response is parsed.
						dismiss();
						String datajson = responseInfo.result;
						try {
							JSONObject json = new JSONObject(datajson);
							// A missing "Data" key throws JSONException, which is printed, leaving
							// the previous adapter in place.
							String Data=json.getString("Data");
							if (Data!=null) {
								
								// fastjson parses the "Data" string as a JSON array of OrderBean.
								capactList = JSON.parseArray(Data,
										OrderBean.class);
								OrderAdapter orderAdapter = new OrderAdapter(
										instance, capactList,InterfaceUrl.user_finish);
								order_list.setAdapter(orderAdapter);
							}else {
								order_list.setEmptyView(myempty);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					@Override
					public void onStart() {
						super.onStart();
						// The empty view is attached before the response arrives, so the list
						// shows myempty whenever it has no adapter or no rows.
						order_list.setEmptyView(myempty);
						// Opens a new dialog that onSuccess and onFailure both dismiss.
						setProgress("正在请求请稍等哒...");
					}


				});
	}
	private void initView() {
		lin = (LinearLayout) findViewById(R.id.lin);
		scroll = (HorizontalScrollView) findViewById(R.id.scroll);
		// Posting delays the scroll until after layout, when the measured widths are set and
		// setView has assigned v.
		scroll.post(scrollRunnable);
		myempty = (TextView) findViewById(R.id.myempty);

	}

	private Runnable scrollRunnable = new Runnable() {

		@Override
		public void run() {
			int viewWidth = v.getMeasuredWidth();
			int contentWidth = lin.getMeasuredWidth();
			// off is how far the strip can scroll; if everything fits, off is zero or less, so
			// nothing scrolls and nothing is reposted.
			int off = contentWidth - scroll.getWidth();
			if (off > 0) {
				// 滚动到当前月份
				int scrollWidth = month_c * viewWidth - viewWidth;
				// The offset is (month_c - 1) item widths, e.g. width 120 and month 4 give 360;
				// HorizontalScrollView clamps values beyond off.
				scroll.scrollTo(scrollWidth, 0);

				// Reposting stops once the view sits at the far end (scrollX equals off).
				// Otherwise the runnable retries every 10 seconds until onDestroy removes it.
				if (scroll.getScrollX() == off) {
					mHandler.removeCallbacks(this);
				} else {
					// 间隔多久执行一次
					mHandler.postDelayed(this, 10000);
				}
			}
		}
	};


	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending repost so the runnable does not touch views after the activity is
		// destroyed.
		mHandler.removeCallbacks(scrollRunnable);
	}

	
	@Override
	public void tipContent(String jsonObject) {
			// Reached through BaseActivity's handler for Constant.Success; it only refreshes the
			// strip adapter.
			horizontalScrollAdapter.notifyDataSetChanged();
			System.out.println("=====tipContent======");
	}

	@Override
	public void onError(String jsonObject) {
		
			// Reached through BaseActivity's handler for Constant.FAILURE, for example from
			// ChangeIconThread.
			horizontalScrollAdapter.notifyDataSetChanged();
			System.out.println("=====onError======");
	}

	// Left empty, so the header progress bar is never used on this screen.
	@Override
	public void setProgress(IndeterminateProgressBar progressBar) {
		
	}
}
