/*
 * Shows a detail screen for one person's ranking record. onCreate reads two login values from
 * shared preferences, then getInfo1 fetches a ranking list on a background thread and copies the
 * parsed row fields into instance strings. The worker then sends message 4 to the handler, which
 * fills the name, department and image views on the UI thread and calls findview to push the count
 * fields into their text views. Three click targets open further screens with the fetched person's
 * name, each gated by the same access check on the login values and the fetched name and
 * department.
 */
package com.example.TJ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ZSXD_XQ3 extends Activity {
	private String ubmid;
	private String spname;
	private String json1;
	private boolean webbing = false;
	private TextView dq;
	private String name1;
	private String deptName;
	private  ImageView mian_imagepic1;
	private ImageView mian_imagepic2;
	private ImageView mian_imagepic3;
	private ImageView mian_imagepic4;
	private ImageView mian_imagepic5;
	private TextView signInView;
	private TextView dhCountView;
	private TextView helpCountView;
	private TextView caseCountView;
	private TextView zcCountView;
	private TextView wlCountView;
	private TextView zbfDescView;
	private TextView firstPlaceView;
	private TextView otherCountView;
	private RatingBar ratingView;
	private TextView currentRankView;
	private String recentImages;
	private String signInCount;
	private String currentRank;
	private String photoPath;
	private String photoUrl;
	private int pageNo=1;

	private String signInTotal;
	private String firstPlaceCount;
	private String dhCount;
	private String helpCount;
	private String caseCount;
	private String zcCount;
	private String wlCount;
	private String zbfDesc;
	private String otherCount;
	private String userDeptName;
	private TextView name;
	private Button zsxmButton;
	private Button bfjlButton;

	private LinearLayout allLayout;

	/**
	 * Created as a field while the activity is built on the main thread, so this handler runs
	 * there and may touch views even though the message comes from the worker thread; only what 4
	 * is acted on.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("NewApi") public  void handleMessage(Message msg) {
			switch (msg.what) {
			case 4:
				final TextView tile = (TextView) findViewById(R.id.title);
				final TextView onename = (TextView) findViewById(R.id.xm);
				final TextView onebm = (TextView) findViewById(R.id.dq);
				final TextView oneqd = (TextView) findViewById(R.id.pj2);

				tile.setText(name1);
				oneqd.setText(signInCount);
				onename.setText(name1);
				onebm.setText(deptName);
				mian_imagepic1 = (ImageView) findViewById(R.id.mian_imagepic1);
				mian_imagepic2 = (ImageView) findViewById(R.id.mian_imagepic2);
				mian_imagepic3 = (ImageView) findViewById(R.id.mian_imagepic3);
				mian_imagepic4 = (ImageView) findViewById(R.id.imageView1);
				mian_imagepic5 = (ImageView) findViewById(R.id.imageView2);
				// The split is on a literal pipe; for "a.jpg|b.jpg" there are two paths, so
				// recentImagePath[2] throws and the catch skips the third view after the first two
				// loads were requested.
				final String[] recentImagePath=recentImages.split("\\|");

				// This load sits outside the try, so imageView1 gets the first path even when
				// fewer than three paths exist; the same path is loaded again into mian_imagepic1
				// below.
				ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+recentImagePath[0],
						mian_imagepic4, options);
				try{
					ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+recentImagePath[0],
							mian_imagepic1, options);

					ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+recentImagePath[1],
							mian_imagepic2, options);

					ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+recentImagePath[2],
							mian_imagepic3, options);
				}catch(Exception e){
				
				}
				try {
					// The whole photoUrl is percent-encoded, slashes included, and then appended
					// to the base from getURL2.
					String s1 = URLEncoder.encode(photoUrl,"utf-8");

					System.out.println("hahaha:"+s1);
					ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+s1,
							mian_imagepic5, options);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
				// The call in onCreate ran before any data arrived, so this second call is the one
				// that shows the values the worker stored.
				findview();// 获取完数据了，再显示
				break;
			default:
				break;
			}
		}
	};

	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true) // 内存缓存
	.cacheOnDisc(true) // 磁盘缓存
	.build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsxd_xq);

		// Both reads use the same "ydjtLogin" file; the empty-string default makes a missing key
		// fail every fixed comparison in the click checks.
		SharedPreferences share2 = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		ubmid = share2.getString("ubmid", "");

		SharedPreferences share3 = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		spname = share3.getString("spname", "");
		// At this point the count fields are still null, so this call only binds the views.
		findview();

		getInfo1();

		zsxmButton = (Button) findViewById(R.id.zsxm);
		bfjlButton=(Button) findViewById(R.id.bfjl);

		zsxmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click proceeds if ubmid equals one of five fixed values, or spname equals
				// the fetched name1, or ubmid equals the fetched department. Before the fetch ends
				// name1 and userDeptName are null and String.equals(null) is false, so only the
				// five fixed values pass.
				if (!ubmid.equals("\u533a\u9886\u5bfc")&& !ubmid.equals("\u533a\u62db\u5546\u529e")&&!ubmid.equals("\u533a\u5546\u52a1\u5c40")&&!ubmid.equals("\u6280\u672f\u652f\u6301\u90e8")
						&&!ubmid.equals("\u533a\u4e24\u529e")&&!spname.equals(name1)&&!ubmid.equals(userDeptName)) {
					Toast.makeText(getApplicationContext(), "\u6682\u65e0\u6743\u9650\u67e5\u770b\uff01", Toast.LENGTH_SHORT)
							.show();
				} else {
					
					Intent intent = new Intent();							
					intent.setClass(ZSXD_XQ3.this, BFXM.class);
					// The fetched name travels under the key "method", as in the other two
					// targets.
					intent.putExtra("method", name1);
					startActivity(intent);
				
				}

			};

		});
		
		bfjlButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same check as the zsxm button, but a pass opens GRQDlist3.
				if (!ubmid.equals("\u533a\u9886\u5bfc")&& !ubmid.equals("\u533a\u62db\u5546\u529e")&&!ubmid.equals("\u533a\u5546\u52a1\u5c40")&&!ubmid.equals("\u6280\u672f\u652f\u6301\u90e8")
						&&!ubmid.equals("\u533a\u4e24\u529e")&&!spname.equals(name1)&&!ubmid.equals(userDeptName)) {
					Toast.makeText(getApplicationContext(), "\u6682\u65e0\u6743\u9650\u67e5\u770b\uff01", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ3.this, GRQDlist3.class);
					intent.putExtra("method", name1);
					startActivity(intent);
				}
				


			};

		});

		allLayout = (LinearLayout) findViewById(R.id.all);
		allLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!ubmid.equals("\u533a\u9886\u5bfc")&& !ubmid.equals("\u533a\u62db\u5546\u529e")&&!ubmid.equals("\u533a\u5546\u52a1\u5c40")&&!ubmid.equals("\u6280\u672f\u652f\u6301\u90e8")
						&&!ubmid.equals("\u533a\u4e24\u529e")&&!spname.equals(name1)&&!ubmid.equals(userDeptName)) {
					Toast.makeText(getApplicationContext(), "\u6682\u65e0\u6743\u9650\u67e5\u770b\uff01", Toast.LENGTH_SHORT)
							.show();
				} else {
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ3.this, BFJL.class);
					intent.putExtra("method", name1);
					// Unlike the other two targets, this one adds the extra "sSW" with value "A".
					intent.putExtra("sSW", "A");
					startActivity(intent);
				}

			};

		});

		// The rating shown is a fixed 4.5 in half steps, not taken from the fetched data.
		final RatingBar s = (RatingBar) findViewById(R.id.pj);
		s.setClickable(false);
		s.setStar(4.5);

		s.setStepSize(RatingBar.StepSize.Half);
		s.setClickable(false);

	}

	/**
	 * Looks up ten text views and writes the matching string fields into them; it must run on the
	 * UI thread, as it does from onCreate and the handler.
	 */
	@SuppressLint("NewApi") public void findview() {
		currentRankView = (TextView) this.findViewById(R.id.dqpm);
		firstPlaceView = (TextView) this.findViewById(R.id.dmbf);
		signInView = (TextView) this.findViewById(R.id.zqd);
		helpCountView = (TextView) this.findViewById(R.id.kslyhf);
		caseCountView = (TextView) this.findViewById(R.id.cccs);
		dhCountView = (TextView) this.findViewById(R.id.dhbf);
		zcCountView = (TextView) this.findViewById(R.id.zbfcs);
		wlCountView = (TextView) this.findViewById(R.id.wlbf);
		zbfDescView = (TextView) this.findViewById(R.id.zbfxms);
		otherCountView = (TextView) this.findViewById(R.id.qtbf);

		currentRankView.setText(currentRank);
		firstPlaceView.setText(firstPlaceCount);
		signInView.setText(signInTotal);
		helpCountView.setText(helpCount);
		caseCountView.setText(caseCount);
		dhCountView.setText(dhCount);
		zcCountView.setText(zcCount);
		wlCountView.setText(wlCount);
		zbfDescView.setText(zbfDesc);
		otherCountView.setText(otherCount);

	}


	private void getInfo1() {

		// Without a connection no thread starts and only the dialog below appears.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {
				@Override
				public void run() {

					webbing = true;
					// pageNo (1) is passed with fixed arguments; the result is a raw string, and
					// null or "0" is treated as no data.
					json1 =WebServiceUtil.everycanforStr2("pagesize","topcount","sortby",
							"sortway","","pageno","2","-1","qdOrder","asc"
							,"",pageNo,"GZTJRYTJList"); 


					Log.d("\u7b2c\u4e00\u540d", String.valueOf(json1));

					if (json1 != null && !json1.equals("0")) {
						JSONTokener tokener = new JSONTokener(json1);
						try {

							// The response must be a JSON object holding a "rows" array; a missing
							// key makes getJSONArray throw JSONException and ends the parse.
							JSONObject xm = (JSONObject) tokener.nextValue();

							JSONArray jsonObjs = xm.getJSONArray("rows");


							if (json1!= null && !json1.equals("0")) {
								// This Gson parse is used only to log the page value.
								Type type = new TypeToken<ZSXDD1>() {
								}.getType();
								Gson gson = new Gson();
								ZSXDD1 aps = gson.fromJson(json1, type);
								Log.d("\u7b2c\u4e8c\u540d", aps.getPage());

							}

							// The loop starts at index 1, so row 0 is never read, and each pass
							// overwrites the same fields; with four rows the values of row 3
							// remain, and with one row the loop does not run.
							for (int i = 1; i < jsonObjs.length(); i++) {
								ZSXDD ap = new ZSXDD();
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
									
								ap.setPerson_Name(jsonObj.getString("Person_Name"));									
									ap.setPerson_ZP(jsonObj.getString("Person_ZP"));										
									ap.setRecentimage(jsonObj.getString("recentimage"));							
									ap.setZcs(jsonObj.getString("zcs"));
									ap.setZcsOrder(jsonObj.getString("zcsOrder"));
									ap.setDmcs(jsonObj.getString("dmcs"));
									ap.setDmcsOrder(jsonObj.getString("dmcsOrder"));										
									ap.setDhcs(jsonObj.getString("dhcs"));
									ap.setDhcsOrder(jsonObj.getString("dhcsOrder"));										
									ap.setDdwxqqcs(jsonObj.getString("ddwxqqcs"));
									ap.setDdwxqqcsOrder(jsonObj.getString("ddwxqqcsOrder"));										
									ap.setQtcs(jsonObj.getString("qtcs"));
									ap.setQtcsOrder(jsonObj.getString("qtcsOrder"));
									ap.setHfcs(jsonObj.getString("hfcs"));
									ap.setHfcsOrder(jsonObj.getString("hfcsOrder"));
									ap.setBmmc(jsonObj.getString("bmmc"));
									ap.setBfxms(jsonObj.getString("bfxms"));
									ap.setQd(jsonObj.getString("qd"));
									ap.setQdOrder(jsonObj.getString("qdOrder"));								
									ap.setCccs(jsonObj.getString("cccs"));
									ap.setCccsOrder(jsonObj.getString("cccsOrder"));
									ap.setCccsOrder(jsonObj.getString("bmmc"));
									
									// These fields feed the handler, findview and the click
									// checks; deptName and userDeptName both hold bmmc.
									name1=ap.getPerson_Name();
									deptName=ap.getBmmc();
									photoUrl=ap.getPerson_ZP();
									signInCount=ap.getQd();
									recentImages=ap.getRecentimage();
									userDeptName=ap.getBmmc();
									currentRank=ap.getQdOrder();
									firstPlaceCount=ap.getDmcs();
									signInTotal=ap.getQd();
									helpCount=ap.getHfcs();
									caseCount=ap.getCccs();
									dhCount=ap.getDhcs();
									zcCount=ap.getZcs();
									wlCount=ap.getDdwxqqcs();
									zbfDesc=ap.getBfxms();
									otherCount=ap.getQtcs();
									Log.d("\u7b2c\u4e09\u540d", ap.getPerson_Name());

							}

							// Sent only when the loop read a row, so the handler has paths to split.
							if (jsonObjs.length() > 1) {
								// what 4 is the only case the handler acts on.
								Message msg = new Message();
								msg.what = 4;
								handler.sendMessage(msg);
							}

						} catch (JSONException e) {

							// JSON errors are only printed; no message is sent, so the views stay
							// as onCreate left them.
							e.printStackTrace();
						}

					}

				}
			}).start();
		} else {
			// The button listener is empty, so tapping it only closes the dialog and the screen
			// stays without data.
			new AlertDialog.Builder(this).setMessage("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u8bbe\u7f6e\uff01")
					.setTitle("\u65e0\u7f51\u7edc\u8fde\u63a5")
					.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		}
	}

	public void bt_back(View v) {
		// Closes this screen and returns to the previous one.
		this.finish();
	}
}
