/*
 * Staff record that the login answer carries: ids, user name, password, real name and department
 * id, all strings. The app caches it serialized under UserLoginInfo, and a cached record with a
 * user_id makes the push tip open the order list.
 */
package com.cyrelin.bean;

/**
 * 登录返回的站点员工信息
 */
public class UserLogin {
	private String user_id;
	private String user_name;
	private String user_password;
	private String real_name;
	private String depart_id;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_password() {
		return user_password;
	}

	public void setUser_password(String user_password) {
		this.user_password = user_password;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getDepart_id() {
		return depart_id;
	}

	public void setDepart_id(String depart_id) {
		this.depart_id = depart_id;
	}
}
