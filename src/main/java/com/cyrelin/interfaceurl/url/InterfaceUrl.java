/*
 * Holds the endpoint URLs and the asset file name for time data. Most URLs build on TestHost,
 * while userLogin2 and user_order_detail name a separate host and port.
 */
package com.cyrelin.interfaceurl.url;

/**
 * 接口URL，自定义接口调用规则。
 */
public class InterfaceUrl {
	
	public static final String TestHost="http://app-server.example/admin";
			
	/**
	 * Asset file name opened by MerchantApp.readLocalTime and parsed by TimeRequestImpl.
	 */
	public static final String Time_JSON_URL="time.txt";
	
	/**
	 * This and the next three endpoints make up MerchantApp.order_list, in the order pickup,
	 * laundry, send, finish.
	 */
	public static final String user_pickUp=TestHost+"/UserInterface/GetPickupOrders";
	
	public static final String user_wash_=TestHost+"/UserInterface/GetLaundryOrders";
	
	public static final String user_send=TestHost+"/UserInterface/GetSendOrders";
	
	public static final String user_finish=TestHost+"/UserInterface/GetFinishOrders";
	
	public static final String userLogin=TestHost+"/UserInterface/Login";
	
	public static final String userLogin2="http://dev-server.example:8090/admin/UserInterface/Login";
	
	public static final String user_order_detail="http://dev-server.example:8090/admin/UserInterface/GetOrderDetail";
	
	public static final String user_order_remark=TestHost+"/UserInterface/AddRemork";
	
	public static final String user_order_finish=TestHost+"/UserInterface/UpdateOrderStatus";
	

}
