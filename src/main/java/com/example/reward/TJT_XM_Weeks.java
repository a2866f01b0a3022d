package com.example.reward;

/** The visit statistics of TJT_XM's project by week. */
public class TJT_XM_Weeks extends TJT_XM_Day {

	@Override
	String period() {
		// Sent as "lx", so the same query counts by week.
		return "周";
	}
}
