/*
 * Shows a table of sign-in counts per unit for the current week. onCreate sets up the screen and
 * starts getInfo, which calls the getQDCXTJ web service with "本周" on a worker thread and parses
 * the JSON reply into list with Gson. The worker then posts message 1, and the main-thread handler
 * calls initData to draw the table from list. Tapping a row's sign-in count opens GRQDlist for
 * that unit with the weekly range.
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

public class BZQDTJ extends Activity {

	/**
	 * Replaced by the parsed reply. If the service returns null or "0" it stays empty, and the
	 * table then shows only its header row.
	 */
	private List<QDTJModel> list = new ArrayList<QDTJModel>();
	private RelativeLayout R1, R2, R3, R4, R5, R6;
	private String json;
	private TextView titletxt;
	private LinearLayout mainLinerLayout;
	private LinearLayout relativelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrqdtj);
		initView();
		getInfo();
		titletxt.setText("本周签到统计");
	}

	/**
	 * The request runs off the main thread, and the views are touched only through the handler.
	 */
	private void getInfo() {
		new Thread(new Runnable() {
			public void run() {

				json = WebServiceUtil.everycanforStr2("type", "", "", "", "",
						"", "本周", "", "", "", "", 0, "getQDCXTJ");
				if (json != null) {
					if (json.equals("0")) {
					} else {
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<QDTJModel>>() {
						}.getType();

						list = gson.fromJson(json, type);

					}
				}
				// Message 1 is sent whatever the reply was, so initData always runs and the header
				// row is always drawn.
				Message msg = new Message();
				msg.what = 1;

				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Runs on the main thread from the handler, after list has been filled.
	 */
	private void initData() {

		// Inflated with no parent, so each row is a separate child added to MyTable.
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
		title2.setText("本周签到");
		title2.setBackgroundColor(Color.parseColor("#419DE4"));

		MyTableTextView title3 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_4);
		title3.setText("占比");
		title3.setBackgroundColor(Color.parseColor("#419DE4"));
		mainLinerLayout.addView(relativelayout);

		// The area names set the number of rows, up to the entries the service returned. Row i takes
		// its counts from list.get(i), so both must come in the same order.
		String[] areas = getResources().getStringArray(
				R.array.areas2);

		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		// For example, 5 area names and 3 returned entries give 3 rows.
		for (int i = 0; i < areas.length && i < list.size(); i++) {
			relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.tabletj, null);
			MyTableTextView txt = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_1);
			txt.setText(areas[i]);
			MyTableTextView txt2 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_2);

			txt2.setText(list.get(i).getObjectcount());
			// The listener needs a final copy of i. It reads list when tapped, not when the row is
			// built.
			final int x = i;
			MyTableTextView txt3 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_3);
			txt3.setText(list.get(i).getTypesigncount());
			txt3.setTextColor(Color.parseColor("#419DE4"));
			txt3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();

					intent.setClass(BZQDTJ.this, GRQDlist.class);
					// "method" carries the unit name that GRQDlist passes to its query. "周" makes
					// it query Monday through today.
					intent.putExtra("method", list.get(x).getUnitname());
					intent.putExtra("method2", "周");
					startActivity(intent);
				}
			});

			MyTableTextView txt4 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_4);

			// The proportion is shown as returned, with a percent sign appended.
			txt4.setText(list.get(i).getProportion() + "%");
			mainLinerLayout.addView(relativelayout);
		}

	}

	/**
	 * Built during activity construction on the main thread, so handleMessage runs on the UI
	 * thread and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				if (msg.what == 1) {
					initData();
				}
			}

		}
	};

	private void initView() {
		titletxt = (TextView) findViewById(R.id.titletxt);
	}

	public void bt_back(View v) {
		finish();
	}
}
