/*
 * Shows one investment project's details as label/value rows and controls a monthly report or edit
 * button. onCreateView takes the project object and sequence number from the fragment arguments.
 * onActivityCreated then starts two background threads: getinfo fetches the project record and
 * getcan asks whether a report is allowed this month. Their results come back as messages to
 * handler, which builds the table with initData or stores the report flag. The project category
 * from getWantTo picks both the JSON fields collected in getinfo and the label array used by
 * initData, so the two must match in order and length.
 */
package com.ixnovex.investment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 项目基本信息展示及上报
 *
 */
public class jbxx_yxxx extends Fragment implements AMapLocationListener,
		LocationSource,GeocodeSearch.OnGeocodeSearchListener {
	private MapView mMapView = null;// 声明MapView
	private AMap aMap = null; //地图
	/**
	 * Project passed in through the "JDXX" argument; its getWantTo category drives the layout,
	 * button behaviour and field selection throughout.
	 */
	private JDXX JDXX; //传递过来的实体类
	private LocationSource.OnLocationChangedListener mListener; // 定义监听器
	private String JD;
	private String WD;
	private String wz;
	private double geoLat;  
    private double geoLng; 
	private LatLonPoint latLonPoint; // 经纬度显示地址
	private GeocodeSearch geocoderSearch; // 逆地理编码查询
	private String addressName; // 位置信息
	private Marker regeoMarker; // 通过坐标查询回调标记
	/**
	 * Sized for 80 entries, independent of how many rows are actually shown.
	 */
	private String[] labels=new String[80];
	/**
	 * Reply of the "canSB" query, copied from jsoncan on the handler thread; it stays null until
	 * that reply arrives, so an early button press is treated as not allowed.
	 */
	private String canReport;
	private SharedPreferences read;
	private String json;
	private String jsoncan;
	/**
	 * Sequence number sent as the only value to both web service calls.
	 */
	private String proseq; // 项目编号
	private LinearLayout tableLH;
	private TextView tx1;private TextView tx2;private TextView tx3;private TextView tx4;private TextView tx5;private TextView tx6;
	private TextView tx7;private TextView tx8;private TextView tx9;private TextView tx10;private TextView tx11;private TextView tx12;
	private TextView tx13;private TextView tx14;private TextView tx15;private TextView tx16;private TextView tx17;private TextView tx18;
	private TextView tx19;private TextView tx20;private TextView tx21;private TextView tx22;private TextView tx23;private TextView tx24;
	private TextView tx25;private TextView tx26;private TextView tx27;private TextView tx28;private TextView tx29;private TextView tx30;
	private TextView tx31;private TextView tx32;private TextView tx33;private TextView tx34;private TextView tx35;private TextView tx36;
	private TextView tx37;private TextView tx38;private TextView tx39;private TextView tx40;private TextView tx41;private TextView tx42;
	private TextView tx43;private TextView tx44;private TextView tx45;private TextView tx46;private TextView tx47;private TextView tx48;
	private TextView tx49;
	private LinearLayout mainLinerLayout;
	private LinearLayout relativelayout;
	private int year;
	private int month;
	private Button actionButton,actionButton2,actionButton3;
	private String text1;
    /**
     * Collects a fresh JDXX for each successful getinfo parse.
     */
    private List<JDXX> list=new ArrayList<JDXX>();
	/**
	 * Row values in display order; index i is paired with label i of the category's string array
	 * in initData.
	 */
	private List<String> listbiao=new ArrayList<String>();
	private int pageIndex=1;
	/**
	 * Set to 1 on the first successful location fix and never reset here.
	 */
	private int located =0;
	/**
	 * Stays 1 when the passed project has usable coordinates; set to 0 when either coordinate is
	 * empty or "0".
	 */
	private int hasCoords = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 使用传递过来值
		View view = inflater.inflate(R.layout.jbxx, container, false);
		// Requires arguments holding a serializable "JDXX"; without them the reads below throw
		// NullPointerException.
		Bundle bundle = getArguments();
		JDXX = (com.ixnovex.model.JDXX) bundle.getSerializable("JDXX");// 得到实体对象
		// An explicit "strseq" wins unless it contains a comma: for "12" proseq is "12", for
		// "12,34" it falls back to the project's own seq.
		if(bundle.getString("strseq")!=null){
			proseq = bundle.getString("strseq");
			
			if(!(proseq.indexOf(",")==-1)){
				proseq = JDXX.getSeq();
			}
		}
		else{
			proseq = JDXX.getSeq();
		}
		// The string tests run before parsing, so "0" and "" never reach Double.valueOf; any other
		// non-numeric text would throw NumberFormatException there.
		if(JDXX.getJD().equals("") || JDXX.getWD().equals("") || JDXX.getJD().equals("0") || JDXX.getWD().equals("0"))
        {        	
        	hasCoords = 0;       	
        }
        else
        {
        	geoLat = Double.valueOf(JDXX.getJD());  
	        geoLng  = Double.valueOf(JDXX.getWD());  
        }
        // LatLonPoint takes latitude first, so the value parsed from WD goes in the latitude slot;
        // when hasCoords is 0 both are still 0.0.
        latLonPoint = new LatLonPoint(geoLng, geoLat);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both loaders start before the button is set up, so their replies may arrive in either
		// order relative to the listeners below.
		initView(); // 初始化界面
		getinfo(); // 获取项目信息
		// Time.month counts from 0, so the increment makes it 1-based: March gives 2, sent to the
		// server as "3".
		Time t = new Time();
		t.setToNow();
		year = t.year;
		month = t.month;
		month++;
		if (month == 13) {
			month = 0;
		}
		// Runs with the year and 1-based month computed above, which must be set before this
		// thread reads them.
		getcan();
		actionButton = (Button) getView().findViewById(R.id.xj);
		// Projects in this category get no report button at all.
		if(JDXX.getWantTo().equals("竣亿元")){
			actionButton.setVisibility(View.GONE);
		}
		actionButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the exact reply "1" opens the report screen; null, "0" or any other text
				// shows the toast.
				if ("1".equals(canReport)) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), Zdxmsb.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("XKG", JDXX);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "本月已经上报不可再次上报",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// Calling setOnClickListener again replaces the report listener, so for this category the
		// button only opens the edit screen with the same project.
		if(JDXX.getWantTo().equals("重点跟踪")){
			actionButton.setText("  编 辑  ");
			actionButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), YXXX_BJ.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("XKG", JDXX);
					intent.putExtras(bundle);
					startActivity(intent);	
				}
			});
		}
	}
	//查询能否上报
	private void getcan() {
		// The network call must stay off the main thread; the reply is handed over through jsoncan
		// and message 4 rather than touching views here.
		new Thread() {
			public void run() {
				// Parameter names and values are passed positionally: "proseq", "month", "year"
				// pair with proseq, month and year, and "canSB" names the remote operation.
				jsoncan = WebServiceUtil.everycanforStr2("proseq", "month",
						"year", "", "", "", proseq, String
								.valueOf(month), String.valueOf(year), "", "",0,
						"canSB");
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}

		}.start();
	}
	//获取项目基本消息
	private void getinfo() {
		new Thread() {
			public void run() {
				// Same call shape as getcan with a single "id" parameter and the "getProInfo"
				// operation.
				json = WebServiceUtil.everycanforStr2("id", "", "", "", "", "",proseq, "", "", "", "",0, "getProInfo");
				// On a null reply, the string "0" or a reply that fails to parse no message is
				// sent, so the table is never built.
				if (json != null && !json.equals("0")) {
					JSONTokener jsonParser = new JSONTokener(json);
					try {
						// The reply must be a JSON object; any other top-level value fails the
						// cast and is caught below.
						JSONObject jsonObj = (JSONObject) jsonParser
								.nextValue();
						JDXX info = new JDXX();
						// getString throws when a key is missing, so one absent field aborts the
						// whole parse through the catch below.
						info.setProName(jsonObj.getString("proName"));
						if(jsonObj.getString("unitName2")!=null){
							info.setUnitName2(jsonObj.getString("unitName2"));
						}
						else
						{
							info.setUnitName2("无");
						}
							
						info.setUnitName1(jsonObj.getString("unitName1"));
						info.setSeq(jsonObj.getString("seq"));
						info.setProProfession(jsonObj
								.getString("proProfession"));
						info.setProDivideScope(jsonObj
								.getString("proDivideScope"));
						info.setProdq(jsonObj.getString("prodq"));
						info.setYearnd(jsonObj.getString("yearnd"));
						info.setBuildContent(jsonObj.getString("buildContent"));
						info.setBY2(jsonObj.getString("BY2"));
						info.setLandTotalArea(jsonObj
								.getString("landTotalArea"));
						info.setInvestTotal(jsonObj.getString("investTotal"));
						info.setAttractFund(jsonObj.getString("attractFund"));
						info.setBeginDate(jsonObj.getString("beginDate"));
						info.setEndDate(jsonObj.getString("endDate"));
						info.setPreYearFinish(jsonObj
								.getString("preYearFinish"));
						info.setImageProcess(jsonObj.getString("imageProcess"));
						info.setJhcentralityFund(jsonObj
								.getString("jhcentralityFund"));
						info.setJhattractFund(jsonObj
								.getString("jhattractFund"));
						info.setYearWorkPlan(jsonObj.getString("yearWorkPlan"));
						info.setYearProPhase(jsonObj.getString("yearProPhase"));
						info.setProDivideOther(jsonObj
								.getString("proDivideOther"));
						info.setLandBuildContent(jsonObj
								.getString("landBuildContent"));
						info.setUnitName1(jsonObj.getString("unitName1"));
						info.setJD(jsonObj.getString("JD"));
						info.setWD(jsonObj.getString("WD"));
						info.setCentralityFund(jsonObj
								.getString("centralityFund"));
						info.setYearTwoBuild(jsonObj.getString("yearTwoBuild"));
						info.setProvinceFund(jsonObj.getString("provinceFund"));
						info.setYearThreeBuild(jsonObj
								.getString("yearThreeBuild"));
						info.setCityFund(jsonObj.getString("cityFund"));
						info.setYearFourBuild(jsonObj.getString("yearFourBuild"));
						info.setDistrictFund(jsonObj.getString("districtFund"));
						info.setSBYJ(jsonObj.getString("SBYJ"));
						info.setCzFund(jsonObj.getString("czFund"));
						info.setRelationMobile1(jsonObj.getString("relationMobile1"));
						info.setBankingFund(jsonObj.getString("bankingFund"));
						info.setRelationMobile2(jsonObj.getString("relationMobile2"));
						info.setCompanyFund(jsonObj.getString("companyFund"));
						info.setRelationMobile3(jsonObj.getString("relationMobile3"));
						info.setOtherFund(jsonObj.getString("otherFund"));
						info.setRelationEmail1(jsonObj.getString("relationEmail1"));
						info.setQyFund(jsonObj.getString("qyFund"));
						info.setRelationEmail2(jsonObj.getString("relationEmail2"));
						info.setJhbankingFund(jsonObj.getString("jhbankingFund"));
						info.setRelationEmail3(jsonObj.getString("relationEmail3"));
						info.setJhcompanyFund(jsonObj.getString("jhcompanyFund"));
						info.setWhsj(jsonObj.getString("whsj"));
						info.setRelationQq1(jsonObj.getString("relationQq1"));
						info.setJhotherFund(jsonObj.getString("jhotherFund"));
						info.setRelationQq2(jsonObj.getString("relationQq2"));
						info.setAddress(jsonObj.getString("address"));
						list.add(info);
						
						// Each branch appends values in the exact order of its label array in
						// initData: 17 values here for yqy_zd, 16 for kg_zd, 17 for jg_zd, 14 for
						// zs_zd, 15 for yxxx and 12 for dk_zd.
						if(JDXX.getWantTo().equals("已签约")){
							listbiao.add(jsonObj.getString("prodq"));
							listbiao.add(jsonObj.getString("yearnd"));
							listbiao.add(jsonObj.getString("proName"));
							listbiao.add(jsonObj.getString("unitName2"));
							// Several source fields share one cell joined by newlines, e.g. three
							// contact persons shown on three lines under one label.
							listbiao.add(jsonObj.getString("relationPerson1")+"\n"+jsonObj.getString("relationPerson2")+"\n"+jsonObj.getString("relationPerson3"));
							listbiao.add(jsonObj.getString("investTotal"));
							listbiao.add(jsonObj.getString("proProfession")+"\n"+jsonObj.getString("proProfessionChild"));
							listbiao.add(jsonObj.getString("locationNumber"));
							listbiao.add(jsonObj.getString("beginDate"));
							listbiao.add(jsonObj.getString("dutyPerson1"));
							listbiao.add(jsonObj.getString("dutyPerson3"));
							listbiao.add(jsonObj.getString("buildContent"));
							listbiao.add(jsonObj.getString("yearWorkPlan"));
							listbiao.add(jsonObj.getString("imageProcess"));
							listbiao.add(jsonObj.getString("relationPhone1"));
							listbiao.add(jsonObj.getString("dutyPerson2"));
							listbiao.add(jsonObj.getString("landBuildContent"));
						}
						else if(JDXX.getWantTo().equals("开亿元")){
							listbiao.add(jsonObj.getString("prodq"));
							listbiao.add(jsonObj.getString("yearnd"));
							listbiao.add(jsonObj.getString("proName"));
							listbiao.add(jsonObj.getString("unitName2"));
							listbiao.add(jsonObj.getString("relationPerson1")+"\n"+jsonObj.getString("relationPerson2")+"\n"+jsonObj.getString("relationPerson3"));
							listbiao.add(jsonObj.getString("investTotal"));
							listbiao.add(jsonObj.getString("proProfession")+"\n"+jsonObj.getString("proProfessionChild"));
							listbiao.add(jsonObj.getString("beginDate"));
							listbiao.add(jsonObj.getString("dutyPerson1"));
							listbiao.add(jsonObj.getString("dutyPerson3"));
							listbiao.add(jsonObj.getString("buildContent"));
							listbiao.add(jsonObj.getString("yearWorkPlan"));
							listbiao.add(jsonObj.getString("imageProcess"));
							listbiao.add(jsonObj.getString("relationPhone1"));
							listbiao.add(jsonObj.getString("dutyPerson2"));
							listbiao.add(jsonObj.getString("landBuildContent"));
						}
						else if(JDXX.getWantTo().equals("新开工")){
							listbiao.add(jsonObj.getString("prodq"));
							listbiao.add(jsonObj.getString("yearnd"));
							listbiao.add(jsonObj.getString("proName"));
							listbiao.add(jsonObj.getString("unitName2"));
							listbiao.add(jsonObj.getString("relationPerson1")+"\n"+jsonObj.getString("relationPerson2")+"\n"+jsonObj.getString("relationPerson3"));
							listbiao.add(jsonObj.getString("investTotal"));
							listbiao.add(jsonObj.getString("proProfession")+"\n"+jsonObj.getString("proProfessionChild"));
							listbiao.add(jsonObj.getString("beginDate"));
							listbiao.add(jsonObj.getString("endDate"));
							listbiao.add(jsonObj.getString("dutyPerson1"));
							listbiao.add(jsonObj.getString("dutyPerson3"));
							listbiao.add(jsonObj.getString("buildContent"));
							listbiao.add(jsonObj.getString("yearWorkPlan"));
							listbiao.add(jsonObj.getString("imageProcess"));
							listbiao.add(jsonObj.getString("relationPhone1"));
							listbiao.add(jsonObj.getString("dutyPerson2"));
							listbiao.add(jsonObj.getString("landBuildContent"));
						}
						else if(JDXX.getWantTo().equals("竣亿元")){
							listbiao.add(jsonObj.getString("prodq"));
							listbiao.add(jsonObj.getString("yearnd"));
							listbiao.add(jsonObj.getString("proName"));
							listbiao.add(jsonObj.getString("unitName2"));
							listbiao.add(jsonObj.getString("relationPerson1")+"\n"+jsonObj.getString("relationPerson2")+"\n"+jsonObj.getString("relationPerson3"));
							listbiao.add(jsonObj.getString("investTotal"));
							listbiao.add(jsonObj.getString("proProfession")+"\n"+jsonObj.getString("proProfessionChild"));
							listbiao.add(jsonObj.getString("dutyPerson1"));
							listbiao.add(jsonObj.getString("dutyPerson3"));
							listbiao.add(jsonObj.getString("buildContent"));
							listbiao.add(jsonObj.getString("landBuildContent"));
							listbiao.add(jsonObj.getString("yearWorkPlan"));
							listbiao.add(jsonObj.getString("relationPhone1"));
							listbiao.add(jsonObj.getString("imageProcess"));
						}
						else if(JDXX.getWantTo().equals("重点跟踪")){
							listbiao.add(jsonObj.getString("unitName2"));
							listbiao.add(jsonObj.getString("proDivideOther"));
							listbiao.add(jsonObj.getString("investTotal"));
							listbiao.add(jsonObj.getString("proName"));
							listbiao.add(jsonObj.getString("address"));
							listbiao.add(jsonObj.getString("buildContent"));
							listbiao.add(jsonObj.getString("proProfession")+"\n"+jsonObj.getString("proProfessionChild"));
							listbiao.add(jsonObj.getString("proLocation"));
							listbiao.add(jsonObj.getString("landBuildContent"));
							listbiao.add(jsonObj.getString("landNum"));
							listbiao.add(jsonObj.getString("background"));
							listbiao.add(jsonObj.getString("locationNumber"));
							listbiao.add(jsonObj.getString("imageProcess"));
							listbiao.add(jsonObj.getString("yearWorkPlan"));
							listbiao.add(jsonObj.getString("unitName1"));
						}
						else{
							listbiao.add(jsonObj.getString("proName"));
							listbiao.add(jsonObj.getString("SBYJ"));
							listbiao.add(jsonObj.getString("unitName2"));
							listbiao.add(jsonObj.getString("yearnd"));
							listbiao.add(jsonObj.getString("buildContent"));
							listbiao.add(jsonObj.getString("imageProcess"));
							listbiao.add(jsonObj.getString("prodq"));
							listbiao.add(jsonObj.getString("beginDate"));
							listbiao.add(jsonObj.getString("proDivideOther"));
							listbiao.add(jsonObj.getString("locationNumber"));
							listbiao.add(jsonObj.getString("address"));
							listbiao.add(jsonObj.getString("yearWorkPlan"));
						}
						
					} catch (Exception e) {
						// Returning here skips message 1, so the table stays empty; nothing in the
						// shown code retries.
						return;
					}
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * Created with no Looper argument while the fragment is constructed, so handleMessage runs on
	 * that thread, where views can be changed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply that arrives after the user left finds the fragment detached.
			if (msg.what == 1 && isAdded()) {
				initData();		
			}
			else if(msg.what == 4)
			{
				// Stored even when the fragment is detached, since it touches no views.
				canReport = jsoncan;
			}
		}
	};

		private void initView() {
		}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null) {
				// Error code 0 means a valid fix; otherwise only the code and message are logged
				// and the stored fields keep their previous values.
				if (aMapLocation.getErrorCode() == 0) {
					//可在其中解析amapLocation获取相应内容。
					aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
					// JD holds longitude and WD latitude as strings, overwritten on every fix.
					JD = String.valueOf(aMapLocation.getLongitude());//获取经度
					WD = String.valueOf(aMapLocation.getLatitude());//获取纬度
					aMapLocation.getAccuracy();//获取精度信息
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					Date date = new Date(aMapLocation.getTime());
					 df.format(date);//定位时间
					aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
					aMapLocation.getCountry();//国家信息
					aMapLocation.getProvince();//省信息
					aMapLocation.getCity();//城市信息
					aMapLocation.getDistrict();//城区信息
					aMapLocation.getStreet();//街道信息
					aMapLocation.getStreetNum();//街道门牌号信息
					// Builds a single address string by concatenating province, city, district,
					// street and number with no separators.
					wz = aMapLocation.getProvince()+aMapLocation.getCity() + aMapLocation.getDistrict()+aMapLocation.getStreet()+aMapLocation.getStreetNum();
					aMapLocation.getCityCode();//城市编码
					aMapLocation.getAdCode();//地区编码
	
					if (0 == located) {
						located = 1;
					}
				} else {
					//显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
					Log.e("AmapError", "location Error, ErrCode:"
							+ aMapLocation.getErrorCode() + ", errInfo:"
							+ aMapLocation.getErrorInfo());
				}
			}
		}
		//声明AMapLocationClient类对象
		private AMapLocationClient mLocationClient = null;
		//声明AMapLocationClientOption对象
		public AMapLocationClientOption mLocationOption = null;
		
		/**
		 * Registers this fragment as the listener and requests a fix every 2000 ms until
		 * stopLocation is called, which onDestroy does.
		 */
		private void initLocal(){
			//初始化定位
			mLocationClient = new AMapLocationClient(getActivity());
			//设置定位回调监听
			mLocationClient.setLocationListener(this);
			//初始化AMapLocationClientOption对象
			mLocationOption = new AMapLocationClientOption();
			//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//连续定位
			mLocationOption.setOnceLocation(false);
			//设置是否开启wifi扫描
			mLocationOption.setWifiActiveScan(true);
			//设置是否返回地址信息
	        mLocationOption.setNeedAddress(true);
			//不允许模拟位置
			mLocationOption.setMockEnable(false);
			//设置定位间隔,单位毫秒
			mLocationOption.setInterval(2000);
			//给定位客户端对象设置定位参数
			mLocationClient.setLocationOption(mLocationOption);
			//启动定位
			mLocationClient.startLocation();
		}

		
		@Override
		public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
			
		}
		@Override
		public void activate(LocationSource.OnLocationChangedListener arg0) {
		}
		@Override
		public void deactivate() {
			
		}
		/**
		 * 逆地理编码
		 */
		public void getAddress(final LatLonPoint latLonPoint) {
			// The query searches within a 200 metre radius and gives the point in the AMap
			// coordinate system.
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
					"autonavi");// 200表示以点为中心200米为半径
			// geocoderSearch must already be assigned before this call; the result arrives later
			// in onRegeocodeSearched.
			geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
		}
		/**
		 * 逆地理编码回调
		 */
		@Override
		public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		}
		
		
		/**根据项目类型，查询对应字段的标题并显示
		 */
		private void initData() {
			// Picks the label array for the same category that getinfo used to choose its values.
			String[] areas;
			if(JDXX.getWantTo().equals("已签约"))
			{
				areas =getResources().getStringArray(R.array.yqy_zd);
			}
			else if(JDXX.getWantTo().equals("开亿元"))
			{
				areas =getResources().getStringArray(R.array.kg_zd);
			}
			else if(JDXX.getWantTo().equals("竣亿元"))
			{
				areas =getResources().getStringArray(R.array.zs_zd);
			}
			else if(JDXX.getWantTo().equals("重点跟踪"))
			{
				areas =getResources().getStringArray(R.array.yxxx);
			}
			else if(JDXX.getWantTo().equals("新开工"))
			{
				areas =getResources().getStringArray(R.array.jg_zd);
			}
			else
			{
				areas =getResources().getStringArray(R.array.dk_zd);
			}
			// MyTable must exist in the jbxx layout; rows are appended, so running this a second
			// time would add a duplicate set.
			mainLinerLayout =(LinearLayout)getView().findViewById(R.id.MyTable);
			// Loops over the labels, not the values: if listbiao is shorter than areas,
			// listbiao.get(i) throws IndexOutOfBoundsException, and extra values are silently not
			// shown.
			for (int i = 0; i < areas.length; i++) {
				// Each row is a fresh inflated tablex view with the label in list_1 and the value
				// in list_2.
				relativelayout = (LinearLayout)LayoutInflater.from(
						getActivity()).inflate(R.layout.tablex, null);// 动态引入布局
				TextView txt = (TextView) relativelayout
						.findViewById(R.id.list_1);
				txt.setText(areas[i]);
					TextView txt2 = (TextView) relativelayout
						.findViewById(R.id.list_2);
						txt2.setText(listbiao.get(i));
				mainLinerLayout.addView(relativelayout);
			}
		}

	@Override
	public void onDestroy() {
		// Stops and releases the location client only if it was started; setting it to null makes
		// a second onDestroy skip this block.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}
}
