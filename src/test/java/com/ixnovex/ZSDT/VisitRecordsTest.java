/*
 * Drives the visit-record screens reached from the visit-record hub. These cover the awaiting and
 * handled lists, the feed with its search, likes and comments, and writing, editing, submitting
 * and reviewing diaries. They also cover opening a record's photo and video. hub signs in and
 * opens a hub entry, rows reads the list between its header and footer, and diary fetches a stored
 * record by ID. Each test checks the screen, then the diaries, diary_likes, diary_comments or
 * projects table it changed. The static listact fields of three activity classes are cleared after
 * every test.
 */
package com.ixnovex.ZSDT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;
import com.yin.photo.ImagePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordsTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/** The screens this test opened are gone with its process: later tests find no hub or feed. */
	@After
	public void close() {
		DBJB_Act.listact = null;
		ZSDT.listact = null;
		ZSDT_All.listact = null;
	}

	/** Signs in and opens that entry of the visit-record hub. */
	private static Screens hub(String user, String entry) {
		Screens screens = Screens.signIn(user, "123456");
		screens.open("拜访记录");
		// The hub is opened first and the entry from within it, so going back from an entry
		// returns to the hub.
		screens.open(entry);
		return screens;
	}

	/** The rows of the list between its header and footer. */
	private static List<String> rows(Screens screens) {
		List<String> rows = new ArrayList<>();
		// Starting at 1 and stopping one before the count skips the header and footer; a list
		// holding only those gives an empty result.
		for (int i = 1; i < screens.list("XKListView").getCount() - 1; i++) {
			rows.add(screens.row("XKListView", i));
		}
		return rows;
	}

	/**
	 * Searches depth-first, starting with the view itself, and returns the first EditText; null
	 * means none was found, which lets the loop go on to the next child.
	 */
	private static EditText editText(View view) {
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

	private static Map<String, Object> diary(String id) {
		return Data.find("diaries", "ID", id);
	}

	@Test
	public void theHubsListsHoldTheRecordsAwaitingAndHandledByTheUserAndGoBackToIt() {
		Screens screens = hub("zhangsan", "待批拜访记录");
		assertEquals(ZSDT_All.class, screens.current().getClass());
		assertEquals("待批拜访记录", screens.text("title"));
		// The second account's awaiting list holds two records.
		assertEquals("总数:2个", screens.text("zs"));
		assertTrue(rows(screens).get(0).contains("新能源电池生产基地拜访记录"));
		assertTrue(rows(screens).get(1).contains("生物医药研发楼拜访记录 | 初步意见: 合同商谈"));

		screens.back();
		assertEquals(DBJB_Act.class, screens.current().getClass());
		screens.open("已批拜访记录");
		assertEquals(2, rows(screens).size());
		assertTrue(rows(screens).get(0).contains("智能装备产业园拜访记录"));
	}

	@Test
	public void searchingTheFeedByNameKeepsTheRecordsWhoseTitleHoldsIt() {
		Screens screens = hub("lisi", "全部拜访记录");
		assertEquals(5, rows(screens).size());
		screens.click("chat");
		// The search dialog's box is found by walking its window's view tree.
		editText(Screens.dialog().getWindow().getDecorView()).setText("智能");
		screens.click("确定");

		assertEquals("总数:1个", screens.text("zs"));
		assertEquals(1, rows(screens).size());
		assertTrue(rows(screens).get(0).contains("智能装备产业园拜访记录"));
	}

	@Test
	public void aLikeIsStoredAndShownAndCanBeTakenBack() {
		Screens screens = hub("lisi", "全部拜访记录");
		// Before any like, row 2 ends with the like and comment button texts.
		assertTrue(screens.row(null, 2).endsWith("| 赞 | 评论"));
		// Row 2 is diary 1, the one the like is stored against.
		screens.clickRow(null, 2, "message_last");

		assertNotNull(Data.table("diary_likes").stream()
				.filter(l -> Data.text(l, "ID").equals("1") && Data.text(l, "userid").equals("lisi")).findFirst()
				.orElse(null));
		// Once liked, the button text flips and the liker's name is appended.
		assertTrue(screens.row(null, 2).endsWith("| 取消赞 | 评论 | 李四"));

		// message_last1 takes the like back, after which no like by this user remains.
		screens.clickRow(null, 2, "message_last1");
		assertTrue(screens.row(null, 2).endsWith("| 赞 | 评论"));
		assertTrue(Data.table("diary_likes").stream().noneMatch(l -> Data.text(l, "userid").equals("lisi")));
	}

	@Test
	public void aCommentIsStoredWithTheTextTypedAndTheBoxCloses() {
		Screens screens = hub("lisi", "全部拜访记录");
		screens.clickRow(null, 2, "pl");
		screens.type("commentEdit", "很好,继续跟进");
		screens.click("commentButton");

		// The typed ASCII comma is stored as a full-width comma, against diary 1.
		Map<String, Object> comment = Data.find("diary_comments", "content", "很好，继续跟进");
		assertEquals("1", Data.text(comment, "ID"));
		assertEquals("lisi", Data.text(comment, "userid"));
		// Sending hides the comment box and clears its text.
		assertEquals(View.GONE, screens.current().findViewById(R.id.commentLinear).getVisibility());
		assertEquals("", screens.text("commentEdit"));
	}

	@Test
	public void aDiaryWrittenForOneOfMyProjectsComesFirstInTheFeedAsMyDraft() {
		Screens screens = hub("lisi", "招商动态");
		screens.click("serch");
		// The picker's first item opens the project list, ZSXM, and its position 2 starts a diary
		// on that project.
		screens.pick(null, 0);
		assertEquals(ZSXM.class, screens.current().getClass());
		screens.pick(null, 2);
		assertEquals(ZSDTRZ.class, screens.current().getClass());
		assertEquals("智能装备产业园", screens.text("Ed2"));
		assertEquals("华科装备集团", screens.text("Ed3"));
		screens.type("Ed1", "设备采购洽谈");
		screens.type("Ed4", "商定交付节点");
		screens.click("save");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		screens.back();

		// Back in the feed, the new draft is the first row.
		assertTrue(rows(screens).get(0).startsWith("智能装备产业园 | "));
		assertTrue(rows(screens).get(0).contains("| 设备采购洽谈 | 初步意见: 商定交付节点"));
		Map<String, Object> diary = Data.find("diaries", "title", "设备采购洽谈");
		// XMID links the diary to the picked project.
		assertEquals("2", Data.text(diary, "XMID"));
		assertEquals("招商项目", Data.text(diary, "XMLX"));
		assertEquals("lisi", Data.text(diary, "GZDiary_Awaiter"));
		// Opening the draft shows the submit and edit buttons, as for any record still with its
		// author.
		screens.pick(null, 1);
		assertEquals("提 交", screens.text("save"));
		assertEquals("编辑", screens.text("bj"));
	}

	@Test
	public void aRecordOnAProjectPickedInsteadCountsUnderThePickedProjectAlone() {
		Screens screens = hub("lisi", "招商动态");
		screens.click("serch");
		screens.pick(null, 0);
		screens.pick(null, 1);
		// xmmc opens the XMXQ project picker instead of keeping the starting project.
		screens.click("xmmc");
		assertEquals(XMXQ.class, screens.current().getClass());
		assertTrue(screens.row(null, 3).startsWith("冷链物流中心 | 远通物流有限公司"));
		screens.pick(null, 3);
		assertEquals(ZSDTRZ.class, screens.current().getClass());
		assertEquals("冷链物流中心", screens.text("Ed2"));
		assertEquals("远通物流有限公司", screens.text("Ed3"));
		screens.type("Ed1", "冷库选址");
		screens.click("save");
		Map<String, Object> diary = Data.find("diaries", "title", "冷库选址");
		// The diary links to the project picked in XMXQ, not to the one the form started with.
		assertEquals("3", Data.text(diary, "XMID"));
		assertEquals("招商项目", Data.text(diary, "XMLX"));

		screens = Screens.signIn("lisi", "123456");
		screens.open("招商行动排行");
		screens.click("imageView2");
		screens.click("zsxm");
		screens.pick(null, 3);
		screens.click("L2");
		// On the ranking screen, the picked project's records number just the new one.
		assertEquals("总数:1个", screens.text("zs"));
		assertTrue(screens.row(null, 1).contains("| 冷库选址 |"));
	}

	@Test
	public void aProjectAddedFromThePickerIsListedThereAfterARefreshAndCanBePicked() {
		Screens screens = hub("lisi", "招商动态");
		screens.click("serch");
		screens.pick(null, 0);
		screens.pick(null, 1);
		screens.click("xmmc");
		screens.click("新增");
		screens.type("E1", "数据中心");
		screens.type("E2", "云启科技");
		screens.click("R1");
		screens.pick(null, 0);
		screens.click("R2");
		screens.pick(null, 0);
		screens.click("save");
		assertEquals(XMXQ.class, screens.current().getClass());
		// Tapping the list header's hint text refreshes the list, after which the new project is
		// at row 8.
		screens.clickRow(null, 0, "xlistview_header_hint_textview");
		assertTrue(screens.row(null, 8).startsWith("数据中心 | 云启科技"));
		screens.pick(null, 8);
		screens.type("Ed1", "数据中心洽谈");
		screens.click("save");

		// The diary's XMID equals the new project's seq, so the picked row maps to the stored
		// project.
		assertEquals(Data.text(Data.find("projects", "proName", "数据中心"), "seq"),
				Data.text(Data.find("diaries", "title", "数据中心洽谈"), "XMID"));
	}

	@Test
	public void submittingADraftHandsItAsItStandsToItsApprovers() {
		Screens screens = hub("lisi", "全部拜访记录");
		screens.pick(null, 1);
		screens.click("提 交");

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Submitting hands diary 5 to the approver with its client and notes unchanged.
		assertEquals("zhangsan", Data.text(diary("5"), "GZDiary_Awaiter"));
		assertEquals("海通电商有限公司", Data.text(diary("5"), "BY1"));
		assertEquals("初步洽谈", Data.text(diary("5"), "GZQK"));
		screens.pick(null, 1);
		// After submitting, the detail shows neither the save nor the edit button.
		assertNull(screens.find("save"));
		assertNull(screens.find("bj"));
	}

	@Test
	public void withoutAnApproverADraftStaysWithItsAuthor() {
		// Changing the approver account's type leaves the author with no approver, so submitting
		// is refused.
		Data.find("users", "userid", "zhangsan").put("type", "工作端");
		Screens screens = hub("lisi", "全部拜访记录");
		screens.pick(null, 1);
		screens.click("提 交");

		assertEquals("请先设置审批人", ShadowToast.getTextOfLatestToast());
		assertEquals("lisi", Data.text(diary("5"), "GZDiary_Awaiter"));
	}

	@Test
	public void editingADraftSavesItsFieldsAndKeepsItWithItsAuthor() {
		Screens screens = hub("lisi", "全部拜访记录");
		screens.pick(null, 1);
		screens.click("编辑");
		assertEquals(ZSDTRZ_BJ.class, screens.current().getClass());
		assertEquals("编辑拜访记录", screens.text("title"));
		assertEquals("跨境电商产业园洽谈记录", screens.text("Ed1"));
		assertEquals("海通电商有限公司", screens.text("Ed3"));
		screens.type("Ed4", "二次洽谈");
		screens.click("save");

		assertEquals("二次洽谈", Data.text(diary("5"), "GZQK"));
		// Editing leaves the project link XMID as it was.
		assertEquals("15", Data.text(diary("5"), "XMID"));
		assertEquals("lisi", Data.text(diary("5"), "GZDiary_Awaiter"));
		assertTrue(rows(screens).get(0).contains("初步意见: 二次洽谈"));
	}

	@Test
	public void aReviewMovesTheRecordToTheReviewersHandledListAndJoinsItsHistory() {
		Screens screens = hub("zhangsan", "待批拜访记录");
		screens.pick(null, 1);
		screens.click("批阅");
		assertEquals(InfoZSDT_PS.class, screens.current().getClass());
		screens.click("R1");
		screens.pick(null, 0);
		// Review choice 0 clears the awaiter and records the reviewer as handler.
		screens.type("Et1", "同意,尽快签约");
		screens.click("tj");

		assertEquals(ZSDT_All.class, screens.current().getClass());
		// One record is left awaiting, down from two.
		assertEquals(1, rows(screens).size());
		assertEquals("", Data.text(diary("1"), "GZDiary_Awaiter"));
		assertEquals("zhangsan", Data.text(diary("1"), "GZDiary_Handler"));
		screens.back();
		screens.open("已批拜访记录");
		screens.pick(null, 1);
		assertEquals("新能源电池生产基地拜访记录", screens.text("textView01"));
		// The history line is the reviewer's name, the read mark, the comment with a full-width
		// comma and today's date from Data.now.
		assertTrue(screens.text("text11").startsWith("张三：【已阅】同意，尽快签约 " + Data.now().substring(0, 10)));
	}

	@Test
	public void aRecordSentBackAwaitsItsAuthorAgain() {
		Screens screens = hub("zhangsan", "待批拜访记录");
		screens.pick(null, 1);
		screens.click("批阅");
		screens.click("R1");
		// Review choice 1 sends the record back: it awaits its author again, while the reviewer is
		// still recorded as handler.
		screens.pick(null, 1);
		screens.click("tj");

		assertEquals("lisi", Data.text(diary("1"), "GZDiary_Awaiter"));
		assertEquals("zhangsan", Data.text(diary("1"), "GZDiary_Handler"));
	}

	@Test
	public void aRecordsDetailShowsItsReviewsAndOpensItsPhotosAndVideo() throws Exception {
		Screens screens = hub("lisi", "全部拜访记录");
		screens.pick(null, 4);
		assertEquals("智能装备产业园拜访记录", screens.text("textView01"));
		assertTrue(screens.text("text11").startsWith("张三：【已阅】抓紧落实厂房方案"));

		// Grid position 0 is the photo, which opens the image pager with one URL; position 1 is
		// the video, which leaves the app as a VIEW intent.
		screens.pick("gridView", 0);
		assertEquals(ImagePagerActivity.class, screens.current().getClass());
		String[] photos = screens.current().getIntent().getStringArrayExtra("image_urls");
		assertEquals(1, photos.length);
		assertTrue(photos[0].endsWith("/FJuploadfiles/EquipmentParkMeeting.png"));
		screens.back();
		screens.pick("gridView", 1);
		Intent video = screens.outside;
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertTrue(video.getType().startsWith("video/"));
		// The intent's URL must serve bytes identical to the stub file on disk.
		try (InputStream served = new URL(video.getData().toString()).openStream()) {
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/FJuploadfiles/EquipmentParkTour.mp4")),
					served.readAllBytes());
		}
	}

	@Test
	public void aNewProjectJoinsMyProjects() {
		Screens screens = hub("lisi", "招商动态");
		screens.click("serch");
		// Picker position 1 opens the new-project form directly.
		screens.pick(null, 1);
		screens.type("E1", "数据中心");
		screens.type("E2", "云启科技");
		screens.click("R1");
		screens.pick(null, 0);
		screens.click("R2");
		screens.pick(null, 0);
		screens.click("save");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Saving returns to the feed, and the picker's project list then shows the new project
		// first.
		assertEquals(ZSDT.class, screens.current().getClass());
		screens.click("serch");
		screens.pick(null, 0);
		assertTrue(screens.row(null, 1).startsWith("数据中心 | 招商项目  云启科技 | 李四"));
	}

	@Test
	public void aRecordsVideoPlaysFromTheFileTheBackEndServes() throws Exception {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("拜访视频");

		// The shadow reports the URI that was given to the VideoView.
		String url = shadowOf((VideoView) screens.current().findViewById(R.id.videoView)).getVideoURIString();
		assertTrue(url, url.endsWith("/FJuploadfiles/EquipmentParkTour.mp4"));
		try (InputStream served = new URL(url).openStream()) {
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/FJuploadfiles/EquipmentParkTour.mp4")),
					served.readAllBytes());
		}
	}
}
