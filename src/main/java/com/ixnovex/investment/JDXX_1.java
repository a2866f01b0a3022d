/*
 * Shows one monthly progress record received under the intent key "jdxx_1", fills its text views,
 * decides whether the edit button stays visible, and loads the record's attachments into an image
 * grid. Edit rights require a workflow id other than "9999", plus either the upper-cased login
 * account appearing in the record's account list or the upper-cased "utime" preference equal to
 * "XTO4". A user type of "领导端" hides the button in every case. getPic fetches and parses the
 * attachments on a worker thread and posts message 1, after which the handler builds the URLs and
 * binds the grid on the main thread.
 */
package com.ixnovex.investment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.JDXX;
import com.ixnovex.model.JDXXitem;
import com.ixnovex.model.JinDu2_Pic;
import com.yin.photo.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JDXX_1 extends Activity {
	public static JDXX_1 listact = null;
	private TextView tkg, tgg, // 开工竣工时间
			tx1, tx2, tx3, tx4, tx5, tx6, tx7, tx8, tx9, tx10,
			tx11, tx12, tx13, tx14, textViewleiji;
	private TextView textView7;
	private LinearLayout yc;
	private Button b1;
	private String json; // 后台get 的字符串
	private SharedPreferences sharedPreferences;
	private String str; // 项目负责人的qq账号 用来判断
	private String str2;
	private String x; // 判断标志
	private JDXXitem ap; // 项目详细信息
	private int f = 0; // 如果不属于该项目就不让编辑
	/**
	 * f2 records membership in the account list, and f is the final edit flag built from it.
	 */
	private int f2 = 0; // 如果不属于该项目就不让编辑

	/**
	 * Filled by the worker thread and read by the handler only after message 1, which is posted
	 * once parsing has finished.
	 */
	private List<JinDu2_Pic> list = new ArrayList<JinDu2_Pic>(); // 图片集合
	private NoScrollGridView gridView;
	private JDXX JDXX; // 项目

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdxx_1);
		listact = this;
		Intent intent = getIntent();
		// Read before initView and setData, because setData reads the record's fields.
		ap = (JDXXitem) intent.getSerializableExtra("jdxx_1");
		initView();
		setData();
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		// Only the login side is upper-cased. A stored "abc" becomes "ABC" and matches only a
		// record entry written as "ABC".
		str = sharedPreferences.getString("uxm", "").toUpperCase();
		str2 = sharedPreferences.getString("utime", "").toUpperCase();

		String[] instrument = ap.getQqNumber().split(",");
		for (int i = 0; i < instrument.length; i++) { // 判断是否是属于自己的项目
			if (instrument[i].equals(str)) {
				f2 = 1;
			}
		}

		// For example, workflow id "100" with a member sets f to 1. Id "9999" leaves f at 0, even
		// for a member or for "XTO4".
		if (!ap.getPmMonthScheduleBase_WFID().equals("9999") && f2 == 1) {
			f = 1;
		}

		if (!ap.getPmMonthScheduleBase_WFID().equals("9999")
				&& str2.equals("XTO4")) {
			f = 1;
		}
		if (f == 0) {
			b1.setVisibility(View.GONE);
		}
		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (ap.getOverDate().equals("重大项目")
						|| ap.getOverDate().equals("重点工程")
						|| ap.getOverDate().equals("已签约")
						|| ap.getOverDate().equals("开亿元")
						|| ap.getOverDate().equals("竣亿元")
				) {
					intent.setClass(JDXX_1.this, JDBJ2.class);
				} else {
					intent.setClass(JDXX_1.this, JDBJ.class);
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("XKG", ap);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		// Checked after the visibility and listener setup, so it overrides them: the button and
		// the yc block are hidden and the label text is replaced.
		String ulx = sharedPreferences.getString("ulx", "");
		if (ulx.equals("领导端")) {
			b1.setVisibility(View.GONE);
			yc.setVisibility(View.GONE);
			textView7.setText("本月完成投资(万元)");
		}

		// Called last, after the views are bound and ap is known. It parses ap.getOfficeTel() as
		// the group id.
		getPic();
	}

	private void setData() {
		tx1.setText(ap.getProName());
		tx2.setText(ap.getPreceiptCode());
		tx3.setText(ap.getYearPlanFundSum());
		tx4.setText(ap.getYearND());
		tx5.setText(ap.getYearYF());
		tx6.setText(ap.getApproSeq());
		tx7.setText(ap.getMonthInvest());
		Log.d("1234", ap.getZjsyLastyearInvestPercent());
		// The percentage value is shown with "%" appended.
		tx8.setText(ap.getZjsyLastyearInvestPercent() + "%");
		tx9.setText(ap.getTotalInvestFromBegin());
		tx11.setText(ap.getProSchedule());
		tx12.setText(ap.getExistProblem());
		tx13.setText(ap.getAdviseDo());
		tx14.setText(ap.getChangeCondition());
		textViewleiji.setText(ap.getLastInvestThisYear());

		tkg.setText(ap.getStime());
		tgg.setText(ap.getEtime());
	}

	private void initView() {
		tkg = (TextView) findViewById(R.id.info_textkg);
		tgg = (TextView) findViewById(R.id.info_textgg);
		textViewleiji = (TextView) findViewById(R.id.info_leiji); // 累计
		tx1 = (TextView) findViewById(R.id.xmmc);
		tx2 = (TextView) findViewById(R.id.xmztz);
		tx3 = (TextView) findViewById(R.id.ndjhtz);
		tx4 = (TextView) findViewById(R.id.nd);
		tx5 = (TextView) findViewById(R.id.yf);
		tx6 = (TextView) findViewById(R.id.bywctzsbs);
		tx7 = (TextView) findViewById(R.id.bywctzhzs);
		tx8 = (TextView) findViewById(R.id.wcl);
		tx9 = (TextView) findViewById(R.id.zjsylljwctz);
		tx10 = (TextView) findViewById(R.id.ljwcl);
		tx11 = (TextView) findViewById(R.id.mqxxjd);
		tx12 = (TextView) findViewById(R.id.czwt);
		tx13 = (TextView) findViewById(R.id.jycqdcs);
		tx14 = (TextView) findViewById(R.id.sqldjbmxtqk);
		gridView = (NoScrollGridView) findViewById(R.id.gridView);
		textView7 = (TextView) findViewById(R.id.textView7);
		b1 = (Button) findViewById(R.id.bj);
		yc = (LinearLayout) findViewById(R.id.yc);
	}

	private void getPic() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Blocking web service call made off the main thread. A non-integer office tel
				// throws NumberFormatException here, which is not caught.
				json = WebServiceUtil.everycanforStr("", "", "", "grpid", "", // 获取项目的附件
						"", "", Integer.parseInt(ap.getOfficeTel()),
						"ZDXMGetFJList");

				Log.d("yuan:      ", json + "");

				if (json != null) { // 赋值
					// A reply of "0" adds no pictures and posts no message, so the grid keeps its
					// layout visibility.
					if (json.equals("0")) {
					} else {
						JSONArray array;
						try {
							array = new JSONArray(json);

							for (int i = 0; i < array.length(); i++) {
								// Shadows the field ap. Each array element becomes one JinDu2_Pic.
								JinDu2_Pic ap = new JinDu2_Pic();
								JSONObject opt = (JSONObject) array.opt(i);

								// A missing key throws JSONException, which skips the message.
								// Entries added before it remain in the list.
								ap.setSJWSFJ_GRPID(opt.getInt("SJWSFJ_GRPID")); // 编号

								if (opt.getString("SJWSFJ_FileName") != null) { // 名称

									ap.setSJWSFJ_FileName(opt
											.getString("SJWSFJ_FileName"));

								} else {
									ap.setSJWSFJ_FileName("");
								}

								if (opt.getString("SJWSFJ_FullName") != null) { // 名称

									ap.setSJWSFJ_FullName(opt
											.getString("SJWSFJ_FullName"));

								} else {
									ap.setSJWSFJ_FullName("");
								}
								list.add(ap);

							}
							Message msg = new Message();
							msg.what = 1;
							handler.sendMessage(msg);

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				final String[] photoUrls;
				if (list != null && list.size() > 0) {
					photoUrls = new String[list.size()];
					final String[] photoUrls2 = new String[list.size()];

					for (int i = 0; i < list.size(); i++) {
						photoUrls[i] = WebServiceUtil.SERVICE_URL2
								+ "FJuploadfiles/"
								+ list.get(i).getSJWSFJ_FullName();

						// For example, full name "x_y.png" gives .../FJuploadfiles/x_y.png for the
						// thumbnail and .../uploads/xy.png for the viewer.
						photoUrls2[i] = WebServiceUtil.SERVICE_URL2
								+ "uploads/"
								+ list.get(i).getSJWSFJ_FullName()
										.replace("_", "");
					}
					if (photoUrls != null && photoUrls.length > 0) {
						gridView.setVisibility(View.VISIBLE);
						NoScrollGridAdapter adapter = new NoScrollGridAdapter(
								photoUrls, JDXX_1.this);
						gridView.setAdapter(adapter);

						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// Opens the viewer on the uploads URLs at the tapped index.
								imageBrower(position, photoUrls2);
							}
						});
					} else {
						gridView.setVisibility(View.GONE);
					}

				} else {
					gridView.setVisibility(View.GONE);
				}

			}
		};
	};

	/**
	 * 打开图片查看器
	 */
	private void imageBrower(int position, String[] urls2) {
		// The array and the index travel as the extras "image_urls" and "image_index".
		Intent intent = new Intent(JDXX_1.this, ImagePagerActivity.class);
		// 图片数据
		intent.putExtra("image_urls", urls2);
		// 点击的位置
		intent.putExtra("image_index", position);
		startActivity(intent);
	}

}
