/*
 * Shows one person's statistics page: onCreate reads the login values "ubmid" and "spname" from
 * the "ydjtLogin" preferences, then getInfo1 fetches the statistics list on a worker thread. The
 * rows are copied into instance fields, and a message to the main-thread handler copies those
 * fields into the text and image views. The handler must run after the worker has filled the
 * fields, because it reads them without further checks. Three click targets open other screens
 * with the person name as the "method" extra, but only after the same permission test passes.
 */
package com.example.TJ;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

public class ZSXD_XQ2 extends Activity {
	private LinearLayout allLayout;
	private Button zsxmButton,bfjlButton;
	/**
	 * name1, departmentName, qdName, recentImages and bmmcName are written by the worker thread in
	 * getInfo1 and read later by the handler and by the click listeners.
	 */
	private String name1,qdName,recentImages,departmentName,spname,bmmcName;
	private ImageView mian_imagepic1, mian_imagepic2, mian_imagepic3,mian_imagepic4,mian_imagepic5;
	private TextView name,dqView;
	private String personPicture,ubmid,json1,tx;
	private RatingBar starRating;
	private TextView qtbfView,rankView,dmbfView,zqdView,kslyhfView,cccsView,dhbfView,zbfcsView,wlbfView,zbfxmsView;
	/**
	 * These display strings stay null until getInfo1 finishes; findview copies them into the
	 * matching text views.
	 */
	private String qtbfText,rankText,dmbfText,zqdText,kslyhfText,cccsText,dhbfText,zbfcsText,wlbfText,zbfxmsText;

	private int pageNo = 1;//当前页数
    private boolean webbing = false;


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.zsxd_xq);
		// Both login values default to an empty string, so the equals tests in the listeners below
		// never run on a null receiver.
		ubmid = this.getSharedPreferences("ydjtLogin",  
                Context.MODE_PRIVATE).getString("ubmid", "");
		spname = this.getSharedPreferences("ydjtLogin",  
                Context.MODE_PRIVATE).getString("spname", "");
		// Called here before any data has arrived, so the text views start with the null strings;
		// the handler calls findview again once the fields are filled.
		findview();
		getInfo1();
		zsxmButton=(Button) findViewById(R.id.zsxm);
		bfjlButton=(Button) findViewById(R.id.bfjl);
		zsxmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Access is granted when ubmid matches one of five fixed names, when the logged-in
				// spname equals the shown person, or when ubmid equals that person's bmmc value.
				// Before the fetch completes, name1 and bmmcName are null, so only the five fixed
				// names pass.
				if(!ubmid.equals("区领导")&&!ubmid.equals("区招商办")&&!ubmid.equals("区商务局")&&!ubmid.equals("技术支持部")
						&&!ubmid.equals("区两办")&&!spname.equals(name1)&&!ubmid.equals(bmmcName)){
					Toast.makeText(getApplicationContext(), "暂无权限查看！", Toast.LENGTH_SHORT).show();
				 }
				 else{
					Intent intent=new Intent();
					intent.setClass(ZSXD_XQ2.this, BFXM.class);
					intent.putExtra("method", name1);
					startActivity(intent);
				 }
			}
		});
		bfjlButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                if(!ubmid.equals("区领导")&&!ubmid.equals("区招商办")&&!ubmid.equals("区商务局")&&!ubmid.equals("技术支持部")
						&&!ubmid.equals("区两办")&&!spname.equals(name1)&&!ubmid.equals(bmmcName)){
                	Toast.makeText(getApplicationContext(), "暂无权限查看！", Toast.LENGTH_SHORT).show();
				}
				else{
					Intent intent=new Intent();
					intent.setClass(ZSXD_XQ2.this, GRQDlist3.class);
					intent.putExtra("method", name1);
					startActivity(intent);
					}
			}
		});
		allLayout=(LinearLayout) findViewById(R.id.all);
		allLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!ubmid.equals("区领导")&&!ubmid.equals("区招商办")&&!ubmid.equals("区商务局")&&!ubmid.equals("技术支持部")
						&&!ubmid.equals("区两办")&&!spname.equals(name1)&&!ubmid.equals(bmmcName) ){
					Toast.makeText(getApplicationContext(), "暂无权限查看！", Toast.LENGTH_SHORT).show();
				 }
				 else{
					Intent intent=new Intent();
					// Same permission test as the two buttons; the only difference is the extra
					// "sSW" flag passed to BFJL.
					intent.setClass(ZSXD_XQ2.this, BFJL.class);
					intent.putExtra("method", name1);
					intent.putExtra("sSW", "A");
					startActivity(intent);
				 }
			}
		});
		// The rating view is display only: it is fixed at 5 with half steps and cannot be clicked.
		RatingBar ratingBar = (RatingBar) findViewById(R.id.pj);
		ratingBar.setClickable(false);
		ratingBar.setStar(5);
		ratingBar.setStepSize(RatingBar.StepSize.Half);
		ratingBar.setClickable(false);
	}
	@SuppressLint("NewApi")
	public void findview(){
		rankView=(TextView) findViewById(R.id.dqpm);
		dmbfView=(TextView) findViewById(R.id.dmbf);
		zqdView=(TextView) findViewById(R.id.zqd);
		kslyhfView=(TextView) findViewById(R.id.kslyhf);
		cccsView=(TextView) findViewById(R.id.cccs);
		dhbfView=(TextView) findViewById(R.id.dhbf);
		zbfcsView=(TextView) findViewById(R.id.zbfcs);
		wlbfView=(TextView) findViewById(R.id.wlbf);
		zbfxmsView=(TextView) findViewById(R.id.zbfxms);
		qtbfView=(TextView) findViewById(R.id.qtbf);
		rankView.setText(rankText);
		dmbfView.setText(dmbfText);
		zqdView.setText(zqdText);
		kslyhfView.setText(kslyhfText);
		cccsView.setText(cccsText);
		dhbfView.setText(dhbfText);
		zbfcsView.setText(zbfcsText);
		wlbfView.setText(wlbfText);
		zbfxmsView.setText(zbfxmsText);
		qtbfView.setText(qtbfText);
	}

	/**
	 * 获取人员统计数据，完成后通知界面刷新
	 */
	private void getInfo1() {
		// Without a connection no thread starts and only a dialog is shown; its OK button has an
		// empty listener, so pressing it just closes the dialog.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {

			new Thread(new Runnable() {
	            @Override
	            public void run() {            

	                webbing = true;
	                // Blocking network call, so it runs on this worker thread rather than the main
	                // thread. A null result or the string "0" means no data, and nothing more
	                // happens.
	                json1= WebServiceUtil.everycanforStr2("pagesize","topcount","sortby","sortway","","pageno","1","-1","qdOrder"
	                    , "asc", "", pageNo,"GZTJRYTJList");
					Log.d("第一名",String.valueOf(json1));
					JSONObject json2;
					try {
					if (json1 != null && !json1.equals("0")) {
						JSONTokener tokener = new JSONTokener(json1);
						json2 = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = json2.getJSONArray("rows");
						if (json1 != null && !json1.equals("0")) {
							// Parses the same response again with Gson into ZSXDD1, but only to
							// log its page value.
							Type type = new TypeToken<ZSXDD1>() {}.getType();
							Gson gson = new Gson();
							ZSXDD1 apInfo1 = gson.fromJson(json1, type);
							String d=apInfo1.getPage();
							Log.d("第二名",d);
							
						}
						// Every row overwrites the same fields, so the values shown are those of
						// the last row. For example, with rows for A and then B, name1 ends as B.
						for (int i = 0; i < jsonObjs.length(); i++) {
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
							// Writes bmmc into cccsOrder, replacing the value set on the previous
							// line.
							ap.setCccsOrder(jsonObj.getString("bmmc")); 
							
							name1=ap.getPerson_Name();
							departmentName=ap.getBmmc();
							personPicture=ap.getPerson_ZP();
							qdName=ap.getQd();
							recentImages=ap.getRecentimage();
							 bmmcName=ap.getBmmc();
							 rankText=ap.getQdOrder();
							 dmbfText=ap.getDmcs();
							 zqdText=ap.getQd();
							 kslyhfText=ap.getHfcs();
							 cccsText=ap.getCccs();
							 dhbfText=ap.getDhcs();
							 zbfcsText=ap.getZcs();
							 wlbfText=ap.getDdwxqqcs();
							 zbfxmsText=ap.getBfxms();
							 qtbfText=ap.getQtcs();
							Log.d("第三名", ap.getPerson_Name());
						}
						// The main thread is notified only when at least one row was read. A
						// JSONException is logged and sends no message, so the views keep their
						// earlier contents.
						if (jsonObjs.length() > 0) {
						Message msg = new Message();
			            msg.what = 4;
			            handler.sendMessage(msg);
						}
					}
					} catch (JSONException e) {
						e.printStackTrace();
					}
	            }
	        }).start();
		
		} else {
			new AlertDialog.Builder(this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int which) {
								}
							}
							).show();
		}
	}
	
	/**
	 * Created as a field on the thread that builds the Activity, so handleMessage runs on the main
	 * thread, where views may be changed.
	 */
	private Handler handler = new Handler()
    {

        @SuppressLint("NewApi") 
		@Override
        public void handleMessage(Message msg)
        {
            // 显示网络上请求到的消息
            switch (msg.what)
            {
                // Only message code 4 is handled, and only getInfo1 sends it.
                case 4:
                {
                	TextView tile =(TextView) findViewById(R.id.title);
                	TextView onename =(TextView)findViewById(R.id.xm);
                	TextView onebm =(TextView)findViewById(R.id.dq);
                	TextView oneqd =(TextView)findViewById(R.id.pj2);

                	tile.setText(name1);
                	oneqd.setText(qdName);
                	onename.setText(name1);
                	onebm.setText(departmentName);

                		mian_imagepic1 = (ImageView) findViewById(R.id.mian_imagepic1);
                		mian_imagepic2 = (ImageView) findViewById(R.id.mian_imagepic2);
                		mian_imagepic3 = (ImageView) findViewById(R.id.mian_imagepic3);
                		mian_imagepic4 =(ImageView) findViewById(R.id.imageView1);
                		mian_imagepic5 =(ImageView) findViewById(R.id.imageView2);
                		
                		// The recent images come as one string split on a literal "|" (escaped
                		// because split takes a regex). For example, "a.jpg|b.jpg|c.jpg" gives
                		// three paths. Each path is appended to the base URL from getURL2.
                		String[] imageUrls = recentImages.split("\\|");
                		ImageLoader.getInstance().displayImage(
           					 WebServiceUtil.getURL2()
           		                        + imageUrls[0], mian_imagepic4, options);

                		// With fewer than three paths, the first missing index throws; the catch
                		// swallows it, so the images already requested still load. For example,
                		// "a.jpg|b.jpg" fills pic1 and pic2 and leaves pic3 empty.
                		try {
                			ImageLoader.getInstance().displayImage(
           					 WebServiceUtil.getURL2()
           		                        + imageUrls[0], mian_imagepic1, options);
						ImageLoader.getInstance().displayImage(
           					 WebServiceUtil.getURL2()
           		                        + imageUrls[1], mian_imagepic2, options);
						ImageLoader.getInstance().displayImage(
           					 WebServiceUtil.getURL2()
           		                        + imageUrls[2], mian_imagepic3, options);
						
					} catch (Exception e) {
					}
                		
                		try
                		{
                			String s1 = personPicture;
                			
                			// The photo path is URL-encoded as UTF-8 before being appended, so
                			// characters such as spaces and "/" are escaped. For example, "my
                			// pic.jpg" becomes "my+pic.jpg".
                			String s2 = URLEncoder.encode(s1, "utf-8");
                			System.out.println("hahaha:" + s2);
                			ImageLoader.getInstance().displayImage(
               					 WebServiceUtil.getURL2()
               		                        + s2, mian_imagepic5, options);
                		}
                		catch (UnsupportedEncodingException e)
                		{
                			e.printStackTrace();
                		}
                	// Refreshes the statistic text views from the fields the worker just filled.
                	findview();
                }
                 
                break; 
            }
        };
    };
    // ImageLoader
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true).build();

    /**
    	 * 返回上一个界面
    	 */
    	public void bt_back(View v)
    	{
    		// Closes this screen and returns to the one below it on the back stack.
    		finish();
    	}
}
