/*
 * Shows this month's sign-in statistics as a table: a worker thread calls "getQDCXTJ" with "本月"
 * and parses the reply into QDTJModel rows. Message 1 then lets the UI-thread handler draw a
 * header row and one row per area. Tapping a row's sign-in count opens GRQDlist with that row's
 * unit name and "月" as the period marker.
 */
package com.ixnovex.TJFX;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnovex.XMXX.MyTableTextView;
import com.ixnovex.model.QDTJModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BYQDTJ extends Activity {
	private List<QDTJModel> list = new ArrayList<QDTJModel>();
	private String json;
	private TextView titletxt;
	private LinearLayout relativelayout;
	private LinearLayout mainLinerLayout;
	private RelativeLayout rowLayout1, rowLayout2, rowLayout3, rowLayout4,
			rowLayout5, rowLayout6;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrqdtj);
		initView();
		// The title is set right away; the table is filled later, when message 1 arrives.
		getInfo();
		titletxt.setText("本月签到统计");
	}

	private void getInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				json = WebServiceUtil.everycanforStr2("type", "", "", "",
						"", "", "本月", "", "","", "", 0,
						"getQDCXTJ");
				// A null or "0" reply leaves list empty, so only the header row is drawn.
				if (json != null && !json.equals("0")) {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<QDTJModel>>() {
					}.getType();
					list = (List<QDTJModel>) gson.fromJson(json, type);
				}
				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Built on the main thread, so initData runs on the UI thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				initData();
			}
		}
	};

	/**
	 * Each row is a fresh inflation of R.layout.tabletj with four cells: unit, staff count,
	 * sign-ins and share. The header row uses the same layout with blue cells.
	 */
	private void initData() {
		relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tabletj, null);
		MyTableTextView title = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_1);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		title.setText("单位");
		title.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title1 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_2);
		title1.setText("招商人数");
		title1.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title2 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_3);
		title2.setText("本月签到");
		title2.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title3 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_4);
		title3.setText("占比");
		title3.setBackgroundColor(Color.parseColor("#419DE4"));
		mainLinerLayout.addView(relativelayout);
		// Area i is paired with record i by position, and the loop stops at the shorter array; for
		// example, 5 areas and 7 records give 5 data rows.
		String[] areas = this.getResources().getStringArray(R.array.areas2);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		for (int i = 0; i < areas.length && i < list.size(); i++) {
			// 初始化一行的排版
			relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.tabletj, null);
			MyTableTextView txt = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_1);
			txt.setText(areas[i]);
			MyTableTextView txt2 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_2);
			txt2.setText(list.get(i).getObjectcount());//招商人数
			MyTableTextView txt3 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_3);
			txt3.setText(list.get(i).getTypesigncount());
			txt3.setTextColor(Color.parseColor("#419DE4"));
			// Copied into a final local so each row's listener opens its own record's unit.
			final int x = i;
			txt3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(BYQDTJ.this, GRQDlist.class);
					intent.putExtra("method", list.get(x).getUnitname());
					intent.putExtra("method2", "月");
					startActivity(intent);
				}
			});
			MyTableTextView txt4 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_4);
			// The proportion value is shown with a "%" sign appended.
			txt4.setText(list.get(i).getProportion() + "%");
			mainLinerLayout.addView(relativelayout); // 添加一行
		}

	}

	private void initView() {
		titletxt = (TextView) findViewById(R.id.titletxt);
	}

	public void bt_back(View v) {
		finish();
	}
}
