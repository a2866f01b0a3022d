/*
 * Shows a paged, pull-to-refresh list of records from the ZSDTGetListByType web method, with a row
 * of type-filter buttons, a search dialog, like controls and a comment bar. Each network call runs
 * on a plain worker thread that stores the raw reply in the shared json field and posts a numbered
 * message to one main-thread Handler. That Handler swaps in, or appends, ZSXX lists that
 * ZSDTAdapter3 draws as rows. getInfo loads page 1 behind a progress dialog, onRefresh resets to
 * page 1 and replaces the list, and onLoadMore advances the page and appends. Each reply element
 * is flattened into one ZSXX, with its nested arrays joined into comma-separated strings that the
 * adapter splits back apart.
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
 * The activity is both the XListView's refresh and load-more listener and its item-click listener.
 * Its worker threads and its handler share the fields below with no locking, so only the handler
 * should touch views.
 */
@SuppressLint("ShowToast")
public class BFJL extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private ImageView sosu,addsb;
	private SharedPreferences sharedPreferences;
	private Button serch;

	private String str;

	/**
	 * json holds the raw reply of the latest web call from any worker thread, including like and
	 * comment calls. The handler reads it on messages 1 and 2 to test for an empty "[]" reply.
	 * json2 to json6 are per-element scratch strings used while parsing.
	 */
	private String json, json2, json3, json4,json5,json6;
	private String lat, lng;
	private String ulx;
	/**
	 * spname is the user name from the ydjtLogin preferences and is sent with like and comment
	 * calls. The search dialog blanks it, but getView reads it back from preferences each time a
	 * row is bound.
	 */
	private String spname = "";
	private String username;
	private String spword;
	private String pageindex = "";
	private String wantto = "";
	private String proName = "", prodq = "";

	private Handler mHandler;
	private XListView mListView;
	private XListViewFooter footer;

	private String uxm;

	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	private String bfType = "";
	private String strseq="", strseq2="";
	private TextView zs;
	/**
	 * record is the total count cut from the front of the raw reply text. The handler shows it as
	 * 总数.
	 */
	private String record;
	/**
	 * searchstr is the text typed in the search dialog. onRefresh and onLoadMore send it, but
	 * getInfo does not.
	 */
	private String searchstr = "";

	private int pid = 0, step = 1;
	private String pid3 = "0";
	private String xmcx;
	private boolean webbing = false;
	private Double geoLat;
	private Double geoLng;

	// 参数
	private List<ZSXX> list = new ArrayList<ZSXX>();
	/**
	 * iswebbing is true while the search dialog is open, so a second tap on the icon does not
	 * stack another dialog. Cancel, the back key and OK all reset it.
	 */
	private Boolean iswebbing = false;
	/**
	 * page is the page number sent with each list request. It is 1 after a refresh, is raised by
	 * load-more, and is lowered again when a page fails or comes back empty.
	 */
	private int page =1;
	/**
	 * methodString comes from the method intent extra and goes into every list request.
	 */
	private String methodString = "";
	/**
	 * The default A is replaced in onCreate by the sSW intent extra, which only picks the title.
	 * The list requests always send the literal A.
	 */
	private String sSW = "A";
	/**
	 * xmid is sent with every list request as-is. The search dialog sets it back to -1.
	 */
	private String xmid = "-1";
	private TextView title;
	
	private Button commentButton;
	private EditText commentEdit;
	private LinearLayout commentLinear;
	/**
	 * adapter stays null until the first result reaches setData. Handler cases 2 and 3 create it
	 * at that point if it is still missing.
	 */
	private ZSDTAdapter3 adapter;
	private AlertDialog dlg;
	/**
	 * newid is the id of the record being commented on. A row's comment control sets it through
	 * listact, and the comment button's worker thread parses it as an integer.
	 */
	private String newid;
	private Animation loadAnimation;
	
	private String comment = "";
	private String flag2;
	/**
	 * listact is a static reference to the most recently created instance, set in onCreate.
	 * Message 7 refreshes through it rather than through this.
	 */
	public static BFJL listact;
	/**
	 * zaning is set by a like thread once it starts running and cleared by message 7. While a like
	 * call and its reload are pending, taps on the two like icons are ignored.
	 */
	private boolean zaning =false;
	private boolean isReply;
	private int index_pos;
	public String getNewid() {
		return newid;
	}

	public void setNewid(String newid) {
		this.newid = newid;
	}

	/**
	 * setData wraps the given list object itself in a new adapter, without copying it. Later
	 * changes to that list appear after notifyDataSetChanged.
	 */
	private void setData(List<ZSXX> listitem) {
		adapter = new ZSDTAdapter3(this, listitem);
		mListView.setAdapter(adapter);
	}

	/**
	 * progressDialog is shown only by getInfo. It is dismissed by message 1, or directly when the
	 * first reply fails.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bfjl);
		getWindow().setSoftInputMode(
		         WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		// username reads the same spname key as spname, so both start with the same value.
		username = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact=this;
		methodString = getIntent().getStringExtra("method");
		initView();
		getInfo();
		
		mListView = (XListView) findViewById(R.id.XKListView);
		
		// adapter is still null here, so the list starts empty until message 1 calls setData.
		mListView.setAdapter(adapter);
		// 设置允许刷新和允许加载更多数据的监听
		mListView.setXListViewListener(this);
		// 设置可以加载更多数据
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);

		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		// The sSW extra must be present, because equals is called on it directly. W, H and A each
		// set their own title and hide the search button; any other value leaves the title and
		// button as the layout sets them.
		sSW = getIntent().getStringExtra("sSW");
		title = (TextView) findViewById(R.id.title);
		if (sSW.equals("W")) {
			title.setText("待批拜访记录");
			serch.setVisibility(View.GONE);
		} else if (sSW.equals("H")) {
			title.setText("已批拜访记录");
			serch.setVisibility(View.GONE);
		} else if (sSW.equals("A")){
			title.setText("拜访记录");
			serch.setVisibility(View.GONE);
		}
		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// This guard lets only one search dialog be open at a time; the dialog's three
				// exits all clear it.
				if (iswebbing == false) {
					iswebbing = true;
					final EditText inputServer = new EditText(
							BFJL.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							BFJL.this,
							AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
							.setTitle("请输入日志名称！").setView(inputServer)
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									iswebbing = false;
								}

							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface arg0) {
									iswebbing = false;
								}

							});
					builder.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Storing the typed text, resetting xmid to -1 and blanking
									// spname before onRefresh reloads page 1 filtered by that
									// text.
									searchstr = inputServer.getText()
											.toString();
									xmid = "-1";
									spname = "";
									onRefresh();
									iswebbing = false;
									dialog.dismiss();
								}

							});
					builder.show();
				}
			}
		});
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentEdit.requestFocus();
		commentButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is read here, before the box is cleared below.
				final String text = commentEdit.getText().toString();
				// The call runs on a worker thread. newid must already hold a numeric id from a
				// row's comment control; otherwise Integer.valueOf throws in this thread and
				// message 7 is never sent.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						json = WebServiceUtil.everycanforStr4("UserID",
								"content", "", "", "reply_id", "post_id",
								spname, text, "", 0, 0,
								Integer.valueOf(newid), "post_comment_create");
						Message message = new Message();
						// Message 7 reloads page 1, so the new comment shows up in the list.
						message.what = 7;
						handler.sendMessage(message);
					}
				}).start();
				// The box is cleared right after the thread starts.
				commentEdit.setText("");
				// This hides the comment bar; onFocusChange(false) below then hides the keyboard
				// from the comment box's window.
				commentLinear.setVisibility(View.GONE);
				commentEdit.requestFocus();
				onFocusChange(false);
			}
		});

	}

	/**
	 * The keyboard change is posted 100 ms later on a Handler created on the calling thread, which
	 * therefore needs a Looper, as the main thread has. With true the keyboard is toggled, which
	 * shows it when hidden; with false it is hidden from the comment box's window.
	 */
	private void onFocusChange(boolean hasFocus){
        final boolean isFocus = hasFocus;
        (new Handler()).postDelayed(new Runnable() {
	            public void run() { 
	            InputMethodManager imm = (InputMethodManager) commentEdit.getContext()
	                    .getSystemService(Context.INPUT_METHOD_SERVICE);
	            if (isFocus) {
	            	 imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	            }
	            else {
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
	 * Fills Linearout_Button1 with a 全部 button followed by one button per entry of the bfjl string
	 * array. Tapping a button sets bfType to its label (or to empty for 全部), recolours the row so
	 * only that label is red, and reloads page 1. Example: an array of two labels gives three
	 * buttons, and tapping the third sends the second label as bfType.
	 */
	private void initView() {
		
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		Button Btn2 = null;
		Btn2 = new Button(BFJL.this);
		Button Btn = null;
		Btn2.setText("全部");
		Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
		// 全部 starts out red because bfType starts out empty, which matches the unfiltered first
		// load.
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);

		final List<Button> ListBtn2 = new ArrayList<Button>();// 创建数据
		ListBtn2.add(Btn2);
		String[] btnname = getResources().getStringArray(R.array.bfjl);
		for (int i = 0; i < btnname.length; i++) {
			Btn = new Button(BFJL.this);
			Btn.setText(btnname[i]);
			Btn.setBackgroundColor(Color.rgb(219, 219, 219));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}
		for (int i = 0; i < ListBtn2.size(); i++) {
			// f is copied into a final local so each listener keeps its own button index.
			final int f = i;// 设置临时变量
			ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The choice is made by comparing the button text, so a bfjl entry equal to 全部
					// would also clear the filter.
					if( ListBtn2.get(f).getText().toString().equals("全部")){
						bfType = "";
					}else{
						bfType =ListBtn2.get(f).getText().toString();
					}
					
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					for (int i = 0; i < ListBtn2.size(); i++) {
						if (i == f) {

						} else {
							ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					// onRefresh resets page to 1, so a filter change always starts again from the
					// first page.
					onRefresh();
				}
			});

		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}

	public void bt_back(View v) {
		finish();
	}
		
	/**
	 * First load: shows a progress dialog, fetches page 1 on a background thread, and fills the
	 * field list. The dialog is dismissed by message 1, or directly when json is null or "0".
	 */
	private void getInfo() {
		boolean havenet = NetHelper.IsHaveInternet(BFJL.this);
		if (havenet) {
			
			progressDialog =ProgressDialog.show(BFJL.this, "正在加载中", "请稍等...");;
			// 启动一个Thread，不能在主线程中请求HTTP请求
			new Thread() {
				@Override
				public void run() {
					JSONArray jsonObjs = null ;
					
					// Unlike onRefresh and onLoadMore, getInfo sends an empty value with ZhuTi and
					// an empty type value. Names and values are given in matching order, with
					// methodString, the literal A, xmid and page filling their slots.
					json = WebServiceUtil.everycanforStrxmglnew(
							"ZhuTi",
							"username",
							"stime",
							"etime",
							"sSW"
							, "xmid"
							, "iPageNo"
							, "WHRID",
							 "",
							methodString
							, "", ""
							, "A", xmid,
							page, "",
							"ZSDTGetListByType");
					// A null reply or the string "0" counts as failure. Only the dialog is
					// dismissed, no message is sent, and the list stays empty.
					if (json==null||json.equals("0")) {
						handler.post(new Runnable() {
							public void run() {
								progressDialog.dismiss();
							}
						});
					}
				
					
					if (json==null||json.equals("0")) {
					
					} else {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							// If this parse fails, jsonObjs stays null and the loop below throws
							// on its first length call. The catch swallows that exception, and
							// message 1 is still sent.
							jsonObjs = new JSONArray(json);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						try {

							// The count is taken from the raw text rather than the parsed array.
							// For example, a reply starting with [{"zcount":12,"pmodel":... splits
							// at the first comma into [{"zcount":12, and stripping the prefix
							// leaves record = "12".
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];

							// Each outer element must carry pmodel, tp, pylist, commentlist and
							// likelist. A missing key makes getString throw, which ends the whole
							// loop in the catch but keeps the items already added.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								if (jsonObj.getString("pmodel") != null) {
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2pmodel",json2);
								
								json3 = jsonObj.getString("tp");
								
								json4 = jsonObj.getString("pylist");
								json5 = jsonObj.getString("commentlist");
								json6 = jsonObj.getString("likelist");
								// Wrapping lets each part be reparsed below: pmodel as a
								// JSONArray, and tp, pylist, commentlist and likelist as one-key
								// objects that hold their arrays.
								json2 = "[" + json2;
								json2 = json2 + "]";					
								
								
								
								JSONArray jsonObjs2 = new JSONArray(json2);
								
								
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3",json3);
								
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								Log.d("yuan4",json4);
								
								json5 = "{\"commentlist\":" + json5;
								json5 = json5 + "}";
								Log.d("yuan5",json5);
								
								json6 = "{\"likelist\":" + json6;
								json6 = json6 + "}";
								Log.d("yuan6",json6);
								
								// One ZSXX is made per outer element but added inside the pmodel
								// loop, so a pmodel holding one object gives exactly one list
								// entry.
								ZSXX rz = null;
								rz = new ZSXX();
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);
									// For a JSON null value, getString returns the text "null".
									// That is why getView tests XDTH against that string.
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp",jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));
									rz.setXDTH(jsonObj2.getString("XDTH"));
									rz.setContentNR(jsonObj2
											.getString("ContentNR"));
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));
									rz.setTQ(jsonObj2.getString("TQ"));
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2
											.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2.getString("AddTime"));
									rz.setTJTime(jsonObj2.getString("TJTime"));
									rz.setSLTime(jsonObj2.getString("SLTime"));
									rz.setGZDiary_Awaiter(jsonObj2
											.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2
											.getString("GZDiary_Handler"));
									rz.setWHR(jsonObj2.getString("WHR"));
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2
											.getString("GZDiary_JD"));
									rz.setGZDiary_WD(jsonObj2
											.getString("GZDiary_WD"));
									rz.setGZDiary_WZ(jsonObj2
											.getString("GZDiary_WZ"));
									rz.setType(jsonObj2
											.getString("Type"));
									
									
									JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
									JSONArray jsonObjs3 = xm2.getJSONArray("tp");
									String GZDiaryFJ_GRPID="";
									String GZDiaryFJ_XH="";
									String GZDiaryFJ_FileName="";
									String GZDiaryFJ_FileType="";
									String GZDiaryFJ_FileContent="";
									String GZDiaryFJ_WHRID="";
									String GZDiaryFJ_WHR="";
									String GZDiaryFJ_WHSJ="";
									String GZDiaryFJ_FullName="";
									String GZDiaryFJ_WZ="";
									String GZDiaryFJ_SJXH="";
									String GZDiaryFJ_JD="";
									String GZDiaryFJ_WD="";
									// Each attachment field is joined across the tp array with
									// commas, in array order, so index i of every joined string
									// refers to the same attachment. For example, FullName values
									// a.jpg and b.mp4 give "a.jpg,b.mp4", which getView splits
									// back into two URLs.
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3
												.opt(k);
										
										if(GZDiaryFJ_GRPID!=""){
											GZDiaryFJ_GRPID+=",";
										}
										GZDiaryFJ_GRPID += jsonObj3.getString("GZDiaryFJ_GRPID");
										
										if(GZDiaryFJ_XH!=""){
											GZDiaryFJ_XH+=",";
										}
										GZDiaryFJ_XH += jsonObj3.getString("GZDiaryFJ_XH");
										
										
										if(GZDiaryFJ_FileName!=""){
											GZDiaryFJ_FileName += ",";
										}
										GZDiaryFJ_FileName += jsonObj3.getString("GZDiaryFJ_FileName");
										
										if(GZDiaryFJ_FileType!=""){
											GZDiaryFJ_FileType += ",";
										}
										GZDiaryFJ_FileType += jsonObj3.getString("GZDiaryFJ_FileType");
										if(GZDiaryFJ_FileContent!=""){
											GZDiaryFJ_FileContent += ",";
										}
										GZDiaryFJ_FileContent += jsonObj3.getString("GZDiaryFJ_FileContent");
										
										if(GZDiaryFJ_WHRID!=""){
											GZDiaryFJ_WHRID += ",";
										}
										GZDiaryFJ_WHRID += jsonObj3.getString("GZDiaryFJ_WHRID");
										if(GZDiaryFJ_WHR!=""){
											GZDiaryFJ_WHR += ",";
										}
										GZDiaryFJ_WHR += jsonObj3.getString("GZDiaryFJ_WHR");
										if(GZDiaryFJ_WHSJ!=""){
											GZDiaryFJ_WHSJ += ",";
										}
										GZDiaryFJ_WHSJ += jsonObj3.getString("GZDiaryFJ_WHSJ");
										if(GZDiaryFJ_FullName!=""){
											GZDiaryFJ_FullName += ",";
										}
										GZDiaryFJ_FullName += jsonObj3.getString("GZDiaryFJ_FullName");
										if(GZDiaryFJ_WZ!=""){
											GZDiaryFJ_WZ += ",";
										}
										GZDiaryFJ_WZ += jsonObj3.getString("GZDiaryFJ_WZ");
										if(GZDiaryFJ_SJXH!=""){
											GZDiaryFJ_SJXH += ",";
										}
										GZDiaryFJ_SJXH += jsonObj3.getString("GZDiaryFJ_SJXH");
										
										if(GZDiaryFJ_JD!=""){
											GZDiaryFJ_JD += ",";
										}
										GZDiaryFJ_JD += jsonObj3.getString("GZDiaryFJ_JD");
										if(GZDiaryFJ_WD!=""){
											GZDiaryFJ_WD += ",";
										}
										GZDiaryFJ_WD += jsonObj3.getString("GZDiaryFJ_WD");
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
									Log.d("yuanw",rz.getGZDiaryFJ_FullName());
									
									JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									String WHR1="";
									String WHSJ1="";
									String NR="";

									// The WHR, WHSJ and NR values of pylist become three parallel
									// comma lists in the same way.
									for (int m = 0; m < jsonObjs4.length(); m++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4
												.opt(m);
										
										if(WHR1!=""){
											WHR1+=",";
										}
										WHR1 += jsonObj4.getString("WHR");
										
										if(WHSJ1!=""){
											WHSJ1 += ",";
										}
										WHSJ1 += jsonObj4.getString("WHSJ");
										
										
										if(NR!=""){
											NR += ",";
										}
										NR += jsonObj4.getString("NR");
										
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									Log.d("yuanw1111",rz.getWHR1());
									
									JSONObject xm5 = (JSONObject) new JSONTokener(json5).nextValue();
									JSONArray jsonObjs5 = xm5.getJSONArray("commentlist");
									String reply_id ="";
									String create_user="";
									String attach_ids="";
									String attachments="";
									String create_time ="";
									String content ="";
									String name ="";

									// The seven comment fields become parallel comma lists, one
									// slot per comment in commentlist order.
									for (int m = 0; m < jsonObjs5.length(); m++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5
												.opt(m);
										
										if(reply_id!=""){
											reply_id+=",";
										}
										reply_id += jsonObj5.getString("reply_id");
										
										if(create_user!=""){
											create_user += ",";
										}
										create_user += jsonObj5.getString("create_user");
										
										if(attach_ids!=""){
											attach_ids += ",";
										}
										attach_ids += jsonObj5.getString("attach_ids");
										
										if(attachments!=""){
											attachments += ",";
										}
										attachments += jsonObj5.getString("attachments");
										
										if(create_time!=""){
											create_time += ",";
										}
										create_time += jsonObj5.getString("create_time");
										if(content!=""){
											content += ",";
										}
										content += jsonObj5.getString("content");
										
										if(name!=""){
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
									Log.d("yuansssss",rz.getContent());
									
									
									
									JSONObject xm4 = (JSONObject) new JSONTokener(json6).nextValue();
									JSONArray jsonObjs5s = xm4.getJSONArray("likelist");
									String name1 ="";

									// The likers' names are joined into name1; getView then looks
									// for the user's uxm among them.
									for (int m = 0; m < jsonObjs5s.length(); m++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5s
												.opt(m);										
										if(name1!=""){
											name1+=",";
										}
										name1 += jsonObj5.getString("name");
										
									}
									rz.setName1(name1);
									Log.d("yuan444",rz.getName1());
									// Items go straight into the activity's list field, which
									// message 1 hands to setData. onRefresh and onLoadMore use a
									// local list instead.
									list.add(rz);
								}
							}

						} catch (Exception ex) {
						}
						// Message 1 is sent even when parsing stopped early, so whatever was
						// collected is still shown.
						Message msg = new Message();
						msg.what = 1;
						
						handler.sendMessage(msg);
					}

				}
			}.start();
		} else {
			// Without a network the progress dialog is never opened; only this alert appears, and
			// the list stays empty.
			AlertDialog.Builder alertb = new AlertDialog.Builder(
					BFJL.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
			alertb.show();

		}
	}

	/**
	 * onRefresh reloads page 1 with the current searchstr, bfType and xmid into a fresh local
	 * list, and message 2 swaps that list in for the old one. A failed reply only stops the
	 * pull-to-refresh header.
	 */
	@Override
	public void onRefresh() {
		page =1;
		boolean havenet = NetHelper.IsHaveInternet(BFJL.this);
		if (havenet) {
			new Thread() {
				public void run() {
					// This local list shadows the field, so the shown list is untouched until the
					// handler receives message 2.
					List<ZSXX> list = new ArrayList<ZSXX>();
					
					 JSONArray jsonObjs = null ;
					
					// Besides the search text, this request and load-more pass the selected type
					// filter bfType.
					json = WebServiceUtil.everycanforStrxmglnew(
							"ZhuTi",
							"username",
							"bfType",
							"etime",
							"sSW"
							, "xmid"
							, "iPageNo"
							, "WHRID",
							searchstr,
							methodString
							, bfType
							, "", "A",
							xmid,
							page
							, "",
							"ZSDTGetListByType");
					Log.d("sssaaaa",String.valueOf(json));
					// On failure no message is sent, so the count and the list keep their previous
					// values.
					if (json==null||json.equals("0")) {
						handler.post(new Runnable() {
							public void run() {
								mListView.stopRefresh();
							}
						});
						
					} else {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							jsonObjs = new JSONArray(json);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}

						try {
							
							// The count is cut from the raw text here in the same way as in
							// getInfo.
							String[] aa=json.split(",");
							aa[0]=aa[0].replace("[{\"zcount\":","");
							record=aa[0];

							// The parsing below matches getInfo field for field, including the
							// comment and like lists.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								if (jsonObj.getString("pmodel") != null) {
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2",json2);
								json3 = jsonObj.getString("tp");
								
								json4 = jsonObj.getString("pylist");
								json5 = jsonObj.getString("commentlist");
								json6 = jsonObj.getString("likelist");
								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2",json2);
								
								JSONArray jsonObjs2 = new JSONArray(json2);
								
								
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3",json3);
								
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								Log.d("yuan4",json4);
								
								json5 = "{\"commentlist\":" + json5;
								json5 = json5 + "}";
								Log.d("yuan5",json5);
								
								json6 = "{\"likelist\":" + json6;
								json6 = json6 + "}";
								Log.d("yuan6",json6);
								
								ZSXX rz = null;
								rz = new ZSXX();
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp",jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));
									rz.setXDTH(jsonObj2.getString("XDTH"));
									rz.setContentNR(jsonObj2
											.getString("ContentNR"));
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));
									rz.setTQ(jsonObj2.getString("TQ"));
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2
											.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2.getString("AddTime"));
									rz.setTJTime(jsonObj2.getString("TJTime"));
									rz.setSLTime(jsonObj2.getString("SLTime"));
									rz.setGZDiary_Awaiter(jsonObj2
											.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2
											.getString("GZDiary_Handler"));
									rz.setWHR(jsonObj2.getString("WHR"));
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2
											.getString("GZDiary_JD"));
									rz.setGZDiary_WD(jsonObj2
											.getString("GZDiary_WD"));
									rz.setGZDiary_WZ(jsonObj2
											.getString("GZDiary_WZ"));
									rz.setType(jsonObj2
											.getString("Type"));
									
									
									JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
									JSONArray jsonObjs3 = xm2.getJSONArray("tp");
									String GZDiaryFJ_GRPID="";
									String GZDiaryFJ_XH="";
									String GZDiaryFJ_FileName="";
									String GZDiaryFJ_FileType="";
									String GZDiaryFJ_FileContent="";
									String GZDiaryFJ_WHRID="";
									String GZDiaryFJ_WHR="";
									String GZDiaryFJ_WHSJ="";
									String GZDiaryFJ_FullName="";
									String GZDiaryFJ_WZ="";
									String GZDiaryFJ_SJXH="";
									String GZDiaryFJ_JD="";
									String GZDiaryFJ_WD="";
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3
												.opt(k);
										
										if(GZDiaryFJ_GRPID!=""){
											GZDiaryFJ_GRPID+=",";
										}
										GZDiaryFJ_GRPID += jsonObj3.getString("GZDiaryFJ_GRPID");
										
										if(GZDiaryFJ_XH!=""){
											GZDiaryFJ_XH+=",";
										}
										GZDiaryFJ_XH += jsonObj3.getString("GZDiaryFJ_XH");
										
										
										if(GZDiaryFJ_FileName!=""){
											GZDiaryFJ_FileName += ",";
										}
										GZDiaryFJ_FileName += jsonObj3.getString("GZDiaryFJ_FileName");
										
										if(GZDiaryFJ_FileType!=""){
											GZDiaryFJ_FileType += ",";
										}
										GZDiaryFJ_FileType += jsonObj3.getString("GZDiaryFJ_FileType");
										if(GZDiaryFJ_FileContent!=""){
											GZDiaryFJ_FileContent += ",";
										}
										GZDiaryFJ_FileContent += jsonObj3.getString("GZDiaryFJ_FileContent");
										
										if(GZDiaryFJ_WHRID!=""){
											GZDiaryFJ_WHRID += ",";
										}
										GZDiaryFJ_WHRID += jsonObj3.getString("GZDiaryFJ_WHRID");
										if(GZDiaryFJ_WHR!=""){
											GZDiaryFJ_WHR += ",";
										}
										GZDiaryFJ_WHR += jsonObj3.getString("GZDiaryFJ_WHR");
										if(GZDiaryFJ_WHSJ!=""){
											GZDiaryFJ_WHSJ += ",";
										}
										GZDiaryFJ_WHSJ += jsonObj3.getString("GZDiaryFJ_WHSJ");
										if(GZDiaryFJ_FullName!=""){
											GZDiaryFJ_FullName += ",";
										}
										GZDiaryFJ_FullName += jsonObj3.getString("GZDiaryFJ_FullName");
										if(GZDiaryFJ_WZ!=""){
											GZDiaryFJ_WZ += ",";
										}
										GZDiaryFJ_WZ += jsonObj3.getString("GZDiaryFJ_WZ");
										
										if(GZDiaryFJ_SJXH!=""){
											GZDiaryFJ_SJXH += ",";
										}
										GZDiaryFJ_SJXH += jsonObj3.getString("GZDiaryFJ_SJXH");
										if(GZDiaryFJ_JD!=""){
											GZDiaryFJ_JD += ",";
										}
										GZDiaryFJ_JD += jsonObj3.getString("GZDiaryFJ_JD");
										if(GZDiaryFJ_WD!=""){
											GZDiaryFJ_WD += ",";
										}
										GZDiaryFJ_WD += jsonObj3.getString("GZDiaryFJ_WD");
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
									Log.d("yuanw",rz.getGZDiaryFJ_FullName());
									
									JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									String WHR1="";
									String WHSJ1="";
									String NR="";

									for (int m = 0; m < jsonObjs4.length(); m++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4
												.opt(m);
										
										if(WHR1!=""){
											WHR1+=",";
										}
										WHR1 += jsonObj4.getString("WHR");
										
										if(WHSJ1!=""){
											WHSJ1 += ",";
										}
										WHSJ1 += jsonObj4.getString("WHSJ");
										
										
										if(NR!=""){
											NR += ",";
										}
										NR += jsonObj4.getString("NR");
										
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									
									JSONObject xm5 = (JSONObject) new JSONTokener(json5).nextValue();
									JSONArray jsonObjs5 = xm5.getJSONArray("commentlist");
									String reply_id ="";
									String create_user="";
									String attach_ids="";
									String attachments="";
									String create_time ="";
									String content ="";
									String name ="";

									for (int m = 0; m < jsonObjs5.length(); m++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5
												.opt(m);
										
										if(reply_id!=""){
											reply_id+=",";
										}
										reply_id += jsonObj5.getString("reply_id");
										
										if(create_user!=""){
											create_user += ",";
										}
										create_user += jsonObj5.getString("create_user");
										
										if(attach_ids!=""){
											attach_ids += ",";
										}
										attach_ids += jsonObj5.getString("attach_ids");
										
										if(attachments!=""){
											attachments += ",";
										}
										attachments += jsonObj5.getString("attachments");
										
										if(create_time!=""){
											create_time += ",";
										}
										create_time += jsonObj5.getString("create_time");
										if(content!=""){
											content += ",";
										}
										content += jsonObj5.getString("content");
										
										if(name!=""){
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
									Log.d("yuansssss",rz.getContent());
									

									
									
									JSONObject xm4 = (JSONObject) new JSONTokener(json6).nextValue();
									JSONArray jsonObjs5s = xm4.getJSONArray("likelist");
									String name1 ="";

									for (int m = 0; m < jsonObjs5s.length(); m++) {
										JSONObject jsonObj5 = (JSONObject) jsonObjs5s
												.opt(m);										
										if(name1!=""){
											name1+=",";
										}
										name1 += jsonObj5.getString("name");
										
									}
									rz.setName1(name1);
									Log.d("yuan444",rz.getName1());
									list.add(rz);
								}
							}

						} catch (Exception ex) {
						}
						Message msg = new Message();
						// Message 2 carries the new list in obj. The handler also reads json and
						// record from the fields.
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);
					}

				}
			}.start();

		} else {
			// The header is stopped here because no worker thread will do it.
			mListView.stopRefresh();
			AlertDialog.Builder alertb = new AlertDialog.Builder(
					BFJL.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
			alertb.show();
		}

	}

	/**
	 * Fetches the next page with the same filters as onRefresh and sends it as message 3 to be
	 * appended.
	 */
	@Override
	public void onLoadMore() {
		// The page number goes up before the request is sent and is rolled back when the request
		// fails or returns nothing, so the next load-more asks for the same page again.
		page++;
		boolean havenet = NetHelper.IsHaveInternet(BFJL.this);
		if (havenet) {
			new Thread() {
				public void run() {
					List<ZSXX> list = new ArrayList<ZSXX>();
					JSONArray jsonObjs = null ;
					json = WebServiceUtil.everycanforStrxmglnew(
							"ZhuTi",
							"username",
							"bfType",
							"etime",
							"sSW"
							, "xmid"
							, "iPageNo"
							, "WHRID",
							searchstr,
							methodString
							, bfType
							, "", "A",
							xmid,
							page
							, "",
							"ZSDTGetListByType");
					Log.d("sssaaaa",String.valueOf(json));
					if (json==null||json.equals("0")) {
						// An empty message 3 has a null obj, which the handler treats as an empty
						// page.
						handler.sendEmptyMessage(3);
						
					} else {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							jsonObjs = new JSONArray(json);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							
							String[] aa=json.split(",");
							aa[0]=aa[0].replace("[{\"zcount\":","");
							record=aa[0];

							// Unlike the first load and refresh, this path fills only attachments
							// and pylist; comment and like fields stay unset on appended items.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								if (jsonObj.getString("pmodel") != null) {
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2",json2);
								// pmodel is wrapped in array brackets so it parses as a JSONArray.
								// For example {"ID":"5"} becomes [{"ID":"5"}].
								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2",json2);
								
								JSONArray jsonObjs2 = new JSONArray(json2);
								
								// The bare tp array gets wrapped into an object with key tp. For
								// example [{"a":1}] becomes {"tp":[{"a":1}]}.
								json3 = jsonObj.getString("tp");
								json3 = "{\"tp\":" + json3;
								json3 = json3 + "}";
								Log.d("yuan3",json3);
								// pylist is wrapped the same way as tp so it can be read back with
								// getJSONArray.
								json4 = jsonObj.getString("pylist");
								json4 = "{\"pylist\":" + json4;
								json4 = json4 + "}";
								// As in the other loaders, one ZSXX per outer element is added
								// inside the pmodel loop.
								ZSXX rz = null;
								rz = new ZSXX();
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);
									rz.setID(jsonObj2.getString("ID"));
									Log.d("gsp",jsonObj2.getString("ID"));
									rz.setTitle(jsonObj2.getString("title"));
									rz.setGZQK(jsonObj2.getString("GZQK"));
									rz.setXGWT(jsonObj2.getString("XGWT"));
									rz.setXDTH(jsonObj2.getString("XDTH"));
									rz.setContentNR(jsonObj2
											.getString("ContentNR"));
									rz.setXMID(jsonObj2.getString("XMID"));
									rz.setGCMC(jsonObj2.getString("GCMC"));
									rz.setTQ(jsonObj2.getString("TQ"));
									rz.setBY1(jsonObj2.getString("BY1"));
									rz.setBY2(jsonObj2.getString("BY2"));
									rz.setGZDiary_GRPID(jsonObj2
											.getString("GZDiary_GRPID"));
									rz.setAddTime(jsonObj2.getString("AddTime"));
									rz.setTJTime(jsonObj2.getString("TJTime"));
									rz.setSLTime(jsonObj2.getString("SLTime"));
									rz.setGZDiary_Awaiter(jsonObj2
											.getString("GZDiary_Awaiter"));
									rz.setGZDiary_Handler(jsonObj2
											.getString("GZDiary_Handler"));
									rz.setWHR(jsonObj2.getString("WHR"));
									rz.setWHRID(jsonObj2.getString("WHRID"));
									rz.setWHSJ(jsonObj2.getString("WHSJ"));
									rz.setXMLX(jsonObj2.getString("XMLX"));
									rz.setGZDiary_JD(jsonObj2
											.getString("GZDiary_JD"));
									rz.setGZDiary_WD(jsonObj2
											.getString("GZDiary_WD"));
									rz.setGZDiary_WZ(jsonObj2
											.getString("GZDiary_WZ"));
									rz.setType(jsonObj2
											.getString("Type"));
									
									
									JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
									JSONArray jsonObjs3 = xm2.getJSONArray("tp");
									String GZDiaryFJ_GRPID="";
									String GZDiaryFJ_XH="";
									String GZDiaryFJ_FileName="";
									String GZDiaryFJ_FileType="";
									String GZDiaryFJ_FileContent="";
									String GZDiaryFJ_WHRID="";
									String GZDiaryFJ_WHR="";
									String GZDiaryFJ_WHSJ="";
									String GZDiaryFJ_FullName="";
									String GZDiaryFJ_WZ="";
									String GZDiaryFJ_SJXH="";
									String GZDiaryFJ_JD="";
									String GZDiaryFJ_WD="";
									for (int k = 0; k < jsonObjs3.length(); k++) {
										JSONObject jsonObj3 = (JSONObject) jsonObjs3
												.opt(k);
										
										if(GZDiaryFJ_GRPID!=""){
											GZDiaryFJ_GRPID+=",";
										}
										GZDiaryFJ_GRPID += jsonObj3.getString("GZDiaryFJ_GRPID");
										
										if(GZDiaryFJ_XH!=""){
											GZDiaryFJ_XH+=",";
										}
										GZDiaryFJ_XH += jsonObj3.getString("GZDiaryFJ_XH");
										
										
										if(GZDiaryFJ_FileName!=""){
											GZDiaryFJ_FileName += ",";
										}
										GZDiaryFJ_FileName += jsonObj3.getString("GZDiaryFJ_FileName");
										
										if(GZDiaryFJ_FileType!=""){
											GZDiaryFJ_FileType += ",";
										}
										GZDiaryFJ_FileType += jsonObj3.getString("GZDiaryFJ_FileType");
										if(GZDiaryFJ_FileContent!=""){
											GZDiaryFJ_FileContent += ",";
										}
										GZDiaryFJ_FileContent += jsonObj3.getString("GZDiaryFJ_FileContent");
										
										if(GZDiaryFJ_WHRID!=""){
											GZDiaryFJ_WHRID += ",";
										}
										GZDiaryFJ_WHRID += jsonObj3.getString("GZDiaryFJ_WHRID");
										if(GZDiaryFJ_WHR!=""){
											GZDiaryFJ_WHR += ",";
										}
										GZDiaryFJ_WHR += jsonObj3.getString("GZDiaryFJ_WHR");
										if(GZDiaryFJ_WHSJ!=""){
											GZDiaryFJ_WHSJ += ",";
										}
										GZDiaryFJ_WHSJ += jsonObj3.getString("GZDiaryFJ_WHSJ");
										if(GZDiaryFJ_FullName!=""){
											GZDiaryFJ_FullName += ",";
										}
										GZDiaryFJ_FullName += jsonObj3.getString("GZDiaryFJ_FullName");
										if(GZDiaryFJ_WZ!=""){
											GZDiaryFJ_WZ += ",";
										}
										GZDiaryFJ_WZ += jsonObj3.getString("GZDiaryFJ_WZ");
										
										if(GZDiaryFJ_SJXH!=""){
											GZDiaryFJ_SJXH += ",";
										}
										GZDiaryFJ_SJXH += jsonObj3.getString("GZDiaryFJ_SJXH");
										if(GZDiaryFJ_JD!=""){
											GZDiaryFJ_JD += ",";
										}
										GZDiaryFJ_JD += jsonObj3.getString("GZDiaryFJ_JD");
										if(GZDiaryFJ_WD!=""){
											GZDiaryFJ_WD += ",";
										}
										GZDiaryFJ_WD += jsonObj3.getString("GZDiaryFJ_WD");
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
									Log.d("yuanw",rz.getGZDiaryFJ_FullName());
									
									JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									String WHR1="";
									String WHSJ1="";
									String NR="";

									for (int m = 0; m < jsonObjs4.length(); m++) {
										JSONObject jsonObj4 = (JSONObject) jsonObjs4
												.opt(m);
										
										if(WHR1!=""){
											WHR1+=",";
										}
										WHR1 += jsonObj4.getString("WHR");
										
										if(WHSJ1!=""){
											WHSJ1 += ",";
										}
										WHSJ1 += jsonObj4.getString("WHSJ");
										
										
										if(NR!=""){
											NR += ",";
										}
										NR += jsonObj4.getString("NR");
										
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									
									// This local list reaches the handler as obj and is appended
									// there to the field list.
									list.add(rz);
									
								}
							}

						} catch (Exception ex) {
						}
						Message msg = new Message();
						msg.what = 3;
						msg.obj = list;
						handler.sendMessage(msg);
					}

				}
			}.start();
		} else {
			page--;
			// stopLoadMore ends the footer spinner that the pull started, since no message will
			// arrive.
			mListView.stopLoadMore();
			AlertDialog.Builder alertb = new AlertDialog.Builder(
					BFJL.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
			alertb.show();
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
	 * Messages from the worker threads: 1 ends the first load and builds the adapter, 2 swaps in a
	 * refreshed page-1 list carried in obj, 3 appends a load-more page carried in obj and redraws,
	 * 7 reloads page 1 after a comment or like call.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				// progressDialog was created by getInfo, which is the only sender of message 1, so
				// it exists here.
				progressDialog.dismiss();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				
				// json is the last reply any worker stored; "[]" means no records, which is shown
				// as a count of 0 with a toast.
				if (json.equals("[]")) {
					zs.setText("总数:"+0+"个");
					Toast.makeText(BFJL.this, "无相关信息！",
							3000).show();
				} else {
					zs.setText("总数:"+record+"个");
				}
				// setData is called even when the list is empty, so the adapter always exists
				// after the first load.
				setData(list); 
			} else if (msg.what == 2) {				
				// The old list is emptied before the field is pointed at the new one. The adapter
				// keeps the old reference until setmes, and both steps run together on the main
				// thread.
				list.clear();
				list = (List<ZSXX>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<ZSXX>) msg.obj);
				}
				mListView.stopRefresh();
				// The refresh time label uses dateFormat, giving month-day hour:minute.
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System
								.currentTimeMillis())));
				adapter.notifyDataSetChanged(); 
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				if (json.equals("[]")) {
					zs.setText("总数:"+0+"个");
				} else {
					zs.setText("总数:"+record+"个");
				}
				
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				if(strseq2!=""){
					strseq=strseq2;
				}
				List<ZSXX> more = (List<ZSXX>) msg.obj;
				// A null or empty page lowers page again. Example: with page at 2, a pull raises
				// it to 3, and an empty reply brings it back to 2, so the next pull asks for page
				// 3 again.
				if (more == null || more.isEmpty()) {
					page--;
				} else {
					list.addAll(more);
				}
				if (adapter == null) {
					setData(list);
				} else {
					// The adapter is given the grown list itself, so notifyDataSetChanged below
					// redraws with the appended rows.
					adapter.setmes(list);
				}
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
			}
			else if(msg.what ==7){
				// Going through listact reloads page 1 on the most recently created instance, then
				// lets the like icons accept taps again.
				listact.onRefresh();
				zaning = false;
			}
		}
	};

	/**
	 * This one static formatter is used only from the handler, which runs on the main thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");


	/**
	 * Draws each ZSXX as a row and wires its like, comment, attachment and open-detail controls.
	 * It reads and writes the enclosing activity's fields (spname, uxm, zaning, newid,
	 * commentLinear) directly.
	 */
	public class ZSDTAdapter3 extends BaseAdapter {
		private Context context;
		private LayoutInflater listContainer;
		private List<ZSXX> listItems;

		public ZSDTAdapter3(Context context, List<ZSXX> listItems) {
			this.context = context;
			listContainer = LayoutInflater.from(context);
			this.listItems = listItems;
		}

		public int getCount() {
			// A null list counts as zero rows, so an adapter built before any data arrives draws
			// nothing.
			return listItems == null ? 0 : listItems.size();
		}

		/**
		 * getItem returns null for every position; row clicks take their item from listItems by
		 * index instead.
		 */
		public Object getItem(int position) {
			return null;
		}

		/**
		 * setmes swaps the list reference without notifying the view, so callers follow it with
		 * notifyDataSetChanged.
		 */
		public void setmes(List<ZSXX> listItems) {
			this.listItems = listItems;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * This view holder caches the row's child views so that a recycled row skips findViewById.
		 */
		public final class ListItemView { // 自定义控件集合，用于绑定数据

			public TextView text01, text02, text03, text04, text05, text06,text07,text08,text09;
			public NoScrollGridView detail;
			ImageView show_msg_zan;
			ImageView show_msg_zan1;
			public TextView message_last;
			public TextView message_last1;
			ImageView show_pinglun;
			TextView show_pinglun1;
			public TextView plr;
			public TextView nr;
			RelativeLayout show_dainzan_buju;
			public RelativeLayout pl;
		}
	
		/**
		 * getView rebinds every text, visibility and listener for the given position, because a
		 * recycled convertView still carries the previous row's state.
		 */
		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView, ViewGroup parent) {
			ListItemView listItemView = null;
			final int x = position;
			if (convertView == null) {
				listItemView = new ListItemView();
				convertView = listContainer.inflate(R.layout.zsdtlist, null);

				listItemView.text01 = (TextView) convertView
						.findViewById(R.id.text1); // 项目名称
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
				listItemView.detail = (NoScrollGridView) convertView
						.findViewById(R.id.gridView);
				listItemView.show_msg_zan = (ImageView) convertView
						.findViewById(R.id.show_msg_zan);
				listItemView.show_msg_zan1 = (ImageView) convertView
						.findViewById(R.id.show_msg_zan1);
				listItemView.text09 = (TextView) convertView
						.findViewById(R.id.text4_4);
				listItemView.show_dainzan_buju = (RelativeLayout) convertView.findViewById(R.id.show_dainzan_buju);      
				listItemView.message_last1 = (TextView) convertView
						.findViewById(R.id.message_last1);
				listItemView.message_last = (TextView) convertView
						.findViewById(R.id.message_last);
				listItemView.show_pinglun = (ImageView) convertView
						.findViewById(R.id.show_pinglun);
				listItemView.show_pinglun1 = (TextView) convertView
						.findViewById(R.id.show_pinglun1);
				listItemView.pl = (RelativeLayout) convertView.findViewById(R.id.pl);
				listItemView.plr = (TextView) convertView.findViewById(R.id.textView1);
				listItemView.nr = (TextView) convertView.findViewById(R.id.info_text1);
				
				convertView.setTag(listItemView);
			} else {
				
				listItemView = (ListItemView) convertView.getTag();
			}
			listItemView.text01.setText(listItems.get(position).getGCMC());

			listItemView.text02.setText(listItems.get(position).getTitle());
			listItemView.text08.setText(listItems.get(position).getWHSJ());
			
			// Newlines become <br> so that line breaks survive Html.fromHtml; the value is shown
			// in blue inside a font tag.
			listItemView.text03.setText(Html.fromHtml("主要事宜: "
					+ "<font color='#3592D1'>"
					+ listItems.get(position).getGZQK().replace("\n", "<br>")
					+ "</font> "));
			listItemView.text05.setText(Html.fromHtml("拜访结果: "
					+ "<font color='#3592D1'>"
					+ listItems.get(position).getXGWT().replace("\n", "<br>")
					+ "</font> "));
			
			// XDTH holds the text "null" when the server sent a JSON null, and in that case the
			// remark is shown empty.
			if(listItems.get(position).getXDTH().equals("null")){
				listItemView.text06.setText(Html.fromHtml("备注: "
						+ "<font color='#3592D1'>"
						+ "".replace("\n", "<br>")
						+ "</font> "));
			}else{
				listItemView.text06.setText(Html.fromHtml("备注: "
					+ "<font color='#3592D1'>"
					+ listItems.get(position).getXDTH().replace("\n", "<br>")
					+ "</font> "));
			}
			listItemView.text07.setText(Html.fromHtml("拜访地点: "
					+ "<font color='#3592D1'>"
					+ listItems.get(position).getGZDiary_WZ()
					+ "</font> "));
			// Example: a FullName of "a.jpg,b.mp4" gives two entries, each prefixed below with
			// SERVICE_URL2 plus FJuploadfiles/. fileNames is split separately and matched to the
			// URLs by index.
			final String[] TP_urls = listItems.get(position).getGZDiaryFJ_FullName()
					.split(",");
			String[] fileNames = listItems.get(position).getGZDiaryFJ_FileName()
					.split(",");
			// An empty FullName splits into one empty string that is left without the prefix, so
			// the check below hides the grid.
			if (listItems.get(position).getGZDiaryFJ_FullName()
					.length() == 0) {
			} else {
				for (int i = 0; i < TP_urls.length; i++) {
					TP_urls[i] = WebServiceUtil.SERVICE_URL2+"FJuploadfiles/"
							+ TP_urls[i];
				}
			}
			if (TP_urls.length > 0 && !TP_urls[0].equals("")) {
				listItemView.detail.setVisibility(View.VISIBLE);
				listItemView.detail.setAdapter(new MyGridAdapter3(TP_urls,
						fileNames, context));
				listItemView.detail
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Inside this listener, position is the tapped grid cell, not the
								// row; it indexes TP_urls.
								imageBrower(position, TP_urls);
							}
						});
			} else {
				listItemView.detail.setVisibility(View.GONE);

			}
			// Tapping the title or anywhere on the row opens InfoZSDT, with the row's ZSXX passed
			// as a Serializable under the key ZSXX.
			listItemView.text02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ZSXX bp = null;
					bp = new ZSXX();
					bp = listItems.get(x);
					Intent intent = new Intent();
					intent.setClass(context, InfoZSDT.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", bp);
					intent.putExtras(bundle);
					context.startActivity(intent);

				}
			});
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ZSXX bp = null;
					bp = new ZSXX();
					bp = listItems.get(x);
					Intent intent = new Intent();
					intent.setClass(context, InfoZSDT.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", bp);
					intent.putExtras(bundle);
					context.startActivity(intent);

				}
			});

			// spname and uxm are read from preferences on every bind, which restores spname after
			// the search dialog has blanked it.
			spname = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE)
			.getString("spname", "");
			uxm = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE)
			.getString("uxm", "");
			// The likers' names show under the record; a record the user liked offers the unlike control.
			boolean liked = Arrays.asList(listItems.get(position).getName1().split(",")).contains(uxm);
			listItemView.text09.setText(listItems.get(position).getName1());
			// The likers block is hidden only when name1 is empty.
			listItemView.show_dainzan_buju.setVisibility(listItems.get(position).getName1().length() == 0 ? View.GONE : View.VISIBLE);
			listItemView.show_msg_zan.setVisibility(liked ? View.GONE : View.VISIBLE);
			listItemView.message_last.setVisibility(liked ? View.GONE : View.VISIBLE);
			listItemView.show_msg_zan1.setVisibility(liked ? View.VISIBLE : View.GONE);
			listItemView.message_last1.setVisibility(liked ? View.VISIBLE : View.GONE);
			
			// The like icon sends post_like_add for this row's ID. It is ignored while zaning is
			// set, and it reloads the list through message 7.
			listItemView.show_msg_zan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {				
						if(zaning == false){
							new Thread(new Runnable() {
								
								@Override
								public void run() {
									zaning =true;
								json = WebServiceUtil.everycanforStr4("UserID",
										"post_id", "", "", "", "",
										spname,listItems.get(x).getID(), "", 0, 0,
										0, "post_like_add");
								Log.d("json1111111111",String.valueOf(json));
								Message message = new Message();
								message.what = 7;
								handler.sendMessage(message);
								}
							}).start();
						}
				}
			});
			// The unlike icon sends post_like_del under the same zaning rule.
			listItemView.show_msg_zan1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
					if(zaning == false){
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								zaning =true;
								json = WebServiceUtil.everycanforStr4("UserID",
									"post_id", "", "", "", "",
									spname, listItems.get(x).getID(), "", 0, 0,
									0, "post_like_del");
								Message message = new Message();
								message.what = 7;
								handler.sendMessage(message);
							}
						}).start();
					
					}
				}
			});	
			// message_last and message_last1 send the same add and delete calls as the icons, but
			// without checking zaning.
			listItemView.message_last.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								json = WebServiceUtil.everycanforStr4("UserID",
									"post_id", "", "", "", "",
									spname,listItems.get(x).getID() , "", 0, 0,
									0, "post_like_add");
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
								json = WebServiceUtil.everycanforStr4("UserID",
									"post_id", "", "", "", "",
									spname,listItems.get(x).getID(), "", 0, 0,
									0, "post_like_del");
								Log.d("json1111111111",String.valueOf(json));
								Message message = new Message();
								message.what = 7;
								handler.sendMessage(message);
							}
						}).start();
			}
			});	
			// The comment icon and the pl area both record this row's ID in newid and open the
			// comment bar with the keyboard. The text itself is sent by commentButton in onCreate.
			listItemView.show_pinglun.setOnClickListener(
					
					new View.OnClickListener() {
						public void onClick(View v) {
							listact.setNewid(listItems.get(position).getID());
							
							index_pos = position;
							isReply = false;							
							commentLinear.setVisibility(View.VISIBLE);
							onFocusChange(true);
						}
					});
			listItemView.pl.setOnClickListener(
					
					new View.OnClickListener() {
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
		 * 图片的点击浏览操作 所有图片的url地址集合 图片的当前索引
		 */
		private void imageBrower(int position, String[] urls) {
		// For an image, the pager gets only the non-video URLs, and the tapped URL is found again
		// in that shorter list. Example: [x.jpg, v.mp4, y.jpg] with a tap on index 2 gives urls2
		// [x.jpg, y.jpg] and image_index 1.
		if(!urls[position].contains(".mp4")){
			String aa = "";
			for (int i = 0; i < urls.length; i++) {
				if(!urls[i].contains(".mp4")){
					aa = aa + urls[i] + ",";
				}
			}

			// split drops the trailing empty piece left by the last comma, so urls2 holds only
			// real URLs.
			String[] urls2 = aa.split(",");
			int position2 = 0;
			// With no break, a URL that appears twice resolves to its last position.
			for (int i = 0; i < urls2.length; i++) {
				if (urls2[i].equals(urls[position])) {
					position2 = i;
				}
			}
			Intent intent = new Intent(context,
					ImagePagerActivity.class);
			intent.putExtra("image_urls", urls2);
			intent.putExtra("image_index", position2);
			context.startActivity(intent);
			
		}else{
			 
        	// On models whose name contains mi, MI or Mi, the video intent carries only the data
        	// URI, so the system picks a viewer without a MIME type.
        	if(Build.MODEL.contains("mi")||Build.MODEL.contains("MI")||Build.MODEL.contains("Mi")){
        		System.out.println("asdasdasdas"+Build.MODEL);
        		Uri uri = Uri.parse(""+urls[position]);           
        		String url = uri.toString();
        		MimeTypeMap mime = MimeTypeMap.getSingleton();
        		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        		mime.getMimeTypeFromExtension(extension);
        		//设置intent的Action属性
        		Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setData(Uri.parse(url));
        		
        		context.startActivity(intent);	
			        	
        	}else{
        			Uri uri = Uri.parse(""+urls[position]);           
            		String url = uri.toString();
            		MimeTypeMap mime = MimeTypeMap.getSingleton();
            		String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            		// getMimeTypeFromExtension returns null for an unknown extension, and the
            		// intent then carries the URI with no type.
            		String mimeType = mime.getMimeTypeFromExtension(extension);
            		//设置intent的Action属性
            		Intent intent = new Intent(Intent.ACTION_VIEW);
            		//设置intent的data和Type属性。
            		intent.setDataAndType(Uri.parse(url) , mimeType);
            		context.startActivity(intent);	
        	}
		}
		}

		/**
		 * Returns true when MATCH_DEFAULT_ONLY resolution lands on an activity from the android
		 * package. That is where the system chooser lives, shown when several apps match and none
		 * is set as the default.
		 */
		public boolean hasPreferredApplication(Context context, Intent intent) {
		    return "android".equals(context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName);
		}
	}
}
