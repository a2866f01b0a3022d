/*
 * Checks the login screen against the back-end: the right password stores the profile in the
 * "ydjtLogin" preferences and opens MainActivity, a wrong password or unknown name stays on
 * LoginActivity with an error toast, and a blank name is refused with its own toast.
 */
package com.example.lygzsnew;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void aRightPasswordStoresTheProfileAndOpensTheMainScreen() {
		Screens screens = Screens.signIn("lisi", "123456");

		assertEquals(MainActivity.class, screens.current().getClass());
		// Mode 0 is Context.MODE_PRIVATE, and the profile fields read back are the ones signIn
		// must have saved.
		SharedPreferences profile = RuntimeEnvironment.getApplication().getSharedPreferences("ydjtLogin", 0);
		assertEquals("lisi", profile.getString("spname", ""));
		assertEquals("李四", profile.getString("uxm", ""));
		assertEquals("经济开发区", profile.getString("ubmid", ""));
		assertEquals("工作端", profile.getString("ulx", ""));
	}

	@Test
	public void aWrongPasswordOrUnknownNameIsRefused() {
		// Both attempts run in one test against the same preferences, so each must leave spname
		// empty and store nothing.
		for (String[] attempt : new String[][] { { "lisi", "654321" }, { "nobody", "123456" } }) {
			Screens screens = Screens.signIn(attempt[0], attempt[1]);

			assertEquals(LoginActivity.class, screens.current().getClass());
			assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
			assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("ydjtLogin", 0)
					.getString("spname", ""));
		}
	}

	@Test
	public void anEmptyNameIsRefusedWithoutAsking() {
		// A name of one space must be refused like an empty one, with the toast asking for a name.
		Screens screens = Screens.signIn(" ", "123456");

		assertEquals(LoginActivity.class, screens.current().getClass());
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
	}
}
