package com.example.THZS.adapter;

import android.content.Context;

import com.ixnovex.model.JDXX;

import java.util.List;

/** The rows of the plot list (one project a plot), shown as XKGAdapter2 shows projects. */
public class XKGAdapter3 extends XKGAdapter2 {

	/**
	 * Same rows and layout as XKGAdapter2.
	 */
	public XKGAdapter3(Context context, List<JDXX> list) {
		super(context, list);
	}
}
