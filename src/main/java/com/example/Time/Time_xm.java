/*
 * Loads a project's check-in records and shows them as a timeline with one row per calendar day,
 * adding blank rows for days with no record. onCreate reads the "method" and "method2" extras and
 * the saved "spname", findview binds the header and sets a building icon, and getInfo shows a
 * loading dialog and starts a worker thread. That thread sends method2 as the eighth service
 * argument, parses the "QDList" array, keeps one record per day in a map, then walks the days from
 * the oldest record to the newest and builds list newest first. The handler closes the dialog and
 * shows whatever list it receives.
 */
package com.example.Time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.example.THZS.adapter.TimeAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixnovex.model.QDModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Time_xm extends Activity{


	private ListView lv;
	private String methodString = "",methodString2="";
	private List<QDModel> list = new ArrayList<QDModel>();
	private String spname;
	private SharedPreferences sharedPreferences;
	private String json;
	private QDModel gcxx;
	private TimeAdapter listViewAdapter;
	private Dialog progressDialog;
	private int record;
	
	private TextView t1,t2,t3,t4,t5;
	private ImageView i1;
	private String name, dwmc, zw, tx,dh;
	
	/**
	 * Ignores msg.what: the success path and the JSONException path both send the same list, so
	 * every message closes the dialog and rebinds the list.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
				listViewAdapter = new TimeAdapter(Time_xm.this, (List<QDModel>) msg.obj);
				lv.setAdapter(listViewAdapter);
				// Header strings come from the last record parsed; after an empty reply they stay
				// null and show as the text null.
				t1.setText("项目名称：" + name);
				t2.setText("归属地区：" + dwmc);
				t3.setText("投资主体：" + zw);
				t4.setText("招商人员：" + tx);
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		methodString = getIntent().getStringExtra("method");
		// This is the value the service call sends; null when the intent lacks the extra.
		methodString2 = getIntent().getStringExtra("method2");
		lv = (ListView) findViewById(com.example.lygzsnew.R.id.lv);
		sharedPreferences = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		findview();
		getInfo();

	}
	//设置加载的图片等信息
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
	
	private void findview() {
		t1 = (TextView) findViewById(com.example.lygzsnew.R.id.text1);
		t2 = (TextView) findViewById(com.example.lygzsnew.R.id.text2);
		t3 = (TextView) findViewById(com.example.lygzsnew.R.id.text3);
		t4 = (TextView) findViewById(com.example.lygzsnew.R.id.text4);
		i1 = (ImageView) findViewById(com.example.lygzsnew.R.id.im1);
		// A fixed building icon is set as the background; nothing in this class loads a remote
		// image into this view.
		i1.setBackgroundResource(R.drawable.buildingicon);
	}
	private void getInfo() {

		progressDialog = new Dialog(this, com.example.lygzsnew.R.style.progress_dialog);
		progressDialog.setContentView(com.example.lygzsnew.R.layout.dialog);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog
				.findViewById(com.example.lygzsnew.R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		progressDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				
				// Blocking network call on the worker thread; methodString2 sits in the eighth
				// argument slot, where Time2 passes an empty string.
				json = WebServiceUtil.everycanforStr2("name","xmmc","rymc","bmmc","", "pageno", spname,methodString2,"", "", "",1, "NewMyQDJLGR2");
				Log.d("yin", "项目时间轴1" + json);

				JSONTokener jsontoken = new JSONTokener(json);
				try {
					// Building the object straight from the tokener makes a reply whose top level
					// is not an object fail with JSONException, so it still reaches the handler
					// through the catch.
					JSONObject jsonObject = new JSONObject(jsontoken);
					JSONArray jsonArray = jsonObject
							.getJSONArray("QDList");
					
                    // Keyed by the date part of each check-in time; a later record for the same
                    // day replaces an earlier one, so each day keeps one model.
                    LinkedHashMap<String, QDModel> map = new LinkedHashMap<>();
                    
                    // Parses only the leading yyyy-MM-dd of a full timestamp, because
                    // DateFormat.parse(String) ignores trailing text such as a time of day.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    
					String startDate = null;
					String endDate = null;
					
					for (int i = 0; i < jsonArray.length(); i++) {
						QDModel model = new QDModel();
						JSONObject jsonObj = (JSONObject) jsonArray
								.opt(i);
						model.setQDXX_ID(jsonObj.getString("QDXX_ID"));
						model.setQDXX_RYID(jsonObj
								.getString("QDXX_RYID"));
						model.setQDXX_RYMC(jsonObj
								.getString("QDXX_RYMC"));
						model.setQDXX_BMMC(jsonObj
								.getString("QDXX_BMMC"));
						model.setQDXX_SX(jsonObj.getString("QDXX_SX"));
						model.setQDXX_QDSJ(jsonObj
							.getString("QDXX_QDSJ"));
						model.setQDXX_JD(jsonObj.getString("QDXX_JD"));
						model.setQDXX_WD(jsonObj.getString("QDXX_WD"));
						model.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
						model.setQDXX_Image(jsonObj
								.getString("QDXX_Image"));
						model.setQDXX_JL(jsonObj.getString("QDXX_JL"));
						model.setQDXX_JG(jsonObj.getString("QDXX_JG"));
						model.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
						model.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
						model.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
						model.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
						model.setHeadImage(jsonObj.getString("HeadImage"));
						//标题栏
						name = model.getQDXX_XMMC();
						dwmc = model.getQDXX_BMMC();
						zw = model.getQDXX_XMKH();
						tx = model.getQDXX_RYMC();
					
						// The reply is read as newest first: its first record gives the end of the
						// range and its last record gives the start.
						if (i == 0) {
                            endDate = model.getQDXX_QDSJ();
						}
						if (i == jsonArray.length() - 1) {
                            startDate = model.getQDXX_QDSJ();
						}

                        // These keys match the fill loop's lookups only when the reply writes the
                        // date part in the same zero-padded yyyy-MM-dd form that sdf.format
                        // produces.
                        map.put(model.getQDXX_QDSJ().split(" ")[0], model);
					}

                    //补充日期
                    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                        try {
                            Date dateStart = sdf.parse(startDate);
                            Date dateEnd = sdf.parse(endDate);

                            Calendar calStart = Calendar.getInstance();
                            calStart.setTime(dateStart);

                            Calendar calEnd = Calendar.getInstance();
                            calEnd.setTime(dateEnd);
                            // Moving the end one day later lets before() still admit the last day.
                            // Example: records on the 5th and the 3rd give start 3rd and end 5th,
                            // calEnd becomes the 6th, the loop visits the 3rd, 4th and 5th, and
                            // the 4th gets a blank model.
                            calEnd.add(Calendar.DATE, 1);//包括日期
                            // If the first record is dated earlier than the last one, calStart
                            // begins after calEnd and no rows are added.
                            while (calStart.before(calEnd)) {
                                String currentDate = sdf.format(calStart.getTime());
                                QDModel model = map.get(currentDate);
                                if (model == null) {
                                    model = new QDModel();
                                    // Placeholder rows carry only the day as their time, with an
                                    // empty project name and SX; all other fields stay as a new
                                    // QDModel leaves them.
                                    model.setQDXX_QDSJ(currentDate);
                                    model.setQDXX_XMMC("");
                                    model.setQDXX_SX("");
                                }
                                // Inserting at index 0 while walking oldest to newest leaves the
                                // list newest first, for example 5th, 4th, 3rd.
                                list.add(0, model);
                                calStart.add(Calendar.DAY_OF_YEAR, 1);
                            }
                        } catch (Exception e) {
                        }
                    }
					// A date parse failure in the fill step is swallowed, so the list sent here
					// holds only the days added before it.
					Message message = new Message();
					message.what = 1;
					message.obj = list;
					handler.sendMessage(message);
				} catch (JSONException e) {
					e.printStackTrace();
					// The list is sent even after a JSON error, so the handler still closes the
					// dialog and shows any rows already present.
					Message message = new Message();
					message.what = 1;
					message.obj = list;
					handler.sendMessage(message);
				}	
			}
		}).start();		
	}
	/**
	 * Has the public void method(View) shape that a layout's android:onClick can name; it closes
	 * this screen.
	 */
	public void bt_back(View v) {
		this.finish();
	}

}
