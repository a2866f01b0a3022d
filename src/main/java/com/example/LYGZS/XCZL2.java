/*
 * Shows the files of one category page by page from the "getGGWJ" web service call; the category
 * arrives as a serialized GGWJ in the "GGWJ" intent extra, and tapping a file opens ZlglInfo4 with
 * it. getInfo loads the first page into the list field and posts message 1. onRefresh reloads page
 * 1 into a local list and posts message 2, and onLoadMore fetches the page after iPageNo and posts
 * message 3 so the handler appends it. Every request passes the category id from ap and a page
 * number, and the total label comes from the "count" value in the first row of a first-page reply.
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
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.GGWJAdapter2;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.GGWJ;
import com.ixnovex.model.GGWJ2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XCZL2 extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	public static XCZL2 listact;
	private XListView mListView;
	private GGWJAdapter2 adapter;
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
	/**
	 * iPageNo is the last page shown; onRefresh sets it back to 1, and onLoadMore raises it only
	 * after a page parses.
	 */
	private int iPageNo = 1, step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	/**
	 * onItemClick indexes this list, which messages 1 and 2 replace and message 3 extends, so it
	 * matches the rows the adapter shows.
	 */
	private List<GGWJ2> list = new ArrayList<GGWJ2>();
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
	/**
	 * The category chosen on the previous screen; its ID selects which files every request
	 * returns.
	 */
	private GGWJ ap;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// An empty array reply gets a toast, and the empty list below still goes to a new
				// adapter, so the total reads 0.
				if (json.equals("[]")) {
					Toast.makeText(XCZL2.this, "暂无相关文件！", 3000)
							.show();
				}
				zs.setText("总数:" + record + "个");
				setData(list);
			} else if (msg.what == 2) {
				list.clear();
				list = (List<GGWJ2>) msg.obj;
				// If a refresh finishes before the first load has built an adapter, one is created
				// here; otherwise the existing adapter takes the new list.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<GGWJ2>) msg.obj);
				}
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System
								.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {

				if (strseq2 != "") {
					strseq = strseq2;
				}

				// Appends the new page to the items already shown; for example, 10 rows from page
				// 1 plus 10 from page 2 leaves 20 rows, while the total label keeps the count from
				// the last first-page reply.
				list.addAll((List<GGWJ2>) msg.obj);
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes(list);
				}
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);

			}
		}
	};

	private void setData(List<GGWJ2> listitem) {
		adapter = new GGWJAdapter2(this, listitem);
		mListView.setAdapter(adapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_ggwj2);

		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;
		Intent intent = this.getIntent();
		methodString = intent.getStringExtra("method");
		title = (TextView) findViewById(R.id.title);
		mListView = (XListView) findViewById(R.id.XKListView);

		// adapter is null here; the list fills only when message 1, 2 or 3 calls setData.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pull-up loading is on, so pulling up at the end of the list calls onLoadMore for the
		// next page.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);

		serch = (Button) findViewById(R.id.serch);

		// If the extra is missing, ap is null and the getID call below throws, so this screen
		// needs the GGWJ extra.
		ap = (GGWJ) this.getIntent().getSerializableExtra("GGWJ");
		System.out.println("sb:" + ap.getID());
		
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

		// Position 1 maps to list item 0, because rows are shifted by one in this list view.
		GGWJ2 file = list.get(position - 1);

		Intent intent = new Intent();
		intent.setClass(XCZL2.this, ZlglInfo4.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GGWJ2", file);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	public void bt_back(View v) {

		finish();
	}

	// 请求数据
	private void getInfo() {

		strseq = "";
		boolean havenet = NetHelper.IsHaveInternet(XCZL2.this);

		if (havenet == true) {
			new Thread(new Runnable() {

				public void run() {
					webbing = true;
					// ap.getID() and iPageNo are passed as the category and page; onRefresh and
					// onLoadMore send the same arguments except for the page number.
					json = WebServiceUtil.everycanforStr4("mc", "", "", "",
							"lb", "iPageNo", "", "", "", 0, ap.getID(),
							iPageNo, "getGGWJ");

					Log.d("yin", "通讯录" + json);
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						try {
							JSONArray jsonObjs = (JSONArray) tokener
									.nextValue();
							// The field is replaced on the worker thread before message 1 is sent;
							// if parsing fails partway, it keeps the rows parsed so far and no
							// message follows.
							list = new ArrayList<GGWJ2>();
							for (int i = 0; i < jsonObjs.length(); i++) {
								GGWJ2 ap = new GGWJ2();
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								ap.setID(Integer.parseInt(jsonObj
										.getString("ID")));
								ap.setMC(jsonObj.getString("MC"));
								ap.setScr(jsonObj.getString("scr"));
								ap.setScsj(jsonObj.getString("scsj"));

								list.add(ap);
							}

							// The total is the "count" value in the first row, not the page
							// length; for example, a page of 10 rows whose first row has count
							// "37" shows 总数:37个, and an empty array gives "0". A first row without
							// count throws JSONException, so no message is sent.
							record = jsonObjs.length() == 0 ? "0" : jsonObjs.getJSONObject(0).getString("count");
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);

						} catch (JSONException e) {
							e.printStackTrace();

						}
					}
				}

			}).start();

		} else {

			new AlertDialog.Builder(XCZL2.this).setMessage("请检查网络连接设置！")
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

		// This is reset before the thread starts, so a refresh always fetches page 1 and a later
		// load-more asks for page 2.
		iPageNo = 1;

		new Thread(new Runnable() {
			public void run() {

				List<GGWJ2> list = new ArrayList<GGWJ2>();

				webbing = true;
				// loaded is set only once a message is sent, so the indicator is stopped below on
				// each failure path (no reply, "0" or a JSON error); on success, message 2 stops
				// it.
				boolean loaded = false;
				json = WebServiceUtil.everycanforStr4("mc", "", "", "", "lb",
						"iPageNo", "", "", "", 0, ap.getID(), iPageNo,
						"getGGWJ");

				Log.d("yuan", "methodString " + json);

				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONArray jsonObjs = (JSONArray) tokener.nextValue();

						for (int i = 0; i < jsonObjs.length(); i++) {
							GGWJ2 ap = new GGWJ2();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							ap.setID(Integer.parseInt(jsonObj.getString("ID")));
							ap.setMC(jsonObj.getString("MC"));
							ap.setScr(jsonObj.getString("scr"));
							ap.setScsj(jsonObj.getString("scsj"));

							list.add(ap);
						}

						record = jsonObjs.length() == 0 ? "0" : jsonObjs.getJSONObject(0).getString("count");
						loaded = true;
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);

					} catch (JSONException e) {
						e.printStackTrace();

					}

				}

				if (!loaded) {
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
		Log.d("yuan", "刷新已经被执行到………………");

		// The next page is only kept once its request succeeds, so a failed load-more asks for
		// the same page again on the next try.
		final int nextPage = iPageNo + 1;

		new Thread(new Runnable() {

			public void run() {

				webbing = true;
				boolean loaded = false;
				// Kept apart from the list field so the worker thread never changes what the
				// adapter shows; the handler appends it on message 3.
				List<GGWJ2> more = new ArrayList<GGWJ2>();

				json = WebServiceUtil.everycanforStr4("mc", "", "", "", "lb",
						"iPageNo", "", "", "", 0, ap.getID(), nextPage,
						"getGGWJ");
				Log.d("yuan", "methodString " + json);

				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONArray jsonObjs = (JSONArray) tokener.nextValue();

						for (int i = 0; i < jsonObjs.length(); i++) {
							GGWJ2 ap = new GGWJ2();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							ap.setID(Integer.parseInt(jsonObj.getString("ID")));
							ap.setMC(jsonObj.getString("MC"));
							ap.setScr(jsonObj.getString("scr"));
							ap.setScsj(jsonObj.getString("scsj"));

							more.add(ap);
						}

						// record is left alone for later pages, so the total label keeps the value
						// from the last first-page load.
						iPageNo = nextPage;
						loaded = true;
						Message msg = new Message();
						msg.what = 3;
						msg.obj = more;
						handler.sendMessage(msg);

					} catch (JSONException e) {
						e.printStackTrace();

					}

				}

				// On failure the load-more indicator is stopped on the main thread, and iPageNo
				// keeps its old value.
				if (!loaded) {
					handler.post(new Runnable() {
						public void run() {
							mListView.stopLoadMore();
						}
					});
				}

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

}
