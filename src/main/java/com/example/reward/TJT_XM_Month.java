package com.example.reward;

/** The visit statistics of TJT_XM's project by month. */
public class TJT_XM_Month extends TJT_XM_Day {

	@Override
	String period() {
		// Sent as "lx", so the same query counts by month.
		return "月";
	}
}
