/*
 * Shows a paged list of project records fetched from a web service, with a map view and a location
 * client that runs continuously. Three paths fetch pages on background threads: getInfo runs once
 * from onCreate, onRefresh reloads page 1, and onLoadMore asks for the next page. Each worker
 * calls WebServiceUtil.everycanforStrxmglnew, turns the "rows" array into JDXX objects and reads
 * the total count from the raw text. It then sends message code 1, 2 or 3 to handler, which
 * updates the adapter and the count label on the UI thread. The workers and the handler share
 * list, page, record, json and the seq strings; the location callback fills JD, WD and wz until
 * onDestroy stops the client.
 */
package cn.zenvaro.zj;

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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.QD.MapContainer;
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
 * Registers itself as the list's refresh and load-more listener, the row click listener and the
 * location listener, so those callbacks all land on this instance.
 */
public class MainActivity_WDXM extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener, AMapLocationListener {
	/**
	 * Holds the raw text of the latest response. Each of the three worker threads writes it, and a
	 * later request replaces an earlier one.
	 */
	private String json;

	private XListViewFooter footer;
	private ScrollView scrollView;
	private int pid = 0;
	private Handler mHandler;


	private MapView mapView;

	private ListView XKGListView;
	private MapContainer map_container;
	private String lat, lng;
	private TextView title;
	/**
	 * Points at the most recently created instance, assigned in onCreate.
	 */
	public static MainActivity_WDXM listact;
	private XListView mListView1;
	/**
	 * Stays null until setData first runs. Code 2 in handler checks it to choose between building
	 * a new adapter and updating the existing one.
	 */
	private WDXMAdapter2 adapter;
	private SharedPreferences sharedPreferences;
	private String spname = "";

	/**
	 * Holds the rows the adapter shows. getInfo appends to it from its worker thread, code 2
	 * replaces it with a fresh list, and code 3 appends a page to it.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	/**
	 * Page number sent with every request. onRefresh resets it to 1, onLoadMore raises it, and
	 * postStop(false) lowers it again.
	 */
	private int page = 1;
	private String methodString = "";
	private TextView zs;
	/**
	 * Total count shown in zs, kept as text cut from the raw response rather than read from the
	 * parsed object.
	 */
	private String record;
	private ImageView addsb;
	private AlertDialog dlg;
	private String spword;
	private String ulx;
	private TextView xm;
	private Double geoLat;
	private Double geoLng;
	private ProgressDialog progressDialog;
	private String str;
	private Boolean iswebbing = false;


	
	/**
	 * Created on the UI thread, so handleMessage runs there and can touch views. Code 1 comes from
	 * getInfo, code 2 from onRefresh and code 3 from onLoadMore.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler= new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Code 1 carries no object: by this point getInfo's worker has already filled the
			// field list, and setData wraps it in a new adapter.
			if (msg.what == 1) {
				TextView tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				tx.setVisibility(View.VISIBLE);
				zs.setText("累计拜访:" + record + "个");
				setData(list);
				
			} else if (msg.what == 2) {
				// Empties the old list, which the current adapter may still reference, and then
				// makes the list carried by the message the field list.
				list.clear();
				list = (List<JDXX>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<JDXX>)msg.obj);
				}
				// Ends the pull-down indicator. A response of null or "0" never sends code 2; that
				// path stops the indicator through postStop.
				mListView1.stopRefresh();
				mListView1.setRefreshTime("更新于："
								+ dateFormat.format(new Date(System.currentTimeMillis())));
				// Runs in both branches, so the view redraws whether the adapter was just created
				// or just updated.
				adapter.notifyDataSetChanged();
				TextView tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			}
			else if (msg.what == 3) {
				// strseq2 stays the literal set in onLoadMore when the page had no rows. When the
				// page did add seq values, strseq is replaced by that page's list alone, not
				// extended with it.
				if(strseq2!= "") {
					strseq= strseq2;
				}
				// The load-more worker built this page into msg.obj. It is appended to list here,
				// and the adapter is pointed at the same list again before it is notified.
				list.addAll((List<JDXX>) msg.obj);
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView1.stopLoadMore();
				TextView tx=(TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			}
		
		}


		
	};

	private String[] name = { "节能环保", "光电信息", "高端装备", "新兴材料", "现代商贸商务", "现代物流",
			"文化创意", "生态旅游", "现代农业" };
	
	/**
	 * Builds a new adapter around the given list and attaches it, replacing any adapter set
	 * before.
	 */
	private void setData(List<JDXX> listitem) {
		adapter = new WDXMAdapter2(this, listitem);
		mListView1.setAdapter(adapter);
	}
	
	/**
	 * Callers are worker threads, so both branches go through handler.post and touch the list view
	 * only on the UI thread. With refresh true only the pull-down indicator stops; with false the
	 * load-more footer stops too.
	 */
	private void postStop(final boolean refresh) {
		handler.post(new Runnable() {
			public void run() {
				if (refresh) {
					mListView1.stopRefresh();
				} else {
					page--;
					mListView1.stopLoadMore();
				}
			}
		});
	}

	private Button serch;

	private Button login_reback_btn;

	private boolean webbing = false;
	

	   private Animation loadAnimation;
	/**
	 * Reads the login values, wires the list view, starts the first fetch and location updates,
	 * then sets up the map. The last step makes the xm label open WDXM.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    sharedPreferences = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		setContentView(R.layout.activity_wdxm);
		// spname is later sent as the userid value in every page request; spword and ulx are read
		// here but not used elsewhere in this class.
		sharedPreferences = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		
		listact = this;
		// methodString only appears in getInfo's log output.
		methodString = this.getIntent().getStringExtra("method");
        title=(TextView) this.findViewById(R.id.title);
		
		mListView1=(XListView) this.findViewById(R.id.XKListView);
		// adapter is still null at this point; setData installs one once the first page arrives.
		mListView1.setAdapter(adapter);
		mListView1.setXListViewListener(this);
		// Enables the pull-up footer whose trigger calls onLoadMore.
		mListView1.setPullLoadEnable(true);
		mListView1.setOnItemClickListener(this);
		  
		zs = (TextView) this.findViewById(R.id.zs);
		
		getInfo();
		
		initLocal();
		
		mapView = (MapView) findViewById(R.id.map);
		// MapView needs onCreate with the saved state before getMap; onResume, onPause and
		// onDestroy below forward the other lifecycle calls.
		mapView.onCreate(savedInstanceState);
		// Starting camera: latitude dw, longitude jd, zoom level day. The CameraPosition below
		// also uses tilt 30 and bearing 0.
		double dw = 34.572257; double jd = 119.163521; float day = 13;
		AMap aMap = null;
		// aMap was set to null on the line before, so this block runs every time.
		if(aMap == null){
			aMap = mapView.getMap();

			aMap.getUiSettings().setZoomControlsEnabled(false);

            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(dw, jd), day, 30, 0)));
		}
		
		// Overrides the zoom of 13 set above and keeps the target and tilt, so the map opens at
		// zoom 16 on the same point.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
		  MyLocationStyle myLocationStyle;
			myLocationStyle = new MyLocationStyle();
			// Stroke and fill both have alpha 0, so the accuracy circle would be invisible; the
			// location layer is also switched off below.
			myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
			myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
			aMap.setMyLocationStyle(myLocationStyle);
			
		// 不显示定位蓝点
			aMap.setMyLocationEnabled(false);
			xm=(TextView) findViewById(R.id.xm);
			xm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(MainActivity_WDXM.this, WDXM.class);
					startActivity(intent);
					
				}
			});
	}
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		// Stops updates before the client is destroyed, so no location callback arrives once the
		// activity is gone.
		mLocationClient.stopLocation();
		mLocationClient.onDestroy();
		super.onDestroy();
	}

	/**
	 * Registered as the row click listener in onCreate, but tapping a row does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	public void  bt_back(View v){
		this.finish();
	}
	
	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	/**
	 * These filter fields all start empty. searchstr, prodq, yearnd, proProfession and
	 * proProfessionchild are sent unchanged with every request.
	 */
	private String pageindex = "";
	private String proName="";
	private String prodq="";
	private String yearnd="";
	private String proProfession="";
	private String proProfessionchild="";
	/**
	 * Comma-joined seq values of the rows loaded so far: rows with seq 12 and 15 give "12,15".
	 * strseq2 collects the same for a single load-more page.
	 */
	private String strseq="";
	private String strseq2= "";
	private String searchstr="";

	/**
	 * Fetches page 1 once from onCreate. Unlike onRefresh, it appends rows straight into the field
	 * list from the worker thread, and it sends no stop signal on failure.
	 */
	private void getInfo() {
		strseq="";
				// Without a network connection no thread starts; only the dialog below appears.
				boolean havenet = NetHelper.IsHaveInternet(this);
				if(havenet) {
				
			new Thread(new Runnable() {
				public void run() {
					webbing = true;
					
					// Names and values are passed in matching order: searchstr sits opposite
					// proName, spname opposite userid, and page opposite pageindex. The last
					// argument names the remote method.
					json = WebServiceUtil.everycanforStrxmglnew(
							"proName", 
							"wantto", 
							"prodq", 
							"yearnd", 
							"proProfession", 
							"userid", 
							"pageindex", 
							"proProfessionchild", 
							searchstr, 
							 "招商项目",
							 prodq, 
							 yearnd,
							 proProfession, 
							 spname, 
							 page, 
							 proProfessionchild, 
							 "ZDXMGetList2_1");
					Log.d("yuan", methodString+":"+json );
					// A null or "0" response sends no message, so the list stays empty and the
					// count label keeps its layout text.
					if (json != null && !json.equals("0")) {
						JSONTokener tokener = new JSONTokener(json);
						JSONObject xm;
						try {
							xm = (JSONObject) tokener.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows");
							// Needs "records" to be the third comma-separated piece of the raw
							// text. If the text begins {"total":3,"page":1,"records":25,..., then
							// aa[2] is "records":25, and record becomes "25".
							String[] aa = json.split(",");
							aa[2] = aa[2].replace("\"records\":", "");
							record = aa[2];	
							// getString throws JSONException when a key is missing, which ends the
							// loop; rows added before it stay in the field list.
							for (int i = 0; i < jsonObjs.length(); i++) {
								
								JDXX ap=new JDXX();

								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);//读取第i个json对象
								ap.setSBSJ(jsonObj.getString("SBSJ"));
								ap.setProName(jsonObj.getString("proName"));
								// A null or absent unitName2 becomes a fixed placeholder string
								// rather than an error.
								if(!jsonObj.isNull("unitName2")) {
									ap.setUnitName2(jsonObj.getString("unitName2"));
								} else {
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
								// The first seq goes in without a leading comma; later ones are
								// joined with a comma.
								if(strseq == "") {
									strseq =strseq + jsonObj.getString("seq");
								} else {
									strseq =strseq +","+ jsonObj.getString("seq");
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
								ap.setQdsl(jsonObj.getString("qdsl"));

								list.add(ap);

							}
							
							// The message has no object because the rows already live in the field
							// list that handler reads.
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);																					
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
			} else {
				// The OK button's listener is empty, so the dialog only closes and no request is
				// retried.
				new AlertDialog.Builder(this)  
				  
		        .setMessage("请检查网络连接设置！")  
		  
		        .setTitle("无网络连接")  
		  
		        .setPositiveButton("确定",   
		  
		            new DialogInterface.OnClickListener() {  
		  
		                public void onClick(DialogInterface dialog, int id) {  
		                }  
		  
		        }).show();  
			}
	}

	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");
		page = 1;
		strseq="";
		
 	new Thread(new Runnable() {

		public void run() {
			
			// This local list hides the field of the same name, so the visible rows stay unchanged
			// until handler swaps the lists in.
			List<JDXX> list = new ArrayList<JDXX>();
			
			webbing = true;
			
			json = WebServiceUtil.everycanforStrxmglnew(
					"proName", 
					"wantto", 
					"prodq", 
					"yearnd", 
					"proProfession", 
					"userid", 
					"pageindex", 
					"proProfessionchild", 
					searchstr, 
					 "招商项目",
					 prodq, 
					 yearnd,
					 proProfession, 
					 spname, 
					 page, 
					 proProfessionchild, 
					 "ZDXMGetList2_1");
			Log.d("yuan", "methodString "+json);
			
			if (json != null && !json.equals("0")) {
			JSONTokener tokener = new JSONTokener(json);
				JSONObject xm;
				try {
					xm = (JSONObject) tokener.nextValue();
					JSONArray jsonObjs = xm.getJSONArray("rows");
					// Same record extraction as in getInfo, with the same need for "records" to be
					// the third comma-separated piece.
					String[] aa = json.split(",");
					aa[2] = aa[2].replace("\"records\":", "");
					record = aa[2];	
					for (int i = 0; i < jsonObjs.length(); i++) {
						JDXX ap=new JDXX();

						JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);//读取第i个json对象
						ap.setSBSJ(jsonObj.getString("SBSJ"));
				ap.setProName(jsonObj.getString("proName"));
				if(!jsonObj.isNull("unitName2")) {
					ap.setUnitName2(jsonObj.getString("unitName2"));
				} else {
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
				// strseq was cleared in onRefresh, so it ends up holding only this page's seq
				// values.
				if(strseq == "") {
					strseq =strseq + jsonObj.getString("seq");
				} else {
					strseq =strseq +","+ jsonObj.getString("seq");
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
				ap.setQdsl(jsonObj.getString("qdsl"));
				ap.setBuildInfonew_WFID(jsonObj.getString("buildInfonew_WFID"));
				ap.setBuildInfonew_WFInst(jsonObj.getString("buildInfonew_WFInst"));
				ap.setBuildInfonew_WPID(jsonObj.getString("buildInfonew_WPID"));
				ap.setBuildInfonew_Awaiter(jsonObj.getString("buildInfonew_Awaiter"));
				ap.setBuildInfonew_Handler(jsonObj.getString("buildInfonew_Handler"));
				list.add(ap);
					}
					Message msg = new Message();
					msg.what = 2;
					// The fresh list travels in msg.obj, and handler makes it the field list.
					msg.obj = list;
					handler.sendMessage(msg);																					
				} catch (JSONException e) {
					e.printStackTrace();
					postStop(true);
				}
			} else {
				postStop(true);
			}
		}
	}).start(); 
}

	@Override
	public void onLoadMore() {
			Log.d("yuan", "加载更多已经被执行到…………");
		// Cleared so that strseq2 holds only the seq values of the page about to load.
		strseq2="";
			// Incremented before the request, so the first load-more asks for page 2. The counter
			// is rolled back when a request fails or returns "0".
			page++;
		    new Thread(new Runnable() {
                 public void run() {
			// Holds only this page; the field list is not touched on this thread.
			List<JDXX> more = new ArrayList<JDXX>();
			webbing = true;
			json = WebServiceUtil.everycanforStrxmglnew(
					"proName", 
					"wantto", 
					"prodq", 
					"yearnd", 
					"proProfession", 
					"userid", 
					"pageindex", 
					"proProfessionchild", 
					searchstr, 
					 "招商项目",
					 prodq, 
					 yearnd,
					 proProfession, 
					 spname, 
					 page, 
					 proProfessionchild, 
					 "ZDXMGetList2_1");	
							Log.d("yuan", "methodString "+json);
							if (json != null && !json.equals("0")) {
								JSONTokener tokener = new JSONTokener(json);
								JSONObject xm;
								try {
									xm = (JSONObject) tokener.nextValue();
									JSONArray jsonObjs = xm.getJSONArray("rows");
									String[] aa = json.split(",");
									aa[2] = aa[2].replace("\"records\":", "");
									record = aa[2];	
									for (int i = 0; i < jsonObjs.length(); i++) {
										JDXX ap=new JDXX();

										JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);//读取第i个json对象
										ap.setSBSJ(jsonObj.getString("SBSJ"));
								ap.setProName(jsonObj.getString("proName"));
								if(!jsonObj.isNull("unitName2")) {
									ap.setUnitName2(jsonObj.getString("unitName2"));
								} else {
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
								// Builds the comma-joined seq list for this page alone; handler
								// copies it into strseq when it is not empty.
								if(strseq2 == "") {
									strseq2 =strseq2 + jsonObj.getString("seq");
								} else {
									strseq2 =strseq2 +","+ jsonObj.getString("seq");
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
								ap.setQdsl(jsonObj.getString("qdsl"));
								ap.setBuildInfonew_WFID(jsonObj.getString("buildInfonew_WFID"));
								ap.setBuildInfonew_WFInst(jsonObj.getString("buildInfonew_WFInst"));
								ap.setBuildInfonew_WPID(jsonObj.getString("buildInfonew_WPID"));
								ap.setBuildInfonew_Awaiter(jsonObj.getString("buildInfonew_Awaiter"));
								ap.setBuildInfonew_Handler(jsonObj.getString("buildInfonew_Handler"));
								
								
								
								// Collects into a local list. Message 3 appends it to the field
								// list on the UI thread and re-notifies the adapter.
								more.add(ap);
									}
									Message msg = new Message();
									msg.what = 3;
									msg.obj = more;
									handler.sendMessage(msg);																					
								} catch (JSONException e) {
									e.printStackTrace();
									// A parse failure takes the same path as an empty response:
									// page drops back and the footer stops.
									postStop(false);
								}
									} else {
										postStop(false);
									}
						}
					}).start(); 
	}
	public String getWantto() {
		return wantto;
	}
	public void setWantto(String wantto) {
		this.wantto = wantto;
	}
	private String wantto="";
	public String getProProfession() {
		return proProfession;
	}
	private int step = 1;
	/**
	 * Only stores the value; the next refresh or load-more request sends it, since this setter
	 * starts no reload.
	 */
	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;

	}
	//声明mLocationOption对象，定位参数
	public AMapLocationClientOption mLocationOption = null;

	private String pid3="0";
	//声明AMapLocationClient类对象，定位发起端
	private AMapLocationClient mLocationClient = null;
	@Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
            	aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
		          // JD holds longitude and WD holds latitude, the reverse of the order in which
		          // AMap's LatLng takes them.
		          JD = String.valueOf(aMapLocation.getLongitude());
		          WD = String.valueOf(aMapLocation.getLatitude());
				 // 精度信息  
				aMapLocation.getAccuracy();
		    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
		    	  Date date = new Date(aMapLocation.getTime());  
		    	  df.format(date);
		    	aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
		    	 aMapLocation.getCountry();// 国家信息  
		    	
		    	  aMapLocation.getProvince();//省信息  
		    	
		    	  aMapLocation.getCity();//城市信息  
		    	
		    	  aMapLocation.getDistrict();//城区信息  
		    	 
		    	 aMapLocation.getStreet();// 街道信息  
		    	 
		    	 aMapLocation. getStreetNum();//街道门牌号信息  
		    	
		    	  wz = aMapLocation.getAddress();  
		    	  System.out.println("uuuuuuu:"+ wz);
		    	  aMapLocation.getCityCode();// 城市编码  
		    	
		    	  aMapLocation.getAdCode();// 地区编码  
		       // flag starts at 0, becomes 1 on the first good fix and stays 1, so this branch
		       // runs at most once per instance.
		       if (flag ==0) {
		           flag = 1;
		           new StringBuilder().append(JD).append(",").append(WD).toString();
		       }
            } else {
                //定位失败
            	Log.e("AmapError","location Error, ErrCode:"
					+ aMapLocation.getErrorCode() + ", errInfo:"
					+ aMapLocation.getErrorInfo());              
            }
        }

	}

    private String WD;

    private int flag = 0;
    /**
     * Sets up high-accuracy updates with addresses, not a single fix, at a 2000 ms interval, which
     * gives about 30 callbacks a minute.
     */
    private void initLocal() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        // The options must be set on the client before startLocation so the first request uses
        // them.
        mLocationClient.setLocationOption(mLocationOption);
        // Updates keep coming until the client is stopped in onDestroy.
        mLocationClient.startLocation();

    }

    /**
     * Longitude of the latest good fix as text, null until onLocationChanged first succeeds.
     */
    private String JD;

    /**
     * Address of the latest good fix, which may be empty if the location result has no address.
     */
    private String wz;
}
