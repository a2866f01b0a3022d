package com.example.LYGZS;

import com.example.lygzsnew.R;

/** 督查通报 (supervision bulletins): the categories under category 10, each opening its files. */
public class dctb extends two {
	public dctb() {
		// Lists the categories under parent 10 and opens each one in XCZL2.
		super(R.layout.dctb, R.id.GroupList, 10, XCZL2.class);
	}
}
