/*
 * Shows a paged, pull-to-refresh list of QDModel records fetched from the "NewMyQDJLGR2" web
 * service method, filtered by an area button chosen from a row built at runtime and by a name
 * typed into a dialog. Each load calls WebServiceUtil.everycanforStr2 on a new thread, parses the
 * "QDList" array and the total count, and hands the result to the handler as message 1 (first load
 * from onCreate), 2 (onRefresh) or 3 (onLoadMore); DeleteQD reports through message 4. Background
 * threads and the handler share the fields list, page, record, json and json2. Every request reads
 * bmmc and searchstr, so changing either and then refreshing is how a filter reaches the server.
 */
package com.ixnovex.QD;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.QDadapter_listnew;
import com.example.Time.GOGAO;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QDList_New extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	private ListView XKGListView;
	private SharedPreferences sharedPreferences;
	/**
	 * spname is read from the "ydjtLogin" preferences in onCreate and sent as the first value of
	 * every list request.
	 */
	private String spname = "", spword;
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	private String bmmc = "";
	private Button serch;
	private Button login_reback_btn;
	private TextView title;
	/**
	 * searchstr holds the name typed in the search dialog and is sent with every list request; it
	 * stays "" until a name is entered.
	 */
	private String strseq = "", strseq2 = "", searchstr = "";
	private int pid = 0;
	private int step = 1;
	private AlertDialog dlg;
	private String pid3 = "0";
	private boolean webbing = false;

	private String lat;
	private String lng;
	private Double geoLat;
	private Double geoLng;
	/**
	 * Rows shown by the adapter: the first load appends to this list, message 2 replaces it with
	 * the refreshed page and message 3 appends load-more rows to it.
	 */
	private List<QDModel> list = new ArrayList<QDModel>();
	/**
	 * Keeps the name dialog to one instance at a time; each of the dialog's three exit paths
	 * resets it.
	 */
	private Boolean iswebbing = false;
	private ImageView sosu, sosu1, addsb;
	private String ulx, ubmid;
	private TextView zs;

	private QDadapter_listnew adapter;
	/**
	 * Page number sent by onLoadMore; the first load and onRefresh always request page 1.
	 */
	private int page = 1;
	private String methodString = "";
	private String methodString2 = "";
	private String methodString3 = "";
	private String str;
	private String wz;
	/**
	 * Last list reply, written by whichever request thread ran most recently.
	 */
	private String json;
	private Dialog progressDialog;
	/**
	 * Reply to DeleteQD, set on the worker thread before message 4 is sent and read by the
	 * handler.
	 */
	private String json2;
	private Dialog progressDialog2;
	/**
	 * Total taken from the reply's count through B and shown in zs, e.g. a count of 12 displays
	 * "累计拜访:12次".
	 */
	private int record;
	private String[] name = new String[] { "战略性新兴产业", "一般工业", "生活性服务业",
			"生产性服务业", "旅游业", "农业", "房地产业", "其他" };

	/**
	 * Builds a new adapter over the given list and binds it, so the adapter and the caller share
	 * that list object.
	 */
	private void setData(List<QDModel> listitem) {
		adapter = new QDadapter_listnew(this, listitem);
		mListView.setAdapter(adapter);

	}

	/**
	 * Set to this instance in onCreate, so it refers to whichever instance ran onCreate last.
	 */
	public static QDList_New listact;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qdlst);
		// Missing keys in these private preferences read as "".
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		ubmid = sharedPreferences.getString("ubmid", "");
		listact = this;
		title = (TextView) findViewById(R.id.title);
		// initView adds the filter buttons. Tapping one calls onRefresh, which also creates the
		// adapter if the first load has not posted message 1.
		initView();
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null on first creation; it is built only when a load message calls
		// setData.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Enables the pull-up footer so that onLoadMore is called.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		
		// Opens QDactivity; it does not change this list's filters.
		serch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(QDList_New.this, QDactivity.class);
				QDList_New.this.startActivity(intent);
			}
		});
		
		// The first load starts only after mListView is assigned, because message 1 binds the
		// adapter to it.
		getInfo();
		sosu1 = (ImageView) findViewById(R.id.chat1);
		sosu = (ImageView) findViewById(R.id.chat);
		// Both buttons start hidden, so their listeners below act only once the buttons are shown.
		sosu.setVisibility(View.GONE);
		sosu1.setVisibility(View.GONE);

		// Opens GOGAO with methodString and methodString2 as the "method" and "method2" extras and
		// a fixed title.
		sosu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(QDList_New.this, GOGAO.class);
				intent.putExtra("method", methodString);
				intent.putExtra("method2", methodString2);
				intent.putExtra("name", "拜访项目时间轴");
				startActivity(intent);

			}
		});

		sosu.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// A tap while the dialog is open is ignored until cancel, "取消" or "确定" clears the
				// flag.
				if (iswebbing != true) {
					iswebbing = true;
					final EditText inputServer = new EditText(QDList_New.this);
					new AlertDialog.Builder(QDList_New.this, 5)
							.setTitle("请输入专职招商人员姓名")
							.setView(inputServer)
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											iswebbing = false;
										}
									})
							.setOnCancelListener(
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(
												DialogInterface dialog) {
											iswebbing = false;
										}
									})
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// An empty entry sets searchstr back to "", the value
											// used before any search, and the refresh then loads
											// the unfiltered page 1.
											searchstr = inputServer.getText().toString();
											onRefresh();
											iswebbing = false;
											dialog.dismiss();
										}
									}).show();
				}
			}
		});
	}

	/**
	 * Adds a "全部" button and then one button per entry of R.array.areas. Exactly one button is red
	 * at a time, and it marks the active bmmc filter.
	 */
	private void initView() {
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);

		Button Btn2 = new Button(this);
		Button Btn = new Button(this);
		Btn2.setText("全部");
		Btn2.setTextSize(15);
		Btn2.setBackgroundColor(Color.rgb(239, 239, 244));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);

		// Area buttons follow "全部" at index 0, so with three areas ListBtn2 holds four buttons.
		for (int i = 0; i < getResources().getStringArray(R.array.areas).length; i++) {
			Btn = new Button(this);
			Btn.setText(getResources().getStringArray(R.array.areas)[i]);
			Btn.setTextSize(15);
			Btn.setBackgroundColor(Color.rgb(239, 239, 244));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}

		for (int i = 0; i < ListBtn2.size(); i++) {
			// f copies the loop index because the anonymous listener can only capture a final
			// local.
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The "全部" button sends an empty bmmc; any other button sends its own text as
					// bmmc.
					if (ListBtn2.get(f).getText().toString().equals("全部")) {
						bmmc = "";
					} else {
						bmmc = ListBtn2.get(f).getText().toString();
					}

					// Only the tapped button turns red and every other one turns black; the list
					// then reloads page 1 with the new bmmc.
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int i = 0; i < ListBtn2.size(); i++) {
						if (i != f) {
							ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					onRefresh();
				}
			});
		}
	}

	// 点击监听：ListView中某项被选中后的回调方法
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/**
	 * Closes the screen; the View parameter lets it serve as a click handler.
	 */
	public void bt_back(View v) {
		finish();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the activity, so
	 * handleMessage runs on the UI thread, where views may be changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// First load: its rows are already in the list field, so setData binds that list
			// directly.
			if (msg.what == 1) {
				progressDialog.dismiss();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				zs.setText("累计拜访:" + record + "次");
				setData(list);
			} else if (msg.what == 2) {
				// The refreshed rows from msg.obj replace the field; setData is used if no adapter
				// exists yet, otherwise the existing adapter is given the new rows.
				progressDialog2.dismiss();
				list.clear();
				list = (List<QDModel>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<QDModel>) msg.obj);
				}
				mListView.stopRefresh();
				// Shows the refresh time as month-day hour:minute, the pattern of dateFormat.
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "次");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				if (strseq2 != "") {
					strseq = strseq2;
				}
				// Load-more rows arrive in msg.obj and are appended to the list here on the UI
				// thread before the list is rebound and redrawn.
				list.addAll((List<QDModel>) msg.obj);
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "次");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 4) {
				// Only an exact "ok" reply shows the toast and reloads; any other reply, including
				// null, leaves the screen unchanged.
				if ("ok".equals(json2)) {
					Toast.makeText(QDList_New.this, "删除成功", Toast.LENGTH_SHORT)
							.show();
					onRefresh();
				}
			}
		};
	};

	/**
	 * Runs on the UI thread through handler.post; refreshing also stops the pull-refresh header,
	 * which only onRefresh starts, so getInfo passes false.
	 */
	private void postLoadFailed(final Dialog dialog, final boolean refreshing) {
		handler.post(new Runnable() {
			public void run() {
				dialog.dismiss();
				if (refreshing) {
					mListView.stopRefresh();
				}
			}
		});
	}

	private void getInfo() {

		// Without a network only an information dialog with a do-nothing OK button appears; no
		// request is sent and no progress dialog is shown.
		boolean havenet = NetHelper.IsHaveInternet(QDList_New.this);
		if (havenet) {
			// A new loading dialog per call, dismissed by message 1 or by postLoadFailed.
			progressDialog = new Dialog(this, R.style.progress_dialog);
			progressDialog.setContentView(R.layout.dialog);
			progressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			TextView msg = (TextView) progressDialog
					.findViewById(R.id.id_tv_loadingmsg);
			msg.setText("加载中");
			progressDialog.show();
			new Thread(new Runnable() {
				public void run() {
					webbing = true;
					// For this method a reply of null or "0" means no data. In that case, and on a
					// JSONException, message 1 is not posted and only the loading dialog is dismissed.
					json =
							WebServiceUtil.everycanforStr2("name", "xmmc",
									"rymc", "bmmc", "", "pageno", spname,
									methodString2, searchstr, bmmc, "", 1,
									"NewMyQDJLGR2");
					Log.d("yuan", methodString + ":" + json);
					if (null != json && !json.equals("0")) {
						JSONObject xm;
						JSONArray jsonObjs;
						// The reply is parsed twice: JSONTokener gives the "QDList" array and Gson
						// maps the whole text to B for the count, so record is updated before any
						// row is read.
						JSONTokener tokener = new JSONTokener(json);
						try {
							xm = (JSONObject) tokener.nextValue();
							jsonObjs = xm.getJSONArray("QDList");
							if (null != json && !json.equals("0")) {
								Type type = new TypeToken<B>() {
								}.getType();
								Gson gson = new Gson();
								B b = gson.fromJson(json, type);
								record = b.getCount();
								System.out.println("ssssccc" + b.getCount());
							}
							// Each row copies seventeen string fields; getString throws
							// JSONException when a key is missing, which abandons the whole page,
							// so no message 1 is sent.
							for (int i = 0; i < jsonObjs.length(); i++) {
								QDModel ap = new QDModel();
								JSONObject jsonObj =
										(JSONObject) jsonObjs.opt(i);

								ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
								ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
								ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
								ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
								ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
								ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
								ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
								ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
								ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
								ap.setQDXX_Image(jsonObj
										.getString("QDXX_Image"));
								ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
								ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
								ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
								ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
								ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
								ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
								ap.setHeadImage(jsonObj
										.getString("HeadImage"));
								// Rows go straight into the list field that message 1 then binds.
								list.add(ap);

							}
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
							postLoadFailed(progressDialog, false);
						}
					} else {
						postLoadFailed(progressDialog, false);
					}
				}
			}).start();

		} else {
			new AlertDialog.Builder(QDList_New.this)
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

	private XListView mListView;
	private Handler mHandler;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private Animation loadAnimation;
	private XListViewFooter footer;

	// 刷新
	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到………………");
		// Resetting to 1 makes the next load-more request page 2.
		page = 1;
		strseq = "";
		// A new loading dialog per refresh, dismissed by message 2 or by postLoadFailed with
		// refreshing set.
		progressDialog2 = new Dialog(this, R.style.progress_dialog);
		progressDialog2.setContentView(R.layout.dialog);
		progressDialog2.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog2
				.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		progressDialog2.show();
		new Thread(new Runnable() {
			public void run() {
				// This local list shadows the field, which is only replaced on the UI thread by
				// message 2.
				List<QDModel> list = new ArrayList<QDModel>();
				webbing = true;
				json = WebServiceUtil.everycanforStr2("name", "xmmc", "rymc", "bmmc",
						"", "pageno", spname, methodString2, searchstr, bmmc,
						"", 1, "NewMyQDJLGR2");
				Log.d("yuan", "methodString " + json);
				if (null != json && !json.equals("0")) {
					JSONObject xm;
					JSONArray jsonObjs;
					JSONTokener tokener = new JSONTokener(json);
					try {
						xm = (JSONObject) tokener.nextValue();
						jsonObjs = xm.getJSONArray("QDList");
						if (null != json && !json.equals("0")) {
							Type type = new TypeToken<B>() {
							}.getType();
							Gson gson = new Gson();
							B b = gson.fromJson(json, type);
							record = b.getCount();
							System.out.println("ssssccc" + b.getCount());
						}
						// Rows are built exactly as in getInfo; a missing key throws JSONException
						// and ends the refresh through postLoadFailed.
						for (int i = 0; i < jsonObjs.length(); i++) {
							QDModel ap = new QDModel();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
							ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
							ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
							ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
							ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
							ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
							ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
							ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
							ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
							ap.setQDXX_Image(jsonObj
									.getString("QDXX_Image"));
							ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
							ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
							ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
							ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
							ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
							ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj
									.getString("HeadImage"));
							list.add(ap);
						}
						Message msg = new Message();
						msg.what = 2;
						// The new page travels in msg.obj rather than through the field.
						msg.obj = list;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						postLoadFailed(progressDialog2, true);
					}
				} else {
					postLoadFailed(progressDialog2, true);
				}
			}
		}).start();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到………………");
		// page is incremented before the request and is rolled back when the reply is "0", is
		// null or fails to parse.
		strseq2 = "";
		// After a refresh page is 1, so the first load-more asks for page 2; if that fails page
		// goes back to 1.
		page++;
		new Thread(new Runnable() {
			public void run() {
				webbing = true;
				// Uses the page and the filters current when the thread runs.
				json = WebServiceUtil.everycanforStr2("name", "xmmc", "rymc", "bmmc",
						"", "pageno", spname, methodString2, searchstr, bmmc,
						"", page, "NewMyQDJLGR2");
				List<QDModel> rows = new ArrayList<QDModel>();
				Log.d("yuan", "methodString " + json);
				if (null != json && !json.equals("0")) {
					JSONObject xm;
					JSONArray jsonObjs;
					JSONTokener tokener = new JSONTokener(json);
					try {
						xm = (JSONObject) tokener.nextValue();
						jsonObjs = xm.getJSONArray("QDList");
						if (null != json && !json.equals("0")) {
							Type type = new TypeToken<B>() {
							}.getType();
							Gson gson = new Gson();
							B b = gson.fromJson(json, type);
							record = b.getCount();
							System.out.println("ssssccc" + b.getCount());
						}
						for (int i = 0; i < jsonObjs.length(); i++) {
							QDModel ap = new QDModel();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
							ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
							ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
							ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
							ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
							ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
							ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
							ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
							ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
							ap.setQDXX_Image(jsonObj
									.getString("QDXX_Image"));
							ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
							ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
							ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
							ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
							ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
							ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj
									.getString("HeadImage"));
							// Rows are collected in a local list. Message 3 appends them to the
							// list field and redraws it.
							rows.add(ap);
						}
						Message msg = new Message();
						msg.what = 3;
						msg.obj = rows;
						handler.sendMessage(msg);
						// Returning here skips the rollback below, which only the failure paths
						// reach.
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// The rollback is posted so that page and the footer change on the UI thread.
				handler.post(new Runnable() {
					public void run() {
						page--;
						mListView.stopLoadMore();
					}
				});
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

	/**
	 * Sends the id to the "DeleteQD" method on a new thread and stores the reply in json2; message
	 * 4 then shows "删除成功" and reloads page 1 only when the reply is "ok".
	 */
	public void DeleteQD(final String id) {
		new Thread(new Runnable() {
			public void run() {
				json2 = WebServiceUtil.everycanforStr2("id", "", "", "", "", "", id, "",
						"", "", "", 0, "DeleteQD");
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}).start();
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
}
