/*
 * Fills listitem_scj2 rows with category names; two and its subclasses use it for their lists.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.GGWJ;

import java.util.List;

/** Document category rows: the category's name. */
public class GGWJAdapter extends BaseAdapter {
	private List<GGWJ> listItems;
	private LayoutInflater listContainer;

	public GGWJAdapter(Context context, List<GGWJ> list) {
		listContainer = LayoutInflater.from(context);
		this.listItems = list;
	}

	/**
	 * After swapping the list, notifyDataSetChanged is needed before the view redraws.
	 */
	public void setmes(List<GGWJ> list) {
		this.listItems = list;
	}

	@Override
	public int getCount() {
		// The list must not be null here; two always passes the list it has just parsed.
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
			// Inflated without a parent; a recycled row keeps its views and only the title is
			// rewritten.
			view = listContainer.inflate(R.layout.listitem_scj2, null);
		}
		((TextView) view.findViewById(R.id.titleItem)).setText(listItems.get(x).getMC());
		return view;
	}
}
