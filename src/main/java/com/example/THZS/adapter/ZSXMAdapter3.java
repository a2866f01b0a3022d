/*
 * Fills zsxmlist rows from each ZSXX2: the project name as the title, GCXX_LX and GCXX_BY1 joined
 * by two spaces, then WHR and GCXX_BJSJ joined the same way.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.ZSXX2;

import java.util.List;

/** Investment-project rows: name, type and company, who keeps it and since when. */
public class ZSXMAdapter3 extends BaseAdapter {
	/**
	 * Must not be null, since getCount reads its size directly; setmes replaces it and needs
	 * notifyDataSetChanged afterwards.
	 */
	private List<ZSXX2> listItems;
	private LayoutInflater listContainer;

	public ZSXMAdapter3(Context context, List<ZSXX2> list) {
		listContainer = LayoutInflater.from(context);
		this.listItems = list;
	}

	public void setmes(List<ZSXX2> list) {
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
			// Inflated without a parent; recycled rows are reused and all three texts are
			// rewritten.
			view = listContainer.inflate(R.layout.zsxmlist, null);
		}
		ZSXX2 ap = listItems.get(x);
		((TextView) view.findViewById(R.id.titleItem)).setText(ap.getGCXX_GCMC());
		((TextView) view.findViewById(R.id.infoItem)).setText(ap.getGCXX_LX() + "  " + ap.getGCXX_BY1());
		((TextView) view.findViewById(R.id.text1)).setText(ap.getWHR() + "  " + ap.getGCXX_BJSJ());
		return view;
	}
}
