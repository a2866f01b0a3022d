/*
 * Shows one project's basic details as a two-column table of labels and values. onCreateView reads
 * the JDXX passed in the arguments and picks the seq to query. onActivityCreated starts getinfo,
 * whose worker thread calls the getProInfo web service, parses the JSON reply and fills list and
 * listbiao. It then posts message 1 to handler, which runs initData on the handler's thread to add
 * one row per label. The AMap location callbacks only record longitude, latitude and an address
 * string, and onDestroy stops the location client if one was created.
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
 * 项目基本情况
 */
public class jbxx2 extends Fragment implements AMapLocationListener,
		LocationSource, GeocodeSearch.OnGeocodeSearchListener {
	private MapView mMapView = null;
	private AMap aMap = null;
	private String[] str = new String[80];
	private String json;
	private String flag2;
	private String str1;
	private String jsoncan;
	private Button xjButton;
	private Button secondButton, thirdButton;
	private JDXX JDXX;
	/**
	 * Receives one JDXX per successful getProInfo parse; the worker thread adds to it.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	/**
	 * Display values in label order: unit, location number, address and work plan, four per
	 * successful parse. The worker thread writes them before posting message 1, and initData reads
	 * them by index.
	 */
	private List<String> listbiao = new ArrayList<String>();
	/**
	 * Stays 0 unless onLocationChanged gets a successful fix, which sets it to 1.
	 */
	private int initState = 1;
	private TextView tx1, tx2, tx3, tx4, tx5, tx6, tx7, tx8, tx9, tx10 ,tx11,
			tx12, tx13, tx14, tx15, tx16, tx17, tx18, tx19, tx20, tx21, tx22,
			tx23, tx24, tx25, tx26, tx27 ,tx28 ,tx29 ,tx30 ,tx31 ,tx32 ,tx33
			,tx34 ,tx35 ,tx36 ,tx37 ,tx38 ,tx39 ,tx40 ,tx41 ,tx42 ,tx43 ,tx44
			,tx45 ,tx46 ,tx47 ,tx48 ,tx49 ;

	private LinearLayout mainLinerLayout, relativelayout;
	private SharedPreferences read;
	private LocationSource.OnLocationChangedListener mListener;
	private int flag = 0;
	private int flag1 = 1;//若没有地理位置坐标信息，设为0
	// 当前月份
	private int month;
	// 当前年份
	private int year;
	/**
	 * The seq sent to the web service, chosen in onCreateView.
	 */
	private String proseq;
	private AMapLocationClient mLocationClient = null;// 地图定位
	public AMapLocationClientOption mLocationOption = null;
	/**
	 * Both stay 0.0 when the passed JDXX has no usable coordinates.
	 */
	private double geoLat;
	private double geoLng;
	private Marker regeoMarker;
	private LatLonPoint latLonPoint;
	private GeocodeSearch geocoderSearch;
	private String wz;
	private String JD;//经度
	private String WD;//纬度
	private String addressName;//地址
	private LinearLayout tableLH;
	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that constructs
	 * the fragment. Worker threads post here so that view work runs on that thread.
	 */
	private  Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 1 does any work; any other value, including the 4 that getcan posts,
			// falls through to default and is ignored.
			switch (msg.what) {
			// 更新UI
			case 1:
				// 显示项目信息; a reply that arrives after the user left finds the fragment detached
				if (isAdded()) {
					initData();
				}
			break;
			default:
			}
		}

	};
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jbxx2, container, false);
		Bundle bundle = this.getArguments();// 获取从activity传过来的bundle数据
		// getArguments() must hold a serialized JDXX under "JDXX"; without arguments or that
		// entry, the calls below throw.
		JDXX = (JDXX) bundle.getSerializable("JDXX");
		// 点击历史列表和项目列表的时候，使用的是项目的seq号，点击筛选以后的项目列表的时候,传过来的是","号分割开的seq号。
		if (bundle.getString("strseq") != null) {
			proseq = bundle.getString("strseq");
			// A filtered list passes several comma-separated seqs, for example "12,15,20". In that
			// case the seq of the passed JDXX is used instead.
			if (proseq.indexOf(",") != -1) {
				proseq = JDXX.getSeq();
			}
		} else {
			proseq = JDXX.getSeq();
		}
		// Empty or "0" in either coordinate counts as having no location. A value that is neither
		// of these and not numeric makes Double.valueOf throw NumberFormatException.
		if (JDXX.getJD().equals("") || JDXX.getWD().equals("")
				|| JDXX.getJD().equals("0") || JDXX.getWD().equals("0")) {
			flag1 = 0;
		} else {
			geoLat = Double.valueOf(JDXX.getJD());
			geoLng = Double.valueOf(JDXX.getWD());
		}
		// Built even when flag1 is 0, and then both parts are 0.0.
		latLonPoint = new LatLonPoint(geoLng, geoLat);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// The fetch starts before year and month are set; only getcan reads those fields.
		getinfo();
		// 初始化时间
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		year = t.year;
		month = t.month;
		// For January t.month is 0, so month becomes 1; December becomes 12.
		month++;// Time 的月份从 0 开始。
		if (month == 13) {
			month = 0;
		}
		
		xjButton = (Button) getView().findViewById(R.id.xj);
		xjButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), JBXX_2_1.class);
				// Takes the land-build content from the JDXX passed in the arguments, not from the
				// project fetched by getinfo.
				intent.putExtra("method", JDXX.getLandBuildContent());
				startActivity(intent);
			}
		});
	}

	// 调用webservice的canSB方法
	private void getcan() {
		new Thread() {
			public void run() {
				// Blocks on the network inside this thread. The reply is only stored in jsoncan,
				// and the message it posts matches no case in handler.
				jsoncan = WebServiceUtil.everycanforStr2("proseq", "month",
						"year", "", "", "", proseq, String.valueOf(month),
						String.valueOf(year), "", "", 0, "canSB");
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}.start();

	}
    /**
     * 调用web service获取数据
     */
	private void getinfo() {
		new Thread() {
			public void run() {
				// Runs off the main thread because the web service call blocks.
				json = WebServiceUtil.everycanforStr2("id", "", "", "", "", "",
						proseq, "", "", "", "", 0, "getProInfo");
				// A null reply, "0" or a reply that fails to parse sends no message, so the table is
				// never filled.
				if (json == null || json.equals("0")) {
				} else {
					JSONTokener jsonParser = new JSONTokener(json);
					try {
						// Any missing key makes getString throw, and the catch returns without
						// a message.
						JSONObject jsonObj = (JSONObject) jsonParser
								.nextValue();
							JDXX project = new JDXX();
							project.setProName(jsonObj.getString("proName"));
							// A project without a second unit (absent or null) gets "无".
							if (!jsonObj.isNull("unitName2")) {
								project.setUnitName2(jsonObj
										.getString("unitName2"));
							} else {
								project.setUnitName2("无");
							}
							project.setUnitName1(jsonObj.getString("unitName1"));
							project.setSeq(jsonObj.getString("seq"));
							project.setProProfession(jsonObj
									.getString("proProfession"));
							project.setProDivideScope(jsonObj
									.getString("proDivideScope"));
							project.setProdq(jsonObj.getString("prodq"));
							project.setYearnd(jsonObj.getString("yearnd"));
							project.setBuildContent(jsonObj
									.getString("buildContent"));
							project.setBY2(jsonObj.getString("BY2"));
							project.setLandTotalArea(jsonObj
									.getString("landTotalArea"));
							project.setInvestTotal(jsonObj
									.getString("investTotal"));
							project.setAttractFund(jsonObj
									.getString("attractFund"));
							project.setBeginDate(jsonObj.getString("beginDate"));
							project.setEndDate(jsonObj.getString("endDate"));
							project.setPreYearFinish(jsonObj
									.getString("preYearFinish"));
							project.setImageProcess(jsonObj
									.getString("imageProcess"));
							project.setJhcentralityFund(jsonObj
									.getString("jhcentralityFund"));
							project.setJhattractFund(jsonObj
									.getString("jhattractFund"));
							project.setYearWorkPlan(jsonObj
									.getString("yearWorkPlan"));
							project.setYearProPhase(jsonObj
									.getString("yearProPhase"));
							project.setProDivideOther(jsonObj
									.getString("proDivideOther"));
							project.setLandBuildContent(jsonObj
									.getString("landBuildContent"));
							project.setUnitName1(jsonObj.getString("unitName1"));// 设置建设单位
							project.setJD(jsonObj.getString("JD"));// 经度
							project.setWD(jsonObj.getString("WD"));// 纬度
							project.setCentralityFund(jsonObj.getString("centralityFund"));//中央资金
							project.setYearTwoBuild(jsonObj.getString("yearTwoBuild"));//二年建设内容
							project.setProvinceFund(jsonObj.getString("provinceFund"));
							project.setYearThreeBuild(jsonObj.getString("yearThreeBuild"));
							project.setCityFund(jsonObj.getString("cityFund"));
							project.setYearFourBuild(jsonObj.getString("yearFourBuild"));
							project.setDistrictFund(jsonObj.getString("districtFund"));
							project.setSBYJ(jsonObj.getString("SBYJ"));
							project.setCzFund(jsonObj.getString("czFund"));
							project.setRelationMobile1(jsonObj.getString("relationMobile1"));
							project.setBankingFund(jsonObj.getString("bankingFund"));
							project.setRelationMobile2(jsonObj.getString("relationMobile2"));
							project.setCompanyFund(jsonObj.getString("companyFund"));
							project.setRelationMobile3(jsonObj.getString("relationMobile3"));
							project.setOtherFund(jsonObj.getString("otherFund"));
							project.setRelationEmail1(jsonObj.getString("relationEmail1"));
							project.setQyFund(jsonObj.getString("qyFund"));
							project.setRelationEmail2(jsonObj.getString("relationEmail2"));
							
							project.setJhbankingFund(jsonObj.getString("jhbankingFund"));
							project.setRelationEmail3(jsonObj.getString("relationEmail3"));
							project.setJhcompanyFund(jsonObj.getString("jhcompanyFund"));
							project.setWhsj(jsonObj.getString("whsj"));
							project.setRelationQq1(jsonObj.getString("relationQq1"));
							project.setJhotherFund(jsonObj.getString("jhotherFund"));
							project.setRelationQq2(jsonObj.getString("relationQq2"));
							
							project.setAddress(jsonObj.getString("address"));
							
							// The project goes into list before the listbiao values are read. A
							// missing locationNumber therefore leaves list with the project and
							// listbiao partly filled, and no message is posted.
							list.add(project);
							//保存的是要显示的项目信息
							listbiao.add(jsonObj.getString("unitName1"));//建设单位
							listbiao.add(jsonObj.getString("locationNumber"));//乡镇街道 --项目生成地
							listbiao.add(jsonObj.getString("address"));//地址-具体位置
							listbiao.add(jsonObj.getString("yearWorkPlan"));//总体规划
						} catch (Exception e) {
							return;
					}
					// Sent only after all four listbiao values are in place, so initData never
					// sees a partial set from this call.
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			};
		}.start();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		
	}

	/**
	 * 定位成功后回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// 定位完成的回调接口
		if (amapLocation != null) {
			// An error code of 0 means the fix succeeded; any other code is only logged.
			if (amapLocation.getErrorCode() == 0) {
				// 定位成功回调信息，设置相关消息
				amapLocation.getLocationType();// 获取当前定位结果来源，如网络定位结果，详见定位类型表
				// JD stores the longitude and WD the latitude, both as decimal strings.
				JD = String.valueOf(amapLocation
						.getLongitude());//获取经度
				WD = String.valueOf(amapLocation
						.getLatitude());//获取纬度
				amapLocation.getAccuracy();// 获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(amapLocation.getTime());
				df.format(date);// 定位时间
				amapLocation.getAddress();// 地址，如果option中设置isNeedAddress为false，则没有此结果
				amapLocation.getCountry();// 国家信息
				amapLocation.getProvince();// 省信息
				amapLocation.getCity();// 城市信息
				amapLocation.getDistrict();// 城区信息
				amapLocation.getStreet();// 街道信息
				amapLocation.getStreetNum();// 街道门牌号信息
				// Joins the parts with no separators. A part that is null would appear as the text
				// "null".
				wz = amapLocation.getProvince() + amapLocation.getCity()
						+ amapLocation.getDistrict() + amapLocation.getStreet()
						+ amapLocation.getStreetNum();
				amapLocation.getCityCode();// 城市编码
				amapLocation.getAdCode();// 地区编码
				// Marks that the first successful fix has arrived; later fixes leave flag at 1.
				if (flag == 0) {
					
					flag = 1;
				}

			} else {
				// 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
				Log.e("AmapError", "location Error, ErrCode:"
						+ amapLocation.getErrorCode() + ", errInfo:"
						+ amapLocation.getErrorInfo());
			}
		}
		
	}

	/**
	 * 初始化定位
	 */
	private void initLocal() {
		// 初始化定位
		mLocationClient = new AMapLocationClient(getActivity());
		// Fixes go to onLocationChanged on this fragment.
		mLocationClient.setLocationListener(this);
		// 初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption.setNeedAddress(true);// 设置是否返回地址信息
		// With this false, plus the 2000 ms interval below, the client keeps sending fixes about
		// every two seconds until onDestroy stops it.
		mLocationOption.setOnceLocation(false);// 设置是否只定位一次
		mLocationOption.setWifiActiveScan(true);// 设置是否强制刷新WIFI
		mLocationOption.setMockEnable(false);// 设置是否允许模拟位置
		mLocationOption.setInterval(2000);// 设置定位间隔,单位毫秒
		mLocationClient.setLocationOption(mLocationOption);
		// 开始定位
		mLocationClient.startLocation();
	}

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener arg0) {

	}

	@Override
	public void deactivate() {

	}

	public void getAddress(final LatLonPoint latLonPoint) {
		// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示坐标系
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
		geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}
	

	private void initData() {
		// Each label at index i is paired with listbiao.get(i). A labels array longer than
		// listbiao makes get throw IndexOutOfBoundsException.
		String[] areas = this.getResources().getStringArray(R.array.dk_zd2);
		mainLinerLayout = (LinearLayout) getView().findViewById(R.id.MyTable);
		for (int i = 0; i < areas.length; i++) {
			relativelayout = (LinearLayout) LayoutInflater
					.from(getActivity()).inflate(R.layout.tablex, null);
			TextView txt = (TextView) relativelayout.findViewById(R.id.list_1);
			txt.setText(areas[i]);
			TextView txt2 = (TextView) relativelayout.findViewById(R.id.list_2);
			txt2.setText(listbiao.get(i));
			// Rows are appended without clearing MyTable, so each run of initData adds a full new
			// set of rows.
			mainLinerLayout.addView(relativelayout);
		}
	}

	@Override
	public void onDestroy() {
		// Stops updates and frees the client. Setting the field to null makes a repeated call skip
		// this block.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}
}
