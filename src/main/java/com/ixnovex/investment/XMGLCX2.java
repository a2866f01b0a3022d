/*
 * Shows a paged list of project records fetched from a web service, filtered by area and by
 * industry through two rows of buttons built at start-up. onCreate reads the login name from
 * preferences and the method string from the launching intent, then getInfo fetches the first page
 * on a worker thread. onRefresh reloads page 1, and onLoadMore fetches the next page, each on its
 * own worker thread. On success each worker parses the JSON rows into JDXX objects, drops rows
 * whose landBuildContent repeats a kept one, and sends message code 1, 2 or 3 to the handler,
 * which swaps the rows into the adapter and updates the total label. The query fields, page and
 * strseq are shared between the UI thread and those workers.
 */
package com.ixnovex.investment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.XKGAdapter3;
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

/**
 * Receives row taps and the XListView's pull-to-refresh and load-more callbacks, which arrive as
 * onRefresh and onLoadMore.
 */
public class XMGLCX2 extends Activity implements 
	AdapterView.OnItemClickListener,XListView.IXListViewListener{

	/**
	 * Handler code 2 checks this for null to decide between building an adapter and handing new
	 * rows to the existing one.
	 */
	private XKGAdapter3 adapter;
	private ListView XKGListView;
	private TextView zs;
	private SharedPreferences sharedPreferences;//用户登录信息
	private Button serch;
	/**
	 * Login name read in onCreate, or empty when the key is absent; every query passes it in the
	 * same position as the "userid" name.
	 */
	private String spname = "";
	private String spword;
	private String ulx;
	/**
	 * Written by the workers from the raw response text and shown in the total label; the string
	 * "0" makes code 1 show a no-projects toast.
	 */
	private String record;//读取返回值  条数
	private ProgressDialog progressDialog;
	private XListView mListView;
	/**
	 * Points at the most recently created instance, set in onCreate.
	 */
	public static XMGLCX2 listact;
	private XListViewFooter footer;
	private String pageindex = "";
	/**
	 * Only the accessors touch this field; the queries pass methodString, not this value, in the
	 * position of the "wantto" name.
	 */
	private String wantto = "";
	private String proName = "";
	/**
	 * Area filter: empty after the 全部 button, otherwise the tapped area label, read by each query
	 * when its worker runs.
	 */
	private String prodq = "";
	private String yearnd = "";
	/**
	 * Industry filter set by the second button row in the same way as prodq.
	 */
	private String proProfession = "";
	private String proProfessionchild = "";
    private String lng;
    private String lat;
    private String wz;
    private Double geoLat;
    private Double geoLng;
    private Button login_reback_btn;
    private TextView title;
    /**
     * Comma-separated seq values of the loaded rows, e.g. seqs 12 then 15 give "12,15"; rebuilt by
     * getInfo and onRefresh, extended after each load-more, and passed to the detail screen.
     */
    private String strseq = "";
    /**
     * Seq values of the page a load-more is fetching; emptied before each load-more and merged
     * into strseq by handler code 3.
     */
    private String strseq2 = "";
    private ImageView addsb;
	private ImageView sosu;
	private String searchstr = "";
	private int pid=0;
	private int step = 1;
	private String pid3 = "0";
	// Animation相关内容
	private Animation loadAnimation;
	private boolean webbing = false;
	
	/**
	 * Rows currently shown. The first load fills this list from a worker thread before the adapter
	 * exists, while a refresh or load-more replaces it with a new list inside the handler.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	private List<JDXX> list2 = new ArrayList<JDXX>();
	private Boolean iswebbing = false;
	public String getProName() {
		return proName;
	}
	/**
	 * Only stores the value; the next getInfo, onRefresh or onLoadMore worker reads it when it
	 * runs, so a caller must start one of these for it to take effect.
	 */
	public void setProName(String proName) {
		this.proName = proName;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmglcx);
		// The preferences are opened in private mode. The keys read here must match whatever
		// wrote the "ydjtLogin" preferences.
		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		// Missing keys fall back to empty strings.
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		listact = this;
		// Field initializers ran at construction, so this replaces the empty default; it is null
		// when the intent carries no "method" extra.
		methodString = getIntent().getStringExtra("method");
       
        title = (TextView) findViewById(R.id.title);
        setTitle(); //设置标题名称
        // The filter buttons built here call onRefresh only when tapped, which is after onCreate
        // has found mListView.
        initView();
        mListView = (XListView) findViewById(R.id.XKListView);
		// The adapter is still null at this point. It is first created in setData, after the first
		// load reports message code 1 or a refresh reports code 2, whichever comes first.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Enables the load-more gesture that calls onLoadMore.
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);

		zs = (TextView) findViewById(R.id.zs);
		serch = (Button) findViewById(R.id.serch);
		// The search button stays hidden; the image view below opens the search screen instead.
		serch.setVisibility(View.GONE);
		// Starts the first load; the list stays empty until handler code 1 arrives.
		getInfo();
		sosu = (ImageView) findViewById(R.id.chat);
		sosu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(XMGLCX2.this, searchwin.class);
				// The search screen receives the method string and this class's name under the key
				// "list".
				Bundle bundle = new Bundle();
				bundle.putString("methodString", methodString);
				bundle.putString("list", "XMGLCX2");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}

	
	public String getProProfessionchild() {
		return proProfessionchild;
	}
	/**
	 * Only stores the value; it is sent in the position of the "proProfessionchild" name by the
	 * next query.
	 */
	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}

	/**
	 * Filled from the launching intent in onCreate, sent in the position of the "wantto" name by
	 * every query, and handed to the search screen.
	 */
	private String methodString = "";
	

	/**
	 * Builds two button rows: one from the areas string array that sets prodq, one from the name
	 * array that sets proProfession. Each row starts with a 全部 button, drawn red as selected, that
	 * clears its filter. Tapping any button turns it red, turns the rest of its row black, and
	 * reloads page 1 through onRefresh.
	 */
	private void initView() {
	
		LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
		Button Btn2 = new Button(this);
		Button Btn = new Button(this);
		Btn2.setText("全部");
		Btn2.setTextSize(15);
		Btn2.setBackgroundColor(Color.rgb(239, 239, 244));
		Btn2.setTextColor(Color.rgb(255, 0, 0));
		linearLayout2.addView(Btn2);
		final List<Button> ListBtn2 = new ArrayList<Button>();
		ListBtn2.add(Btn2);
		final String[] btnname;

		btnname = getResources().getStringArray(R.array.areas);
		
		for (int i = 0; i < btnname.length; i++) {
			Btn = new Button(this);
			Btn.setText(btnname[i]);
			Btn.setTextSize(15);
			Btn.setBackgroundColor(Color.rgb(239, 239, 244));
			ListBtn2.add(Btn);
			linearLayout2.addView(Btn);
		}
		
		for (int i = 0; i < ListBtn2.size(); i++) {
			// A final copy of the index, because the anonymous listener cannot capture the
			// changing loop variable.
			final int f = i;
			ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The label text decides the filter, so a button labelled 全部 maps to an empty
					// filter and any other label is sent as is.
					if(ListBtn2.get(f).getText().toString().equals("全部")){
						prodq = "";
					}else{
						prodq = ListBtn2.get(f).getText().toString();					
					}
					ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));
					for(int i=0;i<ListBtn2.size();i++){
						if(i != f){
							ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					
					onRefresh();
				}
			});
		}
		
		LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);
		Button Btn1 = new Button(this);
		new Button(this);
		Btn1.setText("全部");
		Btn1.setTextSize(15);
		Btn1.setBackgroundColor(Color.rgb(255, 255, 255));
		Btn1.setTextColor(Color.rgb(255, 0, 0));
		linearLayout1.addView(Btn1);
		final List<Button> ListBtn1 = new ArrayList<Button>();
		ListBtn1.add(Btn1);
		String[] btnname2;
		
		// The labels come from the name field, which field initializers set before onCreate runs,
		// even though it is declared further down.
		btnname2 = name;
		
		        
		for (int i = 0; i < btnname2.length; i++) {
			Btn = new Button(this);
			Btn.setText(btnname2[i]);
			Btn.setTextSize(16);
			Btn.setBackgroundColor(Color.rgb(255, 255, 255));

			ListBtn1.add(Btn);
			linearLayout1.addView(Btn);

		}

		for (int i = 0; i < ListBtn1.size(); i++) {
			final int f = i;
			ListBtn1.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(ListBtn1.get(f).getText().toString().equals("全部")){
						proProfession = "";
					}else{
						proProfession = ListBtn1.get(f).getText().toString();					
					}
					ListBtn1.get(f).setTextColor(Color.rgb(255, 0, 0));
					for(int i=0;i<ListBtn1.size();i++){
						if(i != f){
							ListBtn1.get(i).setTextColor(Color.rgb(0, 0, 0));
						}
					}
					onRefresh();
				}
			});

		}	
		
	}
	
	private Handler mHandler;
	private AlertDialog dlg;
	private String json;
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Page number sent with each query, starting at 1; onRefresh resets it to 1, onLoadMore raises
	 * it before starting its worker, and a failed load-more lowers it again.
	 */
	private int page = 1;
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// Positions run one ahead of list indexes, so position 1 opens list index 0.
		JDXX ap = list.get(arg2-1);

		Intent intent = new Intent();
		intent.setClass(this, Zdxmxq.class);

		Bundle bundle = new Bundle();
		// The row travels as a Serializable under "ap", together with the seq list of all loaded
		// rows.
		bundle.putSerializable("ap", ap);
		bundle.putString("xmcx", "项目查询");
		bundle.putString("strseq", strseq);
		// The detail of a plot's row shows the plot (jbxx2) as its basic information.
		bundle.putBoolean("dk", true);
		intent.putExtras(bundle);

		startActivity(intent);
	}
	
	private void setTitle() {
        title.setText("项目信息");	
	}


	/**
	 * Has the public, single-View signature that a layout onClick attribute needs; it only closes
	 * this screen.
	 */
	public void bt_back(View v){
		finish();
	}
	
	
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage and posted
	 * runnables run there and may touch views. Code 1 follows the first load, code 2 a refresh,
	 * and code 3 a load-more.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				
				// The worker sets record before it sends code 1, so it is not null here.
				if (record.equals("0")) {
					
					Toast.makeText(XMGLCX2.this, "暂无项目！", 3000).show();
				}
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				zs.setText("总数:" + record + "个");
				
			
				// Builds the adapter over the field list that the worker filled.
				setData(list);
			} else if (msg.what == 2) {
				// 加载适配器
				
				list.clear();
				// The old rows are emptied first, then the field points at the worker's new list,
				// so later taps index into the refreshed rows.
				list = (List<JDXX>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					// An existing adapter is handed the new rows rather than being rebuilt.
					adapter.setmes((List<JDXX>) msg.obj);	
				}
				
				mListView.stopRefresh();
				// The refresh indicator is stopped here on success; the worker only posts its own
				// stop on failure.
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);			
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);			
			}else if (msg.what == 3) {
				
				// An empty strseq2 means the page added no rows, so strseq keeps the seq values it
				// already had; otherwise the page's values are appended.
				if(strseq2!=""){
					strseq = strseq == "" ? strseq2 : strseq + "," + strseq2;
				}
				// msg.obj is the shown rows followed by the new page's, built off the UI thread.
				list = (List<JDXX>) msg.obj;
				// This case needs an existing adapter, which exists once code 1 or code 2 has been
				// handled.
				adapter.setmes(list);	
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();				
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);				
				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			}
		}
	};
	
	
	
	/**
	 * Creates an adapter over the given list and attaches it, replacing any earlier adapter.
	 */
	private void setData( List<JDXX> listitem) {
		adapter = new XKGAdapter3(this, listitem);	
		mListView.setAdapter(adapter);
	}
	
	
	
	/**
	 * Industry labels for the second button row; the tapped label itself becomes the proProfession
	 * value.
	 */
	private String[] name = { "战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业", "农业","房地产业", "其他" };
	private String str;
	
	/**
	 * Loads the current page into the field list. Without a network connection it shows a dialog
	 * and loads nothing. On a null or "0" response, or a JSON error, no message is sent, so code 1
	 * never arrives.
	 */
	private void getInfo(){
		strseq = "";
		// Only this first load checks connectivity; onRefresh and onLoadMore go straight to the
		// service.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet == true) {
			Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							webbing = true;
 
							// The first eight arguments are parameter names and the next eight are
							// values in the same order, followed by the service method name;
							// methodString fills the "wantto" position, spname the "userid" one
							// and page the "pageindex" one.
							json = WebServiceUtil.everycanforStrxmglnew("proName", "wantto", "prodq", "yearnd",
									"proProfession", "userid", "pageindex","proProfessionchild", proName, methodString,
									 prodq,  yearnd,  proProfession,
									spname, page,proProfessionchild,"ZDXMGetList2");
							Log.d("yuan", methodString+":"+json);
							// A null response or the text "0" counts as no data.
							if (json != null&&!json.equals("0")) {							
							JSONTokener tokener = new JSONTokener(json);
							JSONObject jsonObj;
							try {
								JSONObject xm = (JSONObject) tokener
										.nextValue();
								JSONArray jsonObjs = xm.getJSONArray("rows");								
								// The total is cut from the raw text, not the parsed object: the
								// third comma-separated piece with "records": removed. For
								// example, text starting {"total":3,"page":1,"records":25, gives
								// aa[2] = "records":25 and record = 25. The result depends on the
								// order of keys in the text.
								String[] aa = json.split(",");
								aa[2] = aa[2].replace("\"records\":", "");
								record = aa[2];

								for (int i = 0; i < jsonObjs.length(); i++) {
									JDXX ap = new JDXX();
									 jsonObj= (JSONObject) jsonObjs
											.opt(i);									
									// getString throws JSONException when a key is missing, which
									// ends the loop and skips the message.
									ap.setSBSJ(jsonObj.getString("SBSJ"));
									ap.setProName(jsonObj.getString("proName"));
									// isNull is true for a missing key or a JSON null, and either
									// case is stored as 无.
									if(!jsonObj.isNull("unitName2")){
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
									// The seq is appended before the duplicate check below, so
									// strseq also lists rows that are then dropped.
									if(strseq == ""){
										strseq = strseq + jsonObj.getString("seq");
									}else{
									    strseq = strseq + "," + jsonObj.getString("seq");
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
                                    // Each new row is compared with every row already kept; it is
                                    // added only if no kept row has an equal landBuildContent. For
                                    // example, values A, B, A keep only the first A and B.
                                    int flag = 0;
									for(int x=0;x<list.size();x++){										
										
										if(ap.getLandBuildContent().equals(list.get(x).getLandBuildContent())){
											flag = 1;
										}
									}
									if(flag==0){
										list.add(ap);									
									}									
									
								}
								// msg.obj stays empty because code 1 reads the field list
								// directly.
								Message msg = new Message();
								msg.what = 1;
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					});
			thread.start();
		} else {
			// The OK button only dismisses the dialog; no retry is made.
			new AlertDialog.Builder(XMGLCX2.this).setMessage(
					"请检查网络连接设置！").setTitle("无网络连接").setPositiveButton(
					"确定", new DialogInterface.OnClickListener() {// 设置确定按钮
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 对话框消失
						}
					}).show();
		}
		
	}
	

	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");
		page = 1;
		strseq = "";
	
    Thread thread = new Thread(new Runnable(){
		
		@Override
		public void run() {
			// A new local list that shadows the field, so duplicates are checked only among this
			// response's rows.
			List<JDXX> list = new ArrayList<JDXX>();
			webbing = true;
			json = WebServiceUtil.everycanforStrxmglnew("proName", "wantto", "prodq", "yearnd",
					"proProfession", "userid", "pageindex","proProfessionchild", proName, methodString,
					 prodq,  yearnd,  proProfession,
					spname, page,proProfessionchild,"ZDXMGetList2");
			Log.d("yuan", "methodString "+json);
			if (json != null&&!json.equals("0")) {		
			JSONTokener tokener = new JSONTokener(json);
			JSONObject jsonObj;
			try {
				JSONObject xm = (JSONObject) tokener.nextValue();
				JSONArray jsonObjs = xm.getJSONArray("rows");								
				String[] aa = json.split(",");
				aa[2] = aa[2].replace("\"records\":", "");
				record = aa[2];

				for (int i = 0; i < jsonObjs.length(); i++) {
					JDXX ap = new JDXX();
					 jsonObj= (JSONObject) jsonObjs
							.opt(i);									
					ap.setSBSJ(jsonObj.getString("SBSJ"));
					ap.setProName(jsonObj.getString("proName"));
					if(!jsonObj.isNull("unitName2")){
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
					// strseq was emptied on the UI thread before this worker started, so it ends
					// up holding only this response's seqs.
					if(strseq == ""){
						strseq = strseq + jsonObj.getString("seq");
					}else{
					    strseq = strseq + "," + jsonObj.getString("seq");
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
                    
                    int flag = 0;
					for(int x=0;x<list.size();x++){										
						
						if(ap.getLandBuildContent().equals(list.get(x).getLandBuildContent())){
							flag = 1;
						}
					}
					if(flag==0){
						list.add(ap);									
					}									
					
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = list;
				handler.sendMessage(msg);
				// Returning skips the stop posted below, since code 2 stops the refresh itself.
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Failure path: the shown rows stay as they were and only the indicator stops.
		handler.post(new Runnable() {
			@Override
			public void run() {
				mListView.stopRefresh();
			}
		});
		}});
    thread.start();
			
	}
	
	

	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到…………");
		strseq2 = "";
		// The page is advanced on the UI thread before the worker reads it; for example, page 1
		// becomes 2, and the worker requests page 2.
		int ff = page;
		page = ff+1;
		Thread thread = new Thread(new Runnable(){
			
			@Override
			public void run() {
				// A copy of the shown rows, to which this page's rows are added.
				List<JDXX> list = new ArrayList<JDXX>(XMGLCX2.this.list);
				webbing = true;
				json = WebServiceUtil.everycanforStrxmglnew("proName", "wantto", "prodq", "yearnd",
						"proProfession", "userid", "pageindex","proProfessionchild", proName, methodString,
						 prodq,  yearnd,  proProfession,
						spname, page,proProfessionchild,"ZDXMGetList2");
				Log.d("yuan", "methodString "+json);
				if (json != null&&!json.equals("0")) {		
				JSONTokener tokener = new JSONTokener(json);
				JSONObject jsonObj;
				try {
					JSONObject xm = (JSONObject) tokener.nextValue();
					JSONArray jsonObjs = xm.getJSONArray("rows");								
					String[] aa = json.split(",");
					aa[2] = aa[2].replace("\"records\":", "");
					record = aa[2];

					for (int i = 0; i < jsonObjs.length(); i++) {
						JDXX ap = new JDXX();
						 jsonObj= (JSONObject) jsonObjs
								.opt(i);									
						ap.setSBSJ(jsonObj.getString("SBSJ"));
						ap.setProName(jsonObj.getString("proName"));
						if(!jsonObj.isNull("unitName2")){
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
						// strseq2 was emptied before the worker started, so the first seq of the
						// page is written without a leading comma.
						if(strseq2 == ""){
							strseq2 = strseq2 + jsonObj.getString("seq");
						}else{
						    strseq2 = strseq2 + "," + jsonObj.getString("seq");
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
	                    
	                    int flag = 0;
						// Comparing against the copy means a new row is also dropped when a row
						// already on screen has the same landBuildContent.
						for(int x=0;x<list.size();x++){										
							
							if(ap.getLandBuildContent().equals(list.get(x).getLandBuildContent())){
								flag = 1;
							}
						}
						if(flag==0){
							list.add(ap);									
						}									
						
					}
					Message msg = new Message();
					msg.what = 3;
					msg.obj = list;
					handler.sendMessage(msg);
					// Returning skips the failure post below; code 3 stops the load-more itself.
					return;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Undoes the increment so the next load-more asks for the same page again,
					// e.g. 2 goes back to 1 and the retry requests 2.
					page--;
					mListView.stopLoadMore();
				}
			});
			}});
			thread.start();
	}
	public String getWantto() {
		return wantto;
	}
	/**
	 * Stores the value only; the queries never read this field.
	 */
	public void setWantto(String wantto) {
		this.wantto = wantto;
	}

	public String getProProfession() {
		return proProfession;
	}
	/**
	 * Overwritten by the industry buttons when one is tapped; otherwise read by the next query.
	 */
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

	/**
	 * No other code in this class writes yearnd, so this is its only source; the value is sent in
	 * the "yearnd" position by the next query.
	 */
	public void setYearnd(String yearnd) {
		this.yearnd = yearnd;
	}

}
