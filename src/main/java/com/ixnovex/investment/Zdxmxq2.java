package com.ixnovex.investment;

import android.support.v4.app.Fragment;

/** A project's detail opened from the review list (NewXMSH): its basic information is jbxx_yxxx,
 *  which edits a tracked project. */
public class Zdxmxq2 extends Zdxmxq {

	/**
	 * Only the first tab changes. The chart and records tabs are the same as in Zdxmxq.
	 */
	@Override
	protected Fragment home() {
		return new jbxx_yxxx();
	}
}
