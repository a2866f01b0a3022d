package com.example.lygzsnew;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application.onCreate runs before any activity, so images can load on every screen.
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Every displayImage throws until the loader has its configuration.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
