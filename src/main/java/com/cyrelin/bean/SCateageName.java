/*
 * One order category: a numeric id, a display name and the request URL for its orders;
 * HorizontailAdapter holds a list of these.
 */
package com.cyrelin.bean;

/**
 * 订单栏目：名称、编号和请求地址
 */
public class SCateageName {
	private int id;
	private String categoryName;
	private String cateageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCateageUrl() {
		return cateageUrl;
	}

	public void setCateageUrl(String cateageUrl) {
		this.cateageUrl = cateageUrl;
	}
}
