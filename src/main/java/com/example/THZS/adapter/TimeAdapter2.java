package com.example.THZS.adapter;

import android.content.Context;

import com.ixnovex.model.QDModel;

import java.util.List;

/** A timeline by record: each visit at its time, with who visited which project and its matters. */
public class TimeAdapter2 extends TimeAdapter {

	public TimeAdapter2(Context context, List<QDModel> list) {
		super(context, list);
	}

	@Override
	protected String when(QDModel ap) {
		// Shows the whole time, not just the day.
		return ap.getQDXX_QDSJ();
	}
}
