/*
 * Shows a paged, pull-to-refresh list of project records loaded from a web service, with a search
 * dialog for the project name and optional area and industry filter buttons. Each load runs on a
 * worker thread, which parses every JSON row into a JDXX and passes the result to the main-thread
 * handler with a message code: 1 for the first load, 2 for a refresh that replaces the list, and 3
 * for a load-more that appends. The filter fields searchstr, prodq, yearnd, proProfession,
 * proProfessionchild and page are shared state read by every request, so they must be set before
 * onRefresh or onLoadMore is called. Tapping a row opens InfoZSXD with that record.
 */
package com.example.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

/*
 * 拜访项目列表页面
 */
public class BFXM extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	private Handler mHandler;
	private String spname = "";
	private String spword;
	private String ulx;
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";// -
	/**
	 * Static reference to the most recently created instance, assigned in onCreate.
	 */
	public static BFXM listact;
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";// 项目投资领域
	private String proProfessionchild = "";

	private String strseq = "";
	private String strseq2 = "";
	/**
	 * Project name typed into the search dialog; it is sent with every request until the next
	 * search replaces it.
	 */
	private String searchstr = "";

	private TextView title;
	private Button login_reback_btn;
	private TextView zs;
	private XListView mListView;
	private ImageView sosu;
	private ImageView addsb; // 申报按钮
	private Button serch;
	private SharedPreferences sharedPreferences;

	private String record;
	private XListViewFooter footer;
	private ListView XKGListView;

	private XKGAdapter2 adapter;
	private String json;
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	/**
	 * Rows currently shown; onItemClick indexes into it, so it must stay in step with what the
	 * adapter displays.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	private ProgressDialog progressDialog;
	private Animation loadAnimation;
	/**
	 * Guards the search dialog so that a second tap cannot open another one while the first is
	 * still showing.
	 */
	private Boolean iswebbing = false;
	private AlertDialog dlg;
	/**
	 * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
	 * advances it.
	 */
	private int page = 1;
	private Double geoLat;// 定位纬度
	private Double geoLng;// 定位经度
	private String str;
	private String lng;
	private String lat;
	private String wz;
	private String methodString = "";
	/**
	 * Industry labels used by initView as filter buttons; the label of the tapped button is sent
	 * as proProfession.
	 */
	private String[] name = { "节能环保","光电信息","高端装备", "新兴材料", "现代商贸商务", "现代物流","文化创意", "生态旅游","现代农业"};
	
	/**
	 * Builds a new adapter over the given rows on every call and attaches it, replacing any
	 * previous adapter.
	 */
	private void setData(List<JDXX> listitem) {
		adapter = new XKGAdapter2(this, listitem);
		mListView.setAdapter(adapter);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfxm);
		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;
		// The "method" extra from the launching intent is sent with each request and forwarded to
		// the detail page under "name".
		methodString = this.getIntent().getStringExtra("method");
		title = (TextView) this.findViewById(R.id.title);
		setTitle();

		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null at this point; setData attaches a real adapter when message 1
		// arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		
		// Starts the first page load right away; its rows reach the screen through handler message
		// 1.
		getInfo();

		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Each way out of the dialog (the cancel button, a cancel by back or outside tap,
				// and the confirm button) resets iswebbing so the dialog can open again.
				if (iswebbing != true) {
					iswebbing = true;
					final EditText inputServer = new EditText(BFXM.this);
					new AlertDialog.Builder(BFXM.this,
							AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请输入项目名称")
							.setView(inputServer)
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									iswebbing = false;
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface arg0) {
									iswebbing = false;
								}
							})
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The entered text, which may be empty, becomes
											// searchstr, and onRefresh then reloads from page 1
											// with it.
											searchstr = inputServer.getText()
													.toString();
											onRefresh();
											iswebbing = false;
											dialog.dismiss();
										}
									}).show();
				}

			}
		});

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

	@SuppressWarnings("deprecation")
	private void initView() {
		// Builds two rows of filter buttons, each starting with "全部", shown in red as selected;
		// the first row lists the names from the areas resource array and the second lists the
		// entries of name.
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		final Button Btn2 = new Button(this);
		new Button(this);
		Btn2.setText("全部");
		Btn2.setTextSize(14);
		Btn2.setHeight(110);
		Btn2.setBackgroundColor(Color.rgb(219, 219, 219));// 某颜色的
		Btn2.setTextColor(Color.rgb(255, 0, 0));// 某颜色的字体
		linearLayout2.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);
		
		String[] btnname = getResources().getStringArray(R.array.areas);
		for (int i = 0; i < btnname.length; i++) {
			Button Btn = new Button(this);
			Btn.setText(btnname[i]);
			Btn.setTextSize(14);
			Btn.setHeight(110);
			Btn.setBackgroundColor(Color.rgb(219, 219, 219));// 某颜色的
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}

		// f captures the loop index so each listener knows which button it belongs to when it
		// reads the label and recolours the row.
		for (int i = 0; i < ListBtn2.size(); i++) {
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The "全部" button clears the area filter; any other button uses its own label
					// as the area value.
					if (ListBtn2.get(f).getText().toString().equals("全部")) {
						prodq = "";
					} else {
						prodq = ListBtn2.get(f).getText().toString();
					}
					// The tapped button turns red and every other button in the row turns black,
					// so only one selection is highlighted at a time.
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));// 某颜色的字体
					for (int i = 0; i < ListBtn2.size(); i++) {
						if (i != f) {
							ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));// 某颜色的字体
						}
					}
					onRefresh();
				}
			});
		}

		LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);
		final Button Btn1 = new Button(this);
		new Button(this);
		Btn1.setText("全部");
		Btn1.setTextSize(14);
		Btn1.setHeight(110);
		Btn1.setBackgroundColor(Color.rgb(219, 219, 219));// 某颜色的
		Btn1.setTextColor(Color.rgb(255, 0, 0));// 某颜色的字体
		linearLayout1.addView(Btn1);
		final List<Button> ListBtn1 = new ArrayList<Button>();
		ListBtn1.add(Btn1);
		String[] btnname2 = this.name;
		for (int i = 0; i < btnname2.length; i++) {
			Button Btn11 = new Button(this);
			Btn11.setText(btnname2[i]);
			Btn11.setTextSize(14);
			Btn11.setHeight(110);
			Btn11.setBackgroundColor(Color.rgb(219, 219, 219));// 某颜色的
			ListBtn1.add(Btn11);
			linearLayout1.addView(Btn11);
		}

		for (int i = 0; i < ListBtn1.size(); i++) {
			final int f = i;
			ListBtn1.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same scheme as the area row: "全部" clears proProfession, and any other label
					// becomes the industry filter.
					if (ListBtn1.get(f).getText().toString().equals("全部")) {
						proProfession = "";
					} else {
						proProfession = ListBtn1.get(f).getText().toString();
					}
					ListBtn1.get(f).setTextColor(Color.rgb(255, 0, 0));// 某颜色的字体
					for (int i = 0; i < ListBtn1.size(); i++) {
						if (i != f) {
							ListBtn1.get(i).setTextColor(Color.rgb(0, 0, 0));// 某颜色的字体
						}
					}
					// Reloads from page 1 so the new industry filter applies to the whole list.
					onRefresh();
				}
			});

		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The list position is offset by one because XListView adds a header row at position 0; a
		// click on that header or on the footer row is ignored.
		if (arg2 < 1 || arg2 > list.size()) {
			return;
		}
		JDXX ap = list.get(arg2 - 1);
		Intent intent = new Intent();
		intent.setClass(BFXM.this, InfoZSXD.class);
		Bundle bundle = new Bundle();
		// The whole JDXX goes to InfoZSXD as a Serializable extra under the key "JDXX".
		bundle.putSerializable("JDXX", ap);
		intent.putExtra("name", this.methodString);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void setTitle() {
		title.setText("拜访项目");
	}

	public void bt_back(View v) {
		finish();
	}

	/**
	 * Loads the first page into the field list and posts message 1; without a network connection
	 * it shows an alert and loads nothing.
	 */
	private void getInfo() {
		// Cleared so the seq values joined below start a fresh list.
		strseq="";
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {
				@Override
				public void run() {// 联网部分放在子线程中
					webbing = true;
					// The arguments come as nine parameter names followed by nine values in
					// matching order, so searchstr lines up with proName and page with pageindex,
					// followed by the service method name.
					json = WebServiceUtil.everycanforStrxmglnew1("proName",
							"wantto", "prodq", "yearnd", "proProfession",
							"userid", "pageindex", "proProfessionchild", "sw",
							searchstr, "招商项目", prodq, yearnd, proProfession,
							methodString, page, proProfessionchild,"2","ZDXMGetList2");
					Log.d("yuan", methodString + ":" + json);
					// A null response or the literal "0" is treated as no data, and no message is
					// sent.
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						try {
							JSONObject xm = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows");
							// The total count is taken from the raw text instead of the parsed
							// object: with a body such as
							// {"total":3,"page":1,"records":25,"rows":[...]}, the third
							// comma-separated piece is "records":25, and stripping the key leaves
							// "25". This works only while records is the third field.
							String[] aa = json.split(",");
							aa[2] = aa[2].replace("\"records\":", "");
							record = aa[2];
							for (int i = 0; i < jsonObjs.length(); i++) {

								JDXX ap = new JDXX();
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								ap.setSBSJ(jsonObj.getString("SBSJ"));
								ap.setProName(jsonObj.getString("proName"));
								// A missing key throws JSONException, which ends parsing of the
								// whole page; a project without a second unit gets "无".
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
								// Joins the seq of each row with commas; rows with seq 12, 15 and
								// 20 give "12,15,20".
								if (strseq==""){
									strseq=strseq+jsonObj.getString("seq");
									
								}else{
									strseq=strseq+","+jsonObj.getString("seq");
								}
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
								ap.setDSHR(jsonObj.getString("DSHR"));

								// Rows are appended to the field list directly from the worker
								// thread, before message 1 asks the main thread to show them.
								list.add(ap);
							}

							// Message 1 carries no payload because the rows are already in the
							// field list.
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

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			builder.show();
		}
	}

	/*
	 * 设置listView Adapter的Handler,
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Message codes: 1 shows the first load, 2 replaces the rows after a refresh, and 3
			// appends a further page.
			if (msg.what == 1) {
				// The footer hint view is looked up by id in the activity's view tree and made
				// visible after each load.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// record holds the count text parsed from the last response, so the total shown is
				// the server's count and not list.size().
				zs.setText("总数:" + record + "个");
				setData(list);// 设置listview的数据
			} else {
				if (msg.what == 2) {
					// The old contents are cleared, and then list is pointed at the refreshed rows
					// so that item clicks index into what is now shown.
					list.clear();
					list = (List<JDXX>) msg.obj;
					// adapter is created by setData on message 1; if a refresh arrives before
					// the first load has finished, it is created here from the refreshed list.
					if (adapter == null) {
						setData(list);
					}
					// The adapter receives the refreshed rows and is redrawn by
					// notifyDataSetChanged below; the header's refresh time is updated at the same
					// point.
					adapter.setmes((List<JDXX>) msg.obj);
					mListView.stopRefresh();
					mListView.setRefreshTime("更新于："
							+ dateFormat.format(new Date(System
									.currentTimeMillis())));
					adapter.notifyDataSetChanged();
					TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
					zs.setText("总数:" + record + "个");
					tx.setVisibility(View.VISIBLE);

				} else if (msg.what == 3) {
					// strseq2 holds the seq values of the page just loaded; when that page had
					// rows, strseq is replaced with them.
					if(strseq2!=""){
						strseq = strseq2;
					}
					// Appends the new page to the rows already shown, then gives the combined list
					// to the adapter.
					list.addAll((List<JDXX>) msg.obj);
					adapter.setmes(list);
					adapter.notifyDataSetChanged();
					// Ends the list's load-more state so that another pull can trigger the next
					// page.
					mListView.stopLoadMore();
					TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
					zs.setText("总数:" + record + "个");
					tx.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	/**
	 * Shared across instances; gives refresh times as month-day hour:minute.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");

	// 设置mListView的Refresh下拉刷新
	@Override
	public void onRefresh() {// 刷新
		Log.d("yuan", "刷新已经被执行到………………");
		
		// A refresh always restarts at page 1, so the next onLoadMore requests page 2.
		page = 1;
		strseq="";
		new Thread(new Runnable() {
			@Override
			public void run() {// 联网部分放在子线程中
				// A local list that shadows the field; it replaces the field only on the main
				// thread, in message 2.
				List<JDXX> list = new ArrayList<JDXX>();
				webbing = true;
				json = WebServiceUtil.everycanforStrxmglnew1("proName", "wantto",
						"prodq", "yearnd", "proProfession", "userid",
						"pageindex", "proProfessionchild", "sw", searchstr,
						"招商项目", prodq, yearnd, proProfession, methodString,
						page, proProfessionchild,"2","ZDXMGetList2");
				Log.d("yuan", "methodString " + json);
				// The request and checks match getInfo, but on success the rows go out as the
				// payload of message 2.
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONObject xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						String[] aa = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						record = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {

							JDXX ap = new JDXX();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if (!jsonObj.isNull("unitName2")) {
								ap.setUnitName2(jsonObj.getString("unitName2"));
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
							// Rebuilds strseq from this page only, because it was cleared before
							// the thread started.
							if (strseq==""){
								strseq=strseq+jsonObj.getString("seq");
								
							}else{
								strseq=strseq+","+jsonObj.getString("seq");
							}
							
							ap.setProProfession(jsonObj
									.getString("proProfession"));
							ap.setProDivideScope(jsonObj
									.getString("proDivideScope"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setYearnd(jsonObj.getString("yearnd"));

							ap.setBuildContent(jsonObj.getString("buildContent"));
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

							ap.setRelationQq1(jsonObj.getString("relationQq1"));
							ap.setJhotherFund(jsonObj.getString("jhotherFund"));
							ap.setRelationQq2(jsonObj.getString("relationQq2"));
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
							ap.setDSHR(jsonObj.getString("DSHR"));
							list.add(ap);
						}

						Message msg = new Message();
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);
						// The return skips the failure path below, so stopRefresh runs only once,
						// inside the message 2 handling.
						return;

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// On a null or "0" response, or a parse error, the refresh state is still ended on
				// the main thread, and the rows shown stay unchanged.
				handler.post(new Runnable() {
					@Override
					public void run() {
						mListView.stopRefresh();
					}
				});
			}
		}).start();

	}

	// 设置mListView的底部的Refresh
	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到………………");
		// Cleared so that strseq2 collects only the seq values of the page about to be loaded.
		strseq2="";
		// The page number goes up before the request is sent and is rolled back if the request
		// fails or returns nothing.
		page = page + 1;

		new Thread(new Runnable() {
			@Override
			public void run() {// 联网部分放在子线程中
				// Sends the same filters as onRefresh, with page already advanced to the next page
				// number.
				webbing = true;
				json = WebServiceUtil.everycanforStrxmglnew1("proName", "wantto",
						"prodq", "yearnd", "proProfession", "userid",
						"pageindex", "proProfessionchild", "sw", searchstr,
						"招商项目", prodq, yearnd, proProfession, methodString,
						page, proProfessionchild,"2", "ZDXMGetList2");
				// Collects this page's rows apart from the shown list, so nothing visible changes
				// until message 3 is handled.
				final List<JDXX> more = new ArrayList<JDXX>();
				Log.d("yuan", "methodString " + json);
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONObject xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						// record is overwritten from each page's response, using the same
						// third-field parsing as the other loads.
						String[] aa = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						record = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {

							JDXX ap = new JDXX();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if (!jsonObj.isNull("unitName2")) {
								ap.setUnitName2(jsonObj.getString("unitName2"));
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
							// Builds the comma-joined seq list for this page in strseq2; message 3
							// copies it into strseq.
							if (strseq2==""){
								strseq2=strseq2+jsonObj.getString("seq");
								
							}else{
								strseq2=strseq2+","+jsonObj.getString("seq");
							}
							
							ap.setProProfession(jsonObj
									.getString("proProfession"));
							ap.setProDivideScope(jsonObj
									.getString("proDivideScope"));
							ap.setProdq(jsonObj.getString("prodq"));
							ap.setYearnd(jsonObj.getString("yearnd"));

							ap.setBuildContent(jsonObj.getString("buildContent"));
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

							ap.setRelationQq1(jsonObj.getString("relationQq1"));
							ap.setJhotherFund(jsonObj.getString("jhotherFund"));
							ap.setRelationQq2(jsonObj.getString("relationQq2"));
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
							ap.setDSHR(jsonObj.getString("DSHR"));
							// Rows are collected in a local list; message 3 appends them to the
							// field list on the main thread.
							more.add(ap);
						}

						Message msg = new Message();
						msg.what = 3;
						msg.obj = more;

						// A page with zero rows still sends message 3 with an empty list, so page
						// keeps its advanced value.
						handler.sendMessage(msg);
						return;

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// Reached on a null or "0" response or a parse error; the block runs on the main
				// thread through the handler.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Undoes the increment from the start of onLoadMore so that the next
						// attempt asks for the same page again.
						page = page - 1;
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

	/**
	 * Changing the industry filter here does not reload anything; the new value is used by the
	 * next onRefresh or onLoadMore.
	 */
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

}
