/*
 * Shows completed-project statistics as web pages, with a table path alongside. initView titles
 * the screen, gives both WebViews the same settings and loads one page into webview1 at once. It
 * also wires LH1 and LH2 to swap the LH3 and LH4 panels, with LH1 also loading a second page into
 * webview. getInfo fetches getXKGTJS on a worker thread, parses the JSON into list and posts
 * message 1, after which handler runs initData on the main thread to add a header row and one row
 * per item to MyTable.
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
 * 新竣工项目统计
 */
@SuppressLint("CutPasteId")
public class XJGTJ extends Activity {
	private RelativeLayout R1, R2, R3, R4, R5, R6;
	private TextView titletxt;
	private WebView webview, webview1;
	private LinearLayout LH1, LH2, LH3, LH4;
	private String json;
	/**
	 * Empty until getInfo parses a reply; with a null or "0" reply it stays as it was, and
	 * initData adds the header row only.
	 */
	private List<YYYSTJModel> list = new ArrayList<YYYSTJModel>();
	private LinearLayout mainLinerLayout;
	private LinearLayout relativelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newzdxmfragmentfdq3);

		initView();

	}

	/**
	 * Created on the main thread with the activity, so initData runs there and may touch views;
	 * only message code 1 does anything.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				initData();
				break;
			default:
				break;
			}

		};
	};

	/**
	 * All the string arguments are empty and the count is 0; the operation name getXKGTJS alone
	 * selects the data returned.
	 */
	private void getInfo() {
		new Thread(new Runnable() {
			public void run() {
				json = WebServiceUtil.everycanforStr2("", "", "", "", "", "",
						"", "", "", "", "", 0, "getXKGTJS");
				if (json != null && !json.equals("0")) {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<YYYSTJModel>>() {
					}.getType();
					list = gson.fromJson(json, type);
				}

				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		}).start();
	}

	/**
	 * Every item from index 0 becomes a row under the header, with four columns: unit, target
	 * count, completed and remark, each row inflated from the same layout so the ids line up.
	 */
	private void initData() {
		relativelayout = (LinearLayout) LayoutInflater.from(XJGTJ.this).inflate(
				R.layout.yystj, null);
		MyTableTextView title = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_1);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		title.setText("单位");// 列表标题
		title.setBackgroundColor(Color.parseColor("#419DE4"));

		MyTableTextView title1 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_2);
		title1.setText("目标任务");// 列表标题
		title1.setBackgroundColor(Color.parseColor("#419DE4"));
		MyTableTextView title2 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_3);
		title2.setText("截至本月完成实绩");// 列表标题
		title2.setBackgroundColor(Color.parseColor("#419DE4"));

		MyTableTextView title3 = (MyTableTextView) relativelayout
				.findViewById(R.id.list_1_4);
		title3.setText("备注");// 列表标题
		title3.setBackgroundColor(Color.parseColor("#419DE4"));

		mainLinerLayout.addView(relativelayout);
		getResources().getStringArray(
				R.array.areas2);
		mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
		for (int i = 0; i < list.size(); i++) {
			relativelayout = (LinearLayout) LayoutInflater.from(XJGTJ.this)
					.inflate(R.layout.yystj, null);
			MyTableTextView txt = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_1);
			// Shortens one long unit name for the cell text only.
			if (list.get(i).getUnitName().equals("亭湖经济开发区")) {
				txt.setText("亭湖开发区");
			} else {
				txt.setText(list.get(i).getUnitName());
			}
			MyTableTextView txt2 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_2);
			txt2.setText(list.get(i).getTargetCount());
			MyTableTextView txt3 = (MyTableTextView) relativelayout
					.findViewById(R.id.list_1_3);
			txt3.setText(list.get(i).getCompleted());
			MyTableTextView txt4 = (MyTableTextView) relativelayout
			.findViewById(R.id.list_1_4);
			txt4.setText(list.get(i).getRemark());
			mainLinerLayout.addView(relativelayout);

		}
	}

	@SuppressLint("NewApi")
	private void initView() {
		titletxt = (TextView) findViewById(R.id.titletxt);
		titletxt.setText("新竣工项目情况统计");

		webview1 = (WebView) findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setBlockNetworkImage(false);
		webview1.getSettings().setDefaultTextEncodingName("utf-8");

		webview1.getSettings().setBuiltInZoomControls(true);
		webview1.getSettings().setSupportZoom(true);
		webview1.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webview1.getSettings().setUseWideViewPort(true);
		webview1.getSettings().setLoadWithOverviewMode(true);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.setVerticalScrollBarEnabled(false);
		webview1.setHorizontalScrollBarEnabled(false);
		webview1.getSettings().setDisplayZoomControls(false);
		// The base URL comes from WebServiceUtil and the path picks the page; the initial scale is
		// in percent, so 180 shows it at 1.8 times size.
		webview1.loadUrl(WebServiceUtil.SERVICE_URL2 + "Framework/ZDXM/XKGTJS");
		webview1.setInitialScale(180);

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBlockNetworkImage(false);
		webview.getSettings().setDefaultTextEncodingName("utf-8");

		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.getSettings().setDisplayZoomControls(false);
		LH3 = (LinearLayout) findViewById(R.id.LH3);
		LH4 = (LinearLayout) findViewById(R.id.LH4);
		LH1 = (LinearLayout) findViewById(R.id.LH1);
		// Shows LH3, hides LH4 and loads the analysis page into webview at 90 percent; each tap
		// reloads the page.
		LH1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LH4.setVisibility(View.GONE);
				LH3.setVisibility(View.VISIBLE);
				webview.loadUrl(WebServiceUtil.SERVICE_URL2 + "Framework/ZDXM/YYXMFXNew");

				webview.setInitialScale(90);
			}
		});
		LH2 = (LinearLayout) findViewById(R.id.LH2);
		// Only swaps the panels back; webview keeps whatever page it last loaded.
		LH2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LH3.setVisibility(View.GONE);
				LH4.setVisibility(View.VISIBLE);
			}
		});
	}

}
