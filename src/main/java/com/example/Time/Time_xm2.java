/*
 * Loads the same project check-in records as Time_xm but lists them in reply order through
 * TimeAdapter2, without filling in missing days. onCreate reads the extras and the saved "spname",
 * findview binds the header and sets a building icon, and getInfo shows a loading dialog and
 * starts a worker thread that calls the service with method2 in the eighth slot. On success the
 * thread sends the parsed list to the handler, which closes the dialog, binds the list and fills
 * the header. On a JSON failure the thread only posts a dialog dismissal.
 */
package com.example.Time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.example.THZS.adapter.TimeAdapter2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Time_xm2 extends Activity{


	private ListView lv;
	private String methodString = "",methodString2="";
	private List<QDModel> list = new ArrayList<QDModel>();
	private String spname;
	private SharedPreferences sharedPreferences;
	private String json;
	private QDModel gcxx;
	private TimeAdapter2 listViewAdapter;
	private Dialog progressDialog;
	private int record;
	
	private TextView t1,t2,t3,t4,t5;
	private ImageView i1;
	private String name, dwmc, zw, tx,dh;
	
	/**
	 * Bound to the main looper because it is created while the activity is built on the main
	 * thread; only the success path sends it a message, so it does not check msg.what.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
				listViewAdapter = new TimeAdapter2(Time_xm2.this, (List<QDModel>) msg.obj);
				lv.setAdapter(listViewAdapter);
				// Header values come from the last record parsed, because each loop pass
				// overwrites them.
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
		// A fixed building icon is set as the background instead of a per-person head image.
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
				
				// Blocking network call kept off the main thread; the raw reply stays in the json
				// field for the Gson parse below.
				json = WebServiceUtil.everycanforStr2("name","xmmc","rymc","bmmc","", "pageno", spname, methodString2,"", "", "",1, "NewMyQDJLGR2");
				Log.d("yin", "项目时间轴2" + json);

				JSONTokener jsontoken = new JSONTokener(json);
				try {
					// Reads the first JSON value; an array, number or string at the top level
					// becomes a JSONException, so it lands in the same catch as a missing QDList.
					Object value = jsontoken.nextValue();
					if (!(value instanceof JSONObject)) {
						throw new JSONException("QDList not found");
					}
					JSONObject jsonObject = (JSONObject) value;
					JSONArray jsonArray = jsonObject
							.getJSONArray("QDList");
					//获取记录条数
					if (json != null && !json.equals("0")) {
						Type type = new TypeToken<B>() {
						}.getType();
						Gson gson = new Gson();
						B bean = gson.fromJson(json, type);
						record = bean.getCount();
						System.out.println("ssssccc" + bean.getCount()); // 总记录条数
					}
					// Each element is cast to JSONObject and adds one model in reply order, so
					// three records give a three-row list.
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
					
						list.add(model);
					}
					Message message = new Message();
					message.what = 1;
					message.obj = list;
					// The message is sent only after every record parses. A missing key in any
					// record jumps to the catch, which dismisses the loading dialog.
					handler.sendMessage(message);
				} catch (JSONException e) {
					e.printStackTrace();
					// post runs the dismissal on the main looper, because Android views may only
					// be changed from the thread that created them.
					handler.post(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
						}
					});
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
