/*
 * Process-wide registry of activities: pushOneActivity appends, and finishAllActivity finishes
 * each one in push order and then empties the list, so entries leave the list only that way.
 */
package com.cyrelin.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 单例，记录打开的Activity，退出登录时全部关闭
 */
public class ActivityManager {
	private static ActivityManager instance;
	private final List<Activity> activities = new LinkedList<Activity>();

	public static synchronized ActivityManager getInstance() {
		if (instance == null)
			instance = new ActivityManager();
		return instance;
	}

	public void pushOneActivity(Activity activity) {
		activities.add(activity);
	}

	public void finishAllActivity() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
