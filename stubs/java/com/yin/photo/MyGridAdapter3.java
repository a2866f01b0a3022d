/* Stand-in for the photo library's grid of attachments: pictures as thumbnails, other files
 * (videos, documents) by name (see ImagePagerActivity). */
package com.yin.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGridAdapter3 extends MyGridAdapter {
	private final String[] names;

	public MyGridAdapter3(String[] urls, String[] names, Context context) {
		super(urls, context);
		this.names = names;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.gridview_item2, parent, false);
		ImageView image = (ImageView) item.findViewById(R.id.image);
		TextView name = (TextView) item.findViewById(R.id.tv_text);
		boolean picture = urls[position].toLowerCase().matches(".*\\.(png|jpg|jpeg|gif|bmp)$");
		image.setVisibility(picture ? View.VISIBLE : View.GONE);
		name.setVisibility(picture ? View.GONE : View.VISIBLE);
		if (picture) {
			ImageLoader.getInstance().displayImage(urls[position], image);
		} else {
			name.setText(position < names.length ? names[position] : urls[position]);
		}
		return item;
	}
}
