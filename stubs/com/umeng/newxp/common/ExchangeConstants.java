/*
 * Stand-in for the Umeng app wall's settings.
 */
package com.umeng.newxp.common;

public class ExchangeConstants {
	public static boolean ONLY_CHINESE = true;
}
