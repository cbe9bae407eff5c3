/*
 * Holds four integer codes, PRINT through INIT_SUCCESS, as constants for implementing classes.
 */
package com.lansavio.tiesimerchant.control;

public interface MainHandlerConstant {
	public final static int PRINT = 0;
	public final static int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
	public final static int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;
	public final static int INIT_SUCCESS = 2;
}
