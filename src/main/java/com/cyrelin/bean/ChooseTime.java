/*
 * Plain holder for the appointment-time endpoint URL and the returned visit time, exposed both as
 * public fields and through getters and setters.
 */
package com.cyrelin.bean;

public class ChooseTime {
	private static final long serialVersionUID = 1L;

	/**
	 * 预约下单时间接口
	 */
	public String TimeUrl;
	
	// 返回上门时间的time
	
	public int time;
	
	public String getTimeUrl() {
		return TimeUrl;
	}

	public void setTimeUrl(String timeUrl) {
		TimeUrl = timeUrl;
	}
	
	
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

}
