/*
 * Checks that a diary written from the check-in feed carries over that check-in's project and
 * client. Also checks that a project added through the feed's project picker appears in the user's
 * investment projects. Each test signs in, opens the check-in feed, and reads the result back from
 * both the screen and the diaries or projects table.
 */
package com.ixnovex.ZSDT;

import static org.junit.Assert.assertEquals;

import com.example.lygzsnew.Screens;
import com.ixnovex.QD.XQXM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class NewDiaryTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void aDiaryWrittenFromACheckInKeepsItsProjectAndClientAndWaitsOnItsAuthor() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("签到动态");
		screens.clickRow(null, 2, "写日志");
		// The write-diary button on row 2 fills the project and client fields from that check-in.
		assertEquals("智能装备产业园", screens.text("Ed2"));
		assertEquals("华科装备集团", screens.text("Ed3"));
		screens.click("save");
		// Saving with no title is refused.
		assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

		screens.type("Ed1", "现场踏勘记录");
		screens.type("Ed4", "查看厂房,商定进度");
		screens.click("save");

		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> diary = Data.find("diaries", "title", "现场踏勘记录");
		assertEquals("智能装备产业园", Data.text(diary, "GCMC"));
		assertEquals("华科装备集团", Data.text(diary, "BY1"));
		// The ASCII comma typed is stored as a full-width comma.
		assertEquals("查看厂房，商定进度", Data.text(diary, "GZQK"));
		assertEquals("李四", Data.text(diary, "WHR"));
		// The new diary waits on its own author.
		assertEquals("lisi", Data.text(diary, "GZDiary_Awaiter"));
	}

	@Test
	public void aNewProjectFromTheProjectPickerJoinsTheUsersInvestmentProjects() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("签到动态");
		screens.click("serch");
		screens.click("xm1");
		screens.click("serch");
		screens.type("E1", "数据中心");
		screens.type("E2", "云启科技");
		screens.click("R1");
		screens.pick(null, 0);
		screens.click("R2");
		screens.pick(null, 0);
		screens.click("save");
		screens.back();
		screens.back();
		screens.click("xm3");

		assertEquals(XQXM.class, screens.current().getClass());
		// The row shows the project's stored whsj time, so the expected text reads it from the
		// table instead of the clock.
		assertEquals("数据中心 | 招商项目  云启科技 | 李四  " + Data.text(Data.find("projects", "proName", "数据中心"),
				"whsj"), screens.row(null, 1));
	}
}
