/*
 * Lists individual sign-in records (QDModel) for the unit given in the "method" extra, over the
 * date range chosen by "method2". onCreate fixes startdate and enddate, binds the XListView and
 * calls getInfo for page 1. Pull-to-refresh (onRefresh) and pull-up loading (onLoadMore) call the
 * NewQDJLCX service on worker threads. Each worker hands its result to the main-thread handler by
 * message code: 1 for the first load, 2 for a refresh that replaces the list, 3 for a page
 * appended to it, 4 for a DeleteQD result. The fields page, record, list, json and json2 are
 * written by those workers and read by the handler.
 */
package com.ixnovex.TJFX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.QDadapter;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Paged, pull-to-refresh list of individual sign-in records for one unit over a day, this week
 * or this month.
 */
public class GRQDlist extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	private SharedPreferences sharedPreferences;
	private Animation loadAnimation;
	private ProgressDialog progressDialog;
	private String spname = "";
	private String spword;
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	private String wz;
	private String lat;
	private String lng;
	private Double geoLat;
	private Double geoLng;
	private String str;
	private String strseq = "";
	private String strseq2 = "";
	private String searchstr = "";
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	private Boolean iswebbing = false;
	private List<QDModel> list = new ArrayList<QDModel>();
	private QDadapter adapter;
	private String json, json2;
	private String ulx;
	/**
	 * Set in onCreate to the most recently created instance, so this activity can be reached
	 * without a reference, for example to call DeleteQD.
	 */
	public static GRQDlist listact;
	private AlertDialog dlg;
	private TextView zs;
	private XListViewFooter footer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.qdlst);
		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", ""); // 用户名
		spword = sharedPreferences.getString("spword", ""); // 密码
		ulx = sharedPreferences.getString("ulx", "");

		listact = this;

		// If method2 matches none of the three values, startdate and enddate stay null when the
		// requests are sent.
		methodString = getIntent().getStringExtra("method");
		methodString2 = getIntent().getStringExtra("method2");
		// "日" takes the day of the "rq" extra, or today without it; "周" and "月" run to today.
		if (methodString2.equals("日")) {
			setToday();
		} else if (methodString2.equals("周")) {

			setThisWeek();
		} else if (methodString2.equals("月")) {

			setThisMouth();
		}

		title = (TextView) findViewById(R.id.title);
		initView();

		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null at this point. setData creates it once the first data arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pulling up at the end of the list calls onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		serch = (Button) findViewById(R.id.serch);
		serch.setVisibility(View.GONE);
		zs = (TextView) findViewById(R.id.zs);
		getInfo();

	}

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

	private TextView title;
	private Button login_reback_btn;
	private ListView XKGListView;
	private Button serch;
	private ImageView addsb;
	private String methodString = "";
	private String methodString2 = "";
	private String rq;
	private String startdate;
	private String enddate;
	private String[] name = { "战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业",
			"农业", "房地产业", "其他" };

	private void initView() {
	}

	/**
	 * Each call builds a new adapter around the given list and attaches it.
	 */
	private void setData(List<QDModel> listitem) {

		adapter = new QDadapter(GRQDlist.this, listitem);

		mListView.setAdapter(adapter);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Message 1 comes from getInfo. record holds the total that the service reported in
			// the first item.
			if (msg.what == 1) {
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				zs.setText("总数:" + record + "个");
				setData(list);

			} else if (msg.what == 2) {

				// Message 2 comes from onRefresh, and msg.obj is that refresh's page, which
				// becomes the displayed list. An empty reply empties the display.
				list.clear();
				list = (List<QDModel>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<QDModel>) msg.obj);
				}
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);

			} else if (msg.what == 3) {
				if (strseq2 != "") {
					strseq = strseq2;
				}
				if (msg.obj != null) {
					list.addAll((List<QDModel>) msg.obj);
				} else {
					// Undoes the increment made in onLoadMore. If page 2 fails, page drops back to
					// 1, so the next pull asks for page 2 again.
					page -= 1;
				}
				// Covers a load-more reply arriving before any adapter exists.
				if (adapter == null) {
					setData(list);
				}
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);

			} else if (msg.what == 4) {
				// Message 4 comes from DeleteQD. Only the reply "ok" shows the toast and reloads
				// from page 1; any other reply does nothing.
				if ("ok".equals(json2)) {
					Toast.makeText(GRQDlist.this, "删除成功", Toast.LENGTH_SHORT).show();
					onRefresh();
				}
			}
		}
	};

	private XListView mListView;
	private Handler mHandler;
	/**
	 * Month-day and hour:minute, shown in the "updated at" label after a refresh.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	public void bt_back(View v) {
		finish();
	}

	/**
	 * Checks connectivity first. Without a connection it shows a dialog whose button only closes
	 * it, and nothing is fetched.
	 */
	private void getInfo() {
		boolean havenet = NetHelper.IsHaveInternet(GRQDlist.this);
		if (havenet) {
			new Thread(new Runnable() {
				public void run() {

					webbing = true;

					// Same query as onRefresh and onLoadMore, with the page fixed at 1.
					json = WebServiceUtil.everycanforStr2("uname", "bmmc",
							"stime", "etime", "", "pageno", "", methodString,
							startdate, enddate, "", 1, "NewQDJLCX");
					Log.d("GRQDlist", methodString + ":" + json+startdate+enddate);
					if (json != null) {
						if (json.equals("0")) {
						} else {
							Gson gson = new Gson();
							// 一定要为其代入json类型
							Type type = new TypeToken<ArrayList<QDModel>>() {
							}.getType();
							// 解析json
							list = gson.fromJson(json, type);
							// record is the count field of the first item. An empty array gives
							// "0". A null or "0" reply leaves both list and record as they were.
							record = list.isEmpty() ? "0" : list.get(0).getCount();
						}
					}
					Message msg = new Message();
					msg.what = 1;

					handler.sendMessage(msg);
				}
			}).start();
		} else {
			new AlertDialog.Builder(GRQDlist.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")

					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
		}

	}

	private int page = 1;
	private String record;

	@Override
	public void onRefresh() {
		Log.d("GRQDlist", "刷新已经被执行到………………");
		// page is reset before the thread starts, so the request below sees 1.
		page = 1;
		strseq = "";
		new Thread(new Runnable() {
			public void run() {
				// A local list that shadows the field. If the reply is null or "0", this empty
				// list is sent, and message 2 clears the display.
				List<QDModel> list = new ArrayList<QDModel>();
				webbing = true;

				json = WebServiceUtil.everycanforStr2("uname", "bmmc",
						"stime", "etime", "", "pageno", "", methodString,
						startdate, enddate, "", page, "NewQDJLCX");
				Log.d("GRQDlist", "methodString " + json);
				if (json != null) {
					if (json.equals("0")) {
					} else {
						Gson gson = new Gson();
						// 一定要为其代入json类型
						Type type = new TypeToken<ArrayList<QDModel>>() {
						}.getType();
						// 解析json
						list = gson.fromJson(json, type);
						record = list.isEmpty() ? "0" : list.get(0).getCount();
					}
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
		Log.d("GRQDlist", "加载更多已经被执行到………………");
		// Incremented before the request. A failed or "0" reply steps page back when message 3
		// is handled.
		page += 1;
		new Thread(new Runnable() {
			public void run() {
				webbing = true;
				// page is read when the worker runs, after the increment above.
				json = WebServiceUtil.everycanforStr2("uname", "bmmc",
						"stime", "etime", "", "pageno", "", methodString,
						startdate, enddate, "", page, "NewQDJLCX");
				Log.d("GRQDlist", "methodString " + json);
				if (json != null) {
					if (json.equals("0")) {
					} else {

						Gson gson = new Gson();
						// 先把json解析出来 把数据都传到newslist中来
						List<QDModel> newslist = new ArrayList<QDModel>();
						// 一定要为其代入json类型
						Type type = new TypeToken<ArrayList<QDModel>>() {
						}.getType();
						// 解析json
						newslist = gson.fromJson(json, type);
						// The new page is handed to message 3, which appends it to the list the
						// adapter shows.
						Message msg = new Message();
						msg.what = 3;
						msg.obj = newslist;
						handler.sendMessage(msg);
						// Returns so the page-less message below is not sent as well.
						return;
					}
				}
				// A null or "0" reply still sends message 3, with no page attached.
				handler.sendEmptyMessage(3);
			}
		}).start();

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

	public GRQDlist() {

	}

	/**
	 * From Monday of this week to today.
	 */
	@SuppressLint("SimpleDateFormat")
	private void setThisWeek() {

		// Formatting today as a date string and parsing it back sets the calendar to today at
		// midnight.
		Calendar cal = Calendar.getInstance();
		Date now = new Date();
		SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
		String phototime = d1.format(now);

		try {
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(phototime));
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		int d = 0;
		// DAY_OF_WEEK counts Sunday as 1. Sunday steps back 6 days; Wednesday (4) gives 2 − 4 =
		// −2. Both land on Monday.
		if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
			d = -6;
		} else {
			d = 2 - cal.get(Calendar.DAY_OF_WEEK);
		}
		// Adding days moves the date across month and year boundaries where needed.
		cal.add(Calendar.DAY_OF_WEEK, d);
		// 所在周开始日期
		startdate = d1.format(cal.getTime()) + " 00:00:00";
		enddate = phototime + " 23:59:59";

	}

	private void setThisMouth() {
		Date now = new Date();
		SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
		String phototime = d1.format(now);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// From the first of this month to today.
		Calendar cal = Calendar.getInstance();
		// Keeps the current month and year. Formatting below drops the time of day.
		cal.set(Calendar.DATE, 1);
		startdate = sdf.format(cal.getTime()) + " 00:00:00";
		enddate = phototime + " 23:59:59";

	}

	private void setToday() {
		Date now = new Date();
		SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
		String phototime = d1.format(now);
		// The "rq" text is used as-is in both bounds, so it must already be in the yyyy-MM-dd form
		// the other ranges use.
		rq = getIntent().getStringExtra("rq");
		if (rq == null) {
			rq = phototime;
		}
		startdate = rq + " 00:00:00";
		enddate = rq + " 23:59:59";

	}


	/**
	 * Sends the record id to the DeleteQD service on a worker thread. The reply is stored in
	 * json2, and message 4 reads it on the main thread.
	 */
	public void DeleteQD(final String id) {
		new Thread(new Runnable() {
			public void run() {
				json2 = WebServiceUtil.everycanforStr2("id", "", "", "", "", "", id, "", "", "", "", 0,
						"DeleteQD");
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}).start();
	}
}
