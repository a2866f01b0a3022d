package com.example.LYGZS;

import com.example.lygzsnew.R;

/** 政策法规 (policies and regulations): the categories under category 20, each opening its documents. */
public class zcfg extends two {
	public zcfg() {
		// Uses its own list id, zcGroupList, and opens ZCSL2.
		super(R.layout.zcfg, R.id.zcGroupList, 20, ZCSL2.class);
	}
}
