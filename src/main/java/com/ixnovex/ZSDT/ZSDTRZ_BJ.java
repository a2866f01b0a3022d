package com.ixnovex.ZSDT;

import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.ZSXX;

/** Edits a visit record, extra "ZSXX", in the new-record form; it stays its author's draft until submitted. */
public class ZSDTRZ_BJ extends ZSDTRZ_NEW {

	@Override
	protected void prefill() {
		ZSXX record = (ZSXX) getIntent().getSerializableExtra("ZSXX");
		((TextView) findViewById(R.id.title)).setText("编辑拜访记录");
		// The record's ID must be an integer string. A non-zero id saves over this record instead
		// of adding one.
		id = Integer.parseInt(record.getID());
		xmid = record.getXMID();
		xmlx = record.getXMLX();
		title.setText(record.getTitle());
		gcmc.setText(record.getGCMC());
		kh.setText(record.getBY1());
		gzqk.setText(record.getGZQK());
		xgwt.setText(record.getXGWT());
		xdth.setText(record.getXDTH());
	}
}
