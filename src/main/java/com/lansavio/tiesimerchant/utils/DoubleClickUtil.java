/*
 * Two independent click throttles keep static timestamps. isFastClick reports true within 500 ms
 * of the last accepted call. isFastClickWord does the same with a 2000 ms window, and its
 * timestamp can also be read or set directly.
 */
package com.lansavio.tiesimerchant.utils;

public class DoubleClickUtil {

	private static long lastClickTime;
	private static long lastWordClickTime;

	/**
	 * 判断快速点击
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A rejected call leaves lastClickTime unchanged, so the window counts from the last
		// accepted click: with clicks at 0, 400 and 600 ms, the one at 400 is rejected and the one
		// at 600 is accepted.
		if ((time - lastClickTime) < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static long getLastWordClickTime() {
		return lastWordClickTime;
	}

	public static void setLastWordClickTime(long lastWordClickTime) {
		DoubleClickUtil.lastWordClickTime = lastWordClickTime;
	}

	public static synchronized boolean isFastClickWord() {
		long time = System.currentTimeMillis();
		if (time - lastWordClickTime < 2000) {
			return true;
		}
		lastWordClickTime = time;
		return false;
	}
}
