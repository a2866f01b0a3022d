/*
 * Shows a pull-to-refresh list of ZSXX2 records, fetched page by page from a web service with the
 * "ZSXMGetList" request and the login name saved in preferences. The first load, a refresh and a
 * load-more each run the same request on a new thread. Each parses the reply's JSON array into
 * ZSXX2 objects and sends message 1, 2 or 3 to handler, which updates the adapter on the UI
 * thread. The fields page, list and json are shared by these threads and the handler. Tapping a
 * row opens ZSDTRZ with that record attached as a serializable extra.
 */
package com.ixnovex.ZSDT;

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

import com.example.THZS.adapter.ZSXMAdapter3;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.ZSXX2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ZSXM extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private ListView XKGListView;
	private ImageView addsb;
	private TextView title; 
	private ProgressDialog progressDialog;	
	private XListViewFooter footer; 
	
	private SharedPreferences sharedPreferences;
	
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	private Button b5;
	private Button b6;
	private Button b7;
	private Button b8;
	private Button b9;
	private Button b10;
	private Button b11;
	private Button b12;
	private Button bqb;
	private String str;
	private Button serch;
	private String record;
	private String ulx;
	private TextView zs;
	private String wz;
	
	private String spname="";
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static ZSXM listact;
	
	private String pageindex="";
	private String wantto = "";
	private String spword;
	private String proName="";
	private String prodq="";
	private String yearnd="";
	private String proProfession="";
	private String proProfessionchild="";
	private String lng;
	private String lat;
	private String strseq = "";
	private String strseq2 = ""; 
	private String searchstr = "";
	private int fid = 0;
	private int step = 1;
	private String pid3 = "0";
	private AlertDialog dlg;
	
	private Double geoLat;
	private Double geoLng;

	private boolean webbing = false;
	private Handler mHandler;
	
	// 从服务器取到的数据
	private List<ZSXX2> list = new ArrayList<ZSXX2>();
	private Boolean iswebbing = false;
    /**
     * Page number sent with each request. It starts at 1, onRefresh sets it back to 1, and
     * onLoadMore adds 1 before asking, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    private String methodString = "";
    /**
     * Raw reply of the latest request, written by whichever background thread ran last.
     */
    private String json;
	
    private Button login_reback_btn;
	/**
	 * Replaces the adapter with a new one over the given list, so the view shows exactly that
	 * list; used for the first load in getInfo, or by a refresh when no adapter exists yet.
	 */
	private void setData(List<ZSXX2> listitem) {
		adapter = new ZSXMAdapter3(this, listitem);
		mListView.setAdapter(adapter);
	}

	// 从配置文件读出登录信息并初始化列表
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsxm);
		// Login values come from the "ydjtLogin" preferences; a missing key gives "", and spname
		// is then sent as that empty string.
		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");	
		spword = sharedPreferences.getString("spword", "");	
		ulx = sharedPreferences.getString("ulx", "");	
		listact = this;
		
		Intent intent = getIntent();
		methodString = intent.getStringExtra("method");

		mListView = (XListView) findViewById(R.id.XKListView);// 绑定控件
		// adapter is still null at this point; the list gets a real adapter only when setData runs
		// from message 1 or 2.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(ZSXM.this);
		// Pull-up loading starts disabled, while pull-down refresh stays available.
		mListView.setPullLoadEnable(false);
		mListView.setOnItemClickListener(this);
		zs = (TextView)findViewById(R.id.zs);
		serch = (Button)findViewById(R.id.serch);
		
		//从服务器获取记录信息，信息放在一个 arraylist中，供显示之用
		getInfo();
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

	// 点击列表项打开详情（列表有头部，位置减一）
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		ZSXX2 app = list.get(position-1);
		Intent intent = new Intent();
		intent.setClass(ZSXM.this, ZSDTRZ.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ZSXX2", app);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	// 返回按钮的动作
	public void btn_back(View v) {
		finish();
	}
	// 取数据
	private void getInfo() {
		strseq = "";	
		// Without a connection no thread starts; instead a dialog is shown whose single button
		// only closes it.
		boolean havenet = NetHelper.IsHaveInternet(ZSXM.this);
		if (havenet) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				webbing = true;
				// Blocking call, hence the worker thread; every argument is fixed except spname
				// and page, and onRefresh and onLoadMore make the same call.
				json = WebServiceUtil.everycanforStr4(
						 "sPXFS","userid", 
						 "sGCMC", "",
						 "", "iPageNo",
						 "SJJX", spname,
						 "", 0, 0, page, "ZSXMGetList");
				
				Log.d("yin", "通讯录"+json);
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						try{
							// The reply must be a JSON array ("0" for nothing is left out above);
							// any other top-level value or a missing
							// field throws JSONException, so no message is sent and the screen
							// keeps what it had.
							JSONArray jsonObjs = new JSONArray(tokener);
							// The list is replaced rather than cleared, so the rows read here
							// become the whole of list when message 1 is handled.
							list = new ArrayList<ZSXX2>();
							for (int i = 0; i < jsonObjs.length(); i++) {
								ZSXX2 ap =new ZSXX2();
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								ap.setGCXX_ID(jsonObj.getString("GCXX_ID"));
								ap.setGCXX_JDZCH(jsonObj.getString("GCXX_JDZCH"));
								ap.setGCXX_GCMC(jsonObj.getString("GCXX_GCMC"));
								ap.setGCXX_GCDD(jsonObj.getString("GCXX_GCDD"));
								ap.setGCXX_LX(jsonObj.getString("GCXX_LX"));
								ap.setGCXX_BJSJ(jsonObj.getString("GCXX_BJSJ"));
								ap.setGCXX_JHKGSJ(jsonObj.getString("GCXX_JHKGSJ"));
								ap.setGCXX_BY1(jsonObj.getString("GCXX_BY1"));
								ap.setGCXX_BY2(jsonObj.getString("GCXX_BY2"));
								ap.setGCXX_BY3(jsonObj.getString("GCXX_BY3"));
								ap.setGCXX_BY4(jsonObj.getString("GCXX_BY4"));
								ap.setGCXX_BY5(jsonObj.getString("GCXX_BY5"));
								ap.setGCXX_BY6(jsonObj.getString("GCXX_BY6"));
								ap.setGCXX_BY7(jsonObj.getString("GCXX_BY7"));
								ap.setGCXX_BY8(jsonObj.getString("GCXX_BY8"));
								ap.setWHRID(jsonObj.getString("WHRID") );
								ap.setWHR(jsonObj.getString("WHR"));
								
								list.add(ap);

							}
							// Message 1 carries no object; the handler reads the rows from the
							// list field.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg); 
							
						}catch(JSONException e){
							e.printStackTrace();
						}
					}
			}
		}).start();
		} else {	
			new AlertDialog.Builder(ZSXM.this)   
					.setMessage("请检查网络连接设置！")   
					.setTitle("无网络连接")   
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {   	
						public void onClick(DialogInterface dialog,int which) {
						}
					})   
					.show();   	
		}	
	}
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views; the worker threads only send messages to it.
	 */
	private Handler handler = new Handler() { 
		@Override 
		public void handleMessage(Message msg) { 
			// Message 1: the adapter is created here for the first time, so message 3 must
			// not arrive before it or adapter will be null; message 2 creates it if needed.
			if (msg.what == 1) {	
				// Each completed load makes the list footer's hint text visible.
				TextView tx =(TextView)findViewById(R.id.xlistview_footer_hint_textview);	
				tx.setVisibility(View.VISIBLE);
				setData(list);
			} else if (msg.what == 2) {
				// The old list object is emptied, then list points at the refreshed page-1 rows
				// sent in msg.obj, so later taps index those rows.
				list.clear();
				list = (List<ZSXX2>)msg.obj;
				// On a refresh before any first load has finished, the adapter is created here
				// over list; setmes and notifyDataSetChanged then run on it either way.
				if (adapter == null)
					setData(list);
				adapter.setmes((List<ZSXX2>)msg.obj);
				mListView.stopRefresh();
				// The label shows the month, day and 24-hour time of this refresh, using
				// dateFormat.
				mListView.setRefreshTime("更新于："+dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx =(TextView)findViewById(R.id.xlistview_footer_hint_textview);	
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				if(strseq2 != "")
					strseq = strseq2;
				// list here holds only the rows of the page just loaded, since onLoadMore replaced
				// it with a new list before parsing.
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx =(TextView)findViewById(R.id.xlistview_footer_hint_textview);	
				tx.setVisibility(View.VISIBLE);
			}
		} 
	};
	private XListView mListView;
	private ZSXMAdapter3 adapter;
	/**
	 * Static, so one formatter is shared; it is used only from the handler on the main thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private Animation loadAnimation;
	//下拉刷新	
	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到………………");
		// A refresh always goes back to the first page, and strseq is cleared as in getInfo.
		page = 1;
		strseq = "";
		// 开新线程去服务器取数据
		new Thread(new Runnable() { 
			@Override
			public void run() {
				// Rows are collected in a local list and handed over in msg.obj, so the list field
				// changes only on the main thread when message 2 is handled.
				List<ZSXX2> listtemp = new ArrayList<ZSXX2>();
				webbing = true;
				json = WebServiceUtil.everycanforStr4(
						 "sPXFS","userid", 
						 "sGCMC", "",
						 "", "iPageNo",
						 "SJJX", spname,
						 "", 0, 0, page, "ZSXMGetList");
				
				Log.d("yin", "通讯录"+json);
				Log.d("yuan", "methodString " + json);
				// A reply of "0" or null is treated as no data; in that case no message is sent and
				// only the refresh indicator is stopped.
				if (json == null || json.equals("0")) {
					// Posted to the handler because stopRefresh touches the view and this code
					// runs on the worker thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							mListView.stopRefresh();
						}
					});
				}
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try{
						JSONArray jsonObjs = (JSONArray) tokener.nextValue();
						for (int i = 0; i < jsonObjs.length(); i++) {
							ZSXX2 ap =new ZSXX2();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setGCXX_ID(jsonObj.getString("GCXX_ID"));
							ap.setGCXX_JDZCH(jsonObj.getString("GCXX_JDZCH"));
							ap.setGCXX_GCMC(jsonObj.getString("GCXX_GCMC"));
							ap.setGCXX_GCDD(jsonObj.getString("GCXX_GCDD"));
							ap.setGCXX_LX(jsonObj.getString("GCXX_LX"));
							ap.setGCXX_BJSJ(jsonObj.getString("GCXX_BJSJ"));
							ap.setGCXX_JHKGSJ(jsonObj.getString("GCXX_JHKGSJ"));
							ap.setGCXX_BY1(jsonObj.getString("GCXX_BY1"));
							ap.setGCXX_BY2(jsonObj.getString("GCXX_BY2"));
							ap.setGCXX_BY3(jsonObj.getString("GCXX_BY3"));
							ap.setGCXX_BY4(jsonObj.getString("GCXX_BY4"));
							ap.setGCXX_BY5(jsonObj.getString("GCXX_BY5"));
							ap.setGCXX_BY6(jsonObj.getString("GCXX_BY6"));
							ap.setGCXX_BY7(jsonObj.getString("GCXX_BY7"));
							ap.setGCXX_BY8(jsonObj.getString("GCXX_BY8"));
							ap.setWHRID(jsonObj.getString("WHRID") );
							ap.setWHR(jsonObj.getString("WHR"));
							listtemp.add(ap);
							
						}

						Message msg = new Message();
						msg.what = 2;
						msg.obj = listtemp;
						handler.sendMessage(msg);
						
					}catch(JSONException e){
						e.printStackTrace();
						// A reply that is not well-formed also ends the refresh spinner, and the
						// shown rows stay unchanged.
						handler.post(new Runnable() {
							@Override
							public void run() {
								mListView.stopRefresh();
							}
						});
					}
				}

			}
		}).start();
		
	}

	//ListView加载更多时
	@Override
	public void onLoadMore() {
		// Incremented before the network check, so each call asks for the page after the last one
		// requested; for example, after a refresh (page 1) the next load-more asks for page 2.
		page++;
		
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
		//开启新线程取下一页数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				webbing = true;
				json = WebServiceUtil.everycanforStr4(
						 "sPXFS","userid", 
						 "sGCMC", "",
						 "", "iPageNo",
						 "SJJX", spname,
						 "", 0, 0, page, "ZSXMGetList");
				
					Log.d("yin", "通讯录"+json);
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						try{
							JSONArray jsonObjs = (JSONArray) tokener.nextValue();
							// A new list is built that holds only this page's rows; message 3 then
							// passes it to the adapter.
							list = new ArrayList<ZSXX2>();
							for (int i = 0; i < jsonObjs.length(); i++) {
								ZSXX2 ap =new ZSXX2();
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								ap.setGCXX_ID(jsonObj.getString("GCXX_ID"));
								ap.setGCXX_JDZCH(jsonObj.getString("GCXX_JDZCH"));
								ap.setGCXX_GCMC(jsonObj.getString("GCXX_GCMC"));
								ap.setGCXX_GCDD(jsonObj.getString("GCXX_GCDD"));
								ap.setGCXX_LX(jsonObj.getString("GCXX_LX"));
								ap.setGCXX_BJSJ(jsonObj.getString("GCXX_BJSJ"));
								ap.setGCXX_JHKGSJ(jsonObj.getString("GCXX_JHKGSJ"));
								ap.setGCXX_BY1(jsonObj.getString("GCXX_BY1"));
								ap.setGCXX_BY2(jsonObj.getString("GCXX_BY2"));
								ap.setGCXX_BY3(jsonObj.getString("GCXX_BY3"));
								ap.setGCXX_BY4(jsonObj.getString("GCXX_BY4"));
								ap.setGCXX_BY5(jsonObj.getString("GCXX_BY5"));
								ap.setGCXX_BY6(jsonObj.getString("GCXX_BY6"));
								ap.setGCXX_BY7(jsonObj.getString("GCXX_BY7"));
								ap.setGCXX_BY8(jsonObj.getString("GCXX_BY8"));
								ap.setWHRID(jsonObj.getString("WHRID") );
								ap.setWHR(jsonObj.getString("WHR"));
								list.add(ap);
								
							}

							Message msg = new Message();
							msg.what = 3;
							// Message 3 carries no object; the handler reads list.
							handler.sendMessage(msg); 
							
						}catch(JSONException e){
							e.printStackTrace();
						}
					}
			}
		}).start();
		} else {	
			new AlertDialog.Builder(ZSXM.this)   
					.setMessage("请检查网络连接设置！")   
					.setTitle("无网络连接")   
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {   						
						public void onClick(DialogInterface dialog,int which) {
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

}
