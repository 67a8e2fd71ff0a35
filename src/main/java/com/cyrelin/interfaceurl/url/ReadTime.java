/*
 * Contract for parsing a JSON stream of time data. TimeRequestImpl implements it.
 */
package com.cyrelin.interfaceurl.url;

import java.io.InputStream;

/**
 * 读取本地JSON文件。
 * InterfaceName:ReadTime
 */
public interface ReadTime {
	void readLocalCategory(InputStream jsonFile) throws Exception;
	
}
