/*
 * Shows a ranked list of tracked projects, fetched from a web service into a pull-to-refresh
 * XListView. onCreate hides the search and chat controls, sets the title and calls getInfo. When a
 * network is present, getInfo shows a loading dialog and parses page pageNo on a background thread
 * into the shared list field. Results reach the UI thread as handler messages: what=1 ends the
 * first load and binds the list, what=2 swaps in refreshed rows, and what=4 only stops the refresh
 * spinner. Pull-to-load-more is switched off, and onLoadMore and onItemClick do nothing.
 */
package com.example.Time;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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

import com.example.THZS.adapter.JDXMadapter;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.ixnovex.model.JDXM_Bean;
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

public class JDXM extends Activity implements  AdapterView.OnItemClickListener,
		 XListView.IXListViewListener {
	private JDXM_Bean project;
	private XListView mListView;
	/**
	 * The first-load thread appends rows to this object, while a refresh points the field at the
	 * new list carried in its message.
	 */
	private List<JDXM_Bean> list = new ArrayList<JDXM_Bean>();
	private JDXMadapter adapter;
	/**
	 * The first-load and refresh threads both write the latest raw reply into json.
	 */
	private String json,json1,json2,json3;
	private Button serch;
	private ImageView chat,chat1;
	private boolean webbing=false;
	private RelativeLayout R1,R2,R3;
	private String name1,tx1,qd1,bj1,lb1,bm1,name2,tx2,qd2,bj2,lb2,bm2,name3,tx3,qd3,bj3,lb3,bm3;
	/**
	 * onRefresh resets this to 1 and no shown code raises it, so every request asks for page 1.
	 */
	private int pageNo = 1;
	/**
	 * Created only when getInfo finds a network; the what=1 branch dismisses it and relies on
	 * that.
	 */
	private Dialog progressDialog;
	private TextView title;
	/**
	 * Used for the refresh stamp; a refresh at 14:05 on the 3rd of March shows "03-03 14:05".
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	/**
	 * Built during activity construction on the main thread, so handleMessage runs there even for
	 * messages sent from the worker threads.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressDialog.dismiss();
				// Shows the footer hint after the first load; the what=3 branch hides it again.
				TextView tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// The adapter is created here, or by a what=2 message that arrives first. Until then,
				// adapter is null, so a what=3 message would throw on adapter.setmes.
				setData(list);
			} else if (msg.what == 2) {
				// The old list object is emptied, then the field takes the refreshed list from
				// msg.obj.
				list.clear();
				list = (List<JDXM_Bean>) msg.obj;
				// A refresh that finishes before any adapter exists creates one here, so
				// notifyDataSetChanged below has a target.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<JDXM_Bean>) msg.obj);
				}
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
		
			}else if (msg.what == 3) {
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.GONE);
			} else if (msg.what == 4) {
				// A refresh that returned nothing or failed to parse only stops the spinner and
				// keeps the shown rows.
				mListView.stopRefresh();
			}
		}
	};
	/**
	 * Each call builds a fresh adapter around the given list and replaces whatever adapter the
	 * view had.
	 */
	private void setData(List<JDXM_Bean> listitem) {
		adapter = new JDXMadapter(JDXM.this, listitem);
		mListView.setAdapter(adapter);
}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qdlst);
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null at this point, so the list starts empty until a handler message
		// binds one.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pull-up loading stays off, which matches the empty onLoadMore.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		title=(TextView) findViewById(R.id.title);
		 
		
		chat1=(ImageView) findViewById(R.id.chat1);
		chat=(ImageView) findViewById(R.id.chat);
		serch=(Button) findViewById(R.id.serch);
		serch.setVisibility(View.GONE);
		chat.setVisibility(View.GONE);
		chat1.setVisibility(View.GONE);
		title.setText("紧盯项目排行");
		
		getInfo();
		
	}
	// 先判断网络状况，有网络时加载数据
	private void getInfo() {
			boolean havenet = NetHelper.IsHaveInternet(JDXM.this);
			if (havenet) {
				// 开启加载动画
				progressDialog = new Dialog(JDXM.this,
						R.style.progress_dialog);
				progressDialog.setContentView(R.layout.dialog);
				progressDialog.getWindow().setBackgroundDrawableResource(
						android.R.color.transparent);
				TextView msg = (TextView) progressDialog
						.findViewById(R.id.id_tv_loadingmsg);
				msg.setText("加载中");
				progressDialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						webbing = true;
						// Runs on a background thread. When the reply is null or "0", the
						// first-load message is sent without rows so the loading dialog closes.
						json =WebServiceUtil.everycanforStr2("pagesize", "", "", "", "",
								"pageindex", "30", "", "", "", "",
								pageNo, "GZTJXMTJMobile");
						Log.d("紧盯项目", "" + json);
						if (json == null || json.equals("0")) {
							handler.sendEmptyMessage(1);
							return;
						}
						JSONTokener tokener = new JSONTokener(json);
						try {
							// Expects a JSON object with a "rows" array. Any other shape or a
							// missing key throws, and the failure is printed before the
							// first-load message is sent.
							JSONObject xm = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows");
							if(json==null||json.equals("0")){
								return;
							}
							Type type = new TypeToken<ZSXDD1>() {
							}.getType();
							Gson gson = new Gson();
							// The parsed result is unused here. A reply Gson cannot map throws an
							// unchecked exception, which is caught below.
							ZSXDD1 zsxdd = gson.fromJson(json, type);
						
							// Each element of rows becomes one bean. getString throws when any of
							// the nine keys is missing, which stops the loop, but rows added
							// before that stay in list.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JDXM_Bean ap = new JDXM_Bean();
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								ap.setSeq(jsonObj.getString("seq"));
								ap.setProName(jsonObj.getString("proName"));
								ap.setProdq(jsonObj.getString("prodq"));
								ap.setWhrid(jsonObj.getString("whrid"));
								ap.setCccsOrder(jsonObj.getString("cccsOrder"));
								ap.setCccs(jsonObj.getString("cccs"));
								ap.setQdOrder(jsonObj.getString("qdOrder"));
								ap.setStartdate(jsonObj.getString("startdate"));
								ap.setEnddate(jsonObj.getString("enddate"));
								list.add(ap);
							}

							// what=1 makes the handler dismiss the dialog and bind list.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(1);
						} catch (RuntimeException e) {
							e.printStackTrace();
							handler.sendEmptyMessage(1);
						}
					}
				}).start();

			} else {
				// Without a network no dialog opens and no request is made; the button only closes
				// the alert.
				new AlertDialog.Builder(JDXM.this)
						.setMessage("请检查网络连接设置！").setTitle("无网络连接")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();
			}
		}

	/**
	 * Taps on rows are ignored.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	// 下拉刷新更新最新数据
	@Override
	public void onRefresh() {
		// A refresh always starts again from page 1.
		pageNo=1;
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A local list, separate from the field, so the refreshed rows are built apart
					// and handed over whole in the what=2 message.
					List<JDXM_Bean> list = new ArrayList<JDXM_Bean>();
					webbing = true;
					json =WebServiceUtil.everycanforStr2("pagesize", "", "", "", "",
							"pageindex", "30", "", "", "", "",
							pageNo, "GZTJXMTJMobile");
					// An empty or "0" reply sends what=4, which stops the spinner without touching
					// the rows.
					if (json == null || json.equals("0")) {
						handler.sendEmptyMessage(4);
						return;
					}
					JSONTokener tokener = new JSONTokener(json);
					JSONObject xm;
					try {
						xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						if(json==null||json.equals("0")){
							return;
						}
						Type type = new TypeToken<ZSXDD1>() {
						}.getType();
						Gson gson = new Gson();
						// Unlike the first load, this keeps the Gson result: its page value is
						// stored in name1.
						ZSXDD1 b = gson.fromJson(json, type);
						name1 = b.getPage();
					for (int i = 0; i < jsonObjs.length(); i++) {
							JDXM_Bean ap = new JDXM_Bean();
							JSONObject jsonObj = (JSONObject) jsonObjs
									.opt(i);
							
							ap.setSeq(jsonObj.getString("seq"));
							ap.setProName(jsonObj.getString("proName"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setWhrid(jsonObj.getString("whrid"));
							ap.setCccsOrder(jsonObj.getString("cccsOrder"));
							ap.setCccs(jsonObj.getString("cccs"));
							ap.setQdOrder(jsonObj.getString("qdOrder"));
							ap.setStartdate(jsonObj.getString("startdate"));
							ap.setEnddate(jsonObj.getString("enddate"));
							list.add(ap);
						}
						
						// what=2 carries the new list in obj for the handler to swap in.
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(4);
					}
				}
			}).start();
		} else {
			// No thread will post a message in this case, so the pull animation is stopped here
			// directly.
			mListView.stopRefresh();
			new AlertDialog.Builder(this)
					.setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		}
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		
	}

	/**
	 * Takes a View so it can act as a click handler; it just finishes the activity.
	 */
	public void bt_back(View v) {
		this.finish();
	}

	
}
