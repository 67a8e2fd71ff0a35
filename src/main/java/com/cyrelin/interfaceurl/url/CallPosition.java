/*
 * Callback that passes a chosen position, as an int, to whoever implements it.
 */
package com.cyrelin.interfaceurl.url;

/**
 * 实现预约下单时间的接口
 * InterfaceName:CallPosition
 */
public interface CallPosition {

	void setCurrentPosition(int position);
}
