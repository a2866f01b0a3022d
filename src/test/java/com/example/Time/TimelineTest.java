/*
 * Checks the timeline screens: a person's day-by-day timeline, one project's visits, and the
 * project ranking that leads to them. Expected dates come from day(), counted from today, which
 * works because Screens.serve sets the emulated clock to the host's current time and the
 * assertions place visits at fixed offsets from today. Each test signs in as lisi and reaches a
 * chooser through chat1, where button_one or button_two opens the Time, Time2, Time_xm or Time_xm2
 * screen; 返回 then leads to GOGAO.
 */
package com.example.Time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.lygzsnew.Screens;
import com.ixnovex.QD.QDList2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/**
	 * Today's date moved by offset days, as yyyy-MM-dd; day(-2) is two days back, and Calendar.add
	 * rolls the month and year, so day(-400) falls in an earlier year.
	 */
	private static String day(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	@Test
	public void aPersonsTimelineListsEveryDayFromTheirFirstVisitToTheLatest() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("签到动态");
		// clickRow taps text1 inside the view the adapter builds for position 3.
		screens.clickRow(null, 3, "text1");
		screens.click("chat1");
		assertEquals("拜访人员时间轴", screens.text("title"));
		screens.click("button_one");

		assertEquals(Time.class, screens.current().getClass());
		assertEquals("姓名：李四", screens.text("text1"));
		// 401 rows: one per day from day(0) back to day(-400) inclusive, newest first, with a day
		// that has no visit shown as "当日无拜访", as at row 2.
		assertEquals(401, screens.list("lv").getCount());
		assertEquals(day(0) + " | 李四  新能源电池生产基地 | 洽谈土地", screens.row("lv", 0));
		assertEquals(day(-2) + " | 当日无拜访", screens.row("lv", 2));
		assertEquals(day(-400) + " | 李四  生物医药研发楼 | 初次拜访", screens.row("lv", 400));
		screens.click("返回");
		assertEquals(GOGAO.class, screens.current().getClass());
	}

	@Test
	public void aPersonsTimelineByRecordClosesBackToTheChooser() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("签到动态");
		// Position 2 of the same list belongs to 王五, so this timeline is theirs and not the
		// signed-in user's.
		screens.clickRow(null, 2, "text1");
		screens.click("chat1");
		screens.click("button_two");

		assertEquals(Time2.class, screens.current().getClass());
		assertEquals("姓名：王五", screens.text("text1"));
		screens.click("返回");
		assertEquals(GOGAO.class, screens.current().getClass());
	}

	@Test
	public void aProjectsTimelineListsItsVisitsNewestFirst() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("签到动态");
		screens.clickRow(null, 1, "text5_1");
		assertEquals(QDList2.class, screens.current().getClass());
		screens.click("chat1");
		assertEquals("拜访项目时间轴", screens.text("title"));
		screens.click("button_two");

		assertEquals(Time_xm2.class, screens.current().getClass());
		assertEquals("项目名称：新能源电池生产基地", screens.text("text1"));
		assertEquals(4, screens.list("lv").getCount());
		// Row 0's time is read from check-in 14's QDXX_QDSJ field in Data, so the expectation
		// follows the seeded row and not a fixed date.
		assertEquals(Data.text(Data.find("checkins", "QDXX_ID", "14"), "QDXX_QDSJ") + " | 周八  新能源电池生产基地 | 现场踏勘",
				screens.row("lv", 0));
		// The last of the 4 rows is the oldest visit, day(-12) at 15:45:00, which shows the order
		// runs newest first.
		assertEquals(day(-12) + " 15:45:00 | 李四  新能源电池生产基地 | 协调审批", screens.row("lv", 3));
	}

	@Test
	public void theRankingOrdersProjectsByVisitsKeepsThemOnRefreshAndOpensTheirTimeline() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("紧盯项目排行");
		// Tapping the header hint refreshes the list; the count of 7 and the order must hold after
		// the reload.
		screens.clickRow(null, 0, "xlistview_header_hint_textview");

		assertEquals(7, screens.list(null).getCount());
		assertEquals("1 | 新能源电池生产基地 | 拜访人员: 李四、周八  | 责任单位: 经济开发区  | 初次拜访时间: " + day(-12)
				+ " 15:45  | 最新拜访时间: " + day(0) + " 11:30  | 累计拜访次数: 4次 ", screens.row(null, 1));
		assertTrue(screens.row(null, 3).startsWith("3 | 生物医药研发楼 | "));
		// Position 3 is the third-ranked project, whose button_one opens Time_xm for it.
		screens.pick(null, 3);
		screens.click("button_one");
		assertEquals(Time_xm.class, screens.current().getClass());
		assertEquals("项目名称：生物医药研发楼", screens.text("text1"));
	}
}
