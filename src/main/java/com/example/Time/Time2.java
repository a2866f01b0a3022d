/*
 * Loads one person's sign-in records from the web service and lists them under a header showing
 * that person's name, unit, position, phone and head image. onCreate reads the "method" intent
 * extra and the "spname" value saved in the "ydjtLogin" preferences, binds the header views, then
 * getInfo shows a loading dialog and starts a worker thread. That thread fills the shared list and
 * header strings, then messages the handler, which runs on the main thread and is the only place
 * the views are changed. A message with what 1 means success; what 0 means the call or the parsing
 * failed.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class Time2 extends Activity{


	private ListView lv;
	private String methodString = "";
	private List<QDModel> list = new ArrayList<QDModel>();
	private String spname;
	private SharedPreferences sharedPreferences;
	private String json;
	private QDModel gcxx;
	private TimeAdapter2 adapter;
	private Dialog progressDialog;
	private int record;
	
	private TextView t1,t2,t3,t4,t5;
	private ImageView i1;
	/**
	 * Header texts written by the worker thread for each record and read later by the handler, so
	 * they hold the last record's values; with no records they stay null and the header shows the
	 * literal text null.
	 */
	private String name, dwmc, zw, tx,dh;
	
	/**
	 * Created while the activity is built on the main thread, so it is bound to the main looper
	 * and handleMessage runs there, where it may update the views and dialog for the worker
	 * thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				progressDialog.dismiss();
				// Reads the list field directly rather than msg.obj; both refer to the same list.
				setData(list);
				t1.setText("姓名：" + name);
				t2.setText("单位名称：" + dwmc);
				t3.setText("职务：" + zw);
				t4.setText("联系方式：" + dh);
				// The image address is the service prefix from getURL2 joined with the relative
				// path from the last record's HeadImage; options caches the result in memory and
				// on disc.
				ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2() + tx, i1, options);
			} else if (msg.what == 0) {
				// On failure only the dialog is closed, so the list and header keep whatever they
				// showed before.
				progressDialog.dismiss();
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		// Sent as the ninth argument of the web service call; null if the starting intent lacks
		// this extra.
		methodString = getIntent().getStringExtra("method");
		lv = (ListView) findViewById(com.example.lygzsnew.R.id.lv);
		sharedPreferences = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE);
		// Empty string when nothing was saved under spname; it is sent as the seventh call
		// argument.
		spname = sharedPreferences.getString("spname", "");
		findview();
		// findview must run first so the header views exist before any handler message can write
		// to them.
		getInfo();
	}
	//设置加载的图片等信息
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
	
	private void setData(List<QDModel> listitem) {
		// A new adapter is built over the given list on every call.
		adapter = new TimeAdapter2(this, listitem);
		lv.setAdapter(adapter);
	}
	private void findview() {
		t1 = (TextView) findViewById(com.example.lygzsnew.R.id.text1);
		t2 = (TextView) findViewById(com.example.lygzsnew.R.id.text2);
		t3 = (TextView) findViewById(com.example.lygzsnew.R.id.text3);
		t4 = (TextView) findViewById(com.example.lygzsnew.R.id.text4);
		i1 = (ImageView) findViewById(com.example.lygzsnew.R.id.im1);
	}
	private void getInfo() {
		progressDialog = new Dialog(this, com.example.lygzsnew.R.style.progress_dialog);
		progressDialog.setContentView(com.example.lygzsnew.R.layout.dialog);
		progressDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		TextView msg = (TextView) progressDialog
				.findViewById(com.example.lygzsnew.R.id.id_tv_loadingmsg);
		msg.setText("加载中");
		// Shown on the main thread before the worker starts, so every handler path has a dialog to
		// dismiss.
		progressDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Blocking network call, which is why it runs on this worker thread; the reply
				// stays in the json field for the Gson parse below.
				json = WebServiceUtil.everycanforStr2("name","xmmc","rymc","bmmc","", "pageno", spname, "", methodString, "", "",1, "NewMyQDJLGR2");
				Log.d("yin", "相关单位2" + json);
				if (json == null) {
					handler.sendEmptyMessage(0);
					return;
				}

				// The reply must be a JSON object holding a "QDList" array. Any other shape throws
				// here, and the catch below then only asks the handler to close the dialog.
				JSONTokener jsontoken = new JSONTokener(json);
				try {
					JSONObject jsonObject = (JSONObject) jsontoken
							.nextValue();
					JSONArray jsonArray = jsonObject
							.getJSONArray("QDList");
					//获取记录条数
					if (json != null && !json.equals("0")) {
						// The reply is parsed a second time, by Gson into B, only to read its
						// count into record.
						Type type = new TypeToken<B>() {
						}.getType();
						Gson gson = new Gson();
						B bean = gson.fromJson(json, type);
						record = bean.getCount();
						System.out.println("ssssccc" + bean.getCount()); // 总记录条数
					}
					for (int i = 0; i < jsonArray.length(); i++) {
						QDModel model = new QDModel();
						JSONObject jsonObj = (JSONObject) jsonArray
								.opt(i);
						// getString throws JSONException when a key is missing, so one incomplete
						// record ends the whole loop and only the dialog is closed.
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
						model.setZW(jsonObj.getString("ZW"));
						model.setDH(jsonObj.getString("DH"));
						//标题栏
						name = model.getQDXX_RYMC();
						dwmc = model.getQDXX_BMMC();
						zw = model.getZW();
						tx = model.getHeadImage();
						dh = model.getDH();
					
						list.add(model);
					}
					Message message = new Message();
					message.what = 1;
					// obj carries the list, though the handler reads the field itself.
					message.obj = list;
					handler.sendMessage(message);
				} catch (JSONException e) {
					e.printStackTrace();
					// Records appended before the failure stay in list but are not shown, because
					// what 0 only closes the dialog.
					handler.sendEmptyMessage(0);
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
