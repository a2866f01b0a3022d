/*
 * Stand-in for the wheel date-picker library the app was built with (not served by any
 * registry): the year, month and day wheels of the timepicker layout are plain number fields.
 */
package com.gghl.view.wheelview;

import android.view.View;
import android.widget.TextView;

import com.example.lygzsnew.R;

public class WheelMain {
	public int screenheight;
	private final TextView year, month, day;

	public WheelMain(View view) {
		year = (TextView) view.findViewById(R.id.year);
		month = (TextView) view.findViewById(R.id.month);
		day = (TextView) view.findViewById(R.id.day);
	}

	/** Shows the date; month counts from 0, as Calendar's does. */
	public void initDateTimePicker(int year, int month, int day) {
		this.year.setText(String.valueOf(year));
		this.month.setText(String.valueOf(month + 1));
		this.day.setText(String.valueOf(day));
	}

	/** The picked date as yyyy-MM-dd. */
	public String getTime() {
		return String.format("%04d-%02d-%02d", number(year), number(month), number(day));
	}

	private static int number(TextView field) {
		try {
			return Integer.parseInt(field.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
