/* Stand-in for the pull-to-refresh list library's footer row (see XListView). */
package com.men.xlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.lygzsnew.R;

public class XListViewFooter extends LinearLayout {
	final TextView hint;

	public XListViewFooter(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		hint = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
	}
}
