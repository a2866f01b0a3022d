/*
 * Shows a ranked list of people from the "GZTJRYTJList" web service, with three highlighted cards
 * above a pull-to-refresh list. onCreate starts four network fetches, each on its own background
 * thread. Each thread stores the raw JSON response and the parsed values in fields, then sends a
 * Message to the handler, and the handler updates the views on the UI thread. Message 1 fills the
 * list on first load, 2 replaces it after a refresh, and 4, 5 and 6 each fill one card. The four
 * threads are independent, so their messages can arrive in any order.
 */
package com.example.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.ZSXDDadapter;
import com.example.TJ.ZSXD_XQ2;
import com.example.TJ.ZSXD_XQ3;
import com.example.TJ.ZSXD_XQ4;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kejiang.yuandl.view.RatingBar;
import com.men.xlistview.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.model.ZSXDD;
import com.ixnovex.model.ZSXDD1;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity is its own XListView listener: pull-down calls onRefresh, and item clicks go to
 * onItemClick.
 */
public class ZSXD_New extends Activity  implements AdapterView.OnItemClickListener, XListView.IXListViewListener{
	private ZSXDD person;
	private ZSXDDadapter adapter;
	/**
	 * Backing rows for the list. getInfo appends to it from a worker thread, and the handler
	 * replaces it with the refresh result on message 2.
	 */
	private List<ZSXDD> list = new ArrayList<ZSXDD>();
	/**
	 * Built and shown in getInfo. The only dismiss call is in the handler's message-1 branch.
	 */
	private Dialog progressDialog;
	/**
	 * Raw response for the main list, written by both getInfo and onRefresh.
	 */
	private String json;
	private boolean webbing = false;
	private XListView mListView;
	/**
	 * Formats the "updated at" label shown after a refresh as month-day hour:minute.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	/**
	 * Passed as the last page argument of every request. Nothing in this class changes it from 1.
	 */
	private int pageNo = 1;
	private RelativeLayout personLayout1;
	private RelativeLayout personLayout2;
	private RelativeLayout personLayout3;
	/**
	 * Raw response strings for the three cards. Each is passed whole as the "Build" extra to that
	 * card's detail screen.
	 */
	private String json1;
	private String json2;
	private String json3;
	/**
	 * Card texts and photo paths. A worker thread writes them before it sends its message, and the
	 * handler reads them only after that message arrives.
	 */
	private String name1;
	private String bm1;
	private String name2;
	private String bm2;
	private String name3;
	private String bm3;
	private String qd1;
	private String qd2;
	private String qd3;
	private String tx1;
	private String tx2;
	private String tx3;
	/**
	 * Created on the thread that builds the activity, so handleMessage runs on the UI thread.
	 * Worker threads must route every view change through it.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressDialog.dismiss();
				// The list footer hint is made visible only once rows are in place.
				TextView loadtx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				loadtx.setVisibility(View.VISIBLE);
				setData(list);
			} else if (msg.what == 2) {
				// The old list is emptied before the field is pointed at the refresh result, a new
				// list built by the worker in onRefresh.
				list.clear();
				list = (List<ZSXDD>) msg.obj;
				// The adapter is still null if message 1 never arrived, for example when the first
				// load failed. In that case setData builds one for the refreshed rows.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<ZSXDD>) msg.obj);
				}
				// Ends the pull-to-refresh header and stamps the current time, then notifies the
				// adapter so the list redraws.
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView loadtx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				loadtx.setVisibility(View.VISIBLE);
			} else if (msg.what == 4) {
				// Message 4 comes from getInfo1 and fills the views with suffix 2. That is the
				// card whose rating bar onCreate sets to 5.0.
				TextView onename = (TextView) findViewById(R.id.xm2);
				TextView onebm = (TextView) findViewById(R.id.bm2);
				TextView oneqd = (TextView) findViewById(R.id.qd2);
				ImageView onetx = (ImageView) findViewById(R.id.imageView2);
				personLayout1 = (RelativeLayout) findViewById(R.id.relativeLayout2);
				oneqd.setText(qd1);
				onename.setText(name1);
				onebm.setText(bm1);
				// The photo URL is the service base from getURL2() followed by the row's Person_ZP
				// path, with memory and disk caching from options.
				ImageLoader
						.getInstance()
						.displayImage(
								WebServiceUtil.getURL2() + tx1, onetx,
								options);
				// Tapping either the photo or the whole card opens ZSXD_XQ2 with the full getInfo1
				// response.
				onetx.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(ZSXD_New.this,
								ZSXD_XQ2.class);
						intent.putExtra("Build", json1);
						System.out.println("传值：" + json1);
						startActivity(intent);

					}
				});
				personLayout1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(ZSXD_New.this,
								ZSXD_XQ2.class);
						intent.putExtra("Build", json1);
						System.out.println("传值：" + json1);
						startActivity(intent);

					}
				});
			} else if (msg.what == 5) {
				// Message 5 comes from getInfo2 and fills the views with suffix 1. Taps open
				// ZSXD_XQ3.
				TextView twoname = (TextView) findViewById(R.id.xm1);
				TextView twobm = (TextView) findViewById(R.id.bm1);
				TextView twoqd = (TextView) findViewById(R.id.qd1);
				ImageView twotx = (ImageView) findViewById(R.id.imageView1);
				 personLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout1);
				 twoqd.setText(qd2);
				 twoname.setText(name2);
				 twobm.setText(bm2);
				 ImageLoader.getInstance().displayImage(
							WebServiceUtil.getURL2() + tx2, twotx,
							options);
				 twotx.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(ZSXD_New.this, ZSXD_XQ3.class);
							intent.putExtra("Build", json2);
							System.out.println("传值："+json2);
							startActivity(intent);
							
						}
					} );
				 personLayout2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setClass(ZSXD_New.this, ZSXD_XQ3.class);
							intent.putExtra("Build", json3);
							System.out.println("传值："+json3);
							startActivity(intent);
							
						}
					} );
			} else if(msg.what == 6){
				// Message 6 comes from getInfo3 and fills the views with suffix 3. Tapping the
				// photo or the card opens ZSXD_XQ4 with json3.
				TextView threename = (TextView) findViewById(R.id.xm3);
				TextView threebm = (TextView) findViewById(R.id.bm3);
				TextView threeqd = (TextView) findViewById(R.id.qd3);
				ImageView threetx = (ImageView) findViewById(R.id.imageView3);
				personLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
				threeqd.setText(qd3);
				threename.setText(name3);
				threebm.setText(bm3);
				ImageLoader.getInstance().displayImage(
						WebServiceUtil.getURL2() + tx3, threetx,
						options);
				threetx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(ZSXD_New.this, ZSXD_XQ4.class);
						intent.putExtra("Build", json3);
						System.out.println("传值："+json3);
						startActivity(intent);
						
					}
				} );
				personLayout3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(ZSXD_New.this, ZSXD_XQ4.class);
						intent.putExtra("Build", json3);
						System.out.println("传值："+json3);
						startActivity(intent);
						
					}
				} );
			}
		}
	};

	private String lb1;


	private String lb2;

	private String lb3;

	private String bj1;

	private String bj2;

	private String bj3;
	/**
	 * 加载数据
	 */
	private void setData(List<ZSXDD> listitem) {
		// Each call builds a new adapter around the given list and attaches it, replacing any
		// previous adapter.
		adapter = new ZSXDDadapter(ZSXD_New.this, listitem);
		mListView.setAdapter(adapter);

	}

	/**
	 * setContentView must run before any findViewById. The adapter is still null when attached
	 * here, so the list starts empty until message 1 or 2 arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsxd_new);
		RatingBar ratingBar1 = (RatingBar) findViewById(R.id.pj1);
		RatingBar ratingBar2 = (RatingBar) findViewById(R.id.pj2);
		RatingBar ratingBar3 = (RatingBar) findViewById(R.id.pj3);
		// The three rating bars get fixed values here, not values from the server. They are made
		// non-clickable and use half-star steps, so 4.5 shows four and a half stars.
		ratingBar2.setClickable(false);
		ratingBar2.setStar(5.0);
		ratingBar2.setStepSize(RatingBar.StepSize.Half);
		ratingBar1.setClickable(false);
		ratingBar1.setStar(4.5);
		ratingBar1.setStepSize(RatingBar.StepSize.Half);
		ratingBar3.setClickable(false);
		ratingBar3.setStar(4.5);
		ratingBar3.setStepSize(RatingBar.StepSize.Half);
		mListView = (XListView) findViewById(R.id.XKListView);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pull-up loading is turned off, and onLoadMore is empty.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		// The four fetches start back to back on separate threads. getInfo also shows the loading
		// dialog on the UI thread first.
		getInfo();
		getInfo1();
		getInfo2();
		getInfo3();
		// The search button opens TJT_ZSXD.
		Button serch =(Button) findViewById(R.id.serch);
		serch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ZSXD_New.this, TJT_ZSXD.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Loads the main list rows on a worker thread, appends them to list, then sends message 1.
	 */
	private void getInfo() {
		progressDialog = new Dialog(ZSXD_New.this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		progressDialog.show();

		// With no connection an alert is shown instead, and its OK button does nothing beyond
		// closing it.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					webbing = true;
					// The list request passes "30" and "30" where the card requests pass a rank
					// and "-1". It sorts by "qdOrder" ascending.
					json = WebServiceUtil.everycanforStr2("pagesize",
							"topcount", "sortby", "sortway", "",
							"pageno", "30", "30", "qdOrder", "asc", "",
							pageNo, "GZTJRYTJList");
					Log.d("第一名", String.valueOf(json));
					// A null response or the literal "0" counts as no data. Nothing is parsed and
					// no message is sent.
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);

						try {
							// The top-level value must be a JSON object holding a "rows" array. A
							// missing "rows" throws JSONException and skips the rest.
							final JSONObject xm = (JSONObject) tokener
									.nextValue();
							final JSONArray jsonObjs = xm.getJSONArray("rows");

							if (json != null && !json.equals("0")) {
								// Gson parses the same text into ZSXDD1 only to log its page
								// value.
								Type type = new TypeToken<ZSXDD1>() {

								}.getType();
								Gson gson = new Gson();

								final ZSXDD1 b = gson.fromJson(
										json, type);
								Log.d("第二名", b.getPage());
								
							}
							// Rows 0 to 2 are skipped, so a response of 30 rows gives 27 list
							// entries.
							for (int i = 3; i < jsonObjs.length(); i++) {
								ZSXDD ap = new ZSXDD();

								// getString throws JSONException if any key is missing. That
								// aborts the loop, so rows already added stay in list but message
								// 1 is not sent.
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								ap.setPerson_Name(jsonObj
										.getString("Person_Name"));
								ap.setPerson_ZP(jsonObj
										.getString("Person_ZP"));
								ap.setRecentimage(jsonObj
										.getString("recentimage"));
								ap.setZcs(jsonObj.getString("zcs"));
								ap.setZcsOrder(jsonObj.getString("zcsOrder"));
								ap.setDmcs(jsonObj.getString("dmcs"));
								ap.setDmcsOrder(jsonObj.getString("dmcsOrder"));
								ap.setDhcs(jsonObj.getString("dhcs"));
								ap.setDhcsOrder(jsonObj.getString("dhcsOrder"));
								ap.setDdwxqqcs(jsonObj.getString("ddwxqqcs"));
								ap.setDdwxqqcsOrder(jsonObj
										.getString("ddwxqqcsOrder"));
								ap.setQtcs(jsonObj.getString("qtcs"));
								ap.setQtcsOrder(jsonObj.getString("qtcsOrder"));
								ap.setHfcs(jsonObj.getString("hfcs"));
								ap.setHfcsOrder(jsonObj.getString("hfcsOrder"));
								ap.setBmmc(jsonObj.getString("bmmc"));
								ap.setBfxms(jsonObj.getString("bfxms"));
								ap.setQd(jsonObj.getString("qd"));
								ap.setQdOrder(jsonObj.getString("qdOrder"));
								ap.setCccs(jsonObj.getString("cccs"));
								ap.setCccsOrder(jsonObj.getString("cccsOrder"));
								Log.d("第三名", ap.getPerson_Name());
								// This appends to the shared list from the worker thread. The
								// handler reads it only after message 1.
								list.add(ap);
							}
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
			new AlertDialog.Builder(this)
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
	/**
	 * Fetches the card passed rank "1" and sends message 4. Unlike getInfo, it shows no loading
	 * dialog.
	 */
	private void getInfo1() {
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					webbing = true;
					json1 = WebServiceUtil.everycanforStr2("pagesize",
							"topcount", "sortby", "sortway", "",
							"pageno", "1", "-1", "qdOrder", "asc", "",
							pageNo, "GZTJRYTJList");
					Log.d("第一名", String.valueOf(json1));
					if (json1 != null && !json1.equals("0")) {
						JSONTokener tokener = new JSONTokener(json1);

						try {
							final JSONObject xm = (JSONObject) tokener
									.nextValue();
							final JSONArray jsonObjs = xm.getJSONArray("rows");

							if (json1 != null && !json1.equals("0")) {
								Type type = new TypeToken<ZSXDD1>() {

								}.getType();
								Gson gson = new Gson();

								final ZSXDD1 b = gson.fromJson(
										json1, type);
								Log.d("第二名", b.getPage());
								
							}
							// The loop starts at row 0 and overwrites the card fields on each
							// pass, so the last row wins. With one row, that row fills the card.
							for (int i = 0; i < jsonObjs.length(); i++) {
								ZSXDD ap = new ZSXDD();

								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								ap.setPerson_Name(jsonObj
										.getString("Person_Name"));
								ap.setPerson_ZP(jsonObj
										.getString("Person_ZP"));
								ap.setRecentimage(jsonObj
										.getString("recentimage"));
								ap.setZcs(jsonObj.getString("zcs"));
								ap.setZcsOrder(jsonObj.getString("zcsOrder"));
								ap.setDmcs(jsonObj.getString("dmcs"));
								ap.setDmcsOrder(jsonObj.getString("dmcsOrder"));
								ap.setDhcs(jsonObj.getString("dhcs"));
								ap.setDhcsOrder(jsonObj.getString("dhcsOrder"));
								ap.setDdwxqqcs(jsonObj.getString("ddwxqqcs"));
								ap.setDdwxqqcsOrder(jsonObj
										.getString("ddwxqqcsOrder"));
								ap.setQtcs(jsonObj.getString("qtcs"));
								ap.setQtcsOrder(jsonObj.getString("qtcsOrder"));
								ap.setHfcs(jsonObj.getString("hfcs"));
								ap.setHfcsOrder(jsonObj.getString("hfcsOrder"));
								ap.setBmmc(jsonObj.getString("bmmc"));
								ap.setBfxms(jsonObj.getString("bfxms"));
								ap.setQd(jsonObj.getString("qd"));
								ap.setQdOrder(jsonObj.getString("qdOrder"));
								ap.setCccs(jsonObj.getString("cccs"));
								ap.setCccsOrder(jsonObj.getString("cccsOrder"));
								// These fields are read later on the UI thread in the message-4
								// branch.
								name1 =ap.getPerson_Name();
								bm1 =ap.getBmmc();
								tx1 = ap.getPerson_ZP();
								qd1 = ap.getQd();
								Log.d("第三名", ap.getPerson_Name());
								
							}
							Message msg = new Message();
							msg.what = 4;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();

		} else {
			new AlertDialog.Builder(this)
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
	/**
	 * Fetches the card passed rank "2" and sends message 5.
	 */
	private void getInfo2() {
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					webbing = true;
					json2 = WebServiceUtil.everycanforStr2("pagesize",
							"topcount", "sortby", "sortway", "",
							"pageno", "2", "-1", "qdOrder", "asc", "",
							pageNo, "GZTJRYTJList");
					Log.d("第jiu名", String.valueOf(json2));
					if (json2 != null && !json2.equals("0")) {
						JSONTokener tokener = new JSONTokener(json2);

						try {
							final JSONObject xm = (JSONObject) tokener
									.nextValue();
							final JSONArray jsonObjs = xm.getJSONArray("rows");

							if (json2 != null && !json2.equals("0")) {
								Type type = new TypeToken<ZSXDD1>() {

								}.getType();
								Gson gson = new Gson();

								final ZSXDD1 b = gson.fromJson(
										json2, type);
								Log.d("第二名", b.getPage());
								
							}
							// The loop starts at row 1, so row 0 is never used. With fewer than
							// two rows, name2 through qd2 keep their earlier values (null on first
							// load), yet message 5 is still sent.
							for (int i = 1; i < jsonObjs.length(); i++) {
								ZSXDD ap = new ZSXDD();

								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								ap.setPerson_Name(jsonObj
										.getString("Person_Name"));
								ap.setPerson_ZP(jsonObj
										.getString("Person_ZP"));
								ap.setRecentimage(jsonObj
										.getString("recentimage"));
								ap.setZcs(jsonObj.getString("zcs"));
								ap.setZcsOrder(jsonObj.getString("zcsOrder"));
								ap.setDmcs(jsonObj.getString("dmcs"));
								ap.setDmcsOrder(jsonObj.getString("dmcsOrder"));
								ap.setDhcs(jsonObj.getString("dhcs"));
								ap.setDhcsOrder(jsonObj.getString("dhcsOrder"));
								ap.setDdwxqqcs(jsonObj.getString("ddwxqqcs"));
								ap.setDdwxqqcsOrder(jsonObj
										.getString("ddwxqqcsOrder"));
								ap.setQtcs(jsonObj.getString("qtcs"));
								ap.setQtcsOrder(jsonObj.getString("qtcsOrder"));
								ap.setHfcs(jsonObj.getString("hfcs"));
								ap.setHfcsOrder(jsonObj.getString("hfcsOrder"));
								ap.setBmmc(jsonObj.getString("bmmc"));
								ap.setBfxms(jsonObj.getString("bfxms"));
								ap.setQd(jsonObj.getString("qd"));
								ap.setQdOrder(jsonObj.getString("qdOrder"));
								ap.setCccs(jsonObj.getString("cccs"));
								ap.setCccsOrder(jsonObj.getString("cccsOrder"));
								name2 =ap.getPerson_Name();
								bm2 =ap.getBmmc();
								tx2 = ap.getPerson_ZP();
								qd2 = ap.getQd();
								Log.d("第三bas名", ap.getPerson_Name());
								
							}
							Message msg = new Message();
							msg.what = 5;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();

		} else {
			new AlertDialog.Builder(this)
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
	/**
	 * Fetches the card passed rank "3" and sends message 6.
	 */
	private void getInfo3() {
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					webbing = true;
					json3 = WebServiceUtil.everycanforStr2("pagesize",
							"topcount", "sortby", "sortway", "",
							"pageno", "3", "-1", "qdOrder", "asc", "",
							pageNo, "GZTJRYTJList");
					Log.d("第一名", String.valueOf(json3));
					if (json3 != null && !json3.equals("0")) {
						JSONTokener tokener = new JSONTokener(json3);

						try {
							final JSONObject xm = (JSONObject) tokener
									.nextValue();
							final JSONArray jsonObjs = xm.getJSONArray("rows");

							if (json3 != null && !json3.equals("0")) {
								Type type = new TypeToken<ZSXDD1>() {

								}.getType();
								Gson gson = new Gson();

								final ZSXDD1 b = gson.fromJson(
										json3, type);
								Log.d("第二名", b.getPage());
								
							}
							// The loop starts at row 2, so at least three rows are needed for the
							// card fields to be set. As with the other cards, the last row wins.
							for (int i = 2; i < jsonObjs.length(); i++) {
								ZSXDD ap = new ZSXDD();

								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								ap.setPerson_Name(jsonObj
										.getString("Person_Name"));
								ap.setPerson_ZP(jsonObj
										.getString("Person_ZP"));
								ap.setRecentimage(jsonObj
										.getString("recentimage"));
								ap.setZcs(jsonObj.getString("zcs"));
								ap.setZcsOrder(jsonObj.getString("zcsOrder"));
								ap.setDmcs(jsonObj.getString("dmcs"));
								ap.setDmcsOrder(jsonObj.getString("dmcsOrder"));
								ap.setDhcs(jsonObj.getString("dhcs"));
								ap.setDhcsOrder(jsonObj.getString("dhcsOrder"));
								ap.setDdwxqqcs(jsonObj.getString("ddwxqqcs"));
								ap.setDdwxqqcsOrder(jsonObj
										.getString("ddwxqqcsOrder"));
								ap.setQtcs(jsonObj.getString("qtcs"));
								ap.setQtcsOrder(jsonObj.getString("qtcsOrder"));
								ap.setHfcs(jsonObj.getString("hfcs"));
								ap.setHfcsOrder(jsonObj.getString("hfcsOrder"));
								ap.setBmmc(jsonObj.getString("bmmc"));
								ap.setBfxms(jsonObj.getString("bfxms"));
								ap.setQd(jsonObj.getString("qd"));
								ap.setQdOrder(jsonObj.getString("qdOrder"));
								ap.setCccs(jsonObj.getString("cccs"));
								ap.setCccsOrder(jsonObj.getString("cccsOrder"));
								name3 =ap.getPerson_Name();
								bm3 =ap.getBmmc();
								tx3 = ap.getPerson_ZP();
								qd3 = ap.getQd();
								Log.d("第三名", ap.getPerson_Name());
								
							}
							Message msg = new Message();
							msg.what = 6;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();

		} else {
			new AlertDialog.Builder(this)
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
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {

		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Rows are collected in a new list rather than in the field the adapter is
					// showing. The handler swaps them in on the UI thread.
					final List<ZSXDD> list1 = new ArrayList<ZSXDD>();
					webbing = true;
					json = WebServiceUtil.everycanforStr2("pagesize",
							"topcount", "sortby", "sortway", "",
							"pageno", "30", "30", "qdOrder", "asc", "",
							pageNo, "GZTJRYTJList");
					Log.d("第一名", String.valueOf(json1));
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);

						try {
							final JSONObject xm = (JSONObject) tokener
									.nextValue();
							final JSONArray jsonObjs = xm.getJSONArray("rows");

							if (json != null && !json.equals("0")) {
								Type type = new TypeToken<ZSXDD1>() {

								}.getType();
								Gson gson = new Gson();

								final ZSXDD1 b = gson.fromJson(
										json, type);
								name1 = b.getPage();
								Log.d("第二名", b.getPage());
								
							}
							// As in getInfo, the first three rows are skipped.
							for (int i = 3; i < jsonObjs.length(); i++) {
								ZSXDD ap = new ZSXDD();

								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);

								ap.setPerson_Name(jsonObj
										.getString("Person_Name"));
								ap.setPerson_ZP(jsonObj
										.getString("Person_ZP"));
								ap.setRecentimage(jsonObj
										.getString("recentimage"));
								ap.setZcs(jsonObj.getString("zcs"));
								ap.setZcsOrder(jsonObj.getString("zcsOrder"));
								ap.setDmcs(jsonObj.getString("dmcs"));
								ap.setDmcsOrder(jsonObj.getString("dmcsOrder"));
								ap.setDhcs(jsonObj.getString("dhcs"));
								ap.setDhcsOrder(jsonObj.getString("dhcsOrder"));
								ap.setDdwxqqcs(jsonObj.getString("ddwxqqcs"));
								ap.setDdwxqqcsOrder(jsonObj
										.getString("ddwxqqcsOrder"));
								ap.setQtcs(jsonObj.getString("qtcs"));
								ap.setQtcsOrder(jsonObj.getString("qtcsOrder"));
								ap.setHfcs(jsonObj.getString("hfcs"));
								ap.setHfcsOrder(jsonObj.getString("hfcsOrder"));
								ap.setBmmc(jsonObj.getString("bmmc"));
								ap.setBfxms(jsonObj.getString("bfxms"));
								ap.setQd(jsonObj.getString("qd"));
								ap.setQdOrder(jsonObj.getString("qdOrder"));
								ap.setCccs(jsonObj.getString("cccs"));
								ap.setCccsOrder(jsonObj.getString("cccsOrder"));
								Log.d("第三名", ap.getPerson_Name());
								list1.add(ap);
							}
							Message msg = new Message();
							msg.what = 2;
							// The new rows travel in msg.obj, and the handler casts them back to
							// List<ZSXDD>.
							msg.obj = list1;
							handler.sendMessage(msg);
							// Returning here skips the stopRefresh post below, because the
							// message-2 branch already stops the refresh.
							return;
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// This is reached when the response is null or "0", or parsing threw. The
					// header is stopped on the UI thread so it does not stay spinning.
					handler.post(new Runnable() {
						@Override
						public void run() {
							mListView.stopRefresh();
						}
					});
				}
			}).start();

		} else {
			// When offline, a notice is shown and the refresh indicator is stopped.
			mListView.stopRefresh();
			new AlertDialog.Builder(this)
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

	@Override
	public void onLoadMore() {
	}
	/**
	 * An instance field initializer, so it is set when the activity is constructed, before any
	 * handler message can use it. Images are cached in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisc(true)
	.build();
	/**
	 * 返回Button
	 */
	public void bt_back(View v) {
		// Closes this activity and returns to the screen below it on the back stack.
		finish();
	}

}
