/*
 * Holds a list of CalendarItem values under the timelist property, with only a getter and a
 * setter.
 */
package com.cyrelin.bean;

import java.util.List;

public class ManagerList {

	List<CalendarItem> timelist;

	public List<CalendarItem> getTimelist() {
		return timelist;
	}

	public void setTimelist(List<CalendarItem> timelist) {
		this.timelist = timelist;
	}

}
