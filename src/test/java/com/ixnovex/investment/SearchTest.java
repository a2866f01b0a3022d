package com.ixnovex.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void theSearchFiltersTheListThatOpenedIt() {
		Screens screens = Investments.open("lisi", "项目信息：重点跟踪");
		// Another category is opened first, so the search must filter the list it was opened from,
		// not the first one opened.
		screens.back();
		Investments.entry(screens, "项目信息：招商项目（按地块）");

		screens.click("chat");
		screens.type("sEdit_1", "配套");
		screens.click("搜索");
		assertEquals(XMGLCX2.class, screens.current().getClass());
		assertEquals(Arrays.asList("储能电池配套项目"), Investments.names(screens));
	}

	@Test
	public void theSubIndustriesFollowTheIndustryAndTheYearFilters() {
		Screens screens = Investments.open("lisi", "项目信息：招商项目（按地块）");
		screens.click("chat");
		screens.click("tx2");
		// Before an industry is picked the sub-industry list is empty.
		assertEquals(0, ((AlertDialog) Screens.dialog()).getListView().getCount());
		screens.back();

		screens.click("tx1");
		screens.pick(null, 1);
		assertEquals("工业产业", screens.text("tx1"));
		screens.click("tx2");
		screens.pick(null, 1);
		assertEquals("装备制造", screens.text("tx2"));
		// With the year 2025 nothing matches; the next search without it finds the project.
		screens.type("tx3", "2025");
		screens.click("搜索");
		assertEquals(Arrays.asList(), Investments.names(screens));

		screens.click("chat");
		screens.click("tx1");
		screens.pick(null, 1);
		screens.click("tx2");
		screens.pick(null, 1);
		screens.click("搜索");
		assertEquals(Arrays.asList("储能电池配套项目"), Investments.names(screens));
		// The search closes its dialog.
		assertNull(Screens.dialog());
	}
}
