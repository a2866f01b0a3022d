/*
 * Shows a pageable list of project records fetched from a web service and returns the record the
 * user taps to the calling screen. Three loaders share one query: getInfo at startup, onRefresh
 * for pull-to-refresh and onLoadMore for the next page. Each runs the query on a worker thread,
 * parses the reply's rows into JDXX objects, and on success posts a message whose what value (1, 2
 * or 3) tells the main-thread handler to build a fresh adapter, replace the rows or append them.
 * The query reads shared fields: searchstr from the search dialog, prodq and proProfession from
 * the filter buttons built by initView, page for paging, and spname from saved login preferences.
 * Tapping a row sends back its name, unit, seq and wantTo with result code 30 and closes the
 * screen.
 */
package com.ixnovex.ZSDT;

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
 * Registered in onCreate as both the row-click listener and the refresh and load-more listener of
 * the XListView, so onItemClick, onRefresh and onLoadMore are all called back on this one
 * instance.
 */
public class XMXQ extends Activity implements AdapterView.OnItemClickListener,
	XListView.IXListViewListener{
	/**
	 * Static handle on the most recently created instance, assigned in onCreate; nothing in this
	 * class clears it.
	 */
	public static XMXQ listact;
	/**
	 * Formats the refresh time shown after a pull-to-refresh as month-day and 24-hour hour:minute.
	 * It is used only inside the handler, so every use of this one shared instance happens on the
	 * main thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	private TextView title;
	private XListView mListView;
	private Button login_reback_btn;
	private XListViewFooter footer;
	/**
	 * Null until setData first runs. The what=2 branch checks for null, but what=3 calls setmes on
	 * it directly, so load-more requires an adapter to be in place already.
	 */
	private XKGAdapter2 adapter; // 自定义的adapter
	/**
	 * Shows the total count cut from the reply, and every handler branch rewrites it.
	 */
	private TextView zs;
	private ProgressDialog progressDialog;
	private Button serch;
	private Button xj;
	private ImageView sosu;
	private Handler mHandler;
	private ListView XKGListView;
	private Double geoLat;
	private Double geoLng;
	private String str;
	private String spword;
	private String ulx;
	private Animation loadAnimation;
	private AlertDialog dlg;

	/**
	 * Holds the login store "ydjtLogin"; onCreate reads its spname, spword and ulx entries.
	 */
	private SharedPreferences sharedPreferences;
	/**
	 * Sent in every query in the userid position, so it must be read before the first load starts.
	 */
	private String spname = "";
	/**
	 * Query filters shared by all three loaders: prodq and proProfession are set by the filter
	 * buttons, proProfessionchild by its public setter, and searchstr by the search dialog. strseq
	 * and strseq2 collect the seq values of loaded rows as comma-joined text.
	 */
	private String pageindex = "",wantto = "",proName = "",prodq = "",yearnd = "",
			proProfession = "",proProfessionchild = "",strseq="",strseq2="",searchstr= "";
 	private int pid = 0,step=1;
	private String  pid3 = "0" ;
	private boolean webbing = false;
	/**
	 * Holds the last raw reply; each loader's worker thread overwrites it.
	 */
	private String  json ;
	/**
	 * Rows that onItemClick indexes, so it must stay in step with what the adapter shows. getInfo
	 * appends to it from its worker thread, while refresh and load-more build local lists and let
	 * the handler swap or append them on the main thread.
	 */
	private java.util.List<JDXX> list = new ArrayList<JDXX>();
	private ImageView addsb;
	/**
	 * Total count as text, cut from the raw reply by the loaders and shown by the handler as
	 * 总数:N个.
	 */
	private String record;
	private String wz;
	private String lat, lng;
	/**
	 * Guards the search dialog so a second tap does not open another copy while one is showing.
	 * Each way out of the dialog (the cancel button, a cancel such as back, or confirm) sets it
	 * back to false.
	 */
	private Boolean iswebbing = false;
 	
	/**
	 * Page number sent in the pageindex position, starting at 1. onRefresh resets it to 1, and
	 * onLoadMore raises it before the request and lowers it again when no rows arrive.
	 */
	private int page = 1;
	/**
	 * Taken from the launching Intent's "method" extra and only written to the log; it is null if
	 * the extra is absent.
	 */
	private String methodString = "";
	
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
	 * The value is read by the next load as the proProfessionchild filter, and no reload is
	 * started here.
	 */
	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}
	
	/**
	 * Industry labels for the second row of filter buttons built by initView. A tap sends the
	 * chosen label as proProfession.
	 */
	private String[] name = {"节能环保","光电信息","高端装备","新兴材料","现代商贸商务","现代物流","文化创意","生态旅游","现代农业","其他产业"};
	/**
	 * Created without a Looper argument while the activity is constructed, so it binds to the main
	 * thread's looper and each branch may touch views. Worker threads post what=1 from getInfo, 2
	 * from onRefresh and 3 from onLoadMore.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Startup load: getInfo has already filled the list field, so a new adapter is built
			// over it.
			if (msg.what == 1) {
				// The XListView footer's hint text is looked up through the activity and shown
				// once data has arrived.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				zs.setText("总数:"+ record + "个");
				setData(list);
			} else if (msg.what == 2) {
				 // Clears the list the current adapter holds, then points the field at the new
				 // page-1 rows so onItemClick indexes the same rows the adapter is given.
				 list.clear();
				list = (List<JDXX>) msg.obj;
				// If getInfo posted nothing (no network, a null or "0" reply, or a parse error),
				// no adapter exists yet when a refresh arrives, so one is created here.
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<JDXX>) msg.obj);
				}
				mListView.stopRefresh();
				// Stamps the pull header with 更新于： followed by the current time in dateFormat's
				// month-day hour:minute form.
				mListView.setRefreshTime("更新于："+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:"+ record + "个");
 				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {
				// strseq2 holds the seq list of the page just loaded and replaces strseq rather
				// than extending it, so after a load-more strseq lists only that page. The != test
				// compares references: onLoadMore resets strseq2 to the interned literal "", so it
				// differs only once a seq has been added.
				if(strseq2 != ""){
					strseq = strseq2;
				}
				// Load-more builds its rows in a separate list passed in msg.obj. They are appended
				// to the list field here, and the adapter is pointed at that same list again before
				// it is notified.
				list.addAll((List<JDXX>) msg.obj);
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				// Ends the footer's loading indicator only after the new rows are in the adapter.
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("总数:"+ record + "个");
				tx.setVisibility(View.VISIBLE);
		 	}
		}
	};

	/**
	 * Replaces the adapter instead of updating the old one. The what=1 branch uses this, as does a
	 * refresh when no adapter exists yet; otherwise refresh and load-more reuse the existing adapter.
	 */
	private void setData(java.util.List<JDXX> listitem) {
		adapter = new XKGAdapter2(this, listitem);
		mListView.setAdapter(adapter);
	}

	/**
	 * Order matters here. The layout must be set before any findViewById, the preferences read
	 * before getInfo so the first query carries spname, and mListView and zs found before getInfo
	 * because its what=1 message uses both.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xmglcx);

		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		
		// Publishes this instance through the static field before any loading starts.
		listact = this;
		methodString = getIntent().getStringExtra("method");

		title = (TextView) findViewById(R.id.title);
		setTitle();

		mListView = (XListView)findViewById(R.id.XKListView);
		// adapter is still null at this point; the list gets a real adapter when setData first
		// runs.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		// Enables the footer so that scrolling to the end triggers onLoadMore.
		mListView.setPullLoadEnable(true);
		// Row taps go to onItemClick, which returns the chosen row and closes the screen.
		mListView.setOnItemClickListener(this);
		zs= (TextView)findViewById(R.id.zs);

        serch= (Button)findViewById(R.id.serch);
        
        serch.setVisibility(View.VISIBLE);
		serch.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
 				// Ignores taps while a search dialog is already open.
 				if(!iswebbing){
					iswebbing = true;
					final EditText inputServer = new EditText(XMXQ.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							XMXQ.this, 5);
					builder.setTitle("请输入项目名称！").setView(inputServer)
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											iswebbing=false;
										}
									}).setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											 iswebbing = false;
										}
									}).setPositiveButton("确定",	new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											// Empty input is accepted and sends an empty
											// searchstr. Whatever is entered stays in effect for
											// every later refresh and load-more until the next
											// search.
											searchstr = inputServer.getText().toString();
											// Starts again from page 1 with the new search text.
											onRefresh();
 										    iswebbing = false;
 											dialog.dismiss();
										}
									}).show();
				}
			}
		});
		// Starts the first page load on a worker thread and returns at once; the rows reach the
		// screen through the handler's what=1 branch.
		getInfo();
		
		// Looked up by the same id as serch. Because a view keeps only one click listener, this
		// handler replaces the search dialog set just above, and pressing the button opens
		// ZSXM_XJ. The search dialog can still be reached through sosu.
		xj= (Button)findViewById(R.id.serch);
		
		// Opens ZSXM_XJ with an Intent that carries no extras and leaves this screen open beneath
		// it.
		xj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(XMXQ.this, ZSXM_XJ.class);
 				startActivity(intent);
			}
		});
		
		// The chat ImageView opens the same search dialog as the serch listener did, behind the
		// same iswebbing guard.
		sosu= (ImageView)findViewById(R.id.chat);
		
		sosu.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
 				if(!iswebbing){
					iswebbing = true;
					final EditText inputServer = new EditText(XMXQ.this);
					AlertDialog.Builder builder = new AlertDialog.Builder(
							XMXQ.this, 5);
					builder.setTitle("请输入项目名称！").setView(inputServer)
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											iswebbing=false;
										}
									}).setOnCancelListener(new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											 iswebbing = false;
										}
									}).setPositiveButton("确定",	new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											searchstr = inputServer.getText().toString();
											// Reloads from page 1 with the entered text as
											// searchstr.
											onRefresh();
 										    iswebbing = false;
 											dialog.dismiss();
										}
									}).show();
				}
 			}
		});
	}
	
 	/**
 	 * Builds two rows of filter buttons: area names from the areas string array, and the industry
 	 * labels in name. Each row is led by a 全部 button that clears its filter. A tap stores the
 	 * label in prodq or proProfession, turns that button red and the rest of its row black, and
 	 * reloads page 1 through onRefresh.
 	 */
 	private void initView() {
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);

        Button Btn2 = new Button(this);
        Button Btn3 = new Button(this);
        Btn2.setText("全部");
        Btn2.setTextSize(14);
        Btn2.setHeight(110);
        Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
        // 全部 starts red, marking "no filter" as the first choice, which matches prodq starting
        // empty.
        Btn2.setTextColor(Color.rgb(255, 0, 0));
        linearLayout2.addView(Btn2);

        // Index 0 is 全部, followed by the resource entries in their array order.
        List<Button> ListBtn2 = new ArrayList<Button>();
        ListBtn2.add(Btn2);

        String[] btnname = this.getResources().getStringArray(R.array.areas);
        for (int i = 0; i < btnname.length; i++) {
            Button Btn = new Button(this);
            Btn.setText(btnname[i]);
            Btn.setTextSize(14);
            Btn.setHeight(110);
            Btn.setBackgroundColor(Color.rgb(219, 219, 219));
            ListBtn2.add(Btn);
            linearLayout2.addView(Btn);
        }
        for (int i = 0; i < ListBtn2.size(); i++) {
            // f is copied so each listener keeps its own index; a lambda or anonymous class cannot
            // capture the changing loop variable i.
            final int f = i;
            ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is made by label text, so any entry whose text is 全部 also clears
                    // the filter.
                    if (ListBtn2.get(f).getText().toString().equals("全部")) {
                        prodq = "";
                    } else {
                        prodq = ListBtn2.get(f).getText().toString();
                    }

                    ListBtn2.get(f).setTextColor(Color.rgb(255, 0, 0));

                    // Only one button per row stays red: every other button is reset to black.
                    for (int j = 0; j < ListBtn2.size(); j++) {
                        if (j != f) {
                            ListBtn2.get(j).setTextColor(Color.rgb(0, 0, 0));
                        }
                    }
                    // The new area filter applies from page 1.
                    onRefresh();
                }

            });
        }

        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.Linearout_Button2);

        Button Btn1 = new Button(this);
        new Button(this);

        Btn1.setText("全部");
        Btn1.setTextSize(14);
        Btn1.setHeight(110);
        Btn1.setBackgroundColor(Color.rgb(219, 219, 219));
        // Same scheme as the area row, with the industry labels from name.
        Btn1.setTextColor(Color.rgb(255, 0, 0));
        linearLayout1.addView(Btn1);

        List<Button> ListBtn1 = new ArrayList<Button>();
        ListBtn1.add(Btn1);

        String[] btnname2 = name;
        for (int i = 0; i < btnname2.length; i++) {
            Button Btn = new Button(this);
            Btn.setText(btnname2[i]);
            Btn.setTextSize(14);
            Btn.setHeight(110);
            Btn.setBackgroundColor(Color.rgb(219, 219, 219));
            ListBtn1.add(Btn);
            linearLayout1.addView(Btn);
        }

        for (int i = 0; i < ListBtn1.size(); i++) {
            final int f = i;
            ListBtn1.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same text-based test as the area row: 全部 clears proProfession.
                    if (ListBtn1.get(f).getText().toString().equals("全部")) {
                        proProfession = "";
                    } else {
                        proProfession = ListBtn1.get(f).getText().toString();
                    }

                    ListBtn1.get(f).setTextColor(Color.rgb(255, 0, 0));

                    for (int j = 0; j < ListBtn1.size(); j++) {
                        if (j != f) {
                            ListBtn1.get(j).setTextColor(Color.rgb(0, 0, 0));
                        }
                    }

                    // The new industry filter applies from page 1.
                    onRefresh();

                }
            });

        }
    }



	/**
	 * Returns the chosen project's proName in "result", its unitName2 in "result1", its seq in
	 * "result2" and its wantTo in "result3", with result code 30, and closes the screen. The
	 * caller must check for code 30 to read these extras.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {


		// the list view has a header row, so positions start at 1
		JDXX app = list.get(position - 1);


        Intent data=new Intent();

        data.putExtra("result",app.getProName());
        data.putExtra("result1",app.getUnitName2());
        data.putExtra("result2",app.getSeq());
        data.putExtra("result3",app.getWantTo());
        setResult(30, data);
        finish();
    }

	/**
	 * No-argument overload that writes the fixed heading into the layout's own title TextView
	 * rather than the window title.
	 */
	private void setTitle() {
		title.setText("项目信息");
	}

	/**
	 * Public with a single View parameter, the signature Android needs for a method named in a
	 * layout's android:onClick. Closing this way sets no result here, so the caller receives
	 * RESULT_CANCELED unless a result was set earlier.
	 */
	public void bt_back(View v) {
		finish();
	}

 	/**
 	 * Loads the current page (1 at startup). Unlike the other two loaders, it appends parsed rows
 	 * straight into the list field from the worker thread, then posts what=1 so the handler builds
 	 * the adapter over that list. strseq is reset first so that it ends up holding this page's seq
 	 * values. Without a network connection it only shows an alert.
 	 */
 	private void getInfo() {
        strseq = "";
 		boolean havenet = NetHelper.IsHaveInternet(this);
        if(havenet){
			new Thread(new Runnable() {
				@Override
				public void run() {
					webbing = true;
					// The first nine strings are names and the next nine are values in the same
					// order: searchstr sits at proName, the fixed "招商项目" at wantto, spname at
					// userid and page at pageindex, with the method name last. yearnd is sent
					// empty because nothing in this class assigns it.
					json = WebServiceUtil.everycanforStrxmglnew1("proName","wantto","prodq",
							"yearnd","proProfession","userid","pageindex","proProfessionchild"
							,"sw",searchstr,"招商项目",prodq,yearnd,proProfession,spname,page,proProfessionchild,"2","ZDXMGetList2");
 					Log.d("yuan", methodString + ":" + json);

					// A null reply or the literal "0" means no data. In that case no message is
					// posted; refresh and load-more stop their own indicators on such a reply.
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						try {
                            // The cast expects an object at the top level, and getJSONArray throws
                            // JSONException when rows is missing or is not an array.
                            JSONObject xm = (JSONObject) tokener.nextValue();
                            JSONArray jsonObjs = xm.getJSONArray("rows");

                            // the total count is read from the third comma-separated field of the raw response
                            String[] aa = json.split(",");
                            // Worked example: a reply beginning
                            // {"total":3,"page":1,"records":25,"rows":[ splits into {"total":3,
                            // "page":1 and "records":25, so record becomes 25. The count is
                            // therefore found by position, not by key, and a quoted value would
                            // keep its quotes in the displayed total.
                            aa[2]=aa[2].replace("\"records\":", "");
                            record = aa[2];
							// An empty rows array adds nothing, but record is still updated and
							// what=1 is still posted.
							for (int i = 0;i<jsonObjs.length();i++){
								JDXX ap = new JDXX();
                                JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
								
                                // getString throws JSONException when a key is absent, so a row
                                // missing any key read below stops the loop. Rows added before it
                                // remain in the list field, but no message is posted.
                                ap.setSBSJ(jsonObj.getString("SBSJ"));
                                ap.setProName(jsonObj.getString("proName"));
                                // A project without a second unit (absent or null) gets "无".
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
                                // The == test matches the interned "" assigned at the start of
                                // getInfo, so the first seq is taken alone and later ones get a
                                // comma in front: seqs 7, 9 and 12 give "7,9,12".
                                if (strseq == ""){
                                    strseq = strseq  + jsonObj.getString("seq");
                               }else{
                                   strseq = strseq + "," +jsonObj.getString("seq") ;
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
                                ap.setWD( jsonObj.getString("WD"));
                                ap.setCentralityFund(jsonObj.getString("centralityFund"));
                                ap.setYearTwoBuild( jsonObj.getString("yearTwoBuild"));
                                ap.setProvinceFund( jsonObj.getString("provinceFund"));
                                ap.setYearThreeBuild( jsonObj.getString("yearThreeBuild"));
                                ap.setCityFund( jsonObj.getString("cityFund"));
                                ap.setYearFourBuild( jsonObj.getString("yearFourBuild"));
                                ap.setDistrictFund( jsonObj.getString("districtFund"));
                                ap.setSBYJ( jsonObj.getString("SBYJ"));
                                ap.setCzFund( jsonObj.getString("czFund"));
                                ap.setRelationMobile1( jsonObj.getString("relationMobile1"));
                                ap.setBankingFund( jsonObj.getString("bankingFund"));
                                ap.setRelationMobile2( jsonObj.getString("relationMobile2"));
                                ap.setCompanyFund( jsonObj.getString("companyFund"));
                                ap.setRelationMobile3( jsonObj.getString("relationMobile3"));
                                ap.setOtherFund( jsonObj.getString("otherFund"));
                                ap.setRelationEmail1( jsonObj.getString("relationEmail1"));
                                ap.setQyFund( jsonObj.getString("qyFund"));
                                ap.setRelationEmail2( jsonObj.getString("relationEmail2"));
                                ap.setJhbankingFund( jsonObj.getString("jhbankingFund"));
                                ap.setRelationEmail3( jsonObj.getString("relationEmail3"));
                                ap.setJhcompanyFund( jsonObj.getString("jhcompanyFund"));
                                ap.setWhsj( jsonObj.getString("whsj"));
                                ap.setRelationQq1( jsonObj.getString("relationQq1"));
                                ap.setJhotherFund( jsonObj.getString("jhotherFund"));
                                ap.setRelationQq2( jsonObj.getString("relationQq2"));
                                ap.setBuildInfonew_WFID( jsonObj.getString("buildInfonew_WFID"));
                                ap.setBuildInfonew_WFInst( jsonObj.getString("buildInfonew_WFInst"));
                                ap.setBuildInfonew_WPID( jsonObj.getString("buildInfonew_WPID"));
                                ap.setBuildInfonew_Awaiter( jsonObj.getString("buildInfonew_Awaiter"));
                                ap.setBuildInfonew_Handler( jsonObj.getString("buildInfonew_Handler"));
                                // Added to the shared list on the worker thread; the adapter is
                                // built over this list only after the loop, when what=1 is
                                // handled.
                                list.add(ap);

                            }

                            Message msg = new Message();
                            msg.what = 1;
                            // what=1 carries no obj; the handler reads the list field directly.
                            handler.sendMessage(msg);

                        } catch (JSONException e) {
							// A parse failure only prints the stack trace. No message follows, so
							// no adapter or count appears from this load.
							e.printStackTrace();
						}
					
					}
				}
			}).start();
        }else{
            // The alert's button handler is empty: pressing it just closes the dialog, and no load
            // is retried.
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {

				}
			}).show();
		}
 	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到………………");
		
		// page and strseq are reset on the main thread before the worker starts, so the request
		// asks for the first page. The filters and searchstr are read by the worker when it builds
		// the query.
		page = 1;
        strseq = "";
		new Thread(new Runnable() {
			@Override
			public void run() {
 				// This local list shadows the field, so the rows on screen stay untouched until
 				// the handler swaps them in with what=2.
 				List<JDXX> list = new ArrayList<JDXX>();
				webbing = true;
				
				// Same query as getInfo, now with page fixed at 1.
				json = WebServiceUtil.everycanforStrxmglnew1("proName","wantto","prodq",
						"yearnd","proProfession","userid","pageindex","proProfessionchild"
						,"sw",searchstr,"招商项目",prodq,yearnd,proProfession,spname,page,proProfessionchild,"2","ZDXMGetList2");
				Log.d("yuan", "methodString " + json);
				// Same no-data test as in getInfo. A null or "0" reply, like a JSONException,
				// falls through to the stopRefresh post at the end.
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
                        JSONObject xm = (JSONObject) tokener.nextValue();
                        JSONArray jsonObjs = xm.getJSONArray("rows");

                        String[] aa = json.split(",");
                        aa[2]=aa[2].replace("\"records\":", "");
                        // Same position-based count as in getInfo: the third comma-separated piece
                        // with its key text removed.
                        record = aa[2];
						for (int i = 0;i<jsonObjs.length();i++){
							JDXX  ap = new JDXX();
                            JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
                            ap.setProName( jsonObj.getString("proName"));
                            // As in getInfo, a project without unitName2 shows "无".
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
                            ap.setBY3( jsonObj.getString("BY3"));
                            ap.setPreYearFinishCompany(jsonObj.getString("preYearFinishCompany"));
                            ap.setZT(jsonObj.getString("ZT"));
                            ap.setWantTo( jsonObj.getString("wantTo") );
                            ap.setUnitName1( jsonObj.getString("unitName1") );

                            ap.setSeq( jsonObj.getString("seq"));
                            // Rebuilds strseq from empty for page 1, comma-joined in row order.
                            if (strseq == ""){
                                strseq = strseq  + jsonObj.getString("seq");
                            }else{
                                strseq = strseq + "," +jsonObj.getString("seq") ;
                            }
                              ap.setProProfession( jsonObj.getString("proProfession"));
                              ap.setProDivideScope(jsonObj.getString("proDivideScope"));
                                ap.setProdq(jsonObj.getString("prodq"));
                                ap.setYearnd(jsonObj.getString("yearnd"));
                                ap.setBuildContent( jsonObj.getString("buildContent"));
                                ap.setBY2( jsonObj.getString("BY2"));
                                ap.setLandTotalArea( jsonObj.getString("landTotalArea"));
                                ap.setInvestTotal(jsonObj.getString("investTotal"));
                                ap.setAttractFund(jsonObj.getString("attractFund"));
                                ap.setBeginDate( jsonObj.getString("beginDate"));
                                ap.setEndDate(jsonObj.getString("endDate"));
                                ap.setPreYearFinish(jsonObj.getString("preYearFinish"));
                                ap.setImageProcess(jsonObj.getString("imageProcess"));
                                ap.setJhcentralityFund(jsonObj.getString("jhcentralityFund"));
                                ap.setJhattractFund(jsonObj.getString("jhattractFund"));
                                ap.setYearWorkPlan( jsonObj.getString("yearWorkPlan"));
                                ap.setYearProPhase(jsonObj.getString("yearProPhase"));
                                ap.setProDivideOther(jsonObj.getString("proDivideOther"));
                                ap.setLandBuildContent(jsonObj.getString("landBuildContent"));
                                ap.setUnitName1(jsonObj.getString("unitName1"));
                                ap.setJD( jsonObj.getString("JD"));
                                ap.setWD( jsonObj.getString("WD"));
                                ap.setCentralityFund(jsonObj.getString("centralityFund"));
                                ap.setYearTwoBuild( jsonObj.getString("yearTwoBuild"));
                                ap.setProvinceFund( jsonObj.getString("provinceFund"));
                                ap.setYearThreeBuild( jsonObj.getString("yearThreeBuild"));
                                ap.setCityFund( jsonObj.getString("cityFund"));
                                ap.setYearFourBuild( jsonObj.getString("yearFourBuild"));
                                ap.setDistrictFund( jsonObj.getString("districtFund"));
                                ap.setSBYJ( jsonObj.getString("SBYJ"));
                                ap.setCzFund( jsonObj.getString("czFund"));
                                ap.setRelationMobile1( jsonObj.getString("relationMobile1"));
                                ap.setBankingFund( jsonObj.getString("bankingFund"));
                                ap.setRelationMobile2( jsonObj.getString("relationMobile2"));
                                ap.setCompanyFund( jsonObj.getString("companyFund"));
                                ap.setRelationMobile3( jsonObj.getString("relationMobile3"));
                                ap.setOtherFund( jsonObj.getString("otherFund"));
                                ap.setRelationEmail1( jsonObj.getString("relationEmail1"));
                                ap.setQyFund( jsonObj.getString("qyFund"));
                                ap.setRelationEmail2( jsonObj.getString("relationEmail2"));
                                ap.setJhbankingFund( jsonObj.getString("jhbankingFund"));
                                ap.setRelationEmail3( jsonObj.getString("relationEmail3"));
                                ap.setJhcompanyFund( jsonObj.getString("jhcompanyFund"));
                                ap.setWhsj( jsonObj.getString("whsj"));
                                ap.setRelationQq1( jsonObj.getString("relationQq1"));
                                ap.setJhotherFund( jsonObj.getString("jhotherFund"));
                                ap.setRelationQq2( jsonObj.getString("relationQq2"));
                                ap.setBuildInfonew_WFID( jsonObj.getString("buildInfonew_WFID"));
                                ap.setBuildInfonew_WFInst( jsonObj.getString("buildInfonew_WFInst"));
                                ap.setBuildInfonew_WPID( jsonObj.getString("buildInfonew_WPID"));
                                ap.setBuildInfonew_Awaiter( jsonObj.getString("buildInfonew_Awaiter"));
                                ap.setBuildInfonew_Handler( jsonObj.getString("buildInfonew_Handler"));

 							// Collected in the local list only; a JSONException on a later row
 							// discards the whole page.
 							list.add(ap);

						}

						Message msg = new Message();
						msg.what = 2;
						// The new page-1 list travels in msg.obj and becomes the list field in the
						// what=2 branch.
						msg.obj = list;
						handler.sendMessage(msg);
						// return skips the fallback below, so on success the refresh indicator is
						// stopped by the what=2 branch instead.
						return;

 					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on a null or "0" reply or after a JSONException. Only the pull-down
				// indicator is stopped, and the rows on screen are left as they were.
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
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到………………");
		 // Reset to the literal "" so that the handler's != test sees a change only if this page
		 // adds a seq.
		 strseq2 = "";
 		// Raised on the main thread before the worker reads it, so the request asks for the next
 		// page: after page 2 has been shown, this asks for page 3.
 		page++;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Rows for this page only; handed to the main thread in msg.obj.
				List<JDXX> list = new ArrayList<JDXX>();
  				webbing = true;
				// Same query as the other loaders, with the raised page.
				json = WebServiceUtil.everycanforStrxmglnew1("proName","wantto","prodq",
						"yearnd","proProfession","userid","pageindex","proProfessionchild"
						,"sw",searchstr,"招商项目",prodq,yearnd,proProfession,spname,page,proProfessionchild,"2","ZDXMGetList2");
				
 				Log.d("yuan", "methodString " + json);
				// Same no-data test; the failure path at the end rolls page back.
				if (json != null && !json.equals("0")) {
					JSONTokener tokener = new JSONTokener(json);
					try {
                        JSONObject xm = (JSONObject) tokener.nextValue();
                        JSONArray jsonObjs = xm.getJSONArray("rows");
                        String[] aa = json.split(",");
                        aa[2]=aa[2].replace("\"records\":", "");
                        // record is overwritten by each page's reply, so the shown total comes
                        // from the latest page fetched.
                        record = aa[2];
						for (int i = 0;i<jsonObjs.length();i++){
 							JDXX  ap = new JDXX();
                            JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setSBSJ(jsonObj.getString("SBSJ"));
                            ap.setProName( jsonObj.getString("proName"));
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
                            ap.setBY3( jsonObj.getString("BY3"));
                            ap.setPreYearFinishCompany(jsonObj.getString("preYearFinishCompany"));
                            ap.setZT(jsonObj.getString("ZT"));
                            ap.setWantTo( jsonObj.getString("wantTo") );
                            ap.setUnitName1( jsonObj.getString("unitName1") );

                            ap.setSeq( jsonObj.getString("seq"));
                            // Same interned-"" test as strseq, but building the list of this page
                            // only.
                            if (strseq2 == ""){
                                strseq2 = strseq2  + jsonObj.getString("seq");
                            }else{
                                strseq2 = strseq2 + "," +jsonObj.getString("seq") ;
                            }
                            ap.setProProfession( jsonObj.getString("proProfession"));
                            ap.setProDivideScope(jsonObj.getString("proDivideScope"));
                            ap.setProdq(jsonObj.getString("prodq"));
                            ap.setYearnd(jsonObj.getString("yearnd"));
                            ap.setBuildContent( jsonObj.getString("buildContent"));
                            ap.setBY2( jsonObj.getString("BY2"));
                            ap.setLandTotalArea( jsonObj.getString("landTotalArea"));
                            ap.setInvestTotal(jsonObj.getString("investTotal"));
                            ap.setAttractFund(jsonObj.getString("attractFund"));
                            ap.setBeginDate( jsonObj.getString("beginDate"));
                            ap.setEndDate(jsonObj.getString("endDate"));
                            ap.setPreYearFinish(jsonObj.getString("preYearFinish"));
                            ap.setImageProcess(jsonObj.getString("imageProcess"));
                            ap.setJhcentralityFund(jsonObj.getString("jhcentralityFund"));
                            ap.setJhattractFund(jsonObj.getString("jhattractFund"));
                            ap.setYearWorkPlan( jsonObj.getString("yearWorkPlan"));
                            ap.setYearProPhase(jsonObj.getString("yearProPhase"));
                            ap.setProDivideOther(jsonObj.getString("proDivideOther"));
                            ap.setLandBuildContent(jsonObj.getString("landBuildContent"));
                            ap.setUnitName1(jsonObj.getString("unitName1"));
                            ap.setJD( jsonObj.getString("JD"));
                            ap.setWD( jsonObj.getString("WD"));
                            ap.setCentralityFund(jsonObj.getString("centralityFund"));
                            ap.setYearTwoBuild( jsonObj.getString("yearTwoBuild"));
                            ap.setProvinceFund( jsonObj.getString("provinceFund"));
                            ap.setYearThreeBuild( jsonObj.getString("yearThreeBuild"));
                            ap.setCityFund( jsonObj.getString("cityFund"));
                            ap.setYearFourBuild( jsonObj.getString("yearFourBuild"));
                            ap.setDistrictFund( jsonObj.getString("districtFund"));
                            ap.setSBYJ( jsonObj.getString("SBYJ"));
                            ap.setCzFund( jsonObj.getString("czFund"));
                            ap.setRelationMobile1( jsonObj.getString("relationMobile1"));
                            ap.setBankingFund( jsonObj.getString("bankingFund"));
                            ap.setRelationMobile2( jsonObj.getString("relationMobile2"));
                            ap.setCompanyFund( jsonObj.getString("companyFund"));
                            ap.setRelationMobile3( jsonObj.getString("relationMobile3"));
                            ap.setOtherFund( jsonObj.getString("otherFund"));
                            ap.setRelationEmail1( jsonObj.getString("relationEmail1"));
                            ap.setQyFund( jsonObj.getString("qyFund"));
                            ap.setRelationEmail2( jsonObj.getString("relationEmail2"));
                            ap.setJhbankingFund( jsonObj.getString("jhbankingFund"));
                            ap.setRelationEmail3( jsonObj.getString("relationEmail3"));
                            ap.setJhcompanyFund( jsonObj.getString("jhcompanyFund"));
                            ap.setWhsj( jsonObj.getString("whsj"));
                            ap.setRelationQq1( jsonObj.getString("relationQq1"));
                            ap.setJhotherFund( jsonObj.getString("jhotherFund"));
                            ap.setRelationQq2( jsonObj.getString("relationQq2"));
                            ap.setBuildInfonew_WFID( jsonObj.getString("buildInfonew_WFID"));
                            ap.setBuildInfonew_WFInst( jsonObj.getString("buildInfonew_WFInst"));
                            ap.setBuildInfonew_WPID( jsonObj.getString("buildInfonew_WPID"));
                            ap.setBuildInfonew_Awaiter( jsonObj.getString("buildInfonew_Awaiter"));
                            ap.setBuildInfonew_Handler( jsonObj.getString("buildInfonew_Handler"));
							
							// Appended to this page's local list. The what=3 branch adds it to the
							// list field and notifies the adapter on the main thread.
							list.add(ap);

						}

						Message msg = new Message();
						msg.what = 3;
						// Only this page's rows travel in msg.obj; the what=3 branch appends them
						// to the list field.
						msg.obj = list;
						handler.sendMessage(msg);
						// return skips the rollback below, so page stays raised and the handler
						// stops the load-more indicator.
						return;

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// On a null or "0" reply or a parse failure, page is lowered again on the main
				// thread (for example from 3 back to 2), so the next load-more asks for the same
				// page. An empty rows array counts as success and does not come here, so page
				// stays raised in that case.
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


	/**
	 * Holds the chosen industry filter, or "" when 全部 is selected.
	 */
	public String getProProfession() {
		return proProfession;
	}


	/**
	 * Changing it affects only the next load; no reload is started here.
	 */
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}


}
