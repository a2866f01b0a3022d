package com.ixnovex.TJFX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

import server.Data;

@RunWith(RobolectricTestRunner.class)
public class ProjectStatisticsTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/** The page that the web view loaded, fetched from the back-end it names. */
	private static String page(Screens screens, int webView) throws Exception {
		String url = shadowOf((WebView) screens.current().findViewById(webView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(WebServiceUtil.SERVICE_URL2));
		return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	@Test
	public void theProjectPagesAreServedByTheBackEndFromItsData() throws Exception {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("新竣工项目情况统计");
		assertEquals(XJGTJ.class, screens.current().getClass());
		assertTrue(page(screens, R.id.webview1).contains("<tr><td>经济开发区</td><td>3</td><td>1</td><td>精密铸件扩产项目</td></tr>"));
		screens.click("LH1");
		assertTrue(page(screens, R.id.webview).contains("<tr><td>城东街道</td><td>2</td><td>6.8</td><td>1</td><td>1</td></tr>"));
		screens.back();

		screens.open("招商活动情况统计");
		int checkins = 0;
		for (Map<String, Object> row : Data.table("checkins")) {
			checkins += Data.text(row, "QDXX_QDSJ").startsWith(String.valueOf(LocalDate.now().getYear())) ? 1 : 0;
		}
		assertTrue(page(screens, R.id.webview1).contains("<tr><td>合计</td><td>6</td><td>" + checkins + "</td>"));
	}
}
