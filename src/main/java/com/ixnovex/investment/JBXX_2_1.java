/*
 * Shows a two-column summary of the projects tied to one investment-promotion activity, identified
 * by the "method" string extra of the launching intent. onCreate hides the xj button and calls
 * getInfo, which checks connectivity first. With no connection it shows a no-network dialog;
 * otherwise it starts a worker thread that calls the ZDXMGetListBYZSHD service, parses the "rows"
 * array into JDXX objects in list, and posts message 1. The handler joins seven selected fields
 * across all projects into seven newline-separated strings in listbiao. initData then pairs those
 * strings with labels from the dk_zd3 array to build rows of the MyTable layout.
 */
package com.ixnovex.investment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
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
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JBXX_2_1 extends Activity implements AMapLocationListener,
		LocationSource, GeocodeSearch.OnGeocodeSearchListener {
	private Button b1, b2, b3;
	private String JD, WD;
	private JDXX JDXX;
	private MapView mMapView = null;
	private AMap aMap = null;
	private String[] labels = new String[80];
	/**
	 * Filled by the worker thread in getInfo and read by the handler only after message 1, which
	 * is posted once the parsing loop has finished.
	 */
	private List<JDXX> list = new ArrayList<JDXX>();
	/**
	 * Holds one joined string per displayed field, indexed the same way as the dk_zd3 labels.
	 */
	private List<String> listbiao = new ArrayList<String>();
	private LinearLayout mainLinerLayout, relativelayout, tableLH;
	private int index = 1;
	private String json, addressName,str1,wz,jsoncan,zshd;
	private SharedPreferences read;
	private TextView tx1, tx2, tx3, tx4, tx5, tx6, tx7, tx8, tx9, tx10, tx11,
			tx12, tx13, tx14, tx15, tx16, tx17, tx18, tx19, tx20, tx21, tx22,
			tx23, tx24, tx25, tx26, tx27, tx28, tx29, tx30, tx31, tx32, tx33,
			tx34, tx35, tx36, tx37, tx38, tx39, tx40, tx41, tx42, tx43, tx44,
			tx45, tx46, tx47, tx48, tx49;
	
	private int flag = 0,flag1 = 1;;
	private GeocodeSearch geocoderSearch;
	private String proseq,flag2;
	private Marker regeoMarker;
	private LatLonPoint latLonPoint;
	private double geoLat;
	private double geoLng;

	private int year, month;

	private LocationSource.OnLocationChangedListener mListener;
	// 声明AMapLocationClient类对象
	private AMapLocationClient mLocationClient = null;
	// 声明AMapLocationClientOption对象
	public AMapLocationClientOption mLocationOption = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jbxx2_1);
		// zshd is the activity key passed to the service as the eighth argument; if the intent
		// lacks the extra, it is null.
		zshd = getIntent().getStringExtra("method");
		Button bt = (Button)findViewById(R.id.xj);
		// Hides the xj button so it is not offered on this screen.
		bt.setVisibility(View.GONE);
		getInfo();

	}
	

	@Override
	public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult rlt, int rCode) {
		
	}


	@Override
	public void activate(LocationSource.OnLocationChangedListener arg0) {

	}

	@Override
	public void deactivate() {

	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
	}

	/**
	 * Runs on the thread that created the activity, so initData may build views here; message 1 is
	 * posted at most once per getInfo call.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Each accumulator gets one line per project in list order, every line ending with
				// a newline. With two projects named A and B, projectNames becomes "A\nB\n", so
				// that value cell shows two lines. With an empty rows array, all seven strings
				// stay empty.
				String projectNames = "";
				String unitNames = "";
				String investTotals = "";
				String buildContents = "";
				String imageProcesses = "";
				String divideOthers = "";
				String sbyjs = "";
				
				for (int i = 0; i < list.size(); i++) {
					projectNames = projectNames + list.get(i).getProName() + "\n";
					unitNames = unitNames + list.get(i).getUnitName2() + "\n";
					investTotals = investTotals + list.get(i).getInvestTotal() + "\n";
					buildContents = buildContents + list.get(i).getBuildContent() + "\n";
					imageProcesses = imageProcesses + list.get(i).getImageProcess() + "\n";
					divideOthers = divideOthers + list.get(i).getProDivideOther() + "\n";
					sbyjs = sbyjs + list.get(i).getSBYJ() + "\n";
				}
				// Exactly seven entries are added in this fixed order, and initData reads them by
				// position. dk_zd3 must therefore list its labels in the same order and have at
				// most seven items, or listbiao.get throws.
				listbiao.add(projectNames);
				listbiao.add(unitNames);
				listbiao.add(investTotals);
				listbiao.add(buildContents);
				listbiao.add(imageProcesses);
				listbiao.add(divideOthers);
				listbiao.add(sbyjs);
				initData();
				break;
			}
		}
	};
	/**
	 * For each label i, inflates a tablex row, puts the label in list_1 and listbiao entry i in
	 * list_2, and appends the row to MyTable.
	 */
	private void initData() {
		String[] listFirst = this.getResources().getStringArray(
				R.array.dk_zd3);

		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		for (int i = 0; i < listFirst.length; i++) {
			relativelayout = (LinearLayout) LayoutInflater.from(
					JBXX_2_1.this).inflate(R.layout.tablex, null);
			TextView txt = (TextView) relativelayout
					.findViewById(R.id.list_1);
			txt.setText(listFirst[i]);
			txt = (TextView) relativelayout.findViewById(R.id.list_2);
			txt.setText(listbiao.get(i));
			mainLinerLayout.addView(relativelayout);
		}
	}

	private void getInfo() {
		// Connectivity is checked before any thread starts; without it only the dialog appears and
		// nothing is fetched, so the table stays empty.
		boolean havenet = NetHelper.IsHaveInternet(JBXX_2_1.this);
		if (havenet) {
			new Thread(new Runnable() {
				public void run() {
					// The request passes "1" and zshd among otherwise empty arguments; the reply
					// is read as a JSON object holding a "rows" array.
					json = WebServiceUtil.everycanforStr2("pageindex",
							"zshd", "", "", "",
							"", "1", zshd, "", "", "", 0,
							"ZDXMGetListBYZSHD");
					// A null reply or the literal "0" skips parsing and posts no message, so no
					// table is built.
					if (json != null && !json.equals("0")) {
						JSONTokener jsonParser = new JSONTokener(json);
						try {
							JSONObject xm = (JSONObject) jsonParser
									.nextValue();
							JSONArray jsonObjs = xm.getJSONArray("rows"); // 获得投资项目名称数组
							// Each element of rows becomes one JDXX. getString throws
							// JSONException for any missing key, which jumps out of the whole loop
							// to the catch below before message 1 is sent. So a single incomplete
							// row leaves the page empty.
							for (int i = 0; i < jsonObjs.length(); i++) {
								JDXX project = new JDXX();
								JSONObject jsonObj = (JSONObject) jsonObjs
										.opt(i);
								project.setSBSJ(jsonObj.getString("SBSJ")); // 申报时间
								project.setProName(jsonObj
										.getString("proName")); // 项目名称
								// unitName2 is null-checked and replaced by "无" when null; it is
								// one of the seven fields shown in the table.
								if(!jsonObj.isNull("unitName2"))
								project.setUnitName2(jsonObj
										.getString("unitName2")); // 项目单位
								else
									project.setUnitName2("无");
								project.setUnitName1(jsonObj
										.getString("unitName1")); // 项目联系单位
								project.setLocationNumber(jsonObj
										.getString("locationNumber")); // 项目位置
								project.setAddress(jsonObj
										.getString("address")); // 项目位置（详址）
								project.setLandNum(jsonObj
										.getString("landNum")); // 土地编号
								project.setBackground(jsonObj
										.getString("background")); // 土地性质
								project.setIsFull(jsonObj
										.getString("isFull")); // 是否满期、是否有拆除
								project.setBY3(jsonObj.getString("BY3")); // 项目开始建设时间
								project.setPreYearFinishCompany(jsonObj
										.getString("preYearFinishCompany"));
								project.setZT(jsonObj.getString("ZT")); // 项目状态
								project.setSeq(jsonObj.getString("seq"));// 流水号
								project.setWantTo(jsonObj
										.getString("wantTo")); // 项目希望入驻园区情况
								project.setProProfession(jsonObj
										.getString("proProfession")); // 项目行业
								project.setProDivideScope(jsonObj
										.getString("proDivideScope")); // 行业细分
								project.setProdq(jsonObj.getString("prodq")); // 项目功能区

								project.setYearnd(jsonObj
										.getString("yearnd"));// 申报年度
								project.setBuildContent(jsonObj
										.getString("buildContent")); // 建设内容
								project.setBY2(jsonObj.getString("BY2")); // 建设规模
								project.setLandTotalArea(jsonObj
										.getString("landTotalArea")); // 用地面积
								project.setInvestTotal(jsonObj
										.getString("investTotal")); // 总投资
								project.setAttractFund(jsonObj
										.getString("attractFund")); // 拟申请引导资金
								project.setBeginDate(jsonObj
										.getString("beginDate")); // 计划开工时间
								project.setEndDate(jsonObj
										.getString("endDate")); // 计划完工时间
								project.setPreYearFinish(jsonObj
										.getString("preYearFinish")); // 截止上年底累计完成投资
								project.setImageProcess(jsonObj
										.getString("imageProcess")); // 项目进度
								project.setJhcentralityFund(jsonObj
										.getString("jhcentralityFund")); // 中央引导资金

								project.setJhattractFund(jsonObj
										.getString("jhattractFund")); // 拟申请引导资金
								project.setYearWorkPlan(jsonObj
										.getString("yearWorkPlan")); // 年度工作计划
								project.setYearProPhase(jsonObj
										.getString("yearProPhase")); // 年度项目进展情况
								project.setProDivideOther(jsonObj
										.getString("proDivideOther")); // 行业细分其他
								project.setLandBuildContent(jsonObj
										.getString("landBuildContent")); // 计划在该地块实施的建设内容
								project.setUnitName1(jsonObj
										.getString("unitName1")); // 项目联系单位
								project.setJD(jsonObj.getString("JD")); // 项目经度
								project.setWD(jsonObj.getString("WD")); // 项目纬度

								project.setCentralityFund(jsonObj
										.getString("centralityFund")); // 中央财政资金
								project.setYearTwoBuild(jsonObj
										.getString("yearTwoBuild")); // 年度计划开展设计、勘察等前期工作
								project.setProvinceFund(jsonObj
										.getString("provinceFund")); // 省级财政资金
								project.setYearThreeBuild(jsonObj
										.getString("yearThreeBuild")); // 年度计划开工项目
								project.setCityFund(jsonObj
										.getString("cityFund")); // 市级财政资金
								project.setYearFourBuild(jsonObj
										.getString("yearFourBuild")); // 年度计划开工项目总建设面积
								project.setDistrictFund(jsonObj
										.getString("districtFund")); // 区县财政资金
								// SBYJ is the last of the seven fields the handler places in the
								// table.
								project.setSBYJ(jsonObj.getString("SBYJ")); // 申报意向
								project.setCzFund(jsonObj
										.getString("czFund"));
								project.setRelationMobile1(jsonObj
										.getString("relationMobile1")); // 项目联系人1手机
								project.setBankingFund(jsonObj
										.getString("bankingFund")); // 银行贷款
								project.setRelationMobile2(jsonObj
										.getString("relationMobile2")); // 项目联系人2手机
								project.setCompanyFund(jsonObj
										.getString("companyFund")); // 企业自筹
								project.setRelationMobile3(jsonObj
										.getString("relationMobile3")); // 项目联系人3手机
								project.setOtherFund(jsonObj
										.getString("otherFund")); // 其他投资
								project.setRelationEmail1(jsonObj
										.getString("relationEmail1")); // 项目联系人1邮件
								project.setQyFund(jsonObj
										.getString("qyFund")); // 区域政策性经费
								project.setRelationEmail2(jsonObj
										.getString("relationEmail2")); // 项目联系人2邮件
								project.setJhbankingFund(jsonObj
										.getString("jhbankingFund")); // 拟申请金融机构贷款

								project.setRelationEmail3(jsonObj
										.getString("relationEmail3")); // 项目联系人3邮件
								project.setJhcompanyFund(jsonObj
										.getString("jhcompanyFund")); // 拟申请企业自筹

								project.setWhsj(jsonObj
										.getString("whsj"));
								project.setRelationQq1(jsonObj
										.getString("relationQq1")); // 项目联系人1qq
								project.setJhotherFund(jsonObj
										.getString("jhotherFund")); // 拟申请其它资金
								project.setRelationQq2(jsonObj
										.getString("relationQq2")); // 项目联系人2qq
								project.setBuildInfonew_WFID(jsonObj
										.getString("buildInfonew_WFID")); // 项目状态
								project.setBuildInfonew_WFInst(jsonObj
										.getString("buildInfonew_WFInst")); // 项目审核流程
								project.setBuildInfonew_WPID(jsonObj
										.getString("buildInfonew_WPID")); // 项目流程id
								project.setBuildInfonew_Awaiter(jsonObj
										.getString("buildInfonew_Awaiter")); // 等待处理人
								project.setBuildInfonew_Handler(jsonObj
										.getString("buildInfonew_Handler")); // 当前处理人
								
								// 到此步项目基本信息就有了
								list.add(project);

							}
							// Sent only after every row has parsed, so the handler always sees the
							// complete list.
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
			// The button listener does nothing itself; pressing OK just closes the dialog, since
			// AlertDialog buttons dismiss it by default.
			AlertDialog dialog = new AlertDialog.Builder(JBXX_2_1.this)
					.setMessage(("请检查网络连接设置！"))
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {

								}
							}).show();
		}
	}

}
