package com.ixnovex.QD;

import com.ixnovex.model.QDModel;

/** Edits one's own check-in, the record in extra "model", on the check-in form. */
public class QDactivity_BJ extends QDactivity {

	@Override
	protected QDModel record() {
		// A non-null result puts the form in edit mode. The extra must be a QDModel.
		return (QDModel) getIntent().getSerializableExtra("model");
	}
}
