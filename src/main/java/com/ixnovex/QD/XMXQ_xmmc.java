/*
 * Shows a paged list of project records fetched from a web service, and hands a tapped record to
 * QDactivity. onCreate reads the login name and the "method" extra, sets up the XListView and
 * starts getInfo. Pull-down calls onRefresh and the list footer calls onLoadMore. Each of these
 * three runs the same blocking web call on a new thread, parses the "rows" array into JDXX objects
 * and sends a message. The message's what value (1, 2 or 3) tells the main-thread handler how to
 * merge the rows into list and the adapter. The filters and page are read when each thread runs,
 * so changing a filter and then calling onRefresh refetches page one with it.
 */
package com.ixnovex.QD;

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
import com.ixnovex.ZSDT.ZSXM_XJ;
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
 * The activity is its own item-click and XListView listener, so taps, pull-downs and footer pulls
 * all land in methods of this class.
 */
public class XMXQ_xmmc extends Activity implements AdapterView.OnItemClickListener,XListView.IXListViewListener{
	/**
	 * Login name from the ydjtLogin preferences, read in onCreate and passed in every fetch call.
	 */
	private String spname="";
	private String pageindex="";
	private String wantto="";
	private String proName="";
	/**
	 * Area filter set by the first button row in initView. An empty string means no area filter,
	 * which is what the "全部" button sets.
	 */
	private String prodq="";
	private String yearnd="";
	/**
	 * Second filter, set from the name labels in initView, with "" again meaning no filter.
	 */
	private String proProfession="";
	private String proProfessionchild="";
	/**
	 * Comma-joined seq values of the rows last loaded; seqs 11, 12 and 13 give "11,12,13". getInfo
	 * and onRefresh rebuild it, and the handler replaces it from strseq2 after a load-more.
	 */
	private String strseq="";
	/**
	 * Collects the seq values of one load-more page on the worker thread. The handler copies it
	 * into strseq only when it is not empty.
	 */
	private String strseq2="";
	/**
	 * Text typed into the search dialog, stored just before onRefresh is called.
	 */
	private String searchstr="";
	private int pid=0;
	private ListView XKGListView;
	private int step=1;
	private String pid3="0";
	private boolean webbing=false;
	/**
	 * Backing rows for the list. The first load and load-more append to this same list, and the
	 * adapter is given this list. Load-more appends its rows on the main thread, just before
	 * notifyDataSetChanged.
	 */
	private List<JDXX> list=new ArrayList<JDXX>();
	/**
	 * True while the search dialog is open, so a second tap on the search icon opens nothing.
	 */
	private Boolean iswebbing=false;
	/**
	 * One-based page sent with each fetch. onRefresh sets it to 1, and onLoadMore adds one and
	 * takes it back on a failed reply.
	 */
	private int page=1;
	/**
	 * Comes from the "method" intent extra and is passed with each fetch.
	 */
	private  String methodString="";
	/**
	 * Formats the refresh time under the pull-down header as month-day hour:minute. It is static
	 * and shared, but it is only used inside the handler on the main thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Labels of the second filter row in initView; the tapped label becomes proProfession.
	 */
	private String[] name = {"节能环保","光电信息","高端装备","新兴材料","现代商贸商务","现代物流","文化创意","生态旅游","现代农业"};
	private ProgressDialog progressDialog;
	private AlertDialog dlg; 
	private Button serch;
	private TextView zs;
	private ImageView addsb;
	/**
	 * Set to the running instance in onCreate, so other classes can reach it statically.
	 */
	public static XMXQ_xmmc listact =null;
	private String ulx;
	
	private String spword;
	private String wz;
	private ImageView sosu;
	private TextView title;
	/**
	 * Total count text taken from the latest reply by the worker thread, then shown in zs by the
	 * handler.
	 */
	private String record;
	private SharedPreferences sharedPreferences;
	private Button login_reback_btn;
	private String lng;
	private String lat;
	private XListView mListView;
	/**
	 * Null until setData first runs; the what=2 and what=3 cases check for this before reusing it.
	 */
	private XKGAdapter2 adapter;
	private Handler mHandler;
	private XListViewFooter footer;
	private String str;
	private String json;
	private Double geoLng;
	private Double geoLat;
	private Animation loadAnimation;
	/**
	 * Builds a fresh adapter on every call, so the adapter exists only after this runs. Messages 2
	 * and 3 call this too when message 1 has not arrived yet.
	 */
	private void setData(List<JDXX> listitem) { 
		adapter = new XKGAdapter2(this,listitem);
	    // This replaces the null adapter that onCreate bound to the list.
	    mListView.setAdapter(adapter);
	}
	
	/**
	 * Main-thread side of the three fetches. what=1 is the first load (builds the adapter), what=2
	 * is pull-to-refresh (replaces the rows), what=3 is load-more (appends the new rows). Each
	 * case ends the matching XListView animation and updates the total label from record.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {

				// Each case shows the footer hint view again once rows have arrived.
				TextView tx = (TextView) XMXQ_xmmc.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				// record was written on the worker thread before the message was sent, so it
				// already holds this reply's count.
				zs.setText("总数:" + record + "个");
				// No rows travel in msg.obj for what=1. getInfo has already added them to the list
				// field, so the new adapter is built over that field.
				setData(list);
			} else if(msg.what==2){
				// Empties the old list object, which the adapter may still hold, before the field
				// is pointed at the freshly fetched list.
				list.clear();
				list=(List<JDXX>) msg.obj;
				// A refresh can arrive before any what=1 message, for example when the first reply
				// was "0", so the adapter may still be null here.
				if(adapter==null){
					setData(list);
				}else{
					adapter.setmes((List<JDXX>) msg.obj);
				}
				// Ends the pull-down header animation, which the XListView keeps running until
				// this is called.
				mListView.stopRefresh();
				// The header then shows when this refresh finished.
				mListView.setRefreshTime("更新于："+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();

				TextView tx = (TextView) XMXQ_xmmc.this.findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			}else if (msg.what==3) {
				// strseq2 stays "" when the page had no rows, so in that case strseq keeps the
				// previous page's seq list.
				if(strseq2!=""){
					strseq=strseq2;
				}
				// Appends instead of replacing: with 10 rows shown and a page of 10 more, list
				// grows to 20.
				list.addAll((List<JDXX>) msg.obj);
				if(adapter==null){
					setData(list);
				}else{
					// The grown list goes to the adapter, and notifyDataSetChanged below redraws
					// it.
					adapter.setmes(list);
				}
				adapter.notifyDataSetChanged();
				// Ends the footer animation started when the user pulled up.
				mListView.stopLoadMore();
				TextView tx = (TextView) XMXQ_xmmc.this
						.findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			}
		}
		
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmglcx);
		// The login values must be read before getInfo, because spname goes into the fetch.
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Activity.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		// Publishes this instance through the static listact field.
		listact=this;
		// Must be set before getInfo below, since every fetch sends it.
		methodString=getIntent().getStringExtra("method");
		title=(TextView) findViewById(R.id.title);
		setTitle();
	    mListView=(XListView) findViewById(R.id.XKListView);
	    // adapter is still null at this point. The list gets a real adapter from setData when the
	    // first reply or a refresh arrives.
	    mListView.setAdapter(adapter); 
	    // With this set, a pull-down calls onRefresh and a pull on the footer calls onLoadMore.
	    mListView.setXListViewListener(this);
	    // Turns on the footer, without which onLoadMore would not be triggered.
	    mListView.setPullLoadEnable(true);
	    // Row taps go to onItemClick.
	    mListView.setOnItemClickListener(this);
		zs=(TextView) findViewById(R.id.zs);
		serch=(Button) findViewById(R.id.serch);
		sosu=(ImageView) findViewById(R.id.chat);
		// Both buttons start hidden, so their click handlers below run only if they are made
		// visible again.
		serch.setVisibility(View.GONE);
		sosu.setVisibility(View.GONE);
		serch.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Opens the ZSXM_XJ screen on top of this one.
				Intent intent=new Intent();
				intent.setClass(XMXQ_xmmc.this, ZSXM_XJ.class);
				startActivity(intent);
			}
			
		});
		// Starts the first load. It only reads fields that are already set above.
		getInfo();
		sosu.setOnClickListener(new View.OnClickListener(){

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Opens nothing while a dialog is already up. The cancel button, a dismissal
				// cancel and the confirm button each set iswebbing back to false.
				if(!iswebbing){
					iswebbing=true;
					final EditText inputServer = new EditText(XMXQ_xmmc.this);
					new AlertDialog.Builder(XMXQ_xmmc.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请输入项目名称").setView(inputServer)
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							iswebbing=false;
							return;
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface arg0) {
							iswebbing=false;
							return;
						}
					})
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Stores the typed text, then reloads the list from page one.
							searchstr=inputServer.getText().toString();
							// onRefresh starts its own worker thread and returns at once, so the
							// dialog closes without waiting for the reply.
							onRefresh();
							iswebbing=false;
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
	/**
	 * The next fetch reads this value, so call onRefresh after setting it to reload with it.
	 */
	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}

	/**
	 * Builds the two filter rows: areas from R.array.areas in Linearout_Button1 and the name
	 * labels in Linearout_Button2. Each row is led by a "全部" button that starts out red as the
	 * selected one.
	 */
	private void initView(){
	    LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
	    Button Btn2 = null;
	    Btn2 = new Button(this);
	    new Button(this);
	    Btn2.setText("全部");
	    Btn2.setTextSize(14);
	    // setHeight takes pixels, so 110 is not scaled for screen density.
	    Btn2.setHeight(110);
	    Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
	    Btn2.setTextColor(Color.rgb(255, 0, 0));
	    linearLayout2.addView(Btn2);
	    String[] btnname;
	    final List<Button> ListBtn2 = new ArrayList<Button>();
	    ListBtn2.add(Btn2);
	    btnname = getResources().getStringArray(R.array.areas);// 获取底部导航按钮内容
	    for (int i = 0; i < btnname.length; i++) {
	      Button Btn = new Button(this);
	      Btn.setText(btnname[i]);
	      Btn.setTextSize(14);
	      Btn.setHeight(110);
	      
	      Btn.setBackgroundColor(Color.rgb(219, 219, 219));
	      
	      ListBtn2.add(Btn);
	      linearLayout2.addView(Btn);
	    }
	    // Each listener captures its own index f, so a tap knows which button in the row it came
	    // from.
	    for (int i = 0; i < ListBtn2.size(); i++) {
	     final int f=i;
	     ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "全部" clears the filter to "" instead of sending its own label.
				if(ListBtn2.get(f).getText().toString().equals("全部")){
					prodq="";
				}else{
					prodq=ListBtn2.get(f).getText().toString();
				}
				// Colours the tapped button red and every other button in the row black, so one
				// button per row looks selected.
				ListBtn2.get(f).setTextColor(Color.rgb(255,0,0));
		        for(int i=0;i<ListBtn2.size();i++){
		        	if(i!=f){
		        		ListBtn2.get(i).setTextColor(Color.rgb(0,0,0));
		        	}
		        }
		        // Reloads page one with the new area filter.
		        onRefresh();
			}
		});
	    }
	    
	    LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);
	    Button Btn1 = null;
	    Btn1 = new Button(this);
	    new Button(this);
	    Btn1.setText("全部");
	    Btn1.setTextSize(14);
	    Btn1.setHeight(110);
	    Btn1.setBackgroundColor(Color.rgb(219, 219, 219));
	    Btn1.setTextColor(Color.rgb(255, 0, 0));
	    linearLayout1.addView(Btn1);
	    String[] btnname2;
	    final List<Button> ListBtn1 = new ArrayList<Button>();
	    ListBtn1.add(Btn1);
	    // Unlike the first row, the labels come from the name field, not from resources.
	    btnname2 = name;// 获取底部导航按钮内容
	    for (int i = 0; i < btnname2.length; i++) {
	      Button Btn = new Button(this);
	      Btn.setText(btnname2[i]);
	      Btn.setTextSize(14);
	      Btn.setHeight(110);
	      Btn.setBackgroundColor(Color.rgb(219, 219, 219));
	      ListBtn1.add(Btn);
	      linearLayout1.addView(Btn);
	    }
	    // Same selection and reload logic as the first row, but it writes proProfession.
	    for (int i = 0; i < ListBtn1.size(); i++) {
	     final int f=i;
	     ListBtn1.get(i).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(ListBtn1.get(f).getText().toString().equals("全部")){
					proProfession="";
				}else{
					proProfession=ListBtn1.get(f).getText().toString();
				}
				ListBtn1.get(f).setTextColor(Color.rgb(255,0,0));
		        for(int i=0;i<ListBtn1.size();i++){
		        	if(i!=f){
		        		ListBtn1.get(i).setTextColor(Color.rgb(0,0,0));
		        	}
		        }
		        onRefresh();
			}
		});
	    }
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Adapter positions are one higher than list indexes here: tapping position 1 reads
		// list.get(0).
		JDXX app=list.get(position-1);
		 // The record is handed over and this screen closed only when a QDactivity instance is
		 // registered; otherwise the tap does nothing.
		 if (QDactivity.list_Act != null) {
			 QDactivity.setZsxx(app);
			 // Passes the project name and unitName2, which is "无" when the reply had no value for
			 // it.
			 QDactivity.list_Act.setData(app.getProName(), app.getUnitName2());
			 finish();
		 }
    }
	private void setTitle(){
		title.setText("项目信息");
	}
	
	/**
	 * Closes this screen. The View parameter lets it be used as a click handler.
	 */
	public void bt_back(View v){
		finish();
	}

	/**
	 * First load: fetches the current page on a worker thread, appends the parsed rows to list and
	 * sends what=1. With no network it only shows a dialog.
	 */
	private void getInfo(){
		// Reset so that the first seq added below starts without a leading comma.
		strseq="";
		final boolean havenet = NetHelper.IsHaveInternet(this);
		if(havenet == true){
	        // The web call blocks, so it runs off the main thread, and all view changes go through
	        // handler.
	        new Thread(new Runnable() {
				@Override
				public void run() {
					webbing=true;
					// getInfo, onRefresh and onLoadMore use the same arguments; only the value of
					// page differs between calls.
					json=WebServiceUtil.everycanforStrxmglnew1("proName","wantto","prodq","yearnd","proProfession",
							"userid","pageindex","proProfessionchild","sw",methodString,"招商项目", 
							prodq,yearnd,proProfession,spname,page,proProfessionchild,"2","ZDXMGetList2");
					Log.d("yuan", methodString+":"+json);
					// A null reply or "0" counts as no data: no message is sent and list is left
					// as it was.
					if ((json != null) && (!json.equals("0"))) {
						JSONTokener tokener = new JSONTokener(json);
						try {
							JSONObject xm = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows");
							// the total count is read from the third comma-separated field of the raw response
							String[] aa = json.split(",");
							// If the reply starts {"total":3,"page":1,"records":25,... then aa[2]
							// is "records":25 with its quotes, and record becomes 25.
							aa[2] = aa[2].replace("\"records\":", "");
							record = aa[2];
							for (int i = 0; i < jsonObjs.length(); i++) {
								JDXX ap=new JDXX();
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								ap.setSBSJ(jsonObj.getString("SBSJ"));
								ap.setProName(jsonObj.getString("proName"));
								// Falls back to "无" when unitName2 comes back as null.
								if(!(jsonObj.getString("unitName2")==null)){
									ap.setUnitName2(jsonObj.getString("unitName2"));
								}else{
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
								ap.setSeq(jsonObj.getString("seq"));
								// The first row gives strseq its seq alone, and later rows add
								// ",seq". Rows with seqs 4 and 9 give "4,9".
								if(strseq==""){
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
								// Rows go straight into the list field on this worker thread,
								// before what=1 is sent.
								list.add(ap);
							}
							Message msg=new Message();
							msg.what=1;
							handler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}else{
			// Without a network no thread starts, and list stays empty until a refresh. The button
			// only closes the dialog.
			new AlertDialog.Builder(this).setMessage("请检查网络连接设置！").setTitle("无网络连接").setPositiveButton(
	        		"确定", new  DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int whichButton) { 
	                    }
	                }
	        ).show();
		}
	}
	
	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");
		page=1;
		strseq="";
        new Thread(new Runnable() {
			@Override
			public void run() {
				// A local list that shadows the field, so the shown rows are changed only by the
				// handler on the main thread.
				List<JDXX> list=new ArrayList<JDXX>();
				webbing=true;
				json=WebServiceUtil.everycanforStrxmglnew1("proName","wantto","prodq","yearnd","proProfession",
						"userid","pageindex","proProfessionchild","sw",methodString,"招商项目", 
						prodq,yearnd,proProfession,spname,page,proProfessionchild,"2","ZDXMGetList2");
				Log.d("yuan", "methodString "+json);
				// Same "no data" rule as the first load. Then only the header is stopped.
				if ((json != null) && (!json.equals("0"))) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONObject xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						String[] aa = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						record = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {
							JDXX ap=new JDXX();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if(!(jsonObj.getString("unitName2")==null)){
								ap.setUnitName2(jsonObj.getString("unitName2"));
							}else{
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
							ap.setWantTo(jsonObj.getString("wantTo"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setSeq(jsonObj.getString("seq"));
							if(strseq==""){
								strseq=strseq+jsonObj.getString("seq");
							}else{
								strseq=strseq+","+jsonObj.getString("seq");
							}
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
							list.add(ap);
						}
						Message msg=new Message();
						msg.what=2;
						msg.obj=list;
						handler.sendMessage(msg);
						// Returning here keeps the failure path below from also running after a
						// good reply.
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on a null reply, a "0" reply or a parse failure. The header is stopped
				// on the main thread and the shown rows stay unchanged.
				handler.post(new Runnable() {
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
		// Reset so this page's seq list is built from scratch, without a leading comma.
		strseq2="";
		// The page is incremented before the request and is rolled back when the reply is empty
		// or fails, so the next load-more asks for the same page again.
		page++;
        new Thread(new Runnable() {
			@Override
			public void run() {
				// Kept local so the shown list is only changed on the main thread, in the handler.
				List<JDXX> list=new ArrayList<JDXX>();
				webbing=true;
				json=WebServiceUtil.everycanforStrxmglnew1("proName","wantto","prodq","yearnd","proProfession",
						"userid","pageindex","proProfessionchild","sw",methodString,"招商项目", 
						prodq,yearnd,proProfession,spname,page,proProfessionchild,"2","ZDXMGetList2");
				Log.d("yuan", "methodString "+json);
				// Same "no data" rule as above. Then only the footer is stopped.
				if ((json != null) && (!json.equals("0"))) {
					JSONTokener tokener = new JSONTokener(json);
					try {
						JSONObject xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("rows");
						String[] aa = json.split(",");
						aa[2] = aa[2].replace("\"records\":", "");
						record = aa[2];
						for (int i = 0; i < jsonObjs.length(); i++) {
							JDXX ap=new JDXX();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
							ap.setProName(jsonObj.getString("proName"));
							if(!(jsonObj.getString("unitName2")==null)){
								ap.setUnitName2(jsonObj.getString("unitName2"));
							}else{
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
							ap.setWantTo(jsonObj.getString("wantTo"));
							ap.setUnitName1(jsonObj.getString("unitName1"));
							ap.setSeq(jsonObj.getString("seq"));
							// Builds strseq2 the same way strseq is built, but only for this page.
							if(strseq2==""){
								strseq2=strseq2+jsonObj.getString("seq");
							}else{
								strseq2=strseq2+","+jsonObj.getString("seq");
							}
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
							list.add(ap);
						}
						Message msg=new Message();
						msg.what=3;
						msg.obj=list;
						handler.sendMessage(msg);
						// Returning keeps a good reply from also taking the rollback path below.
						return;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				handler.post(new Runnable() {
					public void run() {
						// Runs on the main thread through handler.post, like the handler's own
						// cases.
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
	/**
	 * Takes effect on the next fetch, since each fetch reads proProfession when its thread runs.
	 */
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}
}
