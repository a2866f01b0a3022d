/*
 * Drives the app under Robolectric through Screens to check the visit-record screens reached from
 * the ranking: filtering by type with paging, liking, unliking, commenting and opening a record,
 * and searching within one project's records. Each test signs in as lisi, taps views found by id
 * name or text, and reads results back from text views and list rows. Rows added to the "diaries"
 * table last only for one test, because the serve step resets Data before each test.
 */
package com.example.TJ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.example.lygzsnew.Screens;
import com.ixnovex.ZSDT.InfoZSDT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class PersonRecordsTest {

	/**
	 * Screens.serve starts the back-end on first use and resets Data each time, so the copies
	 * added below do not reach other tests.
	 */
	@Before
	public void serve() {
		Screens.serve();
	}

	/** lisi, from the ranking: their own visit records (BFJL). */
	private static Screens records() {
		Screens screens = Screens.signIn("lisi", "123456");
		// open taps the main-screen row whose collected text equals this label exactly.
		screens.open("招商行动排行");
		screens.click("imageView2");
		screens.click("all");
		return screens;
	}

	@Test
	public void theTypeFilterNarrowsTheRecordsOnEveryPage() {
		// IDs 100 to 219 alternate type, so 60 of the 120 copies read "电话拜访". The total of 124
		// implies 4 seeded records (124 − 120), and 61 after the filter implies one seeded record
		// of that type (61 − 60).
		for (int i = 0; i < 120; i++) {
			// A new LinkedHashMap copies record 1, so the puts change only the copy and not the
			// seeded row.
			Map<String, Object> diary = new LinkedHashMap<>(Data.find("diaries", "ID", "1"));
			diary.put("ID", String.valueOf(100 + i));
			diary.put("Type", i % 2 == 0 ? "电话拜访" : "当面拜访");
			Data.table("diaries").add(diary);
		}
		Screens screens = records();
		assertEquals("总数:124个", screens.text("zs"));
		screens.click("电话拜访");
		assertEquals("总数:61个", screens.text("zs"));
		// Tapping the footer hint loads the remaining pages; the count expects all 61 filtered
		// records plus two adapter rows that are not records.
		screens.click("xlistview_footer_hint_textview");
		assertEquals(61 + 2, screens.list(null).getCount());
	}

	@Test
	public void aRecordIsLikedUnlikedCommentedAndOpened() {
		Screens screens = records();
		assertTrue(screens.row(null, 2).startsWith("新能源电池生产基地"));
		// message_last likes the record and adds the user's name to the row; message_last1 then
		// takes the like back.
		screens.clickRow(null, 2, "message_last");
		assertTrue(screens.row(null, 2), screens.row(null, 2).endsWith("取消赞 | 评论 | 李四"));
		screens.clickRow(null, 2, "message_last1");
		assertTrue(screens.row(null, 2).endsWith("赞 | 评论"));

		// show_pinglun opens the comment entry; the comment must then reach the "diary_comments"
		// table through the back-end.
		screens.clickRow(null, 2, "show_pinglun");
		screens.type("commentEdit", "请尽快确定用地");
		screens.click("commentButton");
		assertNotNull(Data.find("diary_comments", "content", "请尽快确定用地"));

		screens.clickRow(null, 2, "text1_1");
		assertEquals(InfoZSDT.class, screens.current().getClass());
		assertEquals("新能源电池生产基地拜访记录", screens.text("textView01"));
	}

	@Test
	public void aProjectsRecordsStayOnTheProjectWhenSearched() {
		// Takes zsxm instead of the records path, picks position 4 of the project list, then L2
		// opens BFJL2 for that one project.
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("招商行动排行");
		screens.click("imageView2");
		screens.click("zsxm");
		screens.pick(null, 4);
		screens.click("L2");
		assertEquals(BFJL2.class, screens.current().getClass());
		assertEquals("总数:1个", screens.text("zs"));
		assertTrue(screens.row(null, 1).startsWith("生物医药研发楼"));

		// The search dialog's view is the EditText itself, so it is filled directly; the unchanged
		// total after 确定 shows the search stays within the project.
		screens.click("chat");
		((EditText) shadowOf((AlertDialog) Screens.dialog()).getView()).setText("拜访记录");
		screens.click("确定");
		assertEquals("总数:1个", screens.text("zs"));
	}
}
