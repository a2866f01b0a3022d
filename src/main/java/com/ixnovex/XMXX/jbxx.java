/*
 * Shows one project's details as a two-column label/value table and offers a monthly report
 * button. onCreateView reads the project record from the arguments and picks the sequence number
 * that every server query uses. onActivityCreated then starts two background threads. One fetches
 * the project JSON and fills listbiao in an order set by the record's category; the other asks
 * whether a report is allowed this month. Both hand their results to the handler, which builds the
 * table or stores the permission in flag2 for the button. AMap location callbacks record the
 * device position and address, and onDestroy stops the location client.
 */
package com.ixnovex.XMXX;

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
import com.ixnovex.investment.Zdxmsb;
import com.ixnovex.model.JDXX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

public class jbxx extends Fragment implements
		AMapLocationListener, LocationSource,
		GeocodeSearch.OnGeocodeSearchListener {
	private LinearLayout mainLinerLayout = null;
	private LinearLayout relativelayout = null;
	private MapView mMapView = null;
	private AMap aMap = null;
	private String address, longitude, latitude;
	private GeocodeSearch geocoderSearch;
	private String addressName;
	private LatLonPoint latLonPoint;
	private double geoLat;
	private double geoLng;
	private Marker regeoMarker;
	private String[] str = new String[80];
	private List<JDXX> list=new ArrayList<JDXX>();
	/**
	 * Cell values in display order; initData pairs entry i with label i of the category's label
	 * array, so the order of the adds in getinfo must follow that array.
	 */
	private List<String> listbiao=new ArrayList<String>();
	private TextView cellText1, cellText2, cellText3, cellText4, cellText5,
	cellText6, cellText7, cellText8, cellText9, cellText10, cellText11,
	cellText12, cellText13, cellText14, cellText15, cellText16,
	cellText17, cellText18, cellText19, cellText20, cellText21,
	cellText22, cellText23, cellText24, cellText25, cellText26,
	cellText27, cellText28, cellText29, cellText30, cellText31,
	cellText32, cellText33, cellText34, cellText35, cellText36,
	cellText37, cellText38, cellText39, cellText40, cellText41,
	cellText42, cellText43, cellText44, cellText45, cellText46,
	cellText47, cellText48, cellText49;
	/**
	 * Set to 0 in onCreateView when the record has no usable coordinates, otherwise left at 1.
	 */
	private int dataState = 1;
	private LinearLayout tableLH;
	private JDXX JDXX;
	private int flag = 0;
	private int flag1 = 1;
	private Button reportButton,actionButton2,actionButton3;
	private int year, month;
	/**
	 * flag2 stays null until the report-permission reply arrives, and the report button compares
	 * it with "1".
	 */
	private String proseq, str1,jsoncan,flag2,json;
	private SharedPreferences read;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The arguments must carry a serializable "JDXX" record; getArguments() returning null or
		// a missing record makes the reads below throw.
		View view = inflater.inflate(R.layout.jbxx, container, false);
		Bundle bundle = getArguments();
		JDXX = (JDXX) bundle.getSerializable("JDXX");
		// A "strseq" argument overrides the record's sequence, unless it holds a comma: "12,15"
		// falls back to JDXX.getSeq(), so only a single sequence reaches the queries.
		if (bundle.getString("strseq") != null) {
			proseq = bundle.getString("strseq");
			if (proseq.indexOf(",") != -1) {
				proseq = JDXX.getSeq();
			}
		} else {
			proseq = JDXX.getSeq();
		}
		// Empty or "0" in either coordinate counts as having no position; geoLat and geoLng then
		// keep their default 0.0.
		if (JDXX.getJD().equals("") || JDXX.getWD().equals("")
				|| JDXX.getJD().equals("0") || JDXX.getWD().equals("0")) {

			flag1 = 0;
		} else {
			// Double.valueOf throws NumberFormatException on any other non-numeric text, which
			// would abort view creation.
			geoLat = Double.valueOf(JDXX.getJD());
			geoLng = Double.valueOf(JDXX.getWD());
		}
		latLonPoint = new LatLonPoint(geoLng, geoLat);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// Both queries need proseq from onCreateView, so they can only start here, after the view
		// exists.
		getinfo();
		Time t=new Time();
		// Time.month counts from 0, so the increment below turns a January reading of 0 into 1,
		// the 1–12 value sent to the server.
		t.setToNow();
		year=t.year;
		month=t.month;
		month++;
		if (month==13) {
			month=0;
		}
		// The permission reply can arrive after the user already sees the button; until then flag2
		// is null and a tap shows the "already reported" toast.
		getcan();
		reportButton = (Button) getView().findViewById(R.id.xj);
		// Two categories hide the report button: this one before the listener is set and "重点跟踪"
		// afterwards.
		if (JDXX.getWantTo().equals("竣亿元")) {
			reportButton.setVisibility(View.GONE);
		}
		reportButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the exact reply "1" opens the report screen; any other reply, null
				// included, shows the refusal toast.
				if ("1".equals(flag2)) {
					Intent intent=new Intent();
					intent.setClass(getActivity(), Zdxmsb.class);
					Bundle bundle=new Bundle();
					// The report screen receives the same record under the key "XKG".
					bundle.putSerializable("XKG", JDXX);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "本月已经上报不可再次上报", Toast.LENGTH_SHORT).show();
				}
			}
		});
		if (JDXX.getWantTo().equals("重点跟踪")) {
			reportButton.setVisibility(View.GONE);
		}
	}
	
	private void getcan(){
		new Thread() {
			public void run() {
				// Sends proseq, month and year to the "canSB" operation; the blank name and value
				// slots pad the fixed-arity call.
				jsoncan = WebServiceUtil.everycanforStr2("proseq", "month", "year", "", "", "", proseq, String.valueOf(month), String.valueOf(year), "", "", 0, "canSB");
				Message msg = new Message();
				// Message 4 is sent whatever the reply is, so a null reply leaves flag2 null and
				// the button refuses.
				msg.what = 4;
				handler.sendMessage(msg);
				
			}
		}.start();
	}

	private void getinfo() {
		new Thread() {
			public void run() {
				// Only the "id" slot is filled, with proseq, for the "getProInfo" operation.
				json = WebServiceUtil.everycanforStr2("id", "", "", "", "", "", proseq, "", "", "", "", 0, "getProInfo");
				// A null reply, the literal "0" or a reply that fails to parse sends no message, so
				// initData never runs and the table stays empty.
				if (json!=null&&!json.equals("0")) {
					JSONTokener jsonParser = new JSONTokener(json);
					JSONObject jsonObjt;
					try {
						jsonObjt = (JSONObject) jsonParser.nextValue();
						// The parsed project goes into list; the table itself is built only from
						// listbiao.
						JDXX project = new JDXX();
						project.setProName(jsonObjt.getString("proName"));
						// getString on org.json throws when the key is absent and never returns
						// null. So the "无" branch is not reached by a missing key; the exception
						// ends parsing in the catch below, which returns without a message.
						if (jsonObjt.getString("unitName2")!=null) {
							project.setUnitName2(jsonObjt.getString("unitName2"));
						}else {
							project.setUnitName2("无");
						}
						project.setUnitName1(jsonObjt.getString("unitName1"));
						project.setSeq(jsonObjt.getString("seq"));
						project.setProProfession(jsonObjt.getString("proProfession"));
						project.setProDivideScope(jsonObjt.getString("proDivideScope"));
						project.setProdq(jsonObjt.getString("prodq"));
						project.setYearnd(jsonObjt.getString("yearnd"));
						project.setBuildContent(jsonObjt.getString("buildContent"));
						project.setBY2(jsonObjt.getString("BY2"));
						project.setLandTotalArea(jsonObjt.getString("landTotalArea"));
						project.setInvestTotal(jsonObjt.getString("investTotal"));// 总投资
						project.setAttractFund(jsonObjt.getString("attractFund"));
						project.setBeginDate(jsonObjt.getString("beginDate"));
						project.setEndDate(jsonObjt.getString("endDate"));
						project.setPreYearFinish(jsonObjt.getString("preYearFinish"));
						project.setImageProcess(jsonObjt.getString("imageProcess"));
						project.setJhcentralityFund(jsonObjt.getString("jhcentralityFund"));
						project.setJhattractFund(jsonObjt.getString("jhattractFund"));
						project.setYearWorkPlan(jsonObjt.getString("yearWorkPlan"));
						project.setYearProPhase(jsonObjt.getString("yearProPhase"));
						project.setProDivideOther(jsonObjt.getString("proDivideOther"));
						project.setLandBuildContent(jsonObjt
								.getString("landBuildContent"));
						project.setUnitName1(jsonObjt.getString("unitName1"));
						project.setJD(jsonObjt.getString("JD"));
						project.setWD(jsonObjt.getString("WD"));

						project.setCentralityFund(jsonObjt
								.getString("centralityFund"));
						project.setYearTwoBuild(jsonObjt.getString("yearTwoBuild"));
						project.setProvinceFund(jsonObjt.getString("provinceFund"));
						project.setYearThreeBuild(jsonObjt.getString("yearThreeBuild"));
						project.setCityFund(jsonObjt.getString("cityFund"));
						project.setYearFourBuild(jsonObjt.getString("yearFourBuild"));
						project.setDistrictFund(jsonObjt.getString("districtFund"));
						project.setSBYJ(jsonObjt.getString("SBYJ"));
						project.setCzFund(jsonObjt.getString("czFund"));
						project.setRelationMobile1(jsonObjt.getString("relationMobile1"));
						project.setBankingFund(jsonObjt.getString("bankingFund"));
						project.setRelationMobile2(jsonObjt.getString("relationMobile2"));
						project.setCompanyFund(jsonObjt.getString("companyFund"));
						project.setRelationMobile3(jsonObjt.getString("relationMobile3"));
						project.setOtherFund(jsonObjt.getString("otherFund"));
						project.setRelationEmail1(jsonObjt.getString("relationEmail1"));
						project.setQyFund(jsonObjt.getString("qyFund"));
						project.setRelationEmail2(jsonObjt.getString("relationEmail2"));
						project.setJhbankingFund(jsonObjt.getString("jhbankingFund"));
						project.setRelationEmail3(jsonObjt.getString("relationEmail3"));
						project.setJhcompanyFund(jsonObjt.getString("jhcompanyFund"));
						project.setWhsj(jsonObjt.getString("whsj"));
						project.setRelationQq1(jsonObjt.getString("relationQq1"));
						project.setJhotherFund(jsonObjt.getString("jhotherFund"));
						project.setRelationQq2(jsonObjt.getString("relationQq2"));
						project.setAddress(jsonObjt.getString("address"));
						list.add(project);
						// Each category adds its own count of cells: 17 here, 16 for "开亿元", 17 for
						// "新开工", 14 for "竣亿元", 15 for "重点跟踪" and 12 otherwise. The matching label
						// array must have no more entries, or initData's listbiao.get(i) throws.
						if (JDXX.getWantTo().equals("已签约")) {
							listbiao.add(jsonObjt.getString("prodq"));
							listbiao.add(jsonObjt.getString("yearnd"));
							listbiao.add(jsonObjt.getString("proName"));
							listbiao.add(jsonObjt.getString("unitName2"));
							// Three contact names share one cell, one per line; "A", "B" and "C"
							// show as "A\nB\nC".
							listbiao.add(jsonObjt.getString("relationPerson1")+"\n"+jsonObjt.getString("relationPerson2")+"\n"+jsonObjt.getString("relationPerson3"));
							listbiao.add(jsonObjt.getString("investTotal"));
							// The profession and its sub-profession share one cell on two lines.
							listbiao.add(jsonObjt.getString("proProfession")+"\n"+jsonObjt.getString("proProfessionChild"));
							listbiao.add(jsonObjt.getString("locationNumber"));
							listbiao.add(jsonObjt.getString("beginDate"));
							listbiao.add(jsonObjt.getString("dutyPerson1"));
							listbiao.add(jsonObjt.getString("dutyPerson3"));
							listbiao.add(jsonObjt.getString("buildContent"));
							
							listbiao.add(jsonObjt.getString("yearWorkPlan"));
							listbiao.add(jsonObjt.getString("imageProcess"));
							listbiao.add(jsonObjt.getString("relationPhone1"));
							listbiao.add(jsonObjt.getString("dutyPerson2"));
							listbiao.add(jsonObjt.getString("landBuildContent"));
						}else if (JDXX.getWantTo().equals("开亿元")) {
							listbiao.add(jsonObjt.getString("prodq"));
							listbiao.add(jsonObjt.getString("yearnd"));
							listbiao.add(jsonObjt.getString("proName"));
							listbiao.add(jsonObjt.getString("unitName2"));
							listbiao.add(jsonObjt.getString("relationPerson1")+"\n"+jsonObjt.getString("relationPerson2")+"\n"+jsonObjt.getString("relationPerson3"));
							listbiao.add(jsonObjt.getString("investTotal"));
							listbiao.add(jsonObjt.getString("proProfession")+"\n"+jsonObjt.getString("proProfessionChild"));
							listbiao.add(jsonObjt.getString("beginDate"));
							listbiao.add(jsonObjt.getString("dutyPerson1"));
							listbiao.add(jsonObjt.getString("dutyPerson3"));
							listbiao.add(jsonObjt.getString("buildContent"));
							
							listbiao.add(jsonObjt.getString("yearWorkPlan"));
							listbiao.add(jsonObjt.getString("imageProcess"));
							listbiao.add(jsonObjt.getString("relationPhone1"));
							listbiao.add(jsonObjt.getString("dutyPerson2"));
							listbiao.add(jsonObjt.getString("landBuildContent"));
						}else if (JDXX.getWantTo().equals("新开工")) {
							listbiao.add(jsonObjt.getString("prodq"));
							listbiao.add(jsonObjt.getString("yearnd"));
							listbiao.add(jsonObjt.getString("proName"));
							listbiao.add(jsonObjt.getString("unitName2"));
							listbiao.add(jsonObjt.getString("relationPerson1")+"\n"+jsonObjt.getString("relationPerson2")+"\n"+jsonObjt.getString("relationPerson3"));
							listbiao.add(jsonObjt.getString("investTotal"));
							listbiao.add(jsonObjt.getString("proProfession")+"\n"+jsonObjt.getString("proProfessionChild"));
							listbiao.add(jsonObjt.getString("beginDate"));
							listbiao.add(jsonObjt.getString("endDate"));
							listbiao.add(jsonObjt.getString("dutyPerson1"));
							listbiao.add(jsonObjt.getString("dutyPerson3"));
							listbiao.add(jsonObjt.getString("buildContent"));
							listbiao.add(jsonObjt.getString("yearWorkPlan"));
							listbiao.add(jsonObjt.getString("imageProcess"));
							listbiao.add(jsonObjt.getString("relationPhone1"));
							listbiao.add(jsonObjt.getString("dutyPerson2"));
							
							listbiao.add(jsonObjt.getString("landBuildContent"));
						}else if (JDXX.getWantTo().equals("竣亿元")) {
							listbiao.add(jsonObjt.getString("prodq"));
							listbiao.add(jsonObjt.getString("yearnd"));
							listbiao.add(jsonObjt.getString("proName"));
							listbiao.add(jsonObjt.getString("unitName2"));
							listbiao.add(jsonObjt.getString("relationPerson1")+"\n"+jsonObjt.getString("relationPerson2")+"\n"+jsonObjt.getString("relationPerson3"));
							listbiao.add(jsonObjt.getString("investTotal"));
							listbiao.add(jsonObjt.getString("proProfession")+"\n"+jsonObjt.getString("proProfessionChild"));
							listbiao.add(jsonObjt.getString("dutyPerson1"));
							listbiao.add(jsonObjt.getString("dutyPerson3"));
							listbiao.add(jsonObjt.getString("buildContent"));
							listbiao.add(jsonObjt.getString("landBuildContent"));
							listbiao.add(jsonObjt.getString("yearWorkPlan"));
							listbiao.add(jsonObjt.getString("relationPhone1"));
							listbiao.add(jsonObjt.getString("imageProcess"));
						}else if (JDXX.getWantTo().equals("重点跟踪")) {
							listbiao.add(jsonObjt.getString("unitName2"));
							listbiao.add(jsonObjt.getString("proDivideOther"));
							listbiao.add(jsonObjt.getString("investTotal"));
							listbiao.add(jsonObjt.getString("proName"));
							listbiao.add(jsonObjt.getString("address"));
							listbiao.add(jsonObjt.getString("buildContent"));
							listbiao.add(jsonObjt.getString("proProfession")+"\n"+jsonObjt.getString("proProfessionChild"));
							listbiao.add(jsonObjt.getString("proLocation"));
							listbiao.add(jsonObjt.getString("landBuildContent"));
							listbiao.add(jsonObjt.getString("landNum"));
							listbiao.add(jsonObjt.getString("background"));
							listbiao.add(jsonObjt.getString("locationNumber"));
							listbiao.add(jsonObjt.getString("imageProcess"));
							listbiao.add(jsonObjt.getString("yearWorkPlan"));
							listbiao.add(jsonObjt.getString("unitName1"));
						} 
						else {
							listbiao.add(jsonObjt.getString("proName"));
							listbiao.add(jsonObjt.getString("SBYJ"));
							listbiao.add(jsonObjt.getString("unitName2"));
							listbiao.add(jsonObjt.getString("yearnd"));
							listbiao.add(jsonObjt.getString("buildContent"));
							listbiao.add(jsonObjt.getString("imageProcess"));
							listbiao.add(jsonObjt.getString("prodq"));
							listbiao.add(jsonObjt.getString("beginDate"));
							listbiao.add(jsonObjt.getString("proDivideOther"));
							listbiao.add(jsonObjt.getString("locationNumber"));
							listbiao.add(jsonObjt.getString("address"));
							listbiao.add(jsonObjt.getString("yearWorkPlan"));
						}
						} catch (Exception e) {
							return;
						}
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	private void initView() {
	}

	/**
	 * The handler delivers both worker results back to the thread it was created on, so UI changes
	 * and the read of jsoncan happen there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A reply that arrives after the user left finds the fragment detached.
				if (isAdded()) {
					initData();
				}
				break;
			case 4:
				// The raw reply text becomes the permission flag.
				flag2=jsoncan;
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 方法必须重写
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// An error code of 0 marks a successful fix; any other code is only logged.
		if (aMapLocation != null) {
			if (aMapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				aMapLocation.getLocationType();// 获取当前定位结果来源
				// Coordinates are kept as strings in longitude and latitude.
				longitude = String.valueOf(aMapLocation.getLongitude());// 获取经度

				latitude = String.valueOf(aMapLocation.getLatitude());// 获取纬度
				aMapLocation.getAccuracy();// 获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(aMapLocation.getTime());
				df.format(date);// 定位时间
				aMapLocation.getAddress();// 地址
				aMapLocation.getCountry();// 国家信息
				aMapLocation.getProvince();// 省信息
				aMapLocation.getCity();// 城市信息
				aMapLocation.getDistrict();// 城区信息
				aMapLocation.getStreet();// 街道信息
				aMapLocation.getStreetNum();// 街道门牌号信息
				// The address is the plain concatenation of province, city, district, street and
				// number, with no separators.
				address = aMapLocation.getProvince() + aMapLocation.getCity()
						+ aMapLocation.getDistrict() + aMapLocation.getStreet()
						+ aMapLocation.getStreetNum();
				aMapLocation.getCityCode();// 城市编码
				aMapLocation.getAdCode();// 地区编码
				// flag goes from 0 to 1 on the first successful fix and stays 1.
				if (flag == 0) {
					flag = 1;
				}

			} else {
				// 显示错误信息ErrCode是错误码，errInfo是错误信息
				Log.e("AmapError", "location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * Configures continuous high-accuracy location with addresses, a 2000 ms interval, forced
	 * Wi-Fi scans and mock positions refused, then starts it; fixes arrive in onLocationChanged.
	 */
	private void initLocal() {
		// 定位
		mLocationClient = new AMapLocationClient(getActivity());
		// 设置定位监听
		mLocationClient.setLocationListener(this);
		// The options must be set on the client before startLocation to take effect.
		mLocationOption = new AMapLocationClientOption();
		// 设置为高精度定位模式
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 设置定位参数
		mLocationOption.setNeedAddress(true);// 设置是否需要显示地址信息
		mLocationOption.setOnceLocation(false);// 设置是否只定位一次
		mLocationOption.setWifiActiveScan(true);// 设置是否强制刷新WIFI
		mLocationOption.setMockEnable(false);// 设置是否允许模拟位置
		mLocationOption.setInterval(2000);// 设置定位间隔,单位毫秒
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();
	}

	/**
	 * Location client and options, shared by initLocal and onDestroy.
	 */
	private LocationSource.OnLocationChangedListener mListener;
	private AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
	}

	/**
	 * Required by LocationSource; no location layer is driven from here.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener arg0) {

	}

	@Override
	public void deactivate() {

	}

	/**
	 * Asks AMap for the address within 200 m of the point, in AMap coordinates; the reply arrives
	 * asynchronously in onRegeocodeSearched. geocoderSearch has to be created before this call.
	 */
	public void getAddress(final LatLonPoint latLonPoint) {
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
	}

	/**
	 * Builds one table row per label of the array chosen by the record's category, with the cell
	 * value at the same index from listbiao.
	 */
	private void initData() {
		String[] str = null;
		// Category to label array: "已签约" to yqy_zd, "开亿元" to kg_zd, "竣亿元" to zs_zd, "重点跟踪" to
		// yxxx, "新开工" to jg_zd and any other value to dk_zd. Each must line up with the matching
		// branch in getinfo.
		if (JDXX.getWantTo().equals("已签约")) {
			str = getResources().getStringArray(R.array.yqy_zd);
		}else if (JDXX.getWantTo().equals("开亿元")) {
			str = getResources().getStringArray(R.array.kg_zd);
		}else if (JDXX.getWantTo().equals("竣亿元")) {
			str = getResources().getStringArray(R.array.zs_zd);
		}else if (JDXX.getWantTo().equals("重点跟踪")) {
			str = getResources().getStringArray(R.array.yxxx);
		} 
		else if (JDXX.getWantTo().equals("新开工")) {
			str = getResources().getStringArray(R.array.jg_zd);
		}else {
			str = getResources().getStringArray(R.array.dk_zd);
		}
		
		int count = str.length;
		// Rows are appended to the existing table, so each call adds a full new set of rows.
		mainLinerLayout = (LinearLayout) getView().findViewById(R.id.MyTable);
		for (int i = 0; i < count; i++) {

			// 每个字段加载一行表格布局，加入表格容器
			relativelayout = (LinearLayout) LayoutInflater.from(getActivity())
					.inflate(R.layout.tablex, null);
			// 取出布局对象里面的元素
			TextView txt1 = (TextView) relativelayout.findViewById(R.id.list_1);
			txt1.setText(str[i]);// 设置textview对象里面的显示内容
			TextView txt2 = (TextView) relativelayout.findViewById(R.id.list_2);
			// Throws IndexOutOfBoundsException if the label array is longer than listbiao.
			txt2.setText(listbiao.get(i));
			mainLinerLayout.addView(relativelayout);
		}
	}

	@Override
	public void onDestroy() {
		// Stopping and then releasing the client ends the 2000 ms updates; clearing the field
		// makes a later call skip this block.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}
}
