/*
 * Lets a user edit one investment-project record, passed in the intent as a JDXX under "XKG", and
 * send the edits to a web service. onCreate reads login values from the "ydjtLogin" preferences,
 * starts continuous AMap location, fills the form from the record and wires up the picker rows.
 * The pickers write their choices into TextViews that update() reads later. Saving checks three
 * required fields, then update() posts every field on a worker thread; when the reply is neither
 * null nor "0", the handler closes the screen and asks NewXMSH.listact to refresh. The t6 and t6_1
 * pickers share state: choosing a t6 entry loads the matching t6_1 list into cuns.
 */
package com.ixnovex.investment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.ixnovex.model.JDXX;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 意向项目详情编辑
 *
 */
public class YXXX_BJ extends Activity implements AMapLocationListener  {
	/**
	 * The e-fields are typed by the user; the t-fields are filled only by picker dialogs and then
	 * read back in update().
	 */
	private EditText e1, e2, e3, e4, e5, e6, e7, e8, e9;
	private TextView t1, t2, t3, t4, t5, t6, t6_1, tile;
	private RelativeLayout R1, R2, R3, R4, R5, R6, R6_1;
	/**
	 * These ids choose the case in showChooseDialog; the R1 row builds its own multi-choice dialog
	 * instead.
	 */
	private static final int DIALOG = 1; // 点击选项的dialog
	private static final int DIALOG2 = 2;
	private static final int DIALOG3 = 3;
	private static final int DIALOG4 = 4;
	private static final int DIALOG5 = 5;
	private static final int DIALOG6 = 6;
	private static final int DIALOG7 = 7;
	/**
	 * The record being edited; its seq, isFull and buildInfonew_* workflow values are sent back
	 * unchanged.
	 */
	private JDXX ap;
	/**
	 * The current year as a string, set in findview and sent as yearnd.
	 */
	private String value3;
	/**
	 * Read from login preferences; update() sends ubmid as background and spname as userid.
	 */
	private String ubmid, uxm, spname;
	private String json;
	/**
	 * Maps each entry of zhens to its sub-list for the t6_1 picker; filled in setOnClick.
	 */
	private Map<String, String[]> cunMap = new HashMap<String, String[]>();
	/**
	 * cuns is the sub-list currently offered by the t6_1 picker; it stays null until a t6 choice
	 * is made.
	 */
	private String[] cuns, zhens;
	private Button save;
	public static YXXX_BJ list_Act;
	private String officeTel;
	/**
	 * Set to true when the upload thread starts.
	 */
	private boolean webbing = false;

	/**
	 * Longitude and latitude as strings, plus the last fix's address in wz.
	 */
	private String JD,WD,wz;
	private AMapLocationClient mLocationClient = null;
	public AMapLocationClientOption mLocationOption = null;

	@Override
	@SuppressLint("WorldReadableFiles")
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard closed when the screen opens, even though the first field is an
		// EditText.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yxxx);
		SharedPreferences read = this.getSharedPreferences("ydjtLogin",
				Activity.MODE_PRIVATE);
		spname = read.getString("spname", "");
		ubmid = read.getString("ubmid", "");
		uxm = read.getString("uxm", "");
		// The extra must hold a JDXX, because JD and WD are read from it straight away.
		ap = (JDXX) getIntent().getSerializableExtra("XKG");
		// The record's own location is kept until a location fix replaces it.
		JD = ap.getJD();
		WD = ap.getWD();
		// Location starts before the form is filled, so a fix can overwrite JD and WD at any point
		// before the user saves.
		initLocal();
		findview();
		setOnClick();
		// findview has just put the record's background into e7; this replaces it with ubmid,
		// which update() sends as background regardless of e7's text.
		e7.setText(ubmid);
	}

	private void findview() {
		e1 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed1);
		e2 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed2);
		e3 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed3);
		e4 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed4);
		e5 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed5);
		e6 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed6);
		e7 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed7);
		e8 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed8);
		e9 = (EditText) findViewById(com.example.lygzsnew.R.id.Ed9);
		R1 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R1);
		R2 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R2);
		R3 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R3);
		R4 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R4);
		R5 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R5);
		R6 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R6);
		R6_1 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.R6_1);
		t1 = (TextView) findViewById(com.example.lygzsnew.R.id.text1);
		t2 = (TextView) findViewById(com.example.lygzsnew.R.id.text2);
		t3 = (TextView) findViewById(com.example.lygzsnew.R.id.text3);
		t4 = (TextView) findViewById(com.example.lygzsnew.R.id.text4);
		t5 = (TextView) findViewById(com.example.lygzsnew.R.id.text5);
		t6 = (TextView) findViewById(com.example.lygzsnew.R.id.text6);
		t6_1 = (TextView) findViewById(com.example.lygzsnew.R.id.text6_1);

		tile = (TextView) findViewById(com.example.lygzsnew.R.id.title);
		tile.setText("编辑");

		save = (Button) findViewById(com.example.lygzsnew.R.id.save);
		// Only the year is kept; for example, a clock in some year N gives value3 = "N".
		Time time = new Time();
		time.setToNow();
		int year = time.year;
		value3 = String.valueOf(year);

		// Each control is prefilled from the matching JDXX getter so an unchanged field is sent
		// back with its old value.
		e1.setText(ap.getUnitName2());
		t1.setText(ap.getProDivideOther());
		e2.setText(ap.getInvestTotal());
		e3.setText(ap.getProName());
		t2.setText(ap.getAddress());
		e4.setText(ap.getBuildContent());
		t6.setText(ap.getProProfession());
		t6_1.setText(ap.getProProfessionChild());
		t3.setText(ap.getProLocation());
		e5.setText(ap.getLandBuildContent());
		e6.setText(ap.getLandNum());
		e7.setText(ap.getBackground());
		e8.setText(ap.getLocationNumber());
		e9.setText(ap.getImageProcess());
		t4.setText(ap.getYearWorkPlan());
		t5.setText(ap.getUnitName1());

		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are checked in order e1, e2, e3, and only the first empty one is
				// reported.
				if (e1.getText().toString().equals("")) {
					Toast.makeText(YXXX_BJ.this, "请填写投资企业名称！", 3000).show();
				} else if (e2.getText().toString().equals("")) {
					Toast.makeText(YXXX_BJ.this, "请填写投资金额！", 3000).show();
				} else if (e3.getText().toString().equals("")) {
					Toast.makeText(YXXX_BJ.this, "请填写拟招引项目名称！",
							3000).show();
				} else {
					// The upload is reached only when all three required fields are non-empty.
					update();
				}
			}
		});
	}

	// 设置本Activity的点击listener
	private void setOnClick() {
		// Only the first three entries of zhens get a sub-list; any later entry has no key in
		// cunMap.
		zhens=getResources().getStringArray(com.example.lygzsnew.R.array.province_item1);
		for(int i=0;i<zhens.length;i++){
			if(i==0){
				String[] cuns=getResources().getStringArray(com.example.lygzsnew.R.array.cun_province_item1);
				cunMap.put(zhens[i], cuns);
			}else if(i==1){
				String[] cuns=getResources().getStringArray(com.example.lygzsnew.R.array.cun_province_item2);
				cunMap.put(zhens[i], cuns);
			}else if(i==2){
				String[] cuns=getResources().getStringArray(com.example.lygzsnew.R.array.cun_province_item3);
				cunMap.put(zhens[i], cuns);
			}
		}


		R1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				final String[] arrayFruit = {"世界500强","全国500强","国内行业500强","企业境内外主板上市公司"};
				// One flag per position, set as the user ticks items and read when Confirm is
				// pressed.
				final boolean[] arrayFruitSelected = new boolean[5];

				AlertDialog.Builder builder=new AlertDialog.Builder(YXXX_BJ.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				builder.setTitle("选择企业品牌");
				builder.setMultiChoiceItems(arrayFruit, arrayFruitSelected, new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
										boolean isChecked) {
						arrayFruitSelected[which] = isChecked;
					}
				})
						.setPositiveButton("确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Selected labels are joined in list order, each followed by a
								// comma; ticking items 0 and 2 gives "世界500强,国内行业500强,".
								StringBuilder stringBuilder = new StringBuilder();
								for (int i = 0; i < arrayFruitSelected.length; i++) {
									if (arrayFruitSelected[i] == true) {
										// t1 is rewritten for each selected item with the growing
										// text; if nothing is ticked, t1 keeps its earlier value.
										t1.setText(stringBuilder.append(arrayFruit[i]+",") );
									}
								}
							}

						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create();
				// This is the dialog shown; the earlier create() result is not kept.
				AlertDialog ad = builder.create();
				ad.show();
			}
		});
		R2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG2);
			}
		});
		R3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG3);
			}
		});
		R4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG4);
			}
		});
		R5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG5);
			}
		});

		R6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG6);
			}
		});

		R6_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG7);
			}
		});
	}

	// 点击后弹出的选择框
	@SuppressLint("NewApi")
	private void showChooseDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG:
				break;
			case DIALOG2:
				// Cases DIALOG2 to DIALOG5 each show a single-choice list from a resource array
				// and copy the tapped label, looked up again by index, into t2, t3, t4 or t5.
				AlertDialog.Builder builder2= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder2.setItems(com.example.lygzsnew.R.array.zsgm,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// 把点击的文本显示在文本控件里面
								String hoddy = getResources().getStringArray(
										com.example.lygzsnew.R.array.zsgm)[which];
								t2.setText(hoddy);

							}
						});
				dialog = builder2.create();
				break;
			case DIALOG3:
				AlertDialog.Builder builder3= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder3.setItems(com.example.lygzsnew.R.array.dkzsj,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// 把点击的文本显示在文本控件里面
								String hoddy = getResources().getStringArray(
										com.example.lygzsnew.R.array.dkzsj)[which];
								t3.setText(hoddy);
							}
						});
				dialog = builder3.create();
				break;
			case DIALOG4:
				AlertDialog.Builder builder4= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder4.setItems(com.example.lygzsnew.R.array.yj,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// 把点击的文本显示在文本控件里面
								String hoddy = getResources().getStringArray(
										com.example.lygzsnew.R.array.yj)[which];
								t4.setText(hoddy);
							}
						});
				dialog = builder4.create();
				break;
			case DIALOG5:
				AlertDialog.Builder builder5= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder5.setItems(com.example.lygzsnew.R.array.yj2,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// 把点击的文本显示在文本控件里面
								String hoddy = getResources().getStringArray(
										com.example.lygzsnew.R.array.yj2)[which];
								t5.setText(hoddy);
							}
						});
				dialog = builder5.create();
				break;
			case DIALOG6:
				AlertDialog.Builder builder1= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder1.setItems(zhens,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// 把点击的文本显示在文本控件里面
								String hoddy = zhens[which];
								t6.setText(hoddy);
								// A lookup for an entry beyond the first three returns null, which
								// DIALOG7 then treats as an empty list.
								cuns=cunMap.get(hoddy);
								// Clears the old sub-choice so t6_1 cannot stay paired with a
								// different t6 value.
								t6_1.setText("");
							}
						});
				dialog = builder1.create();
				break;
			case DIALOG7:
				// Before any t6 choice, or after one without a sub-list, the t6_1 picker opens
				// with no items.
				if(cuns==null){
					cuns=new String[0];
				}
				AlertDialog.Builder builder1_1= new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
				builder1_1.setItems(cuns,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// 把点击的文本显示在文本控件里面
								String hoddy1 =cuns[which];
								t6_1.setText(hoddy1);
							}
						});
				dialog = builder1_1.create();
				break;
		}
		dialog.show();
	}

	protected void update() {
		// Without a connection a notice is shown and nothing is sent.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			// The web-service call blocks, so it runs off the main thread and reports back only
			// through handler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					webbing = true;
					// The first block lists parameter names and the second block lists their
					// values in the same order, ending with the method name "updateXMXX". Values
					// are paired with names by position only, so adding or removing one entry
					// means changing both blocks at the same index. JD and WD are the record's
					// until the first successful location fix.
					json = WebServiceUtil.everycanforStrzdxm3("seq","isFull","yearnd",
							"isUploadAttr","proName",  "wantTo",
							"receiptCode", "prodq",  "proLocation",
							"proDivideScope", "proDivideOther",  "proProfession",
							"landTotalArea", "beginDate", "proProfessionChild",
							"endDate", "investTotal",  "address",
							"locationNumber", "background",
							"buildContent", "imageProcess","JD","WD","SBYJ",
							"proRemark", "buildInfonew_WFID","buildInfonew_WFInst","buildInfonew_WPID",
							"buildInfonew_Awaiter","buildInfonew_Handler","BY1","BY2","BY3",
							"yearWorkPlan","jhcentralityFund", "jhprovinceFund",  "jhcityFund",
							"jhdistrictFund", "jhqyFund",  "preYearFinish",
							"preYearFinishFinance", "preYearFinishCompany", "unitName1",
							"unitName2", "unitName3", "ZT",  "DSHR",
							 "YSHR", "userid","whr","landBuildContent",
							"landNum",
							ap.getSeq(),  ap.getIsFull(), value3,  "",
							e3.getText().toString(), "重点跟踪", "0",
							"", t3.getText().toString(), "", t1.getText().toString(), t6
									.getText().toString(), "0", "", t6_1
									.getText().toString(), "",e2
									.getText().toString(), t2.getText().toString(),
									e8.getText().toString(),ubmid,e4.getText().toString(),e9.getText().toString(),JD,WD,"","",
							ap.getBuildInfonew_WFID(),ap.getBuildInfonew_WFInst(),ap.getBuildInfonew_WPID(),
							ap.getBuildInfonew_Awaiter(),ap.getBuildInfonew_Handler(),"","","",
									t4.getText().toString(), "0", "0", "0", "0",
							"0", "0", "0", "0",t5.getText().toString(),
							e1.getText().toString(),"","","","",spname,"",e5.getText().toString(),e6.getText().toString(),

							"updateXMXX");
					// A null or "0" reply sends no message, so the screen stays open with no
					// feedback.
					if (json != null && !json.equals("0")) {

						JSONObject jsonObj = null;
						try {
							jsonObj = new JSONObject(json);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// officeTel is taken from the reply object when the reply parses as
							// JSON with that key.
							officeTel = jsonObj.getString("officeTel");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// what = 1 is the only code handleMessage acts on.
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}

				}
			}).start();
		} else {
			new AlertDialog.Builder(this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
	}

	/**
	 * Created with the activity, so handleMessage runs on the main thread, where finish and Toast
	 * may be called.
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (json != null) {
						// On success the screen closes, confirms the save and tells
						// NewXMSH.listact to refresh so it shows the edited record.
						finish();
						Toast.makeText(YXXX_BJ.this, "保存成功", Toast.LENGTH_SHORT)
								.show();
						NewXMSH.listact.onRefresh();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Closes the screen without saving; all edits are discarded.
	 */
	public void bt_back(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Stops updates and frees the client so no fix arrives after the activity is gone; nulling
		// it blocks a second release.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
			mLocationClient = null;
		}
		super.onDestroy();
	}

	//定位监听
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (null != aMapLocation) {
			//解析定位结果
			if (aMapLocation.getErrorCode() == 0) {
				//定位成功回调信息，设置相关消息
				aMapLocation.getLocationType();//获取当前定位结果来源
				// Each successful fix replaces the coordinates, so update() sends the most recent
				// position rather than the record's.
				JD= String.valueOf(aMapLocation.getLongitude());//获取经度
				WD=String.valueOf(aMapLocation.getLatitude());//获取纬度
				// The getters below, apart from the address, are called without keeping their
				// results; only JD, WD and wz change.
				aMapLocation.getAccuracy();//获取精度信息
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = new Date(aMapLocation.getTime());
				df.format(date);//定位时间
				aMapLocation.getAddress();//地址
				aMapLocation.getCountry();//国家信息
				aMapLocation.getProvince();//省信息
				aMapLocation.getCity();//城市信息
				aMapLocation.getDistrict();//城区信息
				aMapLocation.getStreet();//街道信息
				aMapLocation.getStreetNum();//街道门牌号信息
				wz=aMapLocation.getAddress();//地址
				aMapLocation.getCityCode();//城市编码
				aMapLocation.getAdCode();//地区编码
			} else {
				//显示错误信息ErrCode是错误码，errInfo是错误信息
				Log.e("AmapError", "location Error, ErrCode:"
						+ aMapLocation.getErrorCode() + ", errInfo:"
						+ aMapLocation.getErrorInfo());

			}
		}
	}

	private void initLocal() {
		mLocationClient = new AMapLocationClient(this.getApplicationContext());
		mLocationClient.setLocationListener(this);
		mLocationOption = new AMapLocationClientOption();
		// High-accuracy mode with address lookup enabled, so getAddress can return a value for wz.
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		mLocationOption.setNeedAddress(true);
		// Continuous mode: with the 2000 ms interval below, fixes keep arriving about every two
		// seconds until onDestroy stops them.
		mLocationOption.setOnceLocation(false);
		mLocationOption.setWifiActiveScan(true);
		// Mock locations are turned off, so simulated positions are not accepted as fixes.
		mLocationOption.setMockEnable(false);
		mLocationOption.setInterval(2000);
		mLocationClient.setLocationOption(mLocationOption);
		// The listener registered above receives each fix through onLocationChanged.
		mLocationClient.startLocation();
	}

}
