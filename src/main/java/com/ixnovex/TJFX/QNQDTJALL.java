/*
 * Shows a table of sign-in statistics per unit for a year, month and day chosen by the user.
 * onCreate fills three date fields with today's date and calls getInfo2. getInfo2 fetches JSON on
 * a worker thread, replaces the shared list and posts a message. The handler then runs initData on
 * the UI thread, which appends a header row, a totals row and one row per unit. Picking a new date
 * part in a dialog writes it to its field and calls refresh, which clears the table before
 * fetching again.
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

@SuppressLint("CutPasteId") 
public class QNQDTJALL  extends Activity{
	/**
	 * Dialog ids passed to showChooseDialog; each selects which date field (year, month or day)
	 * its list dialog edits.
	 */
	private static final int DIALOG = 1;
	private static final int DIALOG2 = 2;
	private static final int DIALOG3 = 3;
	private TextView titletxt;
	private RelativeLayout R1,R2, R3, R4,R5,R6;
	private LinearLayout LBZ;
	private TextView t1,t2,t3;
	private int mYear, mMonth, mDay;
	/**
	 * Written by the worker threads and read by initData on the UI thread; each fetch assigns a
	 * new list rather than changing the old one, and it starts empty.
	 */
	private List<QDModelAllNew> list = new ArrayList<QDModelAllNew>();
	private String json;
	private LinearLayout mainLinerLayout,relativelayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jrqdtj2);
		
		initView();
		titletxt.setText("签到统计");
		final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so the +1 turns a zero-based index of 2 into the
        // displayed month 3.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDay = c.get(Calendar.DAY_OF_MONTH);
        System.out.println("yue "+mMonth);
        
        t1.setText(String.valueOf(mYear));
	  	t2.setText(String.valueOf(mMonth));
	  	t3.setText(String.valueOf(mDay));
	  	// initView must have run first, since the fetch reads the date from t1, t2 and t3.
	  	getInfo2();
	}
    
	
	/**
	 * Works like getInfo2 but sends empty arguments to "getQDTJNew" and signals code 1; on a null
	 * or "0" reply it keeps whatever list was already held.
	 */
	private void getInfo(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				json = WebServiceUtil.everycanforStr2("", "", "", "", "", "", "", "", "", "", "",0,"getQDTJNew");
				if(json!=null){
					if(!json.equals("0")){
						Gson gson = new Gson();
					    Type type = new TypeToken<ArrayList<QDModelAllNew>>() {}.getType();
					    list = gson.fromJson(json, type);
					}
				}
				Message msg = new Message();
				msg.what=1;
				handler.sendMessage(msg);
			}
		}).start();
	}
	/**
	 * Fetches the statistics for the selected date and signals code 2 when done. A null reply or
	 * the reply "0" leaves an empty list.
	 */
	private void getInfo2(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The date is read from the three text views when the thread runs, in day, month,
				// year order (t3, t2, t1).
				json = WebServiceUtil.everycanforStr2("day", "month", "year", "", "", "", t3.getText().toString(), t2.getText().toString(), t1.getText().toString(), "", "",0,"getQDTJNew2");
				if(json!=null){
					if(!json.equals("0")){
						Gson gson = new Gson();
					    Type type = new TypeToken<ArrayList<QDModelAllNew>>() {}.getType();
					    list = gson.fromJson(json, type);
					}else{
						// A fresh empty list replaces the previous data, so a reload with no
						// results shows only the header instead of the last date's rows.
						list = new ArrayList<QDModelAllNew>();
					}
				}else{
					list = new ArrayList<QDModelAllNew>();
				}
				// The message moves control back to the handler, because initData builds views and
				// must not run on this worker thread.
				Message msg = new Message();
				msg.what=2;
				handler.sendMessage(msg);
			}
		}).start();
	}
	
	public void refresh(){
		mainLinerLayout=(LinearLayout)findViewById(R.id.MyTable);
		// initData only appends rows, so the old table has to be emptied here or each date change
		// would stack a second table below the first.
		mainLinerLayout.removeAllViews();
		getInfo2();
	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Both fetch variants end the same way: code 1 comes from getInfo and code 2 from
			// getInfo2.
			if(msg.what==1){
				initData();
			}else if(msg.what==2){
				initData();
			}
		};
	};
	private void initData(){
		// Every row, header included, is a separate inflation of tableqnqd2 added to MyTable in
		// order.
		relativelayout= (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tableqnqd2, null);
		MyTableTextView title = (MyTableTextView)relativelayout.findViewById(R.id.list_1_1);
		mainLinerLayout=(LinearLayout)findViewById(R.id.MyTable);
		title.setText("单位");
		title.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title1 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_2);
		title1.setText("招商人数");
		title1.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title2 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_3);
		title2.setText("今日签到人数");
		title2.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title3 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_4);
		title3.setText("本月出差率");
		title3.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title4 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_5);
		title4.setText("本年出差率");
		title4.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title5 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_6);
		title5.setText("本年出差率");
		title5.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title6 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_7);
		title6.setText("本年出差率");
		title6.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title7 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_8);
		title7.setText("本年出差率");
		title7.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title8 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_9);
		title8.setText("本年出差率");
		title8.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title9 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_10);
		title9.setText("本年出差率");
		title9.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title10 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_11);
		title10.setText("本年出差率");
		title10.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title11 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_12);
		title11.setText("本年出差率");
		title11.setBackgroundColor(Color.parseColor("#419DE4"));
		title11.setBackgroundColor(Color.parseColor("#419DE4"));
		mainLinerLayout.addView(relativelayout);
		
		// no data returned: only the header row is shown
		if(list.isEmpty()){
			return;
		}
		
		//合计
		relativelayout= (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tableqnqd2, null);
		MyTableTextView hj = (MyTableTextView)relativelayout.findViewById(R.id.list_1_1);
		mainLinerLayout=(LinearLayout)findViewById(R.id.MyTable);
		hj.setText("合计");
		MyTableTextView hj1 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_2);
		hj1.setText(list.get(0).getObjectCount());
		MyTableTextView hj2 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_3);
		hj2.setText(list.get(0).getTodaysignCount());
		MyTableTextView hj3 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_4);
		hj3.setText(list.get(0).getMonthsignRate()+"%");
		MyTableTextView hj4 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_5);
		hj4.setText(list.get(0).getYearsignRate()+"%");
		mainLinerLayout.addView(relativelayout);
		
		this.getResources().getStringArray( R.array.areas2);
		mainLinerLayout=(LinearLayout)findViewById(R.id.MyTable);
		// Unit rows start at index 1 because index 0 was used for the totals row.
		for(int i=1;i<list.size();i++){
			relativelayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tableqnqd2, null);
			MyTableTextView txt = (MyTableTextView)relativelayout.findViewById(R.id.list_1_1);
			// Only this one unit name is shortened for display; all others are shown as returned.
			if(list.get(i).getUnitName().equals("亭湖经济开发区")){
				txt.setText("亭湖开发区");
			}else{
				txt.setText(list.get(i).getUnitName());
			}
			// A final copy of i lets the click listeners capture the index; they look up
			// list.get(x) when clicked, not when the row is built.
			final int x=i;
			MyTableTextView txt2 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_2);
			txt2.setText(list.get(i).getObjectCount());
			txt2.setTextColor(Color.parseColor("#419DE4"));
			txt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(QNQDTJALL.this, BMRYQD.class);
					// The unit name from the list is mapped before launch: "环科城" becomes "环保科技城",
					// "亭湖开发区" becomes "亭湖经济开发区", and any other name passes unchanged.
					if(list.get(x).getUnitName().equals("环科城")){
						intent.putExtra("method", "环保科技城");
					}else if(list.get(x).getUnitName().equals("亭湖开发区")){
						intent.putExtra("method", "亭湖经济开发区");
					}else{
						intent.putExtra("method", list.get(x).getUnitName());
					}
					intent.putExtra("method2", "日");
					startActivity(intent);
				}
			});
			MyTableTextView txt3 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_3);
			txt3.setText(list.get(i).getTodaysignCount());
			txt3.setTextColor(Color.parseColor("#419DE4"));
			txt3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setClass(QNQDTJALL.this, GRQDlist.class);
					if(list.get(x).getUnitName().equals("环科城")){
						intent.putExtra("method", "环保科技城");
					}else if(list.get(x).getUnitName().equals("亭湖开发区")){
						intent.putExtra("method", "亭湖经济开发区");
					}else{
						intent.putExtra("method", list.get(x).getUnitName());
					}
					intent.putExtra("method2", "日");
					// The date is joined from the text views with "-" exactly as shown, so a month
					// written by onCreate as 5 stays "5" without zero padding.
					intent.putExtra("rq",t1.getText().toString()+"-"+t2.getText().toString()+"-"+t3.getText().toString());
					startActivity(intent);
				}
			});
			MyTableTextView txt4 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_4);
			txt4.setText(list.get(i).getMonthsignRate() + "%");
			MyTableTextView txt5 = (MyTableTextView)relativelayout.findViewById(R.id.list_1_5);
			txt5.setText(list.get(i).getYearsignRate() + "%");
			mainLinerLayout.addView(relativelayout);
			// LBZ becomes visible only when at least one unit row is built; a reply holding just
			// the totals leaves it as the layout set it.
			LBZ.setVisibility(View.VISIBLE);
		}
		
	}
	/**
	 * Binds views from the layout set in onCreate, so it must run after setContentView and before
	 * t1 to t3 are written.
	 */
	private void initView(){
		titletxt = (TextView)findViewById(R.id.titletxt);
		LBZ = (LinearLayout)findViewById(R.id.LBZ);
		R1 = (RelativeLayout)findViewById(R.id.R1);
		R2 = (RelativeLayout)findViewById(R.id.R2);
		R3 = (RelativeLayout)findViewById(R.id.R3);
		t1 = (TextView)findViewById(R.id.text1_1);
		t2 = (TextView)findViewById(R.id.text2_1);
		t3 = (TextView)findViewById(R.id.text3_1);
		R1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showChooseDialog(DIALOG);
			}
		});
		R2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showChooseDialog(DIALOG2);
			}
		});
		R3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showChooseDialog(DIALOG3);
			}
		});
	}
	/**
	 * Builds a list dialog for the given id; tapping an entry copies that string into the matching
	 * date field and reloads the table.
	 */
	@SuppressLint("NewApi") private void showChooseDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG:
				android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(QNQDTJALL.this,3);
				builder.setTitle("年");
				builder.setItems(R.array.nf, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// arg1 is the tapped position, so the same array is indexed again to get
						// the chosen text.
						String hoddy = getResources().getStringArray(R.array.nf)[arg1];
						t1.setText(hoddy);
						refresh();
					}
				});
				dialog = builder.create();
				break;
			case DIALOG2:
				android.app.AlertDialog.Builder builder2 = new android.app.AlertDialog.Builder(QNQDTJALL.this,3);
				builder2.setTitle("月");
				builder2.setItems(R.array.yf, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String hoddy = getResources().getStringArray(R.array.yf)[arg1];
						// The month field takes the array text as is, and getInfo2 sends it to the
						// server unchanged.
						t2.setText(hoddy);
						refresh();
					}
				});
				dialog = builder2.create();
				break;
			case DIALOG3:
				android.app.AlertDialog.Builder builder3 = new android.app.AlertDialog.Builder(QNQDTJALL.this,3);
				builder3.setTitle("日");
				builder3.setItems(R.array.rf, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						String hoddy = getResources().getStringArray(R.array.rf)[arg1];
						// Every pick triggers a full reload, so choosing year, month and day in
						// turn sends three requests.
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
