/*
 * One month's label and its checked flag, a plain bean whose no-argument constructor and setters
 * let JSON binding fill it.
 */
package com.cyrelin.bean;

/**
 * 月份条目，time 形如 "2026-03"，由 Jackson 从 assets/time.txt 读入
 */
public class CalendarItem {
	private String time;
	private boolean checked;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
