/*
 * Stand-in for the JPush SDK (a push service that can't be had here): the calls this app makes do
 * nothing, so the app starts and runs without a push connection.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, Object callback) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
