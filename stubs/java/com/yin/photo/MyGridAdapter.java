/* Stand-in for the photo library's thumbnail grid adapter (see ImagePagerActivity). */
package com.yin.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.lygzsnew.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyGridAdapter extends BaseAdapter {
	final String[] urls;
	final Context context;

	public MyGridAdapter(String[] urls, Context context) {
		this.urls = urls;
		this.context = context;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object getItem(int position) {
		return urls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
		ImageLoader.getInstance().displayImage(urls[position], (ImageView) item.findViewById(R.id.image));
		return item;
	}
}
