/*
 * Shows a pull-to-refresh list of log entries fetched from the ZSDTGetList web service, parses
 * each reply into ZSXX rows and renders them through the inner ZSDTAdapter3. getInfo, onRefresh
 * and onLoadMore each fetch one page on a worker thread, write the shared fields json and record,
 * and post a what code (1, 2 or 3) to the main-thread handler, which hands the rows to the adapter
 * and updates the total label. The like and unlike buttons in each row call the service on their
 * own threads and post code 7, which reruns onRefresh through the static listact. The intent extra
 * sSW sets the title. The region buttons and the search dialog end in a refresh, and the back
 * paths return to DBJB_Act.
 */
package com.ixnovex.ZSDT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.ZSXX;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 项目动态
 * 
 */
public class ZSDT_22222 extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	/**
	 * Formats the refresh-time label in the what==2 branch as two-digit month and day followed by
	 * hour and minute.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private ListView XKGListView;
	/**
	 * Static handle to the current instance, set in onCreate; the handler's what==7 branch calls
	 * onRefresh through it after a like or unlike.
	 */
	public static ZSDT_22222 listact;
	/**
	 * Login name from preferences; getInfo sends it, the search dialog clears it, and every
	 * getView call reloads it from preferences for the like requests.
	 */
	private String spname = "";
	private AlertDialog dlg;
	private SharedPreferences sharedPreferences;
	/**
	 * Read from the same spname key as spname but kept apart: onRefresh and onLoadMore send this
	 * field, so clearing spname in the search dialog leaves their requests unchanged.
	 */
	private String username;
	private String spword;
	/**
	 * Null until the handler first calls setData; the what==3 branch and the notify call in
	 * what==2 rely on it being set by then.
	 */
	private ZSDTAdapter3 adapter;
	/**
	 * Raw text of the latest service reply, written by the worker threads (including the like
	 * calls) and read by the handler to decide whether the total is 0.
	 */
	private String json;
	/**
	 * Scratch strings for one parsed element: json2 holds pmodel, and json3 to json5 hold tp,
	 * pylist and commentlist before each is wrapped for parsing.
	 */
	private String json2;
	private String json3;
	private String json4;
	private String json5;
	private String json6;
	private String pageindex = "";
	private XListView mListView;
	private Handler mHandler;
	private TextView zs;
	/**
	 * Total count cut out of the front of the reply text by each loader, e.g. a reply starting
	 * [{"zcount":25, gives "25"; the handler shows it as 总数:25个.
	 */
	private String record;
	private TextView title;
	private ImageView sosu;
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	private String strseq = "";
	private String strseq2 = "";
	private Double geoLat;// 纬度
	private Double geoLng;// 经度
	private boolean isReply;
	private LinearLayout commentLinear;// 发送
	private EditText commentEdit;// 评论
	private Button commentButton;// 发送
	private String newid; // 用户Id
	private String lng, lat;
	private String xmcx;
	private String flag2;
	private String uxm;
	private XListViewFooter footer;
	private Animation loadAnimation;
	private String comment = "";
	private String jsoncan;
	/**
	 * Text from the search dialog, sent by onRefresh and onLoadMore; it stays empty until the user
	 * confirms a search.
	 */
	private String searchstr = "";
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private ImageView addsb;
	private boolean webbing = false;
	/**
	 * Rows the adapter shows. getInfo and onLoadMore append to this field from their threads,
	 * while onRefresh builds its own list and the what==2 branch swaps it in.
	 */
	private List<ZSXX> list = new ArrayList<ZSXX>();
	private Button login_reback_btn; // 退出到登录界面按钮
	private Button serch;
	/**
	 * Keeps the search dialog from opening twice; set when it opens and cleared by cancel, the
	 * negative button and the positive button.
	 */
	private Boolean iswebbing = false;
	/**
	 * Page number passed to the service: onRefresh resets it to 1 and onLoadMore advances it
	 * before each request.
	 */
	private int page = 1;
	private String methodString = "";
	/**
	 * Replaced in onCreate by the intent extra, which must be present because equals is called on
	 * it.
	 */
	private String sSW = "A";
	/**
	 * Sent with every list request; the search dialog resets it to "-1".
	 */
	private String xmid = "-1";
	private String str;
	private String ulx;
	/**
	 * Busy flag for the like and unlike calls; the worker thread sets it and the what==7 branch
	 * clears it after starting a refresh.
	 */
	private boolean zaning = false;

	/**
	 * Created during field initialisation on the main thread, so the default constructor binds it
	 * to the main looper and every branch below may touch views. Codes: 1 after the first load, 2
	 * after a refresh, 3 after a page append, 7 after a like or unlike.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The footer hint view is looked up by id on every message and made visible after
				// each load.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				/** 如果返回 JSONArray 有值展示出来 **/
				if (json.equals("[]")) {
					// For a reply of "[]" the split and replace leave record as "[]" itself, so
					// the count is forced to 0 here instead of showing that text.
					zs.setText("总数:" + 0 + "个");
				} else {
					zs.setText("总数:" + record + "个");
				}
				// The first load always builds a fresh adapter around the field list, because
				// adapter is still null at this point.
				setData(list);

			} else if (msg.what == 2) {
				// Clearing first also empties the list the current adapter holds, since setData
				// passed it by reference; the field is then pointed at the new list built by
				// onRefresh.
				list.clear();
				list = (List<ZSXX>) msg.obj;
				// The adapter is still null when no first load ever reached the handler, e.g. when
				// getInfo got no reply or a reply of "0".
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<ZSXX>) msg.obj);
				}
				mListView.stopRefresh();
				// Stops the refresh indicator and stamps the header with the current time in the
				// dateFormat pattern.
				mListView
						.setRefreshTime("更新于："
								+ dateFormat.format(new Date(System
										.currentTimeMillis())));
				// Needed after setmes, which only swaps the adapter's list reference and does not
				// redraw.
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				if (json.equals("[]")) {
					zs.setText("总数:" + 0 + "个");
				} else {
					zs.setText("总数:" + record + "个");
				}
				tx.setVisibility(View.VISIBLE);

			} else if (msg.what == 3) {// 更多
				if (!strseq2.equals("")) {
					strseq = strseq2;
				}

				// The field list has been appended to by onLoadMore's thread, so the adapter gets
				// the whole accumulated list, earlier pages plus the new one.
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				// Ends the load-more state of the list before the total label is updated.
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);

				if (json.equals("[]")) {
					zs.setText("总数:" + 0 + "个");
				} else {
					zs.setText("总数:" + record + "个");
				}
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 7) {
				// Reloads page 1 so the tapped row reflects the like or unlike; zaning is cleared
				// only after the refresh thread has been started.
				listact.onRefresh();
				zaning = false;
			}
		};
	};

	/**
	 * Reads the stored login values, builds the region buttons, starts the first load, then wires
	 * the list, title and dialogs. mListView is assigned right after getInfo starts its thread,
	 * and the what==1 branch that calls setData can only run on this main thread after onCreate
	 * returns, so the view is in place by then.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsdt);
		// The ydjtLogin preferences hold the login values; spname and username are both read from
		// the spname key, ulx from its own key.
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		username = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = ZSDT_22222.this;
		initView();
		getInfo();
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null here; setData later puts a real adapter on the list.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		sSW = getIntent().getStringExtra("sSW");
		// 标题
		title = (TextView) findViewById(R.id.title);

		// Each of the three known codes sets the title and hides the search button; any other code
		// keeps the layout's title and leaves the button visible.
		if (sSW.equals("H")) {
			title.setText("待批日志");
			// 搜索
			serch.setVisibility(ImageView.GONE);
		} else if (sSW.equals("W")) {
			title.setText("已报日志");
			// 搜索
			serch.setVisibility(ImageView.GONE);
		} else if (sSW.equals("A")) {
			title.setText("全部日志");
			// 搜索
			serch.setVisibility(ImageView.GONE);
		}
		// The choice dialog opens the project picker ZSXM for index 0 or ZSXM_XJ for index 1; any
		// other index does nothing.
		serch.setOnClickListener(new View.OnClickListener() {
			@SuppressLint({ "InlinedApi", "NewApi" })
			@Override
			public void onClick(View arg0) {

				// The explicit theme argument to the builder sets the light dialog style; it is
				// why the listener carries the InlinedApi and NewApi suppressions.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ZSDT_22222.this, AlertDialog.THEME_HOLO_LIGHT);
				builder.setTitle("选择");
				final String choice[] = { "选取项目", "新建项目" };

				builder.setItems(choice, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent();
							intent.setClass(ZSDT_22222.this, ZSXM.class);
							startActivity(intent);
						} else if (which == 1) {
							Intent intent = new Intent();
							intent.setClass(ZSDT_22222.this, ZSXM_XJ.class);
							startActivity(intent);
						}
					}
				});

				builder.create().show();
			}
		});
		// The chat image opens a text-input dialog whose confirmed text becomes the search string
		// for the next refresh.
		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// iswebbing blocks a second dialog while one is open; every way of closing it
				// resets the flag.
				if (!iswebbing) {
					iswebbing = true;
					final EditText inputServer = new EditText(ZSDT_22222.this);
					new AlertDialog.Builder(ZSDT_22222.this,
							AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请输入日志名称！")
							.setView(inputServer)
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									iswebbing = false;
								}
							}).setOnCancelListener(new DialogInterface.OnCancelListener() {

								@Override
								public void onCancel(DialogInterface arg0) {
									iswebbing = false;
								}
							})
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Confirming stores the text, resets xmid to "-1" and clears
									// spname before onRefresh, which sends searchstr together with
									// username.
									searchstr = inputServer.getText()
											.toString();
									xmid = "-1";
									spname = "";
									onRefresh();
									iswebbing = false;
									dialog.dismiss();
								}

							}).show();
				}

			}
		});
	}

	// 取得sProName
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

	/**
	 * Fills Linearout_Button1 with the leading 全部 button and one button per entry of the areas
	 * array; clicking any of them sets prodq, recolours the row and reloads page 1.
	 */
	private void initView() {
		// 公用一个Btn2按钮
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		// "全部" is always the first button, and it clears the region filter. The other buttons come
		// from the areas array, and their label is sent as prodq.
		final Button Btn2 = new Button(this);
		Btn2.setText("全部");
		// Sizes are in pixels: every button is 250 wide and 120 high, and 全部 starts with red text
		// to mark it as selected.
		Btn2.setHeight(120);
		Btn2.setWidth(250);
		Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);
		// The area labels come from a resource array, so the number of buttons follows that
		// array's length.
		String[] btnname = getResources().getStringArray(R.array.areas);
		for (int i = 0; i < btnname.length; i++) {
			Button Btn = new Button(this);
			Btn.setText(btnname[i]);
			Btn.setHeight(120);
			Btn.setWidth(250);
			Btn.setBackgroundColor(Color.rgb(219, 219, 219));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);

		}
		for (int i = 0; i < ListBtn2.size(); i++) {
			// f is a final copy of the loop index so each listener refers to its own button.
			final int f = i;
			ListBtn2.get(f).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The selection is told by label: 全部 clears prodq, any other label is stored
					// as it is.
					if (ListBtn2.get(f).getText().toString().equals("全部")) {

						prodq = "";
					} else {

						prodq = ListBtn2.get(f).getText().toString();
					}

					// The clicked button turns red and every other one black, so exactly one
					// highlight stays on screen.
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

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	/** 返回键返回上级页面 **/
	public void bt_back(View v) {
		// Opens a new DBJB_Act, finishes this screen, and also finishes the DBJB_Act instance held
		// in that class's static listact when one is set.
		Intent intent = new Intent(this, DBJB_Act.class);
		startActivity(intent);
		finish();
		if (DBJB_Act.listact != null) {
			DBJB_Act.listact.finish();
		}
	}

	/**
	 * 获取服务端数据，调用webservice的ZSDTGetList方法
	 */
	private void getInfo() {
		// Runs the first page request on a worker thread, appends every parsed row to the field
		// list and posts what==1; with no reply, or a reply of "0", nothing is posted and the list
		// stays without an adapter.
		boolean havenet;
		// Without a connection only an alert is shown and no request starts.
		havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread() {
				@SuppressWarnings("unused")
				public void run() {
					// The argument list matches the one in onRefresh and onLoadMore except for the
					// ninth and tenth values: this first load sends an empty string and spname
					// where they send searchstr and username.
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi",
							"username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", "", spname, "", "", "A",
							xmid, page, "", "ZSDTGetList");
					// A reply of "0" is handled the same as no reply at all.
					if (json != null && !json.equals("0")) {
						// 定义解析对象
						JSONTokener jsonParser = new JSONTokener(json);
						JSONArray jsonObjs = null;
						// 将json字符串转换为json数组
						try {
							// If the text is not a JSON array, jsonObjs stays null and the loop
							// below throws into the empty catch, so the message still goes out
							// with no new rows.
							jsonObjs = new JSONArray(json);

						} catch (JSONException e1) {

							e1.printStackTrace();

						}
						try {
							// The total is cut from the raw text rather than parsed: for
							// [{"zcount":25,"pmodel":... the first comma-split piece [{"zcount":25
							// loses its prefix and leaves "25".
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];// 总条数
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								// 必须要执行非空判断
								if (jsonObj.getString("pmodel") == null) {
								} else {
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2pmodel", json2);
								json3 = jsonObj.getString("tp");
								json4 = jsonObj.getString("pylist");
								json5 = jsonObj.getString("commentlist");
								// pmodel arrives as object text, so wrapping it in brackets lets
								// it be read as an array, e.g. {"ID":"7"} becomes [{"ID":"7"}].
								json2 = "[" + json2;
								json2 = json2 + "]";
								JSONArray jsonObjs2 = new JSONArray(json2);

								// This wraps the bare array text in an object with a single key so
								// that it can be read with getJSONArray. For example [{...}]
								// becomes {"tp":[{...}]}.
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3", json3);
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								Log.d("yuan4", json4);
								json5 = "{\"commentlist\":" + json5;
								json5 = json5 + "}";
								Log.d("yuan5", json5);
								// One ZSXX is made per top-level element, filled from the pmodel
								// entries and added once per entry, so a pmodel holding a single
								// object gives exactly one row.
								ZSXX rz = new ZSXX();
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);

									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp", jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));// 标题
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));// 相关问题
									rz.setXDTH(jsonObj2.getString("XDTH"));// 心得体会
									rz.setContentNR(jsonObj2
											.getString("ContentNR"));// 添加有图片内容
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));// 项目名称
									rz.setTQ(jsonObj2.getString("TQ"));// 天气
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2
											.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2
											.getString("AddTime"));// 填报时间
									rz.setTJTime(jsonObj2.getString("TJTime"));// 提交时间
									rz.setSLTime(jsonObj2.getString("SLTime"));// 受理时间
									rz.setGZDiary_Awaiter(jsonObj2
											.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2
											.getString("GZDiary_Handler"));// 审批人
									rz.setWHR(jsonObj2.getString("WHR"));// 填报人
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));// 填报时间
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2
											.getString("GZDiary_JD"));// 经度
									rz.setGZDiary_WD(jsonObj2
											.getString("GZDiary_WD"));// 纬度
									rz.setGZDiary_WZ(jsonObj2
											.getString("GZDiary_WZ"));// 位置

									// The tp array lists the attachments; each attachment field
									// below is joined across all entries with commas so the
									// adapter can split them back by position.
									JSONObject xm2 = (JSONObject) new JSONTokener(
											json3).nextValue();
									JSONArray jsonObjs3 = xm2
											.getJSONArray("tp");
									String GZDiaryFJ_GRPID = "";// 流水号
									String GZDiaryFJ_XH = "";// 序号
									String GZDiaryFJ_FileName = "";// 名称
									String GZDiaryFJ_FileType = "";// 类型
									String GZDiaryFJ_FileContent = "";// url
									String GZDiaryFJ_WHRID = "";
									String GZDiaryFJ_WHR = "";
									String GZDiaryFJ_WHSJ = "";
									String GZDiaryFJ_FullName = "";// 图片
									String GZDiaryFJ_WZ = "";// 图片位置
									String GZDiaryFJ_SJXH = "";// 图片序号
									String GZDiaryFJ_JD = "";// 图片经度
									String GZDiaryFJ_WD = "";// 图片纬度

									// With two attachments a.jpg and b.mp4, FullName ends as
									// "a.jpg,b.mp4" and every other attachment field gets two
									// comma-separated values in the same order.
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3
												.opt(k);
										// A separator is added only once the string already holds
										// a value, so the first attachment goes in without a
										// leading comma.
										if (GZDiaryFJ_GRPID != "") {
											GZDiaryFJ_GRPID += ",";
										}
										GZDiaryFJ_GRPID += jsonObj3
												.getString("GZDiaryFJ_GRPID");
										if (GZDiaryFJ_XH != "") {
											GZDiaryFJ_XH += ",";
										}
										GZDiaryFJ_XH += jsonObj3
												.getString("GZDiaryFJ_XH");
										if (GZDiaryFJ_FileName != "") {
											GZDiaryFJ_FileName += ",";
										}
										GZDiaryFJ_FileName += jsonObj3
												.getString("GZDiaryFJ_FileName");
										if (GZDiaryFJ_FileType != "") {
											GZDiaryFJ_FileType += ",";
										}
										GZDiaryFJ_FileType += jsonObj3
												.getString("GZDiaryFJ_FileType");
										if (GZDiaryFJ_FileContent != "") {
											GZDiaryFJ_FileContent += ",";
										}
										GZDiaryFJ_FileContent += jsonObj3
												.getString("GZDiaryFJ_FileContent");
										if (GZDiaryFJ_WHRID != "") {
											GZDiaryFJ_WHRID += ",";
										}
										GZDiaryFJ_WHRID+=jsonObj3
												.getString("GZDiaryFJ_WHRID");
										if (GZDiaryFJ_WHR != "") {
											GZDiaryFJ_WHR += ",";
										}
										GZDiaryFJ_WHR+=jsonObj3
												.getString("GZDiaryFJ_WHR");
										if (GZDiaryFJ_WHSJ != "") {
											GZDiaryFJ_WHSJ += ",";
										}
										GZDiaryFJ_WHSJ+=jsonObj3
												.getString("GZDiaryFJ_WHSJ");
										if (GZDiaryFJ_FullName != "") {
											GZDiaryFJ_FullName += ",";
										}
										GZDiaryFJ_FullName += jsonObj3
												.getString("GZDiaryFJ_FullName");
										if (GZDiaryFJ_WZ != "") {
											GZDiaryFJ_WZ += ",";
										}
										GZDiaryFJ_WZ += jsonObj3
												.getString("GZDiaryFJ_WZ");
										if (GZDiaryFJ_SJXH != "") {
											GZDiaryFJ_SJXH += ",";
										}
										GZDiaryFJ_SJXH += jsonObj3
												.getString("GZDiaryFJ_SJXH");
										if (GZDiaryFJ_JD != "") {
											GZDiaryFJ_JD += ",";
										}
										GZDiaryFJ_JD += jsonObj3
												.getString("GZDiaryFJ_JD");
										if (GZDiaryFJ_WD != "") {
											GZDiaryFJ_WD += ",";
										}
										GZDiaryFJ_WD += jsonObj3
												.getString("GZDiaryFJ_WD");
									}
									// These comma lists stay aligned by position; getView splits
									// FullName and FileName the same way and pairs them by index.
									rz.setGZDiaryFJ_GRPID(GZDiaryFJ_GRPID);
									rz.setGZDiaryFJ_XH(GZDiaryFJ_XH);
									rz.setGZDiaryFJ_FileName(GZDiaryFJ_FileName);
									rz.setGZDiaryFJ_FileType(GZDiaryFJ_FileType);
									rz.setGZDiaryFJ_FileContent(GZDiaryFJ_FileContent);
									rz.setGZDiaryFJ_WHRID(GZDiaryFJ_WHRID);
									rz.setGZDiaryFJ_WHR(GZDiaryFJ_WHR);
									rz.setGZDiaryFJ_WHSJ(GZDiaryFJ_WHSJ);
									rz.setGZDiaryFJ_FullName(GZDiaryFJ_FullName);
									rz.setGZDiaryFJ_WZ(GZDiaryFJ_WZ);
									rz.setGZDiaryFJ_SJXH(GZDiaryFJ_SJXH);
									rz.setGZDiaryFJ_JD(GZDiaryFJ_JD);
									rz.setGZDiaryFJ_WD(GZDiaryFJ_WD);
									Log.d("yuanw", rz.getGZDiaryFJ_FullName());

									// pylist entries are joined the same way, giving aligned comma
									// lists in WHR1, WHSJ1 and NR.
									JSONObject xm3 = (JSONObject) new JSONTokener(
											json4).nextValue();
									JSONArray jsonObjs4 = xm3
											.getJSONArray("pylist");
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									for (int m = 0; m < jsonObjs4.length(); m++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4
												.opt(m);
										if (WHR1 != "") {
											WHR1 += ",";
										}
										WHR1 += jsonObj4.getString("WHR");
										if (WHSJ1 != "") {
											WHSJ1 += ",";
										}
										WHSJ1 += jsonObj4.getString("WHSJ");
										if (NR != "") {
											NR += ",";
										}
										NR += jsonObj4.getString("NR");
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									Log.d("yuanw1111", rz.getWHR1());
									// commentlist entries are joined the same way; of the three
									// loaders, only this first load reads commentlist.
									JSONObject xm5 = (JSONObject) new JSONTokener(
											json5).nextValue();
									JSONArray jsonObjs5 = xm5
											.getJSONArray("commentlist");
									String reply_id = "";
									String create_user = "";
									String attach_ids = "";
									String attachments = "";
									String create_time = "";
									String content = "";
									String name = "";

									for (int m = 0; m < jsonObjs5.length(); m++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5
												.opt(m);
										if (reply_id != "") {
											reply_id += ",";
										}
										reply_id += jsonObj5
												.getString("reply_id");
										if (create_user != "") {
											create_user += ",";
										}
										create_user += jsonObj5
												.getString("create_user");
										if (attach_ids != "") {
											attach_ids += ",";
										}
										attach_ids += jsonObj5
												.getString("attach_ids");
										if (attachments != "") {
											attachments += ",";
										}
										attachments += jsonObj5
												.getString("attachments");
										if (create_time != "") {
											create_time += ",";
										}
										create_time += jsonObj5
												.getString("create_time");
										if (content != "") {
											content += ",";
										}
										content += jsonObj5
												.getString("content");
										if (name != "") {
											name += ",";
										}
										name += jsonObj5.getString("name");
									}
									rz.setReply_id(reply_id);
									rz.setCreate_user(create_user);
									rz.setAttach_ids(attach_ids);
									rz.setAttachments(attachments);
									rz.setCreate_time(create_time);
									rz.setContent(content);
									rz.setName(name);
									Log.d("yuansssss", rz.getContent());
									// Rows go straight into the field list from this worker
									// thread; the adapter sees them when the what==1 branch runs
									// setData.
									list.add(rz);
								}
							}
						} catch (Exception e) {
						}
						/** 如果返回 JSONArray 有值展示出来 **/
						Message msg = new Message();
						// Sent even after a parse error, carrying whatever rows were added before
						// it; the handler then reads json and record.
						msg.what = 1;
						handler.sendMessage(msg);
					}
				}
			}.start();
		} else {
			// The alert's button only closes it; no retry is started.
			new AlertDialog.Builder(ZSDT_22222.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							}).show();
		}
	}

	/**
	 * Wraps the given list in a new adapter and sets it on the list view; the adapter keeps that
	 * reference, not a copy, so later changes to the list show after a notify.
	 */
	private void setData(List<ZSXX> listitem) {
		adapter = new ZSDTAdapter3(ZSDT_22222.this, listitem);
		mListView.setAdapter(adapter);
	}

	/**
	 * 用户下拉刷新调用此方法
	 */
	@Override
	public void onRefresh() {
		// Always restarts at page 1 and fills a fresh local list, which the what==2 branch swaps
		// in for the field list instead of appending.
		page = 1;
		boolean havenet;
		havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread() {
				@SuppressWarnings("unused")
				public void run() {
					// This local list shadows the field, so a refresh never appends to rows
					// already on screen.
					List<ZSXX> list = new ArrayList<ZSXX>();
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi",
							"username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", searchstr, username, "", "",
							"A", xmid, page, "", "ZSDTGetList");
					Log.d("sssaaaa", String.valueOf(json));
					// With no usable reply the refresh indicator still has to stop; that happens
					// through handler.post because this code runs on the worker.
					if (json != null && !json.equals("0")) {
						// 定义解析对象
						JSONTokener jsonParser = new JSONTokener(json);
						JSONArray jsonObjs = null;
						// 将json字符串转换为json数组
						try {
							jsonObjs = new JSONArray(json);

						} catch (JSONException e1) {

							e1.printStackTrace();

						}
						try {
							// Same text-based total as in getInfo, so a reply of "[]" leaves
							// record as "[]" and the handler shows 0.
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];// 总条数
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								// 必须要执行非空判断
								if (jsonObj.getString("pmodel") == null) {
								} else {
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2", json2);
								// Unlike getInfo, a refresh reads tp and pylist but not
								// commentlist, so the comment fields stay unset on refreshed rows.
								json3 = jsonObj.getString("tp");
								json4 = jsonObj.getString("pylist");
								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2", json2);
								// Same bracket wrapping of pmodel as in getInfo; a malformed
								// pmodel throws into the empty catch and ends parsing for the
								// remaining elements.
								JSONArray jsonObjs2 = new JSONArray(json2);

								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3", json3);
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								Log.d("yuan4", json4);

								ZSXX rz = new ZSXX();
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);

									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp", jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));// 标题
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));// 相关问题
									rz.setXDTH(jsonObj2.getString("XDTH"));// 心得体会
									rz.setContentNR(jsonObj2
											.getString("ContentNR"));// 添加有图片内容
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));// 项目名称
									rz.setTQ(jsonObj2.getString("TQ"));// 天气
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2
											.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2
											.getString("AddTime"));// 填报时间
									rz.setTJTime(jsonObj2.getString("TJTime"));// 提交时间
									rz.setSLTime(jsonObj2.getString("SLTime"));// 受理时间
									rz.setGZDiary_Awaiter(jsonObj2
											.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2
											.getString("GZDiary_Handler"));// 审批人
									rz.setWHR(jsonObj2.getString("WHR"));// 填报人
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));// 填报时间
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2
											.getString("GZDiary_JD"));// 经度
									rz.setGZDiary_WD(jsonObj2
											.getString("GZDiary_WD"));// 纬度
									rz.setGZDiary_WZ(jsonObj2
											.getString("GZDiary_WZ"));// 位置

									JSONObject xm2 = (JSONObject) new JSONTokener(
											json3).nextValue();
									JSONArray jsonObjs3 = xm2
											.getJSONArray("tp");
									String GZDiaryFJ_GRPID = "";// 流水号
									String GZDiaryFJ_XH = "";// 序号
									String GZDiaryFJ_FileName = "";// 名称
									String GZDiaryFJ_FileType = "";// 类型
									String GZDiaryFJ_FileContent = "";// url
									String GZDiaryFJ_WHRID = "";
									String GZDiaryFJ_WHR = "";
									String GZDiaryFJ_WHSJ = "";
									String GZDiaryFJ_FullName = "";// 图片
									String GZDiaryFJ_WZ = "";// 图片位置
									String GZDiaryFJ_SJXH = "";// 图片序号
									String GZDiaryFJ_JD = "";// 图片经度
									String GZDiaryFJ_WD = "";// 图片纬度

									// Attachment fields are joined with commas in the same order
									// as in getInfo, so getView can treat rows from either loader
									// alike.
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3
												.opt(k);
										if (GZDiaryFJ_GRPID != "") {
											GZDiaryFJ_GRPID += ",";
										}
										GZDiaryFJ_GRPID += jsonObj3
												.getString("GZDiaryFJ_GRPID");
										if (GZDiaryFJ_XH != "") {
											GZDiaryFJ_XH += ",";
										}
										GZDiaryFJ_XH += jsonObj3
												.getString("GZDiaryFJ_XH");
										if (GZDiaryFJ_FileName != "") {
											GZDiaryFJ_FileName += ",";
										}
										GZDiaryFJ_FileName += jsonObj3
												.getString("GZDiaryFJ_FileName");
										if (GZDiaryFJ_FileType != "") {
											GZDiaryFJ_FileType += ",";
										}
										GZDiaryFJ_FileType += jsonObj3
												.getString("GZDiaryFJ_FileType");
										if (GZDiaryFJ_FileContent != "") {
											GZDiaryFJ_FileContent += ",";
										}
										GZDiaryFJ_FileContent += jsonObj3
												.getString("GZDiaryFJ_FileContent");
										if (GZDiaryFJ_WHRID != "") {
											GZDiaryFJ_WHRID += ",";
										}
										GZDiaryFJ_WHRID+=jsonObj3
												.getString("GZDiaryFJ_WHRID");
										if (GZDiaryFJ_WHR != "") {
											GZDiaryFJ_WHR += ",";
										}
										GZDiaryFJ_WHR+=jsonObj3
												.getString("GZDiaryFJ_WHR");
										if (GZDiaryFJ_WHSJ != "") {
											GZDiaryFJ_WHSJ += ",";
										}
										GZDiaryFJ_WHSJ+=jsonObj3
												.getString("GZDiaryFJ_WHSJ");
										if (GZDiaryFJ_FullName != "") {
											GZDiaryFJ_FullName += ",";
										}
										GZDiaryFJ_FullName += jsonObj3
												.getString("GZDiaryFJ_FullName");
										if (GZDiaryFJ_WZ != "") {
											GZDiaryFJ_WZ += ",";
										}
										GZDiaryFJ_WZ += jsonObj3
												.getString("GZDiaryFJ_WZ");
										if (GZDiaryFJ_SJXH != "") {
											GZDiaryFJ_SJXH += ",";
										}
										GZDiaryFJ_SJXH += jsonObj3
												.getString("GZDiaryFJ_SJXH");
										if (GZDiaryFJ_JD != "") {
											GZDiaryFJ_JD += ",";
										}
										GZDiaryFJ_JD += jsonObj3
												.getString("GZDiaryFJ_JD");
										if (GZDiaryFJ_WD != "") {
											GZDiaryFJ_WD += ",";
										}
										GZDiaryFJ_WD += jsonObj3
												.getString("GZDiaryFJ_WD");
									}
									rz.setGZDiaryFJ_GRPID(GZDiaryFJ_GRPID);
									rz.setGZDiaryFJ_XH(GZDiaryFJ_XH);
									rz.setGZDiaryFJ_FileName(GZDiaryFJ_FileName);
									rz.setGZDiaryFJ_FileType(GZDiaryFJ_FileType);
									rz.setGZDiaryFJ_FileContent(GZDiaryFJ_FileContent);
									rz.setGZDiaryFJ_WHRID(GZDiaryFJ_WHRID);
									rz.setGZDiaryFJ_WHR(GZDiaryFJ_WHR);
									rz.setGZDiaryFJ_WHSJ(GZDiaryFJ_WHSJ);
									rz.setGZDiaryFJ_FullName(GZDiaryFJ_FullName);
									rz.setGZDiaryFJ_WZ(GZDiaryFJ_WZ);
									rz.setGZDiaryFJ_SJXH(GZDiaryFJ_SJXH);
									rz.setGZDiaryFJ_JD(GZDiaryFJ_JD);
									rz.setGZDiaryFJ_WD(GZDiaryFJ_WD);
									Log.d("yuanw", rz.getGZDiaryFJ_FullName());
									// pylist is joined into WHR1, WHSJ1 and NR exactly as in
									// getInfo.
									JSONObject xm3 = (JSONObject) new JSONTokener(
											json4).nextValue();
									JSONArray jsonObjs4 = xm3
											.getJSONArray("pylist");
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									for (int m = 0; m < jsonObjs4.length(); m++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4
												.opt(m);
										if (WHR1 != "") {
											WHR1 += ",";
										}
										WHR1 += jsonObj4.getString("WHR");
										if (WHSJ1 != "") {
											WHSJ1 += ",";
										}
										WHSJ1 += jsonObj4.getString("WHSJ");
										if (NR != "") {
											NR += ",";
										}
										NR += jsonObj4.getString("NR");
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									list.add(rz);
								}
							}
						} catch (Exception e) {
						}
						/** 如果返回 JSONArray 有值展示出来 **/
						Message msg = new Message();
						// The new list travels in msg.obj; the handler casts it back to List<ZSXX>
						// and makes it the field list.
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						handler.post(new Runnable() {
							@Override
							public void run() {
								mListView.stopRefresh();
							}
						});
					}
				}
			}.start();
		} else {
			// Stops the refresh indicator right away, since no worker will post a stop, then shows
			// the alert.
			mListView.stopRefresh();
			new AlertDialog.Builder(ZSDT_22222.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							}).show();
		}
	}

	/**
	 * 用户上拉加载更多时调用此方法
	 */
	@Override
	public void onLoadMore() {
		// page is advanced before the network check, so it stays advanced even when no request is
		// sent; the next onRefresh sets it back to 1.
		page++;
		boolean havenet;
		havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread() {
				@SuppressWarnings("unused")
				public void run() {
					// Same request as onRefresh apart from the advanced page number.
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi",
							"username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", searchstr, username, "", "",
							"A", xmid, page, "", "ZSDTGetList");
					Log.d("sssaaaa", String.valueOf(json));
					// With no reply, or a reply of "0", no message is posted and the list keeps
					// its current rows.
					if (json != null && !json.equals("0")) {
						// 定义解析对象
						JSONTokener jsonParser = new JSONTokener(json);
						JSONArray jsonObjs = null;
						// 将json字符串转换为json数组
						try {
							jsonObjs = new JSONArray(json);

						} catch (JSONException e1) {

							e1.printStackTrace();

						}
						try {
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];// 总条数
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								// 必须要执行非空判断
								if (jsonObj.getString("pmodel") == null) {
								} else {
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2", json2);
								// Load-more rows get the core fields and tp attachments only;
								// pylist and commentlist are not read here.
								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2", json2);
								JSONArray jsonObjs2 = new JSONArray(json2);
								json3 = jsonObj.getString("tp");
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3", json3);
								ZSXX rz = new ZSXX();
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp", jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));// 标题
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));// 相关问题
									rz.setXDTH(jsonObj2.getString("XDTH"));// 心得体会
									rz.setContentNR(jsonObj2
											.getString("ContentNR"));// 添加有图片内容
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));// 项目名称
									rz.setTQ(jsonObj2.getString("TQ"));// 天气
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2
											.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2
											.getString("AddTime"));// 填报时间
									rz.setTJTime(jsonObj2.getString("TJTime"));// 提交时间
									rz.setSLTime(jsonObj2.getString("SLTime"));// 受理时间
									rz.setGZDiary_Awaiter(jsonObj2
											.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2
											.getString("GZDiary_Handler"));// 审批人
									rz.setWHR(jsonObj2.getString("WHR"));// 填报人
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));// 填报时间
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2
											.getString("GZDiary_JD"));// 经度
									rz.setGZDiary_WD(jsonObj2
											.getString("GZDiary_WD"));// 纬度
									rz.setGZDiary_WZ(jsonObj2
											.getString("GZDiary_WZ"));// 位置

									// The wrapped tp text is parsed once per pmodel entry and
									// joined the same way as in the other two loaders.
									JSONObject xm2 = (JSONObject) new JSONTokener(
											json3).nextValue();
									JSONArray jsonObjs3 = xm2
											.getJSONArray("tp");
									String GZDiaryFJ_GRPID = "";// 流水号
									String GZDiaryFJ_XH = "";// 序号
									String GZDiaryFJ_FileName = "";// 名称
									String GZDiaryFJ_FileType = "";// 类型
									String GZDiaryFJ_FileContent = "";// url
									String GZDiaryFJ_WHRID = "";
									String GZDiaryFJ_WHR = "";
									String GZDiaryFJ_WHSJ = "";
									String GZDiaryFJ_FullName = "";// 图片
									String GZDiaryFJ_WZ = "";// 图片位置
									String GZDiaryFJ_SJXH = "";// 图片序号
									String GZDiaryFJ_JD = "";// 图片经度
									String GZDiaryFJ_WD = "";// 图片纬度

									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3
												.opt(k);
										if (GZDiaryFJ_GRPID != "") {
											GZDiaryFJ_GRPID += ",";
										}
										GZDiaryFJ_GRPID += jsonObj3
												.getString("GZDiaryFJ_GRPID");
										if (GZDiaryFJ_XH != "") {
											GZDiaryFJ_XH += ",";
										}
										GZDiaryFJ_XH += jsonObj3
												.getString("GZDiaryFJ_XH");
										if (GZDiaryFJ_FileName != "") {
											GZDiaryFJ_FileName += ",";
										}
										GZDiaryFJ_FileName += jsonObj3
												.getString("GZDiaryFJ_FileName");
										if (GZDiaryFJ_FileType != "") {
											GZDiaryFJ_FileType += ",";
										}
										GZDiaryFJ_FileType += jsonObj3
												.getString("GZDiaryFJ_FileType");
										if (GZDiaryFJ_FileContent != "") {
											GZDiaryFJ_FileContent += ",";
										}
										GZDiaryFJ_FileContent += jsonObj3
												.getString("GZDiaryFJ_FileContent");
										if (GZDiaryFJ_WHRID != "") {
											GZDiaryFJ_WHRID += ",";
										}
										GZDiaryFJ_WHRID+=jsonObj3
												.getString("GZDiaryFJ_WHRID");
										if (GZDiaryFJ_WHR != "") {
											GZDiaryFJ_WHR += ",";
										}
										GZDiaryFJ_WHR+=jsonObj3
												.getString("GZDiaryFJ_WHR");
										if (GZDiaryFJ_WHSJ != "") {
											GZDiaryFJ_WHSJ += ",";
										}
										GZDiaryFJ_WHSJ+=jsonObj3
												.getString("GZDiaryFJ_WHSJ");
										if (GZDiaryFJ_FullName != "") {
											GZDiaryFJ_FullName += ",";
										}
										GZDiaryFJ_FullName += jsonObj3
												.getString("GZDiaryFJ_FullName");
										if (GZDiaryFJ_WZ != "") {
											GZDiaryFJ_WZ += ",";
										}
										GZDiaryFJ_WZ += jsonObj3
												.getString("GZDiaryFJ_WZ");
										if (GZDiaryFJ_SJXH != "") {
											GZDiaryFJ_SJXH += ",";
										}
										GZDiaryFJ_SJXH += jsonObj3
												.getString("GZDiaryFJ_SJXH");
										if (GZDiaryFJ_JD != "") {
											GZDiaryFJ_JD += ",";
										}
										GZDiaryFJ_JD += jsonObj3
												.getString("GZDiaryFJ_JD");
										if (GZDiaryFJ_WD != "") {
											GZDiaryFJ_WD += ",";
										}
										GZDiaryFJ_WD += jsonObj3
												.getString("GZDiaryFJ_WD");
									}
									rz.setGZDiaryFJ_GRPID(GZDiaryFJ_GRPID);
									rz.setGZDiaryFJ_XH(GZDiaryFJ_XH);
									rz.setGZDiaryFJ_FileName(GZDiaryFJ_FileName);
									rz.setGZDiaryFJ_FileType(GZDiaryFJ_FileType);
									rz.setGZDiaryFJ_FileContent(GZDiaryFJ_FileContent);
									rz.setGZDiaryFJ_WHRID(GZDiaryFJ_WHRID);
									rz.setGZDiaryFJ_WHR(GZDiaryFJ_WHR);
									rz.setGZDiaryFJ_WHSJ(GZDiaryFJ_WHSJ);
									rz.setGZDiaryFJ_FullName(GZDiaryFJ_FullName);
									rz.setGZDiaryFJ_WZ(GZDiaryFJ_WZ);
									rz.setGZDiaryFJ_SJXH(GZDiaryFJ_SJXH);
									rz.setGZDiaryFJ_JD(GZDiaryFJ_JD);
									rz.setGZDiaryFJ_WD(GZDiaryFJ_WD);
									Log.d("yuanw", rz.getGZDiaryFJ_FullName());
									// Appends to the field list the adapter already shows, from
									// this worker thread; what==3 then passes the whole list to
									// setmes.
									list.add(rz);
								}
							}
						} catch (Exception e) {
						}
						/** 如果返回 JSONArray 有值展示出来 **/
						Message msg = new Message();
						// No list rides on this message; the handler reads the field list
						// directly.
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
			}.start();
		} else {
			// Same no-connection alert as in getInfo, with no request started.
			new AlertDialog.Builder(ZSDT_22222.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
								}
							}).show();
		}
	}

	public String getWantto() {
		return wantto;
	}

	public void setWantto(String wantto) {
		this.wantto = wantto;
	}

	// 快速提取方法
	public String getProProfession() {
		return proProfession;
	}

	// 快速提取方法
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

	// **************************//
	// 点击取消 退回上一页面 事件监听 //
	// **************************//
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press switches to DBJB_Act and finishes this screen;
		// the event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 阻止两次提交操作
			Intent intent = new Intent(this, DBJB_Act.class);
			startActivity(intent);
			finish();
			if (DBJB_Act.listact != null) {
				DBJB_Act.listact.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 适配器
	public class ZSDTAdapter3 extends BaseAdapter {
		/**
		 * Keeps the inflater built from the given context; listItems is the list passed in or set
		 * later through setmes, never a copy.
		 */
		private LayoutInflater listContainer; // 视图容器
		private List<ZSXX> listItems; // 数据集合
		private Context context;

		public ZSDTAdapter3(Context context, List<ZSXX> listItems) {
			this.context = context;
			listContainer = LayoutInflater.from(context);// 创建视图容器并设置上下文
			this.listItems = listItems;
		}

		@Override
		public int getCount() {
			// A null list is shown as an empty one.
			return listItems == null ? 0 : listItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		/**
		 * Only swaps the reference; each handler branch that calls this follows it with
		 * notifyDataSetChanged.
		 */
		public void setmes(List<ZSXX> person) {
			listItems = person;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Binds one log row: inflates zsdtlist once per recycled view and keeps its child
			// views in a ListItemView tag, then fills the texts, the attachment grid and the like
			// buttons.
			final ListItemView listItemView;
			// x is captured by the like listeners, which look up the row's ID in listItems at
			// click time.
			final int x = position;
			if (convertView == null) {
				// 获取list_item布局文件的视图
				listItemView = new ListItemView();
				// 获取布局文件的视图
				convertView = listContainer.inflate(R.layout.zsdtlist, null);
				listItemView.text01 = (TextView) convertView
						.findViewById(R.id.text1);
				listItemView.text02 = (TextView) convertView
						.findViewById(R.id.text1_1);
				listItemView.text03 = (TextView) convertView
						.findViewById(R.id.text2_1);
				listItemView.text04 = (TextView) convertView
						.findViewById(R.id.text3);
				listItemView.text05 = (TextView) convertView
						.findViewById(R.id.text4_1);

				listItemView.text06 = (TextView) convertView
						.findViewById(R.id.text5_1);
				listItemView.text07 = (TextView) convertView
						.findViewById(R.id.text6_1);
				listItemView.text08 = (TextView) convertView
						.findViewById(R.id.text7);

				// 图片
				listItemView.detail = (NoScrollGridView) convertView
						.findViewById(R.id.gridView);
				listItemView.show_msg_zan = (ImageView) convertView
						.findViewById(R.id.show_msg_zan);
				listItemView.show_msg_zan1 = (ImageView) convertView
						.findViewById(R.id.show_msg_zan1);
				// The tag lets a recycled view skip the findViewById calls on later binds.
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}
			// 项目名称
			listItemView.text01.setText(listItems.get(position).getGCMC());
			// 标题
			listItemView.text02.setText(listItems.get(position).getTitle());
			// 填报时间
			listItemView.text08.setText(listItems.get(position).getWHSJ());

			// Newlines become <br> because Html.fromHtml treats a plain newline as whitespace,
			// e.g. "a\nb" would otherwise show on one line.
			listItemView.text03.setText(Html.fromHtml("跟踪情况: <font color='#3592D1'>"
					+ listItems.get(position).getGZQK().replace("\n", "<br>")
					+ "</font> "));// 跟踪情况
			listItemView
					.text05.setText(Html
							.fromHtml("相关问题: <font color='#3592D1'>"
									+ listItems.get(position).getXGWT()
											.replace("\n", "<br>")
									+ "</font> "));// 相关问题
			listItemView.text06.setText(Html
					.fromHtml("心得体会: <font color='#3592D1'>"
							+ listItems.get(position).getXDTH()
									.replace("\n", "<br>") + "</font> "));// 心得体会
			// The location text is inserted without the newline replacement used for the three
			// fields above.
			listItemView.text07.setText(Html
					.fromHtml("招商地点: <font color='#3592D1'>"// 招商地点
							+ listItems.get(position).getGZDiary_WZ()
							+ "</font> "));
			String TP_urls = listItems.get(position).getGZDiaryFJ_FullName();
			// Splitting an empty FullName gives one empty element rather than none, which is why
			// the check below also tests for an empty first entry.
			final String[] TP_urls2 = TP_urls.split(",");
			String fileNames = listItems.get(position).getGZDiaryFJ_FileName();
			String[] fileNames2 = fileNames.split(",");
			// Prefixing is skipped for an empty FullName, so the single empty element stays empty
			// and the grid gets hidden.
			if (listItems.get(position).getGZDiaryFJ_FullName().length() != 0) {
				for (int i = 0; i < TP_urls2.length; i++) {
					// Each stored file name becomes a full URL under FJuploadfiles/, e.g. a.jpg
					// becomes SERVICE_URL2 followed by FJuploadfiles/a.jpg.
					TP_urls2[i] = WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/"
							+ TP_urls2[i];
				}
			}

			if (TP_urls2.length <= 0 || TP_urls2[0].equals("")) {
				listItemView.detail.setVisibility(View.GONE);
			} else {
				listItemView.detail.setVisibility(View.VISIBLE);
				// File names go along unprefixed and line up with the URLs by index.
				listItemView.detail.setAdapter(new MyGridAdapter3(TP_urls2, fileNames2, this.context));
				listItemView.detail
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// position here is the grid cell index, which shadows the row
								// position of getView.
								imageBrower(position, TP_urls2);
							}
						});
			}
			// Re-read on every bind, overwriting the activity's spname field; the like calls below
			// send this value.
			spname = getSharedPreferences("ydjtLogin",
					Context.MODE_PRIVATE)
					.getString("spname", "");
			uxm = getSharedPreferences("ydjtLogin",
					Context.MODE_PRIVATE)
					.getString("uxm", "");

			listItemView.show_msg_zan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// A tap is ignored while zaning is true, that is, until the what==7 branch
					// clears it after the refresh starts.
					if (!zaning) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								zaning = true;
								// Calls post_like_add with spname and this row's ID; the reply
								// overwrites json, which the handler also reads when it updates
								// the total label.
								json = WebServiceUtil.everycanforStr4("UserID",
										"post_id", "", "", "", "", spname,
										listItems.get(x).getID(), "", 0, 0, 0,
										"post_like_add");
								Log.d("json1111111111", json);
								Message message = new Message();
								message.what = 7;
								handler.sendMessage(message);
							}
						}).start();

					}

				}
			});
			listItemView.show_msg_zan1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!zaning) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								zaning = true;
								// Same call with post_like_del; both buttons end in what==7 and a
								// full reload of page 1.
								json = WebServiceUtil.everycanforStr4("UserID",
										"post_id", "", "", "", "", spname,
										listItems.get(x).getID(), "", 0, 0, 0,
										"post_like_del");
								Message message = new Message();
								message.what = 7;
								handler.sendMessage(message);
							}
						}).start();
					}
				}
			});
			return convertView;
		}

		/**
		 * Images and videos are opened differently. For an image, the .mp4 entries are dropped and
		 * the index recomputed: [a.jpg, b.mp4, c.jpg] with position 2 gives urls2 [a.jpg, c.jpg]
		 * and index 1 for the pager.
		 */
		private void imageBrower(int position, String[] urls) {
			if (!urls[position].contains(".mp4")) {
				String aa = "";
				for (int i = 0; i < urls.length; i++) {
					if (!urls[i].contains(".mp4")) {
						// The trailing comma causes no empty last element, because String.split
						// drops trailing empty strings.
						aa += urls[i] + ",";
					}
				}
				String[] urls2 = aa.split(",");
				int aa1 = 0;
				for (int i = 0; i < urls2.length; i++) {
					// If the same URL occurs twice, the last match sets the index.
					if (urls2[i].equals(urls[position])) {
						aa1 = i;
					}
				}
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls2);
				intent.putExtra("image_index", aa1);
				context.startActivity(intent);
			} else {

				// On devices whose model string contains mi, MI or Mi the viewing intent carries
				// only the URI; elsewhere it also carries the type looked up from the file
				// extension, e.g. mp4 gives video/mp4.
				if (Build.MODEL.contains("mi") || Build.MODEL.contains("MI")
						|| Build.MODEL.contains("Mi")) {
					System.out.println("asdasdasdas" + Build.MODEL);
					Uri uri = Uri.parse("" + urls[position]);
					String url = uri.toString();
					String extension = MimeTypeMap
							.getFileExtensionFromUrl(url);
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					String mimeType = mime.getMimeTypeFromExtension(extension);
					Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
					Uri video = Uri.parse(url);
					mediaIntent.setData(video);
					context.startActivity(mediaIntent);

				} else {

					Uri uri = Uri.parse("" + urls[position]);
					String url = uri.toString();
					String extension = MimeTypeMap
							.getFileExtensionFromUrl(url);
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					String mimeType = mime.getMimeTypeFromExtension(extension);
					Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
					// getMimeTypeFromExtension returns null for an unknown extension, and the
					// intent then carries the URI with no type.
					mediaIntent.setDataAndType(Uri.parse(url), mimeType);
					context.startActivity(mediaIntent);
				}

			}

		}

		/**
		 * Returns true when the default-matching activity for the intent belongs to the "android"
		 * package, which is where the platform's own chooser lives when no single default handler
		 * is set.
		 */
		public boolean hasPreferredApplication(Context context, Intent intent) {
			PackageManager pm = context.getPackageManager();
			ResolveInfo info = pm.resolveActivity(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			return "android".equals(info.activityInfo.packageName);
		}

		/**
		 * Holder for one row's child views, stored as that row's tag and reused on every rebind.
		 */
		public final class ListItemView { // 自定义控件集合
			public TextView text01, text02, text03, text04, text05, text06,
					text07, text08;
			public NoScrollGridView detail;
			ImageView show_msg_zan;
			ImageView show_msg_zan1;
		}
	}

}
