/*
 * Stand-in for the Umeng app wall's data source: the slot whose apps the wall shows.
 */
package com.umeng.newxp.controller;

public class ExchangeDataService {
	public final String slotId;

	public ExchangeDataService(String slotId) {
		this.slotId = slotId;
	}
}
