package com.ixnovex.ZSDT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VisitRecordsTest {

	@Before
	public void serve() {
		Screens.serve();
	}

	@Test
	public void aRecordsVideoPlaysFromTheFileTheBackEndServes() throws Exception {
		Screens screens = Screens.signIn("lisi", "123456");
		screens.open("拜访视频");

		String url = shadowOf((VideoView) screens.current().findViewById(R.id.videoView)).getVideoURIString();
		assertTrue(url, url.endsWith("/FJuploadfiles/EquipmentParkTour.mp4"));
		try (InputStream served = new URL(url).openStream()) {
			assertArrayEquals(Files.readAllBytes(Paths.get("stubs/files/FJuploadfiles/EquipmentParkTour.mp4")),
					served.readAllBytes());
		}
	}
}
