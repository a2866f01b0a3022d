/*
 * Shows a paged, pull-to-refresh list of records fetched from the web service method
 * ZSDTGetListByType, with type filter buttons, a title search, likes and comments. Each fetch runs
 * on a worker thread that calls WebServiceUtil, parses the JSON reply into ZSXX objects and posts
 * a Message to handler, which updates the list and adapter on the UI thread. The codes are 1 for
 * the first load, 2 for a refresh, 3 for a next page and 7 after a like or comment post. The
 * fields json, record, page and list are shared between those worker threads and the handler.
 * Parsing flattens each record's attachments, pylist entries, comments and likers into
 * comma-joined strings, and ZSDTAdapter3 splits them again when it binds rows.
 */
package com.example.TJ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.ZSDT.InfoZSDT;
import com.ixnovex.model.ZSXX;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter3;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements XListView.IXListViewListener, so the list view calls onRefresh on pull-down and
 * onLoadMore on pull-up; onItemClick is registered but does nothing.
 */
@SuppressLint("ShowToast")
public class BFJL2 extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/**
	 * Points at the most recently created instance; adapter rows and handler code 7 reach the
	 * activity through it.
	 */
	public static BFJL2 listact;
	private TextView zs;
	private Button serch;
	private Button login_reback_btn;
	/**
	 * Title text from the search dialog, sent with every list request; empty means no title
	 * filter.
	 */
	private String mc = "";
	private EditText commentEdit;
	private Button commentButton;
	private AlertDialog dlg;
	private String pid3 = "0";
	/**
	 * Set while the search dialog is open so a second tap on the search icon does not stack
	 * another; every way out of the dialog resets it.
	 */
	private Boolean iswebbing = false;
	/**
	 * Replaced in onCreate by the "xmid" extra and sent with each list request.
	 */
	private String xmid = "-1";

	public String getNewid() {
		return newid;
	}

	public void setNewid(String newid) {
		this.newid = newid;
	}

	/**
	 * Record ID the comment box posts to; the comment icons set it through setNewid, and the send
	 * button parses it with Integer.valueOf.
	 */
	private String newid;
	private String flag2;
	private String ulx;
	private String spword;
	private ProgressDialog progressDialog;
	private String username;
	private SharedPreferences sharedPreferences;
	/**
	 * Total count shown in zs, cut from the leading zcount value of the last parsed reply.
	 */
	private String record;
	private String spname = "";
	private String uxm;
	private String comment = "";
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	/**
	 * Type filter chosen by the buttons built in initView; empty means all types. onRefresh and
	 * onLoadMore send it, getInfo sends an empty value in its place.
	 */
	private String bfType = "";
	private String strseq = "";
	private String strseq2 = "";
	private String searchstr = "";

	/**
	 * Latest raw reply of any web call. Worker threads write it, the handler reads it for codes 1
	 * and 2, and like or comment posts overwrite it too.
	 */
	private String json;
	/**
	 * json2 to json6 hold the sub-parts of one reply item during parsing and are rewritten into
	 * wrapped form before they are parsed again.
	 */
	private String json2;
	private String json3;
	private String json4;
	private String json5;
	private String json6;

	private TextView title;

	private int pid = 0;
	private int step = 1;
	private String str;
	private String jsoncan;
	private String name;

	private ListView XKGListView;
	private XListView mListView;

	private boolean webbing = false;
	/**
	 * Blocks a second like or unlike from the icons while one is pending; set on the worker thread
	 * and cleared when handler code 7 arrives.
	 */
	private boolean zaning = false;
	private Double geoLat;
	private Double geoLng;
	private String lat;
	private String lng;

	/**
	 * Records on screen. Code 1 binds this object directly, code 2 replaces the reference with the
	 * refreshed list, and code 3 appends a page to it.
	 */
	private List<ZSXX> list = new ArrayList<ZSXX>();

	private ZSDTAdapter3 adapter;
	private ImageView sosu;

	private Animation loadAnimation;
	private XListViewFooter footer;

	private int index_pos;

	private LinearLayout commentLinear;

	private boolean isReply;

	/**
	 * Formats month, day, hour and minute for the refresh stamp; only handler code 2 uses it, on
	 * the UI thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	/**
	 * Number of the last requested page, starting at 1. onRefresh resets it, onLoadMore raises it
	 * before asking, and it is lowered again when a page comes back empty or there is no network.
	 */
	private int page = 1;
	private String methodString = "";
	/**
	 * Only picks the title text below; the list requests always send the literal "A" in the sSW
	 * slot.
	 */
	private String sSW = "A";

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfjl);

		// Keeps the soft keyboard hidden when the screen opens, even though commentEdit requests
		// focus further down.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Login values saved under "ydjtLogin"; spname and username both come from the "spname"
		// key, and spname is the user value sent with likes and comments.
		sharedPreferences = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		username = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;

		// These four extras feed every request; sSW is compared with equals below, so the caller
		// has to supply it.
		methodString = getIntent().getStringExtra("method");
		sSW = getIntent().getStringExtra("sSW");
		xmid = getIntent().getStringExtra("xmid");
		name = getIntent().getStringExtra("name");
		// getInfo starts before mListView is looked up; this works because its result reaches
		// setData through handler only after onCreate has returned on the UI thread.
		initView();
		getInfo();
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null here; setData binds a real one when code 1 arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Enables pull-up, which calls onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);

		// 标题
		title = (TextView) findViewById(R.id.title);
		// The title text depends on sSW; the search button is hidden in all three cases, and any
		// other value leaves both as the layout defines them.
		if (sSW.equals("W")) {
			title.setText("待批拜访记录");
			serch.setVisibility(View.GONE);
		} else if (sSW.equals("H")) {
			title.setText("已批拜访记录");
			serch.setVisibility(View.GONE);
		} else if (sSW.equals("A")) {
			title.setText("拜访记录");
			serch.setVisibility(View.GONE);
		}
		// The image with ID chat opens the title search dialog.
		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// Only one dialog at a time: the flag is reset by the cancel button, by back or
				// outside-tap cancel, and by the confirm button.
				if (iswebbing == false) {
					iswebbing = true;
					final EditText inputServer = new EditText(BFJL2.this);

					AlertDialog.Builder builder = new AlertDialog.Builder(BFJL2.this, 5);
					builder.setTitle("请输入日志名称！").setView(inputServer).setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							iswebbing = false;
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							iswebbing = false;
						}
					}).setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Stores the title filter; onRefresh then reloads from page 1 with it
							// and the current bfType.
							mc = inputServer.getText().toString();
							// A search by title clears spname before refreshing from page 1.
							spname = "";
							onRefresh();
							iswebbing = false;
							arg0.dismiss();
						}
					});
					builder.show();
				}

			}
		});
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		// Focus is kept in commentEdit so the keyboard calls in onFocusChange act on it.
		commentEdit.requestFocus();
		commentButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Posts the comment for the record whose ID was stored in newid when its comment
				// icon was tapped; Integer.valueOf needs newid to be a decimal integer string. The
				// text is read here, before the box is cleared below.
				final String text = commentEdit.getText().toString();
				// The network call runs off the UI thread, and its reply lands in the shared json
				// field.
				new Thread(new Runnable() {
					@Override
					public void run() {
						json = WebServiceUtil.everycanforStr4("UserID", "content", "", "", "reply_id", "post_id", spname,
								text, "", 0, 0, Integer.valueOf(newid),
								"post_comment_create");
						// Code 7 makes the handler run onRefresh, so the new comment appears once
						// the list reloads from page 1.
						Message message = new Message();
						message.what = 7;
						handler.sendMessage(message);
					}
				}).start();
				// Runs at once on the UI thread, while the request is still in flight.
				commentEdit.setText("");
				commentLinear.setVisibility(View.GONE);
				commentEdit.requestFocus();
				// Hides the keyboard, with the 100 ms delay onFocusChange applies.
				onFocusChange(false);

			}
		});

	}

	/**
	 * Shows or hides the keyboard for commentEdit 100 ms after the call, through a new Handler
	 * bound to the calling thread, which is the UI thread for every shown caller. With true it
	 * toggles the soft input; with false it hides it from commentEdit's window.
	 */
	private void onFocusChange(final boolean hasFocus) {
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					// toggleSoftInput flips the current state, so calling it while the keyboard is
					// already up hides it instead.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		}, 100);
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

	/**
	 * Builds the filter bar inside Linearout_Button1: a fixed button labelled 全部 first, then one
	 * button per entry of the bfjl string array.
	 */
	private void initView() {
		final LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		final Button Btn2 = new Button(this);
		final Button Btn3 = new Button(this);
		Btn2.setText("全部");
		Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
		// The 全部 button starts red, marking it as the active filter at launch, which matches the
		// empty bfType.
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);
		String[] btnname = getResources().getStringArray(R.array.bfjl); // 获取资源文件中的按钮名称
		for (int j = 0; j < btnname.length; j++) {
			final Button Btn = new Button(this);
			Btn.setText(btnname[j]);
			Btn.setBackgroundColor(Color.rgb(219, 219, 219));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}
		// f captures the index for each listener, because the loop variable k cannot be read from
		// the inner class.
		for (int k = 0; k < ListBtn2.size(); k++) {
			final int f = k;
			ListBtn2.get(k).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Matching is by label: the 全部 button clears bfType, and any other button
					// sends its own label as the type.
					if (ListBtn2.get(f).getText().toString().equals("全部")) {
						bfType = "";
					} else {
						bfType = ListBtn2.get(f).getText().toString();
					}
					// Only the tapped button is red; all the others turn black.
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int g = 0; g < ListBtn2.size(); g++) {
						if (g != f) {
							ListBtn2.get(g).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					// Each tap reloads from page 1 with the new type.
					onRefresh();
				}
			});
		}
	}

	/**
	 * Rows open their details through click listeners set in ZSDTAdapter3.getView, so this list
	 * callback is empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Public with a single View parameter, the form a layout onClick attribute needs; it closes
	 * the screen.
	 */
	public void bt_back(View v) {
		finish();
	}

	/**
	 * First load: shows a progress dialog, fetches page 1 on a worker thread, parses it into the
	 * field list and sends code 1, which dismisses the dialog and binds the adapter. Without
	 * network it only shows an alert and opens no progress dialog.
	 */
	private void getInfo() {
		boolean havenet = NetHelper.IsHaveInternet(BFJL2.this);
		if (havenet == true) {
			progressDialog = ProgressDialog.show(this, "正在加载中", "请稍等...");
			new Thread() {

				@Override
				public void run()
				{

					// Sends mc, name, the literal "A", xmid and page, with an empty value where
					// onRefresh sends bfType.
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi", "username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", mc, name, "", "", "A", xmid, page, "", "ZSDTGetListByType");

					// A null reply or the reply "0" skips parsing; code 1 is still sent below.
					if (json != null && !json.equals("0")) {
						new JSONTokener(json);
						JSONArray jsonObjs = null;
						try {
							// If the reply is not a JSON array, jsonObjs stays null and the loop
							// below fails into the empty catch, so nothing is added but code 1
							// still goes out.
							jsonObjs = new JSONArray(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// Example: a reply starting [{"zcount":12,"pmodel":... splits at its
							// first comma into [{"zcount":12, and the replace leaves "12". This
							// needs zcount to be the first key of the first item.
							final String str[] = json.split(",");
							str[0] = str[0].replace("[{\"zcount\":", "");
							record = str[0];
							// One ZSXX per item of the reply array; each item carries pmodel, tp,
							// pylist, commentlist and likelist, all read as text with getString.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								if (jsonObj.getString("pmodel") != null) {
									// getString throws when the key is missing, so an item without
									// pmodel ends the whole parse through the catch below; records
									// added before it stay in list.
									json2 = jsonObj.getString("pmodel");
								}

								Log.d("yuan2pmodel", json2);
								json3 = jsonObj.getString("tp");
								json4 = jsonObj.getString("pylist");
								json5 = jsonObj.getString("commentlist");
								json6 = jsonObj.getString("likelist");

								// 将pmodel对象包装为数组，将各子列表包装为对象，便于解析
								json2 = "[" + json2;
								// The object is wrapped, so a flat object {"ID":"5"} becomes
								// [{"ID":"5"}], a one-element array that the loop below reads.
								json2 = json2 + "]";
								JSONArray jsonObjs2 = new JSONArray(json2);

								// The array is wrapped, so [{...}] becomes {"tp":[{...}]}, an
								// object whose "tp" key holds the original array.
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3", json3);
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								Log.d("yuan4", json4);
								json5 = "{\"commentlist\":" + json5;
								json5 = json5 + "}";
								Log.d("yuan5", json5);
								json6 = "{\"likelist\":" + json6;
								json6 = json6 + "}";
								Log.d("yuan6", json6);
								// rz is filled by the single pass of the loop below; a missing
								// field in one item throws and stops every later item too.
								ZSXX rz = new ZSXX();

								// Runs once, because wrapping left a one-element array.
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2.opt(j);
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp", jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));
									rz.setXDTH(jsonObj2.getString("XDTH"));
									rz.setContentNR(jsonObj2.getString("ContentNR"));
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));
									rz.setTQ(jsonObj2.getString("TQ"));
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2.getString("AddTime"));
									rz.setTJTime(jsonObj2.getString("TJTime"));
									rz.setSLTime(jsonObj2.getString("SLTime"));
									rz.setGZDiary_Awaiter(jsonObj2.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2.getString("GZDiary_Handler"));
									rz.setWHR(jsonObj2.getString("WHR"));
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2.getString("GZDiary_JD"));
									rz.setGZDiary_WD(jsonObj2.getString("GZDiary_WD"));
									rz.setGZDiary_WZ(jsonObj2.getString("GZDiary_WZ"));
									rz.setType(jsonObj2.getString("Type"));
									// Parses the wrapped tp text; getJSONArray gives back the
									// original attachment array.
									JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
									JSONArray jsonObjs3 = xm2.getJSONArray("tp");

									String GZDiaryFJ_GRPID = "";
									String GZDiaryFJ_XH = "";
									String GZDiaryFJ_FileName = "";
									String GZDiaryFJ_FileType = "";
									String GZDiaryFJ_FileContent = "";
									String GZDiaryFJ_WHRID = "";
									String GZDiaryFJ_WHR = "";
									String GZDiaryFJ_WHSJ = "";
									String GZDiaryFJ_FullName = "";
									String GZDiaryFJ_WZ = "";
									String GZDiaryFJ_SJXH = "";
									String GZDiaryFJ_JD = "";
									String GZDiaryFJ_WD = "";
									// Each attachment property goes into its own comma-joined
									// string in array order. Example: two attachments with
									// FullName a.jpg and b.mp4 give "a.jpg,b.mp4", which getView
									// splits back into two URLs; position i then matches across
									// all these strings while no value holds a comma.
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3.opt(k);

										if (GZDiaryFJ_GRPID != "") {
											GZDiaryFJ_GRPID = GZDiaryFJ_GRPID + ",";
										}
										GZDiaryFJ_GRPID = GZDiaryFJ_GRPID + jsonObj3.getString("GZDiaryFJ_GRPID");
										if (GZDiaryFJ_XH != "") {
											GZDiaryFJ_XH = GZDiaryFJ_XH + ",";
										}
										GZDiaryFJ_XH = GZDiaryFJ_XH + jsonObj3.getString("GZDiaryFJ_XH");
										if (GZDiaryFJ_FileName != "") {
											GZDiaryFJ_FileName = GZDiaryFJ_FileName + ",";
										}
										GZDiaryFJ_FileName = GZDiaryFJ_FileName + jsonObj3.getString("GZDiaryFJ_FileName");
										if (GZDiaryFJ_FileType != "") {
											GZDiaryFJ_FileType = GZDiaryFJ_FileType + ",";
										}
										GZDiaryFJ_FileType = GZDiaryFJ_FileType + jsonObj3.getString("GZDiaryFJ_FileType");
										if (GZDiaryFJ_FileContent != "") {
											GZDiaryFJ_FileContent = GZDiaryFJ_FileContent + ",";
										}
										GZDiaryFJ_FileContent = GZDiaryFJ_FileContent + jsonObj3.getString("GZDiaryFJ_FileContent");
										if (GZDiaryFJ_WHRID != "") {
											GZDiaryFJ_WHRID = GZDiaryFJ_WHRID + ",";
										}
										GZDiaryFJ_WHRID = GZDiaryFJ_WHRID + jsonObj3.getString("GZDiaryFJ_WHRID");
										if (GZDiaryFJ_WHR != "") {
											GZDiaryFJ_WHR = GZDiaryFJ_WHR + ",";
										}
										GZDiaryFJ_WHR = GZDiaryFJ_WHR + jsonObj3.getString("GZDiaryFJ_WHR");
										if (GZDiaryFJ_WHSJ != "") {
											GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ + ",";
										}
										GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ + jsonObj3.getString("GZDiaryFJ_WHSJ");
										if (GZDiaryFJ_FullName != "") {
											GZDiaryFJ_FullName = GZDiaryFJ_FullName + ",";
										}
										GZDiaryFJ_FullName = GZDiaryFJ_FullName + jsonObj3.getString("GZDiaryFJ_FullName");
										if (GZDiaryFJ_WZ != "") {
											GZDiaryFJ_WZ = GZDiaryFJ_WZ + ",";
										}
										GZDiaryFJ_WZ = GZDiaryFJ_WZ + jsonObj3.getString("GZDiaryFJ_WZ");
										if (GZDiaryFJ_SJXH != "") {
											GZDiaryFJ_SJXH = GZDiaryFJ_SJXH + ",";
										}
										GZDiaryFJ_SJXH = GZDiaryFJ_SJXH + jsonObj3.getString("GZDiaryFJ_SJXH");
										if (GZDiaryFJ_JD != "") {
											GZDiaryFJ_JD = GZDiaryFJ_JD + ",";
										}
										GZDiaryFJ_JD = GZDiaryFJ_JD + jsonObj3.getString("GZDiaryFJ_JD");
										if (GZDiaryFJ_WD != "") {
											GZDiaryFJ_WD = GZDiaryFJ_WD + ",";
										}
										GZDiaryFJ_WD = GZDiaryFJ_WD + jsonObj3.getString("GZDiaryFJ_WD");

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

									JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									// pylist entries are joined the same way, into WHR1, WHSJ1 and
									// NR.
									for (int l = 0; l < jsonObjs4.length(); l++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(l);
										if (WHR1 != "") {
											WHR1 = WHR1 + ",";
										}
										WHR1 = WHR1 + jsonObj4.getString("WHR");
										if (WHSJ1 != "") {
											WHSJ1 = WHSJ1 + ",";
										}
										WHSJ1 = WHSJ1 + jsonObj4.getString("WHSJ");
										if (NR != "") {
											NR = NR + ",";
										}
										NR = NR + jsonObj4.getString("NR");
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									Log.d("yuanw1111", rz.getWHR1());

									JSONObject xm5 = (JSONObject) new JSONTokener(json5).nextValue();
									JSONArray jsonObjs5 = xm5.getJSONArray("commentlist");
									String reply_id = "";
									String create_user = "";
									String attach_ids = "";
									String attachments = "";
									String create_time = "";
									String content1 = "";
									// This local name shadows the field name, which holds the
									// "name" extra sent with requests; inside this block it
									// collects commenters' names.
									String name = "";
									// Comment properties are joined per key, in the same order as
									// the commentlist array.
									for (int m1 = 0; m1 < jsonObjs5.length(); m1++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(m1);
										if (reply_id != "") {
											reply_id = reply_id + ",";
										}
										reply_id = reply_id + jsonObj5.getString("reply_id");
										if (create_user != "") {
											create_user = create_user + ",";
										}
										create_user = create_user + jsonObj5.getString("create_user");
										if (attach_ids != "") {
											attach_ids = attach_ids + ",";
										}
										attach_ids = attach_ids + jsonObj5.getString("attach_ids");
										if (attachments != "") {
											attachments = attachments + ",";
										}
										attachments = attachments + jsonObj5.getString("attachments");
										if (create_time != "") {
											create_time = create_time + ",";
										}
										create_time = create_time + jsonObj5.getString("create_time");
										if (content1 != "") {
											content1 = content1 + ",";
										}
										content1 = content1 + jsonObj5.getString("content");
										if (name != "") {
											name = name + ",";
										}
										name = name + jsonObj5.getString("name");
									}
									rz.setReply_id(reply_id);
									rz.setCreate_user(create_user);
									rz.setAttach_ids(attach_ids);
									rz.setAttachments(attachments);
									rz.setCreate_time(create_time);
									rz.setContent(content1);
									rz.setName(name);
									Log.d("yuansssss", rz.getContent());

									JSONObject xm4 = (JSONObject) new JSONTokener(json6).nextValue();
									JSONArray jsonObjs6 = xm4.getJSONArray("likelist");
									String name11 = "";
									// Likers' names are joined into Name1; getView splits it to
									// decide whether the current user has liked the record.
									for (int n = 0; n < jsonObjs6.length(); n++) {
										JSONObject jsonObj6 = (JSONObject) jsonObjs6.opt(n);
										if (name11 != "") {
											name11 = name11 + ",";
										}
										name11 = name11 + jsonObj6.getString("name");
									}
									rz.setName1(name11);
									Log.d("yuan444", rz.getName1());
									// Added inside the inner loop, so each reply item yields one
									// record.
									list.add(rz);
								}
							}
						} catch (Exception e) {

						}
					}
					// Code 1 is sent whatever the reply held, so the progress dialog is dismissed
					// after every fetch that reaches this point.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}.start();
		} else {
			// Without network the fetch is skipped and only this alert shows; the list stays
			// unbound until a refresh.
			AlertDialog dialog = new AlertDialog.Builder(BFJL2.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}

					})
					.show();
		}
	}

	/**
	 * Created in a field initializer while the activity is built, so it runs on the UI thread and
	 * is the only place the worker results touch views.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1)
			{
				// progressDialog is set only by getInfo, so code 1 must come only from there.
				progressDialog.dismiss();
				// The footer hint view from the XListView footer layout is made visible after each
				// load.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// A missing reply, "0" or "[]" means no records; any other reply shows the total
				// parsed into record.
				if (json == null || json.equals("0") || json.equals("[]")) {
					zs.setText("总数:" + 0 + "个");
					Toast.makeText(BFJL2.this, "无相关信息！", 3000).show();
				} else {
					zs.setText("总数:" + record + "个");
				}
				// Binds the field list itself, so the adapter and the activity share one list
				// object.
				setData(list);

			} else if (msg.what == 2) {
				// Clears the old list object, which the adapter still holds until setmes, then
				// takes the refreshed list built by the worker.
				list.clear();
				list = (List<ZSXX>) msg.obj;
				// adapter is null only if no code 1 has bound one yet.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<ZSXX>) msg.obj);
				}
				// Ends the pull-down animation and stamps the header with the current time in
				// month-day hour:minute form.
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				// json cannot be null here, because onRefresh sends code 2 only for a non-null
				// reply.
				if (json.equals("[]")) {
					zs.setText("总数:" + 0 + "个");
				} else {
					zs.setText("总数:" + record + "个");
				}
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				if (strseq2 != "") {
					strseq = strseq2;
				}
				// An empty page undoes the increment from onLoadMore. Example: page went from 2 to
				// 3 and page 3 was empty, so page is back at 2 and the next pull asks for 3 again.
				if (((List<ZSXX>) msg.obj).isEmpty()) {
					page -= 1;
				}
				// Appends to the shared list and points the adapter at it again before notifying.
				list.addAll((List<ZSXX>) msg.obj);
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 7) {
				// Follows a like, unlike or comment post: the list reloads from page 1 so the
				// server's new state shows, and zaning is released for the like icons.
				listact.onRefresh();
				zaning = false;
			}
		}

	};

	/**
	 * Builds a new ZSDTAdapter3 over the given list object, not a copy, and sets it on mListView.
	 */
	private void setData(List<ZSXX> listitem) {

		adapter = new ZSDTAdapter3(this, listitem);
		mListView.setAdapter(adapter);

	}

	/**
	 * Pull-down or filter change: resets page to 1, fetches with mc, name, bfType and xmid, and
	 * sends code 2 with a new list that replaces the shown one.
	 */
	@Override
	public void onRefresh() {
		page = 1;
		boolean havenet = NetHelper.IsHaveInternet(BFJL2.this);
		if (havenet == true) {
			new Thread() {

				@Override
				public void run()
				{
					// This local list shadows the field; the handler swaps it in on code 2.
					List<ZSXX> list = new ArrayList<ZSXX>();

					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi", "username", "bfType", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", mc, name, bfType, "", "A", xmid, page, "", "ZSDTGetListByType");

					Log.d("sssaaaa", String.valueOf(json));
					// A null reply or the reply "0" sends no code 2, so the list stays as it
					// was; the pull-refresh is stopped in the else branch below.
					if (json != null && !json.equals("0")) {
						new JSONTokener(json);
						JSONArray jsonObjs = null;
						try {
							jsonObjs = new JSONArray(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							final String str[] = json.split(",");
							str[0] = str[0].replace("[{\"zcount\":", "");
							record = str[0];

							// Parsing follows the same steps as in getInfo, item by item, into the
							// local list.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								if (jsonObj.getString("pmodel") != null) {
									json2 = jsonObj.getString("pmodel");
								}

								Log.d("yuan2", json2);
								json3 = jsonObj.getString("tp");
								json4 = jsonObj.getString("pylist");
								json5 = jsonObj.getString("commentlist");
								json6 = jsonObj.getString("likelist");
								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2", json2);
								JSONArray jsonObjs2 = new JSONArray(json2);

								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3", json3);

								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								Log.d("yuan4", json4);

								json5 = "{\"commentlist\":" + json5;
								json5 = json5 + "}";
								Log.d("yuan5", json5);

								json6 = "{\"likelist\":" + json6;
								json6 = json6 + "}";
								Log.d("yuan6", json6);

								ZSXX rz = new ZSXX();

								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2.opt(j);
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp", jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));
									rz.setXDTH(jsonObj2.getString("XDTH"));
									rz.setContentNR(jsonObj2.getString("ContentNR"));
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));
									rz.setTQ(jsonObj2.getString("TQ"));
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2.getString("AddTime"));
									rz.setTJTime(jsonObj2.getString("TJTime"));
									rz.setSLTime(jsonObj2.getString("SLTime"));
									rz.setGZDiary_Awaiter(jsonObj2.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2.getString("GZDiary_Handler"));
									rz.setWHR(jsonObj2.getString("WHR"));
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2.getString("GZDiary_JD"));
									rz.setGZDiary_WD(jsonObj2.getString("GZDiary_WD"));
									rz.setGZDiary_WZ(jsonObj2.getString("GZDiary_WZ"));
									rz.setType(jsonObj2.getString("Type"));
									JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
									JSONArray jsonObjs3 = xm2.getJSONArray("tp");

									String GZDiaryFJ_GRPID = "";
									String GZDiaryFJ_XH = "";
									String GZDiaryFJ_FileName = "";
									String GZDiaryFJ_FileType = "";
									String GZDiaryFJ_FileContent = "";
									String GZDiaryFJ_WHRID = "";
									String GZDiaryFJ_WHR = "";
									String GZDiaryFJ_WHSJ = "";
									String GZDiaryFJ_FullName = "";
									String GZDiaryFJ_WZ = "";
									String GZDiaryFJ_SJXH = "";
									String GZDiaryFJ_JD = "";
									String GZDiaryFJ_WD = "";
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3.opt(k);

										if (GZDiaryFJ_GRPID != "") {
											GZDiaryFJ_GRPID = GZDiaryFJ_GRPID + ",";
										}
										GZDiaryFJ_GRPID = GZDiaryFJ_GRPID + jsonObj3.getString("GZDiaryFJ_GRPID");
										if (GZDiaryFJ_XH != "") {
											GZDiaryFJ_XH = GZDiaryFJ_XH + ",";
										}
										GZDiaryFJ_XH = GZDiaryFJ_XH + jsonObj3.getString("GZDiaryFJ_XH");
										if (GZDiaryFJ_FileName != "") {
											GZDiaryFJ_FileName = GZDiaryFJ_FileName + ",";
										}
										GZDiaryFJ_FileName = GZDiaryFJ_FileName + jsonObj3.getString("GZDiaryFJ_FileName");
										if (GZDiaryFJ_FileType != "") {
											GZDiaryFJ_FileType = GZDiaryFJ_FileType + ",";
										}
										GZDiaryFJ_FileType = GZDiaryFJ_FileType + jsonObj3.getString("GZDiaryFJ_FileType");
										if (GZDiaryFJ_FileContent != "") {
											GZDiaryFJ_FileContent = GZDiaryFJ_FileContent + ",";
										}
										GZDiaryFJ_FileContent = GZDiaryFJ_FileContent + jsonObj3.getString("GZDiaryFJ_FileContent");
										if (GZDiaryFJ_WHRID != "") {
											GZDiaryFJ_WHRID = GZDiaryFJ_WHRID + ",";
										}
										GZDiaryFJ_WHRID = GZDiaryFJ_WHRID + jsonObj3.getString("GZDiaryFJ_WHRID");
										if (GZDiaryFJ_WHR != "") {
											GZDiaryFJ_WHR = GZDiaryFJ_WHR + ",";
										}
										GZDiaryFJ_WHR = GZDiaryFJ_WHR + jsonObj3.getString("GZDiaryFJ_WHR");
										if (GZDiaryFJ_WHSJ != "") {
											GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ + ",";
										}
										GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ + jsonObj3.getString("GZDiaryFJ_WHSJ");
										if (GZDiaryFJ_FullName != "") {
											GZDiaryFJ_FullName = GZDiaryFJ_FullName + ",";
										}
										GZDiaryFJ_FullName = GZDiaryFJ_FullName + jsonObj3.getString("GZDiaryFJ_FullName");
										if (GZDiaryFJ_WZ != "") {
											GZDiaryFJ_WZ = GZDiaryFJ_WZ + ",";
										}
										GZDiaryFJ_WZ = GZDiaryFJ_WZ + jsonObj3.getString("GZDiaryFJ_WZ");
										if (GZDiaryFJ_SJXH != "") {
											GZDiaryFJ_SJXH = GZDiaryFJ_SJXH + ",";
										}
										GZDiaryFJ_SJXH = GZDiaryFJ_SJXH + jsonObj3.getString("GZDiaryFJ_SJXH");
										if (GZDiaryFJ_JD != "") {
											GZDiaryFJ_JD = GZDiaryFJ_JD + ",";
										}
										GZDiaryFJ_JD = GZDiaryFJ_JD + jsonObj3.getString("GZDiaryFJ_JD");
										if (GZDiaryFJ_WD != "") {
											GZDiaryFJ_WD = GZDiaryFJ_WD + ",";
										}
										GZDiaryFJ_WD = GZDiaryFJ_WD + jsonObj3.getString("GZDiaryFJ_WD");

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

									JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									for (int l = 0; l < jsonObjs4.length(); l++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(l);
										if (WHR1 != "") {
											WHR1 = WHR1 + ",";
										}
										WHR1 = WHR1 + jsonObj4.getString("WHR");
										if (WHSJ1 != "") {
											WHSJ1 = WHSJ1 + ",";
										}
										WHSJ1 = WHSJ1 + jsonObj4.getString("WHSJ");
										if (NR != "") {
											NR = NR + ",";
										}
										NR = NR + jsonObj4.getString("NR");
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);

									JSONObject xm5 = (JSONObject) new JSONTokener(json5).nextValue();
									JSONArray jsonObjs5 = xm5.getJSONArray("commentlist");
									String reply_id = "";
									String create_user = "";
									String attach_ids = "";
									String attachments = "";
									String create_time = "";
									String content1 = "";
									String name = "";
									for (int m1 = 0; m1 < jsonObjs5.length(); m1++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(m1);
										if (reply_id != "") {
											reply_id = reply_id + ",";
										}
										reply_id = reply_id + jsonObj5.getString("reply_id");
										if (create_user != "") {
											create_user = create_user + ",";
										}
										create_user = create_user + jsonObj5.getString("create_user");
										if (attach_ids != "") {
											attach_ids = attach_ids + ",";
										}
										attach_ids = attach_ids + jsonObj5.getString("attach_ids");
										if (attachments != "") {
											attachments = attachments + ",";
										}
										attachments = attachments + jsonObj5.getString("attachments");
										if (create_time != "") {
											create_time = create_time + ",";
										}
										create_time = create_time + jsonObj5.getString("create_time");
										if (content1 != "") {
											content1 = content1 + ",";
										}
										content1 = content1 + jsonObj5.getString("content");
										if (name != "") {
											name = name + ",";
										}
										name = name + jsonObj5.getString("name");
									}
									rz.setReply_id(reply_id);
									rz.setCreate_user(create_user);
									rz.setAttach_ids(attach_ids);
									rz.setAttachments(attachments);
									rz.setCreate_time(create_time);
									rz.setContent(content1);
									rz.setName(name);
									Log.d("yuansssss", rz.getContent());
									JSONObject xm4 = (JSONObject) new JSONTokener(json6).nextValue();
									JSONArray jsonObjs6 = xm4.getJSONArray("likelist");
									String name11 = "";
									for (int o = 0; o < jsonObjs6.length(); o++) {
										JSONObject jsonObj6 = (JSONObject) jsonObjs6.opt(o);
										if (name11 != "") {
											name11 = name11 + ",";
										}
										name11 = name11 + jsonObj6.getString("name");
									}
									rz.setName1(name11);
									Log.d("yuan444", rz.getName1());
									list.add(rz);
								}
							}
						} catch (Exception e) {

						}
						// Code 2 goes out even when parsing failed part way, so the shown list is
						// then replaced by whatever records were parsed before the failure,
						// possibly none.
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						// stopRefresh touches the view, so it is posted to the UI thread through
						// handler instead of being called on this worker.
						handler.post(new Runnable() {
							public void run() {
								mListView.stopRefresh();
							}
						});
					}
				}
			}.start();
		} else {
			// Without network the pull-down animation is stopped at once and the list is left as
			// it was.
			mListView.stopRefresh();
			AlertDialog dialog = new AlertDialog.Builder(BFJL2.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}

					})
					.show();
		}
	}

	/**
	 * Fetches the next page with the type filter and appends to the shared list; page is
	 * incremented before the request, so the first call asks for page 2.
	 */
	@Override
	public void onLoadMore() {
		page += 1;
		boolean havenet = NetHelper.IsHaveInternet(BFJL2.this);
		if (havenet == true) {
			new Thread() {

				@Override
				public void run()
				{
					// Local list, appended to the displayed list by the handler's code 3.
					List<ZSXX> list = new ArrayList<ZSXX>();
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi", "username", "bfType", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", mc, name, bfType, "", "A", xmid, page, "", "ZSDTGetListByType");
					// A null reply or "0" skips parsing, and code 3 then carries an empty list.
					if (json != null && !json.equals("0")) {
						new JSONTokener(json);
						JSONArray jsonObjs = null;
						try {
							jsonObjs = new JSONArray(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							final String str[] = json.split(",");
							str[0] = str[0].replace("[{\"zcount\":", "");
							record = str[0];
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								if (jsonObj.getString("pmodel") != null) {
									json2 = jsonObj.getString("pmodel");
								}

								Log.d("yuan2", json2);

								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2", json2);
								JSONArray jsonObjs2 = new JSONArray(json2);
								// This path reads only pmodel, tp and pylist; the comment and like
								// fields of these records are not set here.
								json3 = jsonObj.getString("tp");
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3", json3);
								json4 = jsonObj.getString("pylist");
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";

								ZSXX rz = new ZSXX();

								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2.opt(j);
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp", jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));
									rz.setXDTH(jsonObj2.getString("XDTH"));
									rz.setContentNR(jsonObj2.getString("ContentNR"));
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));
									rz.setTQ(jsonObj2.getString("TQ"));
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2.getString("AddTime"));
									rz.setTJTime(jsonObj2.getString("TJTime"));
									rz.setSLTime(jsonObj2.getString("SLTime"));
									rz.setGZDiary_Awaiter(jsonObj2.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2.getString("GZDiary_Handler"));
									rz.setWHR(jsonObj2.getString("WHR"));
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2.getString("GZDiary_JD"));
									rz.setGZDiary_WD(jsonObj2.getString("GZDiary_WD"));
									rz.setGZDiary_WZ(jsonObj2.getString("GZDiary_WZ"));
									rz.setType(jsonObj2.getString("Type"));
									JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
									JSONArray jsonObjs3 = xm2.getJSONArray("tp");

									String GZDiaryFJ_GRPID = "";
									String GZDiaryFJ_XH = "";
									String GZDiaryFJ_FileName = "";
									String GZDiaryFJ_FileType = "";
									String GZDiaryFJ_FileContent = "";
									String GZDiaryFJ_WHRID = "";
									String GZDiaryFJ_WHR = "";
									String GZDiaryFJ_WHSJ = "";
									String GZDiaryFJ_FullName = "";
									String GZDiaryFJ_WZ = "";
									String GZDiaryFJ_SJXH = "";
									String GZDiaryFJ_JD = "";
									String GZDiaryFJ_WD = "";
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3.opt(k);

										if (GZDiaryFJ_GRPID != "") {
											GZDiaryFJ_GRPID = GZDiaryFJ_GRPID + ",";
										}
										GZDiaryFJ_GRPID = GZDiaryFJ_GRPID + jsonObj3.getString("GZDiaryFJ_GRPID");
										if (GZDiaryFJ_XH != "") {
											GZDiaryFJ_XH = GZDiaryFJ_XH + ",";
										}
										GZDiaryFJ_XH = GZDiaryFJ_XH + jsonObj3.getString("GZDiaryFJ_XH");
										if (GZDiaryFJ_FileName != "") {
											GZDiaryFJ_FileName = GZDiaryFJ_FileName + ",";
										}
										GZDiaryFJ_FileName = GZDiaryFJ_FileName + jsonObj3.getString("GZDiaryFJ_FileName");
										if (GZDiaryFJ_FileType != "") {
											GZDiaryFJ_FileType = GZDiaryFJ_FileType + ",";
										}
										GZDiaryFJ_FileType = GZDiaryFJ_FileType + jsonObj3.getString("GZDiaryFJ_FileType");
										if (GZDiaryFJ_FileContent != "") {
											GZDiaryFJ_FileContent = GZDiaryFJ_FileContent + ",";
										}
										GZDiaryFJ_FileContent = GZDiaryFJ_FileContent + jsonObj3.getString("GZDiaryFJ_FileContent");
										if (GZDiaryFJ_WHRID != "") {
											GZDiaryFJ_WHRID = GZDiaryFJ_WHRID + ",";
										}
										GZDiaryFJ_WHRID = GZDiaryFJ_WHRID + jsonObj3.getString("GZDiaryFJ_WHRID");
										if (GZDiaryFJ_WHR != "") {
											GZDiaryFJ_WHR = GZDiaryFJ_WHR + ",";
										}
										GZDiaryFJ_WHR = GZDiaryFJ_WHR + jsonObj3.getString("GZDiaryFJ_WHR");
										if (GZDiaryFJ_WHSJ != "") {
											GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ + ",";
										}
										GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ + jsonObj3.getString("GZDiaryFJ_WHSJ");
										if (GZDiaryFJ_FullName != "") {
											GZDiaryFJ_FullName = GZDiaryFJ_FullName + ",";
										}
										GZDiaryFJ_FullName = GZDiaryFJ_FullName + jsonObj3.getString("GZDiaryFJ_FullName");
										if (GZDiaryFJ_WZ != "") {
											GZDiaryFJ_WZ = GZDiaryFJ_WZ + ",";
										}
										GZDiaryFJ_WZ = GZDiaryFJ_WZ + jsonObj3.getString("GZDiaryFJ_WZ");
										if (GZDiaryFJ_SJXH != "") {
											GZDiaryFJ_SJXH = GZDiaryFJ_SJXH + ",";
										}
										GZDiaryFJ_SJXH = GZDiaryFJ_SJXH + jsonObj3.getString("GZDiaryFJ_SJXH");
										if (GZDiaryFJ_JD != "") {
											GZDiaryFJ_JD = GZDiaryFJ_JD + ",";
										}
										GZDiaryFJ_JD = GZDiaryFJ_JD + jsonObj3.getString("GZDiaryFJ_JD");
										if (GZDiaryFJ_WD != "") {
											GZDiaryFJ_WD = GZDiaryFJ_WD + ",";
										}
										GZDiaryFJ_WD = GZDiaryFJ_WD + jsonObj3.getString("GZDiaryFJ_WD");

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

									JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									for (int l = 0; l < jsonObjs4.length(); l++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(l);
										if (WHR1 != "") {
											WHR1 = WHR1 + ",";
										}
										WHR1 = WHR1 + jsonObj4.getString("WHR");
										if (WHSJ1 != "") {
											WHSJ1 = WHSJ1 + ",";
										}
										WHSJ1 = WHSJ1 + jsonObj4.getString("WHSJ");
										if (NR != "") {
											NR = NR + ",";
										}
										NR = NR + jsonObj4.getString("NR");
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);

									list.add(rz);
								}
							}
						} catch (Exception e) {

						}
					}
					// Code 3 points the adapter at the grown list and ends the load-more
					// state. After a null or "0" reply or a failed parse it carries no rows,
					// and the handler then lowers page again.
					Message msg = new Message();
					msg.what = 3;
					msg.obj = list;
					handler.sendMessage(msg);
				}
			}.start();
		} else {
			// Without network the increment is undone, so the next pull asks for the same page.
			page -= 1;
			mListView.stopLoadMore();
			AlertDialog dialog = new AlertDialog.Builder(BFJL2.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener()
					{

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}

					})
					.show();
		}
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
	 * Binds each ZSXX to a zsdtlist row with its texts, an attachment grid, like controls and a
	 * comment entry, whose listeners post to the web service or open other screens. It keeps the
	 * reference it is given, so after the handler swaps lists it needs setmes and
	 * notifyDataSetChanged.
	 */
	public class ZSDTAdapter3 extends BaseAdapter {
		String string = "";
		String string1 = "";
		private LayoutInflater listContainer; // 视图容器
		private List<ZSXX> listItems; // 数据集合
		private Context context; // 上下文

		public ZSDTAdapter3(Context context, List<ZSXX> listItems) {
			this.context = context;
			listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
			this.listItems = listItems;

		}

		@Override
		public int getCount() {

			// A null list counts as empty.
			return listItems == null ? 0 : listItems.size(); // 获得列表数目

		}

		@Override
		public Object getItem(int position) {

			// getItem and getItemId return fixed values; rows handle their own clicks and never go
			// through these.
			return null; // 返回null
		}

		/**
		 * Only swaps the reference; the caller has to call notifyDataSetChanged.
		 */
		public void setmes(List<ZSXX> list) {
			this.listItems = list;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		// 获取数据和填充
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a reused convertView brings its ListItemView from the tag, so
			// every text, visibility and listener below must be set on each call or an old row's
			// state would show.
			ListItemView listItemView = null;
			// x is the row index the listeners use to read the record back from listItems when
			// tapped.
			final int x = position;
			if (convertView == null)
			{
				listItemView = new ListItemView(); // 创建内部ListItemView
				convertView = listContainer.inflate(R.layout.zsdtlist, null); // 加载控件布局文件(zsdtlist.xml)
				listItemView.text01 = (TextView) convertView.findViewById(R.id.text1);
				listItemView.text02 = (TextView) convertView.findViewById(R.id.text1_1);
				listItemView.text03 = (TextView) convertView.findViewById(R.id.text2_1);
				listItemView.text04 = (TextView) convertView.findViewById(R.id.text3);
				listItemView.text05 = (TextView) convertView.findViewById(R.id.text4_1);
				listItemView.text06 = (TextView) convertView.findViewById(R.id.text5_1);
				listItemView.text07 = (TextView) convertView.findViewById(R.id.text6_1);
				listItemView.text08 = (TextView) convertView.findViewById(R.id.text7);
				listItemView.detail = (NoScrollGridView) convertView.findViewById(R.id.gridView);
				listItemView.show_msg_zan = (ImageView) convertView
						.findViewById(R.id.show_msg_zan);
				listItemView.show_msg_zan1 = (ImageView) convertView.findViewById(R.id.show_msg_zan1);
				listItemView.text09 = (TextView) convertView.findViewById(R.id.text4_4);
				listItemView.show_dainzan_buju = (RelativeLayout) convertView.findViewById(R.id.show_dainzan_buju);
				listItemView.message_last1 = (TextView) convertView.findViewById(R.id.message_last1);
				listItemView.message_last = (TextView) convertView.findViewById(R.id.message_last);

				listItemView.show_pinglun = (ImageView) convertView.findViewById(R.id.show_pinglun);
				listItemView.show_pinglun1 = (TextView) convertView.findViewById(R.id.show_pinglun1);
				listItemView.pl = (RelativeLayout) convertView.findViewById(R.id.pl);
				listItemView.plr = (TextView) convertView.findViewById(R.id.textView1);
				listItemView.nr = (TextView) convertView.findViewById(R.id.info_text1);

				convertView.setTag(listItemView);
			}
			else
			{
				listItemView = (ListItemView) convertView.getTag();
			}

			// 设置文字和图片
			listItemView.text01.setText(listItems.get(position).getGCMC());
			listItemView.text02.setText(listItems.get(position).getTitle());
			listItemView.text08.setText(listItems.get(position).getWHSJ());
			// Newlines become <br> because fromHtml collapses plain line breaks; the value sits
			// inside a coloured font tag.
			listItemView.text03.setText(Html.fromHtml("主要事宜: <font color='#3592D1'>" + listItems.get(position).getGZQK().replace("\n", "<br>") + "</font> "));
			listItemView.text05.setText(Html.fromHtml("拜访结果: <font color='#3592D1'>" + listItems.get(position).getXGWT().replace("\n", "<br>") + "</font> "));
			// The text "null" is what getString yields for a JSON null, so a missing note shows as
			// an empty value.
			if (listItems.get(position).getXDTH().equals("null"))
			{
				listItemView.text06.setText(Html.fromHtml("备注: <font color='#3592D1'>" + "".replace("\n", "<br>") + "</font> "));
			}
			else
			{
				listItemView.text06.setText(Html.fromHtml("备注: <font color='#3592D1'>" + listItems.get(position).getXDTH().replace("\n", "<br>") + "</font> "));
			}
			listItemView.text07.setText(Html.fromHtml("拜访地点: <font color='#3592D1'>" + listItems.get(position).getGZDiary_WZ() + "</font> "));
			// Both strings were joined in the same order by the parsers, so index i of TP_urls and
			// of fileNames refer to the same attachment.
			final String[] TP_urls = listItems.get(position).getGZDiaryFJ_FullName().split(",");
			final String[] fileNames = listItems.get(position).getGZDiaryFJ_FileName().split(",");
			// Only a non-empty FullName gets the prefix. Example: "a.jpg,b.mp4" becomes
			// SERVICE_URL2 + "FJuploadfiles/a.jpg" and the same for b.mp4.
			if (listItems.get(position).getGZDiaryFJ_FullName().length() != 0)
			{
				for (int i = 0; i < TP_urls.length; i++)
				{
					TP_urls[i] = WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/" + TP_urls[i];
				}
			}

			// An empty FullName splits to one empty string, which hides the grid.
			if (TP_urls.length > 0 && !TP_urls[0].equals(""))
			{
				listItemView.detail.setVisibility(View.VISIBLE);
				listItemView.detail.setAdapter(new MyGridAdapter3(TP_urls, fileNames, context));// 创建数据适配器
				listItemView.detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 绑定监听器

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position here is the tapped grid cell, not the row.
						imageBrower(position, TP_urls);
					}
				});
			}
			else
			{
				listItemView.detail.setVisibility(View.GONE);
			}

			// Tapping the title or anywhere on the row opens InfoZSDT with the record passed as
			// the serializable extra "ZSXX".
			listItemView.text02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ZSXX bp = listItems.get(x);
					Intent intent = new Intent();
					intent.setClass(context, InfoZSDT.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", (ZSXX) bp);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ZSXX bp = listItems.get(x);
					Intent intent = new Intent();
					intent.setClass(context, InfoZSDT.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", (ZSXX) bp);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});
			// Both values are read again on every bind; spname goes out with like requests and uxm
			// is matched against the liker names.
			spname = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("spname", "");
			uxm = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("uxm", "");
			// The likers' names show under the record; a record the user liked offers the unlike control.
			boolean liked = Arrays.asList(listItems.get(position).getName1().split(",")).contains(uxm);
			listItemView.text09.setText(listItems.get(position).getName1());
			// The like area is hidden when the record has no likers.
			listItemView.show_dainzan_buju.setVisibility(listItems.get(position).getName1().length() == 0 ? View.GONE : View.VISIBLE);
			// Example: Name1 "A,B" with uxm "B" makes liked true, so the unlike icon and text show
			// and the like pair is hidden.
			listItemView.show_msg_zan.setVisibility(liked ? View.GONE : View.VISIBLE);
			listItemView.message_last.setVisibility(liked ? View.GONE : View.VISIBLE);
			listItemView.show_msg_zan1.setVisibility(liked ? View.VISIBLE : View.GONE);
			listItemView.message_last1.setVisibility(liked ? View.VISIBLE : View.GONE);
			listItemView.show_msg_zan.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The icon does nothing while a previous like or unlike is still waiting for
					// code 7.
					if (zaning == false) {

						new Thread(new Runnable() {
							@Override
							public void run() {
								zaning = true;
								// Sends spname and the record ID with method post_like_add; code 7
								// then reloads the whole list so the like state comes from the
								// server.
								json = WebServiceUtil.everycanforStr4("UserID", "post_id", "", "", "", "", spname,
										listItems.get(x).getID(), "", 0, 0, 0, "post_like_add");
								Log.d("json1111111111", String.valueOf(json));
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
					if (zaning == false) {

						new Thread(new Runnable() {
							@Override
							public void run() {
								zaning = true;
								// Same request with method post_like_del, which the unlike icon
								// sends.
								json = WebServiceUtil.everycanforStr4("UserID", "post_id", "", "", "", "", spname,
										listItems.get(x).getID(), "", 0, 0, 0, "post_like_del");

								Message message = new Message();
								message.what = 7;

								handler.sendMessage(message);

							}
						}).start();
					}
				}
			});
			listItemView.message_last.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The text beside the like icon sends the same request without checking
					// zaning.
					new Thread(new Runnable() {
						@Override
						public void run() {

							json = WebServiceUtil.everycanforStr4("UserID", "post_id", "", "", "", "", spname,
									listItems.get(x).getID(), "", 0, 0, 0, "post_like_add");
							Message message = new Message();
							message.what = 7;

							handler.sendMessage(message);

						}
					}).start();
				}
			});
			listItemView.message_last1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							json = WebServiceUtil.everycanforStr4("UserID", "post_id", "", "", "", "", spname,
									listItems.get(x).getID(), "", 0, 0, 0, "post_like_del");
							Log.d("json1111111111", String.valueOf(json));
							Message message = new Message();
							message.what = 7;

							handler.sendMessage(message);

						}
					}).start();
				}
			});

			listItemView.show_pinglun.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stores the record ID on listact for the send button, then shows the comment
					// box and raises the keyboard.
					listact.setNewid(listItems.get(position).getID());
					index_pos = position;
					isReply = false;
					commentLinear.setVisibility(View.VISIBLE);
					onFocusChange(true);
				}
			});

			// The pl area behaves exactly like the comment icon.
			listItemView.pl.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					listact.setNewid(listItems.get(position).getID());
					index_pos = position;
					isReply = false;
					commentLinear.setVisibility(View.VISIBLE);
					onFocusChange(true);
				}
			});

			return convertView;
		}

		/**
		 * For an image, opens ImagePagerActivity over only the non-mp4 URLs, with the index of the
		 * tapped one in that filtered list. Example: urls a.jpg, v.mp4, b.jpg with position 2
		 * build "a.jpg,b.jpg,", which splits into two entries because split drops the trailing
		 * empty one, and position2 becomes 1. For an mp4 it opens a viewing intent instead.
		 */
		private void imageBrower(int position, String[] urls) {
			if (!urls[position].contains(".mp4")) {
				// 只浏览图片，视频另行打开
				String aa = "";
				for (int i = 0; i < urls.length; i++) {
					if (!urls[i].contains(".mp4")) {
						aa = aa + urls[i] + ",";
					}
				}
				String[] urls2 = aa.split(",");
				int position2 = 0;
				// If the same URL appears twice, the last match wins.
				for (int i = 0; i < urls2.length; i++) {
					if (urls2[i].equals(urls[position])) {
						position2 = i;
					}
				}
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls2);
				intent.putExtra("image_index", position2);
				context.startActivity(intent);
			} else {

				// On models whose name contains mi, MI or Mi the intent carries only the URL;
				// elsewhere it also carries the MIME type derived from the extension, such as
				// video/mp4 for an mp4 URL.
				if (Build.MODEL.contains("mi") || Build.MODEL.contains("MI")
						|| Build.MODEL.contains("Mi")) {
					System.out.println("asdasdasdas" + Build.MODEL);
					Uri uri = Uri.parse("" + urls[position]);
					String url = uri.toString();
					String extension = MimeTypeMap.getFileExtensionFromUrl(url);
					String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
							extension);
					Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
					mediaIntent.setData(Uri.parse(url));
					context.startActivity(mediaIntent);
				} else {
					Uri uri = Uri.parse("" + urls[position]);
					String url = uri.toString();
					String extension = MimeTypeMap.getFileExtensionFromUrl(url);
					String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
							extension);
					Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
					mediaIntent.setDataAndType(Uri.parse(url), mimetype);
					context.startActivity(mediaIntent);
				}
			}
		}

		/**
		 * Resolves the default handler for the intent; when no single default app is set,
		 * resolveActivity returns the system chooser, whose package is "android", so true means
		 * the user would be asked to pick.
		 */
		public boolean hasPreferredApplication(Context context, Intent intent) {
			final PackageManager packageManager = context.getPackageManager();
			final ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			return "android".equals(resolveInfo.activityInfo.packageName);
		}

		/**
		 * Holds the views found once per inflated row, stored as that row's tag and reused on
		 * recycling.
		 */
		public final class ListItemView { // 自定义控件集合
			public TextView text01;
			public TextView text02;
			public TextView text03;
			public TextView text04;
			public TextView text05;
			public TextView text06;
			public TextView text07;
			public TextView text08;
			public TextView text09;
			RelativeLayout show_dainzan_buju;
			ImageView show_msg_zan;
			ImageView show_msg_zan1;
			public TextView message_last1;
			public TextView message_last;
			public NoScrollGridView detail;
			ImageView show_pinglun;
			TextView show_pinglun1;
			public RelativeLayout pl;
			public TextView plr;
			public TextView nr;

		}
	}

}
