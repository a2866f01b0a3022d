package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.QDModel;

import java.util.List;

/** A timeline by day: each day, with who visited which project and the visit's matters, or none. */
public class TimeAdapter extends BaseAdapter {
	/**
	 * Must not be null; getCount reads its size.
	 */
	private List<QDModel> listItems;
	private LayoutInflater listContainer;

	public TimeAdapter(Context context, List<QDModel> list) {
		listContainer = LayoutInflater.from(context);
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

	/** The day; a day without a visit has no record id. */
	protected String when(QDModel ap) {
		// Keeps the text before the first space, so a time "D HH:mm" shows as "D". A time without
		// a space is shown whole.
		return ap.getQDXX_QDSJ().split(" ")[0];
	}

	@Override
	public View getView(int x, View view, ViewGroup arg2) {
		if (view == null) {
			view = listContainer.inflate(R.layout.time_item2, null);
		}
		QDModel ap = listItems.get(x);
		// Days without a visit come as records with a null id.
		boolean visited = ap.getQDXX_ID() != null;
		((TextView) view.findViewById(R.id.text1)).setText(when(ap));
		((TextView) view.findViewById(R.id.text2)).setText(visited ? ap.getQDXX_RYMC() + "  " + ap.getQDXX_XMMC() : "当日无拜访");
		((TextView) view.findViewById(R.id.text3)).setText(visited ? ap.getQDXX_SX() : "");
		return view;
	}
}
