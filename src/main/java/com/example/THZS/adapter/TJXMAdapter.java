package com.example.THZS.adapter;

import android.content.Context;

import com.ixnovex.model.JDXX;

import java.util.List;

/** The recommended projects' rows, shown as XKGAdapter2 shows projects. */
public class TJXMAdapter extends XKGAdapter2 {

	/**
	 * Same rows, layout and behaviour as XKGAdapter2.
	 */
	public TJXMAdapter(Context context, List<JDXX> list) {
		super(context, list);
	}
}
