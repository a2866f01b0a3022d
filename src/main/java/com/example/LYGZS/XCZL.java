/*
 * Loads a flat list of categories from the "getGGWJLB" web service call and shows them in a
 * pull-to-refresh list; tapping one opens XCZL2 with that category. onCreate wires up the list
 * view and calls getInfo, whose worker thread parses the JSON array into GGWJ items, replaces the
 * list field and posts message 1 so the handler builds the adapter on the main thread. onRefresh
 * repeats the same request into a local list and hands it over in message 2. The record field
 * carries the item count to the handler for the total label, and worker threads reach views only
 * through the handler.
 */
package com.example.LYGZS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.GGWJAdapter;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.GGWJ;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XCZL extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	public static XCZL listact;
	private XListView mListView;
	private GGWJAdapter adapter;
	private TextView title;
	private Double geoLat, geoLng;
	private String lat, lng, wz, str;
	private String spname = "", spword;
	private Button b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, bqb,
			serch;

	private String pageindex = "";
	private ListView XKGListView;
	private XListViewFooter footer;
	private String wantto = "";
	private TextView zs;
	private String record, json, ulx;
	private AlertDialog dlg;
	private ProgressDialog progressDialog;
	private String proName = "", prodq = "", yearnd = "";
	private String proProfession = "", proProfessionchild = "";
	private String strseq = "", strseq2 = "", searchstr = "";
	private int fid = 0, step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	/**
	 * onItemClick indexes into this field, so it must hold the same items the adapter shows;
	 * getInfo replaces it on its worker thread and message 2 replaces it on the main thread.
	 */
	private List<GGWJ> list = new ArrayList<GGWJ>();;
	private Boolean iswebbing = false;
	private SharedPreferences sharedPreferences;
	private int page = 1;
	private String methodString = "";
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private Animation loadAnimation;
	private ImageView addsb;
	private Button login_reback_btn;
	private Handler mHandler;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// What 1 is the first load. It builds a new adapter over the list field, which the
			// worker thread has already replaced, and shows record, the number of categories the
			// reply holds.
			if (msg.what == 1) {
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				zs.setText("总数:" + record + "个");
				setData(list);
			} else if (msg.what == 2) {
				// Empties the list being replaced before the field is pointed at the refreshed
				// items from msg.obj.
				list.clear();
				list = (List<GGWJ>) msg.obj;
				// adapter is only non-null after a what 1 message has run setData. A refresh
				// before the first load has finished builds the adapter here instead.
				if (adapter == null) {
					setData(list);
				}
				// The adapter is given the new list in both cases, so its rows match the list
				// field that onItemClick reads.
				adapter.setmes((List<GGWJ>) msg.obj);
				mListView.stopRefresh();
				adapter.notifyDataSetChanged();
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System
								.currentTimeMillis())));
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {

				if (strseq2 != "") {
					strseq = strseq2;
				}

				// Message 3 does not read msg.obj; it redraws from the list field as it stands.
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);

			}
		}
	};

	/**
	 * Creates a fresh adapter over the given list and attaches it, replacing any adapter set
	 * before.
	 */
	private void setData(List<GGWJ> listitem) {
		adapter = new GGWJAdapter(this, listitem);
		mListView.setAdapter(adapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ggwj);
		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;
		Intent intent = this.getIntent();
		methodString = intent.getStringExtra("method");
		title = (TextView) findViewById(R.id.title);
		mListView = (XListView) findViewById(R.id.XKListView);

		// adapter is still null here, so the list starts empty until message 1 or 2 calls setData.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pull-up loading stays off, so only pull-down refresh reaches the server again.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);

		serch = (Button) findViewById(R.id.serch);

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

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions are shifted by one, so position 1 maps to list item 0; this relies on a single
		// row sitting above the data in the list view.
		GGWJ file = list.get(position - 1);

		Intent intent = new Intent();
		intent.setClass(XCZL.this, XCZL2.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GGWJ", file);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	// 请求数据
	private void getInfo() {

		strseq = "";

		boolean havenet = NetHelper.IsHaveInternet(XCZL.this);

		if (havenet == true) {
			new Thread(new Runnable() {

				public void run() {
					webbing = true;

					// getInfo and onRefresh send the same arguments, with fid still 0 unless
					// changed, so a refresh fetches the same category list as the first load.
					json = WebServiceUtil.everycanforStr4("", "", "", "", "",
							"fid", "", "", "", 0, 0, fid,
							"getGGWJLB");

					Log.d("yin", "通讯录" + json);
					// A null or "0" reply sends no message, so the footer and total stay hidden. A
					// non-array reply fails the cast with a ClassCastException, which is not
					// caught by the JSONException handler.
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						try {
							JSONArray jsonObjs = (JSONArray) tokener
									.nextValue();
							// The new list is built on the worker thread and assigned to the field
							// before message 1 is sent, so the handler reads the finished list.
							list = new ArrayList<GGWJ>();
							for (int i = 0; i < jsonObjs.length(); i++) {
								GGWJ ap = new GGWJ();
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								// A non-numeric ID or FID throws NumberFormatException, which the
								// catch below does not handle, so the thread ends without a
								// message.
								ap.setID(Integer.parseInt(jsonObj
										.getString("ID")));
								ap.setFID(Integer.parseInt(jsonObj
										.getString("FID")));
								ap.setMC(jsonObj.getString("MC"));
								ap.setPX(jsonObj.getString("PX"));

								list.add(ap);
							}

							// The total is the array length; for example, a reply of three objects
							// gives record "3" and the label 总数:3个.
							record = String.valueOf(jsonObjs.length());
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);

						} catch (JSONException e) {
							// A missing ID, FID, MC or PX key makes getString throw; nothing is
							// posted, though the list field already holds the items parsed before
							// the failure.
							e.printStackTrace();

						}
					}
				}

			}).start();

		} else {

			// Without a connection no thread is started, and the dialog's button only dismisses
			// it; the list stays empty until a refresh succeeds.
			new AlertDialog.Builder(XCZL.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
		}

	}

	/** 刷新 */

	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到………………");

		page = 1;
		strseq = "";
		new Thread(new Runnable() {
			public void run() {

				// This local list shadows the field, so the worker thread never touches the list
				// the adapter is showing; the handler swaps it in on message 2.
				List<GGWJ> list = new ArrayList<GGWJ>();

				webbing = true;
				json = WebServiceUtil.everycanforStr4("", "", "", "", "",
						"fid", "", "", "", 0, 0, fid,
						"getGGWJLB");

				Log.d("yuan", "methodString " + json);
				// A reply of "0" is treated like no reply: no message is sent, but the refresh
				// indicator is still stopped.
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONArray jsonObjs = (JSONArray) tokener.nextValue();

						for (int i = 0; i < jsonObjs.length(); i++) {
							GGWJ ap = new GGWJ();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							ap.setID(Integer.parseInt(jsonObj.getString("ID")));
							ap.setFID(Integer
									.parseInt(jsonObj.getString("FID")));
							ap.setMC(jsonObj.getString("MC"));
							ap.setPX(jsonObj.getString("PX"));

							list.add(ap);
						}

						record = String.valueOf(jsonObjs.length());
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);

					} catch (JSONException e) {
						e.printStackTrace();
						// Views may only be changed on the main thread, so the refresh indicator
						// is stopped through handler.post.
						handler.post(new Runnable() {
							public void run() {
								mListView.stopRefresh();
							}
						});

					}

				} else {
					handler.post(new Runnable() {
						public void run() {
							mListView.stopRefresh();
						}
					});
				}

			}
		}).start();
	}

	public void onLoadMore() {
		
		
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

	/**
	 * Takes a View so it can serve as a click handler; it closes this screen.
	 */
	public void bt_back(View v) {
		finish();
	}
}
