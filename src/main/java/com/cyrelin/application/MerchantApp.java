/*
 * Application class that stores itself in a static field in onCreate, so other code can reach it
 * and its application context, and that starts JPush there. It also holds the table of four order
 * endpoints that OrderAdapter matches against, a list of activity class names, a helper for a
 * quarter of the screen width, and process exit.
 */
package com.cyrelin.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.cyrelin.interfaceurl.url.InterfaceUrl;
import com.cyrelin.interfaceurl.url.ReadTime;
import com.cyrelin.interfaceurl.url.TimeRequestImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MerchantApp extends Application {

	private List<Activity> mList = new LinkedList<Activity>();
	/**
	 * Created only in onCreate, so addActivityName and removeActivityName need onCreate to have
	 * run first.
	 */
	private List<String> activitys;

	/**
	 * The four order endpoints in the order pickup, laundry, send, finish. OrderAdapter chooses
	 * styles by index into this array.
	 */
	public static final String order_list[] = {
			InterfaceUrl.user_pickUp,
			InterfaceUrl.user_wash_,
			InterfaceUrl.user_send,
			InterfaceUrl.user_finish };
	private static MerchantApp instance;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate() {
		activitys = new ArrayList();
		super.onCreate();
		// Set before JPush starts, so getContext works from then on.
		instance = this;
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}

	/**
	 * If onCreate has not run yet, this returns a newly built MerchantApp rather than the one the
	 * system started.
	 */
	public static MerchantApp getInstance() {
		if (instance == null)
			instance = new MerchantApp();
		return instance;
	}

	public static Context getContext() {
		// Needs instance to be set, which first happens in onCreate.
		return instance.getApplicationContext();
	}

	/**
	 * Reads the time.txt asset through TimeRequestImpl, which parses it into DataManager. A
	 * failure to open the asset is printed and not rethrown.
	 */
	private void readLocalTime() throws Exception {
		try {
			ReadTime readTime = new TimeRequestImpl();
			InputStream inputStream = instance.getAssets().open(InterfaceUrl.Time_JSON_URL);
			readTime.readLocalCategory(inputStream); 
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	public int getScrellWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		// A quarter of the display width in pixels, for example 1080 gives 270.
		int indicatorWidth = dm.widthPixels / 4;
		return indicatorWidth;
	}

	public void addActivityName(String activityName) {
		if (activityName != null && !"".equals(activityName))
			activitys.add(activityName);
	}

	/**
	 * 删除Activity的类名。
	 * 
	 * @param activityName
	 */
	public void removeActivityName(String activityName) {
		if (activityName == null || "".equals(activityName))
			return;
		// Removes only the first matching name, so a name added twice needs two removals.
		for (int j = 0; j < activitys.size(); j++) {
			if (activityName.equals(activitys.get(j))) {
				activitys.remove(j);
				break;
			}
		}
	}

	/**
	 * System.exit(0) ends the process; the finally block calls it again.
	 */
	public void exit() {
		try {
			System.exit(0);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			System.exit(0);
		}
	}

}
