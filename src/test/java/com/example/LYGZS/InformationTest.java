/*
 * Checks the information-management screens of a signed-in lisi: the policy categories and their
 * documents, the file and bulletin branches and their files, and an offline open, a failed first
 * load and a turned screen. Lists with a header and a footer are read by adapter position, so
 * their document rows start at 1.
 */
package com.example.LYGZS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;

import cn.zenvaro.util.WebServiceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InformationTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void aPolicyCategoryListsItsDocumentsLatestFirst() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("信息管理·政策法规");
		assertEquals(Xxglactivity.class, screens.current().getClass());
		assertEquals(3, screens.list("zcGroupList").getCount());
		assertEquals("国家政策", screens.row(null, 0));

		screens.pick(null, 0);
		assertEquals(ZCSL2.class, screens.current().getClass());
		assertEquals("国家政策", screens.text("title"));
		// Four adapter rows are the two documents plus the list's header and footer; splitting on
		// " | " keeps the title, the row's first text.
		assertEquals(4, screens.list(null).getCount());
		assertEquals("总数:2个", screens.text("zs"));
		assertEquals("关于促进外资扩大规模提高质量的意见", screens.row(null, 1).split(" \\| ")[0]);
		assertEquals("鼓励外商投资产业目录", screens.row(null, 2).split(" \\| ")[0]);
	}

	@Test
	public void aPolicyCategoryOpenedOfflineLoadsMoreOnceTheNetworkIsBack() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("信息管理·政策法规");
		// Screens.network(null) drops the network and returns the old one, restored before the
		// footer tap.
		NetworkInfo network = Screens.network(null);
		screens.pick(null, 0);
		screens.click("确定");
		Screens.network(network);
		screens.click("xlistview_footer_content");
		assertEquals(ZCSL2.class, screens.current().getClass());
		assertEquals(2, screens.list(null).getCount());
	}

	@Test
	public void aPolicyCategoryWhoseFirstLoadFailsClosesItsDialog() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("信息管理·政策法规");
		String server = WebServiceUtil.SERVICE_URL2;
		// Nothing listens on port 1, so the first load fails; Screens.dialog() then returns null
		// only when no dialog is showing.
		WebServiceUtil.SERVICE_URL2 = "http://localhost:1/";
		try {
			screens.pick(null, 0);
		} finally {
			WebServiceUtil.SERVICE_URL2 = server;
		}
		assertEquals(ZCSL2.class, screens.current().getClass());
		assertNull(Screens.dialog());
	}

	@Test
	public void theFileAndBulletinPagesListTheirBranchesCategoriesAndOpenTheirFiles() {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("信息管理·公告文件");
		assertEquals(4, screens.list("GroupList").getCount());
		assertEquals("招商画册", screens.row(null, 0));
		// Goes back to the main screen so open finds the next entry in its list.
		screens.back();

		screens.open("信息管理·督查通报");
		assertEquals(2, screens.list("GroupList").getCount());
		assertEquals("重点项目督查", screens.row(null, 0));
		screens.pick(null, 0);
		assertEquals(XCZL2.class, screens.current().getClass());
		assertEquals("KeyProjectsProgress.pdf", screens.row(null, 1));
		assertEquals("KeyProjectsQ1.pdf", screens.row(null, 2));
		// Two files plus the header and footer.
		assertEquals(4, screens.list(null).getCount());
	}

	@Test
	public void aTurnedScreenKeepsOneCopyOfItsPage() {
		Screens.signIn("lisi", "123456");
		// Built outside the Screens stack so its controller can recreate it as a screen turn does;
		// the content container must then hold one child, not one per creation.
		ActivityController<Xxglactivity> screen = Robolectric
				.buildActivity(Xxglactivity.class, new Intent().putExtra("id", "2")).setup();
		screen.recreate();
		assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.xx_content)).getChildCount());
	}
}
