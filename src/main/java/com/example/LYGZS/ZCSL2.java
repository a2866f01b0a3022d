/*
 * Shows a paged list of policy-document entries (DZGG) fetched from a web service for the category
 * (GGWJ) passed in the launching Intent, with pull-to-refresh and load-more on an XListView.
 * onCreate reads login values from the "ydjtLogin" preferences, wires up the list and calls
 * getInfo for the first page. onRefresh goes back to page 1, and onLoadMore asks for the next
 * page. Each request runs on a new background thread: it stores the raw reply in the json field,
 * parses it into DZGG rows and posts a message to handler, where what=1, 2 and 3 mean first load,
 * refresh and load-more. The handler then updates the adapter, the total-count label and the list
 * footer on the main thread, and the page and record fields are shared between those threads and
 * the handler.
 */
package com.example.LYGZS;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.DZGGAdatper;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.DZGG;
import com.ixnovex.model.GGWJ;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZCSL2 extends Activity implements
		AdapterView.OnItemClickListener,XListView.IXListViewListener
{
	private Button menuButton1 ;
	private Button menuButton2 ;
	private Button menuButton3 ;
	private Button menuButton4 ;
	private Button menuButton5 ;
	private Button menuButton6 ;
	private Button menuButton7 ;
	private Button menuButton8 ;
	private Button menuButton9 ;
	private Button menuButton10 ;
	private Button menuButton11 ;
	private Button menuButton12 ;
	private Button serch ;
	private Button quickButton ;
	private ImageView addImage;
	private TextView title;
	private TextView totalCountView;
	private Button login_reback_btn;
	private SharedPreferences sharedPreferences;
	private String spname="";
	private String spword="";
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";
	private String prodq = "";
	private String yearnd = "";
	private String proProfession = "";
	private String proProfessionchild = "";
	TextView tx;
	private String strseq = "";
	private String strseq2 = "";
	private String searchstr = "";
	private int iPageNo = 1;
	private int step = 1;
	private Animation loadAnimation;
	private String wz;
	/**
	 * Raw reply of the most recent request, written by whichever background thread ran last; the
	 * handler reads it on what=1 to check for an empty array "[]".
	 */
	private String json;
	/**
	 * Total shown in the count label, taken from the "count" key of the first JSON object or "0"
	 * for an empty array; only the first load and refresh set it.
	 */
	private String record;	
	private Dialog progressDialog;
	private String lat;
	private String lng;
	private Double geoLat;
	private Double geoLng;
	private String pid3 = "0";
	private boolean webbing = false;
	/**
	 * Rows behind the adapter: the first load appends into it, a refresh replaces it with the list
	 * carried by the message, and load-more appends each new page.
	 */
	private List<DZGG> list = new ArrayList<DZGG>();
	private ListView XKGListView;
	/**
	 * Null until the first setData call, so onCreate installs a null adapter on the list.
	 */
	private DZGGAdatper adapter;
	private Boolean iswebbing=false;
	private AlertDialog dlg;
	/**
	 * 1-based page number sent to the service; onLoadMore raises it before requesting, onRefresh
	 * resets it to 1, and it is lowered again when load-more gets nothing.
	 */
	private int page=1;
	private String ulx;
	/**
	 * Category name from the GGWJ extra, sent as a request parameter by all three loaders.
	 */
	private String xwlb;
	private String str;

	private String methodString="";
	private GGWJ category;

	private XListView mListView;   
	private Handler mHandler;   

	/**
	 * Formats month, day, hour and minute for the "更新于：" refresh-time label.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat( "MM-dd HH:mm");   

	private XListViewFooter footer;
	/**
	 * Static reference to the latest created instance, set in onCreate so other code can reach
	 * this screen.
	 */
	public static ZCSL2 listact;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ggwj2);
		sharedPreferences = getSharedPreferences("ydjtLogin",Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact=this;
		Intent intents = getIntent();
		methodString=intents.getStringExtra("method");

		title = (TextView) findViewById(R.id.title);
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null at this point; setData installs the real one once the first rows
		// arrive.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		totalCountView = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		// The code expects a GGWJ extra to be present: its getMC() name becomes both the title and
		// the xwlb request parameter.
		category = (GGWJ) getIntent().getSerializableExtra("GGWJ");
		xwlb=category.getMC();
		title.setText(category.getMC());
		System.out.println("sb:"+category.getID());
		// Starts the first page load; its result comes back to handler as what=1.
		getInfo();
	}

	/**
	 * Accessors for proName, proProfessionchild, wantto and proProfession expose those fields to
	 * other classes; the loaders in this class don't read them.
	 */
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
	 * Builds a new DZGGAdatper over listitem and installs it on the XListView, replacing any
	 * previous adapter.
	 */
	private void setData(List<DZGG> listitem){
		adapter = new DZGGAdatper(this, listitem);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
	{
	}

	public void bt_back(View v){
		finish();
	}

	/**
	 * Loads the current page for the first display and shows a modal progress dialog while the
	 * request runs; when offline it only shows an alert and leaves the list empty.
	 */
	private void getInfo(){
		boolean havenet=NetHelper.IsHaveInternet(this);
		if(havenet){
			// The progress dialog is dismissed by the what=1 message, or directly when the service
			// returns null or "0".
			progressDialog = new Dialog(ZCSL2.this, R.style.progress_dialog); 
			progressDialog.setContentView(R.layout.dialog); 
			progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
			TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg); 
			msg.setText("加载中");  
			progressDialog.show();
			new Thread() {
				public void run() {
					// The request names the policy type and the category xwlb together with page
					// as read when the thread runs; onRefresh and onLoadMore make the same call,
					// so a change here must be mirrored there.
					json=WebServiceUtil.everycanforStr2("lx",			
							"xwlb",	"","", "", "pageno",
												"政策法规",xwlb, "", "",
							"",page,"YWGL");

					Log.d("yuan", String.valueOf(json));

					if(json==null||json.equals("0")){
						handler.post(new Runnable() {
							public void run() {
								progressDialog.dismiss();
							}
						});
					}
					if(json!=null){	
						// The service answers "0" when there is nothing to parse; no message is
						// sent then, so the list is not updated.
						if(!json.equals("0")){
							JSONArray jsonObjs = null;
							try {
								jsonObjs = new JSONArray(json);
							} catch (JSONException e) {
								e.printStackTrace();
							}	
							// An exception while parsing ends the loop quietly; rows added before
							// it stay in list, and the message below is still sent.
							try{
								// The total comes from the first row's "count" value; for example,
								// two rows whose first has count 37 show 总数:37个, while "[]" gives
								// 0.
								record = jsonObjs.length() == 0 ? "0" : jsonObjs.getJSONObject(0).getString("count");
								for(int i = 0; i< jsonObjs.length(); i++) {
									// 遍历JSONArray    
									JSONObject jsonObj = (JSONObject) jsonObjs.opt(i); 
									DZGG rz = new DZGG();
									// Copies seven string fields from each JSON object into a new
									// DZGG.
									if(jsonObj.getString("XWGL_ID")!= null){
										rz.setXWGL_ID(jsonObj.getString("XWGL_ID"));
									}else{
										rz.setXWGL_ID("");
									}
									if(jsonObj.getString("XWGL_BT")!= null){
										rz.setXWGL_BT(jsonObj.getString("XWGL_BT"));
									}else{
										rz.setXWGL_BT("");
									}
									if(jsonObj.getString("XWGL_ZW")!= null){
										rz.setXWGL_ZW(jsonObj.getString("XWGL_ZW"));
									}else{
										rz.setXWGL_ZW("");
									}
									if(jsonObj.getString("XWGL_FWRQ")!= null){
										rz.setXWGL_FWRQ(jsonObj.getString("XWGL_FWRQ"));
									}else{
										rz.setXWGL_FWRQ("");
									}
									if(jsonObj.getString("XWGL_CreaterName")!= null){
										rz.setXWGL_CreaterName(jsonObj.getString("XWGL_CreaterName"));
									}else{
										rz.setXWGL_CreaterName("");
									}
									if(jsonObj.getString("XWGL_CreateTime")!= null){
										rz.setXWGL_CreateTime(jsonObj.getString("XWGL_CreateTime"));
									}else{
										rz.setXWGL_CreateTime("");
									}
									if(jsonObj.getString("XWGL_ModifierName")!= null){
										rz.setXWGL_ModifierName(jsonObj.getString("XWGL_ModifierName"));
									}else{
										rz.setXWGL_ModifierName("");
									}
									// Appends to the shared field list, so the first load adds to
									// whatever the list already holds.
									list.add(rz);
								}
							} catch (Exception e3) {
							}

							// Sent even after a parse failure, so the dialog is still dismissed
							// and the label shows whatever record holds.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);                                        				
						}
					}
				}
			}.start();
		}else{
			// Offline path: no progress dialog was opened, so there is nothing to dismiss.
			new AlertDialog.Builder(ZCSL2.this).setMessage("请检查网络连接设置！").setTitle("无网络连接").
			setPositiveButton("确定",new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}

	/**
	 * Created on the main thread, so its messages run there; after a request, the views change
	 * only through this handler or through Runnables posted to it.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg)
		{	
			if(msg.what==1){								
				progressDialog.dismiss();
				// The hint text belongs to the XListView footer and is made visible after every
				// result.
				tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// An empty-array reply still sets the label to 0 and installs an adapter with no
				// rows.
				if(json.equals("[]")){
					Toast.makeText(ZCSL2.this, "暂无相关文件！", 3000).show();
				}

				totalCountView.setText("总数:"+record+"个");
				setData(list);
			}else if(msg.what==2){		
				// The old list is emptied and the field then points at the refreshed rows from
				// msg.obj, so later load-more pages append to those.
				list.clear();
				list=(List<DZGG>) msg.obj;
				// A refresh before the first load completes has no adapter yet and creates it.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<DZGG>) msg.obj);
				}
				// Ends the pull-down state and stamps the refresh time using dateFormat.
				mListView.stopRefresh();      
				mListView.setRefreshTime("更新于："+dateFormat.format( new Date(System.currentTimeMillis())));   
				adapter.notifyDataSetChanged();
				tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				totalCountView.setText("总数:"+record+"个");
				tx.setVisibility(View.VISIBLE);
			}else if(msg.what==3){		
				if(strseq2!=""){
					strseq = strseq2;
				}
				// Load-more rows arrive in msg.obj and are appended to the field list here, so
				// passing the same list gives the adapter all pages so far. No rows puts the page
				// back.
				if(((List<DZGG>) msg.obj).isEmpty()){
					page=page-1;
				}
				list.addAll((List<DZGG>) msg.obj);
				// A load-more before any first page was shown has no adapter yet and creates it.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes(list);
				}
				adapter.notifyDataSetChanged();				
				// Ends the footer loading state; this branch is also reached for null or "0"
				// replies, which send an empty list.
				mListView.stopLoadMore();
				tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				totalCountView.setText("总数:"+record+"个");
				tx.setVisibility(View.VISIBLE);
			}
		}
	};

	/** 
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Resetting to page 1 before the request means load-more continues from page 2 after a
		// refresh.
		page=1;
		boolean havenet=NetHelper.IsHaveInternet(this);
		if(havenet){

			new Thread() {
				public void run() {
					// This local list hides the field, so rows are built off the main thread and
					// handed over only inside the message.
					List<DZGG> list=new ArrayList<DZGG>();

					json=WebServiceUtil.everycanforStr2("lx",			
							"xwlb",	"","", "", "pageno",
					"政策法规",xwlb, "", "",
									"",page,"YWGL");

					Log.d("yuan", String.valueOf(json));

					// For null or "0" no message follows, so only the pull-down state stops and
					// the old rows stay on screen.
					if(json==null||json.equals("0")){
						handler.post(new Runnable() {
							public void run() {
								mListView.stopRefresh();
							}
						});
					}
					if(json!=null){	
						if(!json.equals("0")){
							JSONArray jsonObjs = null;
							try {
								jsonObjs = new JSONArray(json);
							} catch (JSONException e) {
								e.printStackTrace();
							}	
							try{
								// Refresh updates record from the first row of page 1, just as the
								// first load does.
								record = jsonObjs.length() == 0 ? "0" : jsonObjs.getJSONObject(0).getString("count");
								for(int i = 0; i< jsonObjs.length(); i++) {
									// 遍历JSONArray    
									JSONObject jsonObj = (JSONObject) jsonObjs.opt(i); 
									DZGG rz = new DZGG();
									if(jsonObj.getString("XWGL_ID")!= null){
										rz.setXWGL_ID(jsonObj.getString("XWGL_ID"));
									}else{
										rz.setXWGL_ID("");
									}
									if(jsonObj.getString("XWGL_BT")!= null){
										rz.setXWGL_BT(jsonObj.getString("XWGL_BT"));
									}else{
										rz.setXWGL_BT("");
									}
									if(jsonObj.getString("XWGL_ZW")!= null){
										rz.setXWGL_ZW(jsonObj.getString("XWGL_ZW"));
									}else{
										rz.setXWGL_ZW("");
									}
									if(jsonObj.getString("XWGL_FWRQ")!= null){
										rz.setXWGL_FWRQ(jsonObj.getString("XWGL_FWRQ"));
									}else{
										rz.setXWGL_FWRQ("");
									}
									if(jsonObj.getString("XWGL_CreaterName")!= null){
										rz.setXWGL_CreaterName(jsonObj.getString("XWGL_CreaterName"));
									}else{
										rz.setXWGL_CreaterName("");
									}
									if(jsonObj.getString("XWGL_CreateTime")!= null){
										rz.setXWGL_CreateTime(jsonObj.getString("XWGL_CreateTime"));
									}else{
										rz.setXWGL_CreateTime("");
									}
									if(jsonObj.getString("XWGL_ModifierName")!= null){
										rz.setXWGL_ModifierName(jsonObj.getString("XWGL_ModifierName"));
									}else{
										rz.setXWGL_ModifierName("");
									}
									list.add(rz);
								}
							} catch (Exception e3) {
							}

							// what=2 makes the handler swap the whole list for these rows.
							Message msg = new Message();
							msg.what = 2;
							msg.obj=list;
							handler.sendMessage(msg);                                        				
						}
					}
				}
			}.start();

		}else{
			// Stops the pull-down animation at once, since no request is made.
			mListView.stopRefresh();
			new AlertDialog.Builder(ZCSL2.this).setMessage("请检查网络连接设置！").setTitle("无网络连接").
			setPositiveButton("确定",new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
		}
	}

	/** 
	 * 上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// The page is advanced before the network check and the request. When offline or when no
		// rows come back, the counter is lowered again and the next load-more asks for it again.
		page=page+1;
		boolean havenet=NetHelper.IsHaveInternet(this);
		if(havenet){
			new Thread() {
				public void run() {
					// Holds only this page's rows; the handler appends them to the field list.
					List<DZGG> more=new ArrayList<DZGG>();
					json=WebServiceUtil.everycanforStr2("lx",			
							"xwlb",	"","", "", "pageno",
							"政策法规",xwlb,  "", "",
									"",page,"YWGL");

					Log.d("yuan", String.valueOf(json));

					// A null or "0" reply sends an empty list as what=3, so the footer stops and
					// the handler lowers page again.
					if(json==null||json.equals("0")){
						Message msg = new Message();
						msg.what = 3;
						msg.obj=more;
						handler.sendMessage(msg);
					}
					if(json!=null){	
						if(!json.equals("0")){
							JSONArray jsonObjs = null;
							try {
								jsonObjs = new JSONArray(json);
							} catch (JSONException e) {
								e.printStackTrace();
							}	
							try{
								// record is not updated on this path, so the label keeps the total
								// from the last first load or refresh.
								for(int i = 0; i< jsonObjs.length(); i++) {
									// 遍历JSONArray    
									JSONObject jsonObj = (JSONObject) jsonObjs.opt(i); 
									DZGG rz = new DZGG();
									if(jsonObj.getString("XWGL_ID")!= null){
										rz.setXWGL_ID(jsonObj.getString("XWGL_ID"));
									}else{
										rz.setXWGL_ID("");
									}
									if(jsonObj.getString("XWGL_BT")!= null){
										rz.setXWGL_BT(jsonObj.getString("XWGL_BT"));
									}else{
										rz.setXWGL_BT("");
									}
									if(jsonObj.getString("XWGL_ZW")!= null){
										rz.setXWGL_ZW(jsonObj.getString("XWGL_ZW"));
									}else{
										rz.setXWGL_ZW("");
									}
									if(jsonObj.getString("XWGL_FWRQ")!= null){
										rz.setXWGL_FWRQ(jsonObj.getString("XWGL_FWRQ"));
									}else{
										rz.setXWGL_FWRQ("");
									}
									if(jsonObj.getString("XWGL_CreaterName")!= null){
										rz.setXWGL_CreaterName(jsonObj.getString("XWGL_CreaterName"));
									}else{
										rz.setXWGL_CreaterName("");
									}
									if(jsonObj.getString("XWGL_CreateTime")!= null){
										rz.setXWGL_CreateTime(jsonObj.getString("XWGL_CreateTime"));
									}else{
										rz.setXWGL_CreateTime("");
									}
									if(jsonObj.getString("XWGL_ModifierName")!= null){
										rz.setXWGL_ModifierName(jsonObj.getString("XWGL_ModifierName"));
									}else{
										rz.setXWGL_ModifierName("");
									}
									more.add(rz);
								}
							} catch (Exception e3) {
							}

							// For example, page 2 returning 10 rows grows a 10-row list to 20 in
							// the handler.
							Message msg = new Message();
							msg.what = 3;
							msg.obj=more;
							handler.sendMessage(msg);                                        				
						}
					}
				}
			}.start();

		}else{
			page=page-1;
			// Ends the footer loading state straight away, because no request is made.
			mListView.stopLoadMore();
			new AlertDialog.Builder(ZCSL2.this).setMessage("请检查网络连接设置！").setTitle("无网络连接").
			setPositiveButton("确定",new DialogInterface.OnClickListener(){

				@Override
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

	
}
