/*
 * Robolectric tests of the tracked-project review list as user lisi. They check that editing a
 * project's total writes to Data and shows in the list, and that "查看更多" appends the next page.
 * They also check that an offline or empty first load leaves no ProgressDialog showing, and that a
 * late or short detail reply fills no table.
 */
package com.ixnovex.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.net.NetworkInfo;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void editingATrackedProjectChangesItOnTheBackEnd() {
		Screens screens = Investments.open("lisi", "项目审核");
		assertEquals(Arrays.asList("新型显示材料项目", "半导体封测项目", "光电显示模组项目"), Investments.names(screens));
		// Position 3 of XKListView is 光电显示模组项目, which opens the Zdxmxq2 detail.
		screens.pick("XKListView", 3);
		assertEquals(Zdxmxq2.class, screens.current().getClass());
		assertEquals("明辉光电有限公司", Investments.table(screens).get("投资企业名称"));

		screens.click("xj");
		// "xj" opens the YXXX_BJ form, prefilled with the current total of 50000.
		assertEquals(YXXX_BJ.class, screens.current().getClass());
		assertEquals("50000", screens.text("Ed2"));
		screens.type("Ed2", "56000");
		screens.click("save");

		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> project = Data.find("projects", "seq", "6");
		// Only investTotal changes; the name and coordinates of project 6 stay as stored.
		assertEquals("56000", Data.text(project, "investTotal"));
		assertEquals("光电显示模组项目", Data.text(project, "proName"));
		assertEquals("120.17", Data.text(project, "JD"));
		assertEquals("33.37", Data.text(project, "WD"));
		screens.back();
		// Going back lands on NewXMSH, whose row already shows the new total.
		assertEquals(NewXMSH.class, screens.current().getClass());
		assertTrue(screens.row("XKListView", 3).endsWith("总投资：56000万元"));
	}

	@Test
	public void loadingMoreAppendsTheNextPage() {
		// Eight copies of project 6 with seq 101 to 108 make eleven tracked projects. The first
		// page shows ten, and "查看更多" adds the eleventh, the original project 6.
		for (int i = 1; i <= 8; i++) {
			Map<String, Object> copy = new LinkedHashMap<>(Data.find("projects", "seq", "6"));
			copy.put("seq", String.valueOf(100 + i));
			copy.put("proName", "跟踪项目" + i);
			Data.table("projects").add(copy);
		}
		Screens screens = Investments.open("lisi", "项目审核");
		assertEquals(10, Investments.names(screens).size());
		screens.click("查看更多");
		assertEquals(11, Investments.names(screens).size());
		assertEquals("光电显示模组项目", Investments.names(screens).get(10));
	}

	private static boolean loading() {
		// True while any shown ProgressDialog is still on screen.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	@Test
	public void aFirstLoadThatBringsNothingClosesItsDialog() {
		Screens screens = Screens.signIn("lisi", "123456");
		NetworkInfo network = Screens.network(null);
		// Opening the list offline must not leave a progress dialog showing. After the network is
		// restored, loading more still yields no names.
		Investments.entry(screens, "项目审核");
		assertFalse(loading());
		screens.click("确定");
		Screens.network(network);
		screens.click("查看更多");
		assertEquals(Collections.emptyList(), Investments.names(screens));
		screens.back();

		// With BY3 removed from every project, the first load must also close its progress dialog.
		Data.table("projects").forEach(project -> project.remove("BY3"));
		Investments.entry(screens, "项目审核");
		assertEquals(NewXMSH.class, screens.current().getClass());
		assertFalse(loading());
	}

	@Test
	public void aRecordThatComesShortOrAfterTheUserLeftFillsNoTable() throws Exception {
		Screens screens = Investments.open("lisi", "项目审核");
		// After leaving before the replies and removing SBYJ from every project, the reopened
		// Zdxmxq2 detail must show an empty table.
		screens.leaveBeforeTheReplies("XKListView", 3);
		Data.table("projects").forEach(project -> project.remove("SBYJ"));
		screens.pick("XKListView", 3);
		assertEquals(Zdxmxq2.class, screens.current().getClass());
		assertTrue(Investments.table(screens).isEmpty());
	}
}
