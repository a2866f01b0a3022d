/*
 * Shows a paged list of project records for review, fetched from a web service on background
 * threads and handed to the main thread through one Handler. The first load, pull-to-refresh and
 * load-more each send the same request, differing only in the page number, and each turns the
 * reply's "rows" array into JDXX objects and its total count into the record string. Message codes
 * pick what the handler does: 1 binds the first page, 2 replaces the shown rows, 3 appends the
 * next page. The fields list, page, json, record and adapter are shared by all three paths.
 * Tapping a row opens Zdxmxq2 with that record.
 */
package com.ixnovex.investment;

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

import com.example.THZS.adapter.XKGAdapter2;
import com.example.lygzsnew.R;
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

/**
 * Serves as its own list item click listener and as the XListView listener, so the list's pull and
 * footer gestures call onRefresh and onLoadMore here.
 */
public class NewXMSH extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private ListView XKGListView;
	private String spname = "";
	private String pageindex = "";
	private String wantto = "";
	/**
	 * proName, proProfession, prodq and yearnd are sent as filter values in every request; nothing
	 * in this class assigns them, so each request carries the empty string for them.
	 */
	private String proName = "";
	private String proProfession = "";
	private String prodq = "";
	private String yearnd = "";
	private String str;
	private String searchstr = "";
	private String wz;
	private ProgressDialog progressDialog;
	private int pid = 0;
	private String lat;
	private String lng;
	private int step = 1;
	private String pid3 = "0";
	/**
	 * Filled from the "method" intent extra in onCreate. It is the second value passed to the web
	 * service call, matching the position of "wantto" in the name list.
	 */
	private String methodString = "";
	private AlertDialog dlg;
	/**
	 * Raw text of the most recent reply, written by whichever worker thread ran last.
	 */
	private String json;
	/**
	 * Total count cut out of the reply text, shown in zs as "总数:" plus this value plus "个".
	 */
	private String record;
	// 判断是否在请求
	private boolean webbing = false;
	private XKGAdapter2 adapter;
	private TextView zs;
	private String spword;
	private ImageView addsb;
	/**
	 * Formats the "更新于：" time shown after a refresh, as month-day hour:minute.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private XListView mListView;
	private XListViewFooter footer;
	private Handler mHandler;
	/**
	 * Rows currently shown. getInfo appends to it on its worker thread, message 2 swaps in a new
	 * list, and message 3 appends to it.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	/**
	 * Static reference to the latest instance, set in onCreate.
	 */
	public static NewXMSH listact;
	private SharedPreferences sharedPreferences;

	private Button login_reback_btn;
	private TextView title;
	private Animation loadAnimation;
	private Button b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, bqb;
	private Button serch;
	private Double geoLng;
	private Double geoLat;
	private Boolean iswebbing = false;
	// 标识页数
	private int page = 1;

	/**
	 * Builds a new adapter over the given list and attaches it. The adapter then works on that
	 * list object, so later changes to the same list show after notifyDataSetChanged.
	 */
	private void setData(List<JDXX> listitem) {
		adapter = new XKGAdapter2(NewXMSH.this, listitem);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newxnglfragment2);
		// Reads the saved login from the private "ydjtLogin" preferences. spname is sent in the
		// "userid" slot of each request, and both values default to "" when nothing is saved.
		sharedPreferences = this.getSharedPreferences("ydjtLogin",
				Activity.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		listact = this;
		zs = (TextView) findViewById(R.id.zs);
		// Null if the starting intent has no "method" extra.
		methodString = getIntent().getStringExtra("method");
		title = (TextView) findViewById(R.id.title);
		title.setText("项目审核");
		mListView = (XListView) findViewById(R.id.XKListView);

		// adapter is still null at this point; a real adapter is attached by setData when the
		// first load's message 1 arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Enables the footer's pull-up, which calls onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		getInfo();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracts one to map the row to the list: the first data row arrives as position 1 and
		// maps to list.get(0).
		JDXX ap = list.get(position - 1);
		Intent intent = new Intent();
		intent.setClass(NewXMSH.this, Zdxmxq2.class);
		Bundle bundle = new Bundle();
		// The whole record goes to the detail screen as a Serializable under the key "ap".
		bundle.putSerializable("ap", ap);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * Closes the screen. The single View parameter matches the signature Android needs for click
	 * handlers named in layout XML.
	 */
	public void bt_back(View v) {
		finish();
	}

	/**
	 * 首次加载数据
	 */
	private void getInfo() {
		// The dialog is dismissed by the what == 1 branch of the handler, or, when there is no
		// network or the reply is null, "0" or fails to parse, without a message.
		progressDialog = ProgressDialog.show(this, "正在加载", "请稍等...");
		// Without a connection no thread is started: the else branch closes the dialog and shows
		// an alert instead.
		boolean havenet = NetHelper.IsHaveInternet(NewXMSH.this);
		if (havenet) {
			new Thread(new Runnable() {
				@Override
				public void run() {

					webbing = true;
					// Blocking network call on the worker thread. Values line up with the names by
					// position: methodString, spname, page and "0" sit with "wantto", "userid",
					// "pageindex" and "sw".
					json = WebServiceUtil.everycanforStrxmgl2("proName", "wantto", "prodq", "yearnd", "proProfession",
							"userid", "pageindex", "sw", proName, methodString, prodq, yearnd, proProfession, spname,
							page, "0", "ZDXMGetList3");
					Log.d("yuan", methodString + ":" + json);
					// A null reply or the literal "0" is treated as "no data": only the dialog is
					// closed.
					if (json != null && !json.equals("0")) {

						JSONTokener tokener = new JSONTokener(json);
						JSONObject xm;
						try {
							// The reply must be a JSON object holding a "rows" array. A missing
							// "rows" key throws JSONException, which is caught below.
							xm = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows");

							// 总数取自返回文本按逗号切分后的第三段
							String aa[] = json.split(",");
							// Example: for the reply
							// {"total":3,"page":1,"records":42,"rows":[...]}, splitting on commas
							// makes aa[2] equal to "records":42, and the replace leaves "42". This
							// depends on "records" following exactly two commas in the text.
							aa[2] = aa[2].replace("\"records\":", "");
							record = aa[2];
							for (int i = 0; i < jsonObjs.length(); i++) {

								JDXX ap = new JDXX();

								// Each element of "rows" is taken as an object.
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

								// Each getString throws JSONException when its key is missing,
								// which ends the loop and skips message 1. Of all these fields,
								// only unitName2 is checked first.
								ap.setSBSJ(jsonObj.getString("SBSJ"));
								ap.setProName(jsonObj.getString("proName"));
								// Both an absent key and a JSON null give "无" instead of an
								// exception.
								if (!jsonObj.isNull("unitName2")) {
									ap.setUnitName2(jsonObj.getString("unitName2"));
								} else {
									ap.setUnitName2("无");
								}

								ap.setUnitName1(jsonObj.getString("unitName1"));
								ap.setLocationNumber(jsonObj.getString("locationNumber"));
								ap.setAddress(jsonObj.getString("address"));
								ap.setLandNum(jsonObj.getString("landNum"));

								ap.setBackground(jsonObj.getString("background"));
								ap.setIsFull(jsonObj.getString("isFull"));
								ap.setBY3(jsonObj.getString("BY3"));
								ap.setPreYearFinishCompany(jsonObj.getString("preYearFinishCompany"));
								ap.setZT(jsonObj.getString("ZT"));
								ap.setReceiptCode(jsonObj.getString("receiptCode"));
								ap.setSeq(jsonObj.getString("seq"));
								ap.setWantTo(jsonObj.getString("wantTo"));
								ap.setProProfession(jsonObj.getString("proProfession"));
								ap.setProDivideScope(jsonObj.getString("proDivideScope"));
								ap.setProdq(jsonObj.getString("prodq"));
								ap.setYearnd(jsonObj.getString("yearnd"));
								ap.setBuildContent(jsonObj.getString("buildContent"));
								ap.setBY2(jsonObj.getString("BY2"));
								ap.setLandTotalArea(jsonObj.getString("landTotalArea"));
								ap.setInvestTotal(jsonObj.getString("investTotal"));
								ap.setAttractFund(jsonObj.getString("attractFund"));
								ap.setBeginDate(jsonObj.getString("beginDate"));
								ap.setEndDate(jsonObj.getString("endDate"));
								ap.setPreYearFinish(jsonObj.getString("preYearFinish"));
								ap.setImageProcess(jsonObj.getString("imageProcess"));
								ap.setJhcentralityFund(jsonObj.getString("jhcentralityFund"));
								ap.setJhattractFund(jsonObj.getString("jhattractFund"));
								ap.setYearWorkPlan(jsonObj.getString("yearWorkPlan"));
								ap.setYearProPhase(jsonObj.getString("yearProPhase"));
								ap.setProDivideOther(jsonObj.getString("proDivideOther"));
								ap.setLandBuildContent(jsonObj.getString("landBuildContent"));
								ap.setUnitName1(jsonObj.getString("unitName1"));
								ap.setJD(jsonObj.getString("JD"));
								ap.setWD(jsonObj.getString("WD"));
								ap.setCentralityFund(jsonObj.getString("centralityFund"));
								ap.setYearTwoBuild(jsonObj.getString("yearTwoBuild"));
								ap.setProvinceFund(jsonObj.getString("provinceFund"));
								ap.setYearThreeBuild(jsonObj.getString("yearThreeBuild"));
								ap.setCityFund(jsonObj.getString("cityFund"));
								ap.setYearFourBuild(jsonObj.getString("yearFourBuild"));
								ap.setDistrictFund(jsonObj.getString("districtFund"));
								ap.setSBYJ(jsonObj.getString("SBYJ"));
								ap.setCzFund(jsonObj.getString("czFund"));
								ap.setRelationMobile1(jsonObj.getString("relationMobile1"));
								ap.setBankingFund(jsonObj.getString("bankingFund"));
								ap.setRelationMobile2(jsonObj.getString("relationMobile2"));
								ap.setCompanyFund(jsonObj.getString("companyFund"));
								ap.setRelationMobile3(jsonObj.getString("relationMobile3"));
								ap.setOtherFund(jsonObj.getString("otherFund"));
								ap.setRelationEmail1(jsonObj.getString("relationEmail1"));
								ap.setQyFund(jsonObj.getString("qyFund"));
								ap.setRelationEmail2(jsonObj.getString("relationEmail2"));
								ap.setJhbankingFund(jsonObj.getString("jhbankingFund"));
								ap.setRelationEmail3(jsonObj.getString("relationEmail3"));
								ap.setJhcompanyFund(jsonObj.getString("jhcompanyFund"));
								ap.setWhsj(jsonObj.getString("whsj"));
								ap.setRelationQq1(jsonObj.getString("relationQq1"));
								ap.setJhotherFund(jsonObj.getString("jhotherFund"));
								ap.setRelationQq2(jsonObj.getString("relationQq2"));

								ap.setBuildInfonew_WFID(jsonObj.getString("buildInfonew_WFID"));
								ap.setBuildInfonew_WFInst(jsonObj.getString("buildInfonew_WFInst"));
								ap.setBuildInfonew_WPID(jsonObj.getString("buildInfonew_WPID"));
								ap.setBuildInfonew_Awaiter(jsonObj.getString("buildInfonew_Awaiter"));
								ap.setBuildInfonew_Handler(jsonObj.getString("buildInfonew_Handler"));
								ap.setProProfessionChild(jsonObj.getString("proProfessionChild"));
								ap.setProLocation(jsonObj.getString("proLocation"));
								// Rows go straight into the shared field list on this worker
								// thread; the handler binds the same list when message 1 arrives.
								list.add(ap);

							}
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);
							// Returning here skips the dismiss posted below, because message 1's
							// branch already closes the dialog.
							return;
						} catch (JSONException e) {
							// After a parse failure, control falls through to the dismiss below.
							// Rows appended before the failing one stay in list but are not bound.
							e.printStackTrace();
						}

					}
					// Posted through handler so the dismiss runs on the main thread that owns the
					// dialog.
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
						}
					});
				}
			}).start();
		} else {
			progressDialog.dismiss();
			// The alert's only button does nothing beyond closing the alert.
			new AlertDialog.Builder(NewXMSH.this).setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
	}

	@Override
	public void onRefresh() {
		// 刷新触发的方法
		Log.d("yuan", "刷新已经被执行到………………");
		// Reset first, so the refresh always asks for page 1 and the next load-more asks for page
		// 2.
		page = 1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A fresh local list, so the shown rows stay untouched until message 2 swaps them
				// on the main thread.
				List<JDXX> list = new ArrayList<JDXX>();
				webbing = true;
				json = WebServiceUtil.everycanforStrxmgl2("proName", "wantto", "prodq", "yearnd", "proProfession",
						"userid", "pageindex", "sw", proName, methodString, prodq, yearnd, proProfession, spname, page,
						"0", "ZDXMGetList3");
				Log.d("yuan", "methodString " + json);
				// Null or "0" only closes the refresh header; the shown list and count keep their
				// old values.
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					JSONObject xm;
					try {
						xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");

						// Same total-count cut as in getInfo: the third comma-separated piece with
						// its "records" prefix removed.
						String aa[] = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						record = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {

							JDXX ap = new JDXX();

							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							// Same field mapping as getInfo. Any missing key throws and skips the
							// whole page.
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if (!jsonObj.isNull("unitName2")) {
								ap.setUnitName2(jsonObj.getString("unitName2"));
							} else {
								ap.setUnitName2("无");
							}

							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setLocationNumber(jsonObj.getString("locationNumber"));
							ap.setAddress(jsonObj.getString("address"));
							ap.setLandNum(jsonObj.getString("landNum"));
							ap.setReceiptCode(jsonObj.getString("receiptCode"));

							ap.setBackground(jsonObj.getString("background"));
							ap.setIsFull(jsonObj.getString("isFull"));
							ap.setBY3(jsonObj.getString("BY3"));
							ap.setPreYearFinishCompany(jsonObj.getString("preYearFinishCompany"));
							ap.setZT(jsonObj.getString("ZT"));
							ap.setWantTo(jsonObj.getString("wantTo"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setSeq(jsonObj.getString("seq"));

							ap.setProProfession(jsonObj.getString("proProfession"));
							ap.setProDivideScope(jsonObj.getString("proDivideScope"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setYearnd(jsonObj.getString("yearnd"));
							ap.setBuildContent(jsonObj.getString("buildContent"));
							ap.setBY2(jsonObj.getString("BY2"));
							ap.setLandTotalArea(jsonObj.getString("landTotalArea"));
							ap.setInvestTotal(jsonObj.getString("investTotal"));
							ap.setAttractFund(jsonObj.getString("attractFund"));
							ap.setBeginDate(jsonObj.getString("beginDate"));
							ap.setEndDate(jsonObj.getString("endDate"));
							ap.setPreYearFinish(jsonObj.getString("preYearFinish"));
							ap.setImageProcess(jsonObj.getString("imageProcess"));
							ap.setJhcentralityFund(jsonObj.getString("jhcentralityFund"));
							ap.setJhattractFund(jsonObj.getString("jhattractFund"));
							ap.setYearWorkPlan(jsonObj.getString("yearWorkPlan"));
							ap.setYearProPhase(jsonObj.getString("yearProPhase"));
							ap.setProDivideOther(jsonObj.getString("proDivideOther"));
							ap.setLandBuildContent(jsonObj.getString("landBuildContent"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setJD(jsonObj.getString("JD"));
							ap.setWD(jsonObj.getString("WD"));
							ap.setCentralityFund(jsonObj.getString("centralityFund"));
							ap.setYearTwoBuild(jsonObj.getString("yearTwoBuild"));
							ap.setProvinceFund(jsonObj.getString("provinceFund"));
							ap.setYearThreeBuild(jsonObj.getString("yearThreeBuild"));
							ap.setCityFund(jsonObj.getString("cityFund"));
							ap.setYearFourBuild(jsonObj.getString("yearFourBuild"));
							ap.setDistrictFund(jsonObj.getString("districtFund"));
							ap.setSBYJ(jsonObj.getString("SBYJ"));
							ap.setCzFund(jsonObj.getString("czFund"));
							ap.setRelationMobile1(jsonObj.getString("relationMobile1"));
							ap.setBankingFund(jsonObj.getString("bankingFund"));
							ap.setRelationMobile2(jsonObj.getString("relationMobile2"));
							ap.setCompanyFund(jsonObj.getString("companyFund"));
							ap.setRelationMobile3(jsonObj.getString("relationMobile3"));
							ap.setOtherFund(jsonObj.getString("otherFund"));
							ap.setRelationEmail1(jsonObj.getString("relationEmail1"));
							ap.setQyFund(jsonObj.getString("qyFund"));
							ap.setRelationEmail2(jsonObj.getString("relationEmail2"));
							ap.setJhbankingFund(jsonObj.getString("jhbankingFund"));
							ap.setRelationEmail3(jsonObj.getString("relationEmail3"));
							ap.setJhcompanyFund(jsonObj.getString("jhcompanyFund"));
							ap.setWhsj(jsonObj.getString("whsj"));
							ap.setRelationQq1(jsonObj.getString("relationQq1"));
							ap.setJhotherFund(jsonObj.getString("jhotherFund"));
							ap.setRelationQq2(jsonObj.getString("relationQq2"));

							ap.setBuildInfonew_WFID(jsonObj.getString("buildInfonew_WFID"));
							ap.setBuildInfonew_WFInst(jsonObj.getString("buildInfonew_WFInst"));
							ap.setBuildInfonew_WPID(jsonObj.getString("buildInfonew_WPID"));
							ap.setBuildInfonew_Awaiter(jsonObj.getString("buildInfonew_Awaiter"));
							ap.setBuildInfonew_Handler(jsonObj.getString("buildInfonew_Handler"));
							ap.setProProfessionChild(jsonObj.getString("proProfessionChild"));
							ap.setProLocation(jsonObj.getString("proLocation"));
							list.add(ap);

						}
						Message msg = new Message();
						msg.what = 2;
						// The complete new page travels in obj; the worker thread never touches
						// the shared field.
						msg.obj = list;
						handler.sendMessage(msg);

					} catch (JSONException e) {
						e.printStackTrace();
						// Only the refresh header is closed; rows parsed before the failure are
						// dropped along with the local list.
						handler.post(new Runnable() {
							@Override
							public void run() {
								mListView.stopRefresh();
							}
						});
					}

				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							mListView.stopRefresh();
						}
					});
				}
			}

		}).start();

	}

	@Override
	public void onLoadMore() {
		// 加载更多的事件执行方法
		Log.d("yuan", "加载更多已经被执行到………………");
		// Incremented before the request, so the first load-more after a first load or refresh
		// asks for page 2. A failed or empty reply lowers it again, so the next load-more asks
		// for the same page.
		page += 1;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This local list shadows the field; the what == 3 branch appends its rows on the UI
				// thread.
				List<JDXX> list = new ArrayList<JDXX>();
				webbing = true;
				// page already holds the raised value here, for example 2 after the first load.
				json = WebServiceUtil.everycanforStrxmgl2("proName", "wantto", "prodq", "yearnd", "proProfession",
						"userid", "pageindex", "sw", proName, methodString, prodq, yearnd, proProfession, spname, page,
						"0", "ZDXMGetList3");
				Log.d("yuan", "methodString " + json);
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					JSONObject xm;
					try {
						xm = (JSONObject) tokener.nextValue();
						// Same reply layout as the other two loaders: an object whose "rows" array
						// holds this page's records.
						JSONArray jsonObjs = xm.getJSONArray("rows");

						// Updates the shared total even when this page turns out to be empty.
						String aa[] = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						record = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {

							JDXX ap = new JDXX();

							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							// Same field mapping as in onRefresh.
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if (!jsonObj.isNull("unitName2")) {
								ap.setUnitName2(jsonObj.getString("unitName2"));
							} else {
								ap.setUnitName2("无");
							}

							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setLocationNumber(jsonObj.getString("locationNumber"));
							ap.setAddress(jsonObj.getString("address"));
							ap.setLandNum(jsonObj.getString("landNum"));
							ap.setReceiptCode(jsonObj.getString("receiptCode"));

							ap.setBackground(jsonObj.getString("background"));
							ap.setIsFull(jsonObj.getString("isFull"));
							ap.setBY3(jsonObj.getString("BY3"));
							ap.setPreYearFinishCompany(jsonObj.getString("preYearFinishCompany"));
							ap.setZT(jsonObj.getString("ZT"));
							ap.setWantTo(jsonObj.getString("wantTo"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setSeq(jsonObj.getString("seq"));

							ap.setProProfession(jsonObj.getString("proProfession"));
							ap.setProDivideScope(jsonObj.getString("proDivideScope"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setYearnd(jsonObj.getString("yearnd"));
							ap.setBuildContent(jsonObj.getString("buildContent"));
							ap.setBY2(jsonObj.getString("BY2"));
							ap.setLandTotalArea(jsonObj.getString("landTotalArea"));
							ap.setInvestTotal(jsonObj.getString("investTotal"));
							ap.setAttractFund(jsonObj.getString("attractFund"));
							ap.setBeginDate(jsonObj.getString("beginDate"));
							ap.setEndDate(jsonObj.getString("endDate"));
							ap.setPreYearFinish(jsonObj.getString("preYearFinish"));
							ap.setImageProcess(jsonObj.getString("imageProcess"));
							ap.setJhcentralityFund(jsonObj.getString("jhcentralityFund"));
							ap.setJhattractFund(jsonObj.getString("jhattractFund"));
							ap.setYearWorkPlan(jsonObj.getString("yearWorkPlan"));
							ap.setYearProPhase(jsonObj.getString("yearProPhase"));
							ap.setProDivideOther(jsonObj.getString("proDivideOther"));
							ap.setLandBuildContent(jsonObj.getString("landBuildContent"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setJD(jsonObj.getString("JD"));
							ap.setWD(jsonObj.getString("WD"));
							ap.setCentralityFund(jsonObj.getString("centralityFund"));
							ap.setYearTwoBuild(jsonObj.getString("yearTwoBuild"));
							ap.setProvinceFund(jsonObj.getString("provinceFund"));
							ap.setYearThreeBuild(jsonObj.getString("yearThreeBuild"));
							ap.setCityFund(jsonObj.getString("cityFund"));
							ap.setYearFourBuild(jsonObj.getString("yearFourBuild"));
							ap.setDistrictFund(jsonObj.getString("districtFund"));
							ap.setSBYJ(jsonObj.getString("SBYJ"));
							ap.setCzFund(jsonObj.getString("czFund"));
							ap.setRelationMobile1(jsonObj.getString("relationMobile1"));
							ap.setBankingFund(jsonObj.getString("bankingFund"));
							ap.setRelationMobile2(jsonObj.getString("relationMobile2"));
							ap.setCompanyFund(jsonObj.getString("companyFund"));
							ap.setRelationMobile3(jsonObj.getString("relationMobile3"));
							ap.setOtherFund(jsonObj.getString("otherFund"));
							ap.setRelationEmail1(jsonObj.getString("relationEmail1"));
							ap.setQyFund(jsonObj.getString("qyFund"));
							ap.setRelationEmail2(jsonObj.getString("relationEmail2"));
							ap.setJhbankingFund(jsonObj.getString("jhbankingFund"));
							ap.setRelationEmail3(jsonObj.getString("relationEmail3"));
							ap.setJhcompanyFund(jsonObj.getString("jhcompanyFund"));
							ap.setWhsj(jsonObj.getString("whsj"));
							ap.setRelationQq1(jsonObj.getString("relationQq1"));
							ap.setJhotherFund(jsonObj.getString("jhotherFund"));
							ap.setRelationQq2(jsonObj.getString("relationQq2"));

							ap.setBuildInfonew_WFID(jsonObj.getString("buildInfonew_WFID"));
							ap.setBuildInfonew_WFInst(jsonObj.getString("buildInfonew_WFInst"));
							ap.setBuildInfonew_WPID(jsonObj.getString("buildInfonew_WPID"));
							ap.setBuildInfonew_Awaiter(jsonObj.getString("buildInfonew_Awaiter"));
							ap.setBuildInfonew_Handler(jsonObj.getString("buildInfonew_Handler"));
							ap.setProProfessionChild(jsonObj.getString("proProfessionChild"));
							ap.setProLocation(jsonObj.getString("proLocation"));
							// Unlike refresh, load-more's rows are appended to the shared field
							// list, so new rows follow the ones already shown.
							list.add(ap);

						}
						Message msg = new Message();
						// what = 3 carries the page's rows for the handler to append.
						msg.what = 3;
						// Carries only this page's rows; the handler adds them after the rows
						// already shown.
						msg.obj = list;

						handler.sendMessage(msg);

					} catch (JSONException e) {
						e.printStackTrace();
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Runs on the main thread through handler, so the change to page
								// and the footer call happen there.
								page--;
								mListView.stopLoadMore();
							}
						});
					}

				} else {
					handler.post(new Runnable() {
						@Override
						public void run() {
							page--;
							mListView.stopLoadMore();
						}
					});
				}
			}

		}).start();

	}

	/**
	 * Created while the activity is being constructed on the main thread, so handleMessage and
	 * every Runnable posted to it run there. Each what value handles one loader's success.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 首次加载完成
			if (msg.what == 1) {

				// The progress dialog shown in getInfo is closed here after a first load.
				progressDialog.dismiss();
				// Looks up the footer's hint text view by id and makes it visible once data is
				// bound.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// Example: a record of "42" shows as "总数:42个".
				zs.setText("总数:" + record + "个");
				// Binds the field list that getInfo filled on the worker thread.
				setData(list);
			} else if (msg.what == 2) {
				// Empties the old list object, which the adapter may still hold, then points the
				// field at the refreshed list.
				list.clear();
				list = (List<JDXX>) msg.obj;
				// adapter exists here after a first load has reached what == 1; otherwise it is
				// created now.
				if (adapter == null) {
					setData(list);
				} else {
					// An existing adapter is given the new list rather than being rebuilt, so the
					// view keeps the same adapter instance.
					adapter.setmes((List<JDXX>) msg.obj);
				}
				mListView.stopRefresh();
				// Label shown in the refresh header, built from dateFormat and the current time.
				mListView.setRefreshTime(
						"" + "更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
				// Redraws the rows from whichever list the adapter now holds.
				adapter.notifyDataSetChanged();
				zs.setText("总数:" + record + "个");
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				// Appends the page's rows and passes the same list object, now longer, back to
				// the adapter so the appended rows are drawn.
				list.addAll((List<JDXX>) msg.obj);
				// Covers a load-more whose reply arrives before any first load or refresh has
				// bound an adapter.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes(list);
				}
				adapter.notifyDataSetChanged();
				// Ends the footer's loading state. If the request failed, this message never
				// arrives and onLoadMore ends it instead.
				mListView.stopLoadMore();
				// The count shown is the latest total from the server, not the number of rows
				// loaded so far.
				zs.setText("总数:" + record + "个");
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
			}
		}
	};

}
