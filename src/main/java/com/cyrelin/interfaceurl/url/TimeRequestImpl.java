/*
 * Parses a JSON array from a stream into CalendarItem objects with Jackson and stores the list in
 * the DataManager singleton.
 */
package com.cyrelin.interfaceurl.url;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cyrelin.bean.CalendarItem;
import com.cyrelin.bean.DataManager;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 读取本地时间JSON数据，解析后存入DataManager
 */
public class TimeRequestImpl implements ReadTime {
	//获取单例的服务类
	private DataManager DataInstance = DataManager.getInstance();

	@Override
	public void readLocalCategory(InputStream jsonFile) throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		try {
			// The TypeReference keeps the generic element type, so Jackson builds CalendarItem
			// objects instead of plain maps.
			ArrayList<CalendarItem> list = mapper.readValue(jsonFile,new TypeReference<ArrayList<CalendarItem>>(){});
			DataInstance.setTimeList(list);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}






}
