/*
 * Hosts a four-tab order screen: a radio-button strip in a horizontal scroll view sits above a
 * ViewPager, and each page is the window decor view of an activity started through a
 * LocalActivityManager. onCreate builds the category list and finds the views, then divider builds
 * the tabs and pages and attaches the listeners. Selection runs both ways: checking a radio button
 * pages the ViewPager, and paging clicks the matching radio button. The static currentPosition and
 * indicatorOffset carry the selected tab and the indicator offset across instances;
 * setCurrentPosition writes them and they are read when the tabs are built.
 */
package com.cyrelin.merchant;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrelin.adapter.TPageadapter;
import com.cyrelin.application.MerchantApp;
import com.cyrelin.bean.SCateageName;
import com.cyrelin.interfaceurl.url.CallPosition;
import com.cyrelin.interfaceurl.url.InterfaceUrl;
import com.cyrelin.interfaceurl.url.ReadTime;
import com.cyrelin.interfaceurl.url.TimeRequestImpl;
import com.cyrelin.util.ActivityManager;
import com.cyrelin.util.CacheHelper;
import com.cyrelin.view.IndeterminateProgressBar;
import com.cyrelin.view.MerchantDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.obmenia.push.R;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
		CallPosition {
	private static final String TAG = "MyOrderActivity";
	/**
	 * Static, like currentPosition, so that setCurrentPosition called on a throwaway instance is
	 * seen by the next instance that is actually shown. It holds the indicator's x offset in pixels.
	 */
	static int indicatorOffset = 0;
	/**
	 * Tab index selected when tabs and pages are built; it starts at 0 and outlives each instance.
	 */
	static int currentPosition;

	private HorizontalScrollView mHsv;

	private ImageView radiogroupIndicator;

	private ViewPager viewpager;

	private RadioGroup radiogroup;

	/**
	 * Left edge in pixels of the checked button, used as the start x of the next indicator
	 * animation; it starts at 0 on each new instance even when indicatorOffset is not 0.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * One quarter of the screen width, set in initView. Because it is static, setCurrentPosition
	 * on an instance whose initView never ran still uses the width from the last built screen, or
	 * 0 if none was built.
	 */
	private static int indicatorWidth;

	private TextView tv_heard_left;

	private Button menu_left_button;

	private LayoutInflater mInflater;
	public List<View> views = null;

	TPageadapter pageadapter;
	MyOrderActivity instance;

	/**
	 * Tab categories in display order; each index is also the radio button id, the page index and
	 * the embedded activity id.
	 */
	public ArrayList<SCateageName> lanmuDataList = new ArrayList<SCateageName>();

	private String station_id;
	/**
	 * 管理各页面内嵌的Activity
	 */
	LocalActivityManager manager;

	IndeterminateProgressBar progressBar;
	OrderDetailActivity detailActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBaseContentView(R.layout.group_order);
		instance = this;
		ActivityManager mam = ActivityManager.getInstance();
		mam.pushOneActivity(instance);
		/** 初始化Activity管理器 **/
		manager = new LocalActivityManager(instance, true);
		// Embedded activities are started later in divider, so the manager must receive
		// dispatchCreate first; the true argument is single mode, which keeps only one embedded
		// activity in the started state.
		manager.dispatchCreate(savedInstanceState);

		titleTxt.setText("取件订单");
		// Order matters: addLive fills lanmuDataList and init finds the views before divider reads
		// both.
		getIntentData();
		addLive();
		init();
		divider();
		rightBtn.setOnClickListener(this);
		// Any exception from reading the bundled time data is printed and does not stop creation.
		try {
			readLocalTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passes whether the activity is finishing, so the embedded page activities are destroyed
		// along with it.
		manager.dispatchDestroy(isFinishing());
	}

	private void readLocalTime() throws Exception {
		try {
			ReadTime readTime = new TimeRequestImpl();
			// Opens the asset named by InterfaceUrl.Time_JSON_URL and hands the stream to
			// TimeRequestImpl; an IOException, such as a missing asset, is printed and ignored.
			readTime.readLocalCategory(getAssets().open(InterfaceUrl.Time_JSON_URL));
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * 获取站点
	 */
	private void getIntentData() {
		// Reads the station id cached under station_id; divider forwards it to every embedded
		// page.
		station_id = CacheHelper.getAlias(MerchantApp.getInstance(),
				"station_id");
		

	}

	private void init() {

		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		radiogroupIndicator = (ImageView) findViewById(R.id.radiogroup_indicator);
		mHsv = (HorizontalScrollView) findViewById(R.id.mHsv);

		viewpager = (ViewPager) findViewById(R.id.viewpager);

	}

	/**
	 * 获取栏目名称
	 */
	public void addLive() {
		// Builds four categories with ids 48 to 51, each taking the same-index URL from
		// MerchantApp.order_list, so that array needs at least four entries; id 51 selects a
		// different page activity in divider.
		SCateageName notmal = new SCateageName();
		notmal.setCategoryName("取件订单");

		notmal.setId(48);

		notmal.setCateageUrl(MerchantApp.order_list[0]);

		SCateageName special = new SCateageName();
		special.setCategoryName("洗衣中");
		special.setId(49);
		special.setCateageUrl(MerchantApp.order_list[1]);

		SCateageName house = new SCateageName();
		house.setCategoryName("送件订单");
		house.setId(50);
		house.setCateageUrl(MerchantApp.order_list[2]);

		SCateageName finish = new SCateageName();
		finish.setCategoryName("完成订单");
		finish.setId(51);
		finish.setCateageUrl(MerchantApp.order_list[3]);

		lanmuDataList.add(notmal);
		lanmuDataList.add(special);
		lanmuDataList.add(house);
		lanmuDataList.add(finish);

	}

	public void divider() {
		// initView checks currentPosition before setListener attaches the listener, so that first
		// check does not animate or page.
		initView();
		setListener();
		views = new ArrayList<View>();
		// Each category starts one embedded activity keyed by its index string. Category 51 opens
		// ChooseTimeActivity with only the station id; the others open OrderItemActivity with the
		// category id as key plus its URL.
		for (int i = 0; i < lanmuDataList.size(); i++) {
		
			if (lanmuDataList.get(i).getId() == 51) {
				Intent intent = new Intent(MyOrderActivity.this,
						ChooseTimeActivity.class);
				intent.putExtra("station_id", station_id);
				views.add(getView("" + i, intent));
			} else {

				Intent intent = new Intent(MyOrderActivity.this,
						OrderItemActivity.class);
				intent.putExtra("key", lanmuDataList.get(i).getId());
				intent.putExtra("URL", lanmuDataList.get(i).getCateageUrl());
				intent.putExtra("station_id", station_id);
				views.add(getView("" + i, intent));
			}
		}
		// An offscreen limit equal to the category count keeps all pages attached at once.
		viewpager.setOffscreenPageLimit(lanmuDataList.size());
		pageadapter = new TPageadapter(views);
		viewpager.setAdapter(pageadapter);
		viewpager.setOnPageChangeListener(new OnPageChangeListener());
		
		viewpager.setCurrentItem(MyOrderActivity.currentPosition);
		System.out.println("viewpager=======position==" + MyOrderActivity.currentPosition);
		viewpager.refreshDrawableState();

	}

	private void setCurrentPosition() {
	}

	/**
	 * 使用LocalActivityManager管理多个Activity
	 * 
	 * @param id
	 * @param intent
	 * @return
	 */
	private View getView(String id, Intent intent) {
		// Starts, or returns the already started, embedded activity for id and uses its window's
		// decor view as a page.
		return manager.startActivity(id, intent).getDecorView();
	}

	/**
	 * 滑动导航
	 */
	private void setListener() {

		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Because button ids equal their indices, checkedId is also the child index and
				// the page index; a checkedId with no matching child is ignored.
				if (radiogroup.getChildAt(checkedId) != null) {
					TranslateAnimation animation = new TranslateAnimation(
							currentIndicatorLeft,
							radiogroup.getChildAt(checkedId).getLeft(), 0f, 0f);
					animation.setInterpolator(new LinearInterpolator());
					animation.setDuration(100);
					animation.setFillAfter(true);

					// 执行位移动画
					radiogroupIndicator.startAnimation(animation);

					// The extra call made when a swipe clicks the button finds the page already
					// current, so it triggers no second page change.
					viewpager.setCurrentItem(checkedId);

					// 记录当前 下标的距最左侧的 距离
					currentIndicatorLeft = radiogroup.getChildAt(checkedId)
							.getLeft();
					// Scrolls the strip to the checked tab's left edge minus one tab width. With
					// 270 px buttons, tab 3 gives 810 - 270 = 540, while tabs 0 and 1 give -270,
					// which the scroll view clamps to its start. This needs at least two buttons
					// for getChildAt(1).
					mHsv.smoothScrollTo((checkedId > 1 ? radiogroup
							.getChildAt(checkedId).getLeft() : 0)
							- radiogroup.getChildAt(1)
									.getLeft(), 0);

				}

			}
		});
	}

	private void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Assumes four tabs across the full width; on a 1080 px screen each tab and the indicator
		// are 270 px wide.
		indicatorWidth = dm.widthPixels / 4;

		ViewGroup.LayoutParams cursor_Params = radiogroupIndicator
				.getLayoutParams();
		cursor_Params.width = indicatorWidth;// 初始化滑动底标的长
		radiogroupIndicator.setLayoutParams(cursor_Params);
		System.out.println("索引的宽" + cursor_Params);
		mInflater = getLayoutInflater();

		initNavigationHSV();
	}

	@SuppressLint("NewApi")
	private void initNavigationHSV() {
		// Clears earlier buttons so a rebuild does not duplicate tabs.
		radiogroup.removeAllViews();

		for (int i = 0; i < lanmuDataList.size(); i++) {

			RadioButton rb = (RadioButton) mInflater.inflate(
					R.layout.radiogroup_item, null);
			// The id equals the list index. onCheckedChanged and check(currentPosition) rely on this.
			rb.setId(i);
			rb.setText(lanmuDataList.get(i).getCategoryName());
			rb.setTextSize(15);

			// Each button is one indicatorWidth wide, so button i starts at i * indicatorWidth,
			// the same offsets setCurrentPosition stores.
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					indicatorWidth, ActionBar.LayoutParams.MATCH_PARENT);
			rb.setLayoutParams(params);
			radiogroup.addView(rb);
		}
		System.out.println("radiogroup=======position"
				+ MyOrderActivity.currentPosition);
		// The check happens before any listener is attached. markLine then places the indicator at
		// the static indicatorOffset without animating from currentIndicatorLeft.
		radiogroup.check(currentPosition);
		markLine(currentPosition);
	}

	private void markLine(int checkedId) {

		// Start and end x are equal, so the indicator jumps to indicatorOffset, and setFillAfter
		// keeps it there.
		TranslateAnimation animation = new TranslateAnimation(indicatorOffset, indicatorOffset, 0f,
				0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		animation.setFillAfter(true);
		radiogroupIndicator.startAnimation(animation);

	}

	class OnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Clicking the button checks it, which runs onCheckedChanged to move the indicator and
			// scroll the strip.
			if (radiogroup != null) {
				if (radiogroup.getChildCount() > position) {
					radiogroup.getChildAt(position)
							.performClick();

				}
			}

			// Titles follow the fixed tab order; any position above 2 shows the finished-orders
			// title.
			if (position == 0) {
				titleTxt.setText("取件订单");
				
			} else if (position == 1) {
				titleTxt.setText("洗衣订单");
			} else if (position == 2) {
				titleTxt.setText("送件订单");
				
			} else {
				titleTxt.setText("完成订单");
			}

		}

	}

	@Override
	public void onClick(View view) {

		// Only the right title button is handled, and it opens the logout confirmation.
		switch (view.getId()) {
		case R.id.right_btn:
			exitLogin();
			break;

		}
	}

	/**
	 * 退出登录
	 */
	private void exitLogin() {
		// The first listener confirms: it stores is_auto as true, finishes every activity
		// registered with ActivityManager, then dismisses. The second listener only dismisses.
		final MerchantDialog diaog = new MerchantDialog(instance);
		diaog.show("您确定要退出登陆吗？", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CacheHelper.put(MerchantApp.getInstance(), "is_auto", true);
				ActivityManager mam = ActivityManager.getInstance();
				mam.finishAllActivity();

				diaog.dismiss();
			}
		}, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				diaog.dismiss();
			}
		});
	}

	@Override
	public void tipContent(String jsonObject) {

	}

	@Override
	public void onError(String jsonObject) {

	}

	@Override
	public void setProgress(IndeterminateProgressBar progressBar) {
		this.progressBar = progressBar;

	}


	@Override
	public void setCurrentPosition(int position) {
		// Stores the tab index and indicator offset in statics for the next shown instance. With
		// 270 px buttons, position 2 gives indicatorOffset 540.
		currentPosition = position;
		// Offset is the position times the tab width. A position outside 1 to 3 gets offset 0,
		// while currentPosition still keeps the given value.
		if (currentPosition == 1) {
			indicatorOffset = indicatorWidth;
		} else if (currentPosition == 2) {
			indicatorOffset = indicatorWidth * 2;
		} else if (currentPosition == 3) {
			indicatorOffset = indicatorWidth * 3;
		} else {
			indicatorOffset = 0;
		}
		System.out.println("设置当前位置===" + position);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first back press finishes this screen and returns false; key repeats and other keys go
		// to the base class.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			finish();
			return false;

		}
		return super.onKeyDown(keyCode, event);

	}

}
