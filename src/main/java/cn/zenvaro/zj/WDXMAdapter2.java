/*
 * Binds the user's projects to wdxmitem rows, reusing recycled rows and filling four text fields
 * from each project.
 */
package cn.zenvaro.zj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

import java.util.List;

/** The user's projects, one row each: name, company and region, state, and the user's visits. */
public class WDXMAdapter2 extends BaseAdapter {
	private final Context context;
	/**
	 * Null counts as no rows; setmes swaps the list without telling the list view, so
	 * notifyDataSetChanged must follow.
	 */
	private List<JDXX> listItems;

	public WDXMAdapter2(Context context, List<JDXX> list) {
		this.context = context;
		this.listItems = list;
	}

	public void setmes(List<JDXX> list) {
		this.listItems = list;
	}

	@Override
	public int getCount() {
		return listItems == null ? 0 : listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflating against the parent without attaching gives the row the list's layout
			// params; a recycled view is kept as it is and only its texts are rewritten.
			view = LayoutInflater.from(context).inflate(R.layout.wdxmitem, parent, false);
		}
		JDXX project = listItems.get(position);
		((TextView) view.findViewById(R.id.titleItem)).setText(project.getProName());
		((TextView) view.findViewById(R.id.infoItem)).setText(project.getUnitName2() + "  " + project.getProdq());
		((TextView) view.findViewById(R.id.ztItem)).setText(project.getZT());
		((TextView) view.findViewById(R.id.text1)).setText("拜访次数: " + project.getQdsl());
		return view;
	}
}
