/*
 * Collects a form describing an investment project and uploads it to a web service, together with
 * the device's coordinates. onCreate reads the login preferences, starts repeating location
 * updates, binds the views and wires the picker rows. The save button checks three required fields
 * and then calls update(), which sends the request on a background thread and hands a reply that
 * is neither null nor "0" to the handler; the handler closes this screen and opens NewXMSH. The
 * location callback writes JD, WD and wz, which update() reads at submit time, and the town and
 * village pickers share the cuns field.
 */
package com.ixnovex.XMXX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.lygzsnew.R;
import com.ixnovex.investment.NewXMSH;
import com.ixnovex.investment.XMGLCX;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YXXX extends Activity implements AMapLocationListener {
	private static final int DIALOG = 1;
	private static final int DIALOG2 = 2;
	
	private static final int DIALOG3 = 3;
	private static final int DIALOG4 = 4;
	private static final int DIALOG5 = 5;
	private static final int DIALOG6 = 6;
	private static final int DIALOG7 = 7;
	private String spname;
	private EditText  e1,e2,e3,
	e4,e5,e6,e7,e8,e9;
	private Button save;
	private String ubmid;

	private TextView t1,t2,t3,t4,t5,t6,t6_1;
	private RelativeLayout R1,R2,R3,R4,R5,R6,R6_1;

	private String json;

	/**
	 * Current calendar year as text, set in findview and sent as one of the submitted values.
	 */
	private String value3;
	public static YXXX list_Act;
	/**
	 * Maps a town name to its village list; filled once in setOnClick and read when a town is
	 * picked.
	 */
	private Map<String,String[]> cunMap = new HashMap<String, String[]>();
	private String []zhens;
	/**
	 * Village list for the chosen town; it is null until a town is picked, or when the picked town
	 * has no entry in cunMap.
	 */
	private String [] cuns;

	private String uxm;
	private String officeTel;

	private boolean webbing=false;

	// JD and WD stay empty until a location fix arrives.
	private String JD = "", WD = "", wz;


	private AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Keeps the soft keyboard hidden when the form opens, so no EditText brings it up on
		// entry.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yxxx);

		// The login screen's private preferences supply the account values; each value falls back
		// to an empty string if the key is missing.
		SharedPreferences preferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);

		spname =preferences.getString("spname", "");
		ubmid =preferences.getString("ubmid", "");
		uxm = preferences.getString("uxm", "");

		//初始化定位
        initLocal();
		findview();
		setOnClick();
		// The department field is prefilled from the stored ubmid, and it is submitted from e8 as
		// well as from ubmid itself.
		e7.setText(ubmid);

	}
	private void findview() {
		e1=(EditText) findViewById(com.example.lygzsnew.R.id.Ed1); //投资企业名称
		e2=(EditText) findViewById(com.example.lygzsnew.R.id.Ed2); //投资金额
		e3=(EditText) findViewById(com.example.lygzsnew.R.id.Ed3); //项目名称
		e4=(EditText) findViewById(com.example.lygzsnew.R.id.Ed4);
		e5=(EditText) findViewById(com.example.lygzsnew.R.id.Ed5);
		e6=(EditText) findViewById(com.example.lygzsnew.R.id.Ed6);
		e7=(EditText) findViewById(com.example.lygzsnew.R.id.Ed7);
		e8=(EditText) findViewById(com.example.lygzsnew.R.id.Ed8);
		e9=(EditText) findViewById(com.example.lygzsnew.R.id.Ed9);

		R1=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R1);
		R2=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R2);
		R3=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R3);
		R4=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R4);
		R5=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R5);
		R6=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R6);
		R6_1=(RelativeLayout) findViewById(com.example.lygzsnew.R.id.R6_1);




		t1=(TextView) findViewById(com.example.lygzsnew.R.id.text1);
		t2=(TextView) findViewById(com.example.lygzsnew.R.id.text2);
		t3=(TextView) findViewById(com.example.lygzsnew.R.id.text3);
		t4=(TextView) findViewById(com.example.lygzsnew.R.id.text4);
		t5=(TextView) findViewById(com.example.lygzsnew.R.id.text5);
		t6=(TextView) findViewById(com.example.lygzsnew.R.id.text6);
		t6_1=(TextView) findViewById(com.example.lygzsnew.R.id.text6_1);

		save =(Button) findViewById(com.example.lygzsnew.R.id.save); //保存按钮

		//直接获取年份
		Time time=new Time();
		time.setToNow();
		int year = time.year;
		value3 = String.valueOf(year);

		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order and stop at the first gap: company name, then amount, then
				// project name. Only one toast appears per tap, and update() runs only when all
				// three are non-empty.
				if(e1.getText().toString().equals("")){
					Toast.makeText(YXXX.this, "请填写投资企业名称！", 3000).show();
				}else if(e2.getText().toString().equals("")){
					Toast.makeText(YXXX.this, "请填写投资金额！", 3000).show();
				}else if(e3.getText().toString().equals("")){
					Toast.makeText(YXXX.this, "请填写拟招引项目名称！", 3000).show();
				}else{
					update();
				}

			}
		});


	}

	/**
	 * 设置OnClick方法
	 */
	private void setOnClick() {
		// Only the first three towns get a village list; any town at index 3 or later has no
		// cunMap entry, so picking it leaves cuns null.
		zhens = getResources().getStringArray(com.example.lygzsnew.R.array.province_item1);
		for (int i = 0; i < zhens.length; i++) {
			if (i == 0) {
				String[] cuns = getResources().getStringArray(
						com.example.lygzsnew.R.array.cun_province_item1);
				cunMap.put(zhens[i], cuns);
			} else if (i == 1) {
				String[] cuns = getResources().getStringArray(
						com.example.lygzsnew.R.array.cun_province_item2);
				cunMap.put(zhens[i], cuns);
			} else if (i == 2) {
				String[] cuns = getResources().getStringArray(
						com.example.lygzsnew.R.array.cun_province_item3);
				cunMap.put(zhens[i], cuns);
			}

		}



		R1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {

				// The option and checked arrays are created on each tap, so earlier ticks are not
				// restored when the dialog opens again.
				final String[] arrayFruit = new String[]{"世界500强", "全国500强", "国内行业500强", "企业境内外主板上市公司"};
				final boolean[] arrayFruitSelected = new boolean[]{false, false, false, false};

				AlertDialog.Builder builder = new AlertDialog.Builder(YXXX.this, android.app.AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				builder.setTitle("选择企业品牌").setMultiChoiceItems(arrayFruit, arrayFruitSelected,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								arrayFruitSelected[which] = isChecked;
							}
						}).setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// The builder collects every ticked label with a trailing comma.
								// For example, ticking the first and third items gives
								// "世界500强,国内行业500强,". If nothing is ticked, t1 is not touched and
								// keeps its earlier text.
								StringBuilder stringBuilder = new StringBuilder();
								for (int i = 0; i < arrayFruitSelected.length; i++) {
									if (arrayFruitSelected[i] == true) {
										t1.setText(stringBuilder.append(arrayFruit[i] + ","));
									}
								}
							}
						}
				).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}
				).create();
				// A second create() is called on the builder, and only this dialog is shown; the
				// dialog built by the chained create() is dropped.
				AlertDialog ad = builder.create();
				ad.show();

			}
		});

		R2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showChooseDialog(DIALOG2);
			}
		});
		R3.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showChooseDialog(DIALOG3);
			}
		});
		R4.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showChooseDialog(DIALOG4);
			}
		});
		R5.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showChooseDialog(DIALOG5);
			}
		});
		R6.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showChooseDialog(DIALOG6);
			}
		});
		R6_1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				showChooseDialog(DIALOG7);
			}
		});
	}

	@SuppressLint("NewApi")
	private void showChooseDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		
		case DIALOG2:
			AlertDialog.Builder builder2 = new AlertDialog.Builder(
					YXXX.this, android.app.AlertDialog.THEME_HOLO_LIGHT);

			builder2.setItems(com.example.lygzsnew.R.array.zsgm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The picked label is read again from the same array resource by its index, so
					// the text set here always matches the row tapped.
					String hoddy = getResources().getStringArray(
							com.example.lygzsnew.R.array.zsgm)[which];
					t2.setText(hoddy);
				}
			});
			dialog = builder2.create();
			break;
		case DIALOG3:
			AlertDialog.Builder builder3 = new AlertDialog.Builder(
					YXXX.this, android.app.AlertDialog.THEME_HOLO_LIGHT);

			builder3.setItems(com.example.lygzsnew.R.array.dkzsj, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String hoddy = getResources().getStringArray(
							com.example.lygzsnew.R.array.dkzsj)[which];
					t3.setText(hoddy);
				}
			});
			dialog = builder3.create();
			break;
		case DIALOG4:
			AlertDialog.Builder builder4 = new AlertDialog.Builder(
					YXXX.this, android.app.AlertDialog.THEME_HOLO_LIGHT);

			builder4.setItems(com.example.lygzsnew.R.array.yj, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String hoddy = getResources().getStringArray(
							com.example.lygzsnew.R.array.yj)[which];
					t4.setText(hoddy);
				}
			});
			dialog = builder4.create();
			break;
		case DIALOG5:
			AlertDialog.Builder builder5 = new AlertDialog.Builder(
					YXXX.this, android.app.AlertDialog.THEME_HOLO_LIGHT);

			builder5.setItems(com.example.lygzsnew.R.array.yj2, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String hoddy = getResources().getStringArray(
							com.example.lygzsnew.R.array.yj2)[which];
					t5.setText(hoddy);
				}
			});
			dialog = builder5.create();
			break;
		case DIALOG6:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(
					YXXX.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
			// 选择镇后清空已选的村，并切换到该镇的村列表
			builder1.setItems(zhens, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String hoddy = zhens[which];
					t6.setText(hoddy);
					// A town with no cunMap entry sets cuns to null, and the village picker then
					// shows an empty list.
					cuns = cunMap.get(hoddy);
					t6_1.setText("");
				}
			});
			dialog = builder1.create();
			break;
		case DIALOG7:
			// Before a town is picked, or for a town without villages, an empty array stands in,
			// so the dialog opens with no rows.
			if (cuns == null) {
				cuns = new String[0];
			}
			AlertDialog.Builder builder7 = new AlertDialog.Builder(
					YXXX.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
			builder7.setItems(cuns, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String hoddy1 = cuns[which];
					t6_1.setText(hoddy1);
				}
			});
			dialog = builder7.create();
			break;

		}
		dialog.show();
	}


	protected void update() {
		// Without a connection, no thread starts and only an alert is shown, so the form stays
		// filled for another try.
		boolean havenet = NetHelper.IsHaveInternet(YXXX.this);
		if(havenet){



			// The web call blocks, so it runs off the main thread; the result comes back to the UI
			// through handler.
			new Thread(new Runnable() {
				public void run() {
					webbing=true;

					// The argument list gives the field-name strings first, then the values, with
					// "updateXMXX" last. The values mix fixed defaults ("0", "" or "重点跟踪") with
					// form text, the year, ubmid, spname and the latest JD and WD.
					json = WebServiceUtil.everycanforStrzdxm3("seq","isFull",
							"yearnd","isUploadAttr","proName","wantTo",
							"receiptCode","prodq","proLocation",
							"proDivideScope","proDivideOther","proProfession",
							"landTotalArea","beginDate","proProfessionChild",
							"endDate","investTotal","address",
							"locationNumber","background","buildContent",
							"imageProcess","JD","WD","SBYJ",
							"proRemark","buildInfonew_WFID","buildInfonew_WFInst",
							"buildInfonew_WPID","buildInfonew_Awaiter","buildInfonew_Handler",
							"BY1","BY2","BY3",
							"yearWorkPlan","jhcentralityFund","jhprovinceFund",
							"jhcityFund","jhdistrictFund","jhqyFund",
							"preYearFinish","preYearFinishFinance","preYearFinishCompany",
							"unitName1","unitName2","unitName3",
							"ZT","DSHR","YSHR",
							"userid", "whr", "landBuildContent",
							"landNum","0","0",
							value3,"",e3.getText().toString(),
							"重点跟踪","0", "",t3.getText().toString(),
							"",t1.getText().toString(),t6.getText().toString(),
							"0","",t6_1.getText().toString(),
							"",e2.getText().toString(),t2.getText().toString(),
							e8.getText().toString(),ubmid,e4.getText().toString(),
							e9.getText().toString(),JD,WD,
							"","","","0",
							"0", "0", "0", "0","",
							"",t4.getText().toString(),"0","0",
							"0","0","0", "0",
							"0","",
							t5.getText().toString(),e1.getText().toString(),"",
							"","","",spname,
							"",e5.getText().toString(), e6.getText().toString(),
							"updateXMXX");

					// A null reply or the literal "0" ends the thread without any message, so the
					// user gets no success toast and the screen stays open.
					if(json!=null && !json.equals("0")){



						JSONObject jsonObj = null;
						try {
							// A reply that is not valid JSON is logged and the thread returns, so
							// no success message is sent.
							jsonObj = new JSONObject(json);
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}

						try {
							// A missing officeTel key is only logged; the success message is still
							// sent below.
							officeTel = jsonObj.getString("officeTel");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);

					}

				}
			}).start();



		}else{
			new AlertDialog.Builder(YXXX.this)
					.setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,int which) {

										}
									}).show();
		}

	}

	//Handler
	private Handler handler = new Handler() {
		// The handler is created while the activity is being built on the main thread, so
		// handleMessage runs on the UI thread. That is where it is safe to finish, show toasts and
		// start activities.
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if(msg.what==1){
				// The handler checks json again here, because the message travels through the
				// field and not in msg.
				if(json!=null){


					finish();
					Toast.makeText(YXXX.this, "提交成功", Toast.LENGTH_SHORT).show();
					// The list screen's static reference is refreshed only while it is set, so the
					// saved project shows up when the user goes back to it.
					if(XMGLCX.listact !=null){
						XMGLCX.listact.onRefresh();
					}
					Intent intent=new Intent();
					intent.setClass(YXXX.this,NewXMSH.class);
					// The "method" extra tells NewXMSH which category to open, and it matches the
					// category value sent in the upload.
					intent.putExtra("method", "重点跟踪");
					startActivity(intent);
					finish();

				}

			}

		}
	};


	/**
	 * Takes a View parameter so it can serve as a click handler declared in the layout; it only
	 * closes the screen.
	 */
	public void bt_back(View v){
		finish();
	}

	@Override
	protected void onDestroy() {
		// Location updates repeat every two seconds, so they must be stopped here. Otherwise the
		// client would keep calling this listener after the activity is gone.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}






	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (aMapLocation !=null) {
			// An error code of 0 means the fix succeeded. Only longitude, latitude and the address
			// are kept; the other getters below are called and their results discarded.
			if (aMapLocation.getErrorCode() == 0) {
//定位成功回调信息，设置相关消息
				aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
				// Each new fix overwrites the previous coordinates, so update() sends whichever
				// fix arrived last, as decimal strings of longitude and latitude.
				JD=String.valueOf(aMapLocation.getLongitude());//获取经度
				WD=String.valueOf(aMapLocation.getLatitude());//获取纬度
				aMapLocation.getAccuracy();//获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(aMapLocation.getTime());
				df.format(date);//定位时间
				aMapLocation.getAddress();
//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
				aMapLocation.getCountry();//国家信息
				aMapLocation.getProvince();//省信息
				aMapLocation.getCity();//城市信息
				aMapLocation.getDistrict();//城区信息
				aMapLocation.getStreet();//街道信息
				aMapLocation.getStreetNum();//街道门牌号信息
				wz=aMapLocation.getAddress();
				aMapLocation.getCityCode();//城市编码
				aMapLocation.getAdCode();//地区编码

			} else {
//显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
				Log.e("AmapError", "location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());
			}
		}
	}

	/**
	 * Sets up a high-accuracy client with address lookup, repeating every 2000 ms and refusing
	 * mock locations. Results go to onLocationChanged.
	 */
	private void initLocal(){
		//初始化定位
		mLocationClient = new AMapLocationClient(this.getApplicationContext());
		//设置定位回调监听
		mLocationClient.setLocationListener(this);
		//初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		//设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// Address lookup must be on for getAddress to return a value that can be stored in wz.
		mLocationOption.setNeedAddress(true);
		//设置是否只定位一次,默认为false
		mLocationOption.setOnceLocation(false);
		//设置是否强制刷新WIFI，默认为强制刷新
		mLocationOption.setWifiActiveScan(true);
		//设置是否允许模拟位置,默认为false，不允许模拟位置
		mLocationOption.setMockEnable(false);
		//设置定位间隔,单位毫秒,默认为2000ms
		mLocationOption.setInterval(2000);
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
	}

}
