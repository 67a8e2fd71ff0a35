/*
 * Callback pair: tipContent receives a result string and onError receives an error code string.
 */
package com.cyrelin.interfaceurl.url;

/**
 * 提示内容回调接口
 * InterfaceName:TipInterface
 */
public interface TipInterface {
	void tipContent(String result);
	
	void onError(String errorCode);
}
