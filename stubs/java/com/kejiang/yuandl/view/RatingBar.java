/* Stand-in for the star rating widget the app was built with (not served by any registry):
 * shows the rating as five stars. */
package com.kejiang.yuandl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RatingBar extends TextView {

	public enum StepSize {
		Half, Full
	}

	private StepSize stepSize = StepSize.Full;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(0xFFF5A623);
	}

	public void setStepSize(StepSize stepSize) {
		this.stepSize = stepSize;
	}

	/** Shows the rating out of five, to the nearest half star when the step is Half. */
	public void setStar(double star) {
		int halves = (int) Math.round(Math.max(0, Math.min(5, star)) * 2);
		if (stepSize == StepSize.Full) {
			halves = halves / 2 * 2;
		}
		StringBuilder stars = new StringBuilder();
		for (int i = 0; i < 5; i++) {
			stars.append(halves >= 2 * i + 2 ? '★' : halves == 2 * i + 1 ? '½' : '☆');
		}
		setText(stars);
	}
}
