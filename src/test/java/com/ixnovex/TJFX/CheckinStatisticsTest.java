package com.ixnovex.TJFX;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DecimalFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class CheckinStatisticsTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/** The rows of the screen's table, each the texts of its shown cells joined by " | ". */
	static List<String> table(Screens screens) {
		ViewGroup table = (ViewGroup) screens.find("MyTable");
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			StringBuilder texts = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++) {
				if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
					texts.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
				}
			}
			rows.add(texts.toString());
		}
		return rows;
	}

	@Test
	public void theYearTableCountsEachMonthsCheckInsAndTheirRunningTotal() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("全年签到统计");
		List<String> rows = table(screens);
		assertEquals(13, rows.size());
		assertEquals("月份 | 累计签到 | 占比 | 当月签到 | 占比", rows.get(0));
		LocalDate today = LocalDate.now();
		int total = 0;
		for (int m = 1; m <= 12; m++) {
			int month = 0;
			Set<String> people = new HashSet<>();
			for (Map<String, Object> row : Data.table("checkins")) {
				if (Data.text(row, "QDXX_QDSJ").startsWith(String.format("%d-%02d", today.getYear(), m))) {
					month++;
					people.add(Data.text(row, "QDXX_RYID"));
				}
			}
			total += month;
			String[] cells = rows.get(m).split(" \\| ");
			assertEquals(m + "月", cells[0]);
			assertEquals(String.valueOf(total), cells[1]);
			assertEquals(String.valueOf(month), cells[3]);
			if (m == today.getMonthValue()) {
				String share = new DecimalFormat("0.#").format(100.0 * people.size() / Data.table("users").size());
				assertEquals(share + "%", cells[4]);
			}
		}
	}
}
