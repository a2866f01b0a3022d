/*
 * Robolectric tests of the investment project detail screens, reached with Investments.open or
 * Investments.entry and read as label-to-value maps through Investments.table. They check shown
 * values, the progress chart URL and the page it serves, the field count per category, and the
 * plot detail's same-plot projects. They also check that a reply arriving after the user left, or
 * lacking a field, fills no table. Data tables are changed in place before a screen loads, so each
 * change affects only what is fetched afterwards.
 */
package com.ixnovex.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.Screens;
import com.example.reward.BFXM;
import com.ixnovex.QD.XMXQ2;
import com.ixnovex.ZSDT.XMXQ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void theDetailShowsTheProjectsValuesAndItsProgressChart() throws Exception {
		Screens screens = Investments.open("lisi", "项目信息：已签约");
		// Position 1 of XKListView is the first project under the chosen category.
		screens.pick("XKListView", 1);

		assertEquals(Zdxmxq.class, screens.current().getClass());
		Map<String, String> table = Investments.table(screens);
		assertEquals("现代农业示范园", table.get("项目名称"));
		assertEquals("丰禾农业发展公司", table.get("项目单位"));
		assertEquals("20000", table.get("总投资(万元)"));
		// A multi-valued field is shown with its values joined by newlines.
		assertEquals("现代农业\n设施农业", table.get("所属行业"));

		screens.click("建设进度");
		String chart = shadowOf((WebView) screens.find("info_text01")).getLastLoadedUrl();
		// The chart URL is SERVICE_URL2 plus the project's seq, 7. The page is then fetched with
		// URL.openStream and decoded as UTF-8 to check the name and a progress line.
		assertEquals(WebServiceUtil.SERVICE_URL2 + "ZDXM/DGXMChart/7", chart);
		try (InputStream page = new URL(chart).openStream()) {
			String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(html, html.contains("现代农业示范园") && html.contains("2026年9月 800万元 完成场地平整"));
		}
	}

	@Test
	public void eachCategoryPairsItsLabelsWithItsValues() {
		Screens screens = Investments.open("lisi", "项目信息：开亿元");
		screens.pick("XKListView", 1);
		Map<String, String> table = Investments.table(screens);
		// Each category has its own label set: 16 labels here and 17 for 新开工.
		assertEquals(16, table.size());
		assertEquals("年内完成供地", table.get("年度工作计划"));
		assertEquals("企业扩大产能", table.get("形象进度"));
		// Two backs return to the menu, from which Investments.entry opens the next category.
		screens.back();
		screens.back();

		Investments.entry(screens, "项目信息：新开工");
		screens.pick("XKListView", 1);
		table = Investments.table(screens);
		assertEquals(17, table.size());
		assertEquals("2028-12-31", table.get("竣工时间"));
		assertEquals("年内完成供地", table.get("年度工作计划"));
		assertEquals("地块10", table.get("地块"));
	}

	@Test
	public void aPlotsDetailListsTheProjectsOnThePlot() {
		Screens screens = Investments.open("lisi", "项目信息：招商项目（按地块）");
		screens.pick("XKListView", 1);
		assertEquals("G2026-001", Investments.table(screens).get("用地编号"));

		screens.click("同地块项目");
		assertEquals(JBXX_2_1.class, screens.current().getClass());
		Map<String, String> table = Investments.table(screens);
		// Values from the projects on the plot are joined with a newline after each one, so a
		// project without a value leaves an empty line, as the 申报意向 value shows.
		assertEquals("新能源电池生产基地\n储能电池配套项目\n", table.get("项目名称"));
		assertEquals("\n申报省重点\n", table.get("申报意向"));
	}

	@Test
	public void aRecordThatComesShortOrAfterTheUserLeftFillsNoTable() throws Exception {
		Screens screens = Investments.open("lisi", "项目信息：已签约");
		// Both cases must end with an empty table: leaving before the replies arrive, and a reply
		// from project 7 without SBYJ.
		screens.leaveBeforeTheReplies("XKListView", 1);
		Data.find("projects", "seq", "7").remove("SBYJ");
		screens.pick("XKListView", 1);
		assertEquals(Zdxmxq.class, screens.current().getClass());
		assertTrue(Investments.table(screens).isEmpty());
		screens.back();
		screens.back();

		Investments.entry(screens, "项目信息：招商项目（按地块）");
		screens.leaveBeforeTheReplies("XKListView", 1);
		// Removing address from every project makes the plot detail reply lack that field.
		Data.table("projects").forEach(project -> project.remove("address"));
		screens.pick("XKListView", 1);
		assertTrue(Investments.table(screens).isEmpty());
	}

	@Test
	public void aProjectWithoutASecondUnitStillShowsInTheProjectListsAndDetails() {
		// With unitName2 gone from every project, each list below must still show its projects;
		// the rows that show a unit print "无" in its place.
		Data.table("projects").forEach(project -> project.remove("unitName2"));
		Screens screens = Investments.open("lisi", "项目信息：已签约");
		assertEquals(Arrays.asList("现代农业示范园"), Investments.names(screens));
		screens.back();
		Investments.entry(screens, "项目信息：招商项目（按地块）");
		screens.pick("XKListView", 1);
		assertEquals("G2026-001", Investments.table(screens).get("用地编号"));
		screens.click("同地块项目");
		assertEquals("新能源电池生产基地\n储能电池配套项目\n", Investments.table(screens).get("项目名称"));
		screens.back();
		screens.back();
		screens.back();
		Investments.entry(screens, "推荐项目");
		assertEquals(Arrays.asList("光电显示模组项目", "半导体封测项目"), Investments.names(screens));
		screens.back();
		Investments.entry(screens, "项目审核");
		assertEquals(Arrays.asList("新型显示材料项目", "半导体封测项目", "光电显示模组项目"), Investments.names(screens));
		screens.back();
		screens.open("我的项目");
		assertEquals("新能源电池生产基地 | 无  经济开发区 | 拜访次数: 3", screens.row("XKListView", 1));
		screens.back();
		screens.open("签到动态");
		screens.click("serch");
		screens.click("xm1");
		assertEquals(XMXQ2.class, screens.current().getClass());
		assertEquals("新能源电池生产基地 | 无  经济开发区 | 总投资：120000万元", screens.row(null, 1));

		// zhangsan's sign-in reaches BFXM through the ranking screen.
		screens = Screens.signIn("zhangsan", "123456");
		screens.open("招商行动排行");
		screens.pick(null, 1);
		screens.click("zsxm");
		assertEquals(BFXM.class, screens.current().getClass());
		assertEquals("生物医药研发楼 | 无  科技城 | 总投资：45000万元", screens.row(null, 1));

		screens = Screens.signIn("lisi", "123456");
		screens.open("拜访记录");
		screens.open("招商动态");
		screens.click("serch");
		screens.pick(null, 0);
		screens.pick(null, 1);
		screens.click("xmmc");
		assertEquals(XMXQ.class, screens.current().getClass());
		assertEquals("冷链物流中心 | 无  城东街道 | 总投资：30000万元", screens.row(null, 3));
	}
}
