/*
 * Shows one project's basic information inside a host activity and lets the user open the monthly
 * report screen. The project arrives as a serialized JDXX argument. Two worker threads then call
 * the web service: one fetches the project details and one asks whether a report is still allowed
 * this month. Each thread posts a message to the handler, so views and flag2 are touched only on
 * the main thread. The details fill a two-column table only when the project's wantTo is "重点跟踪",
 * and location callbacks keep the last fix in JD, WD and wz.
 */
package com.ixnovex.investment;

import android.annotation.SuppressLint;
import android.content.Context;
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

@SuppressLint("HandlerLeak")
//实现LocationSource接口
public class tjxm_jbxx extends Fragment implements
		AMapLocationListener, LocationSource,
		GeocodeSearch.OnGeocodeSearchListener {
	// 显示地图需要的变量
	private MapView mMapView = null;// 地图控件
	private AMap aMap = null;// 地图对象
	private JDXX JDXX;
	private String[] strings = new String[80];
	/**
	 * Gets one empty JDXX added for each details reply that parses.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	/**
	 * Right-hand column of the details table, filled in getinfo in the same order as the labels of
	 * R.array.tjxm.
	 */
	private List<String> listbiao = new ArrayList<String>();
	private LinearLayout tableLH, relativelayout, mainLinerLayout;
	private int counter = 1;
	// flag2 holds the canSB result; "1" means this month's report is still allowed
	private String json, ubmid, str1, jsontj, jsoncan, tjxm, JD, WD,
			wz, proseq, flag2;
	private double geoLat, geoLng;
	private int year, month;
	private SharedPreferences read;
	/**
	 * flag turns 1 after the first successful location fix; flag1 turns 0 when the project
	 * arguments carry no usable coordinates.
	 */
	private int flag = 0, flag1 = 1;

	private AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;
	// 定位回调监听
	private LocationSource.OnLocationChangedListener mListener;
	// 地理编码 逆地理编码类
	private GeocodeSearch geocoderSearch;
	private LatLonPoint latLonPoint;
	// 地址名称
	private String addressName;
	private Marker regeoMarker;
	private TextView detailLabel1, detailLabel2, detailLabel3, detailLabel4,
			detailLabel5, detailLabel6, detailLabel7, detailLabel8,
			detailLabel9, detailLabel10, detailLabel11, detailLabel12,
			detailLabel13, detailLabel14, detailLabel15, detailLabel16,
			detailLabel17, detailLabel18, detailLabel19, detailLabel20,
			detailLabel21, detailLabel22, detailLabel23, detailLabel24,
			detailLabel25, detailLabel26, detailLabel27, detailLabel28,
			detailLabel29, detailLabel30, detailLabel31, detailLabel32,
			detailLabel33, detailLabel34, detailLabel35, detailLabel36,
			detailLabel37, detailLabel38, detailLabel39, detailLabel40,
			detailLabel41, detailLabel42, detailLabel43, detailLabel44,
			detailLabel45, detailLabel46, detailLabel47, detailLabel48,
			detailLabel49;
	private Button secondButton;
	private Button thirdButton;
	private Button reportButton;// 上报按钮

	/**
	 * Works out which project sequence to query and the project's stored position before the views
	 * are used.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jbxx, container, false);

		Bundle bundle = getArguments();
		JDXX = (JDXX) bundle.getSerializable("JDXX");

		// A strseq argument is used as the sequence only when it contains no comma; one with a
		// comma falls back to the project's own seq.
		if (bundle.getString("strseq") != null) {
			proseq = bundle.getString("strseq");
			if (proseq.indexOf(",") != -1) {
				proseq = JDXX.getSeq();
			}
		} else {
			proseq = JDXX.getSeq();
		}
		// Empty or "0" coordinates count as unknown, so both values stay 0.0 and flag1 marks the
		// case; Double.valueOf throws NumberFormatException on any other non-numeric text.
		if (!JDXX.getJD().equals("") && !JDXX.getWD().equals("")
				&& !JDXX.getJD().equals("0") && !JDXX.getWD().equals("0")) {
			geoLat = Double.valueOf(JDXX.getJD());
			geoLng = Double.valueOf(JDXX.getWD());
		} else {
			flag1 = 0;
		}
		// LatLonPoint takes latitude first, so the point gets the getWD value as latitude and the
		// getJD value as longitude.
		latLonPoint = new LatLonPoint(geoLng, geoLat);
		return view;
	}

	/**
	 * Runs after onCreateView, so proseq is already set before either request thread reads it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE);
		this.ubmid = sharedPreferences.getString("ubmid", "");
		initView();
		getinfo();
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		year = t.year;
		// Time.month counts from 0, so adding one gives the calendar month sent to canSB, e.g.
		// March: 2 becomes 3.
		month = t.month;
		month = month + 1;
		if (month == 13) {
			month = 0;
		}

		// Until the canSB reply arrives flag2 stays null, so a tap before then takes the refusal
		// branch.
		getcan();//canSB
		reportButton = (Button) getView().findViewById(R.id.xj);
		if (JDXX.getWantTo().equals("竣亿元")) {
			reportButton.setVisibility(View.GONE);
		}
		reportButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the exact reply "1" permits a report; null, "0" or any other text shows the
				// toast instead.
				if ("1".equals(flag2)) {
					// 准备intent
					Intent intent = new Intent();
					// 纽带
					Bundle bundle = new Bundle();
					intent.setClass(getActivity(), Zdxmsb.class);

					// Zdxmsb receives the project under the key XKG, not JDXX.
					bundle.putSerializable("XKG", JDXX);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "本月已经上报不可再次上报", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// For tracked projects the button is relabelled and then hidden, so it is never tapped for
		// them.
		if (JDXX.getWantTo().equals("重点跟踪")) {
			reportButton.setText("  认 领  ");
			reportButton.setVisibility(View.GONE);
		}
	}

	private Handler handler = new Handler() {
		// Runs on the thread that created the fragment, so the workers' results reach views and
		// flag2 only here. Each worker writes its field before sendMessage, which makes the value
		// visible here. Message 1 builds the table only while the fragment is still added, and
		// message 4 copies the canSB reply into flag2.
		public void handleMessage(Message msg) {
			// A reply that arrives after the user left finds the fragment detached.
			if (msg.what == 1 && isAdded()) {
				initData();
			} else if (msg.what == 4) {
				flag2 = jsoncan;
			}
		}
	};

	/**
	 * Asks canSB whether proseq may still be reported for the month and year computed in
	 * onActivityCreated; the reply is handed to the handler as message 4.
	 */
	private void getcan() {
		new Thread() {
			public void run() {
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
	 * Fetches the project details by id; a reply that parses posts message 1, which builds the
	 * table.
	 */
	private void getinfo() {
		new Thread() {
			public void run() {
				json = WebServiceUtil.everycanforStr2("id", "", "", "", "", "",
						proseq, "", "", "", "", 0, "getProInfo");
				// A null reply, "0" or a reply that fails to parse means no data. No message is
				// sent then, so the table is never built.
				if (json == null || json.equals("0")) {

				} else {

					JSONTokener jsonParser = new JSONTokener(json);
					try {
						JSONObject person = ((JSONObject) jsonParser
								.nextValue());
						JDXX project = new JDXX();// 获取实体
						// The added object is never filled from the reply.
						list.add(project);
						// Any other wantTo still posts message 1, but initData then adds no rows.
						if (JDXX.getWantTo().equals("重点跟踪")) {
							// 生成table
							listbiao.add(person.getString("unitName2"));
							listbiao.add(person.getString("proDivideOther"));
							listbiao.add(person.getString("investTotal"));
							listbiao.add(person.getString("proName"));
							listbiao.add(person.getString("address"));
							listbiao.add(person.getString("buildContent"));
							// Profession and sub-profession share one cell, separated by a line
							// break.
							listbiao.add(person.getString("proProfession")
									+ "\n"
									+ person.getString("proProfessionChild"));
							listbiao.add(person.getString("proLocation"));
							// 报建信息
							listbiao.add(person.getString("landBuildContent"));
							listbiao.add(person.getString("landNum"));
							listbiao.add(person.getString("background"));
							listbiao.add(person.getString("locationNumber"));
							listbiao.add(person.getString("imageProcess"));

							// 计划信息
							listbiao.add(person.getString("yearWorkPlan"));
							listbiao.add(person.getString("unitName1"));
							listbiao.add(person.getString("relationPhone2"));
							listbiao.add(person.getString("relationPhone3"));

						}

					} catch (Exception e) {
						// Returning here skips the message, leaving the page without a table.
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
	 * 定位回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// Each fix from the client started in initLocal arrives here; error code 0 marks success.
		if (aMapLocation != null) {
			if (aMapLocation.getErrorCode() == 0) {
				// 可在其中解析amapLocation获取相应内容。
				aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
				// JD receives longitude and WD latitude.
				JD = String.valueOf(aMapLocation.getLongitude());
				WD = String.valueOf(aMapLocation.getLatitude());
				aMapLocation.getAccuracy();
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(aMapLocation.getTime());
				df.format(date);//定位时间
				aMapLocation.getAddress();
				aMapLocation.getCountry();//国家信息
				aMapLocation.getProvince();//省信息
				aMapLocation.getCity();//城市信息
				aMapLocation.getDistrict();//城区信息
				aMapLocation.getStreet();//街道信息
				aMapLocation.getStreetNum();//街道门牌号信息
				// Built from the address parts the client fills because initLocal asks for an
				// address; any part that is null is appended as the text "null".
				wz=aMapLocation.getProvince()+aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet()+aMapLocation.getStreetNum();
				aMapLocation.getCityCode();//城市编码
				aMapLocation.getAdCode();//地区编码
				// Only the first successful fix changes flag; later fixes leave it at 1.
				if (flag == 0) {

					flag = 1;
				}

			} else {
				// 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
				Log.e("AmapError", "location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
			}
		}

	}

	/**
	 * Starts high-accuracy location with results sent to onLocationChanged; onDestroy stops and
	 * releases this client.
	 */
	private void initLocal() {
		// 初始化定位
		mLocationClient = new AMapLocationClient(getActivity());
		// 设置定位回调监听
		mLocationClient.setLocationListener(this);
		// 初始化AMapLocationClientOption对象
		mLocationOption = new AMapLocationClientOption();
		// 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
		mLocationOption
				.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		// Asks for repeated fixes every 2000 ms and rejects simulated positions.
		mLocationOption.setOnceLocation(false);
		mLocationOption.setWifiActiveScan(true);
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(2000);
		// 设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		// 启动定位
		mLocationClient.startLocation();

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {

	}

	@Override
	public void deactivate() {

	}

	/**
	 * 响应逆地理编码
	 */
	public void getAddress(final LatLonPoint latLonPoint) {
		// Requests the address within 200 metres of the point, in AMap's own coordinate system;
		// the answer comes back asynchronously to onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				"autonavi");
		geocoderSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	/**
	 * Pairs each label of R.array.tjxm with the listbiao entry at the same index and inflates one
	 * tablex row per pair; an array longer than the 17 entries throws IndexOutOfBoundsException.
	 */
	private void initData() {
		if (JDXX.getWantTo().equals("重点跟踪")) {
			String areas[] = getResources().getStringArray(R.array.tjxm);
			mainLinerLayout = (LinearLayout) getView().findViewById(R.id.MyTable);
			for (int i = 0; i < areas.length; i++) {
				relativelayout = (LinearLayout) LayoutInflater.from(getActivity())
						.inflate(R.layout.tablex, null);
				TextView txt = (TextView) relativelayout
						.findViewById(R.id.list_1);
				txt.setText(areas[i]);
				txt = (TextView) relativelayout.findViewById(R.id.list_2);
				txt.setText(listbiao.get(i));
				// Rows are appended, so each message 1 adds its rows below any already shown.
				mainLinerLayout.addView(relativelayout);
			}
		}

	}

	@Override
	public void onDestroy() {
		// The client exists only if initLocal ran; clearing the field makes a repeated call do
		// nothing.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}
}
