package com.ixnovex.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;
import com.yin.photo.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class ProgressRecordTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/** Signs in and opens the progress records of the signed project 现代农业示范园. */
	private static Screens records(String user) {
		// Row 1 is the first project after the list's header.
		Screens screens = Investments.open(user, "项目信息：已签约");
		screens.pick("XKListView", 1);
		screens.click("进度信息");
		return screens;
	}

	/**
	 * Reads only the status code, not the body.
	 */
	private static int served(String url) throws Exception {
		return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
	}

	@Test
	public void aRecordsDetailShowsItsValuesAndAttachments() throws Exception {
		Screens screens = records("lisi");
		// Row 0 of lv is a summary of the project, its month and its schedule.
		assertEquals("现代农业示范园 | 2026年  10月 | 13800000002 | 温室主体施工", screens.row("lv", 0));
		AdapterView<?> list = screens.list("lv");
		// Builds row 1's view directly to read the items of its thumbnail grid.
		GridView row = (GridView) list.getAdapter().getView(1, null, list).findViewById(R.id.gridView);
		assertEquals(WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/jd_2.png", row.getAdapter().getItem(1));
		screens.pick("lv", 1);

		// lisi gets the editable detail; zhangsan gets JDXX_1 (see
		// aLeaderSeesTheConfirmedFiguresWithoutEditing).
		assertEquals(JDGZ_1.class, screens.current().getClass());
		assertEquals("现代农业示范园", screens.text("info_text2"));
		assertEquals("9", screens.text("info_text6"));
		assertEquals("800", screens.text("info_text7"));
		assertEquals("10", screens.text("info_text9"));
		assertEquals("800", screens.text("zijianshetext"));
		GridView thumbnails = (GridView) screens.find("gridView");
		assertEquals(2, thumbnails.getAdapter().getCount());
		assertEquals(WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/jd_1.png", thumbnails.getAdapter().getItem(0));

		screens.pick("gridView", 1);
		assertEquals(ImagePagerActivity.class, screens.current().getClass());
		String[] pictures = screens.current().getIntent().getStringArrayExtra("image_urls");
		// The pager gets the full picture from uploads/, not the FJuploadfiles thumbnail path seen
		// above; the 200 proves the back end serves it.
		assertEquals(WebServiceUtil.SERVICE_URL2 + "uploads/jd2.png", pictures[1]);
		assertEquals(200, served(pictures[1]));
	}

	@Test
	public void editingARecordChangesItAndClosesItsDetail() {
		Screens screens = records("lisi");
		screens.pick("lv", 1);
		screens.click("编辑");
		assertEquals(JDBJ2.class, screens.current().getClass());
		assertEquals("800", screens.text("Ed1"));
		screens.type("Ed1", "900");
		screens.click("save");

		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Zdxmxq.class, screens.current().getClass());
		assertEquals("900", Data.text(Data.find("progress", "seq", "1"), "monthInvest"));
		screens.pick("lv", 0);
		assertEquals("2100", screens.text("info_text8"));
	}

	@Test
	public void onlyTheRecordsPeopleMayEditItOrAddMaterial() {
		// wangwu sees the same detail screen but without the edit or upload buttons.
		Screens screens = records("wangwu");
		screens.pick("lv", 1);
		assertEquals(JDGZ_1.class, screens.current().getClass());
		assertNull(screens.find("xj"));
		assertNull(screens.find("zlcl01_up"));
	}

	@Test
	public void aLeaderSeesTheConfirmedFiguresWithoutEditing() {
		Screens screens = records("zhangsan");
		screens.pick("lv", 1);
		assertEquals(JDXX_1.class, screens.current().getClass());
		assertEquals("现代农业示范园", screens.text("xmmc"));
		assertEquals("10%", screens.text("wcl"));
		assertEquals("本月完成投资(万元)", screens.text("textView7"));
		assertEquals(View.GONE, screens.current().findViewById(R.id.bj).getVisibility());
		assertNull(screens.find("bywctzsbs"));
	}

	@Test
	public void materialAddedToARecordJoinsItsAttachments() throws Exception {
		Screens screens = records("lisi");
		screens.pick("lv", 0);
		// Record 0 has no attachments yet, so it shows no grid.
		assertNull(screens.find("gridView"));
		screens.click("上传材料");
		assertEquals(ZLCL.class, screens.current().getClass());

		Activity material = screens.current();
		screens.click("zlcl01_R1");
		Uri picture = Uri.parse("content://media/external/images/site.png");
		// Gives the picked Uri a stream to read: a few bytes that start like a PNG file.
		shadowOf(material.getContentResolver()).registerInputStream(picture,
				new ByteArrayInputStream(new byte[] { (byte) 0x89, 'P', 'N', 'G' }));
		// Stands in for the system picker returning the picture to the material screen.
		shadowOf(material).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
				Activity.RESULT_OK, new Intent().setData(picture));
		// Lets the upload finish before the toast and the table are read.
		screens.settle();

		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> file = Data.find("attachments", "SJWSFJ_FileName", "site.png");
		assertEquals("102", Data.text(file, "SJWSFJ_GRPID"));
		screens.back();
		screens.pick("lv", 0);
		GridView thumbnails = (GridView) screens.find("gridView");
		assertEquals(1, thumbnails.getAdapter().getCount());
		// The new thumbnail's URL must be served by the back end.
		assertEquals(200, served((String) thumbnails.getAdapter().getItem(0)));
	}
}
