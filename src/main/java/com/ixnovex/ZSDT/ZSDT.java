/*
 * Shows a refreshable list of visit records that it loads page by page from the ZSDTGetList web
 * service, and lets the user filter, search, like and comment on them. onCreate reads the login
 * from the "ydjtLogin" preferences, builds the area buttons, starts the first load through
 * getInfo, then wires the list, the search dialogs and the comment bar. Each load runs on a worker
 * thread that parses the JSON reply into ZSXX rows, flattening attachments, reviews, comments and
 * likes into comma-joined strings, then posts a message to handler. On the main thread, handler
 * hands the rows to the inner adapter and updates the total. Like and comment requests end with
 * message 7, which reruns onRefresh so the list is redrawn from the server; json, record, list,
 * page and zaning are written by worker threads and read on the main thread.
 */
package com.ixnovex.ZSDT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * The activity is also the XListView listener, so the list's refresh and load-more gestures call
 * back into onRefresh and onLoadMore in this class.
 */
@SuppressLint("ShowToast")
public class ZSDT extends Activity implements OnItemClickListener,XListView.IXListViewListener{
	/**
	 * Formats the "更新于" refresh stamp as month-day hour:minute. It is used only inside handler,
	 * which runs on the main thread, so the shared static instance is never touched by two threads
	 * here.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private ListView XKGListView;
	private ZSDTAdapter3 adapter;
	private Button login_reback_btn;
	private TextView zs;
	/**
	 * Holds the ID of the row whose comment icon or comment area was tapped last. It stays null
	 * until one of them is tapped.
	 */
	private String newid;
	/**
	 * Static handle to the most recently created instance. Message 7 and the adapter's comment
	 * handlers reach the activity through it, and it keeps pointing at this object after the
	 * activity finishes.
	 */
	public static ZSDT listact;
	private Button serch;
	/**
	 * Login name read from preferences. The log-name search blanks it, and every row bind in
	 * getView reloads it. getInfo and the like and comment requests send this value.
	 */
	private String spname = "";
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "",proProfessionchild = "";
	private String strseq = "", strseq2 = "";
	/**
	 * Text from the log-name dialog. onRefresh and onLoadMore send it with each request, while
	 * getInfo always sends an empty search.
	 */
	private String searchstr =  "";
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	/**
	 * Rows that the adapter displays. getInfo and onLoadMore append to this object, and message 2
	 * replaces it with the list that onRefresh builds.
	 */
	private List<ZSXX> list = new ArrayList<ZSXX>();
	/**
	 * json holds the raw reply of the most recent service call from any thread, and handler tests
	 * it for "[]". json2 to json6 hold one row's pmodel, tp, pylist, commentlist and likelist text
	 * while that row is parsed.
	 */
	private String json,json2,json3,json4,json5,json6,username,spword,jsoncan;
	/**
	 * Stops a second tap on the search icon from opening another dialog. The cancel button, a
	 * back-press cancel and the confirm button each clear it.
	 */
	private Boolean iswebbing = false;
	/**
	 * One-based page number sent as iPageNo. onRefresh resets it to 1, and onLoadMore raises it
	 * before its request.
	 */
	private int page = 1;
	private String methodString ="";
	private Dialog progressDialog ;
	private String sSW = "A";
	private LinearLayout commentLinear;
	private Button commentButton;
	private EditText commentEdit;
	private boolean isReply;
	private String comment = "",uxm;
	private ImageView addsb,sosu;
	/**
	 * record is the total count cut from the head of the last list reply and shown as 总数. xmid is
	 * sent with every list request, and the log-name search sets it back to "-1".
	 */
	private String record,xmid = "-1";
	/**
	 * The like threads set this flag and message 7 clears it. While it is set, the two like icons
	 * start no new request.
	 */
	private boolean zaning = false;
	private String ulx,lng,lat;
	private String flag2,str;
	private AlertDialog dlg;
	private Double geoLng,geoLat;
	private SharedPreferences sharedPreferences;
	private Animation loadAnimation;

	/**
	 * The list widget with the refresh header. Its refresh and load-more callbacks come back to
	 * onRefresh and onLoadMore.
	 */
	private XListView mListView;
	// 加载底部菜单的加载界面
	private XListViewFooter footer;
	private Handler mHandler;
	
	private int index_pos;// 提供一个全局变量，用来显示对应的item
	private String xmcx;
	
	public String getNewid() {
		return newid;
	}

	/**
	 * The adapter calls this through listact before it opens the comment bar, so the comment
	 * button posts to that row.
	 */
	public void setNewid(String newid) {
		this.newid = newid;
	}
	private TextView title;
	/**
	 * Builds a new ZSDTAdapter3 over the given list and installs it, replacing any earlier
	 * adapter. Message 1, the no-data branch of getInfo, and message 2 (when no adapter exists
	 * yet) use it.
	 */
	private void setData(List<ZSXX> listitem){
		adapter = new ZSDTAdapter3(this,listitem);
		mListView.setAdapter(adapter);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsdt);
		this.getWindow().setSoftInputMode( 
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		sharedPreferences = getSharedPreferences("ydjtLogin",Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		username = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		uxm = sharedPreferences.getString("uxm", "");
		listact = this;
		// initView builds the area filter row. getInfo then starts the first background load, but
		// its messages are handled on the main thread only after onCreate returns, so mListView is
		// assigned below before they arrive.
		initView();
		getInfo();
		mListView = (XListView) findViewById(R.id.XKListView);
		// On first run adapter is still null here. Message 1 installs the real adapter once the
		// first page arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Pull-up loading is switched off for this list.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);

		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		// Callers must pass the "sSW" extra. A missing extra gives null and the test below throws.
		// Values other than W, H or A leave the title and search button as inflated.
		sSW = getIntent().getStringExtra("sSW");
		title = (TextView) findViewById(R.id.title);
		// For W, H and A the search button is hidden. The project dialog behind it can therefore
		// only be reached with some other mode value.
		if (sSW.equals("W")) {
			title.setText("待批拜访记录");
			serch.setVisibility(View.GONE);
		} else if (sSW.equals("H")) {
			title.setText("已批拜访记录");
			serch.setVisibility(View.GONE);
		} else if (sSW.equals("A")) {
			title.setText("全部拜访记录");
			serch.setVisibility(View.GONE);
		}
		
		// Offers two choices. Item 0 opens ZSXM to pick a project and item 1 opens ZSXM_XJ to
		// create one; this screen starts them without waiting for a result.
		serch.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi", "NewApi" })
			@Override
			public void onClick(View arg0) {
				
				Builder builder = new AlertDialog.Builder(ZSDT.this,AlertDialog.THEME_HOLO_LIGHT);
				builder.setTitle("选择");
				final String[] cities = {"选取项目","新建项目"};
				builder.setItems(cities, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==0){
							Intent intent = new Intent();
							intent.setClass(ZSDT.this, ZSXM.class);
							startActivity(intent);
						}else if(which==1){
							Intent intent = new Intent();
							intent.setClass(ZSDT.this, ZSXM_XJ.class);
							startActivity(intent);
						}
					}
				});
				Dialog alertDialog = builder.create();
				alertDialog.show();
				
				
			}
		});
		sosu = (ImageView) findViewById(R.id.chat);
		// The chat icon asks for a log name and reloads the list with that name as the search.
		// iswebbing keeps the dialog from opening twice while it is showing.
		sosu.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				if(!iswebbing){
					iswebbing=true;
					final EditText inputServer = new EditText(ZSDT.this);  
					@SuppressLint({ "NewApi", "NewApi" }) AlertDialog.Builder builder = new AlertDialog.Builder(ZSDT.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder.setTitle("请输入日志名称！").setView(inputServer)  
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
								public void onClick(DialogInterface dialog, int which) {  

									iswebbing = false;
									
								}  
							}).setOnCancelListener(new OnCancelListener() {

								@Override
								public void onCancel(DialogInterface arg0) {
									iswebbing = false;
									
								}
								
							}).setPositiveButton("确定", new DialogInterface.OnClickListener() {  
								public void onClick(DialogInterface dialog, int which) {  
									
									// xmid goes back to "-1" before onRefresh, which sends
									// searchstr together with username. spname is blanked here
									// until the next row bind in getView reloads it from
									// preferences.
									searchstr = inputServer.getText().toString();
									xmid = "-1";
									spname="";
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
		commentButton = (Button)findViewById(R.id.commentButton);
		commentEdit = (EditText)findViewById(R.id.commentEdit);
		commentEdit.requestFocus();
		commentButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v)
			{
				// The comment is posted off the main thread. Message 7 then triggers a full
				// refresh so the new comment shows up. The text is read here, before the box is
				// cleared below.
				final String text = commentEdit.getText().toString();
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						// newid must hold a numeric ID. It is set by the comment icon or comment
						// area of a row. Integer.valueOf throws if it is null or not a number.
						json = WebServiceUtil.everycanforStr4("UserID","content","","","reply_id","post_id",spname,text,"",0,0,Integer.valueOf(newid),"post_comment_create");
						// Message 7 is sent whatever the service returned, so the list is
						// refreshed even when the post did not succeed.
						Message message = new Message();
						message.what = 7;
						handler.sendMessage(message);
						
					}
				}).start();
				// The input is cleared and hidden right away.
				commentEdit.setText("");
				commentLinear.setVisibility(View.GONE);
				commentEdit.requestFocus();
				// The keyboard is hidden about 100 ms later through onFocusChange, after the
				// comment bar has been set to GONE.
				onFocusChange(false);
			}
		});
	}
	
	/**
	 * Shows or hides the soft keyboard for commentEdit after a 100 ms delay. The Handler is
	 * created on the calling thread, and every caller is a click handler on the main thread, so
	 * the runnable also runs there. With true, toggleSoftInput forces the keyboard open; with
	 * false, it is hidden from commentEdit's window.
	 */
	private void onFocusChange(boolean hasFocus){
		final boolean isFocus = hasFocus;
		(new Handler()).postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(isFocus) {
					//显示输入法
					imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
				} else {
					//隐藏输入法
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

	@SuppressWarnings("deprecation")
	private void initView() {
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		final Button Btn2 = new Button(this);
		final Button Btnbtnanniu = new Button(this);

		Btn2.setText("全部"); 
		Btn2.setHeight(120);
		Btn2.setWidth(250);
		Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		// ListBtn2 keeps the buttons in display order, so the captured index f in each click
		// handler points back at the tapped button.
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);

		String[] btnname = getResources().getStringArray(
				R.array.areas);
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
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The choice is made by label, so an area entry whose text is also "全部" clears
					// prodq as well.
					if (ListBtn2.get(f).getText().toString().equals("全部")) {
						prodq = "";
					} else {
						prodq = ListBtn2.get(f).getText().toString();
					}
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));

					// Every other button is repainted black, so only the tapped one stays red.
					for (int i = 0; i < ListBtn2.size(); i++) {
						if (i == f) {

						} else {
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

	/**
	 * Opens DBJB_Act, finishes this screen, and also finishes whatever instance DBJB_Act.listact
	 * refers to, if there is one.
	 */
	public void bt_back(View v) {
		Intent intent = new Intent(
				ZSDT.this,
				DBJB_Act.class);
		startActivity(intent);
		finish();
		if (DBJB_Act.listact != null) {
			DBJB_Act.listact.finish();
		}
	}
	
	/**
	 * Main-thread receiver for the worker threads. Code 1 ends the first load, 2 ends a refresh, 3
	 * ends a load-more, and 7 follows a like or comment request; any other code is ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// progressDialog exists at this point, because message 1 is sent only from the
				// online branch of getInfo, which creates and shows it.
				progressDialog.dismiss();
				// The footer hint view is looked up in the activity on each message and made
				// visible after every load.
				TextView tx = (TextView)findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// A reply of exactly "[]" means an empty result: the total shows 0 and a toast
				// reports that there is no matching information.
				if (json.equals("[]")) {
					zs.setText("总数:0个");
					Toast.makeText(ZSDT.this, "无相关信息！",
							3000).show();
				} else {
					// Otherwise the total is the zcount cut from the reply head. For example, a
					// reply starting [{"zcount":12, shows 总数:12个.
					zs.setText("总数:" + record + "个");
				}
				// The adapter is rebuilt over the field list, so rows parsed by getInfo appear at
				// once even when no adapter existed before.
				setData(list);
			} else if (msg.what == 2) {
				
				// Empties the old row list, which the adapter still holds until setmes below, then
				// takes the new list that onRefresh built locally.
				list.clear();
				list = (List<ZSXX>)msg.obj;
				// The adapter is still null when onCreate ran without network, because getInfo
				// then installed none. In that case one is made here over the new list.
				if (adapter == null) {
					setData(list);
				}
				adapter.setmes((List<ZSXX>)msg.obj);
				mListView.stopRefresh();
				// The stopped refresh header is stamped with the current time, for example
				// 更新于：MM-dd HH:mm filled in.
				mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView)findViewById(R.id.xlistview_footer_hint_textview);
				if (json.equals("[]")) {
					zs.setText("总数:0个");
				} else {
					zs.setText("总数:" + record + "个");
				}
				tx.setVisibility(View.VISIBLE);
				

			}else if (msg.what == 3) {
				if(strseq2!=""){
					strseq = strseq2;
				}
				// onLoadMore appended into the same list object the adapter already holds, so
				// passing it back and notifying redraws the list with the extra rows.
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView)findViewById(R.id.xlistview_footer_hint_textview);
				if (json.equals("[]")) {
					zs.setText("总数:0个");
				} else {
					zs.setText("总数:" + record + "个");
				}
				tx.setVisibility(View.VISIBLE);


			}else if (msg.what == 7) {
				// Refreshes through listact, the latest instance, and clears zaning so the like
				// icons accept taps again.
				listact.onRefresh();
                 zaning = false;
			}
		}
	};

	/**
	 * First load of the screen. It shows a progress dialog and fetches the current page with
	 * spname and an empty search, parsing into the field list on a worker thread before sending
	 * message 1. Without network it only shows an alert, so no adapter is installed until a later
	 * refresh.
	 */
	private void getInfo() {
		
		boolean havenet = NetHelper.IsHaveInternet(ZSDT.this);
		if (havenet) {
			// The progress dialog uses the progress_dialog style and the dialog layout, with a
			// transparent window so only the layout's own content shows.
			progressDialog = new Dialog(ZSDT.this, R.style.progress_dialog);
			progressDialog.setContentView(R.layout.dialog);
			progressDialog.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			TextView msg = (TextView) progressDialog
					.findViewById(R.id.id_tv_loadingmsg);
			msg.setText("加载中");
			progressDialog.show();
			new Thread() {
				public void run() {
					JSONArray jsonObjs = null;
					// This call sends spname, while onRefresh and onLoadMore send username. Both
					// are read from the same "spname" preference, so they match until the log-name
					// search blanks spname.
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi",
							"username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", "", spname, "",
							"", "A", xmid, page, "", "ZSDTGetList");
					// A null or "0" response skips parsing. It only closes the progress dialog
					// and installs an adapter over the empty list.
					if (json != null && !json.equals("0")) {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							// If the reply is not a JSON array, the exception is printed and
							// jsonObjs stays null. The loop below then throws inside the second
							// try, so no rows are added, although record has already been set.
							jsonObjs = new JSONArray(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// The total is taken from the text before the first comma. For a reply
							// starting [{"zcount":12,"pmodel":..., the first piece is
							// [{"zcount":12, and removing the prefix leaves "12". A reply that
							// lacks that prefix leaves the piece unchanged.
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];
							// Each array element is one record carrying pmodel, tp, pylist,
							// commentlist and likelist, and it becomes one ZSXX.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								// org.json's getString throws when pmodel is missing, and the
								// catch below then ends the whole parse. pmodel is therefore
								// required on every element.
								if(jsonObj.getString("pmodel")!=null){
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2pmodel", json2);
								// tp, pylist, commentlist and likelist are required in the same
								// way. Each is read as raw text here and wrapped further down.
								json3 = jsonObj.getString("tp");
								json4 = jsonObj.getString("pylist");
								json5 = jsonObj.getString("commentlist");
								json6 = jsonObj.getString("likelist");
								// pmodel arrives as a single object. Wrapping it turns it into a
								// one-element array, for example {"ID":"5"} becomes
								// [{"ID":"5"}].
								json2 = "[" + json2;
								json2 = json2 + "]";
								JSONArray jsonObjs2 = new JSONArray(json2);
								
								// Each list is wrapped as {"tp":[...]} so it can be read with
								// getJSONArray.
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
								// The wrapped pmodel array has a single element, so this loop
								// fills rz once and adds it to the list once.
								for (int j = 0; j < jsonObjs2.length(); j++) {
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);
									// Every pmodel key read here must exist. A missing one throws
									// and stops the whole page, keeping only the rows that were
									// added before it.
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
									
									JSONObject xm2 = (JSONObject) new JSONTokener(json3)
										.nextValue();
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
									
									// Each attachment field is joined across attachments with
									// commas, the first without a leading comma, so the fields
									// line up by position. For example, two attachments with full
									// names a.jpg and b.mp4 give "a.jpg,b.mp4". getView splits
									// these strings back on commas, so a value that itself
									// contains a comma shifts the positions.
									for(int k = 0;k<jsonObjs3.length();k++){
										
										JSONObject jsonObj3 = (JSONObject) jsonObjs3.opt(k);
										if(GZDiaryFJ_GRPID!=""){
											GZDiaryFJ_GRPID = GZDiaryFJ_GRPID+",";
										}
										GZDiaryFJ_GRPID = GZDiaryFJ_GRPID+jsonObj3.getString("GZDiaryFJ_GRPID");
										if(GZDiaryFJ_XH!=""){
											GZDiaryFJ_XH = GZDiaryFJ_XH+",";
										}
										GZDiaryFJ_XH = GZDiaryFJ_XH+jsonObj3.getString("GZDiaryFJ_XH");
										
										if(GZDiaryFJ_FileName!=""){
											GZDiaryFJ_FileName = GZDiaryFJ_FileName+",";
										}
										GZDiaryFJ_FileName = GZDiaryFJ_FileName+jsonObj3.getString("GZDiaryFJ_FileName");
										
										
										if(GZDiaryFJ_FileType!=""){
											GZDiaryFJ_FileType = GZDiaryFJ_FileType+",";
										}
										GZDiaryFJ_FileType = GZDiaryFJ_FileType+jsonObj3.getString("GZDiaryFJ_FileType");
										
										
										if(GZDiaryFJ_FileContent!=""){
											GZDiaryFJ_FileContent = GZDiaryFJ_FileContent+",";
										}
										GZDiaryFJ_FileContent = GZDiaryFJ_FileContent+jsonObj3.getString("GZDiaryFJ_FileContent");
										
										
										if(GZDiaryFJ_WHRID!=""){
											GZDiaryFJ_WHRID = GZDiaryFJ_WHRID+",";
										}
										GZDiaryFJ_WHRID = GZDiaryFJ_WHRID+jsonObj3.getString("GZDiaryFJ_WHRID");
										
										
										if(GZDiaryFJ_WHR!=""){
											GZDiaryFJ_WHR = GZDiaryFJ_WHR+",";
										}
										GZDiaryFJ_WHR = GZDiaryFJ_WHR+jsonObj3.getString("GZDiaryFJ_WHR");
										
										
										if(GZDiaryFJ_WHSJ!=""){
											GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ+",";
										}
										GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ+jsonObj3.getString("GZDiaryFJ_WHSJ");
										
										
										if(GZDiaryFJ_FullName!=""){
											GZDiaryFJ_FullName = GZDiaryFJ_FullName+",";
										}
										GZDiaryFJ_FullName = GZDiaryFJ_FullName+jsonObj3.getString("GZDiaryFJ_FullName");
										
										
										if(GZDiaryFJ_WZ!=""){
											GZDiaryFJ_WZ = GZDiaryFJ_WZ+",";
										}
										GZDiaryFJ_WZ = GZDiaryFJ_WZ+jsonObj3.getString("GZDiaryFJ_WZ");
										
										
										if(GZDiaryFJ_SJXH!=""){
											GZDiaryFJ_SJXH = GZDiaryFJ_SJXH+",";
										}
										GZDiaryFJ_SJXH = GZDiaryFJ_SJXH+jsonObj3.getString("GZDiaryFJ_SJXH");
										
										
										if(GZDiaryFJ_JD!=""){
											GZDiaryFJ_JD = GZDiaryFJ_JD+",";
										}
										GZDiaryFJ_JD = GZDiaryFJ_JD+jsonObj3.getString("GZDiaryFJ_JD");
										
										
										if(GZDiaryFJ_WD!=""){
											GZDiaryFJ_WD = GZDiaryFJ_WD+",";
										}
										GZDiaryFJ_WD = GZDiaryFJ_WD+jsonObj3.getString("GZDiaryFJ_WD");
										
									}
									
									// With no attachments the loop does not run, and every one of
									// these fields is stored as "".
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
								//评论2
									JSONObject xm3 = (JSONObject) new JSONTokener(json4)
											.nextValue();
									// Reviews in pylist: reviewer, time and text are joined the
									// same way into WHR1, WHSJ1 and NR, one position per review.
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									
									for(int m = 0;m<jsonObjs4.length();m++){
										
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(m);
										
										
										if(WHR1!=""){
											WHR1 = WHR1+",";
										}
							    		WHR1 = WHR1+jsonObj4.getString("WHR");
							    		
							    		if(WHSJ1!=""){
							    			WHSJ1 = WHSJ1+",";
										}
							    		WHSJ1 = WHSJ1+jsonObj4.getString("WHSJ");
							    		
							    		if(NR!=""){
							    			NR = NR+",";
										}
							    		NR = NR+jsonObj4.getString("NR");
							    		
										
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									Log.d("yuanw1111", rz.getWHR1());
									
									JSONObject xm5 = (JSONObject) new JSONTokener(json5)
											.nextValue();
									// Comments reuse the jsonObjs4 variable. Reply ID, creator,
									// attachment IDs, attachments, time, content and name become
									// parallel comma strings.
									jsonObjs4 = xm5.getJSONArray("commentlist");
									
									String reply_id = "";
									String create_user = "";
									String attach_ids = "";
									String attachments = "";
									String create_time = "";
									String content = "";
									String name = "";
									
									for(int m = 0;m<jsonObjs4.length();m++){
										
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(m);
																		
										if(reply_id!=""){
											reply_id = reply_id+",";
										}
										reply_id = reply_id+jsonObj4.getString("reply_id");
							    		
							    		if(create_user!=""){
							    			create_user = create_user+",";
										}
							    		create_user = create_user+jsonObj4.getString("create_user");
							    		
							    		if(attach_ids!=""){
							    			attach_ids = attach_ids+",";
										}
							    		attach_ids = attach_ids+jsonObj4.getString("attach_ids");
							    		
							    		
							    		if(attachments!=""){
							    			attachments = attachments+",";
										}
							    		attachments = attachments+jsonObj4.getString("attachments");
							    		
							    		
							    		if(create_time!=""){
							    			create_time = create_time+",";
										}
							    		create_time = create_time+jsonObj4.getString("create_time");
							    		
							    		if(content!=""){
							    			content = content+",";
										}
							    		content = content+jsonObj4.getString("content");
							    		
							    		if(name!=""){
							    			name = name+",";
										}
							    		name = name+jsonObj4.getString("name");
							    		
							    		
									}
									rz.setReply_id(reply_id);
									rz.setCreate_user(create_user);
									rz.setAttach_ids(attach_ids);
									rz.setAttachments(attachments);
									rz.setCreate_time(create_time);
									rz.setContent(content);
									rz.setName(name);
									Log.d("yuansssss", rz.getContent());
									
									JSONObject xm4 = (JSONObject) new JSONTokener(json6)
									.nextValue();
							// Likes: the name of each user who liked the record is joined into
							// name1. getView later looks for uxm among these names to choose which
							// like control to show.
							JSONArray jsonObjs5 = xm4.getJSONArray("likelist");
							
							String name1 = "";
							
							for(int n = 0;n<jsonObjs5.length();n++){
								
								JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(n);
																
								if(name1!=""){
									name1 = name1+",";
								}
								name1 = name1+jsonObj5.getString("name");
								
							}
							rz.setName1(name1);
							Log.d("yuan444", rz.getName1());
							
									list.add(rz);
									
								}
								
							}
						} catch (Exception e) {
						}

						// Message 1 is also sent when parsing stopped early on an exception, so
						// for any non-null, non-"0" reply the dialog closes and whatever rows were
						// parsed are shown.
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					} else {
						handler.post(new Runnable() {
							public void run() {
								progressDialog.dismiss();
								setData(list);
							}
						});
					}
				}
			}.start();
		} else {
			// No network: the alert's button does nothing. progressDialog is not created on this
			// path and the adapter stays null.
			@SuppressWarnings("unused")
			AlertDialog dlg = new AlertDialog.Builder(ZSDT.this)
					.setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		}
	}

	
	@Override
	public void onRefresh() {
		page = 1;
		 
		boolean havenet = NetHelper.IsHaveInternet(ZSDT.this);

		if (havenet) {
			
			new Thread() {
				public void run() {
					// This local list shadows the field, so the worker never changes the rows on
					// screen while it parses. The list is handed over whole in the message.
					List<ZSXX> list = new ArrayList<ZSXX>();
					JSONArray jsonObjs = null;
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi",
							"username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", searchstr, username, "",
							"", "A", xmid, page, "", "ZSDTGetList");
					// A null response is logged as "null" before the null check below.
					Log.d("sssaaaa", String.valueOf(json));
					if (json != null && !json.equals("0")) {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							jsonObjs = new JSONArray(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The parse matches getInfo field for field. Only the target list and the
						// message code differ.
						try {
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								if(jsonObj.getString("pmodel")!=null){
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
									JSONObject jsonObj2 = (JSONObject) jsonObjs2
											.opt(j);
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
									
									
									JSONObject xm2 = (JSONObject) new JSONTokener(json3)
										.nextValue();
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
									
									for(int k = 0;k<jsonObjs3.length();k++){
										
										JSONObject jsonObj3 = (JSONObject) jsonObjs3.opt(k);
										if(GZDiaryFJ_GRPID!=""){
											GZDiaryFJ_GRPID = GZDiaryFJ_GRPID+",";
										}
										GZDiaryFJ_GRPID = GZDiaryFJ_GRPID+jsonObj3.getString("GZDiaryFJ_GRPID");
										if(GZDiaryFJ_XH!=""){
											GZDiaryFJ_XH = GZDiaryFJ_XH+",";
										}
										GZDiaryFJ_XH = GZDiaryFJ_XH+jsonObj3.getString("GZDiaryFJ_XH");
										
										if(GZDiaryFJ_FileName!=""){
											GZDiaryFJ_FileName = GZDiaryFJ_FileName+",";
										}
										GZDiaryFJ_FileName = GZDiaryFJ_FileName+jsonObj3.getString("GZDiaryFJ_FileName");
										
										
										if(GZDiaryFJ_FileType!=""){
											GZDiaryFJ_FileType = GZDiaryFJ_FileType+",";
										}
										GZDiaryFJ_FileType = GZDiaryFJ_FileType+jsonObj3.getString("GZDiaryFJ_FileType");
										
										
										if(GZDiaryFJ_FileContent!=""){
											GZDiaryFJ_FileContent = GZDiaryFJ_FileContent+",";
										}
										GZDiaryFJ_FileContent = GZDiaryFJ_FileContent+jsonObj3.getString("GZDiaryFJ_FileContent");
										
										
										if(GZDiaryFJ_WHRID!=""){
											GZDiaryFJ_WHRID = GZDiaryFJ_WHRID+",";
										}
										GZDiaryFJ_WHRID = GZDiaryFJ_WHRID+jsonObj3.getString("GZDiaryFJ_WHRID");
										
										
										if(GZDiaryFJ_WHR!=""){
											GZDiaryFJ_WHR = GZDiaryFJ_WHR+",";
										}
										GZDiaryFJ_WHR = GZDiaryFJ_WHR+jsonObj3.getString("GZDiaryFJ_WHR");
										
										
										if(GZDiaryFJ_WHSJ!=""){
											GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ+",";
										}
										GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ+jsonObj3.getString("GZDiaryFJ_WHSJ");
										
										
										if(GZDiaryFJ_FullName!=""){
											GZDiaryFJ_FullName = GZDiaryFJ_FullName+",";
										}
										GZDiaryFJ_FullName = GZDiaryFJ_FullName+jsonObj3.getString("GZDiaryFJ_FullName");
										
										
										if(GZDiaryFJ_WZ!=""){
											GZDiaryFJ_WZ = GZDiaryFJ_WZ+",";
										}
										GZDiaryFJ_WZ = GZDiaryFJ_WZ+jsonObj3.getString("GZDiaryFJ_WZ");
										
										
										if(GZDiaryFJ_SJXH!=""){
											GZDiaryFJ_SJXH = GZDiaryFJ_SJXH+",";
										}
										GZDiaryFJ_SJXH = GZDiaryFJ_SJXH+jsonObj3.getString("GZDiaryFJ_SJXH");
										
										
										if(GZDiaryFJ_JD!=""){
											GZDiaryFJ_JD = GZDiaryFJ_JD+",";
										}
										GZDiaryFJ_JD = GZDiaryFJ_JD+jsonObj3.getString("GZDiaryFJ_JD");
										
										
										if(GZDiaryFJ_WD!=""){
											GZDiaryFJ_WD = GZDiaryFJ_WD+",";
										}
										GZDiaryFJ_WD = GZDiaryFJ_WD+jsonObj3.getString("GZDiaryFJ_WD");
										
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
								//评论2
									JSONObject xm3 = (JSONObject) new JSONTokener(json4)
											.nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									
									for(int m = 0;m<jsonObjs4.length();m++){
										
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(m);
										
										
										if(WHR1!=""){
											WHR1 = WHR1+",";
										}
							    		WHR1 = WHR1+jsonObj4.getString("WHR");
							    		
							    		if(WHSJ1!=""){
							    			WHSJ1 = WHSJ1+",";
										}
							    		WHSJ1 = WHSJ1+jsonObj4.getString("WHSJ");
							    		
							    		if(NR!=""){
							    			NR = NR+",";
										}
							    		NR = NR+jsonObj4.getString("NR");	
										
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									
									JSONObject xm5 = (JSONObject) new JSONTokener(json5)
											.nextValue();
									jsonObjs4 = xm5.getJSONArray("commentlist");
									
									String reply_id = "";
									String create_user = "";
									String attach_ids = "";
									String attachments = "";
									String create_time = "";
									String content = "";
									String name = "";
									
									for(int m = 0;m<jsonObjs4.length();m++){
										
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(m);
																		
										if(reply_id!=""){
											reply_id = reply_id+",";
										}
										reply_id = reply_id+jsonObj4.getString("reply_id");
							    		
							    		if(create_user!=""){
							    			create_user = create_user+",";
										}
							    		create_user = create_user+jsonObj4.getString("create_user");
							    		
							    		if(attach_ids!=""){
							    			attach_ids = attach_ids+",";
										}
							    		attach_ids = attach_ids+jsonObj4.getString("attach_ids");
							    		
							    		
							    		if(attachments!=""){
							    			attachments = attachments+",";
										}
							    		attachments = attachments+jsonObj4.getString("attachments");
							    		
							    		
							    		if(create_time!=""){
							    			create_time = create_time+",";
										}
							    		create_time = create_time+jsonObj4.getString("create_time");
							    		
							    		if(content!=""){
							    			content = content+",";
										}
							    		content = content+jsonObj4.getString("content");
							    		
							    		if(name!=""){
							    			name = name+",";
										}
							    		name = name+jsonObj4.getString("name");
							    		
							    		
									}
									rz.setReply_id(reply_id);
									rz.setCreate_user(create_user);
									rz.setAttach_ids(attach_ids);
									rz.setAttachments(attachments);
									rz.setCreate_time(create_time);
									rz.setContent(content);
									rz.setName(name);
									Log.d("yuansssss", rz.getContent());
									
									JSONObject xm4 = (JSONObject) new JSONTokener(json6)
									.nextValue();
							JSONArray jsonObjs5 = xm4.getJSONArray("likelist");
							
							String name1 = "";
							
							for(int n = 0;n<jsonObjs5.length();n++){
								
								JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(n);
																
								if(name1!=""){
									name1 = name1+",";
								}
								name1 = name1+jsonObj5.getString("name");
								
							}
							rz.setName1(name1);
							Log.d("yuan444", rz.getName1());
							
									list.add(rz);
									
								}
							}
						} catch (Exception e) {
						}

						Message msg = new Message();
						// msg.obj carries the freshly built list, and message 2 swaps it in on the
						// main thread.
						msg.what = 2;
						msg.obj = list;
						handler.sendMessage(msg);
					} else {
						handler.post(new Runnable() {
							public void run() {
								// stopRefresh touches the view, so it is posted to the main thread
								// rather than called from the worker.
								mListView.stopRefresh();
							}
						});
					}
				}
			}.start();
		} else {
			// Without network no thread starts, so the header is stopped here directly before the
			// alert is shown.
			mListView.stopRefresh();
			@SuppressWarnings("unused")
			AlertDialog dlg = new AlertDialog.Builder(ZSDT.this)
					.setMessage("请检查网络连接设置！").setTitle("无网络连接").setPositiveButton("确定",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}

					}).show();
		}
		
	}
	
	
	
	/*
	 * 加载更多 加载结束时，停止刷新加载
	 */
	@Override
	public void onLoadMore() {
		// page is raised first, so the request below asks for the page after the last one loaded;
		// with page at 1 it fetches page 2. The reply is parsed into the field list and followed
		// by message 3.
		page++;
		boolean havenet = NetHelper.IsHaveInternet(ZSDT.this);
		if (havenet) {
			new Thread() {
				public void run() {
					JSONArray jsonObjs = null;
					json = WebServiceUtil.everycanforStrxmglnew("ZhuTi",
							"username", "stime", "etime", "sSW", "xmid",
							"iPageNo", "WHRID", searchstr, username, "",
							"", "A", xmid, page, "", "ZSDTGetList");
					Log.d("sssaaaa", String.valueOf(json));
					if (json != null && !json.equals("0")) {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							jsonObjs = new JSONArray(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							String[] aa = json.split(",");
							aa[0] = aa[0].replace("[{\"zcount\":", "");
							record = aa[0];
							// Rows are appended straight to the field list that the adapter
							// already displays. The redraw waits for message 3.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								if(jsonObj.getString("pmodel")!=null){
									json2 = jsonObj.getString("pmodel");
								}
								Log.d("yuan2", json2);
								json2 = "[" + json2;
								json2 = json2 + "]";
								Log.d("yuan2", json2);
								JSONArray jsonObjs2 = new JSONArray(json2);
								// tp is read after pmodel has been wrapped, and then wrapped as
								// {"tp":[...]} for getJSONArray just as in the other loads.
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
									JSONObject xm2 = (JSONObject) new JSONTokener(json3)
										.nextValue();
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
									for(int k = 0;k<jsonObjs3.length();k++){
										JSONObject jsonObj3 = (JSONObject) jsonObjs3.opt(k);
										if(GZDiaryFJ_GRPID!=""){
											GZDiaryFJ_GRPID = GZDiaryFJ_GRPID+",";
										}
										GZDiaryFJ_GRPID = GZDiaryFJ_GRPID+jsonObj3.getString("GZDiaryFJ_GRPID");
										if(GZDiaryFJ_XH!=""){
											GZDiaryFJ_XH = GZDiaryFJ_XH+",";
										}
										GZDiaryFJ_XH = GZDiaryFJ_XH+jsonObj3.getString("GZDiaryFJ_XH");
										if(GZDiaryFJ_FileName!=""){
											GZDiaryFJ_FileName = GZDiaryFJ_FileName+",";
										}
										GZDiaryFJ_FileName = GZDiaryFJ_FileName+jsonObj3.getString("GZDiaryFJ_FileName");
										if(GZDiaryFJ_FileType!=""){
											GZDiaryFJ_FileType = GZDiaryFJ_FileType+",";
										}
										GZDiaryFJ_FileType = GZDiaryFJ_FileType+jsonObj3.getString("GZDiaryFJ_FileType");
										if(GZDiaryFJ_FileContent!=""){
											GZDiaryFJ_FileContent = GZDiaryFJ_FileContent+",";
										}
										GZDiaryFJ_FileContent = GZDiaryFJ_FileContent+jsonObj3.getString("GZDiaryFJ_FileContent");
										if(GZDiaryFJ_WHRID!=""){
											GZDiaryFJ_WHRID = GZDiaryFJ_WHRID+",";
										}
										GZDiaryFJ_WHRID = GZDiaryFJ_WHRID+jsonObj3.getString("GZDiaryFJ_WHRID");
										if(GZDiaryFJ_WHR!=""){
											GZDiaryFJ_WHR = GZDiaryFJ_WHR+",";
										}
										GZDiaryFJ_WHR = GZDiaryFJ_WHR+jsonObj3.getString("GZDiaryFJ_WHR");
										if(GZDiaryFJ_WHSJ!=""){
											GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ+",";
										}
										GZDiaryFJ_WHSJ = GZDiaryFJ_WHSJ+jsonObj3.getString("GZDiaryFJ_WHSJ");
										if(GZDiaryFJ_FullName!=""){
											GZDiaryFJ_FullName = GZDiaryFJ_FullName+",";
										}
										GZDiaryFJ_FullName = GZDiaryFJ_FullName+jsonObj3.getString("GZDiaryFJ_FullName");
										if(GZDiaryFJ_WZ!=""){
											GZDiaryFJ_WZ = GZDiaryFJ_WZ+",";
										}
										GZDiaryFJ_WZ = GZDiaryFJ_WZ+jsonObj3.getString("GZDiaryFJ_WZ");
										if(GZDiaryFJ_SJXH!=""){
											GZDiaryFJ_SJXH = GZDiaryFJ_SJXH+",";
										}
										GZDiaryFJ_SJXH = GZDiaryFJ_SJXH+jsonObj3.getString("GZDiaryFJ_SJXH");
										if(GZDiaryFJ_JD!=""){
											GZDiaryFJ_JD = GZDiaryFJ_JD+",";
										}
										GZDiaryFJ_JD = GZDiaryFJ_JD+jsonObj3.getString("GZDiaryFJ_JD");
										if(GZDiaryFJ_WD!=""){
											GZDiaryFJ_WD = GZDiaryFJ_WD+",";
										}
										GZDiaryFJ_WD = GZDiaryFJ_WD+jsonObj3.getString("GZDiaryFJ_WD");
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
								//评论2
									JSONObject xm3 = (JSONObject) new JSONTokener(json4)
											.nextValue();
									JSONArray jsonObjs4 = xm3.getJSONArray("pylist");
									
									String WHR1 = "";
									String WHSJ1 = "";
									String NR = "";
									
									for(int m = 0;m<jsonObjs4.length();m++){
										
										JSONObject jsonObj4 = (JSONObject) jsonObjs4.opt(m);
										
										
										if(WHR1!=""){
											WHR1 = WHR1+",";
										}
							    		WHR1 = WHR1+jsonObj4.getString("WHR");
							    		
							    		if(WHSJ1!=""){
							    			WHSJ1 = WHSJ1+",";
										}
							    		WHSJ1 = WHSJ1+jsonObj4.getString("WHSJ");
							    		
							    		if(NR!=""){
							    			NR = NR+",";
										}
							    		NR = NR+jsonObj4.getString("NR");
							    		
										
									}
									rz.setWHR1(WHR1);
									rz.setWHSJ1(WHSJ1);
									rz.setNR(NR);
									// Each parsed row is added once, after its attachments and
									// reviews are set.
									list.add(rz);
								}
							}
						} catch (Exception e) {
						}

						// Message 3 is sent only after a non-null, non-"0" reply.
						Message msg = new Message();
						msg.what = 3;
						handler.sendMessage(msg);
					}
				}
			}.start();
		} else {
			@SuppressWarnings("unused")
			AlertDialog dlg = new AlertDialog.Builder(ZSDT.this)
					.setMessage("请检查网络连接设置！").setTitle("无网络连接").setPositiveButton(
							"确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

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
	
	public String getProProfession() {
		return proProfession;
	}

	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) opens DBJB_Act and finishes both screens. The
		// event still goes on to super, whose default back handling also finishes this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			Intent intent = new Intent(
					ZSDT.this,
					DBJB_Act.class);
			startActivity(intent);
			finish();
			if (DBJB_Act.listact != null) {
				DBJB_Act.listact.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Inner, non-static adapter, so it can reach the activity's handler, fields and onFocusChange
	 * directly. It binds each ZSXX to the zsdtlist layout, shows attachments in a grid, picks the
	 * like controls, and wires the like, comment and detail taps. setmes replaces listItems, and
	 * the list is read only on the main thread.
	 */
	public class ZSDTAdapter3 extends BaseAdapter {
		String string = "",string1 = "";
		private LayoutInflater listContainer;
		private List<ZSXX> listItems;
		private Context context;

		/**
		 * Caches the views of one inflated row. It is stored with setTag so that recycled rows
		 * skip findViewById.
		 */
		public final class ListItemView {
			public TextView text01, text02, text03,text04,text05,text06,text07,
					text08, text09,message_last,message_last1,nr,plr;
			TextView show_pinglun1;
			public NoScrollGridView detail;
			public RelativeLayout pl;
			RelativeLayout show_dainzan_buju;
			ImageView show_msg_zan, show_msg_zan1, show_pinglun;
		}

		public ZSDTAdapter3(Context context,
				List<ZSXX> listItems) {
			this.context = context;
			listContainer = LayoutInflater.from(context);
			this.listItems = listItems;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return listItems == null ? 0 : listItems.size();

		}

		@Override
		public Object getItem(int position) {
			// getItem returns null and getItemId returns 0, so rows are read from listItems by
			// position everywhere instead.
			return null;
		}

		
		/**
		 * Swaps the backing list without notifying. The callers in handler call
		 * notifyDataSetChanged right after.
		 */
		public void setmes(List<ZSXX> listItems) {
			this.listItems = listItems;
		}
		
		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// x is the row position captured by the click listeners below. Listeners are set again
			// on every bind, so on a recycled row they point at its current position.
			final int x = position;
			ListItemView listItemView = null;
			// The first bind of a row view inflates it and caches its views. Later binds reuse the
			// holder stored in the tag.
			if(convertView == null){
				listItemView = new ListItemView();
				convertView = listContainer.inflate(R.layout.zsdtlist, null);   
				listItemView.text01 = (TextView)convertView.findViewById(R.id.text1);
				listItemView.text02 = (TextView)convertView.findViewById(R.id.text1_1);
				listItemView.text03 = (TextView)convertView.findViewById(R.id.text2_1);
				listItemView.text04 = (TextView)convertView.findViewById(R.id.text3);
				listItemView.text05 = (TextView)convertView.findViewById(R.id.text4_1);
				listItemView.text06 = (TextView)convertView.findViewById(R.id.text5_1);
				listItemView.text07 = (TextView)convertView.findViewById(R.id.text6_1);
				listItemView.text08 = (TextView)convertView.findViewById(R.id.text7);
				listItemView.detail = (NoScrollGridView)convertView.findViewById(R.id.gridView);
				listItemView.show_msg_zan = (ImageView) convertView.findViewById(R.id.show_msg_zan);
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
			else {
				listItemView = (ListItemView) convertView.getTag();
			}
			
			listItemView.text01.setText(listItems.get(position).getGCMC());
			listItemView.text02.setText(listItems.get(position).getTitle());
			listItemView.text08.setText(listItems.get(position).getWHSJ());
			// GZQK newlines are turned into <br> because Html.fromHtml treats plain newlines as
			// spaces. The text is shown in blue after the 初步意见 label.
			listItemView.text03.setText(Html.fromHtml("初步意见: "+"<font color='#3592D1'>"
					+ listItems.get(position).getGZQK().replace("\n", "<br>")
					+ "</font> "));
			listItemView.text07.setText(Html.fromHtml("拜访地点: "+"<font color='#3592D1'>"
					+ listItems.get(position).getGZDiary_WZ()
					+ "</font> "));
			// "".split(",") gives [""]. A record with no attachments therefore leaves TP_urls[0]
			// empty and the grid hidden below.
			final String[] TP_urls = listItems.get(position).getGZDiaryFJ_FullName().split(",");
			String[] fileNames = listItems.get(position).getGZDiaryFJ_FileName().split(",");
			// Names get the prefix only when the list is non-empty. For example, entries a.jpg and
			// b.mp4 become SERVICE_URL2 + "FJuploadfiles/a.jpg" and SERVICE_URL2 +
			// "FJuploadfiles/b.mp4".
			if(listItems.get(position).getGZDiaryFJ_FullName().length()==0){
				
			}else{
				for(int i=0;i<TP_urls.length;i++){
					TP_urls[i] = WebServiceUtil.SERVICE_URL2+ "FJuploadfiles/"+TP_urls[i];
				}
				
			}
			// A new MyGridAdapter3 is set on every bind, because a recycled row still holds the
			// previous row's grid. The position parameter inside the grid listener is the tapped
			// cell, not the row.
			if(TP_urls.length > 0 && !TP_urls[0].equals("")){
				listItemView.detail.setVisibility(View.VISIBLE);
	        		listItemView.detail.setAdapter(new MyGridAdapter3(TP_urls,fileNames,context));
	        		listItemView.detail.setOnItemClickListener(new OnItemClickListener() {

	        			@Override
	        			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        				imageBrower(position, TP_urls);
	        			}
	        		});
	        	}else{
	        		listItemView.detail.setVisibility(View.GONE);
	        	}
			// The like bar is hidden when nobody has liked the record. Otherwise it lists the
			// comma-joined names.
			if(listItems.get(position).getName1().equals("")){
				listItemView.show_dainzan_buju.setVisibility(View.GONE);
			}else{
				listItemView.text09.setText(listItems.get(position).getName1());
				listItemView.show_dainzan_buju.setVisibility(View.VISIBLE);
			}
		    // Each pass makes the same test: whether uxm is among the liked names. For names "A,B"
		    // with uxm "B", show_msg_zan1 and message_last1 are shown; these send post_like_del.
		    // Otherwise show_msg_zan and message_last are shown, which send post_like_add.
		    String dz[] = listItems.get(position).getName1().split(",");
		    
	        		for(int i = 0;i<dz.length;i++)
	        		{
	        			System.out.println("sssssddd:"+dz[i] );
	        			List <String> lists = Arrays.asList(dz);
	        			if(lists.contains(uxm)){
	        				listItemView.show_msg_zan.setVisibility(View.GONE);
	    					listItemView.message_last.setVisibility(View.GONE);
	    					listItemView.show_msg_zan1.setVisibility(View.VISIBLE);
	    					listItemView.message_last1.setVisibility(View.VISIBLE);

	        			}else
	        			{
	        				listItemView.show_msg_zan.setVisibility(View.VISIBLE);
	    					listItemView.message_last.setVisibility(View.VISIBLE);
	    					listItemView.show_msg_zan1.setVisibility(View.GONE);
	    					listItemView.message_last1.setVisibility(View.GONE);
	        			}
	        		}

	        	
			// Tapping the title or the whole row opens InfoZSDT with this record as the
			// Serializable "ZSXX" extra.
			listItemView.text02.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("null")
				@Override
				public void onClick(View v) {
					ZSXX bp = listItems.get(x);
					Intent intent = new Intent();
					intent.setClass(context,InfoZSDT.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", bp);
					intent.putExtras(bundle);
					context.startActivity(intent);

				}
			});
			convertView.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("null")
				@Override
				public void onClick(View v) {
					ZSXX bp = listItems.get(x);
					Intent intent = new Intent();
					intent.setClass(context,InfoZSDT.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", bp);
					intent.putExtras(bundle);
					context.startActivity(intent);

				}
			});
			   // spname and uxm are reloaded from preferences on every bind. This restores spname
			   // after the log-name search blanked it, before the like handlers below send it.
			   spname = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE)
						.getString("spname", "");
				uxm = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE)
						.getString("uxm", "");
			// Adds a like for this row's record unless zaning is set. The thread sets zaning, and
			// message 7 clears it after starting the refresh.
			listItemView.show_msg_zan.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(!zaning)
					{
					new Thread(new Runnable() {
						@Override
						public void run() {
							zaning = true;
							json= WebServiceUtil.everycanforStr4("UserID","post_id","","","","",spname,listItems.get(x).getID(),"",0,0,0,"post_like_add");
							Log.d("json1111111111", String.valueOf(json));
							Message message = new Message();
							message.what = 7;
							handler.sendMessage(message);
						}
					}).start();
					
				}
				}
			});
	        	// Removes the like through post_like_del, with the same zaning guard and the same
	        	// refresh through message 7.
	        	listItemView.show_msg_zan1.setOnClickListener(new OnClickListener()
	        	{
	    			
	    			@Override
	    			public void onClick(View arg0) {
	    				
	    				if(!zaning){
	    					
	    				new Thread(new Runnable() {
	    					@Override
	    					public void run() {
	    						zaning = true;
	    						json= WebServiceUtil.everycanforStr4("UserID","post_id","","","","",spname,listItems.get(x).getID(),"",0,0,0,"post_like_del");
	    						Message message = new Message();
	    						message.what = 7;
	    						handler.sendMessage(message);
	    					}
	    				}).start();
	    			}
	    			
	    				
	    			}
	       	});
	        
	      // message_last and message_last1 send the same add and delete requests as the two icons,
	      // but without checking zaning.
	      listItemView.message_last.setOnClickListener(new OnClickListener() {
	        		
	        		@Override
	        		public void onClick(View arg0) {
	        			
	        			
	        			 new Thread(new Runnable() { 
	        	                @Override 
	        	                 public void run() { 
	        	            	         json= WebServiceUtil.everycanforStr4("UserID","post_id","","","","",spname,listItems.get(x).getID(),"",0,0,0,"post_like_add");
	        	       	             Message message = new Message(); 
	        	       	             message.what = 7; 
	        	       	             handler.sendMessage(message); 
	        	              } 
	        	         }).start(); 
	        			 
	        			 
	        		}
	        	});
	        		
	        		listItemView.message_last1.setOnClickListener(new OnClickListener() {
	        			
	        			@Override
	        			public void onClick(View arg0) {
	        				
	        				
	        				 new Thread(new Runnable() { 
	             	                @Override 
	             	                 public void run() { 
	             	            	         json= WebServiceUtil.everycanforStr4("UserID","post_id","","","","",spname,listItems.get(x).getID(),"",0,0,0,"post_like_del");
	             	            	         Log.d("json1111111111", String.valueOf(json));
	             	       	             Message message = new Message(); 
	             	       	             message.what = 7; 
	             	       	             handler.sendMessage(message); 
	             	             } 
	             	         }).start(); 
	        				
	        			}
	        		});
	        		
	        		// Opens the comment bar for this row. The record ID goes to the activity
	        		// through listact, index_pos and isReply are recorded, and the keyboard is
	        		// raised after 100 ms.
	        		listItemView.show_pinglun.setOnClickListener(new OnClickListener() {

	    				@Override
	    				public void onClick(View v) {
	    					// Stores the record ID for the comment button. Message 7
	    					// later redraws the list.
	    					listact.setNewid(listItems.get(position).getID());
	    					index_pos = position;
	    					isReply = false;
	    					commentLinear.setVisibility(View.VISIBLE);
	    					onFocusChange(true);
	    					
	    				}

	    			});

	    			// Tapping the comment area does the same as tapping the comment icon.
	    			listItemView.pl.setOnClickListener(new OnClickListener() {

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
		 * Opens a tapped attachment. Non-video files go to ImagePagerActivity together with all
		 * the other non-video URLs, and a .mp4 URL is handed to any app that can view it.
		 */
		private void imageBrower(int position, String[] urls) {
			if (!urls[position].contains(".mp4")) {
				String aa = "";
				for(int i=0;i<urls.length;i++){
					if (!urls[i].contains(".mp4")){
						aa = aa + urls[i] +",";
					}	
				}
				// split drops the trailing empty piece. For URLs [a.jpg, v.mp4, b.jpg], aa is
				// "a.jpg,b.jpg,", urls2 is [a.jpg, b.jpg], and tapping b.jpg at position 2 opens
				// the pager at index 1.
				String[] urls2 = aa.split(",");
				int position2 = 0;
				for(int i=0;i<urls2.length;i++){
					// If the same URL appears twice, the later index wins, because the loop does
					// not stop at the first match.
					if(urls2[i].equals(urls[position])){
						position2 = i;
					}
				}
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls2);
				intent.putExtra("image_index", position2);
				context.startActivity(intent);
			} else {
				// On models whose name contains mi, MI or Mi, the video opens with its URL only.
				// Elsewhere the MIME type from the extension is added, so ".../clip.mp4" gives
				// extension mp4 and type video/mp4. startActivity throws ActivityNotFoundException
				// when no app handles the intent.
				if(Build.MODEL.contains("mi")||Build.MODEL.contains("MI")||Build.MODEL.contains("Mi")){
					System.out.println("asdasdasdas"+Build.MODEL);
					Uri uri = Uri.parse("" + urls[position]);
					String url = uri.toString();
					String extension = MimeTypeMap.getFileExtensionFromUrl(url);
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					@SuppressWarnings("unused")
					String mimeType = mime.getMimeTypeFromExtension(extension);
					Intent MediaIntent = new Intent("android.intent.action.VIEW");
					MediaIntent.setData(Uri.parse(url));
					context.startActivity(MediaIntent);
				}else{
					Uri uri = Uri.parse("" + urls[position]);
					String url = uri.toString();
					String extension = MimeTypeMap.getFileExtensionFromUrl(url);
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					String mimeType = mime.getMimeTypeFromExtension(extension);
					Intent MediaIntent = new Intent("android.intent.action.VIEW");
					MediaIntent.setDataAndType(Uri.parse(url), mimeType);
					context.startActivity(MediaIntent);
				}
				
			}
			
			
		}

		/**
		 * Asks PackageManager for the default activity that would handle the intent. It returns
		 * true when that activity belongs to the "android" package, where the system chooser
		 * lives, meaning no single default app is set. Some activity must match the intent,
		 * because resolveActivity returns null otherwise and the field access below would throw.
		 */
		public boolean hasPreferredApplication(Context context, Intent intent) {
			final PackageManager pm = context.getPackageManager();
			// 判断默认解析结果是否属于 android 系统包
			final ResolveInfo ri = pm.resolveActivity(intent,
					PackageManager.MATCH_DEFAULT_ONLY);
			return "android".equals(ri.activityInfo.packageName);
		}
}
}
