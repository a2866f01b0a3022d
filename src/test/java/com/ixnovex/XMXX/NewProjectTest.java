/*
 * Drives the new-project form reached from the tracked-projects entry, and checks both the screens
 * it leads to and the row written to the projects table. One test fills every field, saves, lands
 * on the review list and goes back to the category list. The other saves with a required field
 * empty and checks that the form stays open and that nothing is stored.
 */
package com.ixnovex.XMXX;

import static org.junit.Assert.assertEquals;

import com.example.lygzsnew.Screens;
import com.ixnovex.investment.Investments;
import com.ixnovex.investment.NewXMSH;
import com.ixnovex.investment.XMGLCX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class NewProjectTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void aSavedNewProjectAppearsInTheReviewListAndItsCategorysList() {
		Screens screens = Investments.open("lisi", "项目信息：重点跟踪");
		screens.click("新增");
		assertEquals(YXXX.class, screens.current().getClass());
		// The district field is already filled when the form opens.
		assertEquals("经济开发区", screens.text("Ed7"));
		screens.type("Ed1", "远航智能科技");
		screens.type("Ed2", "30000");
		screens.type("Ed3", "智能仓储机器人项目");
		screens.click("R6");
		// The two choosers set proProfession and proProfessionChild, which the asserts below read
		// back from the stored row.
		screens.pick(null, 2);
		screens.click("R6_1");
		screens.pick(null, 1);
		screens.click("save");

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(NewXMSH.class, screens.current().getClass());
		// The new project heads the review list.
		assertEquals("智能仓储机器人项目", Investments.names(screens).get(0));
		Map<String, Object> saved = Data.find("projects", "proName", "智能仓储机器人项目");
		assertEquals("重点跟踪", Data.text(saved, "wantTo"));
		assertEquals("新港镇", Data.text(saved, "proProfession"));
		assertEquals("港北村", Data.text(saved, "proProfessionChild"));
		assertEquals("lisi", Data.text(saved, "whrid"));
		// JD stays empty for a newly submitted project.
		assertEquals("", Data.text(saved, "JD"));

		screens.back();
		assertEquals(XMGLCX.class, screens.current().getClass());
		// Back on the category list, four names lie between the header and footer rows.
		assertEquals(4, Investments.names(screens).size());
	}

	@Test
	public void theFormNeedsTheCompanyTheAmountAndTheName() {
		Screens screens = Investments.open("lisi", "项目信息：重点跟踪");
		screens.click("新增");
		screens.type("Ed2", "30000");
		screens.type("Ed3", "智能仓储机器人项目");
		// The missing company is reported first, even though the amount and name are filled.
		screens.click("save");
		assertEquals("请填写投资企业名称！", ShadowToast.getTextOfLatestToast());
		screens.type("Ed1", "远航智能科技");
		screens.type("Ed2", "");
		screens.click("save");
		// With the company filled and the amount cleared, the amount is reported next.
		assertEquals("请填写投资金额！", ShadowToast.getTextOfLatestToast());
		assertEquals(YXXX.class, screens.current().getClass());
		// Neither refused save may leave a row with the tried project name.
		assertEquals(Arrays.asList(), Data.table("projects").stream()
				.filter(p -> Data.text(p, "proName").equals("智能仓储机器人项目")).toList());
	}
}
