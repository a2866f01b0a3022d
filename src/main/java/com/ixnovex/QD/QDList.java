/*
 * Shows a paged, pull-to-refresh list of visit check-in records fetched from the web service
 * method NewMyQDJLGR1, filtered by an area button bar and an optional person-name search. Worker
 * threads call WebServiceUtil, parse the JSON reply into QDModel objects and post a Message to the
 * handler, which then updates the list, the adapter and the visit-count label on the UI thread.
 * The inner adapter builds each row and sends likes, unlikes, comments and deletes back through
 * the static listact reference and the same handler. The filter fields bmmc and searchstr, the
 * page counter and the busy flags are shared by the activity and the adapter. onCreate has to run
 * before any of this, because it reads the stored account values, builds the filter bar and then
 * starts the first load.
 */
package com.ixnovex.QD;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListView.IXListViewListener;
import com.men.xlistview.XListViewFooter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.ZSDT.ZSDTRZ_NEW;
import com.ixnovex.display.CircleBitmapDisplayer;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QDList extends Activity implements OnItemClickListener,IXListViewListener {
	private String ulx;
	private Button commentButton;
	private EditText commentEdit;
	/**
	 * Server id of the record that the next comment attaches to; the comment icons set it through
	 * setNewid, and the send button parses it as an int, so it must be set first.
	 */
	private String newid;
	private ListView  XKGListView;
	/**
	 * Static handle to the live activity, assigned in onCreate; the adapter's delete path and the
	 * handler's like/comment completion use it to call back into this screen.
	 */
	public static QDList listact;
    public  String getNewid() {
		return newid;
	}
	public void setNewid(String newid) {
		this.newid = newid;
	}
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
	private Button serch;//搜索
	private String spname="";
	private String spword;
	/**
	 * Month-day and hour:minute pattern used only for the "updated at" label under the
	 * pull-to-refresh header.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	private String pageindex ="";
	private String wantto="";
	private String  proName= ""; 
	private String  prodq= "";
	private String  yearnd= "";
	private String proProfession= "";//专业父级
	private String proProfessionchild= "";//专业子级
	private String bmmc="";
	private Animation loadAnimation;
	private Dialog progressDialog ;
	private String strseq = "";
	private String strseq2 = "";
	private String searchstr = "";
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private TextView title;
	private Double  geoLat,geoLng;
	private boolean webbing = false;
	/**
	 * Records currently backing the list: the first load fills it directly, a refresh replaces it
	 * with the page list from the message, and a load-more appends to it.
	 */
	private List<QDModel> list =new ArrayList<QDModel>();
	private QDadapter adapter;
	private TextView zs;
	private Button login_reback_btn ;
	private ImageView sosu;
	private ImageView addsb;
	private SharedPreferences sharedPreferences;
	private AlertDialog dlg;
	private XListViewFooter footer;
	private String lat;
	private String lng;
	private String wz;
	/**
	 * Set while the search dialog is open; it stops a second dialog from opening, and the
	 * like/unlike buttons check it and do nothing while it is true.
	 */
	private Boolean iswebbing = false; 
	/**
	 * One-based page sent as pageno; refresh resets it to 1, load-more raises it first and lowers
	 * it again if that load fails.
	 */
	private int page = 1;
	private String methodString = "";
	private XListView mListView;
	private String ubmid;
	private String str;
	private  Handler mHandler;
	/**
	 * Total count taken from the B model of the latest reply and shown as the cumulative visit
	 * total in the zs label.
	 */
	private int record;
    private String json;
	private String json2;
	private String[] name={"战略性新兴产业","一般工业","生活性服务业","生产性服务业","旅游业","农业","房地产业","其他"};
	private String comment = "";
	/**
	 * True while a like, unlike or comment request is running, so that repeated taps start no more
	 * requests; message 7 clears it.
	 */
	private boolean zaning = false;
	private String ry;
	//回复列表
	private int index_pos;
	private boolean isReply;//判断是否是回复列表
	/**
	 * Applies the results of the worker threads on the UI thread. Message 1 ends the first load, 2
	 * replaces the rows after a refresh, 3 appends a loaded page, 4 reports a delete and 7 reloads
	 * after a like, unlike or comment.
	 */
	private Handler handler = new Handler(){
		 public void handleMessage(Message msg) {
				
				// First load: the rows were already added to list on the worker thread, so this
				// step only closes the progress dialog, hides the footer hint and builds the
				// adapter.
				if(msg.what == 1){
					progressDialog.dismiss();
					
					TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
					tx.setVisibility(View.GONE);

					zs.setText("累计拜访:"+record+"次");
					setData(list);
				}else if(msg.what == 2){
					// A count of zero shows a "no check-in records" toast, but the empty page
					// still goes through the same replacement as a full one.
					if(record == 0){
						Toast.makeText(QDList.this, "暂无签到信息", Toast.LENGTH_SHORT).show();
					}
					// The old list object is emptied before the field is pointed at the new page
					// list carried in msg.obj, and the adapter is then given that new list.
					list.clear();
					list =  (List<QDModel>) msg.obj;
					// The adapter may still be null if the first load never reached message 1, so
					// the adapter is created here instead of only being updated.
					if(adapter == null){
						setData(list);
					}else{
						adapter.setmes((List<QDModel>) msg.obj);
					}
					mListView.stopRefresh();
					mListView.setRefreshTime("更新于："+dateFormat.format(new Date(System.currentTimeMillis())));
					adapter.notifyDataSetChanged();
					TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
					zs.setText("累计拜访:"+record+"次");
					tx.setVisibility(View.GONE);
				}else if(msg.what ==3){
					// strseq takes strseq2 only when strseq2 is non-empty; onLoadMore resets
					// strseq2 to empty before each load.
					if(strseq2 != ""){
						strseq = strseq2;
					}
					// The new page is appended to the existing rows, so earlier pages stay on
					// screen under the added ones.
					list.addAll((List<QDModel>) msg.obj);
					adapter.setmes(list);
					adapter.notifyDataSetChanged();
					mListView.stopLoadMore();
					TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
						zs.setText("累计拜访:"+record+"次");
					tx.setVisibility(View.GONE);
				}else if(msg.what == 4){
					// The toast and the reload happen only when the delete reply stored in json2
					// is exactly "ok"; any other reply leaves the list as it is.
					if("ok".equals(json2)){
						Toast.makeText(QDList.this, "删除成功", Toast.LENGTH_SHORT).show();
						onRefresh();
					}
				}else if(msg.what == 7){
					// Reloads the first page through the static reference, so the like or comment
					// just sent shows up, and then allows the next like request.
					QDList.listact.onRefresh();
					zaning = false;
				}				
		 }		
	};
	Message msg=new Message();
	public String getRy() {
		return ry;
	}
	public void setRy(String ry) {
		this.ry = ry;
	}
	/**
	 * Builds a fresh adapter around the given list and attaches it, replacing any earlier adapter.
	 */
	private void setData(List<QDModel> listitem) {
		adapter = new QDadapter(this, listitem);
		mListView.setAdapter(adapter);
	
		}	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Keeps the soft keyboard closed when the screen opens, even though the comment field
		// requests focus later in onCreate.
		getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.qdlst);
		// The account name, password, type and department id are read from the private ydjtLogin
		// preferences; spname is sent as the user parameter on every service call.
		sharedPreferences=getSharedPreferences("ydjtLogin",MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword","");
		ulx= sharedPreferences.getString("ulx", "");
		ubmid= sharedPreferences.getString("ubmid", "");
		listact = this;
		methodString = getIntent().getStringExtra("method");
		
		title = (TextView) findViewById(R.id.title);
		
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentButton = (Button) findViewById(R.id.commentButton);
		commentEdit = (EditText) findViewById(R.id.commentEdit);
		
		// Builds the area filter bar before the list view is looked up.
		initView();
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null at this point; the handler sets the real adapter once the first
		// page arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);

		zs = (TextView) findViewById(R.id.zs);		

		serch=(Button) findViewById(R.id.serch);
		// The search button opens QDactivity and does not filter this list.
		serch.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(QDList.this,QDactivity.class);
				startActivity(intent);
			}			
		});

		
		// Starts the first page load and the progress dialog, or shows a no-network alert.
		getInfo();
		commentEdit.requestFocus();

		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Only opens a dialog when none is already open; every way of closing it (cancel
				// button, back/outside cancel, confirm) clears iswebbing again.
				if(iswebbing == false){
					iswebbing = true;
				final EditText inputServer = new EditText(QDList.this);
				
				new AlertDialog.Builder(QDList.this, 5).setTitle("请输入专职招商人员姓名").setView(inputServer)
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
										iswebbing = false;
									}
								})
						.setOnCancelListener(new OnCancelListener() {
									public void onCancel(DialogInterface arg0) {
										iswebbing = false;
									}
								}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The entered name becomes searchstr, which refresh and load-more
								// send as the rymc parameter; an empty entry removes the name
								// filter.
								searchstr = inputServer.getText().toString();
								onRefresh();
								iswebbing =false;
								dialog.dismiss();
							}
						}).show();
			}
			}
		});
		
		commentButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v){
				// The text is read into a final local before the field is cleared below, because
				// the worker thread runs after setText("").
				final String astr = commentEdit.getText().toString();
				new Thread(new Runnable(){
					public void run() {
						// Posts the comment as spname with the record id from newid;
						// Integer.parseInt throws if newid is null or not numeric, so a comment
						// icon must have set it.
						json = WebServiceUtil.everycanforStr4("UserID", "content", "", "", "reply_id", "post_id",spname, astr,"", 0, 0,Integer.parseInt(newid), "post_comment_create2");
						Message message = new Message();
						message.what = 7;
						handler.sendMessage(message);
					}
				}).start();
				
				// The bar is cleared and hidden and the keyboard is dismissed straight away,
				// without waiting for the server reply; message 7 later reloads the list.
				commentEdit.setText("");
				commentLinear.setVisibility(View.GONE);
				commentEdit.requestFocus();
				onFocusChange(false);
				
			}
		});
	}
	/**
	 * Shows the keyboard when isFocus is true and hides it for commentEdit's window otherwise, 100
	 * ms later on a Handler created on the calling thread, which here is the UI thread.
	 */
	private void onFocusChange(final boolean  isFocus) {
		new Handler().postDelayed(new Runnable() {

			public void run() {
				InputMethodManager imm = (InputMethodManager) commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if(isFocus){
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}else{
					imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
				}
			}
		},100); 
		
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
	 * Fills the horizontal filter bar with an "all" button, shown in red, followed by one button
	 * for each entry of the areas array. All buttons share one list, so each click can highlight
	 * itself and reset the others.
	 */
	private void initView(){
		LinearLayout  linearLayout  = (LinearLayout) findViewById(R.id.Linearout_Button1);
		Button Btn =  new Button(this); 
		Button Btn2 = new Button(this);
		Btn2.setText("全部");
		Btn2.setTextSize(15); 
		Btn2.setBackgroundColor(Color.rgb(239, 239, 244));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);
		String [] btnname =getResources().getStringArray(R.array.areas);
		
		for(int i=0;i<btnname.length;i++){
			Btn = new Button(this);
			Btn.setText(btnname[i]);
			Btn.setTextSize(15); 
			Btn.setBackgroundColor(Color.rgb(239, 239, 244));
			
			ListBtn2.add(Btn);
			
			linearLayout.addView(Btn);
		}
		
		for(int i=0;i<ListBtn2.size();i++){
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// The "all" button clears bmmc so no area filter is sent; any other button
					// sends its own label as bmmc.
					if(ListBtn2.get(f).getText().toString().equals("全部")){
						bmmc = "";
					}
					else{
						bmmc = ListBtn2.get(f).getText().toString();
					}
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					
					// Only the tapped button keeps red text; every other button turns black, so
					// one filter always looks selected.
					for(int i = 0;i<ListBtn2.size();i++){
						if(i != f){
						ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					// Each filter change reloads from page 1 with the new bmmc and the current
					// searchstr.
					onRefresh();
				}
			});
		}
		
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	public void bt_back(View v){
		finish();
	}
	
	/**
	 * Loads page 1 with the current filters while a progress dialog is shown. Parsing runs on a
	 * worker thread and adds rows straight into the list field, then message 1 makes the handler
	 * build the adapter.
	 */
	private void getInfo(){
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet){
    		progressDialog = new Dialog(this, R.style.progress_dialog);
    		progressDialog.setContentView(R.layout.dialog);
    		progressDialog.getWindow()
    				.setBackgroundDrawableResource(android.R.color.transparent);
    		TextView msg = (TextView) progressDialog
    				.findViewById(R.id.id_tv_loadingmsg);
    		msg.setText("加载中");
    		progressDialog.show();
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				webbing = true;
				// Parameter names and values are paired by position: name=spname, xmmc empty,
				// rymc=searchstr, bmmc=bmmc, pageno=1.
				json =  WebServiceUtil.everycanforStr2("name", "xmmc", "rymc", "bmmc", "", "pageno", spname, "", searchstr, bmmc, "", 1, "NewMyQDJLGR1");
				Log.d("yuan", methodString+":"+json);
				// A null reply or the reply "0" is not parsed, and a JSONException only prints its
				// trace; in both cases no message reaches the handler.
				if (json==null||json.equals("0")){
				}else {
					JSONTokener jsontokener = new JSONTokener(json);
					JSONObject xm;
					try {
						xm = (JSONObject) jsontokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("QDList");						
						if(json != null && !json.equals("0")){ 
							Type type = new TypeToken<B>() { 
							}.getType(); 
							Gson gson = new Gson(); 
							B b =  gson.fromJson(json, type);  
							// The same reply is also read by Gson as a B, only to get the total
							// count that the label shows.
							record = b.getCount();    
							System.out.println("ssssccc"+b.getCount());
						}
						
						for(int i=0;i<jsonObjs.length();i++){
							QDModel ap = new QDModel();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);	
							// likelist arrives as a JSON array string, so it is wrapped as
							// {"likelist": ...} to parse it as an object and take the array back
							// out; commentlist gets the same treatment.
							json3=jsonObj.getString("likelist");
							json3="{\"likelist\":"+json3;
							json3=json3+"}";
							System.out.println("1111"+json3);
							json4=jsonObj.getString("commentlist");
							json4="{\"commentlist\":"+json4;
							json4=json4+"}";
							System.out.println("222"+json4);
							
							
						
							JSONObject xm4 = (JSONObject) new JSONTokener(json3).nextValue();
							JSONArray jsonObjs5=xm4.getJSONArray("likelist");
							JSONObject xm5 = (JSONObject) new JSONTokener(json4).nextValue();
							JSONArray jsonObjs6=xm5.getJSONArray("commentlist");
							
							
							ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
							ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
							ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
							ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
							ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
							ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
							ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
							ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
							ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
							ap.setQDXX_Image(jsonObj.getString("QDXX_Image"));
							ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
							ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
							ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
							ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
							ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
							ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj.getString("HeadImage"));
							
							
							//likelist
							String namelike = "";
							// Joins the likers' names with commas, e.g. two likers A and B give
							// "A,B", and no likers give "".
							for(int j=0;j<jsonObjs5.length();j++){
								JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(j);	

								if(namelike != ""){
									namelike += ",";
								}
								namelike +=jsonObj5.getString("name");
							}
							ap.setNamelike(namelike);
							Log.d("点赞人", ap.getNamelike());
							//commentlist
							String namecommen = "";//姓名
							String reply_idcommen= "";
							String contentcommen = "";//评论
							String  create_usercommen= "";
							
							// Builds four comma-joined strings whose entries line up by index, so
							// entry i of each one describes the same comment; getView later splits
							// the names and contents again to pair them.
							for(int j=0;j<jsonObjs6.length();j++){
								JSONObject jsonObj6 = (JSONObject) jsonObjs6.opt(j);		
								
								if(namecommen != ""){
									namecommen += ",";
								}
								namecommen +=jsonObj6.getString("name");
								if(reply_idcommen != ""){
									reply_idcommen += ",";
								}
								reply_idcommen +=jsonObj6.getString("reply_id");
								
								if(contentcommen != ""){
									contentcommen += ",";
								}
								contentcommen +=jsonObj6.getString("content");
								
								if(create_usercommen != ""){
									create_usercommen += ",";
								}
								create_usercommen +=jsonObj6.getString("create_user");
								
								
								
							}
							ap.setNamecommen(namecommen);
							ap.setReply_idcommen(reply_idcommen);
							ap.setContentcommen(contentcommen);
							ap.setCreate_usercommen(create_usercommen);
							
							
							Log.d("评论人", ap.getNamecommen()+"评论内容"+ap.getContentcommen());
							// The row goes into the shared list field from the worker thread;
							// message 1 then wraps that same list in the adapter.
							list.add(ap);
						}
						Message msg = new Message(); 
						msg.what = 1;
						handler.sendMessage(msg);
						}catch (JSONException e) {
							e.printStackTrace();
						}
					
				}					
			}					   
		}).start();
		}
		else
    	{
        	new AlertDialog.Builder(this)   
        	.setMessage("请检查网络连接设置！")   
        	.setTitle("无网络连接")   
        	.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
                public void onClick(DialogInterface dialog, int whichButton) {
                }  
            })
        	.show();
        }
	   
	}
	/**
	 * Reloads page 1 with the current filters. The worker parses into a local list and hands it to
	 * the handler as message 2, and on a failed or empty reply only stops the refresh header.
	 */
	@Override
	public void onRefresh() {
		
		Log.d("yuan", "刷新已经被执行到………………");
		page = 1;
		strseq = "";
		new Thread(new Runnable() {
	
			@Override
			public void run() {

				// The local list hides the field, so the visible rows stay untouched until the
				// handler swaps them in.
				List<QDModel> list = new ArrayList<QDModel>();
				webbing = true;
				// Same pairing as the first load, but pageno is the page field, which was just set
				// to 1.
				json=WebServiceUtil.everycanforStr2("name", "xmmc", "rymc", "bmmc", "", "pageno", spname, "", searchstr, bmmc, "", page, "NewMyQDJLGR1");
				Log.d("yuan", "methodString "+json);
				if (json==null||json.equals("0")){
				}else {
					JSONTokener jsontokener = new JSONTokener(json);
					JSONObject xm;
					String namecommen = "";//姓名
					String reply_idcommen= "";
					String contentcommen = "";//评论
					String  create_usercommen= "";
					try {
						xm = (JSONObject) jsontokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("QDList");
						
						
						Type type = new TypeToken<B>() { 
							}.getType(); 
							Gson gson = new Gson(); 

							B b =  gson.fromJson(json, type);  
							    
							record = b.getCount(); 
							
							System.out.println("ssssccc"+b.getCount());
						
		
						// Each record goes through the same parsing as in getInfo: wrapped
						// like/comment arrays, field copies and comma-joined liker and comment
						// lists.
						for(int i=0;i<jsonObjs.length();i++){
							QDModel ap = new QDModel();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							
							json3=jsonObj.getString("likelist");
							json3="{\"likelist\":"+json3;
							json3=json3+"}";
							System.out.println("1111"+json3);
							json4=jsonObj.getString("commentlist");
							json4="{\"commentlist\":"+json4;
							json4=json4+"}";
							System.out.println("222"+json4);
						
							
							
						
							JSONObject xm4 = (JSONObject) new JSONTokener(json3).nextValue();
							JSONArray jsonObjs5=xm4.getJSONArray("likelist");
							JSONObject xm5 = (JSONObject) new JSONTokener(json4).nextValue();
							JSONArray jsonObjs6=xm5.getJSONArray("commentlist");
							
							
							ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
							ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
							ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
							ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
							ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
							ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
							ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
							ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
							ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
							ap.setQDXX_Image(jsonObj.getString("QDXX_Image"));
							ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
							ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
							ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
							ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
							ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
							ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj.getString("HeadImage"));
							
							//likelist
							String namelike = "";
							for(int j=0;j<jsonObjs5.length();j++){
								JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(j);	

								if(namelike != ""){
									namelike += ",";
								}
								namelike +=jsonObj5.getString("name");
							}
							ap.setNamelike(namelike);
							Log.d("点赞人", ap.getNamelike());
							//commentlist
							  namecommen = "";//姓名
							  reply_idcommen= "";
							  contentcommen = "";//评论
							  create_usercommen= "";
							
							for(int j=0;j<jsonObjs6.length();j++){
								JSONObject jsonObj6 = (JSONObject) jsonObjs6.opt(j);		
								
								if(namecommen != ""){
									namecommen += ",";
								}
								namecommen +=jsonObj6.getString("name");
								if(reply_idcommen != ""){
									reply_idcommen += ",";
								}
								reply_idcommen +=jsonObj6.getString("reply_id");
								
								if(contentcommen != ""){
									contentcommen += ",";
								}
								contentcommen +=jsonObj6.getString("content");
								
								if(create_usercommen != ""){
									create_usercommen += ",";
								}
								create_usercommen +=jsonObj6.getString("create_user");
								
								
								
							}
							ap.setNamecommen(namecommen);
							ap.setReply_idcommen(reply_idcommen);
							ap.setContentcommen(contentcommen);
							ap.setCreate_usercommen(create_usercommen);
							
							
							Log.d("评论人", ap.getNamecommen()+"评论内容"+ap.getContentcommen());
							list.add(ap);
							
						}
						Message msg = new Message();
						msg.what = 2;
						msg.obj = list; 
						 handler.sendMessage(msg);
						// Returns so the fallback below runs only when the reply was null, "0" or
						// failed to parse.
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}			
				}
				// Stops the spinning refresh header on the UI thread even though no new data
				// arrived.
				handler.post(new Runnable() {
					@Override
					public void run() {
						mListView.stopRefresh();
					}
				});
				
				}
		}).start();
	}


	/**
	 * Loads the next page. page is raised on the UI thread before the worker starts, a good reply
	 * reaches the handler as message 3, and a failure rolls page back so the next pull asks for
	 * the same page again.
	 */
	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到………………");
		strseq2 = "";
		page ++;
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				webbing = true;
				
				json =  WebServiceUtil.everycanforStr2("name", "xmmc", "rymc", "bmmc", "", "pageno", spname, "", searchstr, bmmc, "", page, "NewMyQDJLGR1");
				Log.d("yuan", methodString+":"+json);
				if (json==null||json.equals("0")){
				}else {
					JSONTokener jsontokener = new JSONTokener(json);
					JSONObject xm;
					try {
						xm = (JSONObject) jsontokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("QDList");	
						
						if(json != null && !json.equals("0")){ 
							 Type type = new TypeToken<B>() { 
							}.getType();    
							Gson gson = new Gson();    
							 B b =  gson.fromJson(json, type);    
							 record = b.getCount(); 
							 System.out.println("ssssccc"+b.getCount());
							// Parsed rows go into a separate list, which the handler appends to
							// the existing ones.
							List<QDModel> more = new ArrayList<QDModel>();
							for(int i=0;i<jsonObjs.length();i++){
								QDModel ap = new QDModel();
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								
								json3=jsonObj.getString("likelist");
								json3="{\"likelist\":"+json3;
								json3=json3+"}";
								System.out.println("1111"+json3);
								json4=jsonObj.getString("commentlist");
								json4="{\"commentlist\":"+json4;
								json4=json4+"}";
								System.out.println("222"+json4);
							
								
								
							
								JSONObject xm4 = (JSONObject) new JSONTokener(json3).nextValue();
								JSONArray jsonObjs5=xm4.getJSONArray("likelist");
								JSONObject xm5 = (JSONObject) new JSONTokener(json4).nextValue();
								JSONArray jsonObjs6=xm5.getJSONArray("commentlist");
								
								
								ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
								ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
								ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
								ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
								ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
								ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
								ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
								ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
								ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
								ap.setQDXX_Image(jsonObj.getString("QDXX_Image"));
								ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
								ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
								ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
								ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
								ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
								ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
								ap.setHeadImage(jsonObj.getString("HeadImage"));
								
								//likelist
								String namelike = "";
								for(int j=0;j<jsonObjs5.length();j++){
									JSONObject jsonObj5 = (JSONObject) jsonObjs5.opt(j);	

									if(namelike != ""){
										namelike += ",";
									}
									namelike +=jsonObj5.getString("name");
								}
								ap.setNamelike(namelike);
								Log.d("点赞人", ap.getNamelike());
								//commentlist
								String namecommen = "";//姓名
								String reply_idcommen= "";
								String contentcommen = "";//评论
								String  create_usercommen= "";
								
								for(int j=0;j<jsonObjs6.length();j++){
									JSONObject jsonObj6 = (JSONObject) jsonObjs6.opt(j);		
									
									if(namecommen != ""){
										namecommen += ",";
									}
									namecommen +=jsonObj6.getString("name");
									if(reply_idcommen != ""){
										reply_idcommen += ",";
									}
									reply_idcommen +=jsonObj6.getString("reply_id");
									
									if(contentcommen != ""){
										contentcommen += ",";
									}
									contentcommen +=jsonObj6.getString("content");
									
									if(create_usercommen != ""){
										create_usercommen += ",";
									}
									create_usercommen +=jsonObj6.getString("create_user");
									
									
									
								}
								ap.setNamecommen(namecommen);
								ap.setReply_idcommen(reply_idcommen);
								ap.setContentcommen(contentcommen);
								ap.setCreate_usercommen(create_usercommen);
								
								
								Log.d("评论人", ap.getNamecommen()+"评论内容"+ap.getContentcommen());
								more.add(ap);
							}
							Message msg = new Message();
							msg.what = 3;
							msg.obj = more;
							handler.sendMessage(msg);
							return;
						}
						} catch (JSONException e) {
						e.printStackTrace();
					}
					}
				// Reached only on a null, "0" or unparsable reply: page goes back down, e.g. from
				// 3 to 2, and the footer spinner stops.
				handler.post(new Runnable() {
					@Override
					public void run() {
						page--;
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
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}
	/**
	 * Row adapter for the visit records. It reads the current user's display name and account name
	 * from preferences on each bind, and sends all network actions through the outer activity's
	 * fields, handler and listact.
	 */
	public class QDadapter extends BaseAdapter {
		private String uxm;
		private List<QDModel> listItems;
		private LayoutInflater listContainer; // 视图容器
		private Context context; // 运行上下文
		private String utx;
		private String spname;
		private ImageView tx;
		/**
		 * Head images are cached in memory and on disk and drawn cropped to a circle.
		 */
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)  
		.cacheOnDisc(true)  
		.displayer(new CircleBitmapDisplayer())  
		.build(); 		
		public QDadapter(Context context, List<QDModel> listItems) {
			this.context = context;
			listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
			this.listItems = listItems;
			
		}
		public int getCount() {
			return listItems == null ? 0 : listItems.size();
		}
		public Object getItem(int position) {
			return null;
		}
		/**
		 * Only swaps the backing list; callers must call notifyDataSetChanged themselves, as the
		 * handler does.
		 */
		public void setmes(List<QDModel> listItems){
			this.listItems = listItems;
		}
		public long getItemId(int position) {
			return 0;
		}
		String mc;
		@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles" })
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Final copy of the position, so the dialog and thread callbacks below refer to this
			// row's record.
			final int x = position;
			ListItemView listItemView = null;
			// Looks up the row's views once on inflation and keeps them in a ListItemView tag, so
			// recycled rows skip findViewById.
			if (convertView == null) {
				listItemView = new ListItemView();
				convertView = listContainer.inflate(R.layout.qditem_new, null);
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
						.findViewById(R.id.text6);
				listItemView.text08 = (TextView) convertView
						.findViewById(R.id.text6_1);
				listItemView.sj = (TextView) convertView
						.findViewById(R.id.sj);
				listItemView.ccsy = (TextView) convertView
						.findViewById(R.id.ccsy);
				listItemView.imageView1 = (ImageView) convertView
						.findViewById(R.id.im1);
				listItemView.detail = (NoScrollGridView)convertView.findViewById(R.id.gridView);
				
				

				//===================评论
				listItemView.show_pinglun1 = (TextView)  convertView.findViewById(R.id.show_pinglun1);
				listItemView.message_last = (TextView) convertView.findViewById(R.id.message_last);
				//取消点赞
				listItemView.message_last1 = (TextView) convertView.findViewById(R.id.message_last1);
				listItemView.text09 = (TextView) convertView.findViewById(R.id.text4_4);//点赞人
				listItemView.show_dainzan_buju =(RelativeLayout) convertView.findViewById(R.id.show_dainzan_buju);
				listItemView.show_msg_zan = (ImageView) convertView.findViewById(R.id.show_msg_zan);
				//取消点赞
				listItemView.show_msg_zan1 = (ImageView) convertView.findViewById(R.id.show_msg_zan1);
				//评论部局
				listItemView.plr = (TextView) convertView.findViewById(R.id.textView1);//评论人
				listItemView.nr = (TextView) convertView.findViewById(R.id.info_text1);//评论内容
				listItemView.pl = (RelativeLayout) convertView.findViewById(R.id.pl);
				listItemView.show_pinglun = (ImageView) convertView.findViewById(R.id.show_pinglun);
				
				
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}	
			listItemView.text01.setText(listItems.get(position).getQDXX_RYMC());
			listItemView.sj.setText(listItems.get(position).getQDXX_JG());
			listItemView.text02.setText(Html.fromHtml("拜访时间: <font color='#3592D1'>"+ listItems.get(position).getQDXX_QDSJ()+"</font> "));
			listItemView.text03.setText(Html.fromHtml("拜访地址: <font color='#3592D1'>"+ listItems.get(position).getQDXX_DZ()+"</font> "));
			listItemView.text05.setText(Html.fromHtml("拜访事项: <font color='#3592D1'>"+ listItems.get(position).getQDXX_SX()+"</font> "));
			listItemView.text06.setText(Html.fromHtml("项目名称: <font color='#3592D1'>"+ listItems.get(position).getQDXX_XMMC()+"</font> "));
			listItemView.text08.setText(Html.fromHtml("拜访对象: <font color='#3592D1'>"+ listItems.get(position).getQDXX_XMKH()+"</font> "));
					
			utx = context.getSharedPreferences("ydjtLogin",MODE_PRIVATE).getString("utx", "");
			
				  // This one default avatar path shows the local placeholder drawable; any other
				  // path is loaded from getURL2() plus the path.
				  if (listItems.get(position).getHeadImage().equals("/Controls/TXUpload/image/bg_120.gif")) {
						listItemView.imageView1.setImageResource(R.drawable.ppl);
					} else {
						ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+listItems.get(position).getHeadImage(), listItemView.imageView1, options); 
						
					}
			
				// A comma is added before the split because split drops trailing empty strings,
				// e.g. "a.jpg,b.jpg" gives two entries, while an empty image field gives "," and
				// an array of length 0.
				final String[] TP_urls = (listItems.get(position).getQDXX_Image()+",").split(",");
				if(listItems.get(position).getQDXX_Image().length() != 0){
					for(int i =0 ; i<TP_urls.length ; i++){
						TP_urls[i] = WebServiceUtil.SERVICE_URL2+TP_urls[i];
					}
				}
				// The image grid is shown only when at least one non-empty URL results; otherwise
				// it is hidden, so a recycled row's old gallery does not stay visible.
				if(TP_urls.length>0 && !TP_urls[0].equals("")){
					listItemView.detail.setVisibility(View.VISIBLE);
					listItemView.detail.setAdapter(new MyGridAdapter2(TP_urls, context));
					listItemView.detail.setOnItemClickListener(new OnItemClickListener() {
			        	@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			        		imageBrower(position, TP_urls);
					}
			        });
				}else{
					listItemView.detail.setVisibility(View.GONE);
				}
				// uxm, the current user's display name, decides both ownership of a row and
				// whether that user has already liked it.
				uxm = context.getSharedPreferences("ydjtLogin",MODE_PRIVATE).getString("uxm", "");
			  	spname = context.getSharedPreferences("ydjtLogin",MODE_PRIVATE).getString("spname", "");

			  	
			  			// Own records: tapping the matters line offers view-on-map or edit, and a
			  			// long press asks to delete; the address line gets no tap action.
			  			if (listItems.get(position).getQDXX_RYMC().equals(uxm)) {
							listItemView.text03.setOnClickListener(null);
							listItemView.text05.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									AlertDialog.Builder builder = new AlertDialog.Builder(
									context,AlertDialog.THEME_HOLO_LIGHT);					
									builder.setMessage("请选择");
									builder.setNegativeButton("查看", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											Intent intent = new Intent();
											intent.setClass(context, Mapactivity.class);
											intent.putExtra("lat", listItems.get(x).getQDXX_WD());
											intent.putExtra("lng", listItems.get(x).getQDXX_JD());
											context.startActivity(intent);
										}
									});
									builder.setPositiveButton("编辑",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,int which) {
													Intent intent = new Intent();
													Bundle bundle = new Bundle();
													// The whole QDModel is passed to the edit screen as
													// a Serializable extra.
													bundle.putSerializable("model", (Serializable) listItems.get(x));
													intent.putExtras(bundle);
													intent.setClass(context, QDactivity_BJ.class);
													context.startActivity(intent);
												}
											});
									AlertDialog dialog = builder.create();
									dialog.show();
								}
							});
							convertView
									.setOnLongClickListener(new OnLongClickListener() {

										public boolean onLongClick(View v) {
											AlertDialog.Builder builder = new AlertDialog.Builder(
													context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

											builder.setTitle("提示");
											builder.setMessage("是否确定删除这条签到记录?");
											builder.setNegativeButton("取消",
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog,
																int which) {
														}
													});
											builder.setPositiveButton("确定",
													new DialogInterface.OnClickListener() {
														public void onClick(DialogInterface dialog,
																int which) {

															// The delete call goes through the static activity;
															// the handler reloads the list only when the server
															// answers "ok".
															if (listact != null) {
																listact.DeleteQD(listItems
																		.get(x).getQDXX_ID());

															}
														}
													});
											AlertDialog dialog = builder.create();
											dialog.show();
											return true;
										}
									});
						} else {
							// Other people's records: the owner-only listeners are removed from
							// this possibly recycled row, and the address line opens the map
							// instead.
							listItemView.text05.setOnClickListener(null);
							convertView.setOnLongClickListener(null);
							listItemView.text03.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									
									
									
								
									Intent intent = new Intent();
									intent.setClass(context, Mapactivity.class);
									intent.putExtra("lat",listItems.get(x).getQDXX_WD());
									intent.putExtra("lng",listItems.get(x).getQDXX_JD());
									
									context.startActivity(intent); 
									
								}
							});
						}
						
						// Both the avatar and the name open GRQDlist3 with the person's display
						// name as "method".
						listItemView.imageView1.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								Intent intent =new Intent();
								intent.setClass(context, GRQDlist3.class); 
								intent.putExtra("method", listItems.get(position).getQDXX_RYMC());
								
							context.startActivity(intent); 
							}
						});
						listItemView.text01.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								Intent intent =new Intent();
								intent.setClass(context, GRQDlist3.class); 
								intent.putExtra("method", listItems.get(position).getQDXX_RYMC());
								
							context.startActivity(intent); 
							}
						});
						listItemView.text06.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
							// Tapping the project name does nothing when it is empty; otherwise
							// QDList2 opens with the person and project names.
							if(!listItems.get(position).getQDXX_XMMC().equals("")){
								Intent intent =new Intent();
								intent.setClass(context, QDList2.class); 
								// One fixed display name is swapped for a fixed latin string
								// before it is sent as "method"; every other name is passed on
								// unchanged.
								if(listItems.get(position).getQDXX_RYMC().equals("张三")){
									mc = "zhangsan";
								}else{
									mc = listItems.get(position).getQDXX_RYMC();
								}
								intent.putExtra("method",mc);
								intent.putExtra("method2", listItems.get(position).getQDXX_XMMC());
								context.startActivity(intent);
							}
							}
						});
						// The client line and text07 both open ZSDTRZ_NEW with the project name
						// and the client name.
						listItemView.text08.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								Intent intent =new Intent();
								intent.setClass(context, ZSDTRZ_NEW.class);
								intent.putExtra("method", listItems.get(position).getQDXX_XMMC());
								intent.putExtra("method2",listItems.get(position).getQDXX_XMKH());
								context.startActivity(intent);
							}
						});
						
						listItemView.text07.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {
								Intent intent =new Intent();
								intent.setClass(context, ZSDTRZ_NEW.class);
								intent.putExtra("method", listItems.get(position).getQDXX_XMMC());
								intent.putExtra("method2",listItems.get(position).getQDXX_XMKH());
								context.startActivity(intent);
							}
						});
						
						// Both comment icons store this record's id as the comment target, show
						// the comment bar and open the keyboard; the send button in onCreate then
						// posts to that id.
						listItemView.show_pinglun1.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {	
								listact.setNewid(listItems.get(position).getQDXX_ID());
								index_pos = position; 
								isReply = false;
								commentLinear.setVisibility(View.VISIBLE);
								onFocusChange(true);
							}
						});
						listItemView.show_pinglun.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								listact.setNewid(listItems.get(position).getQDXX_ID());
								index_pos = position; 
								isReply = false;
								commentLinear.setVisibility(View.VISIBLE);
								onFocusChange(true);
							}
						});
						
						
						// A like is sent only when no like request is running and no search dialog
						// is open; message 7 reloads the list and clears zaning.
						listItemView.message_last.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if ((!zaning)&&(iswebbing == false)) {
									zaning = true;
									new Thread(new Runnable(){
										public void run() {
											
											
											// post_like_add2 gets the account name and the record
											// id; the zero arguments fill the unused numeric
											// slots.
											json =  WebServiceUtil.everycanforStr4("UserID", "post_id", "", "","", "",spname, listItems.get(x).getQDXX_ID() ,"", 0, 0, 0  ,"post_like_add2");
											
											Message message = new Message();
											message.what = 7;
										 
											handler.sendMessage(message);
										}
									}).start();
								}				
							}
						});
						
						listItemView.show_msg_zan.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if ((!zaning)&&(iswebbing == false)) {
									zaning = true;
									new Thread(new Runnable(){
										public void run() {
											
											json =  WebServiceUtil.everycanforStr4("UserID", "post_id", "", "","", "",spname, listItems.get(x).getQDXX_ID() ,"", 0, 0, 0  ,"post_like_add2");
											
											Message message = new Message();
											message.what = 7;
										 
											handler.sendMessage(message);
										}
									}).start();
								}				
							}
						});
						
//========================取消点赞
						listItemView.message_last1.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								// Unlike works like the like buttons but calls post_like_del2; the
								// same zaning flag means only one like or unlike runs at a time.
								if ((!zaning)&&(iswebbing == false)) {
									zaning = true;
									
									new Thread(new Runnable(){
										public void run() {
											
											json =  WebServiceUtil.everycanforStr4("UserID", "post_id", "", "","", "",spname, listItems.get(x).getQDXX_ID(), "", 0, 0, 0  ,"post_like_del2");
											Log.d("json1111111111", String.valueOf(json));
											
											Message message = new Message();
											message.what = 7;
										 
											handler.sendMessage(message);
										}
									}).start();
								}
							}
						});
					
						
					
						listItemView.show_msg_zan1.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if ((!zaning)&&(iswebbing == false)) {
									zaning = true;
									
									new Thread(new Runnable(){
										public void run() {
											
											json =  WebServiceUtil.everycanforStr4("UserID", "post_id", "", "","", "",spname, listItems.get(x).getQDXX_ID(), "", 0, 0, 0  ,"post_like_del2");
										
											Message message = new Message();
											message.what = 7;
										 
											handler.sendMessage(message);
										}
									}).start();
								}
							}
						});

				
				//================点赞人
				
					if(listItems.get(position).getNamelike().equals("")){
						// The liker row is hidden when nobody has liked the record; otherwise it
						// shows the comma-joined names.
						listItemView.show_dainzan_buju.setVisibility(View.GONE);
						
					}else{
						listItemView.text09.setText(listItems.get(position).getNamelike());
						listItemView.show_dainzan_buju.setVisibility(View.VISIBLE);
						
					}
					//点赞用户判断
				 String[] dz = listItems.get(position).getNamelike().split(",");//不为空是显示点赞按钮
					 // "".split(",") gives one empty element, so this loop always runs at least
					 // once and the like/unlike buttons always get a visibility. If uxm is among
					 // the likers, only the unlike pair is shown, otherwise only the like pair.
					 for(int i=0;i<dz.length;i++){
						 System.out.println("sssssddd:"+dz[i]);
						 List list = Arrays.asList(dz);
							if(list.contains(uxm)){
								listItemView.show_msg_zan.setVisibility(View.GONE);
								listItemView.message_last.setVisibility(View.GONE);
								listItemView.show_msg_zan1.setVisibility(View.VISIBLE);//取消按钮
								listItemView.message_last1.setVisibility(View.VISIBLE);}
							else{
								listItemView.show_msg_zan.setVisibility(View.VISIBLE);//点赞按钮
								listItemView.message_last.setVisibility(View.VISIBLE);
								listItemView.show_msg_zan1.setVisibility(View.GONE);
								listItemView.message_last1.setVisibility(View.GONE);
							}
						
					}
					//评论
				 String[] plr = listItems.get(position).getNamecommen().split(",");
				 // Comment names and contents are split by index to pair each commenter with their
				 // text.
				 String[] nr = listItems.get(position).getContentcommen().split(",");
				 
				 // With no commenters the comment block is cleared and hidden, so a recycled row
				 // does not show another record's comments.
				 if(listItems.get(position).getNamecommen().length()==0){
					  listItemView.plr.setText("");
					  listItemView.nr.setText("");
					  listItemView.pl.setVisibility(View.GONE);
				 }else{
					 String txt="";
				for(int i=0;i<plr.length;i++){
					
					// split drops trailing empty strings, so if the last comment has empty
					// content, nr is shorter than plr; e.g. names "A,B" with contents "x," give nr
					// = ["x"], and B is shown with a name only.
					if(i+1>nr.length){
						txt=txt+"<font color='#7888a9'>"+plr[i]+":"+"</font>"+ "<br/>";
					}else{
						txt=txt+"<font color='#7888a9'>"+plr[i]+":"+"</font>"+nr[i] + "<br/>";
					}
				}
				// Cuts off the last "<br/>" (5 characters), so there is no blank line after the
				// final comment.
				txt=txt.substring(0,txt.length()-5);
				listItemView.pl.setVisibility(View.VISIBLE);//显示
			   listItemView.plr.setText("");
				listItemView.nr.setText(Html.fromHtml(txt));
				}
				
				
				
			return convertView;
		}
		 
		/**
		 * Holder of one row's views, kept as the row's tag.
		 */
		public final class ListItemView { // 自定义控件集合
			public TextView text01, text02, text03, text04, text05, text06, text07,  text08, sj, ccsy;
			public TextView text09;
			public NoScrollGridView detail;
			private ImageView imageView1;
			ImageView show_pinglun ,show_msg_zan,show_msg_zan1;
			TextView show_pinglun1;
			public TextView  plr,nr;
			RelativeLayout show_dainzan_buju;
			public RelativeLayout pl;
			public TextView message_last,message_last1;
		}
		/**
		 * Opens a clicked grid item. An image opens the pager with only the non-video URLs, and a
		 * URL containing ".mp4" opens an external video viewer.
		 */
		private void imageBrower(int position, String[] urls) {
			if(!urls[position].contains(".mp4")){
				String aa = "";
				for(int i =0;i<urls.length;i++){
					if(!urls[i].contains(".mp4")){
						aa = aa + urls[i]+",";
					}
				}
				// Example: with urls [a.jpg, b.mp4, c.jpg] and a tap on index 2, urls2 is [a.jpg,
				// c.jpg] and the pager starts at index 1.
				String [] urls2 = aa.split(",");
				int position2 = 0;
				// The loop does not stop at the first match, so when the same URL appears more
				// than once, the last matching index is used.
				for(int i=0;i<urls2.length;i++){
					if(urls2[i].equals(urls[position])){
						position2 = i;
					}
				}
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putExtra("image_urls", urls2);
				intent.putExtra("image_index", position2);
				context.startActivity(intent);
			}else{
				Uri uri = Uri.parse("" + urls[position]);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "video/mp4");
				context.startActivity(intent);
			}
		}
	}
		
				/**
				 * Scratch strings that the parsers use to wrap the like and comment arrays; all
				 * three load paths write to them.
				 */
				private String json3, json4;
				private LinearLayout commentLinear;
	
	
	/**
	 * Sends DeleteQD with the record id on a worker thread and stores the reply in json2 for the
	 * handler's message 4 to check.
	 */
	public void DeleteQD(final String id) {
		new Thread(new Runnable() {
			public void run() {

				json2 = WebServiceUtil.everycanforStr2("id",
						"", "", "", "", "", id, "",
						"", "", "", 0, "DeleteQD");
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);

			}
		}).start();
	}
	/**
	 * Back first closes an open comment bar and only finishes the activity when the bar is already
	 * hidden; the superclass is not called for back, so no default back handling runs.
	 */
	@Override
	//返回键点击时被调用
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{   
			if(commentLinear.getVisibility()==View.GONE){
				finish();	
			}else{
				commentLinear.setVisibility(View.GONE);
			}
		 
		  return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	
}
