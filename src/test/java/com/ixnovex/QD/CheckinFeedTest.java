/*
 * Robolectric tests that drive the check-in screens as user lisi through the Screens helper. They
 * assert on screen text, the latest toast, the current activity class, and rows stored in the
 * "checkins" and "checkin_likes" tables of Data. Each test first signs in and opens a feed entry
 * with open, then finds rows by their text with rowWith before clicking inside them. A location
 * fix or the network state is changed through Robolectric shadows or Screens.network before the
 * step that reads it.
 */
package com.ixnovex.QD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class CheckinFeedTest {

	/**
	 * Runs before every test method, so Screens.serve is always called before any sign-in.
	 */
	@Before
	public void serve() {
		Screens.serve();
	}

	/** Signs lisi in and opens the feed (QDList) or the plain feed (QDList_New). */
	private static Screens open(String entry) {
		// Signs in with fixed credentials and opens the entry by its menu label; the same Screens
		// object is then used for every later click and read.
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open(entry);
		return screens;
	}

	/** The position of the first row whose texts hold the text, -1 when none does. */
	static int rowWith(Screens screens, String text) {
		// Starts at 1 and stops before getCount() - 1, so the first and last positions are never
		// matched; the tests click the list header at position 0 and a footer at the end. It
		// returns the first match in list order, and -1 is what the delete test expects once a
		// record is gone.
		for (int i = 1; i < screens.list(null).getCount() - 1; i++) {
			if (screens.row(null, i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	private static EditText editText(View view) {
		// Depth-first search in child order that returns the first EditText found, or null when
		// the tree holds none; the instanceof check in the loop stops at leaf views before any
		// cast.
		if (view instanceof EditText) {
			return (EditText) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			EditText found = editText(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void refresh(Screens screens) {
		// Clicks the header hint in row 0 to reload the list, so a record saved on another screen
		// shows up in the rows.
		screens.clickRow(null, 0, "xlistview_header_hint_textview");
	}

	@Test
	public void aNewCheckInOnAPickedProjectShowsInBothFeeds() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(33.4);
		fix.setLongitude(120.2);
		// The fix is simulated before the check-in screen opens, so that screen's location text
		// reads "33.4,120.2".
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
		Screens screens = open("签到动态");
		screens.click("serch");
		assertEquals("位置: 33.4,120.2", screens.text("info_weizhi"));
		screens.click("xm1");
		// Picks position 2 from the project list that xm1 opens; the test then expects the project
		// name and its unit to be filled in on the check-in form.
		screens.pick(null, 2);
		assertEquals("智能装备产业园", screens.text("xmmc"));
		assertEquals("华科装备集团", screens.text("Ed2"));
		screens.type("Ed3", "送达项目资料");
		screens.click("save");

		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals(QDList.class, screens.current().getClass());
		refresh(screens);
		// The new row must start with the user's name and the first ten characters of Data.now().
		assertTrue(screens.row(null, rowWith(screens, "送达项目资料")).startsWith("李四 | 拜访时间: " + Data.now().substring(0, 10)));
		Map<String, Object> saved = Data.find("checkins", "QDXX_SX", "送达项目资料");
		// The saved record keeps the picked project's id, its department, and the longitude of the
		// simulated fix.
		assertEquals("2", Data.text(saved, "QDXX_XMID"));
		assertEquals("经济开发区", Data.text(saved, "QDXX_BMMC"));
		assertEquals("120.2", Data.text(saved, "QDXX_JD"));
		screens.back();
		screens.open("签到记录");
		assertTrue(rowWith(screens, "送达项目资料") > 0);
	}

	@Test
	public void aCheckInNeedsItsMattersAndSavesWithoutAFix() {
		Screens screens = open("签到动态");
		screens.click("serch");
		// No fix is simulated in this test, so the location text reports that none was obtained.
		assertEquals("未获取到位置", screens.text("info_weizhi"));
		screens.type("xmmc", "自填项目");
		screens.click("save");
		// Saving with the matters field left empty is refused with a toast, and the screen stays
		// on QDactivity.
		assertEquals("请填写拜访事项", ShadowToast.getTextOfLatestToast());
		assertEquals(QDactivity.class, screens.current().getClass());

		screens.type("Ed3", "电话回访");
		screens.click("save");
		Map<String, Object> saved = Data.find("checkins", "QDXX_SX", "电话回访");
		// Without a fix the longitude is stored empty, and a project name typed by hand stores an
		// empty project id.
		assertEquals("", Data.text(saved, "QDXX_JD"));
		assertEquals("", Data.text(saved, "QDXX_XMID"));
		assertEquals("自填项目", Data.text(saved, "QDXX_XMMC"));
	}

	@Test
	public void editingOnesOwnCheckInKeepsItsPlaceAndTime() {
		Screens screens = open("签到动态");
		int own = rowWith(screens, "洽谈土地");
		// Clicking text4_1 on one's own row and then "编辑" opens the edit form.
		screens.clickRow(null, own, "text4_1");
		screens.click("编辑");
		assertEquals("编辑签到", screens.text("title"));
		assertEquals("新能源电池生产基地", screens.text("xmmc"));
		screens.type("Ed3", "洽谈土地和厂房");
		screens.click("save");

		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> edited = Data.find("checkins", "QDXX_ID", "1");
		assertEquals("洽谈土地和厂房", Data.text(edited, "QDXX_SX"));
		assertEquals("1", Data.text(edited, "QDXX_XMID"));
		// Only the matters text changes: the latitude and the check-in time ending in 09:20:00
		// keep their stored values.
		assertEquals("33.38", Data.text(edited, "QDXX_WD"));
		assertTrue(Data.text(edited, "QDXX_QDSJ").endsWith("09:20:00"));
	}

	@Test
	public void onlyOnesOwnRecordsOfferEditAndDeleteEvenInReusedRows() {
		Screens screens = open("签到动态");
		int own = rowWith(screens, "洽谈土地"), others = rowWith(screens, "周八");
		// Builds the view for the user's own row, then passes it back as the convertView for
		// another user's row. This shows whether recycling a row clears the long-click and text4_1
		// click listeners.
		View row = screens.list(null).getAdapter().getView(own, null, (ViewGroup) screens.list(null));
		assertTrue(row.hasOnLongClickListeners());
		View reused = screens.list(null).getAdapter().getView(others, row, (ViewGroup) screens.list(null));

		assertFalse(reused.hasOnLongClickListeners());
		assertFalse(reused.findViewById(com.example.lygzsnew.R.id.text4_1).hasOnClickListeners());
	}

	@Test
	public void aLikeShowsAndAnUnlikeRemovesIt() {
		Screens screens = open("签到动态");
		int row = rowWith(screens, "周八");
		// After a like, the row ends with the unlike label and the liker's name.
		screens.clickRow(null, row, "赞");
		assertTrue(screens.row(null, row).endsWith("取消赞 | 评论 | 李四"));

		screens.clickRow(null, row, "取消赞");
		assertTrue(screens.row(null, row).endsWith("| 赞 | 评论"));
		// The test relies on Data.find returning null once no like remains for record 14.
		assertEquals(null, Data.find("checkin_likes", "QDXX_ID", "14"));
	}

	@Test
	public void aCommentShowsUnderTheRecordWithItsCommasKept() {
		Screens screens = open("签到动态");
		int row = rowWith(screens, "周八");
		screens.clickRow(null, row, "评论");
		// The comment is typed with an ASCII comma, and the row shows it with a full-width "，".
		screens.type("commentEdit", "很好,继续跟进");
		screens.click("commentButton");

		assertTrue(screens.row(null, row).endsWith("李四:很好，继续跟进"));
		// The comment bar is hidden again after sending.
		assertEquals(View.GONE, screens.current().findViewById(com.example.lygzsnew.R.id.commentLinear).getVisibility());
	}

	@Test
	public void deletingOnesOwnRecordRemovesItFromTheFeeds() {
		// Record 1 is deleted from the first feed and record 2 from the second. Each record's
		// check-in time is read before deleting and used as the row search key.
		for (int entry = 1; entry <= 2; entry++) {
			String id = String.valueOf(entry), time = Data.text(Data.find("checkins", "QDXX_ID", id), "QDXX_QDSJ");
			Screens screens = open(entry == 1 ? "签到动态" : "签到记录");
			// Long-pressing the row and confirming deletes it; afterwards neither the list nor
			// Data holds it.
			screens.longPick(null, rowWith(screens, time));
			screens.click("确定");

			assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
			assertEquals(-1, rowWith(screens, time));
			assertEquals(null, Data.find("checkins", "QDXX_ID", id));
		}
	}

	@Test
	public void aDepartmentFilterNarrowsThePlainFeedAndLoadMoreAddsTheNextPage() {
		Screens screens = open("签到记录");
		screens.click("科技城");
		// The 科技城 filter leaves three visits, so rows 1 to 3 must all be 王五's.
		assertEquals("累计拜访:3次", screens.text("zs"));
		for (int i = 1; i <= 3; i++) {
			assertTrue(screens.row(null, i).startsWith("王五 | 科技城"));
		}

		screens.click("全部");
		// The footer sits at position 11, after ten records. Clicking it appends the next page,
		// giving 17 positions; record 6's time then appears at row 15.
		screens.clickRow(null, 11, "xlistview_footer_hint_textview");
		assertEquals(17, screens.list(null).getCount());
		assertTrue(screens.row(null, 15).contains(Data.text(Data.find("checkins", "QDXX_ID", "6"), "QDXX_QDSJ")));
	}

	@Test
	public void searchingByStaffNameShowsTheirRecords() {
		Screens screens = open("签到动态");
		screens.click("chat");
		// "chat" opens a dialog whose text field editText finds in its decor view; confirming
		// searches by staff name.
		editText(Screens.dialog().getWindow().getDecorView()).setText("王五");
		screens.click("确定");

		assertEquals("累计拜访:3次", screens.text("zs"));
		assertTrue(screens.row(null, 3).startsWith("王五"));
	}

	@Test
	public void aRecordsPlaceShowsOnTheMapAndARecordWithoutOneSaysSo() {
		Screens screens = open("签到动态");
		// Clicking text2_1 opens Mapactivity, whose map view shows the record's coordinates as its
		// first child's text.
		screens.clickRow(null, rowWith(screens, "周八"), "text2_1");
		assertEquals(Mapactivity.class, screens.current().getClass());
		assertEquals("● 33.38,120.16", ((android.widget.TextView) ((ViewGroup) screens.find("map")).getChildAt(0)).getText());

		screens.back();
		// Clicking the name opens GRQDlist3, that person's own list with six visits. Picking a
		// record that has no coordinates shows a toast instead of the map.
		screens.clickRow(null, rowWith(screens, "洽谈土地"), "李四");
		assertEquals(GRQDlist3.class, screens.current().getClass());
		assertEquals("累计拜访:6次", screens.text("zs"));
		screens.pick(null, rowWith(screens, "协调审批"));
		assertEquals("该记录没有位置信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theProjectListsHandTheirChoiceToTheCheckIn() {
		Screens screens = open("签到动态");
		screens.click("serch");
		screens.click("xm3");
		assertEquals(XQXM.class, screens.current().getClass());
		// XQXM lists 12 entries; picking position 1 fills the project name and unit back on the
		// check-in form.
		assertEquals(12, screens.list(null).getCount());
		screens.pick(null, 1);
		assertEquals("跨境电商产业园", screens.text("xmmc"));
		assertEquals("海通电商有限公司", screens.text("Ed2"));

		// The text typed into xmmc before xm2 filters that list, so row 1 is the logistics
		// project.
		screens.type("xmmc", "物流");
		screens.click("xm2");
		assertEquals("冷链物流中心 | 远通物流有限公司  城东街道 | 总投资：30000万元", screens.row(null, 1));
		screens.pick(null, 1);
		assertEquals("远通物流有限公司", screens.text("Ed2"));
	}

	@Test
	public void aProjectsVisitsOpenedOfflineLoadMoreOnceTheNetworkIsBack() {
		Screens screens = open("签到动态");
		// Screens.network(null) returns the previous network info, which is kept so it can be
		// restored later.
		NetworkInfo network = Screens.network(null);
		// The project list opens while offline, and "确定" dismisses the resulting dialog. Once the
		// network is restored, the footer click must still load the four visits.
		screens.clickRow(null, 1, "text5_1");
		assertEquals(QDList2.class, screens.current().getClass());
		screens.click("确定");
		Screens.network(network);
		screens.click("xlistview_footer_content");
		assertEquals("累计拜访:4次", screens.text("zs"));
	}
}
