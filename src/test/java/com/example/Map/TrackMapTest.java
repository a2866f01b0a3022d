/*
 * Tests the visit track map as lisi: the pins shown must equal those visitors() derives from
 * server.Data's checkins for the chosen range and name filter, a pin's info window opens the visit
 * record and its pictures, a record deleted after the pins were drawn gives a not-found toast, and
 * an empty range leaves no pins.
 */
package com.example.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;
import com.yin.photo.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import cn.zenvaro.util.WebServiceUtil;
import server.Data;

@RunWith(RobolectricTestRunner.class)
public class TrackMapTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	private static Screens open() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("拜访轨迹");
		assertEquals(BFGJ_Map.class, screens.current().getClass());
		return screens;
	}

	/**
	 * Formats today shifted by fromToday days as yyyy-MM-dd, the form visitors() compares; day(-3)
	 * is three days back.
	 */
	private static String day(int fromToday) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, fromToday);
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	/** The visitors of the records with coordinates made from..to (yyyy-MM-dd) whose visitor's
	 *  name holds the text, newest first. */
	private static List<String> visitors(String from, String to, String name) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : Data.table("checkins")) {
			// Keeps the yyyy-MM-dd part of the check-in time; same-length zero-padded dates
			// compare as text in date order, and both ends are inclusive.
			String date = Data.text(row, "QDXX_QDSJ").substring(0, 10);
			// Rows without QDXX_JD never get a pin; contains("") matches every name, so an empty
			// filter keeps all.
			if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0 && !Data.text(row, "QDXX_JD").isEmpty()
					&& Data.text(row, "QDXX_RYMC").contains(name)) {
				found.add(row);
			}
		}
		// Newest first by full time text, the order the map's pins are expected in.
		found.sort((a, b) -> Data.text(b, "QDXX_QDSJ").compareTo(Data.text(a, "QDXX_QDSJ")));
		List<String> names = new ArrayList<>();
		for (Map<String, Object> row : found) {
			names.add("● " + Data.text(row, "QDXX_RYMC"));
		}
		return names;
	}

	/** The markers on the map, by their pins' texts. */
	private static List<String> pins(Screens screens) {
		List<String> pins = new ArrayList<>();
		android.view.ViewGroup map = (android.view.ViewGroup) screens.current().findViewById(R.id.gdmap);
		for (int i = 0; i < map.getChildCount(); i++) {
			String text = ((TextView) map.getChildAt(i)).getText().toString();
			// Only children whose text starts with the pin prefix count as markers; other views on
			// gdmap are ignored.
			if (text.startsWith("● ")) {
				pins.add(text);
			}
		}
		return pins;
	}

	@Test
	public void theMarkersFollowTheRangeAndNameAndAnInfoWindowOpensTheRecord() {
		Screens screens = open();
		assertEquals("◉今日", screens.text("text44"));
		assertEquals(visitors(day(0), day(0), ""), pins(screens));

		screens.click("◎本月");
		// First of this month: substring(0, 8) keeps yyyy-MM- and "01" is appended.
		String first = day(0).substring(0, 8) + "01";
		assertEquals(visitors(first, day(0), ""), pins(screens));

		screens.type("Et2", "王");
		screens.click("load2");
		assertEquals(visitors(first, day(0), "王"), pins(screens));

		// The first 确定 confirms the start date and the second the end date, giving the range from
		// 40 days to 3 days ago.
		screens.click("◎设定周期");
		screens.type("year", day(-40).substring(0, 4));
		screens.type("month", day(-40).substring(5, 7));
		screens.type("day", day(-40).substring(8));
		screens.click("确定");
		screens.type("year", day(-3).substring(0, 4));
		screens.type("month", day(-3).substring(5, 7));
		screens.type("day", day(-3).substring(8));
		screens.click("确定");
		assertEquals(visitors(day(-40), day(-3), "王"), pins(screens));

		screens.type("Et2", "");
		screens.click("load2");
		screens.click("◎今日");
		screens.click("● 李四");
		// Clicking the info window text, visitor then visit time, opens that check-in's record.
		screens.click("李四 " + day(0) + " 09:20:00");
		assertEquals(InfoBFXX.class, screens.current().getClass());
		assertEquals("新能源电池生产基地", screens.text("info_text5_1"));
		assertEquals("开发大道7号", screens.text("info_text7"));
		screens.pick("gridView", 1);
		assertEquals(ImagePagerActivity.class, screens.current().getClass());
		assertArrayEquals(new String[] { WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/qd1.png",
				WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/qd2.png" },
				screens.current().getIntent().getStringArrayExtra("image_urls"));
		// Picking grid item 1 opens the viewer on the second of the record's two pictures, with
		// both URLs passed.
		assertEquals(1, screens.current().getIntent().getIntExtra("image_index", -1));
	}

	@Test
	public void aRecordGoneSinceTheMarkersWereDrawnIsNotFound() {
		Screens screens = open();
		screens.click("● 李四");
		// Removes check-in 1 from the served data after its pin was shown, so the lookup for the
		// window finds nothing.
		Data.table("checkins").removeIf(row -> Data.text(row, "QDXX_ID").equals("1"));
		screens.click("李四 " + day(0) + " 09:20:00");

		assertEquals(BFGJ_Map.class, screens.current().getClass());
		assertEquals("未找到相关记录！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRangeWithoutVisitsKeepsTheScreenWithoutMarkers() {
		Screens screens = open();
		screens.click("◎设定周期");
		// Only the year is typed in both dialogs, moving the whole range to a year with no
		// check-ins.
		screens.type("year", "2000");
		screens.click("确定");
		screens.type("year", "2000");
		screens.click("确定");

		assertEquals(BFGJ_Map.class, screens.current().getClass());
		assertEquals(new ArrayList<String>(), pins(screens));
		assertEquals("沒有定位数据！", ShadowToast.getTextOfLatestToast());
	}
}
