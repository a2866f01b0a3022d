/*
 * Fills txl rows with each staff member's name, reusing recycled rows.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.BMQDModel;

import java.util.List;

/** Staff rows of a unit: the person's name. */
public class BMQDadapter extends BaseAdapter {
	/**
	 * Must not be null, since getCount reads its size directly; setmes replaces it and needs
	 * notifyDataSetChanged afterwards.
	 */
	private List<BMQDModel> listItems;
	private LayoutInflater listContainer;

	public BMQDadapter(Context context, List<BMQDModel> list) {
		listContainer = LayoutInflater.from(context);
		this.listItems = list;
	}

	public void setmes(List<BMQDModel> list) {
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
			// A null parent leaves the row without the list's layout params; a recycled row keeps
			// its views and only the name is rewritten.
			view = listContainer.inflate(R.layout.txl, null);
		}
		((TextView) view.findViewById(R.id.xm)).setText(listItems.get(x).getMC());
		return view;
	}
}
