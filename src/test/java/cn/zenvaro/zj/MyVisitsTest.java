package cn.zenvaro.zj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.NetworkInfo;
import android.widget.AdapterView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.example.Map.InfoBFXX;
import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.zenvaro.util.WebServiceUtil;
import server.Data;

@RunWith(RobolectricTestRunner.class)
public class MyVisitsTest {

	/**
	 * Screens.serve runs before every test but starts the back-end only on its first call.
	 */
	@Before
	public void serve() {
		Screens.serve();
	}

	/** lisi's records in the back-end, newest first. */
	private static List<Map<String, Object>> records() {
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> row : Data.table("checkins")) {
			if (Data.text(row, "QDXX_RYID").equals("lisi")) {
				mine.add(row);
			}
		}
		// Compares QDXX_QDSJ as text, b before a, so the later time comes first; this is time
		// order only while all times share one fixed-width format.
		mine.sort((a, b) -> Data.text(b, "QDXX_QDSJ").compareTo(Data.text(a, "QDXX_QDSJ")));
		return mine;
	}

	/** The record rows of an XListView: all but its header and footer. */
	private static int rows(Screens screens) {
		AdapterView<?> list = screens.list("XKListView");
		// The list's adapter holds one header and one footer row besides the records, so 7 adapter
		// rows mean 5 records.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void myVisitsShowTheUsersRecordsAndMyFootprintsDeletesOne() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("我的拜访");

		assertEquals(MainActivity_WDBF.class, screens.current().getClass());
		List<Map<String, Object>> mine = records();
		assertEquals("累计拜访:" + mine.size() + "次", screens.text("zs"));
		assertEquals(mine.size(), rows(screens));
		// Position 0 is the header, so position 1 is the newest record; startsWith leaves room for
		// texts shown after the address.
		assertTrue(screens.row("XKListView", 1).startsWith("李四 | " + Data.text(mine.get(0), "QDXX_QDSJ")
				+ " | 拜访地址: " + Data.text(mine.get(0), "QDXX_DZ")));

		screens.click("zj");
		assertEquals(WDZJ.class, screens.current().getClass());
		assertEquals(mine.size(), rows(screens));
		assertEquals("总数:" + mine.size() + "个", screens.text("zs"));
		// Long-presses the newest record and confirms with 确定, which find looks for in the dialog
		// first.
		screens.longPick("XKListView", 1);
		screens.click("确定");

		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertNull(Data.find("checkins", "QDXX_ID", mine.get(0).get("QDXX_ID")));
		assertEquals(mine.size() - 1, rows(screens));
		assertEquals("总数:" + (mine.size() - 1) + "个", screens.text("zs"));
		// After the deletion the former second-newest record moves up to position 1.
		assertTrue(screens.row("XKListView", 1).contains(Data.text(mine.get(1), "QDXX_QDSJ")));
	}

	@Test
	public void myProjectsListTheVisitedProjectsAndTheRecordsCentreTheMap() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("我的项目");

		assertEquals(MainActivity_WDXM.class, screens.current().getClass());
		// Fixed values for lisi's data, unlike the counts below, which come from records().
		assertEquals("累计拜访:4个", screens.text("zs"));
		assertEquals("新能源电池生产基地 | 宁远电池有限公司  经济开发区 | 拜访次数: 3", screens.row("XKListView", 1));

		screens.click("xm");
		assertEquals(WDXM.class, screens.current().getClass());
		List<Map<String, Object>> mine = records();
		assertEquals(mine.size(), rows(screens));
		assertEquals("总数:" + mine.size() + "个", screens.text("zs"));
		// records() runs newest first, so the last row with a longitude is the oldest located
		// record, and the camera must centre on it within 1e-9.
		Map<String, Object> last = null;
		for (Map<String, Object> record : mine) {
			if (!Data.text(record, "QDXX_JD").isEmpty()) {
				last = record;
			}
		}
		CameraPosition camera = ((MapView) screens.current().findViewById(R.id.gdmap)).getMap().getCameraPosition();
		assertEquals(Double.parseDouble(Data.text(last, "QDXX_WD")), camera.target.latitude, 1e-9);
		assertEquals(Double.parseDouble(Data.text(last, "QDXX_JD")), camera.target.longitude, 1e-9);

		screens.pick("XKListView", 1);
		assertEquals(InfoBFXX.class, screens.current().getClass());
		assertEquals(Data.text(mine.get(0), "QDXX_SX"), screens.text("info_text6"));
	}

	@Test
	public void aFailedCallLeavesTheRecordsEmpty() {
		Screens screens = Screens.signIn("lisi", "123456");
		String server = WebServiceUtil.SERVICE_URL2;
		// Nothing listens on port 1, so every call fails; finally restores the static URL even if
		// a step throws.
		WebServiceUtil.SERVICE_URL2 = "http://localhost:1/";
		try {
			screens.open("我的拜访");
			screens.click("zj");
		} finally {
			WebServiceUtil.SERVICE_URL2 = server;
		}

		assertEquals(WDZJ.class, screens.current().getClass());
		assertEquals(0, rows(screens));
		assertEquals(0, ((MapView) screens.current().findViewById(R.id.gdmap)).getChildCount());
	}

	@Test
	public void aRefreshAfterAnOfflineOpenShowsTheRecords() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("我的项目");
		// Drops the active network and keeps the old one, which is put back before the refresh.
		NetworkInfo network = Screens.network(null);
		screens.click("xm");
		assertEquals(WDXM.class, screens.current().getClass());
		screens.click("确定");

		Screens.network(network);
		// Taps the header row by its hint text; the hint reading 下拉刷新 again afterwards shows the
		// refresh has ended.
		screens.click("下拉刷新");
		assertEquals(records().size(), rows(screens));
		assertEquals("下拉刷新", screens.text("xlistview_header_hint_textview"));
	}

	@Test
	public void aFailedRefreshStopsTheSpinnerAndKeepsTheProjects() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("我的项目");
		// Counted before the failing refresh, which must leave the project rows as they were.
		int projects = rows(screens);
		String server = WebServiceUtil.SERVICE_URL2;
		WebServiceUtil.SERVICE_URL2 = "http://localhost:1/";
		try {
			screens.click("下拉刷新");
		} finally {
			WebServiceUtil.SERVICE_URL2 = server;
		}
		assertEquals("下拉刷新", screens.text("xlistview_header_hint_textview"));
		assertEquals(projects, rows(screens));
	}
}
