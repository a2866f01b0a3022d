/*
 * Drives the check-in statistics screens under Robolectric and checks every figure shown against
 * counts rebuilt straight from the back-end's checkins and users tables. The static helpers read
 * MyTable's rows as " | "-joined texts and tap a cell to open its drill-down list. They also
 * rebuild the expected figures: check-ins filtered by unit and inclusive day range, distinct
 * people among them, staff per unit, and a one-decimal percentage. Each test signs in, opens one
 * statistics entry, and compares the table row by row. Most then tap a cell and check the list
 * screen it opens with assertListed.
 */
package com.ixnovex.TJFX;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class CheckinStatisticsTest {
	/**
	 * The unit whose row the drill-down tests tap; it must equal the first cell of some table row,
	 * or tap throws.
	 */
	private static final String UNIT = "经济开发区";

	@Before
	public void serve() {
		// Called before every test, ahead of any sign-in.
		Screens.serve();
	}

	/** The rows of the screen's table, each the texts of its shown cells joined by " | ". */
	static List<String> table(Screens screens) {
		// Every child of the table must be a ViewGroup of TextView cells, or the casts below
		// throw.
		ViewGroup table = (ViewGroup) screens.find("MyTable");
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			StringBuilder texts = new StringBuilder();
			for (int j = 0; j < row.getChildCount(); j++) {
				// Hidden cells are skipped, but the separator depends on j rather than on how many
				// cells were already added, so a hidden first cell leaves the string starting with
				// " | ".
				if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
					texts.append(j == 0 ? "" : " | ").append(((TextView) row.getChildAt(j)).getText());
				}
			}
			rows.add(texts.toString());
		}
		return rows;
	}

	/** Taps the cell of the table row that begins with the label. */
	static void tap(Screens screens, String label, int column) {
		ViewGroup table = (ViewGroup) screens.find("MyTable");
		for (int i = 0; i < table.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) table.getChildAt(i);
			// Only the first cell is compared and the first matching row wins; column counts from
			// 0, so column 1 is the second cell.
			if (((TextView) row.getChildAt(0)).getText().toString().equals(label)) {
				row.getChildAt(column).performClick();
				// Lets the screen opened by the click come up before the caller inspects it.
				screens.settle();
				return;
			}
		}
		// Reached only when no row's first cell equals the label.
		throw new IllegalArgumentException("no row " + label);
	}

	/** The check-ins of the unit ("" = all) from..to, newest first. */
	static List<Map<String, Object>> checkins(String unit, LocalDate from, LocalDate to) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : Data.table("checkins")) {
			// The first ten characters of the timestamp are its yyyy-MM-dd date, the same layout
			// LocalDate.toString gives, so comparing them as text orders them by date.
			String day = Data.text(row, "QDXX_QDSJ").substring(0, 10);
			// An empty unit matches every row, and both bounds are inclusive, so from equal to to
			// selects exactly one day.
			if ((unit.isEmpty() || unit.equals(Data.text(row, "QDXX_BMMC"))) && day.compareTo(from.toString()) >= 0
					&& day.compareTo(to.toString()) <= 0) {
				found.add(row);
			}
		}
		// Sorting the full timestamp text in descending order puts the newest first; List.sort is
		// stable, so rows with equal timestamps keep their table order.
		found.sort((a, b) -> Data.text(b, "QDXX_QDSJ").compareTo(Data.text(a, "QDXX_QDSJ")));
		return found;
	}

	/**
	 * Counts distinct person ids, so two check-ins by one person count once; an empty list gives
	 * 0.
	 */
	static int people(List<Map<String, Object>> records) {
		Set<String> people = new HashSet<>();
		for (Map<String, Object> record : records) {
			people.add(Data.text(record, "QDXX_RYID"));
		}
		return people.size();
	}

	/**
	 * Counts the users whose dept equals the unit exactly; a unit with no users gives 0.
	 */
	static int staff(String unit) {
		int staff = 0;
		for (Map<String, Object> user : Data.table("users")) {
			staff += unit.equals(Data.text(user, "dept")) ? 1 : 0;
		}
		return staff;
	}

	/**
	 * At most one decimal and no trailing zero: 1 of 3 gives 33.3%, 1 of 2 gives 50%, and a zero
	 * denominator gives 0% instead of dividing by zero.
	 */
	static String rate(int count, int of) {
		return new DecimalFormat("0.#").format(of == 0 ? 0 : 100.0 * count / of) + "%";
	}

	/** Asserts that the list screen shows just these records, newest first. */
	static void assertListed(Screens screens, List<Map<String, Object>> records) {
		// The adapter count is the record count plus two, and record rows start at position 1, so
		// position 0 and the last position never hold records.
		assertEquals(GRQDlist.class, screens.current().getClass());
		assertEquals(records.size() + 2, screens.list("XKListView").getCount());
		assertEquals("总数:" + records.size() + "个", screens.text("zs"));
		for (int i = 0; i < records.size(); i++) {
			String row = screens.row("XKListView", i + 1);
			// Each row must start with its record's person name and contain its timestamp, in the
			// newest-first order that checkins returns; the row text doubles as the failure
			// message.
			assertEquals(row, true, row.contains(Data.text(records.get(i), "QDXX_QDSJ"))
					&& row.startsWith(Data.text(records.get(i), "QDXX_RYMC")));
		}
	}

	@Test
	public void todaysCountsPerUnitMatchTheCheckInsAndOpenTheUnitsRecords() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("今日签到统计");
		List<String> rows = table(screens);
		// The unit names come from the app's areas2 array; the table has one row for each unit
		// plus a header at index 0, hence the i + 1 below.
		String[] units = screens.current().getResources().getStringArray(com.example.lygzsnew.R.array.areas2);
		assertEquals(units.length + 1, rows.size());
		LocalDate today = LocalDate.now();
		for (int i = 0; i < units.length; i++) {
			// The signed-in figure counts distinct people who checked in today, not check-ins.
			int signed = people(checkins(units[i], today, today));
			assertEquals(units[i] + " | " + staff(units[i]) + " | " + signed + " | " + rate(signed, staff(units[i])),
					rows.get(i + 1));
		}

		// Column 2 is the signed-in count; tapping it opens that unit's check-ins for the same
		// day.
		tap(screens, UNIT, 2);
		assertListed(screens, checkins(UNIT, today, today));
	}

	@Test
	public void onesOwnRecordIsDeletedFromTheUnitsList() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("今日签到统计");
		tap(screens, UNIT, 2);
		LocalDate today = LocalDate.now();
		List<Map<String, Object>> before = checkins(UNIT, today, today);
		int own = 0;
		// Walks the newest-first records to the signed-in account's own; if the unit has none
		// today, get throws.
		while (!Data.text(before.get(own), "QDXX_RYID").equals("lisi")) {
			own++;
		}
		// List positions run one ahead of record indices, because position 0 holds no record.
		screens.longPick("XKListView", own + 1);
		screens.click("确定");

		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The record must be gone from the back-end table, not only from the screen.
		assertEquals(before.size() - 1, checkins(UNIT, today, today).size());
		assertListed(screens, checkins(UNIT, today, today));
	}

	@Test
	public void aUnitsStaffCountListsItsPeopleAndAPersonAllTheirRecords() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("今日签到统计");
		// Column 1 is the staff count; tapping it opens the unit's people rather than its
		// check-ins.
		tap(screens, UNIT, 1);
		assertEquals(BMRYQD.class, screens.current().getClass());
		// Two people plus the two non-record positions, matching the total of 2.
		assertEquals(4, screens.list("XKListView").getCount());
		assertEquals("李四", screens.row("XKListView", 1));
		assertEquals("周八", screens.row("XKListView", 2));
		assertEquals("总数:2个", screens.text("zs"));

		// Picking the second person opens that person's own records, which hold one check-in,
		// number 14.
		screens.pick("XKListView", 2);
		assertEquals(GRQDlist2.class, screens.current().getClass());
		assertEquals(3, screens.list("XKListView").getCount());
		assertEquals("总数:1个", screens.text("zs"));
		assertEquals(true, screens.row("XKListView", 1).contains(Data.text(Data.find("checkins", "QDXX_ID", "14"), "QDXX_QDSJ")));
	}

	@Test
	public void theWeekAndMonthTablesCountAndListTheirOwnPeriod() {
		LocalDate today = LocalDate.now();
		// Each pair is an entry label and the first day of its period, this week's Monday or this
		// month's first; both periods end today.
		Object[][] screens = { { "本周签到统计", today.with(DayOfWeek.MONDAY) }, { "本月签到统计", today.withDayOfMonth(1) } };
		for (Object[] screen : screens) {
			Screens app = Screens.signIn("lisi", "123456");
			app.open((String) screen[0]);
			assertEquals(screen[0], app.text("titletxt"));
			List<Map<String, Object>> records = checkins("城西街道", (LocalDate) screen[1], today);
			// Row 5 must be this unit, with a staff count of 1, so its rate is its distinct people
			// over 1.
			assertEquals("城西街道 | 1 | " + people(records) + " | " + rate(people(records), 1), table(app).get(5));
			tap(app, UNIT, 2);
			assertListed(app, checkins(UNIT, (LocalDate) screen[1], today));
		}
	}

	@Test
	public void theYearTableCountsEachMonthsCheckInsAndTheirRunningTotal() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("全年签到统计");
		List<String> rows = table(screens);
		// One header row, then one row per month.
		assertEquals(13, rows.size());
		assertEquals("月份 | 累计签到 | 占比 | 当月签到 | 占比", rows.get(0));
		LocalDate today = LocalDate.now();
		int total = 0;
		for (int m = 1; m <= 12; m++) {
			// Setting day 1 before the month avoids clamping: withMonth on a 31st would fall back
			// to a shorter month's last day, whereas starting from day 1 always yields the first.
			LocalDate first = today.withDayOfMonth(1).withMonth(m);
			List<Map<String, Object>> month = checkins("", first, first.withDayOfMonth(first.lengthOfMonth()));
			// Months are added in order, so cell 1 of month m holds the check-ins from January
			// through m.
			total += month.size();
			String[] cells = rows.get(m).split(" \\| ");
			assertEquals(m + "月", cells[0]);
			assertEquals(String.valueOf(total), cells[1]);
			assertEquals(String.valueOf(month.size()), cells[3]);
			// The last column is the month's distinct people over all users, not over one unit's
			// staff.
			assertEquals(rate(people(month), Data.table("users").size()), cells[4]);
		}
	}

	/** Picks the date's year, month and day in the date screen's three dialogs. */
	static void pickDate(Screens screens, LocalDate day) {
		// The positions assume that the year chooser starts at 2020 and that the month and day
		// choosers start at 1; a year before 2020 would give a negative position.
		screens.click("R1");
		screens.pick(null, day.getYear() - 2020);
		screens.click("R2");
		screens.pick(null, day.getMonthValue() - 1);
		screens.click("R3");
		screens.pick(null, day.getDayOfMonth() - 1);
	}

	@Test
	public void aPickedDayShowsItsTotalsAndUnitsAndOpensThatDaysRecords() {
		// Yesterday is picked so the chosen date differs from the screen's default of today.
		LocalDate day = LocalDate.now().minusDays(1);
		for (String entry : new String[] { "签到统计", "签到统计（二）" }) {
			Screens screens = Screens.signIn("lisi", "123456");
			screens.open(entry);
			pickDate(screens, day);
			assertEquals(day.getDayOfMonth() + "", screens.text("text3_1"));
			List<String> rows = table(screens);
			assertEquals(7, rows.size());
			int signed = people(checkins("", day, day));
			// The total row must show a staff total of 6 and then the day's distinct people; the
			// rate after them is not checked.
			assertEquals(true, rows.get(1).startsWith("合计 | 6 | " + signed + " | "));
			tap(screens, UNIT, 2);
			assertListed(screens, checkins(UNIT, day, day));
		}
	}

	@Test
	public void theDateScreenOpensOnTodayWithoutADatePicked() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("签到统计（二）");
		LocalDate today = LocalDate.now();
		// text1_1 shows the year and text3_1 the day of the month.
		assertEquals(today.getYear() + "", screens.text("text1_1"));
		assertEquals(today.getDayOfMonth() + "", screens.text("text3_1"));
		assertEquals(true, table(screens).get(1).startsWith("合计 | 6 | " + people(checkins("", today, today)) + " | "));
	}

	@Test
	public void withoutAnAnswerEachTableShowsItsHeaderOnly() {
		// The address is restored in finally, so a failing open cannot leave later tests aimed at
		// port 1.
		String server = WebServiceUtil.SERVICE_URL2;
		for (String entry : new String[] { "今日签到统计", "本周签到统计", "全年签到统计", "签到统计（二）" }) {
			Screens screens = Screens.signIn("lisi", "123456");
			// Changed only after signing in, so the sign-in keeps the real address and only
			// opening the entry sees the bad one.
			WebServiceUtil.SERVICE_URL2 = "http://localhost:1/";
			try {
				screens.open(entry);
			} finally {
				WebServiceUtil.SERVICE_URL2 = server;
			}
			// A failed request leaves only the header row.
			assertEquals(entry, 1, table(screens).size());
		}
	}
}
