/*
 * Fills xkitem2 rows with a project's name, its company and region, and its total investment;
 * TJXMAdapter and XKGAdapter3 reuse it unchanged.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

import java.util.List;

/** Project rows: name, company and region, total investment. */
public class XKGAdapter2 extends BaseAdapter {
	/**
	 * Must not be null, since getCount reads its size directly; setmes needs notifyDataSetChanged
	 * afterwards.
	 */
	private List<JDXX> listItems;
	private LayoutInflater listContainer;

	public XKGAdapter2(Context context, List<JDXX> list) {
		listContainer = LayoutInflater.from(context);
		this.listItems = list;
	}

	public void setmes(List<JDXX> list) {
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
			// Inflated without a parent; recycled rows are reused and their texts rewritten.
			view = listContainer.inflate(R.layout.xkitem2, null);
		}
		// The amount is shown as given in 万元 (ten thousand yuan): a value of 1500 reads
		// 总投资：1500万元.
		JDXX ap = listItems.get(x);
		((TextView) view.findViewById(R.id.titleItem)).setText(ap.getProName());
		((TextView) view.findViewById(R.id.infoItem)).setText(ap.getUnitName2() + "  " + ap.getProdq());
		((TextView) view.findViewById(R.id.text1)).setText("总投资：" + ap.getInvestTotal() + "万元");
		return view;
	}
}
