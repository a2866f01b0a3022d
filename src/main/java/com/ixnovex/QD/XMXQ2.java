/*
 * Shows a pageable, searchable list of project records fetched from a web service and lets the
 * user pick one; the chosen record is handed to QDactivity and the screen closes. onCreate reads
 * the user values from shared preferences, wires the list, the search dialog and the new-item
 * button, then calls getInfo for the first page. getInfo, onRefresh and onLoadMore each make the
 * same service call on a new thread with the current filter fields and page number, parse the
 * returned rows into JDXX objects and send a message to handler, which updates the adapter and the
 * total-count label on the UI thread. The fields page, strseq, strseq2, record, json and list are
 * shared between those threads and the handler.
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
 * As the XListView listener it receives onRefresh on pull-down and onLoadMore on pull-up; as the
 * item click listener it hands the tapped record back to QDactivity.
 */
public class XMXQ2 extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
	/**
	 * Formats the time shown under the list after a refresh, as month-day hour:minute.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	 /**
	  * prodq, yearnd, proProfession, proProfessionchild and searchstr go out as filter values in
	  * every service call, and searchstr is set by the search dialog. strseq holds the
	  * comma-joined seq values of the rows from getInfo or onRefresh, strseq2 those of the latest
	  * load-more page, and json the latest raw response.
	  */
	 private String proName = "", prodq="",yearnd="", proProfession="",proProfessionchild="",strseq = "",strseq2="",json,methodString = "",searchstr="";
	 private Button login_reback_btn,serch;
	 /**
	  * page is the page number sent to the service: it starts at 1, onRefresh resets it to 1,
	  * onLoadMore raises it before its call and both load-more failure paths lower it again.
	  */
	 private int pid = 0, step = 1,page = 1;
	 private String spname = "", pageindex = "",wantto="";
	 private String spword,ulx,pid3="0";
	 private boolean webbing = false;
	 /**
	  * Guards the search dialog so a second tap while it is open does not open another one; the
	  * cancel, negative and positive paths all set it back to false.
	  */
	 private Boolean iswebbing = false;
	 private XListViewFooter footer;
	 /**
	  * Shared with the worker threads. The first load appends to it in place, load more appends
	  * through the handler, and refresh swaps in a new list through the handler.
	  */
	 private List<JDXX> list = new ArrayList<JDXX>();
	
	private Double geoLng;
	private Double geoLat ;
	private String lat,lng,str,wz;
	private AlertDialog dlg;
	private SharedPreferences sharedPreferences;
	private Handler mHandler;
	/**
	 * Built during construction on the main thread, so handleMessage and the runnables posted to
	 * it run there; the worker threads send their results here rather than touching the views
	 * themselves.
	 */
	private Handler handler = new Handler() {
		// Message codes: 1 is the first load (builds the adapter), 2 is refresh (replaces the
		// list), and 3 is load more (rows in msg.obj appended to the list).
		public void handleMessage(Message msg) {
            if (msg.what == 1) {
            	// The footer hint view is looked up again on each message and made visible once
            	// rows have arrived.
            	TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
            	tx.setVisibility(android.view.View.VISIBLE);
				// record is the total cut from the raw response text, so the label shows the
				// server's total, not list.size().
				zs.setText("总数:"+record+"个");
            	setData(list);
            } else if (msg.what == 2) {
            	// The old list is emptied, then the field is pointed at the new rows, and the
            	// adapter is given the same new list, so onItemClick indexes exactly the rows on
            	// screen.
            	list.clear();
            	list = (List<JDXX>) msg.obj;
  				// adapter is still null when no first load has reached message 1, for example
  				// after a parse error or no network in getInfo; the adapter is then built here.
  				if (adapter == null) {
  					setData(list);
  				} else {
  					adapter.setmes((List<JDXX>) msg.obj);
  				}
  				mListView.stopRefresh();
                // Stops the pull-down indicator and stamps the current time under it.
                mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
  				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				  zs.setText("总数:"+record+"个");
            	tx.setVisibility(android.view.View.VISIBLE);
  				
            } else if (msg.what == 3) {
            	// strseq2 is still empty when the load-more page had no rows; in that case strseq
            	// keeps the seq list it already had.
            	if(strseq2!=""){
            		strseq = strseq2;
            	}
				// msg.obj is the list collected by onLoadMore; appending it to the shared list
				// keeps row positions continuous for onItemClick.
				list.addAll((List<JDXX>) msg.obj);
				adapter.setmes(list);
				adapter.notifyDataSetChanged();				
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:"+record+"个");
            	tx.setVisibility(android.view.View.VISIBLE);
            }
		}
	};
	/**
	 * Makes a new adapter over the given rows and attaches it to the list view; message 1 always
	 * goes through here, and message 2 does so only while no adapter exists.
	 */
	private void setData(List<JDXX> listitem) {
		adapter = new XKGAdapter2(XMXQ2.this, listitem);
		mListView.setAdapter(adapter);	
	}
	private XListView mListView;
	 private XKGAdapter2 adapter;
	 private ImageView addsb;
	 private ListView XKGListView;
	 private ProgressDialog progressDialog;
	  
	 private TextView title,zs;
	 private Animation loadAnimation;
	
	public static XMXQ2 listact;
	 
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_xmglcx);
	        // spname from this preference file is sent as one of the values in every service call.
	        sharedPreferences = getSharedPreferences("ydjtLogin", Activity.MODE_PRIVATE);
			spname = sharedPreferences.getString("spname", "");
			spword =  sharedPreferences.getString("spword", "");
			ulx = sharedPreferences.getString("ulx", "");
			listact = this;
	        // The method extra is only used in the log line of the first load.
	        methodString = getIntent().getStringExtra("method");
	        title = (TextView) findViewById(R.id.title);
	        setTitle();
	        
	        mListView = (XListView)findViewById( R.id.XKListView);
	        // adapter is still null at this point; setData attaches the real adapter once the
	        // first page arrives.
	        mListView.setAdapter( adapter ); 
	        mListView.setXListViewListener( this );
	        // Enables pull-up, which leads to onLoadMore.
	        mListView.setPullLoadEnable( true );
	        mListView.setOnItemClickListener(this);
	        zs = (TextView) findViewById(R.id.zs);
	        serch = (Button) findViewById(R.id.serch);
	        serch.setVisibility(View.VISIBLE);
	        // Opens ZSXM_XJ on top of this screen; nothing comes back from it here.
	        serch.setOnClickListener(new View.OnClickListener() {
	                
				@SuppressLint("NewApi") @Override
				public void onClick(View arg0) {
					
					Intent intent = new Intent();
					intent.setClass(XMXQ2.this, ZSXM_XJ.class);
					startActivity(intent);
				}
	        });
	        // Starts the first page load; its rows reach the screen later through message 1.
	        getInfo();

	        sosu = (ImageView) findViewById(R.id.chat);
	        sosu.setOnClickListener(new View.OnClickListener() {
	                
				@SuppressLint("NewApi") @Override
				public void onClick(View arg0) {
		         	if(!iswebbing){
		    			iswebbing = true;
		    			final EditText inputServer = new EditText(XMXQ2.this);
		    			AlertDialog.Builder builder = new AlertDialog.Builder(
		    					XMXQ2.this, 5).setTitle("请输入项目名称").setView(
		    					inputServer).setNegativeButton("取消",
		    					new DialogInterface.OnClickListener() {

		    						public void onClick(DialogInterface arg0,
		    								int arg1) {
		    							iswebbing = false;

		    						}
		    					}).setOnCancelListener(new DialogInterface.OnCancelListener() {

		    						@Override
		    						public void onCancel(DialogInterface arg0) {
		    							iswebbing = false;
		    						}
		    					}).setPositiveButton("确定",

		    					new DialogInterface.OnClickListener() {

		    						public void onClick(
		    								DialogInterface dialog,
		    								int which) {
		    							// Whatever is typed, including nothing, replaces
		    							// searchstr, and onRefresh then reloads from page 1 with
		    							// it.
		    							searchstr = inputServer.getText()
		    									.toString();
		    							onRefresh();
		    							
		    							iswebbing = false;
		    							dialog.dismiss();

		    						}
		    					});

		    			builder.show();
		    		}
				}
	        });
	        
	    }
	    
	    private void initView(){
	    	LinearLayout linearLayout2 = (LinearLayout)findViewById(R.id.Linearout_Button1);//水平按钮栏

	        Button Btn2 =new Button(this);//动态创建的按钮
	        Btn2 =new Button(this);//动态创建的按钮
	        Btn2.setText("全部");//动态的添加文字描述
	        Btn2.setTextSize(14);//动态的设置文本大小描述
	        Btn2.setHeight(110);//动态设置高度
	        Btn2.setBackgroundColor(Color.rgb(219, 219, 219));//设置背景颜色
	        Btn2.setTextColor(Color.rgb(255, 0, 0));
	        
	        linearLayout2.addView(Btn2);//依次添加到布局中，从左到右排列
	        
	        final List<Button> ListBtn2 = new ArrayList<Button>();//存储按钮对象，供点击时切换选中状态
	        ListBtn2.add(Btn2);

	        // The button labels for the first row come from the region array resource.
	        String[] btnname = this.getResources().getStringArray(R.array.areas);//取得文字描述
	        
	        for(int i=0;i<btnname.length;i++)
	        {
	             Button Btn =new Button(this);//同上，动态创建按钮对象
	             Btn.setText(btnname[i]);//添加文字
	             Btn.setTextSize(14);
	             Btn.setHeight(110);
	             Btn.setBackgroundColor(Color.rgb(219, 219, 219));
	             ListBtn2.add(Btn);//加入到集合中去
	             linearLayout2.addView(Btn);//同上，添加到布局中去
	        }
			for (int i = 0; i < ListBtn2.size(); i++) 
			{

				
				 final int f = i;//匿名类中只能使用final变量
				 ListBtn2.get(i).setOnClickListener(new View.OnClickListener()//按钮点击功能响应
		        {
	          @Override
	          public void onClick(View v) 
	          {
	        	  if(ListBtn2.get(f).getText().toString().equals("全部")){
	        		  prodq = "";
	        	  }else{
	              prodq = ListBtn2.get(f).getText().toString();//获取被点击按钮的文字
	        	  }
	              ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));//设置这个按钮的文字颜色
	              for(int i=0;i<ListBtn2.size();i++)
	              {
	            	  if(i!=f){
	            		  ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));//其余按钮改为黑色
	            	  }
	              }
	              onRefresh();
	          }
		        });
	        }
	        
	        LinearLayout linearLayout1 = (LinearLayout)findViewById(R.id.Linearout_Button2);
	        Button Btn1 =new Button(this);//动态创建的按钮
	        Btn1 =new Button(this);//动态创建的按钮
	        Btn1.setText("全部");//动态的添加文字描述
	        Btn1.setTextSize(14);//动态的设置文本大小描述
	        Btn1.setHeight(110);//动态设置高度
	        Btn1.setBackgroundColor(Color.rgb(219, 219, 219));//设置背景颜色
	        Btn1.setTextColor(Color.rgb(255, 0, 0));
	        linearLayout1.addView(Btn1);
	        final List<Button> ListBtn1 = new ArrayList<Button>();
	        ListBtn1.add(Btn1);

	        String[] btnname2 = name;
	        
	        for(int i=0;i<btnname2.length;i++)
	        {
	             Button Btnx =new Button(this);//动态创建的按钮
	             Btnx.setText(btnname2[i]);//动态的添加文字描述
	             Btnx.setTextSize(14);//动态的设置文本大小描述
	             Btnx.setHeight(110);//动态设置高度
	             Btnx.setBackgroundColor(Color.rgb(219, 219, 219));//动态更改背景颜色
	             ListBtn1.add(Btnx);
	             linearLayout1.addView(Btnx);
	        }
			for (int i = 0; i < ListBtn1.size(); i++) 
			{
				final int f = i;//匿名类中只能使用final变量
				 ListBtn1.get(i).setOnClickListener(new View.OnClickListener()//按钮点击功能响应
		        {
		        	
	          @Override
	          public void onClick(View v) {
	        	  if(ListBtn1.get(f).getText().toString().equals("全部")){
	        		 
	        		  proProfession = "";
	        	  }else{
	              proProfession = ListBtn1.get(f).getText().toString();//获取被点击按钮的文字
	        	  }
	              ListBtn1.get(f).setTextColor(Color.rgb(255, 0, 0));
	              for(int i=0;i<ListBtn1.size();i++)
	              {
	            	  if(i!=f){
	            		  ListBtn1.get(i).setTextColor(Color.rgb(0, 0, 0));//其余按钮改为黑色
	            	  }
	            	  
	              }
	              onRefresh();
	          }
		        });

	        }
	    }
	    private String[] name = {
	    		"节能环保", "光电信息", "高端装备", "新兴材料", "现代商贸商务", "现代物流", "文化创意","生态旅游", "现代农业",  
	    	 };
	   	@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Position 0 belongs to the list header, so row n of the data is at position n+1. A
			// tap on the header or footer is ignored.
			if (arg2 < 1 || arg2 > list.size()) {
				return;
			}
			JDXX app = list.get(arg2 - 1);//减去列表头部所占的位置
			// Only when QDactivity.list_Act is set is the choice handed over and this screen
			// closed; otherwise the tap does nothing.
			if (QDactivity.list_Act != null) {
				QDactivity.setZsxx(app);
				QDactivity.list_Act.setData(app.getProName(),app.getUnitName2());
				finish();
			} 
			
		
		}
		private ImageView sosu;

		private void setTitle() {
			title.setText("选取项目");
		}

		public void bt_back(View v) {

			finish();

		}

		/**
		 * Total record count as text, cut from the raw response in each load rather than read from
		 * the parsed JSON.
		 */
		private String record;
		/**
		 * Loads the current page (1 at start) and appends the rows straight into list from the
		 * worker thread, then sends message 1 so the UI thread builds the adapter. Without a
		 * network connection it only shows an alert and nothing is loaded.
		 */
		private void getInfo(){
			strseq = "";
			  
				boolean havenet = NetHelper.IsHaveInternet(XMXQ2.this);
				if(havenet){
					new Thread(new Runnable() {

						@Override
						public void run() {
							
							webbing = true;
							
							// The nine name strings are followed by nine values in the same order,
							// so searchstr sits where proName does and spname where userid does;
							// one more string follows them.
							json = WebServiceUtil.everycanforStrxmglnew1(
									"proName", "wantto", "prodq", "yearnd", "proProfession",
									"userid", "pageindex","proProfessionchild","sw",searchstr,"招商项目",prodq,yearnd,proProfession,spname
									,page,proProfessionchild,"2", "ZDXMGetList2");
							Log.d("yuan", methodString + ":" + json);
							JSONObject obj = null;
							// A null response or the text "0" counts as no data; getInfo then
							// leaves list untouched and sends no message.
							if (json != null && !json.equals("0")) { 
						
								JSONTokener tokener = new JSONTokener(json);
							
							try {

								obj = (JSONObject) tokener.nextValue();
								JSONArray jsonObjs = obj.getJSONArray("rows"); 
									// 从原始JSON文本的第三段截取记录总数
									String[] aa=json.split(",");
									// Worked example: if the text were
									// {"a":1,"b":2,"records":57,"rows":[...]}, aa[2] is
									// "records":57 and record becomes 57. This relies on records
									// being the third comma-separated field.
									aa[2]=aa[2].replace("\"records\":", "");
									record=aa[2];
									for (int i = 0; i < jsonObjs.length(); i++) {
										JDXX ap = new JDXX();
										JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
										ap.setSBSJ(jsonObj.getString("SBSJ"));
										ap.setProName(jsonObj.getString("proName"));
										// A missing key makes getString throw, which drops the
										// message for the whole page; unitName2 alone is checked
										// and gets "无" when absent or null.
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
										// Builds the comma-joined seq list, e.g. rows with seq 7,
										// 9 and 12 give "7,9,12".
										if(strseq==""){
											 strseq = strseq + jsonObj.getString("seq");
										}else{
											 strseq = strseq +","+jsonObj.getString("seq");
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
										
										// Rows go into the shared list from this worker thread;
										// message 1 then tells the UI thread to show them.
										list.add(ap);
									}
									Message msg = new Message();
									msg.what = 1;
									handler.sendMessage(msg);
								} catch (JSONException e) {
									e.printStackTrace();
							}
								
							}}
		}).start();
			
				}else{
					// The alert's button only closes it; the user must reopen the screen or pull
					// down to try again.
					new AlertDialog.Builder(this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton(
							"确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).show();
				}

		}

		/**
		 * proName and proProfessionchild can be set from outside; of the two, only
		 * proProfessionchild is sent in the service calls.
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
		@Override
		public void onRefresh() {
			Log.d("yuan", "刷新已经被执行到………………");
			page=1;
			// Cleared so the seq list holds only the rows of this reload.
			strseq = "";
			new Thread(new Runnable() {

				@Override
				public void run() {
					// This local list shadows the field; it reaches the UI thread only through
					// msg.obj.
					List<JDXX> list = new ArrayList<JDXX>();
					
						webbing = true;
						
						json = WebServiceUtil.everycanforStrxmglnew1(
								"proName", "wantto", "prodq", "yearnd", "proProfession",
								"userid", "pageindex","proProfessionchild","sw",searchstr,"招商项目",prodq,yearnd,proProfession,spname
								,page,proProfessionchild,"2", "ZDXMGetList2"); 
						Log.d("yuan", "methodString " + json);
						JSONObject obj = null;
						if (json != null && !json.equals("0")) {
						
							JSONTokener tokener = new JSONTokener(json);
						try {
						
							obj = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = obj.getJSONArray("rows"); 
								// 从原始JSON文本的第三段截取记录总数
								String[] aa=json.split(",");
								aa[2]=aa[2].replace("\"records\":", "");
								record=aa[2];
								for (int i = 0; i < jsonObjs.length(); i++) {
									JDXX ap = new JDXX();
									JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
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
									if(strseq==""){
										 strseq = strseq + jsonObj.getString("seq");
									}else{
										 strseq = strseq +","+jsonObj.getString("seq");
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
								Message msg = new Message();
								msg.what = 2;
								msg.obj = list;
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
								// On a parse error the pull-down indicator is stopped so the list
								// does not stay in the refreshing state; the rows already shown
								// are kept.
								handler.post(new Runnable() {
									@Override
									public void run() {
										mListView.stopRefresh();
									}
								});
						}
							
						}
					
							
				 
					// With no data the shown rows are cleared and the indicator is stopped, both
					// on the UI thread through handler.
					if (json == null || json.equals("0")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								XMXQ2.this.list.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
								mListView.stopRefresh();
							}
						});
					}
				}}).start();
			}

		@Override
		public void onLoadMore() {
			Log.d("yuan", "加载更多已经被执行到………………");
			// Emptied so that message 3 can tell whether this page brought any seq values.
			strseq2 = "";
			page ++;
			// Final so the worker thread can fill it; it is handed over whole in msg.obj.
			final List<JDXX> more = new ArrayList<JDXX>();
			new Thread(new Runnable() {
                
				@Override
				public void run() {
				
						webbing = true;
						
						json = WebServiceUtil.everycanforStrxmglnew1(
								"proName", "wantto", "prodq", "yearnd", "proProfession",
								"userid", "pageindex","proProfessionchild","sw",searchstr,"招商项目",prodq,yearnd,proProfession,spname
								,page,proProfessionchild,"2", "ZDXMGetList2"); 
						Log.d("yuan", "methodString " + json);
						JSONObject obj = null;
						if (json != null && !json.equals("0")) {
						
							JSONTokener tokener = new JSONTokener(json);
						try {
						
							obj = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = obj.getJSONArray("rows"); 
								// 从原始JSON文本的第三段截取记录总数
								String[] aa=json.split(",");
								aa[2]=aa[2].replace("\"records\":", "");
								record=aa[2];
							
								for (int i = 0; i < jsonObjs.length(); i++) {
									JDXX ap = new JDXX();
									JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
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
									// Same joining as strseq, but only for this page; message 3
									// copies it into strseq when it is not empty.
									if(strseq2==""){
										 strseq2 = strseq2 + jsonObj.getString("seq");
									}else{
										 strseq2 = strseq2 +","+jsonObj.getString("seq");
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
									
									// Collected here; message 3 appends them to the list the
									// adapter shows and redraws it.
									more.add(ap);
								}
								Message msg = new Message();
								msg.what = 3;
								msg.obj = more;
								handler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
								handler.post(new Runnable() {
									@Override
									public void run() {
										// Undoes the raise from onLoadMore so the next pull-up
										// asks for the same page again, e.g. a failed page 3 puts
										// page back to 2.
										page--;
										mListView.stopLoadMore();
									}
								});
						}
							
						}
					
							
				 
					// With no data the page number is also put back and the pull-up indicator
					// stopped; the rows already shown are kept.
					if (json == null || json.equals("0")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								page--;
								mListView.stopLoadMore();
							}
						});
					}
				}}).start();
		}

		public String getWantto() {
			return wantto;
		}

		public void setWantto(String wantto) {
			this.wantto = wantto;
		}

		/**
		 * proProfession is sent in each service call, so a new value takes effect on the next
		 * refresh or load-more.
		 */
		public String getProProfession() {
			return proProfession;
		}

		public void setProProfession(String proProfession) {
			this.proProfession = proProfession;
		}

	
}
