/*
 * Maps a numeric order status to the Chinese label shown for it.
 */
package com.cyrelin.bean;

/**
 * 订单的具体状态
 */
public class StatusDecide {
	
	/**
	 * 判断具体的状态显示
	 * @param status
	 * @return
	 */
	public static String getStateString(long status){
		String statusString="";
		// The long is cast to int before the switch. Any value without a case, such as 0 or 15,
		// returns the empty string.
		switch ((int) status) {
		
		// Statuses 1 and 2 share the same confirmed label.
		case 1:
		case 2:
			statusString="已确认";
			break;
		case 3:
			statusString="已分配";
			break;
		case 4:
			statusString="已取消";
			break;
		case 5:
			statusString="取件中";
			break;
		case 6:
			statusString="洗衣前入站";
			break;
		case 7:
			statusString="洗衣中";
			break;
		case 8:
			statusString="洗衣后入站";
			break;
		case 9:
			statusString="送件中";
			break;
		case 10:
			statusString="客户签收";
			break;
		case 11:
			statusString="未签收";
			break;
		case 12:
			statusString="完成";
			break;
		case 13:
			statusString="回访失败";
			break;
		case 14:
			statusString="订单归档";
			break;

		}
		return statusString;
	}
}
