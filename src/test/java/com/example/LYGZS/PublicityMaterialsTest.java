/*
 * Drives the publicity materials screens as lisi: the category list, a category's files loaded ten
 * per page through the list footer, refresh from the header, per-file icons or thumbnails, the
 * file details screen whose load button hands a back-end URL to a VIEW intent, and the toast for
 * an empty category.
 */
package com.example.LYGZS;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicityMaterialsTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	/** Signs in and opens the files of the top-level category at that row of the materials screen. */
	private static Screens filesOf(int category) {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("宣传资料");
		// Row 0 is the list header, so category n is row n + 1; filesOf(3) picks row 4, the fourth
		// category.
		screens.pick(null, 1 + category);
		return screens;
	}

	/** The file names the list shows, between its header and footer rows. */
	private static List<String> names(Screens screens) {
		List<String> names = new ArrayList<>();
		// Skips the header at 0 and the footer at getCount() - 1; with 12 files getCount() is 14
		// and rows 1 to 12 are read.
		for (int i = 1; i < screens.list(null).getCount() - 1; i++) {
			names.add(screens.row(null, i));
		}
		return names;
	}

	@Test
	public void aCategoryListsJustItsFilesPageByPageAndAFileOpensFromTheBackEnd() throws Exception {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("宣传资料");
		assertEquals(XCZL.class, screens.current().getClass());
		assertEquals("招商画册", screens.row(null, 1));
		assertEquals("宣传视频", screens.row(null, 4));
		assertEquals("总数:4个", screens.text("zs"));

		screens.pick(null, 1);
		assertEquals(XCZL2.class, screens.current().getClass());
		List<String> firstPage = names(screens);
		// Twelve files in all but ten on the first page; the footer tap loads the last two after
		// them.
		assertEquals(10, firstPage.size());
		assertEquals("Brochure2024.pdf", firstPage.get(0));
		assertEquals("LandPrices.xlsx", firstPage.get(9));
		assertEquals("总数:12个", screens.text("zs"));
		screens.click("xlistview_footer_hint_textview");
		List<String> all = names(screens);
		assertEquals(firstPage, all.subList(0, 10));
		assertEquals(List.of("ParksMap.png", "AnnualReview.pdf"), all.subList(10, 12));

		screens.pick(null, 1);
		assertEquals(ZlglInfo4.class, screens.current().getClass());
		assertEquals("Brochure2024.pdf", screens.text("text1"));
		assertEquals("张三", screens.text("text2"));
		screens.click("load");
		assertEquals("android.intent.action.VIEW", screens.outside.getAction());
		// Fetches the URL the VIEW intent carried and compares its bytes with the file under
		// stubs, so the link must point at that served file itself.
		try (InputStream in = new URL(screens.outside.getData().toString()).openStream()) {
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/FJuploadfiles/Brochure2024.pdf")),
					in.readAllBytes());
		}
	}

	@Test
	public void pictureRowsShowTheirThumbnailAndOtherFilesTheirTypesIcon() throws Exception {
		Screens screens = filesOf(0);
		// Expected icon per file row in order; 0 marks a picture row, checked for a loaded
		// thumbnail instead of a background resource.
		int[] icons = { R.drawable.pdf, R.drawable.pdf, R.drawable.word, R.drawable.xlsx, 0, 0, R.drawable.qt };
		for (int row = 1; row <= icons.length; row++) {
			View view = screens.list(null).getAdapter().getView(row, null, screens.list(null));
			ImageView image = (ImageView) view.findViewById(R.id.imageItem);
			if (icons[row - 1] != 0) {
				assertEquals(screens.row(null, row), icons[row - 1],
						shadowOf(image.getBackground()).getCreatedFromResId());
			} else {
				// Thumbnails arrive asynchronously: polls up to 50 times at 100 ms, about 5
				// seconds in all, calling settle between tries.
				for (int wait = 0; wait < 50 && image.getDrawable() == null; wait++) {
					Thread.sleep(100);
					screens.settle();
				}
				assertNotNull(screens.row(null, row), image.getDrawable());
			}
		}
	}

	@Test
	public void loadingPastTheLastPageAddsNothingAndARefreshStartsAgainAtPageOne() {
		Screens screens = filesOf(0);
		screens.click("xlistview_footer_hint_textview");
		// The second footer tap is past the last page and must add nothing; the header tap then
		// reloads page one alone, 10 rows.
		screens.click("xlistview_footer_hint_textview");
		assertEquals(12, names(screens).size());

		screens.click("xlistview_header_hint_textview");
		assertEquals(10, names(screens).size());
		screens.click("xlistview_footer_hint_textview");
		assertEquals(12, names(screens).size());
	}

	@Test
	public void aCategoryWithoutFilesSaysSo() {
		Screens screens = filesOf(3);

		// Category 3 has no files: the list holds only header and footer, the total reads 0 and a
		// toast says so.
		assertEquals(0, names(screens).size());
		assertEquals("总数:0个", screens.text("zs"));
		assertEquals("暂无相关文件！", ShadowToast.getTextOfLatestToast());
	}
}
