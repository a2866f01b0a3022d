/*
 * Checks the 招商行动排行 ranking and the screens it opens: the three top slots and the list below them,
 * the detail screens of ranked people, who may open whose records, and one person's visited
 * projects with their search, statistics and timeline. Tests add rows to Data tables to show that
 * the counts follow the back-end data, while the serve step resets Data before each test. Dates
 * expected from TJT_XM are built with java.time from today, matching the clock that Screens.serve
 * sets.
 */
package com.example.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.example.TJ.BFJL;
import com.example.TJ.ZSXD_XQ2;
import com.example.TJ.ZSXD_XQ3;
import com.example.TJ.ZSXD_XQ4;
import com.example.Time.Time_xm;
import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/**
	 * Every seeded user here signs in with the same password.
	 */
	private static Screens ranking(String user) {
		Screens screens = Screens.signIn(user, "123456");
		screens.open("招商行动排行");
		return screens;
	}

	@Test
	public void theRankingOrdersPeopleByTheirCheckins() {
		Screens screens = ranking("lisi");
		// The top slots are fixed fields and not list rows: slot 2 holds first place (李四, 6
		// check-ins), slot 1 second and slot 3 third, as the dqpm values on their detail screens
		// confirm.
		assertEquals("李四 经济开发区 6", screens.text("xm2") + " " + screens.text("bm2") + " " + screens.text("qd2"));
		assertEquals("王五 3", screens.text("xm1") + " " + screens.text("qd1"));
		assertEquals("赵六 2", screens.text("xm3") + " " + screens.text("qd3"));
		// Fourth place starts at row 1, the row before it being the list's header, and 5 adapter
		// rows are expected in all.
		assertEquals("4 | 孙七 | 城西街道 | ☆☆☆☆☆ | 签到 | 2", screens.row(null, 1));
		assertEquals(5, screens.list(null).getCount());

		// Three copies of check-in 14, with QDXX_ID 90, 91 and 92, raise its owner to 4 check-ins
		// (TJT_ZSXD later shows 周八 with 签到 4), past 赵六's 2, so 赵六 drops to fourth.
		for (int i = 0; i < 3; i++) {
			Map<String, Object> checkin = new LinkedHashMap<>(Data.find("checkins", "QDXX_ID", "14"));
			checkin.put("QDXX_ID", "9" + i);
			Data.table("checkins").add(checkin);
		}
		// Tapping the header hint reloads the ranking, which picks up the added rows.
		screens.clickRow(null, 0, "xlistview_header_hint_textview");
		assertEquals("4 | 赵六 | 城东街道 | ☆☆☆☆☆ | 签到 | 2", screens.row(null, 1));

		// serch opens TJT_ZSXD, whose rows put rank, name and unit on one line and the 签到, 拜访 and
		// 项目 counts on the next.
		screens.click("serch");
		assertEquals(TJT_ZSXD.class, screens.current().getClass());
		assertEquals("1  李四（经济开发区）\n签到 6  拜访 4  项目 4", screens.row(null, 0));
		assertEquals("2  周八（经济开发区）\n签到 4  拜访 0  项目 1", screens.row(null, 1));
	}

	@Test
	public void aRankedPersonsDetailShowsTheirCounts() {
		// A copy of diary 1 with ID 10 and type 其他拜访, added before loading, gives qtbf 1.
		Map<String, Object> returnVisit = new LinkedHashMap<>(Data.find("diaries", "ID", "1"));
		returnVisit.put("ID", "10");
		returnVisit.put("Type", "其他拜访");
		Data.table("diaries").add(returnVisit);
		Screens screens = ranking("lisi");
		screens.click("imageView2");
		assertEquals(ZSXD_XQ2.class, screens.current().getClass());
		// The expected values map in order: dqpm 1, zqd 6, zbfcs 5, dmbf 2, dhbf 1, wlbf 1, qtbf
		// 1, cccs 4, kslyhf 1, zbfxms 4; the four visit types add up to the total, 2 + 1 + 1 + 1 =
		// 5.
		String[] counts = { "dqpm", "zqd", "zbfcs", "dmbf", "dhbf", "wlbf", "qtbf", "cccs", "kslyhf", "zbfxms" };
		StringBuilder shown = new StringBuilder(screens.text("title"));
		for (String count : counts) {
			shown.append(' ').append(screens.text(count));
		}
		assertEquals("李四 1 6 5 2 1 1 1 4 1 4", shown.toString());
		// back closes the detail screen so the next slot can be tapped on the ranking.
		screens.back();

		screens.click("relativeLayout1");
		assertEquals(ZSXD_XQ3.class, screens.current().getClass());
		assertEquals("王五 2 3", screens.text("xm") + " " + screens.text("dqpm") + " " + screens.text("zqd"));
		screens.back();
		screens.click("imageView3");
		assertEquals(ZSXD_XQ4.class, screens.current().getClass());
		assertEquals("赵六 3", screens.text("xm") + " " + screens.text("dqpm"));
		screens.back();

		// Position 3 is 周八, shown in ZSXD_XQ at rank 6 with 1 check-in.
		screens.pick(null, 3);
		assertEquals(ZSXD_XQ.class, screens.current().getClass());
		assertEquals("周八 经济开发区 6 1", screens.text("xm") + " " + screens.text("dq") + " " + screens.text("dqpm")
				+ " " + screens.text("zqd"));
	}

	@Test
	public void onlyLeadersTheirUnitAndThePersonMayOpenTheirRecords() {
		Screens screens = ranking("lisi");
		// Row 1 is 孙七 of 城西街道: for lisi, zsxm only raises a toast, while R1 still opens the detail
		// screen.
		screens.pick(null, 1);
		screens.click("zsxm");
		assertEquals("暂无权限查看！", ShadowToast.getTextOfLatestToast());
		screens.click("R1");
		assertEquals(ZSXD_XQ.class, screens.current().getClass());
		screens.back();
		// Row 3 is 周八, of lisi's unit 经济开发区, whose records R1 does open as BFJL.
		screens.pick(null, 3);
		screens.click("R1");
		assertEquals(BFJL.class, screens.current().getClass());

		// zhangsan gets BFXM from the same zsxm tap that lisi was refused.
		screens = ranking("zhangsan");
		screens.pick(null, 1);
		screens.click("zsxm");
		assertEquals(BFXM.class, screens.current().getClass());
	}

	@Test
	public void aPersonsVisitedProjectsOpenTheirDetailsStatisticsAndTimeline() {
		Screens screens = ranking("lisi");
		screens.click("imageView2");
		screens.click("zsxm");
		assertEquals("总数:4个", screens.text("zs"));
		assertTrue(screens.row(null, 1).startsWith("新能源电池生产基地"));

		// The dialog's view is the EditText itself; the search text "医药" narrows the 4 projects to
		// 1.
		screens.click("chat");
		((EditText) shadowOf((AlertDialog) Screens.dialog()).getView()).setText("医药");
		screens.click("确定");
		assertEquals("总数:1个", screens.text("zs"));
		screens.pick(null, 1);
		assertEquals(InfoZSXD.class, screens.current().getClass());
		assertEquals("生物医药研发楼 科技城", screens.text("textView01") + " " + screens.text("textView03"));

		// L1 opens TJT_XM: button_two groups by week, labelled with the Monday that
		// LocalDate.with(DayOfWeek.MONDAY) gives, and button_three by month.
		screens.click("L1");
		assertEquals(TJT_XM.class, screens.current().getClass());
		assertEquals(LocalDate.now().minusDays(2) + "    签到 1    拜访 1", screens.row(null, 0));
		screens.click("button_two");
		assertEquals(LocalDate.now().minusDays(2).with(DayOfWeek.MONDAY) + " 起一周    签到 1    拜访 1", screens.row(null, 0));
		screens.click("button_three");
		// The month count depends on today's date, so the oldest month, that of the visit 400 days
		// back, is read from the last row.
		int months = screens.list(null).getCount();
		assertEquals(YearMonth.from(LocalDate.now().minusDays(400)) + "    签到 1    拜访 1", screens.row(null, months - 1));
		screens.back();

		screens.click("bfsjz");
		assertEquals("拜访项目时间轴", screens.text("title"));
		screens.click("button_one");
		assertEquals(Time_xm.class, screens.current().getClass());
		assertEquals("项目名称：生物医药研发楼", screens.text("text1"));
	}
}
