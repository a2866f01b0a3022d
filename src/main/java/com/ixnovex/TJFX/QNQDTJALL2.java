/*
 * Shows a sign-in statistics table for one chosen day. onCreate fills the year, month and day
 * labels from the intent extras or from today. getInfo2 then fetches the rows on a worker thread,
 * parses the JSON into list and posts message 2 to handler, which runs initData on the main thread
 * to build the table. Picking a new year, month or day in a dialog writes it into its label and
 * calls refresh, which restarts the activity with all three labels as extras, so every change
 * reruns the whole load. Tapping a unit's count cells opens a detail screen for that unit.
 */
package com.ixnovex.TJFX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import com.ixnovex.model.QDModelAllNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到统计
 */
public class QNQDTJALL2 extends Activity {
	private RelativeLayout R1, R2, R3, R4, R5, R6;
	private TextView titletxt;
	private TextView t1, t2, t3;
	private static final int DIALOG = 1;// 年份选择对话框
	private static final int DIALOG2 = 2;// 月份选择对话框
	private static final int DIALOG3 = 3;// 日期选择对话框
	private int mYear, mMonth, mDay;
	/**
	 * Selected year, month and day as strings; getInfo2 sends these values, not the label texts,
	 * so the request always matches what onCreate read.
	 */
	private String y, m, d;
	private String value1, value2, value3;
	private LinearLayout LBZ;
	private String json;
	/**
	 * Starts empty so initData's isEmpty check works even when the request fails and nothing is
	 * parsed; Gson replaces it wholesale on the worker thread.
	 */
	private List<QDModelAllNew> list = new ArrayList<QDModelAllNew>();
	private LinearLayout mainLinerLayout;
	private LinearLayout relativelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrqdtj2);
		initView();
		titletxt.setText("签到统计");
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so the +1 gives the 1 to 12 form the labels and the
		// request use; for example MONTH 0 becomes "1".
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		System.out.println("yue " + mMonth);
		// Y, M and D come from the extras that refresh puts in; a first launch without them takes
		// today.
		y = getIntent().hasExtra("Y") ? getIntent().getStringExtra("Y") : String.valueOf(mYear);
		m = getIntent().hasExtra("M") ? getIntent().getStringExtra("M") : String.valueOf(mMonth);
		d = getIntent().hasExtra("D") ? getIntent().getStringExtra("D") : String.valueOf(mDay);
		t1.setText(y);
		t2.setText(m);
		t3.setText(d);

		value1 = y;
		value1.equals("");
		value2 = m;
		value3 = d;
		getInfo2();
	}

	/**
	 * Built during activity construction on the main thread, so handleMessage runs there and may
	 * touch views; both codes rebuild the table, and getInfo2 sends 2.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				initData();
				break;
			case 2:
				initData();
				break;
			default:
				break;
			}

		};
	};

	/**
	 * Runs the blocking web-service call off the main thread, passing the d, m and y strings with
	 * the operation name getQDTJNew2. A null reply or the string "0" leaves list unchanged, but
	 * the message is posted either way, so the header row still appears.
	 */
	private void getInfo2() {
		new Thread(new Runnable() {
			public void run() {
				json = WebServiceUtil.everycanforStr2("day", "month", "year",
						"", "", "", d, m, y, "", "", 0, "getQDTJNew2");
				if (json != null && !json.equals("0")) {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<QDModelAllNew>>() {
					}.getType();
					// Assigned on the worker thread; initData reads it only after the handler
					// message, which is sent after this assignment.
					list = gson.fromJson(json, type);
				}

				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Restarts instead of updating in place: finish closes this instance, and the new one reads
	 * the three label texts back as Y, M and D in onCreate. Only the label the dialog just changed
	 * differs; the other two carry over their current values.
	 */
	public void refresh() {
		finish();
		Intent intent = new Intent(QNQDTJALL2.this, QNQDTJALL2.class);
		intent.putExtra("Y", t1.getText().toString());
		intent.putExtra("M", t2.getText().toString());
		intent.putExtra("D", t3.getText().toString());
		startActivity(intent);
	}

	/**
	 * Row 0 of the reply is the total row, shown as 合计 under the header, and the per-unit rows
	 * start at index 1. An empty list shows the header row only.
	 */
	private void initData() {
		// Every row is a fresh inflation of the same row layout, so columns line up through the
		// shared list_1_1 to list_1_5 ids; this first inflation becomes the header.
		relativelayout = (LinearLayout) LayoutInflater.from(
				QNQDTJALL2.this).inflate(R.layout.tableqnqd2, null);
		MyTableTextView title = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_1);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		title.setText("单位");// 列表标题
		title.setBackgroundColor(Color.parseColor("#419DE4"));

		MyTableTextView title1 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_2);
		title1.setText("招商人数");// 列表标题
		title1.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title2 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_3);
		title2.setText("今日签到人数");// 列表标题
		title2.setBackgroundColor(Color.parseColor("#419DE4"));

		MyTableTextView title4 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_4);
		title4.setText("本月出差率");// 列表标题
		title4.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title5 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_5);
		title5.setText("本年出差率");// 列表标题
		title5.setBackgroundColor(Color.parseColor("#419DE4"));

		mainLinerLayout.addView(relativelayout);
		if (list.isEmpty()) {
			return;
		}
		relativelayout = (LinearLayout) LayoutInflater.from(
				QNQDTJALL2.this).inflate(R.layout.tableqnqd2, null);
		MyTableTextView hj = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_1);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		hj.setText("合计");// 合计行，取列表第一项

		MyTableTextView hj1 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_2);
		hj1.setText(list.get(0).getObjectCount());

		MyTableTextView hj2 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_3);
		hj2.setText(list.get(0).getTodaysignCount());

		MyTableTextView hj3 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_4);
		// The rate getter's result is joined with a percent sign, so a rate of 85 shows as 85%.
		hj3.setText(list.get(0).getMonthsignRate() + "" + "%");

		MyTableTextView hj4 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_5);
		hj4.setText(list.get(0).getYearsignRate() + "" + "%");
		mainLinerLayout.addView(relativelayout);
		getResources().getStringArray(
				R.array.areas2);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		// Starts at 1 because index 0 was already shown as the total row above.
		for (int i = 1; i < list.size(); i++) {
			relativelayout = (LinearLayout) LayoutInflater.from(
					QNQDTJALL2.this).inflate(R.layout.tableqnqd2, null);
			MyTableTextView txt = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_1);
			// The long unit name is shortened for the cell text only; list keeps the name as
			// received for the click handlers.
			if (list.get(i).getUnitName().equals("亭湖经济开发区")) {
				txt.setText("亭湖开发区");
			} else {
				txt.setText(list.get(i).getUnitName());
			}

			MyTableTextView txt2 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_2);
			txt2.setText(list.get(i).getObjectCount());
			txt2.setTextColor(Color.parseColor("#419DE4"));
			// Final copy of the loop index for the anonymous listeners, so each row's taps look up
			// its own unit.
			final int x = i;
			// The count cell opens BMRYQD for this unit with method2 set to 日; the two listed
			// short names are mapped to their full unit names before sending.
			txt2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(QNQDTJALL2.this, BMRYQD.class);
					if (list.get(x).getUnitName().equals("环科城")) {
						intent.putExtra("method", "环保科技城");
					} else if (list.get(x).getUnitName().equals("亭湖开发区")) {
						intent.putExtra("method", "亭湖经济开发区");
					} else {
						intent.putExtra("method", list.get(x).getUnitName());
					}
					intent.putExtra("method2", "日");
					startActivity(intent);
				}
			});
			MyTableTextView txt3 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_3);
			txt3.setText(list.get(i).getTodaysignCount());
			txt3.setTextColor(Color.parseColor("#419DE4"));
			txt3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(QNQDTJALL2.this, GRQDlist.class);
					if (list.get(x).getUnitName().equals("环科城")) {
						intent.putExtra("method", "环保科技城");
					} else if (list.get(x).getUnitName().equals("亭湖开发区")) {
						intent.putExtra("method", "亭湖经济开发区");
					} else {
						intent.putExtra("method", list.get(x).getUnitName());
					}
					intent.putExtra("method2", "日");
					// The date sent to GRQDlist is the three label texts joined by hyphens; after
					// each refresh these match y, m and d.
					intent.putExtra("rq", t1.getText() + "-" + t2.getText() + "-" + t3.getText());
					startActivity(intent);
				}
			});

			MyTableTextView txt4 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_4);
			txt4.setText(list.get(i).getMonthsignRate() + "" + "%");
			MyTableTextView txt5 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_5);
			txt5.setText(list.get(i).getYearsignRate() + "" + "%");
			mainLinerLayout.addView(relativelayout);
			// Made visible only once a unit row is added; with just the total row it keeps the
			// visibility set by the layout.
			LBZ.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Binds the header views and wires R1, R2 and R3 to the year, month and day dialogs; it must
	 * run before onCreate sets the label texts.
	 */
	private void initView() {
		titletxt = (TextView) findViewById(R.id.titletxt);
		LBZ = (LinearLayout) findViewById(R.id.LBZ);
		R1 = (RelativeLayout) findViewById(R.id.R1);
		R2 = (RelativeLayout) findViewById(R.id.R2);
		R3 = (RelativeLayout) findViewById(R.id.R3);
		t1 = (TextView) findViewById(R.id.text1_1);
		t2 = (TextView) findViewById(R.id.text2_1);
		t3 = (TextView) findViewById(R.id.text3_1);
		R1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChooseDialog(1);
			}
		});
		R2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChooseDialog(2);
			}
		});
		R3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showChooseDialog(3);
			}
		});

	}

	@SuppressLint("NewApi")
	private void showChooseDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(QNQDTJALL2.this, 3);
			builder.setTitle("年");
			builder.setItems(R.array.nf, new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog,
						int which) {
					String hoddy = getResources().getStringArray(
							R.array.nf)[which];
					t1.setText(hoddy);
					refresh();
				}
			});
			dialog = builder.create();
			break;
		case DIALOG2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(QNQDTJALL2.this, 3);
			builder2.setTitle("月");
			builder2.setItems(R.array.yf,
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							String hoddy = getResources().getStringArray(
									R.array.yf)[which];
							t2.setText(hoddy);
							refresh();
						}
					});
			dialog = builder2.create();
			break;
		case DIALOG3:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(QNQDTJALL2.this, 3);
			builder3.setTitle("日");
			builder3.setItems(R.array.rf,
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							String hoddy = getResources().getStringArray(
									R.array.rf)[which];
							t3.setText(hoddy);
							refresh();
						}
					});
			dialog = builder3.create();
			break;
		default:
			break;
		}
		dialog.show();
	}

}
