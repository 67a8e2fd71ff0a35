/*
 * Shared integer codes for a request and its success or failure result.
 */
package com.cyrelin.util;

public class Constant {
    public static final int REQUEST_CODE = 1;
    public static final int Success = 1;
    public static final int FAILURE = 2;
}
