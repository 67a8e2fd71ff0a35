/*
 * Lazily created, synchronized single instance that exposes ManagerList's stored time list as an
 * ArrayList of CalendarItem, through a cast.
 */
package com.cyrelin.bean;

import java.util.ArrayList;

/**
 * 单例，保存从本地读取的月份列表
 */
public class DataManager extends ManagerList {
	private static DataManager instance;

	public static synchronized DataManager getInstance() {
		if (instance == null)
			instance = new DataManager();
		return instance;
	}

	public ArrayList<CalendarItem> getTimeList() {
		return (ArrayList<CalendarItem>) getTimelist();
	}

	public void setTimeList(ArrayList<CalendarItem> timeList) {
		setTimelist(timeList);
	}
}
