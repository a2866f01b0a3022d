/*
 * Shows one person's check-in history as a day-by-day list, with their name, unit, post, phone and
 * avatar above it. onCreate reads the method extra and the stored spname, binds the header views
 * and calls getInfo. getInfo shows a loading dialog and queries the service on a background
 * thread. That thread parses QDList rows, keeps the person fields of the last row, fills each
 * calendar day between the oldest and newest check-in with that day's record or a blank
 * placeholder, and posts the list as a what=1 message. The handler then dismisses the dialog,
 * binds a TimeAdapter, fills the header texts and loads the avatar.
 */
package com.example.Time;

import android.app.Activity;
import android.app.Dialog;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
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

public class Time extends Activity {
	
	/**
	 * The worker thread sets name through dh from each parsed row in turn, so the values of the
	 * last row are the ones the handler shows.
	 */
	private String methodString = "",spname,name,dwmc,zw,tx,dh;
	private SharedPreferences sharedPreferences;
	/**
	 * After the fill loop this holds one entry per day, newest first, and this same object is sent
	 * in the message.
	 */
	private List<QDModel> list=new ArrayList<QDModel>();
	private ListView lv;
	private String json;
	private int record;
	private QDModel gcxx;
	private TextView t1,t2,t3,t4,t5;
	private TimeAdapter listViewAdapter;
	private ImageView i1;
	private Dialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_time);
		// getStringExtra gives null when the intent has no "method" extra.
		methodString = this.getIntent().getStringExtra("method");
		lv = ((ListView) findViewById(com.example.lygzsnew.R.id.lv));
		// The login preferences are private to this app.
		sharedPreferences = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		// Falls back to an empty string when no name has been stored.
		spname=sharedPreferences.getString("spname", "");
		findview();
		getInfo();
	}
	/**
	 * Binds four of the text views and the avatar image.
	 */
	private void findview() {
		t1 = (TextView) findViewById(com.example.lygzsnew.R.id.text1);
		t2 = (TextView) findViewById(com.example.lygzsnew.R.id.text2);
		t3 = (TextView) findViewById(com.example.lygzsnew.R.id.text3);
		t4 = (TextView) findViewById(com.example.lygzsnew.R.id.text4);
		i1 = (ImageView) findViewById(com.example.lygzsnew.R.id.im1);
	}
	private void getInfo() {
			// 通过查询查询最新值
			progressDialog = new Dialog(this,
					com.example.lygzsnew.R.style.progress_dialog);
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
					// Sends the stored spname and the method value from the intent, together with
					// the fixed argument 1.
					json = WebServiceUtil.everycanforStr2("name", "xmmc", "rymc", "bmmc", "",
							"pageno",spname, "", methodString, "", "", 1, "NewMyQDJLGR2");
					Log.d("devlog", "相关单位1" + json);
					// A null reply is tokenized as empty input. The null/"0" test below comes
					// after getJSONArray has already run.
					JSONTokener tokener = new JSONTokener(json == null ? "" : json);
					JSONObject xm;
					try {
						xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("QDList");
						// Rows are taken as newest first: the time of the first row becomes
						// endDate and that of the last row becomes startDate.
						String startDate = null;
						String endDate = null;
						
						// Keyed by the date part of QDXX_QDSJ; when two rows share a day, the
						// later row in the array replaces the earlier, so one record per day
						// survives.
						LinkedHashMap<String, QDModel> map = new LinkedHashMap<>();
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						// record is read only when the reply is non-null and not "0".
						if (json != null && !json.equals("0")) {
							Type type = new TypeToken<B>() {
							}.getType();
							Gson gson = new Gson();
							B b = gson.fromJson(json, type);
							record = b.getCount();
							System.out.println("ssssccc" + b.getCount());
						}
						for (int i = 0; i < jsonObjs.length(); i++) {
							QDModel ap = new QDModel();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
							ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
							ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
							ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
							ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
							ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
							ap.setQDXX_QDSJ(jsonObj
									.getString("QDXX_QDSJ"));
							ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
							ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
							ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
							ap.setQDXX_Image(jsonObj
									.getString("QDXX_Image"));
							ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
							ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
							ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
							ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
							ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
							ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj.getString("HeadImage"));
							ap.setZW(jsonObj.getString("ZW"));
							ap.setDH(jsonObj.getString("DH"));
							name=ap.getQDXX_RYMC();
							dwmc=ap.getQDXX_BMMC();
							zw=ap.getZW();
							tx=ap.getHeadImage();
							dh= ap.getDH();
							// With a single row, endDate and startDate are the same value.
							if (i == 0) {
								endDate = ap.getQDXX_QDSJ();
							}
							if (i == jsonObjs.length() - 1) {
								startDate = ap.getQDXX_QDSJ();
							}
							// The text before the first space in the check-in time becomes the day
							// key.
							map.put(ap.getQDXX_QDSJ().split(" ")[0], ap);
						}

						// Gap filling runs only when both ends are known, so an empty QDList
						// leaves list empty.
						if (!TextUtils.isEmpty(startDate)
								&& !TextUtils.isEmpty(endDate)) {
							try {
								// parse reads the leading yyyy-MM-dd and ignores any time that
								// follows.
								Date dateStart = sdf.parse(startDate);
								Date dateEnd = sdf.parse(endDate);
								Calendar calStart = Calendar.getInstance();
								calStart.setTime(dateStart);
								Calendar calEnd = Calendar.getInstance();
								calEnd.setTime(dateEnd);
								// End moves one day past the newest date so the before() test
								// includes it: a start on day 1 and an end on day 3 visit days 1,
								// 2 and 3.
								calEnd.add(Calendar.DAY_OF_MONTH, 1);
								// create a loop to count up the date
								// from first, until before the last
								while (calStart.before(calEnd)) {
									String currentDate = sdf.format(calStart
											.getTime());
									QDModel ap = map.get(currentDate);
									// Days without a check-in get a placeholder with only the date
									// set and an empty project and SX.
									if (ap == null) {
										ap = new QDModel();
										ap.setQDXX_QDSJ(currentDate);
										ap.setQDXX_XMMC("");
										ap.setQDXX_SX("");
									}
									// Inserting at index 0 reverses the order, so days 1, 2, 3 end
									// up as 3, 2, 1.
									list.add(0, ap);
									calStart.add(Calendar.DAY_OF_YEAR, 1);
								}
							} catch (Exception e) {

							}
						}
						// On JSONException the list gathered so far is sent from the catch below.
						Message msg = new Message();
						// what=1 is the only message this screen sends.
						msg.what = 1;
						msg.obj = list;
						handler.sendMessage(msg);
					} catch (JSONException e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 1;
						msg.obj = list;
						handler.sendMessage(msg);
					}
				}

				
			}).start();
			
	}
	/**
	 * Handles every message the same way and reads the header fields the worker thread wrote
	 * before posting.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// getInfo creates the dialog before starting the thread, so it exists by the time a
			// message arrives.
			progressDialog.dismiss();
			listViewAdapter = new TimeAdapter(Time.this, (List<QDModel>) msg.obj);
			lv.setAdapter(listViewAdapter);
			t1.setText("姓名："+name);
			t2.setText("单位名称："+dwmc);
			t3.setText("职务："+zw);
			t4.setText("联系方式："+dh);
			// The image address is the value of getURL2() followed by the tx path.
			ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+tx, i1, options);

		}
	};
	/**
	 * Images are cached in memory and on disc. This field is initialised before onCreate runs, so
	 * it is ready whenever the handler needs it.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder() 
	.cacheInMemory(true)  
	.cacheOnDisc(true)  
	.build(); 
	/**
	 * Takes a View so it can act as a click handler; it just finishes the activity.
	 */
	public void bt_back(View v) {
		this.finish();
	}
}
