package com.ixnovex.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class MonthlyReportTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	private static Map<String, Object> thisMonths(String proseq) {
		// Calendar months start at 0, hence the + 1: March gives "3". Null when no report matches
		// this year and month.
		Calendar today = Calendar.getInstance();
		for (Map<String, Object> row : Data.table("progress")) {
			if (Data.text(row, "proseq").equals(proseq)
					&& Data.text(row, "yearND").equals(String.valueOf(today.get(Calendar.YEAR)))
					&& Data.text(row, "yearYF").equals(String.valueOf(today.get(Calendar.MONTH) + 1))) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void aProjectsMonthlyReportIsFiledOnceAMonth() {
		Screens screens = Investments.open("lisi", "项目信息：开亿元");
		screens.pick("XKListView", 1);
		screens.click("上报");
		assertEquals(Zdxmsb.class, screens.current().getClass());
		screens.type("Ed1", "500");
		screens.type("Ed2", "主体施工");
		screens.click("save");

		assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> report = thisMonths("8");
		assertEquals("500", Data.text(report, "monthInvest"));
		assertEquals("主体施工", Data.text(report, "proSchedule"));
		// qqNumber holds the reporter's name.
		assertEquals("李四", Data.text(report, "qqNumber"));

		// A second report in the same month is refused, and the detail screen stays instead of the
		// report form opening.
		screens.back();
		screens.pick("XKListView", 1);
		screens.click("上报");
		assertEquals(Zdxmxq.class, screens.current().getClass());
		assertEquals("本月已经上报不可再次上报", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReportNeedsAnAmountThatIsANumber() {
		Screens screens = Investments.open("lisi", "项目信息：开亿元");
		screens.pick("XKListView", 1);
		screens.click("上报");
		screens.click("save");
		assertEquals("请填写本月完成投资！", ShadowToast.getTextOfLatestToast());

		// A non-numeric amount passes the empty check but fails when saved, and no report is
		// written.
		screens.type("Ed1", "五百");
		screens.click("save");
		assertEquals("上报失败", ShadowToast.getTextOfLatestToast());
		assertEquals(Zdxmsb.class, screens.current().getClass());
		assertNull(thisMonths("8"));
	}
}
