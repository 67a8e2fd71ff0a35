/*
 * One order as a list answer gives it: id, number, address and best_time, all strings, with
 * accessor names following the underscore keys; OrderDetail extends it with the detail fields.
 */
package com.cyrelin.bean;

/**
 * 订单列表中的一条订单
 */
public class OrderBean {
	private String order_id;
	private String order_sn;
	private String address;
	private String best_time;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBest_time() {
		return best_time;
	}

	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}
}
