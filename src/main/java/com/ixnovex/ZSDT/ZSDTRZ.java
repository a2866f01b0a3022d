package com.ixnovex.ZSDT;

import com.ixnovex.model.ZSXX2;

/** A new visit record on one of my projects, extra "ZSXX2": the new-record form with its project and client. */
public class ZSDTRZ extends ZSDTRZ_NEW {

	@Override
	protected void prefill() {
		// The extra must be a ZSXX2. id stays 0, so this saves a new record bound to that
		// project's id and type.
		ZSXX2 project = (ZSXX2) getIntent().getSerializableExtra("ZSXX2");
		xmid = project.getGCXX_ID();
		xmlx = project.getGCXX_LX();
		gcmc.setText(project.getGCXX_GCMC());
		kh.setText(project.getGCXX_BY1());
	}
}
