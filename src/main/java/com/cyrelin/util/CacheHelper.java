/*
 * Static helpers over one private preferences file. put stores a Boolean as a boolean and anything
 * else via String.valueOf, so 5 is stored as "5" and null as "null"; get picks the getter from the
 * default's type, and reading a key stored as the other type throws ClassCastException.
 */
package com.cyrelin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 缓存。put/get 按值（或默认值）的类型存取布尔值或字符串，setAlias/getAlias 存取字符串。
 */
public class CacheHelper {
	private static final String FILE_NAME = "merchant_cache";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}

	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = prefs(context);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		}
		return sp.getString(key, (String) defaultValue);
	}

	public static void setAlias(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static String getAlias(Context context, String key) {
		// A missing key reads as an empty string.
		return prefs(context).getString(key, "");
	}
}
