package com.ixnovex.investment;

import android.content.Context;

import com.yin.photo.MyGridAdapter;

/** The attachment thumbnails of a progress record, as the photo library's grid shows them. */
public class NoScrollGridAdapter extends MyGridAdapter {

	/**
	 * The URLs and the context are passed on unchanged.
	 */
	public NoScrollGridAdapter(String[] imageUrls, Context context) {
		super(imageUrls, context);
	}
}
