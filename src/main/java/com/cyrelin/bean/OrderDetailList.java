/*
 * One goods line of an order: its name and an integer count, which the detail screen shows with a
 * unit suffix.
 */
package com.cyrelin.bean;

/**
 * 订单中的一件商品
 */
public class OrderDetailList {
	private String goods_name;
	private int goods_number;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public int getGoods_number() {
		return goods_number;
	}

	public void setGoods_number(int goods_number) {
		this.goods_number = goods_number;
	}
}
