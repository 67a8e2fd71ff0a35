/*
 * Full order for the detail screen: OrderBean's fields plus consignee, phone, times, status code,
 * invoice number, remark, amount, sender name and goods lines. Only order_status is numeric;
 * goods_amount, like the other fields, stays a string.
 */
package com.cyrelin.bean;

import java.util.ArrayList;

/**
 * 订单详情：列表中的字段加上联系人、状态、备注和商品
 */
public class OrderDetail extends OrderBean {
	private String consignee;
	private String tel;
	private String confirmtime;
	private String appointment_time;
	/**
	 * Numeric status code; StatusDecide turns it into a label, and codes 0 and 15 read as an empty
	 * string.
	 */
	private int order_status;
	private String invoice_no;
	/**
	 * The order's remark; the detail screen shows it as the note, and a submitted remark replaces
	 * it.
	 */
	private String comments;
	private String goods_amount;
	private String send_real_name;
	/**
	 * One entry per goods line, each a name and a count.
	 */
	private ArrayList<OrderDetailList> goods;

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getConfirmtime() {
		return confirmtime;
	}

	public void setConfirmtime(String confirmtime) {
		this.confirmtime = confirmtime;
	}

	public String getAppointment_time() {
		return appointment_time;
	}

	public void setAppointment_time(String appointment_time) {
		this.appointment_time = appointment_time;
	}

	public int getOrder_status() {
		return order_status;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public String getInvoice_no() {
		return invoice_no;
	}

	public void setInvoice_no(String invoice_no) {
		this.invoice_no = invoice_no;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public String getSend_real_name() {
		return send_real_name;
	}

	public void setSend_real_name(String send_real_name) {
		this.send_real_name = send_real_name;
	}

	public ArrayList<OrderDetailList> getGoods() {
		return goods;
	}

	public void setGoods(ArrayList<OrderDetailList> goods) {
		this.goods = goods;
	}
}
