/* Stand-in for the photo library's thumbnail grid adapter (see ImagePagerActivity). */
package com.yin.photo;

import android.content.Context;

public class MyGridAdapter2 extends MyGridAdapter {

	public MyGridAdapter2(String[] urls, Context context) {
		super(urls, context);
	}
}
