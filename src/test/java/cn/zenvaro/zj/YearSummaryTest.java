/*
 * Checks the year summary as lisi: the first slide's texts against fixed figures and counts
 * recomputed from server.Data for the current year, the r1 taps through the slides, and empty
 * texts when the back-end can't be reached.
 */
package cn.zenvaro.zj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.lygzsnew.MainActivity;
import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class YearSummaryTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/**
	 * Counts lisi's rows whose time column begins with the clock's four-digit year, so the
	 * expected figure follows the year the test runs in.
	 */
	private static int thisYears(String table, String userColumn, String timeColumn) {
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		int count = 0;
		for (Map<String, Object> row : Data.table(table)) {
			if (Data.text(row, userColumn).equals("lisi") && Data.text(row, timeColumn).startsWith(year)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void theSummaryShowsTheUsersFiguresAndTapsThroughItsSlides() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("年度总结");

		assertEquals(MainActivity_ZJ.class, screens.current().getClass());
		// This text is fixed, so the followed-project count and the most-visited project must not
		// depend on the run date.
		assertEquals("　　使 用 至 今，跟 进 了4 个 项 目。其 中 拜 访 次 数 最 多 的 是 “新能源电池生产基地”。",
				screens.text("t1"));
		int visits = thisYears("checkins", "QDXX_RYID", "QDXX_QDSJ");
		int ofTheMost = 0;
		// Counts as thisYears does but also requires the most-visited project's name, which the
		// helper can't filter on.
		for (Map<String, Object> row : Data.table("checkins")) {
			if (Data.text(row, "QDXX_RYID").equals("lisi") && Data.text(row, "QDXX_XMMC").equals("新能源电池生产基地")
					&& Data.text(row, "QDXX_QDSJ").startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
				ofTheMost++;
			}
		}
		assertEquals("　　全 年 共 拜 访" + visits + " 次 其 中 “新能源电池生产基地” 拜 访" + ofTheMost + " 次, 并 撰 写"
				+ thisYears("diaries", "WHRID", "WHSJ") + " 篇 拜 访 记 录。", screens.text("t2"));

		// Each r1 tap opens the next slide; the third leaves the summary for MainActivity.
		screens.click("r1");
		assertEquals(MainActivity_ZJ2.class, screens.current().getClass());
		assertTrue(screens.text("t1").startsWith("  成 功 的 路 上"));
		screens.click("r1");
		assertEquals(MainActivity_ZJ3.class, screens.current().getClass());
		screens.click("r1");
		assertEquals(MainActivity.class, screens.current().getClass());
	}

	@Test
	public void withoutAnAnswerTheTextsStayEmpty() {
		Screens screens = Screens.signIn("lisi", "123456");
		String server = cn.zenvaro.util.WebServiceUtil.SERVICE_URL2;
		// Nothing is expected to listen on port 1, so the request fails; finally restores the URL
		// so later tests reach the served data.
		cn.zenvaro.util.WebServiceUtil.SERVICE_URL2 = "http://localhost:1/";
		try {
			screens.open("年度总结");
		} finally {
			cn.zenvaro.util.WebServiceUtil.SERVICE_URL2 = server;
		}

		assertEquals(MainActivity_ZJ.class, screens.current().getClass());
		assertEquals("", screens.text("t1"));
		assertEquals("", screens.text("t2"));
	}
}
