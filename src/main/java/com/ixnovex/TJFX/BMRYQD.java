/*
 * Shows a pull-to-refresh list of sign-in statistics that it fetches from the web service
 * operation "GetRY", using the "method" string passed in the launching intent. onCreate reads
 * login values from preferences, builds two rows of filter buttons (area and industry), wires up
 * the XListView and starts the first fetch. Each fetch runs on a worker thread, parses the JSON
 * reply with Gson into BMQDModel rows and posts a message. The message's what code (1 initial
 * load, 2 refresh, 3 load more) tells the UI-thread handler how to update the adapter, the list
 * and the total-count label. The list field is shared between those worker threads and the
 * handler.
 */
package com.ixnovex.TJFX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.BMQDadapter;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.BMQDModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * 类说明 ：签到统计
 */
public class BMRYQD extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	private ListView XKGListView;
	private AlertDialog dlg;
	private XListView mListView;
	private Button serch, login_reback_btn;
	private ImageView addsb;
	private TextView title ,totalCountView;
	private SharedPreferences sharedPreferences;
	private Handler mHandler;
	/**
	 * Static and shared by all instances; formats the refresh time as month-day and 24-hour time
	 * for the list header.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private String strseq = "", strseq2 = "", searchstr = "";
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	/**
	 * Rows on screen: replaced by getInfo's thread, swapped for msg.obj on message 2, and appended
	 * to by onLoadMore's thread.
	 */
	private List<BMQDModel> list = new ArrayList<BMQDModel>();
	private Animation loadAnimation;
	private Double geoLat, geoLng;
	private BMQDadapter adapter;

	private Boolean iswebbing = false;
	private XListViewFooter footer;
	private String json;
	/**
	 * Set in onCreate to the current instance so other code can reach this activity statically.
	 */
	public static BMRYQD listact;
	/**
	 * The first three are read from the "ydjtLogin" preferences; record holds the parsed row count
	 * as text, stays null until a reply parses, and feeds the "总数" label.
	 */
	private String spname = "", spword, ulx, record;
	private String pageindex = "";
	/**
	 * Reset to 1 by onRefresh and incremented by onLoadMore.
	 */
	private int page = 1;
	private String str;
	private String wz;
	private ProgressDialog progressDialog;
	/**
	 * Taken from the intent extra "method" and passed as the seventh argument of every GetRY
	 * request; null if the extra is absent.
	 */
	private String methodString = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmryqd);
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Activity.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;
		methodString = this.getIntent().getStringExtra("method");
		title = (TextView) findViewById(R.id.title);
		setTitle();
		initView();
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null here; setData creates the real adapter once the first reply
		// arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pull-up loading is switched off, so the list itself only triggers fetches through
		// pull-down refresh.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		totalCountView = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		
		// The first load; its result comes back to the handler as message 1.
		getInfo();
	}

	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	private String lng, lat;
	private String enddate, startdate;
	private String wantto = "";

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProProfessionchild() {
		return proProfessionchild;
	}

	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}

	/**
	 * Builds the two filter rows, each starting with a "全部" (all) button shown in red as selected.
	 * The area labels come from R.array.areas and the industry labels from the name field. A click
	 * stores the chosen label, or an empty string for "全部", in prodq or proProfession, marks that
	 * button red and the rest black, and then calls onRefresh.
	 */
	private void initView() {
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);// 地区
		Button Btn2 = new Button(BMRYQD.this);
		new Button(BMRYQD.this);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		Btn2.setText("全部");
		Btn2.setTextSize(12f);
		Btn2.setHeight(100);
		Btn2.setWidth(250);
		Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		ListBtn2.add(Btn2);
		String[] btnname = this.getResources().getStringArray(R.array.areas);
		for (int i = 0; i < btnname.length; i++) {
			Button Btn = new Button(BMRYQD.this);
			Btn.setText(btnname[i]);
			Btn.setTextSize(12f);
			Btn.setHeight(100);
			Btn.setWidth(250);
			Btn.setBackgroundColor(Color.rgb(219, 219, 219));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}
		// 事件绑定
		for (int f = 0; f < ListBtn2.size(); f++) {
			// Copied into a final local so each anonymous listener keeps its own button index.
			final int mm = f;
			ListBtn2.get(f).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// "全部" means no filter and is stored as an empty string.
					if (ListBtn2.get(mm).getText().toString().equals("全部")) {
						prodq = "";
					} else {
						prodq = ListBtn2.get(mm).getText().toString();
					}
					// 更新地区
					ListBtn2.get(mm)
							.setTextColor(Color.rgb(255, 0, 0));
					// Turns every other button in the row black, so only one button looks
					// selected.
					for (int j = 0; j < ListBtn2.size(); ++j) {
						if (j != mm) {
							ListBtn2.get(j).setTextColor(
									Color.rgb(0, 0, 0));
						}
					}
					onRefresh();
				}
			});
		}
		LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);// 行业
		Button Btn1 = new Button(BMRYQD.this);
		new Button(BMRYQD.this);
		final List<Button> ListBtn1 = new ArrayList<Button>();
		Btn1.setText("全部");
		Btn1.setTextSize(12f);
		Btn1.setHeight(100);
		Btn1.setWidth(250);
		Btn1.setBackgroundColor(Color.rgb(219, 219, 219));
		Btn1.setTextColor(Color.rgb(255, 0, 0));
		linearLayout1.addView(Btn1);
		ListBtn1.add(Btn1);
		// name is a field initializer, so it is already filled before onCreate calls initView.
		String[] btn2name = name;
		for (int i = 0; i < btn2name.length; i++) {
			Button Btn1x = new Button(BMRYQD.this);
			Btn1x.setText(btn2name[i]);
			Btn1x.setTextSize(12f);
			Btn1x.setHeight(100);
			Btn1x.setWidth(250);
			Btn1x.setBackgroundColor(Color.rgb(219, 219, 219));
			ListBtn1.add(Btn1x);
			linearLayout1.addView(Btn1x);
		}
		// 事件绑定
		for (int f = 0; f < ListBtn1.size(); f++) {
			final int ff = f;
			ListBtn1.get(f).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (ListBtn1.get(ff).getText().toString().equals("全部")) {
						proProfession = "";
					} else {
						proProfession = ListBtn1.get(ff).getText().toString();
					}
					ListBtn1.get(ff)
							.setTextColor(Color.rgb(255, 0, 0));
					for (int j = 0; j < ListBtn1.size(); ++j) {
						if (j != ff) {
							ListBtn1.get(j).setTextColor(
									Color.rgb(0, 0, 0));
						}
					}
					onRefresh();
				}
			});
		}
	}

	/**
	 * Industry labels, shown in this order after the "全部" button.
	 */
	private String[] name = { "战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业", "农业", "房地产业", "其他" };

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions are offset by one because XListView places its header row at position 0, so
		// position 1 maps to list index 0.
		BMQDModel ap = list.get(arg2 - 1);
		Intent intent = new Intent();
		intent.setClass(this, GRQDlist2.class);
		intent.putExtra("method", ap.getMC());
		// Opens the per-person list with the row's MC value and "日" as the period marker.
		intent.putExtra("method2", "日");
		startActivity(intent);
	}

	private void setTitle() {
		title.setText("签到统计");
	}

	public void bt_back(View v) {
		finish();
	}

	/**
	 * Fetches only when NetHelper reports a connection; otherwise it shows a dialog whose button
	 * only dismisses it.
	 */
	private void getInfo() {
		boolean havenet = NetHelper.IsHaveInternet(BMRYQD.this);
		if (havenet) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					webbing = true;
					json = WebServiceUtil.everycanforStr2("bmmc", "", "", "",
							"", "", methodString, "", "", "", "", 0,
							"GetRY");
					Log.d("yuan", methodString + ":" + json);
					// A null reply or the literal "0" counts as no data; list then keeps its
					// earlier contents and record keeps its earlier value.
					if (json != null && !json.equals("0")) {
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<BMQDModel>>() {
						}.getType();
						list = (List<BMQDModel>) gson.fromJson(json, type);
						record = String.valueOf(list.size());
					}
					// Message 1 is posted even when nothing was parsed, so the handler still
					// creates an adapter.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}).start();

		} else {

			new AlertDialog.Builder(BMRYQD.this)
					.setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).show();
		}
	}

	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread and may touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				TextView tx = (TextView) BMRYQD.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				totalCountView.setText("总数:"+record+"个");
				// The first load always builds a fresh adapter around the current list.
				setData(list);
			} else if (msg.what == 2) {
				// The old list is cleared and replaced by the list from the refresh thread; an
				// existing adapter gets the new list through setmes, otherwise one is created.
				list.clear();
				list = (List<BMQDModel>) msg.obj;

				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes(list);
				}

				// Ends the pull-down header state before updating the "更新于" time label.
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) BMRYQD.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				totalCountView.setText("总数:"+record+"个");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				// Message 3 follows a load-more; a pending strseq2 value is moved into strseq.
				if (strseq2 != "") {
					strseq = strseq2;
				}
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				// Ends the load-more footer state after the adapter has been given the enlarged
				// list.
				mListView.stopLoadMore();

				TextView tx = (TextView) BMRYQD.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				totalCountView.setText("总数:"+record+"个");
				tx.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Creates a new adapter on every call and attaches it to the list view.
	 */
	private void setData(List<BMQDModel> listitem) {
		adapter = new BMQDadapter(this, listitem);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");
		// Resets the paging state before the new request is sent.
		page = 1;
		strseq = "";
		new Thread(new Runnable() {

			@Override
			public void run() {
				// This local shadows the field; on a null or "0" reply the empty list is sent, so
				// message 2 empties the screen.
				List<BMQDModel> list = new ArrayList<BMQDModel>();
				webbing = true;
				json = WebServiceUtil.everycanforStr2("bmmc", "", "", "",
						"", "", methodString, "", "", "", "", 0,
						"GetRY");
				Log.d("yuan", "methodString " + json);
				if (json != null && !json.equals("0")) {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<BMQDModel>>() {
					}.getType();
					list = (List<BMQDModel>) gson.fromJson(json, type);
					// record changes only when the reply parses.
					record = String.valueOf(list.size());
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到…………");
		page++;
		new Thread(new Runnable() {

			@Override
			public void run() {
				webbing = true;
				json = WebServiceUtil.everycanforStr2("bmmc", "", "", "",
						"", "", methodString, "", "", "", "", 0,
						"GetRY");
				Log.d("yuan", "methodString " + json);
				if (json != null && !json.equals("0")) {
					Gson gson = new Gson();
					List<BMQDModel> list2 = new ArrayList<BMQDModel>();
					Type type = new TypeToken<ArrayList<BMQDModel>>() {
					}.getType();
					list2 = (List<BMQDModel>) gson.fromJson(json, type);
					// Appends the parsed rows to the shared field list on the worker thread;
					// message 3 then refreshes the adapter.
					list.addAll(list2);
					// Message 3 is sent only when the reply parsed, so on a null or "0" reply
					// stopLoadMore is not reached.
					Message msg = new Message();
					msg.what = 3;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * 本周
	 */
	@SuppressLint("SimpleDateFormat")
	private void setThisWeek() {
		Calendar cal = Calendar.getInstance();
		Date now = new Date();
		SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
		String phototime = d1.format(now);
		try {
			// Parsing the formatted date again sets the calendar to midnight of today.
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(phototime));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		// 退回到本周一，周日时退回六天
		int d;
		// DAY_OF_WEEK is 1 for Sunday and 2 for Monday; Sunday steps back 6 days, any other day
		// steps back by 2 minus its value. For example, Wednesday (4) gives -2 and lands on
		// Monday.
		if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
			d = -6;
		} else {
			d = 2 - cal.get(Calendar.DAY_OF_WEEK);
		}
		cal.add(Calendar.DAY_OF_WEEK, d);
		// startdate becomes this week's Monday, and enddate is today; the suffixes below widen
		// them to whole days.
		startdate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		cal.add(Calendar.DAY_OF_WEEK, 6);
		enddate = phototime;
		startdate += " 00:00:00";
		enddate += " 23:59:59";
	}

	/**
	 * 本月
	 */
	private void setThisMouth() {
		// Moving back one month and then setting day 1 makes startdate the first day of the
		// previous month; for example, a day in March gives the 1st of February. enddate is today.
		Date now = new Date();
		SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
		String phototime = d1.format(now);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal_1 = Calendar.getInstance();// 获取当前日期
		cal_1.add(Calendar.MONTH, -1);// 上个月
		cal_1.set(Calendar.DAY_OF_MONTH, 1);// 第一天
		startdate = format.format(cal_1.getTime());

		final Calendar cal_2 = Calendar.getInstance();// 获取当前日期
		cal_2.set(Calendar.DAY_OF_MONTH, 0);// 上个月最后一天
		enddate = phototime;
		startdate += " 00:00:00";
		enddate += " 23:59:59";
	}

	/**
	 * Covers today only, from 00:00:00 to 23:59:59.
	 */
	private void setToday() {
		Date now = new Date();
		SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
		String phototime = d1.format(now);
		startdate = phototime + " 00:00:00";
		enddate = phototime + " 23:59:59";
	}

	public String getWantto() {
		return wantto;
	}

	public void setWantto(String wantto) {
		this.wantto = wantto;
	}

	public String getProProfession() {
		return proProfession;
	}

	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}
}
