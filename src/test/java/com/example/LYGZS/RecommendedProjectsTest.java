/*
 * Checks claiming recommended projects through the investment screens against the projects table
 * in Data: a claim that succeeds, one another unit made first, and a detail screen whose replies
 * come late or short.
 */
package com.example.LYGZS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.lygzsnew.Screens;
import com.ixnovex.investment.Investments;
import com.ixnovex.investment.tjxm_Zdxmxq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class RecommendedProjectsTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void claimingAProjectGivesItToTheUsersUnit() {
		Screens screens = Investments.open("lisi", "推荐项目");
		assertEquals(Arrays.asList("光电显示模组项目", "半导体封测项目"), Investments.names(screens));
		// Position 0 is the header, so 2 is the second project.
		screens.pick("XKListView", 2);
		assertEquals(tjxm_Zdxmxq.class, screens.current().getClass());
		assertEquals("芯联封测科技", Investments.table(screens).get("投资企业名称"));
		assertEquals("", Investments.table(screens).get("认领单位"));

		screens.click("tj");
		screens.click("确定");
		assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
		// relationPhone3 of the project with seq 13 holds the claiming unit.
		assertEquals("经济开发区", Data.text(Data.find("projects", "seq", "13"), "relationPhone3"));
		assertEquals(TJXM.class, screens.current().getClass());
		assertEquals(Arrays.asList("光电显示模组项目"), Investments.names(screens));
	}

	@Test
	public void aProjectAnotherUnitClaimedMeanwhileStaysWithIt() {
		Screens screens = Investments.open("lisi", "推荐项目");
		screens.click("科技城");
		assertEquals(Arrays.asList("半导体封测项目"), Investments.names(screens));
		screens.pick("XKListView", 1);
		// Changes the back-end row after the detail screen loaded, so only the claim itself meets
		// the other unit and must be refused.
		Data.find("projects", "seq", "13").put("relationPhone3", "科技城");

		screens.click("tj");
		screens.click("确定");
		assertEquals("该项目暂不能认领", ShadowToast.getTextOfLatestToast());
		assertEquals("科技城", Data.text(Data.find("projects", "seq", "13"), "relationPhone3"));
		assertEquals(tjxm_Zdxmxq.class, screens.current().getClass());
	}

	@Test
	public void aRecordThatComesShortOrAfterTheUserLeftFillsNoTable() throws Exception {
		Screens screens = Investments.open("lisi", "推荐项目");
		// The replies to the screen opened here are held until it is destroyed.
		screens.leaveBeforeTheReplies("XKListView", 1);
		// With background removed from every project, the next detail load gets records that come
		// short.
		Data.table("projects").forEach(project -> project.remove("background"));
		screens.pick("XKListView", 1);
		assertEquals(tjxm_Zdxmxq.class, screens.current().getClass());
		assertTrue(Investments.table(screens).isEmpty());
	}
}
