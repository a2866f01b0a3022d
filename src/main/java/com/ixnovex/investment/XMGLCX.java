/*
 * Shows a paged, filterable list of project records fetched from a web service, and opens a detail
 * screen for a tapped row. getInfo loads page 1 behind a loading dialog. onRefresh reloads page 1
 * when an area or industry filter button is tapped or the list is pulled down, and onLoadMore
 * fetches the next page. Each of these runs the same request and row parsing on a worker thread
 * and posts the rows to handler, which updates the list, the adapter and the total count on the
 * main thread. page, loadGen, list, record and strseq are shared by these paths: loadGen lets
 * handler drop replies made stale by a newer refresh, and strseq gathers the comma-joined seq
 * values of the loaded rows for the detail screen.
 */
package com.ixnovex.investment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.XKGAdapter2;
import com.example.lygzsnew.R;
import com.ixnovex.XMXX.YXXX;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.JDXX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class XMGLCX extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	/**
	 * Set to the instance in onCreate, so it refers to the most recently created screen of this
	 * class.
	 */
	public static XMGLCX listact;
	/**
	 * Formats the time passed to setRefreshTime after each accepted refresh, in month-day
	 * hour:minute form.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private ListView XKGListView;
	private TextView title;
	private String spword;
	private SharedPreferences sharedPreferences;
	private Button login_reback_btn;
	private String spname = "";
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	private String ulx;
	private String str;
	private String wz;
	private String json;
	private String record;
	private String lat;
	private String lng;
	/**
	 * Comma-joined seq values of every row currently loaded, which are passed to the detail
	 * screen. It is reset to empty whenever page 1 is fetched.
	 */
	private String strseq = "";
	/**
	 * Seq values of the page fetched by the latest load-more only. They are built on its worker
	 * thread and merged into strseq by handler code 3.
	 */
	private String strseq2 = "";
	private String searchstr = "";
	// 定位
	private Double geoLng;
	private Double geoLat;
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private ImageView sosu,addsb;
	private boolean webbing = false;
	/**
	 * Rows shown by the list. Code 2 replaces this field with the list built by the refresh
	 * thread, and code 3 appends each new page to it.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	private TextView zs;
	private Boolean iswebbing = false;
	/**
	 * 1-based page number sent with each request. It is incremented before each load-more and
	 * reset to 1 by refresh.
	 */
	private int page = 1;
	// Bumped on the main thread by each refresh; list replies from older requests are dropped.
	private int loadGen = 0;
	/**
	 * Taken from the "method" intent extra and sent as the second filter value of every request.
	 * It also decides whether serch is shown, and it is passed to the screens that serch and sosu
	 * open.
	 */
	private String methodString = "";

	private AlertDialog dlg;
	/**
	 * Industry labels for the second filter row, which begins with an extra "全部" button. A tapped
	 * label is sent exactly as shown in proProfession.
	 */
	private String[] name = { "节能环保", "光电信息", "高端装备", "新兴材料", "现代商贸商务", "现代物流",
			"文化创意", "生态旅游", "现代农业", "其他产业" };
	private XKGAdapter2 adapter;
	private XListView mListView;
	private XListViewFooter footer;
	private Handler mHandler;

	/**
	 * Builds a new adapter over the given list object and attaches it. The adapter keeps showing
	 * that object until setmes hands it another.
	 */
	private void setData(List<JDXX> listitem) {
		adapter = new XKGAdapter2(this, listitem);
		mListView.setAdapter(adapter);
	}

	/**
	 * Worker threads cannot touch the dialog, so the dismiss is posted to handler's thread. It is
	 * used when the first load ends without sending message 1.
	 */
	private void dismissLoading() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Runs on the main thread. The page counter is rolled back only if no refresh has started
	 * since this load-more began. For example, if page 3 fails, page returns to 2 and the next
	 * load-more asks for 3 again. A refresh in between has already reset page to 1, and that reset
	 * must not be undone. The footer's loading state is stopped either way.
	 */
	private void postLoadMoreFailed(final int gen) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (gen == loadGen) {
					page--;
				}
				mListView.stopLoadMore();
			}
		});
	}

	/**
	 * Posts stopRefresh to the main thread so that a failed or empty reply still ends the
	 * pull-to-refresh state. The shown rows are left as they were.
	 */
	private void postRefreshFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				mListView.stopRefresh();
			}
		});
	}

	/**
	 * Reads the stored login values, builds both filter rows, wires the list and the two buttons,
	 * then starts the first load. initView runs before mListView is looked up, but its buttons
	 * only reach onRefresh once tapped, which is after onCreate has finished.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmglcx);
		// Reads the login values saved under the ydjtLogin preferences; a missing key reads as an
		// empty string.
		sharedPreferences = this.getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		// spname is sent as the user id value of every request.
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;
		// getStringExtra returns null when the extra is absent, and the equals call below would
		// then throw, so this screen must be started with a "method" extra.
		methodString = getIntent().getStringExtra("method");
		title = (TextView) findViewById(R.id.title);
		setTitle();
		initView();
		mListView = (XListView) findViewById(R.id.XKListView);
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		// The serch button, which opens the YXXX screen, is shown only for the "重点跟踪" method.
		if (methodString.equals("重点跟踪")) {
			serch.setVisibility(View.VISIBLE);
		} else {
			serch.setVisibility(View.GONE);
		}
		serch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(XMGLCX.this, YXXX.class);
				Bundle bundle = new Bundle();
				bundle.putString("methodString", methodString);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Starts the page-1 request with both filters empty, since no filter button has been
		// tapped yet.
		getInfo();
		// 搜索项目
		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(XMGLCX.this, searchwin.class);
				Bundle bundle = new Bundle();
				bundle.putString("methodString", methodString);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * proName is read by each worker thread when it builds its request, so a new value applies
	 * from the next load, refresh or load-more.
	 */
	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	/**
	 * Like proName, this value is sent as the last filter value of each request made after it is
	 * set.
	 */
	public String getProProfessionchild() {
		return proProfessionchild;
	}

	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}

	private Button serch;

	/**
	 * Builds two rows of filter buttons: areas from the areas string array and industries from
	 * name. Each row begins with a "全部" button that starts selected in red. A tap stores the
	 * button's text in prodq or proProfession ("全部" stores an empty string), turns that button red
	 * and the rest of its row black, and refreshes page 1 with the new filter.
	 */
	private void initView() {
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		Button Btn2 = new Button(this);
		new Button(this);
		Btn2.setText("全部");
		Btn2.setTextSize(15);
		Btn2.setBackgroundColor(Color.rgb(0xEF, 0xEF, 0xF4));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);
		// The order of the areas string array sets the order of the buttons after "全部".
		String[] btnname = getResources().getStringArray(R.array.areas);
		for (int i = 0; i < btnname.length; i++) {
			Button Btn = new Button(this);
			Btn.setText(btnname[i]);
			Btn.setTextSize(15);
			Btn.setBackgroundColor(Color.rgb(0xEF, 0xEF, 0xF4));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}
		// Listeners are attached after every button of the row exists, because each tap recolors
		// the whole row.
		for (int i = 0; i < ListBtn2.size(); i++) {
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ListBtn2.get(f).getText().toString().equals("全部")) {
						// "全部" means no area filter, so an empty prodq is sent.
						prodq = "";
					} else {
						prodq = ListBtn2.get(f).getText().toString();
					}
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int i = 0; i < ListBtn2.size(); i++) {
						if (i != f) {
							ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					// onRefresh resets page and strseq and increments loadGen, so a reply for the
					// previous filter that is still in flight is dropped when it arrives.
					onRefresh();
				}
			});
		}
		LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);
		Button Btn1 = new Button(this);
		new Button(this);
		Btn1.setText("全部");
		Btn1.setTextSize(16);
		Btn1.setBackgroundColor(Color.rgb(255, 255, 255));
		Btn1.setTextColor(Color.rgb(255, 0, 0));
		linearLayout1.addView(Btn1);
		final List<Button> ListBtn1 = new ArrayList<Button>();
		ListBtn1.add(Btn1);
		String[] btnname2 = name;
		for (int i = 0; i < btnname2.length; i++) {
			Button Btnx = new Button(this);
			Btnx.setText(btnname2[i]);
			Btnx.setTextSize(14);
			Btnx.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
			ListBtn1.add(Btnx);
			linearLayout1.addView(Btnx);
		}
		for (int i = 0; i < ListBtn1.size(); i++) {
			final int f = i;
			ListBtn1.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ListBtn1.get(f).getText().toString().equals("全部")) {
						proProfession = "";
					} else {
						proProfession = ListBtn1.get(f).getText().toString();
					}
					ListBtn1.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int i = 0; i < ListBtn1.size(); i++) {
						if (i != f) {
							ListBtn1.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					// Same selection and refresh as the area row, applied to proProfession.
					onRefresh();
				}
			});
		}
	}

	// 列表单击方法
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The tapped position is one more than the row's index in list, so position 1 opens
        // list.get(0). The record is passed as a Serializable together with strseq, which holds
        // the seqs of all rows loaded so far.
        JDXX ap = list.get(arg2-1);
        Intent intent = new Intent();
        intent.setClass(this,Zdxmxq.class);
		Bundle bundle = new Bundle(); 
		bundle.putSerializable("ap", ap);
		bundle.putString("xmcx", "项目查询");
		bundle.putString("strseq", strseq);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	// 设置标题
	private void setTitle() {
		title.setText("项目信息");
	}

	// 返回
	public void bt_back(View v) {
		finish();
	}

	private Dialog progressDialog;
	private Animation loadAnimation;

	/**
	 * First load: shows the loading dialog, then fetches page 1 of the list on a worker thread and
	 * posts message 1 to handler, which dismisses the dialog. The dialog is also dismissed if there
	 * is no network, if the reply is null or "0", or if parsing throws.
	 */
	private void getInfo() {
		// A new dialog is created on each call and kept in progressDialog, which message 1 or
		// dismissLoading closes later.
		progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		((TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg))
				.setText("加载中");
		progressDialog.show();
		strseq = "";
		// With no connection no request is made. The dialog is closed and an alert is shown whose
		// OK button does nothing beyond closing it.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					webbing = true;
					// The first eight strings pair in order with the eight values after them, and
					// the last argument names the service method. Filters and page are read from
					// the fields at the moment this thread runs.
					json = WebServiceUtil.everycanforStrxmglnew("proName",
							"wantto", "prodq", "yearnd", "proProfession",
							"userid", "pageindex", "proProfessionchild",
							proName, methodString, prodq, yearnd,
							proProfession, spname, page, proProfessionchild,
							"ZDXMGetList2");
					Log.d("yuan", methodString + ":" + json);

					// A null reply or the text "0" counts as no data. The dialog is closed and no
					// message is posted, so no adapter is built and the total is not shown.
					if (json != null && !json.equals("0")) {
						JSONObject xm;
						JSONTokener tokener = new JSONTokener(json);
						try {
							xm = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows");
							// 按逗号切分后第三段为记录总数
							String[] aa = json.split(",");
							// record is cut from the raw text rather than from the parsed object.
							// The reply is split on commas, and the third piece has its "records":
							// prefix removed. For a reply starting
							// {"a":1,"b":2,"records":25,"rows":[ the third piece is "records":25,
							// and record becomes 25.
							aa[2] = aa[2].replace("\"records\":", "");
							record = aa[2];
							// Every row must carry each key read below, because a missing one
							// makes getString throw and the catch abandons the page. The exception
							// is unitName2: when it is missing or null, "无" is stored instead.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JDXX ap = new JDXX();
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								ap.setSBSJ(jsonObj.getString("SBSJ"));
								ap.setProName(jsonObj.getString("proName"));
								if (!jsonObj.isNull("unitName2")) {
									ap.setUnitName2(jsonObj
											.getString("unitName2"));
								} else {
									ap.setUnitName2("无");
								}
								ap.setUnitName1(jsonObj.getString("unitName1"));
								ap.setLocationNumber(jsonObj
										.getString("locationNumber"));
								ap.setAddress(jsonObj.getString("address"));
								ap.setLandNum(jsonObj.getString("landNum"));
								ap.setBackground(jsonObj.getString("background"));
								ap.setIsFull(jsonObj.getString("isFull"));
								ap.setBY3(jsonObj.getString("BY3"));
								ap.setPreYearFinishCompany(jsonObj
										.getString("preYearFinishCompany"));
								ap.setZT(jsonObj.getString("ZT"));
								ap.setSeq(jsonObj.getString("seq"));
								// The first seq is taken alone and later ones get a leading comma,
								// so rows with seqs 7, 9 and 12 give "7,9,12". The rows are added
								// directly to the list field, which message 1 then hands to a new
								// adapter.
								if (strseq == "") {
									strseq += jsonObj.getString("seq");
								} else {
									strseq += "," + jsonObj.getString("seq");
								}
								ap.setWantTo(jsonObj.getString("wantTo"));

								ap.setProProfession(jsonObj
										.getString("proProfession"));
								ap.setProDivideScope(jsonObj
										.getString("proDivideScope"));
								ap.setProdq(jsonObj.getString("prodq"));
								ap.setYearnd(jsonObj.getString("yearnd"));
								ap.setBuildContent(jsonObj
										.getString("buildContent"));
								ap.setBY2(jsonObj.getString("BY2"));
								ap.setLandTotalArea(jsonObj
										.getString("landTotalArea"));
								ap.setInvestTotal(jsonObj
										.getString("investTotal"));
								ap.setAttractFund(jsonObj
										.getString("attractFund"));
								ap.setBeginDate(jsonObj.getString("beginDate"));
								ap.setEndDate(jsonObj.getString("endDate"));
								ap.setPreYearFinish(jsonObj
										.getString("preYearFinish"));
								ap.setImageProcess(jsonObj
										.getString("imageProcess"));
								ap.setJhcentralityFund(jsonObj
										.getString("jhcentralityFund"));
								ap.setJhattractFund(jsonObj
										.getString("jhattractFund"));
								ap.setYearWorkPlan(jsonObj
										.getString("yearWorkPlan"));
								ap.setYearProPhase(jsonObj
										.getString("yearProPhase"));
								ap.setProDivideOther(jsonObj
										.getString("proDivideOther"));
								ap.setLandBuildContent(jsonObj
										.getString("landBuildContent"));
								ap.setUnitName1(jsonObj.getString("unitName1"));
								ap.setJD(jsonObj.getString("JD"));
								ap.setWD(jsonObj.getString("WD"));
								ap.setCentralityFund(jsonObj
										.getString("centralityFund"));
								ap.setYearTwoBuild(jsonObj
										.getString("yearTwoBuild"));
								ap.setProvinceFund(jsonObj
										.getString("provinceFund"));
								ap.setYearThreeBuild(jsonObj
										.getString("yearThreeBuild"));
								ap.setCityFund(jsonObj.getString("cityFund"));
								ap.setYearFourBuild(jsonObj
										.getString("yearFourBuild"));
								ap.setDistrictFund(jsonObj
										.getString("districtFund"));
								ap.setSBYJ(jsonObj.getString("SBYJ"));
								ap.setCzFund(jsonObj.getString("czFund"));
								ap.setRelationMobile1(jsonObj
										.getString("relationMobile1"));
								ap.setBankingFund(jsonObj.getString("bankingFund"));
								ap.setRelationMobile2(jsonObj
										.getString("relationMobile2"));
								ap.setCompanyFund(jsonObj.getString("companyFund"));
								ap.setRelationMobile3(jsonObj
										.getString("relationMobile3"));
								ap.setOtherFund(jsonObj.getString("otherFund"));
								ap.setRelationEmail1(jsonObj
										.getString("relationEmail1"));
								ap.setQyFund(jsonObj.getString("qyFund"));
								ap.setRelationEmail2(jsonObj
										.getString("relationEmail2"));
								ap.setJhbankingFund(jsonObj
										.getString("jhbankingFund"));
								ap.setRelationEmail3(jsonObj
										.getString("relationEmail3"));
								ap.setJhcompanyFund(jsonObj
										.getString("jhcompanyFund"));
								ap.setWhsj(jsonObj.getString("whsj"));
								ap.setRelationQq1(jsonObj
										.getString("relationQq1"));
								ap.setJhotherFund(jsonObj
										.getString("jhotherFund"));
								ap.setRelationQq2(jsonObj
										.getString("relationQq2"));
								ap.setBuildInfonew_WFID(jsonObj
										.getString("buildInfonew_WFID"));
								ap.setBuildInfonew_WFInst(jsonObj
										.getString("buildInfonew_WFInst"));
								ap.setBuildInfonew_WPID(jsonObj
										.getString("buildInfonew_WPID"));
								ap.setBuildInfonew_Awaiter(jsonObj
										.getString("buildInfonew_Awaiter"));
								ap.setBuildInfonew_Handler(jsonObj
										.getString("buildInfonew_Handler"));
								ap.setProProfessionChild(jsonObj
										.getString("proProfessionChild"));
								ap.setProLocation(jsonObj
										.getString("proLocation"));
								ap.setRelationPhone3(jsonObj.getString("relationPhone3"));
								list.add(ap);
							}
							// Message 1 carries no data. handler reads record and list directly
							// from the fields filled above.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
							// On a parse failure the dialog is closed but no message is posted.
							// Rows parsed before the failing one stay in list without being shown.
							dismissLoading();
						}
					} else {
						dismissLoading();
					}
				}
			}).start();
		} else {
			progressDialog.dismiss();
			new AlertDialog.Builder(this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
	}

	/**
	 * Handler codes: 1 is the first load (build adapter), 2 is a refresh (replace list), 3 is
	 * load-more (the page's rows are appended to list). Every path hides the footer hint and shows
	 * "总数:" with the record text.
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread, where every reply is applied. Codes 2 and 3 first compare
		// msg.arg1 with loadGen, so only replies from the latest refresh generation change the
		// list.
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressDialog.dismiss();
				// A count of "0" only adds a toast; the total is still shown and an adapter is
				// still attached over the empty list.
				if (record.equals("0")) {
					Toast.makeText(XMGLCX.this, "暂无项目！", 3000).show();
				}
				// Hides the footer hint view inside the list, which is found by id in this
				// screen's layout.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.GONE);
				zs.setText("总数:" + record + "个");
				// This is where the first adapter is attached. Codes 2 and 3 later reuse it
				// through setmes.
				setData(list);
			} else if (msg.what == 2) {
				// A refresh reply from an older generation is discarded without stopping the
				// refresh indicator, because the newer refresh that incremented loadGen will stop
				// it.
				if (msg.arg1 != loadGen) {
					return;
				}
				record = msg.getData().getString("record");
				strseq = msg.getData().getString("seq");
				if (record.equals("0")) {
					Toast.makeText(XMGLCX.this, "暂无此类项目！", 3000).show();
				}
				// The old list object is emptied, and then the field takes the refresh thread's
				// list. That list becomes the one that later load-more pages are appended to.
				list.clear();
				list = (List<JDXX>) msg.obj;
				// adapter is still null when the first load produced no message 1, so the first
				// accepted refresh creates it here.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<JDXX>) msg.obj);
				}
				// Ends the pull state and stamps the refresh time.
				mListView.stopRefresh();
				// 显示刷新完成的时间
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				// 通知adListView数据源改变了，进行刷新
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.GONE);
			} else if (msg.what == 3) {
				// A load-more reply from before the latest refresh holds a page fetched with the
				// old filter and page count. It is dropped, but the footer is still stopped. No
				// page rollback is needed, since the refresh already reset page.
				if (msg.arg1 != loadGen) {
					mListView.stopLoadMore();
					return;
				}
				record = msg.getData().getString("record");
				// strseq2 holds only the seqs of the page just loaded. It is appended to strseq,
				// which then covers every loaded page.
				if (strseq2 != "") {
					// For example, strseq "1,2" and strseq2 "3,4" give "1,2,3,4", and an empty
					// strseq simply takes strseq2.
					strseq = strseq == "" ? strseq2 : strseq + "," + strseq2;
				}
				// The page's rows join the shown list here, on the main thread.
				list.addAll((List<JDXX>) msg.obj);
				// 通知adListView数据源改变了，为进行刷新
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				// 停止加载更多
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.GONE);
			}
		}
	};

	// 刷新事件请求后所做的事情
	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");
		// Page 1 is requested again and strseq is cleared. Handler code 2 later fills strseq with
		// this page's seqs.
		page = 1;
		strseq = "";
		final int p = page;
		// Each refresh gets a new generation. The worker tags its message with it so that handler
		// and postLoadMoreFailed can tell it apart from older work.
		final int gen = ++loadGen;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The rows go into a local list, not the field, so the shown rows stay as they are
				// until handler replaces them on the main thread.
				List<JDXX> list = new ArrayList<JDXX>();
				String seqs = "";
				webbing = true;
				// Uses the captured page value p rather than the field, which a load-more could
				// change while this thread runs.
				String json = WebServiceUtil.everycanforStrxmglnew("proName",
						"wantto", "prodq", "yearnd", "proProfession",
						"userid", "pageindex", "proProfessionchild",
						proName, methodString, prodq, yearnd, proProfession,
						spname, p, proProfessionchild, "ZDXMGetList2");
				Log.d("yuan", "methodString " + json);

				// A null or "0" reply only stops the refresh indicator, and the shown rows and
				// total keep their previous values.
				if (json != null && !json.equals("0")) {
					JSONObject xm;
					JSONTokener tokener = new JSONTokener(json);
					try {
						xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						String[] aa = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						// Same comma-split count extraction as in getInfo, but into a local string
						// that travels in the message bundle.
						String rec = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {
							JDXX ap = new JDXX();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if (!jsonObj.isNull("unitName2")) {
								ap.setUnitName2(jsonObj
										.getString("unitName2"));
							} else {
								ap.setUnitName2("无");
							}
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setLocationNumber(jsonObj
									.getString("locationNumber"));
							ap.setAddress(jsonObj.getString("address"));
							ap.setLandNum(jsonObj.getString("landNum"));
							ap.setBackground(jsonObj.getString("background"));
							ap.setIsFull(jsonObj.getString("isFull"));
							ap.setBY3(jsonObj.getString("BY3"));
							ap.setPreYearFinishCompany(jsonObj
									.getString("preYearFinishCompany"));
							ap.setZT(jsonObj.getString("ZT"));
							ap.setWantTo(jsonObj.getString("wantTo"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setSeq(jsonObj.getString("seq"));
							// Same seq joining as in getInfo, into a local string that code 2
							// stores in strseq.
							if (seqs == "") {
								seqs += jsonObj.getString("seq");
							} else {
								seqs += "," + jsonObj.getString("seq");
							}

							ap.setProProfession(jsonObj
									.getString("proProfession"));
							ap.setProDivideScope(jsonObj
									.getString("proDivideScope"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setYearnd(jsonObj.getString("yearnd"));
							ap.setBuildContent(jsonObj
									.getString("buildContent"));
							ap.setBY2(jsonObj.getString("BY2"));
							ap.setLandTotalArea(jsonObj
									.getString("landTotalArea"));
							ap.setInvestTotal(jsonObj.getString("investTotal"));
							ap.setAttractFund(jsonObj.getString("attractFund"));
							ap.setBeginDate(jsonObj.getString("beginDate"));
							ap.setEndDate(jsonObj.getString("endDate"));
							ap.setPreYearFinish(jsonObj
									.getString("preYearFinish"));
							ap.setImageProcess(jsonObj
									.getString("imageProcess"));
							ap.setJhcentralityFund(jsonObj
									.getString("jhcentralityFund"));
							ap.setJhattractFund(jsonObj
									.getString("jhattractFund"));
							ap.setYearWorkPlan(jsonObj
									.getString("yearWorkPlan"));
							ap.setYearProPhase(jsonObj
									.getString("yearProPhase"));
							ap.setProDivideOther(jsonObj
									.getString("proDivideOther"));
							ap.setLandBuildContent(jsonObj
									.getString("landBuildContent"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setJD(jsonObj.getString("JD"));
							ap.setWD(jsonObj.getString("WD"));
							ap.setCentralityFund(jsonObj
									.getString("centralityFund"));
							ap.setYearTwoBuild(jsonObj
									.getString("yearTwoBuild"));
							ap.setProvinceFund(jsonObj.getString("provinceFund"));
							ap.setYearThreeBuild(jsonObj
									.getString("yearThreeBuild"));
							ap.setCityFund(jsonObj.getString("cityFund"));
							ap.setYearFourBuild(jsonObj
									.getString("yearFourBuild"));
							ap.setDistrictFund(jsonObj.getString("districtFund"));
							ap.setSBYJ(jsonObj.getString("SBYJ"));
							ap.setCzFund(jsonObj.getString("czFund"));
							ap.setRelationMobile1(jsonObj
									.getString("relationMobile1"));
							ap.setBankingFund(jsonObj.getString("bankingFund"));
							ap.setRelationMobile2(jsonObj
									.getString("relationMobile2"));
							ap.setCompanyFund(jsonObj.getString("companyFund"));
							ap.setRelationMobile3(jsonObj
									.getString("relationMobile3"));
							ap.setOtherFund(jsonObj.getString("otherFund"));
							ap.setRelationEmail1(jsonObj
									.getString("relationEmail1"));
							ap.setQyFund(jsonObj.getString("qyFund"));
							ap.setRelationEmail2(jsonObj
									.getString("relationEmail2"));
							ap.setJhbankingFund(jsonObj
									.getString("jhbankingFund"));
							ap.setRelationEmail3(jsonObj
									.getString("relationEmail3"));
							ap.setJhcompanyFund(jsonObj
									.getString("jhcompanyFund"));
							ap.setWhsj(jsonObj.getString("whsj"));
							ap.setRelationQq1(jsonObj
									.getString("relationQq1"));
							ap.setJhotherFund(jsonObj
									.getString("jhotherFund"));
							ap.setRelationQq2(jsonObj
									.getString("relationQq2"));
							ap.setBuildInfonew_WFID(jsonObj
									.getString("buildInfonew_WFID"));
							ap.setBuildInfonew_WFInst(jsonObj
									.getString("buildInfonew_WFInst"));
							ap.setBuildInfonew_WPID(jsonObj
									.getString("buildInfonew_WPID"));
							ap.setBuildInfonew_Awaiter(jsonObj
									.getString("buildInfonew_Awaiter"));
							ap.setBuildInfonew_Handler(jsonObj
									.getString("buildInfonew_Handler"));
							ap.setProProfessionChild(jsonObj
									.getString("proProfessionChild"));
							ap.setProLocation(jsonObj
									.getString("proLocation"));
							ap.setRelationPhone3(jsonObj.getString("relationPhone3"));
							list.add(ap);
						}
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list;
						// The bundle carries the seq string and the count, obj carries the parsed
						// rows, and arg1 carries the generation that handler checks.
						msg.arg1 = gen;
						msg.getData().putString("seq", seqs);
						msg.getData().putString("record", rec);
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						// A parse failure ends the refresh indicator and leaves everything shown
						// as it was.
						postRefreshFailed();
					}
				} else {
					postRefreshFailed();
				}
			}
		}).start();
	}

	// 正在加载更多事件发生所做的事情
	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到…………");
		// Cleared here on the main thread before the worker rebuilds it from the new page.
		strseq2 = "";
		// The page is advanced before the request is made, and postLoadMoreFailed steps it back if
		// the request fails.
		page++;
		final int p = page;
		// Captures the current generation without incrementing it, so a refresh started while this
		// request runs makes the reply stale.
		final int gen = loadGen;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This local list shadows the field. The page's rows are handed to the handler,
				// which appends them to the shown list on the main thread.
				List<JDXX> list = new ArrayList<JDXX>();
				webbing = true;
				// Sends the same filters as refresh with page p, for example 2 on the first
				// load-more after page 1.
				String json = WebServiceUtil.everycanforStrxmglnew("proName",
						"wantto", "prodq", "yearnd", "proProfession",
						"userid", "pageindex", "proProfessionchild",
						proName, methodString, prodq, yearnd, proProfession,
						spname, p, proProfessionchild, "ZDXMGetList2");
				Log.d("yuan", "methodString " + json);

				if (json != null && !json.equals("0")) {
					JSONObject xm;
					JSONTokener tokener = new JSONTokener(json);
					try {
						xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						String[] aa = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						// The count from this reply replaces record, so the total shown follows
						// the most recently loaded page.
						String rec = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {
							JDXX ap = new JDXX();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if (!jsonObj.isNull("unitName2")) {
								ap.setUnitName2(jsonObj
										.getString("unitName2"));
							} else {
								ap.setUnitName2("无");
							}
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setLocationNumber(jsonObj
									.getString("locationNumber"));
							ap.setAddress(jsonObj.getString("address"));
							ap.setLandNum(jsonObj.getString("landNum"));
							ap.setBackground(jsonObj.getString("background"));
							ap.setIsFull(jsonObj.getString("isFull"));
							ap.setBY3(jsonObj.getString("BY3"));
							ap.setPreYearFinishCompany(jsonObj
									.getString("preYearFinishCompany"));
							ap.setZT(jsonObj.getString("ZT"));
							ap.setWantTo(jsonObj.getString("wantTo"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setSeq(jsonObj.getString("seq"));
							// Builds this page's comma-joined seqs in strseq2, which handler code
							// 3 appends to strseq.
							if (strseq2 == "") {
								strseq2 += jsonObj.getString("seq");
							} else {
								strseq2 += "," + jsonObj.getString("seq");
							}

							ap.setProProfession(jsonObj
									.getString("proProfession"));
							ap.setProDivideScope(jsonObj
									.getString("proDivideScope"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setYearnd(jsonObj.getString("yearnd"));
							ap.setBuildContent(jsonObj
									.getString("buildContent"));
							ap.setBY2(jsonObj.getString("BY2"));
							ap.setLandTotalArea(jsonObj
									.getString("landTotalArea"));
							ap.setInvestTotal(jsonObj.getString("investTotal"));
							ap.setAttractFund(jsonObj.getString("attractFund"));
							ap.setBeginDate(jsonObj.getString("beginDate"));
							ap.setEndDate(jsonObj.getString("endDate"));
							ap.setPreYearFinish(jsonObj
									.getString("preYearFinish"));
							ap.setImageProcess(jsonObj
									.getString("imageProcess"));
							ap.setJhcentralityFund(jsonObj
									.getString("jhcentralityFund"));
							ap.setJhattractFund(jsonObj
									.getString("jhattractFund"));
							ap.setYearWorkPlan(jsonObj
									.getString("yearWorkPlan"));
							ap.setYearProPhase(jsonObj
									.getString("yearProPhase"));
							ap.setProDivideOther(jsonObj
									.getString("proDivideOther"));
							ap.setLandBuildContent(jsonObj
									.getString("landBuildContent"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setJD(jsonObj.getString("JD"));
							ap.setWD(jsonObj.getString("WD"));
							ap.setCentralityFund(jsonObj
									.getString("centralityFund"));
							ap.setYearTwoBuild(jsonObj
									.getString("yearTwoBuild"));
							ap.setProvinceFund(jsonObj.getString("provinceFund"));
							ap.setYearThreeBuild(jsonObj
									.getString("yearThreeBuild"));
							ap.setCityFund(jsonObj.getString("cityFund"));
							ap.setYearFourBuild(jsonObj
									.getString("yearFourBuild"));
							ap.setDistrictFund(jsonObj.getString("districtFund"));
							ap.setSBYJ(jsonObj.getString("SBYJ"));
							ap.setCzFund(jsonObj.getString("czFund"));
							ap.setRelationMobile1(jsonObj
									.getString("relationMobile1"));
							ap.setBankingFund(jsonObj.getString("bankingFund"));
							ap.setRelationMobile2(jsonObj
									.getString("relationMobile2"));
							ap.setCompanyFund(jsonObj.getString("companyFund"));
							ap.setRelationMobile3(jsonObj
									.getString("relationMobile3"));
							ap.setOtherFund(jsonObj.getString("otherFund"));
							ap.setRelationEmail1(jsonObj
									.getString("relationEmail1"));
							ap.setQyFund(jsonObj.getString("qyFund"));
							ap.setRelationEmail2(jsonObj
									.getString("relationEmail2"));
							ap.setJhbankingFund(jsonObj
									.getString("jhbankingFund"));
							ap.setRelationEmail3(jsonObj
									.getString("relationEmail3"));
							ap.setJhcompanyFund(jsonObj
									.getString("jhcompanyFund"));
							ap.setWhsj(jsonObj.getString("whsj"));
							ap.setRelationQq1(jsonObj
									.getString("relationQq1"));
							ap.setJhotherFund(jsonObj
									.getString("jhotherFund"));
							ap.setRelationQq2(jsonObj
									.getString("relationQq2"));
							ap.setBuildInfonew_WFID(jsonObj
									.getString("buildInfonew_WFID"));
							ap.setBuildInfonew_WFInst(jsonObj
									.getString("buildInfonew_WFInst"));
							ap.setBuildInfonew_WPID(jsonObj
									.getString("buildInfonew_WPID"));
							ap.setBuildInfonew_Awaiter(jsonObj
									.getString("buildInfonew_Awaiter"));
							ap.setBuildInfonew_Handler(jsonObj
									.getString("buildInfonew_Handler"));
							ap.setProProfessionChild(jsonObj
									.getString("proProfessionChild"));
							ap.setProLocation(jsonObj
									.getString("proLocation"));
							ap.setRelationPhone3(jsonObj.getString("relationPhone3"));
							list.add(ap);
						}
						// Unlike code 2, no seq string travels in the message; handler reads
						// strseq2 from the field.
						Message msg = new Message();
						msg.what = 3;
						msg.obj = list;
						msg.arg1 = gen;
						msg.getData().putString("record", rec);
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						// On a parse error the page is rolled back if it is still current, and the
						// footer is stopped. No rows from this page are shown.
						postLoadMoreFailed(gen);
					}
				} else {
					// A null or "0" reply is treated like a failure, so the same page is asked for
					// again on the next load-more.
					postLoadMoreFailed(gen);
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

	/**
	 * Setting proProfession here does not recolor the industry buttons. The next request sends the
	 * new value.
	 */
	public String getProProfession() {
		return proProfession;
	}

	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

	/**
	 * yearnd starts empty and is changed only through setYearnd. It is sent as the fourth value of
	 * each request.
	 */
	public String getYearnd() {
		return yearnd;
	}

	public void setYearnd(String yearnd) {
		this.yearnd = yearnd;
	}

}
