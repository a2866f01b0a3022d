/*
 * Fills dzgg_list3 rows with each document's title, issue date and author name, reusing recycled
 * rows.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.DZGG;

import java.util.List;

/** Document rows: title, issue date and author. */
public class DZGGAdatper extends BaseAdapter {
	/**
	 * Must not be null, since getCount reads its size directly; setmes replaces it and needs
	 * notifyDataSetChanged afterwards.
	 */
	private List<DZGG> listItems;
	private LayoutInflater listContainer;

	public DZGGAdatper(Context context, List<DZGG> list) {
		listContainer = LayoutInflater.from(context);
		this.listItems = list;
	}

	public void setmes(List<DZGG> list) {
		this.listItems = list;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int arg0) {
		return listItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int x, View view, ViewGroup arg2) {
		if (view == null) {
			// Inflated without a parent; a recycled row keeps its views and all three texts are
			// rewritten, so no stale text remains.
			view = listContainer.inflate(R.layout.dzgg_list3, null);
		}
		DZGG ap = listItems.get(x);
		((TextView) view.findViewById(R.id.text01)).setText(ap.getXWGL_BT());
		((TextView) view.findViewById(R.id.text02)).setText(ap.getXWGL_FWRQ());
		((TextView) view.findViewById(R.id.text03)).setText(ap.getXWGL_CreaterName());
		return view;
	}
}
