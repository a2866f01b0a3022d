/*
 * Builds a statistics screen for investment-promotion activities. On creation it sets the title,
 * points two WebViews at the same server page under WebServiceUtil.SERVICE_URL2, and wires LH1 and
 * LH2 as tabs that switch which of LH3 and LH4 is visible. A separate table path runs through
 * getInfo, which fetches JSON on a worker thread, fills list with YYYSTJModel rows and posts
 * message 1. The handler then calls initData on the main thread, which appends a header row and
 * one row per unit to the MyTable layout. The list field is written by the worker thread and read
 * by initData only after that message arrives.
 */
package com.ixnovex.TJFX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnovex.XMXX.MyTableTextView;
import com.ixnovex.model.YYYSTJModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 招商活动情况统计页面
 */
@SuppressLint("CutPasteId")
public class ZSHDWCTJ extends Activity {
	private LinearLayout LH1, LH2, LH3, LH4;
	private RelativeLayout R1, R2, R3,R4,R5,R6;
	private WebView webview, webview1;
	private String json;
	private TextView titletxt;
	// 创建一个列表用来存放单位统计信息
	private List<YYYSTJModel> list = new ArrayList<YYYSTJModel>();
	private LinearLayout relativelayout,mainLinerLayout;
	// 在主线程里面处理消息并更新主界面
		private Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					initData();
					break;
				}
			}
		};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newzdxmfragmentfdq4);
		initView();
	}
	
	/**
	 * Runs the web service call on a new thread because a network call on the main thread would
	 * block the UI. The message is sent whether or not parsing happened, so even a null or "0"
	 * reply leads to initData and a header-only table.
	 */
	private void getInfo() {
				new Thread(new Runnable() {
				@Override
				public void run() {
					json = WebServiceUtil.everycanforStr2("", "", "", "", "",
							"", "", "", "", "","", 0, "getXKGTJS");
					// A null reply or the literal "0" counts as no data and leaves list unchanged.
					if (json != null && !json.equals("0")) {
						Gson gson = new Gson();
						// The anonymous TypeToken subclass keeps the generic type
						// ArrayList<YYYSTJModel>, so Gson builds model objects rather than plain
						// maps.
						Type type = new TypeToken<ArrayList<YYYSTJModel>>() {
						}.getType();
						list = gson.fromJson(json, type);
					}
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}).start();
	}
	
	/**
	 * Each call inflates fresh yystj row views for the header and for every list element and
	 * appends them to MyTable, so a second call would add a second copy of the table below the
	 * first.
	 */
	private void initData() {
		relativelayout = (LinearLayout) LayoutInflater.from(ZSHDWCTJ.this)
				.inflate(R.layout.yystj, null);
		MyTableTextView txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_1);
		mainLinerLayout = (LinearLayout)findViewById(R.id.MyTable);
		// The header row reuses the same four cells as the data rows and gets a fixed background
		// colour that sets it apart.
		txt.setText("单位");
		txt.setBackgroundColor(Color.parseColor("#419DE4"));
		txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_2);
		txt.setText("目标任务");
		txt.setBackgroundColor(Color.parseColor("#419DE4"));
		txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_3);
		txt.setText("截至本月完成实绩");
		txt.setBackgroundColor(Color.parseColor("#419DE4"));
		txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_4);
		txt.setText("备注");
		txt.setBackgroundColor(Color.parseColor("#419DE4"));
		mainLinerLayout.addView(relativelayout);
		
		String[] listFirst = this.getResources().getStringArray(R.array.areas2);
		mainLinerLayout = (LinearLayout)findViewById(R.id.MyTable);
		for(int i = 0;i<list.size();i++){
			relativelayout = (LinearLayout) LayoutInflater.from(ZSHDWCTJ.this)
					.inflate(R.layout.yystj, null);
			 txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_1);
			// One unit name is swapped for a shorter display label; every other name is shown as
			// received.
			if(list.get(i).getUnitName().equals("亭湖经济开发区")){
				txt.setText("亭湖开发区");
			}else{
			txt.setText(list.get(i).getUnitName());
			}
			 txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_2);
			// Target, completed and remark fill columns two to four, matching the header order set
			// above.
			txt.setText(list.get(i).getTargetCount());
			 txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_3);
			txt.setText(list.get(i).getCompleted());
			 txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_4);
			txt.setText(list.get(i).getRemark());
			mainLinerLayout.addView(relativelayout);
		}
	}
	@SuppressLint("NewApi")
	private void initView() {
		titletxt = (TextView)findViewById(R.id.titletxt);
		titletxt.setText("招商活动情况统计");
	    // A wide viewport plus overview mode scales the page to the view width, and
	    // setInitialScale(170) then starts it at 170 percent.
	    webview = (WebView) findViewById(R.id.webview);
	    WebSettings webSettings = webview.getSettings(); 
	    webview.getSettings().setJavaScriptEnabled(true);
	    webSettings.setBlockNetworkImage(false); 
	    webview.getSettings().setDefaultTextEncodingName("utf-8");// 设置默认内码,防止中文乱码  
	    webview.getSettings().setBuiltInZoomControls(true); // 启用内置缩放
	    webview.getSettings().setSupportZoom(true); // 设置可以支持缩放
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE); 
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true); 
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.getSettings().setDisplayZoomControls(false);
	    webview.loadUrl(WebServiceUtil.SERVICE_URL2 + "Framework/ZDXM/ZSHDJS");
	    webview.setInitialScale(170);
	    
	    // Configured like webview and loading the same address.
	    webview1 = (WebView) findViewById(R.id.webview1);
	    webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setBlockNetworkImage(false); 
		webview1.getSettings().setDefaultTextEncodingName("utf-8");// 设置默认内码,防止中文乱码  
		webview1.getSettings().setBuiltInZoomControls(true); // 启用内置缩放
		webview1.getSettings().setSupportZoom(true); // 设置可以支持缩放
		webview1.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE); 
		webview1.getSettings().setUseWideViewPort(true);
		webview1.getSettings().setLoadWithOverviewMode(true); 
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.setVerticalScrollBarEnabled(false);
		webview1.setHorizontalScrollBarEnabled(false);
		webview1.loadUrl(WebServiceUtil.SERVICE_URL2 + "Framework/ZDXM/ZSHDJS");
		webview1.getSettings().setDisplayZoomControls(false);
		webview1.setInitialScale(170);
	    
        // LH3 and LH4 are looked up before the listeners are attached because both click handlers
        // read these fields.
        LH3 = (LinearLayout)findViewById(R.id.LH3);
        LH4 = (LinearLayout)findViewById(R.id.LH4);
        LH1 = (LinearLayout) findViewById(R.id.LH1);
		// LH1 and LH2 act as tabs: each click shows one of LH3 and LH4 and hides the other, so
		// exactly one of them is visible after any click.
		LH1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				LH4.setVisibility(View.GONE);
                LH3.setVisibility(View.VISIBLE);
			}
		});
		LH2 = (LinearLayout) findViewById(R.id.LH2);
		LH2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LH3.setVisibility(View.GONE);
				LH4.setVisibility(View.VISIBLE);
			}
		});
	}
}
