/*
 * Shows a detail screen with one person's visit and check-in statistics loaded from a web service,
 * and opens three related screens behind a permission check. onCreate reads the signed-in user's
 * department and name from the "ydjtLogin" preferences, binds the statistics views while their
 * texts are still null, and starts a worker thread that fetches a ranking list and copies one
 * row's values into the activity's string fields. The worker hands off to the main thread with a
 * Handler message whose what is 4. That message fills the header, loads the pictures through
 * ImageLoader and calls findview again so the stored texts appear. Until it arrives, name1 and the
 * texts are null, so both the display and the permission check depend on the fetch finishing
 * first.
 */
package com.example.TJ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.example.reward.BFXM;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kejiang.yuandl.view.RatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.QD.GRQDlist3;
import com.ixnovex.model.ZSXDD;
import com.ixnovex.model.ZSXDD1;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ZSXD_XQ4 extends Activity {
	private TextView name;
	private TextView districtView;
	private Button xmButton;
	private Button jlButton;

	/**
	 * Name of the person shown; it sets the title, is compared with spname in the permission check
	 * and is passed as the "method" extra to every screen opened from here.
	 */
	private String name1;
	private String imagePaths;
	private String deptName;
	private String deptLabel;
	private String qdRank;
	/**
	 * Sent as the page number of the request and never changed, so only the first page is fetched.
	 */
	private int pageNo = 1;
	private RatingBar ratingBar;
	private LinearLayout allLayout;
	private String photoUrl;
	private String ubmid;
	private boolean webbing = false;
	private ImageView mian_imagepic1;
	private ImageView mian_imagepic2;
	private ImageView mian_imagepic3;
	private ImageView mian_imagepic4;
	private ImageView mian_imagepic5;
	private String  spname;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsxd_xq);
		// Both values default to an empty string, so a user with no saved login passes the
		// permission check only when name1 or deptName is also empty.
		ubmid = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("ubmid", "");
		spname = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		// Runs before any data exists, so the views are bound with null texts and show nothing
		// until the fetch completes and findview runs again.
		findview();
		getInfo1();
		xmButton = (Button) findViewById(R.id.zsxm);
		jlButton = (Button) findViewById(R.id.bfjl);
		
		xmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same access rule guards all three entry points: fixed department names, the
				// signed-in name matching the shown person, or the user's department matching the
				// shown person's department. name1 is null until the worker thread finishes, so a
				// tap before then can pass only through a department name.
				if(ubmid.equals("区领导")||ubmid.equals("区招商办")||ubmid.equals("区商务局")||ubmid.equals("技术支持部")||ubmid.equals("区两办")||spname.equals(name1)||ubmid.equals(deptName)){
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ4.this,BFXM.class);
					// Only the person's name is passed on; the opened screen has no other key to
					// the record.
					intent.putExtra("method",name1);
					startActivity(intent);					
				}else{
					Toast.makeText(ZSXD_XQ4.this.getApplicationContext(), "暂无权限查看！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		jlButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(ubmid.equals("区领导")||ubmid.equals("区招商办")||ubmid.equals("区商务局")||ubmid.equals("技术支持部")||ubmid.equals("区两办")||spname.equals(name1)||ubmid.equals(deptName)){
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ4.this,GRQDlist3.class);
					intent.putExtra("method",name1);
					startActivity(intent);
				}else{
					Toast.makeText(ZSXD_XQ4.this.getApplicationContext(), "暂无权限查看！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		allLayout = (LinearLayout)findViewById(R.id.all);
		allLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(ubmid.equals("区领导")||ubmid.equals("区招商办")||ubmid.equals("区商务局")||ubmid.equals("技术支持部")||ubmid.equals("区两办")||spname.equals(name1)||ubmid.equals(deptName)){
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ4.this, BFJL.class);
					intent.putExtra("method",name1);
					// Unlike the two buttons, the whole-layout tap also sends an "sSW" flag of "A"
					// to its screen.
					intent.putExtra("sSW","A");
					startActivity(intent);
				}else{
					Toast.makeText(ZSXD_XQ4.this.getApplicationContext(), "暂无权限查看！", Toast.LENGTH_SHORT).show();
				}
			}
		});
        // The rating is for display only: it is fixed at 4.5 stars and never taken from the
        // fetched record.
        RatingBar ratingBar = (RatingBar)findViewById(R.id.pj); 	//实例化RatingBar窗口，对应xml布局设置
	    ratingBar.setClickable(false);										//不可点击
	    ratingBar.setStar(4.5);												//设置星星数
	    ratingBar.setStepSize(RatingBar.StepSize.Half);							//设置每次加减星星为0.5
	    ratingBar.setClickable(false);										//设置为不可点击
	}

	private String json1;

	private String qdText;

	@SuppressLint("NewApi")
	public void findview() {
		rankView = (TextView) findViewById(R.id.dqpm);//当前排名
		firstScoreView = (TextView) findViewById(R.id.dmbf);//当面被访
		qdView = (TextView) findViewById(R.id.zqd);//签到
		kslyScoreView = (TextView) findViewById(R.id.kslyhf);//快速留言
		cccsView = (TextView) findViewById(R.id.cccs);
		
		dhScoreView = (TextView) findViewById(R.id.dhbf);//电话被访
		zbfcsView = (TextView) findViewById(R.id.zbfcs);
		wlScoreView = (TextView) findViewById(R.id.wlbf);//网络被访
		zbfxmsView = (TextView) findViewById(R.id.zbfxms);
		qtScoreView = (TextView) findViewById(R.id.qtbf);//其他被访
		rankView.setText(rankText);//当前排名
		firstScoreView.setText(firstScoreText);
		qdView.setText(qdText);//签到
		kslyScoreView.setText(kslyScoreText);//快速留言
		cccsView.setText(cccsText);
		dhScoreView.setText(dhScoreText);//电话被访
		zbfcsView.setText(zbfcsText);
		wlScoreView.setText(wlScoreText);//网络被访
		zbfxmsView.setText(zbfxmsText);
		qtScoreView.setText(qtScoreText);//其他被访
	}

	private TextView rankView, qdView, kslyScoreView,cccsView;
	private TextView dhScoreView, wlScoreView, qtScoreView,zbfcsView,zbfxmsView,firstScoreView;
	private String rankText,firstScoreText,kslyScoreText,cccsText,
					dhScoreText,zbfcsText,zbfxmsText,wlScoreText,qtScoreText;
	
	/**
	 * Created in a field initializer while the activity is built on the main thread, so
	 * handleMessage runs there and may touch views that the worker thread cannot.
	 */
	private Handler handler = new Handler() {
		@SuppressLint({ "NewApi", "NewApi", "NewApi" })
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				TextView tile = (TextView) findViewById(R.id.title);
				TextView onename = (TextView) findViewById(R.id.xm);
				TextView onebm = (TextView) findViewById(R.id.dq);
				TextView oneqd = (TextView) findViewById(R.id.pj2);
				tile.setText(name1);
				oneqd.setText(qdRank);
				onename.setText(name1);
				onebm.setText(deptLabel);
				 mian_imagepic1 = (ImageView) findViewById(R.id.mian_imagepic1);
				 mian_imagepic2 = (ImageView) findViewById(R.id.mian_imagepic2);
				 mian_imagepic3 = (ImageView) findViewById(R.id.mian_imagepic3);
				 mian_imagepic4 = (ImageView) findViewById(R.id.imageView1);
				 mian_imagepic5 = (ImageView) findViewById(R.id.imageView2);
				 // imagePaths holds several paths joined by "|"; the pipe is escaped because split
				 // takes a regex. The message comes only after a record was read, so imagePaths is
				 // set here.
				 String[] imagepics = imagePaths.split("\\|");
				 // split always returns at least one element (an empty string yields one empty
				 // element), so index 0 is safe outside the try.
				 ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+imagepics[0], mian_imagepic4, options);
				 // With fewer than three paths the first missing index throws and is swallowed:
				 // for "a.jpg|b.jpg", indexes 0 and 1 load, index 2 throws, and mian_imagepic3
				 // stays blank.
				 try {
					 ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+imagepics[0], mian_imagepic1, options);
					 ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+imagepics[1], mian_imagepic2, options);
					 ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+imagepics[2], mian_imagepic3, options);
				}catch (Exception e) {}
				 
				 try {
					// The whole photo path is form-encoded before it is appended to the base URL,
					// so spaces and non-ASCII characters are escaped.
					String url = URLEncoder.encode(photoUrl, "utf-8");
					System.out.println("hahaha:"+url);
					ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+url, mian_imagepic5, options);
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				 // The worker has now set every text field, so this second call shows the real
				 // values.
				 findview();
				break;
			}
		};
	};
	
	/**
	 * Shared by every displayImage call here, so each picture is cached in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()// 展示设置
			.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
			.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
			.build();
	
	/**
	 * Fetches the ranking list off the main thread and reports back only through the handler; the
	 * UI is never touched from the worker.
	 */
	private void getInfo1() {
		// With no connection no request is made; only a dialog is shown.
		boolean havenet = NetHelper.IsHaveInternet(ZSXD_XQ4.this);
		if(havenet==true){
			Thread userThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					webbing = true;
					// Asks the "GZTJRYTJList" service for page pageNo, sorted by qdOrder
					// ascending, with the fixed count and size arguments.
					json1 = WebServiceUtil.everycanforStr2("pagesize", "topcount", "sortby", "sortway", "", "pageno", "3", "-1", "qdOrder", "asc", "", pageNo, "GZTJRYTJList");
					Log.d("第一名", String.valueOf(json1));
					// A null result or the literal "0" is treated as no data, and the thread ends
					// without notifying the screen.
					if (json1 != null && !json1.equals("0")) {
						JSONTokener jsonParser = new JSONTokener(json1);
						try {
							JSONObject jsonObj2 = (JSONObject) jsonParser.nextValue();
							// A missing "rows" key throws JSONException and is caught below, so
							// the screen is left unfilled.
							JSONArray zjhs1 = jsonObj2.getJSONArray("rows");
							if (json1 != null && !json1.equals("0")) {
								// The Gson parse of the same response is used only to log its page
								// value; the fields below come from the JSONArray.
								Type type  = new TypeToken<ZSXDD1>() {}.getType();
								Gson gson = new Gson();
								ZSXDD1 zjhs = gson.fromJson(json1, type);
								Log.d("第二名", zjhs.getPage());
							}
							// 从第三条记录开始读取
							for (int j = 2; j < zjhs1.length(); j++) {
								ZSXDD ap = new ZSXDD();
								JSONObject jsonObj1 = (JSONObject) zjhs1.opt(j);
								ap.setPerson_Name(jsonObj1.getString("Person_Name"));
								ap.setPerson_ZP(jsonObj1.getString("Person_ZP"));
								ap.setRecentimage(jsonObj1.getString("recentimage"));
								ap.setZcs(jsonObj1.getString("zcs"));
								ap.setZcsOrder(jsonObj1.getString("zcsOrder"));
								ap.setDmcs(jsonObj1.getString("dmcs"));
								ap.setDmcsOrder(jsonObj1.getString("dmcsOrder"));
								
								ap.setDhcs(jsonObj1.getString("dhcs"));
								ap.setDhcsOrder(jsonObj1.getString("dhcsOrder"));
								ap.setDdwxqqcs(jsonObj1.getString("ddwxqqcs"));
								ap.setDdwxqqcsOrder(jsonObj1.getString("ddwxqqcsOrder"));
								ap.setQtcs(jsonObj1.getString("qtcs"));
								ap.setQtcsOrder(jsonObj1.getString("qtcsOrder"));
								ap.setHfcs(jsonObj1.getString("hfcs"));
								ap.setHfcsOrder(jsonObj1.getString("hfcsOrder"));
								ap.setBmmc(jsonObj1.getString("bmmc"));
								ap.setBfxms(jsonObj1.getString("bfxms"));
								ap.setQd(jsonObj1.getString("qd"));
								ap.setQdOrder(jsonObj1.getString("qdOrder"));
								ap.setCccs(jsonObj1.getString("cccs"));
								ap.setCccsOrder(jsonObj1.getString("cccsOrder"));
								ap.setCccsOrder(jsonObj1.getString("bmmc"));

										// These fields are read later by the handler and the click
										// listeners; they are written here on the worker thread.
										name1 = ap.getPerson_Name();
										deptLabel = ap.getBmmc();
										photoUrl = ap.getPerson_ZP();
				                        qdRank = ap.getQd();
				                        imagePaths = ap.getRecentimage();
				                        deptName = ap.getBmmc();
				                        rankText = ap.getQdOrder();
				                        firstScoreText = ap.getDmcs();
				                        qdText = ap.getQd();
				                        kslyScoreText = ap.getHfcs();
				                        cccsText = ap.getCccs();
				                        dhScoreText = ap.getDhcs();
				                        zbfcsText = ap.getZcs();
				                        wlScoreText = ap.getDdwxqqcs();
				                        zbfxmsText = ap.getBfxms();
				                        qtScoreText = ap.getQtcs();
										Log.d("第三名", ap.getPerson_Name());
							}
							// The message is sent only if the loop read at least one row; with 2
							// rows or fewer, the screen keeps the empty texts from the first
							// findview.
							if (zjhs1.length() > 2) {
								Message msg = new Message();
								msg.what = 4;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else{
						return;
					}
				}
			});
			userThread.start();
		}else{
			
			// The dialog's button does nothing beyond closing it; no retry is made, so the screen
			// stays empty.
			new AlertDialog.Builder(ZSXD_XQ4.this)   
			.setMessage("请检查网络连接设置！")   
			.setTitle("无网络连接").setPositiveButton("确定",   
					new DialogInterface.OnClickListener() {   
						@Override   
						public void onClick(DialogInterface dialog, int which) {   
							
						}   
					})    
					.show(); 
		}

	}
	
	
	/**
	 * Takes a View so it can serve as a click handler; it closes this screen and returns to the
	 * previous one.
	 */
	public void bt_back(View v){
		this.finish();
	}
	
}
