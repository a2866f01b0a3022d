package com.ixnovex.ZSDT;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.lygzsnew.R;

/**
 * The visit-record hub that the lists and the new-project form return to; it is listact while
 * open. Its entries open the lists with their "sSW": records awaiting me (W) and handled by me
 * (H), all records (A), and the dynamics feed, whose other sSW keeps the new-record button.
 */
public class DBJB_Act extends Activity {
	/**
	 * Set in onCreate and never cleared here.
	 */
	public static DBJB_Act listact;

	private static final String[] LABELS = { "待批拜访记录", "已批拜访记录", "全部拜访记录", "招商动态" };
	private static final Class<?>[] SCREENS = { ZSDT_All.class, ZSDT_All.class, ZSDT.class, ZSDT.class };
	/**
	 * LABELS, SCREENS and SSW are parallel: index i of each describes the same row, so keep their
	 * order and lengths matched.
	 */
	private static final String[] SSW = { "W", "H", "A", "" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dbjb_act);
		listact = this;
		ListView list = (ListView) findViewById(R.id.lv);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, LABELS));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes all three arrays.
				startActivity(new Intent(DBJB_Act.this, SCREENS[position]).putExtra("sSW", SSW[position]));
			}
		});
	}

	public void bt_back(View v) {
		finish();
	}
}
