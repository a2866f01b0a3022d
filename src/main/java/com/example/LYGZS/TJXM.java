/*
 * Shows a paged list of projects fetched from a web service, filtered by a region and an industry
 * chosen from two rows of buttons that are built at runtime. Three paths fetch data. getInfo does
 * the first load behind a progress dialog, onRefresh reloads page one, and onLoadMore fetches the
 * next page. Each runs the same service call on a worker thread, parses the reply's rows into JDXX
 * objects and sends message 1, 2 or 3 to the main-thread handler, which installs or updates the
 * adapter and the total-count label. The worker threads write the fields page, record, json,
 * strseq and strseq2, which the handler and onItemClick then read on the main thread.
 */
package com.example.LYGZS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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

import com.example.THZS.adapter.TJXMAdapter;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.XMXX.YXXX;
import com.ixnovex.investment.searchwin;
import com.ixnovex.investment.tjxm_Zdxmxq;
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
 *推荐项目展示activity
 **/
public class TJXM extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	/**
	 * Set to this activity in onCreate, so it refers to the most recently created instance.
	 */
	public static TJXM listact = null;

	/**
	 * Formats the "updated at" label shown after a pull-to-refresh as month-day hour:minute.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private ListView XKGListView;
	private Button login_reback_btn;
	private SharedPreferences sharedPreferences;
	private Button serch;
	private String lat;
	private String lng;
	private Double geoLat;
	private Double geoLng;
	private String str;
	private Animation loadAnimation;
	private ImageView sosu;
	private TextView zs;
	private String wz;
	// 初始化变量
	private String spname = "";
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	/**
	 * Total record count cut out of the raw reply text by each fetch, then shown in the zs label
	 * and checked against "0" in handler case 1.
	 */
	private String record;
	/**
	 * Comma-joined seq values of the parsed rows, for example "7,9,12" for three rows, passed to
	 * the detail screen in onItemClick; getInfo and onRefresh reset and rebuild it.
	 */
	private String strseq = ""; // 字符串截取输出
	/**
	 * Seq values of the page most recently fetched by onLoadMore, built in the same comma-joined
	 * form as strseq and copied into strseq by handler case 3.
	 */
	private String strseq2 = ""; // 字符串截取输出
	private String searchstr = "";
	private String ulx;
	private ImageView addsb;
	private String spword;
	private int pid = 0;

	private AlertDialog dlg;
	private int step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	private String json;

	/**
	 * Rows currently shown; getInfo appends to it from its worker thread, handler case 2 replaces
	 * it and case 3 appends a page to it.
	 */
	private List<JDXX> list = new ArrayList<JDXX>(); // 建立list对象

	/**
	 * Loading dialog created and shown only by getInfo, and dismissed by handler case 1 or
	 * dismissProgressLater.
	 */
	private Dialog progressDialog;
	private Boolean iswebbing = false;

	private Handler mHandler;

	/**
	 * One-based page number sent with every request; onRefresh resets it to 1, onLoadMore
	 * increments it before fetching and loadMoreFailed decrements it again.
	 */
	private int page = 1; // 第一页开始

	/**
	 * Sent as the value in the "wantto" slot of every service call and passed to the YXXX and
	 * searchwin screens.
	 */
	private String methodString = "重点跟踪";// 初始化方法名；
	private TextView title;

	/**
	 * Null until setData runs, so handler case 3 and the else branch of case 2 can run only after
	 * a load has already created it.
	 */
	private TJXMAdapter adapter;

	private XListView mListView;
	private XListViewFooter footer;

	/**
	 * Labels for the second row of filter buttons; the tapped label becomes proProfession.
	 */
	private String[] name = { "节能环保", "光电信息", "高端装备", "新兴材料", "现代商贸商务", "现代物流",
			"文化创意", "生态旅游", "现代农业", "其他产业" };

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_xmglcx);
		// The stored spname is sent as the "userid" argument of every service call; an empty
		// string is used when nothing is stored.
		sharedPreferences = TJXM.this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;

		// 初始化控件
		title = (TextView) this.findViewById(R.id.title);
		setTitle();
		initView();
		mListView = (XListView) this.findViewById(R.id.XKListView);
		// adapter is still null at this point; setData attaches the real adapter once the first
		// page has been parsed.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(TJXM.this);
		// Enables the footer that calls onLoadMore, while onRefresh is reached by pull-to-refresh
		// and by the filter buttons.
		mListView.setPullLoadEnable(true);

		mListView.setOnItemClickListener(this);

		zs = (TextView) this.findViewById(R.id.zs);
		serch = (Button) this.findViewById(R.id.serch);
		// Opens YXXX, passing the current methodString.
		serch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(TJXM.this, YXXX.class);
				Bundle bundle = new Bundle();
				bundle.putString("methodString", methodString);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// 初始化解析操作
		getInfo();

		sosu = (ImageView) this.findViewById(R.id.chat);
		// Opens searchwin, passing methodString and the tag "TJXM" under the key "list".
		sosu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TJXM.this, searchwin.class);
				Bundle bundle = new Bundle();
				bundle.putString("methodString", methodString);
				bundle.putString("list", "TJXM");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	};

	public String getProName() {
		return proName;
	}

	/**
	 * Updates only the filter field; nothing is reloaded until onRefresh or onLoadMore next builds
	 * a request.
	 */
	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProProfessionchild() {
		return proProfessionchild;
	}

	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}

	/*
	 * initView()的核心思想首先是读取字符串数组进行循环创建控件；
	 */
	private void initView() {
		// 动态加载一级控件
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		// Region labels for the first button row come from the areas string-array resource, after
		// a leading "全部" button added here.
		String[] btnname = getResources().getStringArray(R.array.areas);

		// 加入全部按钮；
		final List<Button> ListBtn2 = new ArrayList<Button>();// Button数组
		Button Btn2 = new Button(this);
		new Button(this);
		Btn2.setText("全部");
		Btn2.setTextSize(15);
		Btn2.setBackgroundColor(Color.rgb(239, 239, 244));
		// The "全部" button starts red because both filters start empty, which matches that button's
		// meaning.
		Btn2.setTextColor(Color.rgb(255, 0, 0));// 将全部按钮设置初始颜色为红色；

		linearLayout2.addView(Btn2);
		ListBtn2.add(Btn2);

		// One button per region label, added to ListBtn2 in the same order as they appear in the
		// layout, so an index into ListBtn2 identifies the button on screen.
		for (int i = 0; i < btnname.length; i++) {
			Button Btn = new Button(this);
			Btn.setText(btnname[i]);
			Btn.setTextSize(15);
			Btn.setBackgroundColor(Color.rgb(239, 239, 244));

			ListBtn2.add(Btn);

			linearLayout2.addView(Btn);
		}

		for (int i = 0; i < ListBtn2.size(); i++) {
			// Copies the loop index into a final local so each click listener remembers its own
			// button position.
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Matching is by label text, so any button whose text equals "全部" clears the
					// region filter instead of setting it.
					if (ListBtn2.get(f).getText().toString().equals("全部")) {
						// 当按下全部按钮的时候；
						prodq = "";
					} else {
						prodq = ListBtn2.get(f).getText().toString();
					}

					// Marks the tapped button red and every other button in this row black, so
					// exactly one region button is highlighted.
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int i = 0; i < ListBtn2.size(); i++) {
						if (i != f) {
							ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));
						} // 点击后将其他按钮全部设置黑色
					}

					// 加载网络；
					onRefresh();
				}
			});
		}

		// 加载二级选择；
		// 动态加载二级控件
		LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);

		// 加入全部按钮；
		final List<Button> ListBtn1 = new ArrayList<Button>();// Button数组
		// Builds the second row the same way as the first, but from the name array and with its
		// own list, so region and industry selections are highlighted independently.
		Button Btn1 = new Button(this);
		new Button(this);
		Btn1.setText("全部");
		Btn1.setTextSize(16);
		Btn1.setBackgroundColor(Color.rgb(255, 255, 255));
		Btn1.setTextColor(Color.rgb(255, 0, 0));// 将全部按钮设置初始颜色为红色；

		linearLayout1.addView(Btn1);
		ListBtn1.add(Btn1);

		String[] btnname2 = name;
		for (int i = 0; i < btnname2.length; i++) {
			Button Btnx = new Button(this);

			Btnx.setText(btnname2[i]);
			Btnx.setTextSize(14);
			Btnx.setBackgroundColor(Color.rgb(238, 238, 238));

			ListBtn1.add(Btnx);

			linearLayout1.addView(Btnx);
		}

		/* 设置监听 */
		for (int i = 0; i < ListBtn1.size(); i++) {
			final int f = i;
			ListBtn1.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The "全部" button clears proProfession so the request carries an empty
					// industry; any other button sends its label.
					if (ListBtn1.get(f).getText().toString().equals("全部")) {
						// 当按下全部按钮的时候；
						proProfession = "";
					} else {
						proProfession = ListBtn1.get(f).getText().toString();
					}

					ListBtn1.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int i = 0; i < ListBtn1.size(); i++) {
						if (i != f) {
							ListBtn1.get(i).setTextColor(Color.rgb(0, 0, 0));
						} // 点击后将其他按钮全部设置黑色；
					}

					// Reloads page one with the new industry while keeping the current region
					// filter in prodq.
					onRefresh();
				}
			});
		}

	}

	/**
	 * Opens tjxm_Zdxmxq for the tapped row, passing the JDXX row, a fixed heading text and the
	 * current strseq.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		/*
		 * 1：获得相应的记录集；
		 */
		// Positions are shifted by one because the XListView places its header row at position 0,
		// so row 1 maps to list index 0.
		JDXX ap = list.get(arg2 - 1);

		Intent intent = new Intent();// 获取Intent类
		intent.setClass(TJXM.this, tjxm_Zdxmxq.class);// 调用一个新的Activeity类
		Bundle bundle = new Bundle();// 建立bundle对象
		// The row is passed with putSerializable, so JDXX must implement Serializable for the
		// bundle to accept it.
		bundle.putSerializable("ap", ap);
		bundle.putString("xmcx", "项目查询");// 赋值给页面进行显示；
		bundle.putString("strseq", strseq);// 传值：strseq
		intent.putExtras(bundle);// 随意向intent对象中传递数据
		startActivity(intent);// 实现跳转

	}

	/**
	 * Creates a new adapter over the given list and attaches it to the list view; callers pass the
	 * list object itself, so later changes to that list appear after notifyDataSetChanged.
	 */
	private void setData(List<JDXX> listitem) {
		adapter = new TJXMAdapter(this, listitem);
		mListView.setAdapter(adapter);

	}

	/**
	 * Called from the worker thread in getInfo; posting to handler makes the dismiss run on the
	 * main thread, which owns the dialog.
	 */
	private void dismissProgressLater() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Undoes the increment made by onLoadMore so the next attempt requests the same page again;
	 * for example, if loading page 3 fails, page returns to 2 and the next attempt asks for 3 once
	 * more.
	 */
	private void loadMoreFailed() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				page--;
				mListView.stopLoadMore();
			}
		});
	}

	private void setTitle() {
		title.setText("推荐项目");
	}

	/**
	 * Closes the screen; the View parameter fits the signature Android requires for a handler
	 * named in a layout's onClick attribute.
	 */
	public void bt_back(View v) {
		finish();
	}

	// 从服务器导入数据开始
	private void getInfo() {
		/* 实例化progressDialog对象 初始化的内容 */

		progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.dialog);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		progressDialog.show();
		// Cleared here because the worker thread below rebuilds strseq from the returned rows.
		strseq = "";

		boolean havenet = NetHelper.IsHaveInternet(this); // 判断是否联网
		if (havenet) {
			// The service call blocks, so it runs off the main thread, and every UI change is
			// routed back through handler.
			new Thread(new Runnable() {// 开启线程获取json数据包
						@Override
						public void run() {

							webbing = true;// 将网络状态设置为真；
							// 调用数据服务
							json = WebServiceUtil.everycanforStrxmglnew(
									"proName", "wantto", "prodq", "yearnd",
									"proProfession", "userid", "pageindex",
									"proProfessionchild", proName, methodString,
									prodq, yearnd, proProfession, spname, page,
									proProfessionchild, "ZDXMGetList4");

							// Eight parameter names are paired by position with eight values,
							// followed by the service method name; page is the only numeric value.
							Log.d("yuan", methodString + ":" + json);

							// Only a non-null reply other than the literal "0" is parsed; for any
							// other reply, or one that fails to parse, the loading dialog is
							// dismissed without showing data.
							if (json != null && !(json.equals("0"))) {
								// A reply that is not a JSON object makes the cast fail with
								// ClassCastException, which this catch block does not handle.
								JSONTokener tokener = new JSONTokener(json);
								try {
									JSONObject xm = (JSONObject) tokener
											.nextValue();
									JSONArray jsonObjs = xm
											.getJSONArray("rows");
									// The total is taken from the raw text, not the parsed object:
									// the reply's third comma-separated piece must be the records
									// entry, for example
									// {"total":3,"page":1,"records":25,"rows":[...]} gives aa[2]
									// "\"records\":25" and so record "25".
									String[] aa = json.split(",");
									// 从返回串中截取记录总数
									aa[2] = aa[2].replace("\"records\":", "");
									record = aa[2];
									// getString throws JSONException when a key is absent, which
									// ends this loop; rows already appended to list stay there,
									// but no message 1 is sent.
									for (int i = 0; i < jsonObjs.length(); i++) {

										JDXX ap = new JDXX();

										JSONObject jsonObj = (JSONObject) jsonObjs
												.opt(i);

										ap.setSBSJ(jsonObj.getString("SBSJ"));
										ap.setProName(jsonObj
												.getString("proName"));
										// unitName2 is the only field with a fallback: a null or
										// absent value becomes "无" rather than an exception.
										if (!jsonObj.isNull("unitName2")) {
											ap.setUnitName2(jsonObj
													.getString("unitName2"));
										} else {
											ap.setUnitName2("无");
										}
										ap.setUnitName1(jsonObj
												.getString("unitName1"));
										ap.setLocationNumber(jsonObj
												.getString("locationNumber"));
										ap.setAddress(jsonObj
												.getString("address"));
										ap.setLandNum(jsonObj
												.getString("landNum"));
										ap.setBackground(jsonObj
												.getString("background"));
										ap.setIsFull(jsonObj
												.getString("isFull"));
										ap.setBY3(jsonObj.getString("BY3"));
										ap.setPreYearFinishCompany(jsonObj
												.getString("preYearFinishCompany"));
										ap.setZT(jsonObj.getString("ZT"));
										ap.setSeq(jsonObj.getString("seq"));
										// The first seq is stored alone and later ones get a
										// leading comma, so seqs 7, 9 and 12 give "7,9,12".
										if (strseq == "") {
											strseq += jsonObj.getString("seq");
										} else {
											strseq += ","
													+ jsonObj
															.getString("seq");
										}
										ap.setWantTo(jsonObj
												.getString("wantTo"));
										ap.setProProfession(jsonObj
												.getString("proProfession"));
										ap.setProDivideScope(jsonObj
												.getString("proDivideScope"));
										ap.setProdq(jsonObj.getString("prodq"));
										ap.setYearnd(jsonObj
												.getString("yearnd"));
										ap.setBuildContent(jsonObj
												.getString("buildContent"));
										ap.setBY2(jsonObj.getString("BY2"));
										ap.setLandTotalArea(jsonObj
												.getString("landTotalArea"));
										ap.setInvestTotal(jsonObj
												.getString("investTotal"));
										ap.setAttractFund(jsonObj
												.getString("attractFund"));
										ap.setBeginDate(jsonObj
												.getString("beginDate"));
										ap.setEndDate(jsonObj
												.getString("endDate"));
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
										ap.setUnitName1(jsonObj
												.getString("unitName1"));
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
										ap.setCityFund(jsonObj
												.getString("cityFund"));
										ap.setYearFourBuild(jsonObj
												.getString("yearFourBuild"));
										ap.setDistrictFund(jsonObj
												.getString("districtFund"));
										ap.setSBYJ(jsonObj.getString("SBYJ"));
										ap.setCzFund(jsonObj
												.getString("czFund"));
										ap.setRelationMobile1(jsonObj
												.getString("relationMobile1"));
										ap.setBankingFund(jsonObj
												.getString("bankingFund"));
										ap.setRelationMobile2(jsonObj
												.getString("relationMobile2"));
										ap.setCompanyFund(jsonObj
												.getString("companyFund"));
										ap.setRelationMobile3(jsonObj
												.getString("relationMobile3"));
										ap.setOtherFund(jsonObj
												.getString("otherFund"));
										ap.setRelationEmail1(jsonObj
												.getString("relationEmail1"));
										ap.setQyFund(jsonObj
												.getString("qyFund"));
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
										ap.setRelationPhone3(jsonObj
												.getString("relationPhone3"));

										// Appends straight to the shared field list from the
										// worker thread; message 1 carries no payload because the
										// handler reads this same field.
										list.add(ap);
									}
									// Sent only after every row has parsed, so the handler sees a
									// complete page and a value in record.
									Message msg = new Message();
									msg.what = 1;
									handler.sendMessage(msg);
								} catch (JSONException e) {
									e.printStackTrace();
									dismissProgressLater();
								}

							} else {
								dismissProgressLater();
							}
						}

					}).start();

		} else {
			// Without a connection no thread is started, so the dialog is dismissed here and only
			// the alert is shown.
			progressDialog.dismiss();

			AlertDialog.Builder builder = new AlertDialog.Builder(TJXM.this);
			builder.setMessage("请检查网络连接设置！");
			builder.setTitle("无网络连接");
			// The OK button has an empty listener; pressing it only closes the alert.
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}

	}

	// 从服务器导入数据解释完成

	private Handler handler = new Handler() {// 消息主要用于设置显示数据集
		// Created with no Looper argument during field initialisation, which runs on the main
		// thread, so handleMessage runs there and may touch views.
		@Override
		public void handleMessage(Message msg) {
			// Case 1 builds the adapter through setData. Case 2 also does so if no adapter exists
			// yet. Case 3 calls setmes on the existing adapter, so it relies on the first load
			// having completed.
			if (msg.what == 1) {
				// record is non-null here because it is assigned before message 1 is sent.
				progressDialog.dismiss();
				if (record.equals("0")) {
					Toast.makeText(TJXM.this, "暂无项目！", 3000).show();
				}

				TextView tx = (TextView) TJXM.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				// Reveals the list footer's hint text once data has loaded.
				tx.setVisibility(View.VISIBLE);
				zs.setText("总数:" + record + "个");
				setData(list);
			} else if (msg.what == 2) {
				// The old rows are removed first, then the field is pointed at the fresh page-one
				// list that onRefresh built in its own thread.
				list.clear();
				list = (List<JDXX>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<JDXX>) msg.obj);// 在这里对adapter中的mes赋值
				}
				mListView.stopRefresh();
				// Stamps the pull-to-refresh header with the local time of this successful reload.
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();

				TextView tx = (TextView) TJXM.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				// strseq is replaced, not extended, so after a load-more it holds only the newest
				// page's seqs; a page with no rows leaves strseq unchanged.
				if (strseq2 != "") {
					strseq = strseq2;
				}
				// The page's rows are appended to list here, on the main thread, so handing the
				// same list back to the adapter shows the old rows followed by the new page.
				list.addAll((List<JDXX>) msg.obj);
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) TJXM.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			}

		}
	};

	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");

		// A refresh always restarts from page one, discarding how far load-more had paged.
		page = 1;
		// Reset on the main thread before the worker starts, so seqs collected during the reload
		// start from empty.
		strseq = ""; // 初始strseq为“”

		new Thread(new Runnable() {// 开启线程获取json数据包
					@Override
					public void run() {
						// A fresh list so the rows on screen stay intact while parsing; it reaches
						// the main thread as message 2's payload.
						List<JDXX> list = new ArrayList<JDXX>();
						webbing = true;// 将网络状态设置为真；
						// 调用数据服务
						json = WebServiceUtil.everycanforStrxmglnew("proName",
								"wantto", "prodq", "yearnd", "proProfession",
								"userid", "pageindex", "proProfessionchild",
								proName, methodString, prodq, yearnd,
								proProfession, spname, page,
								proProfessionchild, "ZDXMGetList4");

						Log.d("yuan", "methodString " + json);

						// Only a non-null reply other than "0" is parsed; for any other reply, and
						// after a parse error, control falls through to the stopRefresh post
						// below.
						if (json != null && !(json.equals("0"))) {
							JSONTokener tokener = new JSONTokener(json);
							try {
								JSONObject xm = (JSONObject) tokener
										.nextValue();
								JSONArray jsonObjs = xm.getJSONArray("rows");
								// Same text-based total extraction as in getInfo, so it depends on
								// the same reply layout.
								String[] aa = json.split(",");
								// 从返回串中截取记录总数
								aa[2] = aa[2].replace("\"records\":", "");
								record = aa[2];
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
									ap.setUnitName1(jsonObj
											.getString("unitName1"));
									ap.setLocationNumber(jsonObj
											.getString("locationNumber"));
									ap.setAddress(jsonObj.getString("address"));
									ap.setLandNum(jsonObj.getString("landNum"));
									ap.setBackground(jsonObj
											.getString("background"));
									ap.setIsFull(jsonObj.getString("isFull"));
									ap.setBY3(jsonObj.getString("BY3"));
									ap.setPreYearFinishCompany(jsonObj
											.getString("preYearFinishCompany"));
									ap.setZT(jsonObj.getString("ZT"));
									ap.setWantTo(jsonObj.getString("wantTo"));
									ap.setUnitName1(jsonObj
											.getString("unitName1"));
									ap.setSeq(jsonObj.getString("seq"));
									// Builds strseq in the same way as getInfo.
									if (strseq == "") {
										strseq += jsonObj.getString("seq");
									} else {
										strseq += "," + jsonObj.getString("seq");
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
									ap.setInvestTotal(jsonObj
											.getString("investTotal"));
									ap.setAttractFund(jsonObj
											.getString("attractFund"));
									ap.setBeginDate(jsonObj
											.getString("beginDate"));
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
									ap.setUnitName1(jsonObj
											.getString("unitName1"));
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
									ap.setBankingFund(jsonObj
											.getString("bankingFund"));
									ap.setRelationMobile2(jsonObj
											.getString("relationMobile2"));
									ap.setCompanyFund(jsonObj
											.getString("companyFund"));
									ap.setRelationMobile3(jsonObj
											.getString("relationMobile3"));
									ap.setOtherFund(jsonObj
											.getString("otherFund"));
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
									ap.setRelationPhone3(jsonObj
											.getString("relationPhone3"));

									list.add(ap);
								}
								Message msg = new Message();
								msg.what = 2;
								msg.obj = list;
								handler.sendMessage(msg);
								// Returning here skips the stopRefresh post below; on success,
								// handler case 2 stops the refresh indicator itself.
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// Failure path: only the refresh indicator is stopped, so the old rows,
						// record and page stay as they were.
						handler.post(new Runnable() {
							@Override
							public void run() {
								mListView.stopRefresh();
							}
						});

					}

				}).start();

	}

	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到…………");
		// Cleared on the main thread before the worker rebuilds it for this page only.
		strseq2 = "";
		// Incremented before the thread starts, so the request asks for the next page;
		// loadMoreFailed reverses this on failure.
		page++;

		new Thread(new Runnable() {// 开启线程获取json数据包
					@Override
					public void run() {

						// This local list shadows the field; the handler appends its rows on the
						// main thread.
						List<JDXX> list = new ArrayList<JDXX>();
						webbing = true;// 将网络状态设置为真；
						// 调用数据服务
						json = WebServiceUtil.everycanforStrxmglnew("proName",
								"wantto", "prodq", "yearnd", "proProfession",
								"userid", "pageindex", "proProfessionchild",
								proName, methodString, prodq, yearnd,
								proProfession, spname, page,
								proProfessionchild, "ZDXMGetList4");

						Log.d("yuan", "methodString " + json);

						if (json != null && !(json.equals("0"))) {
							JSONTokener tokener = new JSONTokener(json);
							try {
								JSONObject xm = (JSONObject) tokener
										.nextValue();
								JSONArray jsonObjs = xm.getJSONArray("rows");
								String[] aa = json.split(",");
								// 从返回串中截取记录总数
								aa[2] = aa[2].replace("\"records\":", "");
								// Every page reply repeats the total, so record is overwritten
								// with the latest value.
								record = aa[2];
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
									ap.setUnitName1(jsonObj
											.getString("unitName1"));
									ap.setLocationNumber(jsonObj
											.getString("locationNumber"));
									ap.setAddress(jsonObj.getString("address"));
									ap.setLandNum(jsonObj.getString("landNum"));
									ap.setBackground(jsonObj
											.getString("background"));
									ap.setIsFull(jsonObj.getString("isFull"));
									ap.setBY3(jsonObj.getString("BY3"));
									ap.setPreYearFinishCompany(jsonObj
											.getString("preYearFinishCompany"));
									ap.setZT(jsonObj.getString("ZT"));
									ap.setWantTo(jsonObj.getString("wantTo"));
									ap.setUnitName1(jsonObj
											.getString("unitName1"));
									ap.setSeq(jsonObj.getString("seq"));
									// Seqs for this page go into strseq2, not strseq, so the
									// current strseq stays valid until handler case 3 copies the
									// new value in.
									if (strseq2 == "") {
										strseq2 += jsonObj.getString("seq");
									} else {
										strseq2 += ","
												+ jsonObj.getString("seq");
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
									ap.setInvestTotal(jsonObj
											.getString("investTotal"));
									ap.setAttractFund(jsonObj
											.getString("attractFund"));
									ap.setBeginDate(jsonObj
											.getString("beginDate"));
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
									ap.setUnitName1(jsonObj
											.getString("unitName1"));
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
									ap.setBankingFund(jsonObj
											.getString("bankingFund"));
									ap.setRelationMobile2(jsonObj
											.getString("relationMobile2"));
									ap.setCompanyFund(jsonObj
											.getString("companyFund"));
									ap.setRelationMobile3(jsonObj
											.getString("relationMobile3"));
									ap.setOtherFund(jsonObj
											.getString("otherFund"));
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
									ap.setRelationPhone3(jsonObj
											.getString("relationPhone3"));

									// New rows are collected for the list already on screen, not for
									// a fresh list as in onRefresh.
									list.add(ap);
								}
								// Message 3 carries only this page's rows; the handler appends
								// them to the rows already shown.
								Message msg = new Message();
								msg.what = 3;
								msg.obj = list;
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
								// A parse failure is treated like an empty reply: the page number
								// is rolled back and the footer stops loading.
								loadMoreFailed();
							}
						} else {
							// A null reply or the literal "0" also rolls back the page, so the
							// footer can ask for the same page again.
							loadMoreFailed();
						}

					}

				}).start();

	}

	public String getWantto() {
		return wantto;
	}

	/**
	 * Nothing in the shown request reads wantto; the "wantto" slot is filled from methodString
	 * instead.
	 */
	public void setWantto(String wantto) {
		this.wantto = wantto;
	}

	public String getProProfession() {
		return proProfession;
	}

	/**
	 * Also set by the industry buttons in initView; a value set here is sent with the next request
	 * and is replaced by the next industry-button tap.
	 */
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

	public String getYearnd() {
		return yearnd;
	}

	/**
	 * yearnd is sent unchanged with every request, and the shown code sets it only through this
	 * setter.
	 */
	public void setYearnd(String yearnd) {
		this.yearnd = yearnd;
	}

}
