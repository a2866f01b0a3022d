package com.ixnovex.investment;

import static org.junit.Assert.assertEquals;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class ProjectQueryTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void theRegionRowNarrowsTheCategorysList() {
		Screens screens = Investments.open("lisi", "项目信息：重点跟踪");
		assertEquals(Arrays.asList("光电显示模组项目", "半导体封测项目", "新型显示材料项目"), Investments.names(screens));
		assertEquals("总数:3个", screens.text("zs"));

		// A region narrows both the rows and the count; 全部 brings all of them back.
		screens.click("科技城");
		assertEquals(Arrays.asList("半导体封测项目"), Investments.names(screens));
		assertEquals("总数:1个", screens.text("zs"));
		screens.click("全部");
		assertEquals(3, Investments.names(screens).size());
	}

	@Test
	public void thePlotListShowsOneRowForEachPlotAndFiltersByIndustry() {
		Screens screens = Investments.open("lisi", "项目信息：招商项目（按地块）");
		assertEquals(Arrays.asList("新能源电池生产基地", "智能装备产业园", "冷链物流中心", "生物医药研发楼", "文旅综合体"),
				Investments.names(screens));

		// An industry filter lists the projects of that industry, which may be none of the names
		// shown unfiltered.
		screens.click("战略性新兴产业");
		assertEquals(Arrays.asList("工业机器人整机基地"), Investments.names(screens));
	}

	@Test
	public void loadingMoreAppendsThePageAndTheDetailKeepsTheTappedProject() {
		// Ten copies of project 7 make eleven signed projects, one more than the first page holds,
		// so loading more must append exactly one.
		for (int i = 1; i <= 10; i++) {
			Map<String, Object> copy = new LinkedHashMap<>(Data.find("projects", "seq", "7"));
			copy.put("seq", String.valueOf(100 + i));
			copy.put("proName", "示范园" + i + "期");
			Data.table("projects").add(copy);
		}
		Screens screens = Investments.open("lisi", "项目信息：已签约");
		assertEquals(10, Investments.names(screens).size());

		screens.click("xlistview_footer_content");
		assertEquals(11, Investments.names(screens).size());
		assertEquals("示范园10期", Investments.names(screens).get(10));
		// The tap after loading more still opens the project shown in that row.
		screens.pick("XKListView", 1);
		assertEquals("现代农业示范园", Investments.table(screens).get("项目名称"));
	}
}
