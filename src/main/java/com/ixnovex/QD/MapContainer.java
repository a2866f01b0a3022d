package com.ixnovex.QD;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds a map on a page (MainActivity_WDXM keeps a field of this type). */
public class MapContainer extends FrameLayout {

	/**
	 * Layout inflation calls this two-argument constructor. Without it, inflating the frame from
	 * XML fails.
	 */
	public MapContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
