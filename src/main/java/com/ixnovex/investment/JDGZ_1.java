/*
 * Shows the progress record for one project that arrives in the intent, fills the text views from
 * it, and loads the project's attachment list from the web service on a background thread.
 * onCreate reads the login account from shared preferences and compares it with the
 * comma-separated account list on the record; if there is no match, both the edit and upload
 * buttons are hidden. getPic parses the service reply into the shared list and posts message 1.
 * The handler then builds thumbnail and full-size URLs on the main thread and connects the grid to
 * the image viewer.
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
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.JDXXitem;
import com.ixnovex.model.JinDu2_Pic;
import com.yin.photo.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JDGZ_1 extends Activity {
	private TextView info_text1, info_text2, info_text3, info_text4,
			info_text5, info_text6, info_text7, info_text8, info_text9,
			info_text10, info_text11, info_text12;
	private TextView stime;
	private TextView etime;
	private TextView bywctzsbs;
	private TextView zjs;
	private SharedPreferences sharedPreferences;
	private String str; // 账号
	private String str2; // 用户类型
	private String x; // 判断标志
	/**
	 * Static reference to the latest instance, reset on each onCreate so other screens can reach
	 * this activity.
	 */
	public static JDGZ_1 listact = null;
	/**
	 * Set to 1 by onCreate when the login account appears in the record's account list; while it
	 * stays 0, both buttons are hidden.
	 */
	private int f = 0; // 如果不属于该项目就不让编辑
	private String json; // 后台get 的字符串
	/**
	 * Filled by the worker thread in getPic. The handler reads it only after message 1 arrives,
	 * which is sent after the last add of that parse.
	 */
	private List<JinDu2_Pic> list = new ArrayList<JinDu2_Pic>(); // 图片集合
	NoScrollGridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdgz_1);
		listact = this;
		// Must run before setText and before the visibility check on zlcl01_up, because both use
		// the views it looks up.
		initView();
		sharedPreferences = getSharedPreferences("ydjtLogin",
				Context.MODE_PRIVATE);
		str = sharedPreferences.getString("uxm", "");
		str2 = sharedPreferences.getString("ulx", "");

		Intent intent = getIntent();
		ap = (JDXXitem) intent.getSerializableExtra("JinDu");

		x = intent.getStringExtra("f2");
		// Matching is exact and case-sensitive. For example, account "abc" against list "xyz,abc"
		// splits into ["xyz","abc"] and sets f to 1, while "ABC" would not match.
		String[] instrument = ap.getQqNumber().split(",");
		for (int i = 0; i < instrument.length; i++) { // 判断是否是属于自己的项目
			if (instrument[i].equals(str)) {
				f = 1;
			}
		}
		if (f == 0) {
			zlcl01_up.setVisibility(View.GONE);
		}
		if (ap != null) {
			setText();
		}

		// Runs after ap is assigned, because getPic parses ap.getOfficeTel() as the integer group
		// id it sends to the service.
		getPic();

		b1 = (Button) findViewById(R.id.xj);

		b1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The record's overdate value chooses the editor: any of the five listed
				// categories opens JDBJ2, and any other value opens JDBJ. The record is passed
				// along under the key "XKG".
				if (ap.getOverDate().equals("重大项目")
						|| ap.getOverDate().equals("重点工程")
						|| ap.getOverDate().equals("已签约")
						|| ap.getOverDate().equals("开亿元")
						|| ap.getOverDate().equals("竣亿元"))
				{
					intent.setClass(JDGZ_1.this, JDBJ2.class); // 调转到JDBJ2
				} else {
					intent.setClass(JDGZ_1.this, JDBJ.class); // 调转到JDBJ
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("XKG", ap);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		if (f == 0) {
			b1.setVisibility(View.GONE);
		}
	}

	private void getPic() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				// Blocking call made on this worker thread. If the office tel field is not an
				// integer, parseInt throws NumberFormatException, which this code does not catch.
				json = WebServiceUtil.everycanforStr("", "", "", "grpid", "", // 获取项目的附件
						"", "", Integer.parseInt(ap.getOfficeTel()),
						"ZDXMGetFJList");

				Log.d("yuan:      ", json + "");

				if (json != null) { // 赋值
					// A reply of "0" adds nothing and sends no message, so the grid is left as the
					// layout set it.
					if (json.equals("0")) {
					} else {
						JSONArray array;
						try {
							array = new JSONArray(json);

							for (int i = 0; i < array.length(); i++) {
								// This local shadows the field ap. Each JSON object becomes one
								// JinDu2_Pic.
								JinDu2_Pic ap = new JinDu2_Pic();
								JSONObject opt = (JSONObject) array.opt(i);

								// getInt and getString throw JSONException when a key is missing.
								// That jumps to the catch and skips the message, but entries added
								// before it stay in the list.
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

	/**
	 * Copies record fields into the views. Each field's id is one number higher than its name,
	 * because initView binds info_text1 to R.id.info_text2, and so on.
	 */
	private void setText() {
		info_text1.setText(ap.getProName());
		info_text2.setText(ap.getPreceiptCode());
		info_text3.setText(ap.getYearPlanFundSum());
		info_text4.setText(ap.getYearND());
		info_text5.setText(ap.getYearYF());
		info_text6.setText(ap.getMonthInvest());
		info_text7.setText(ap.getLastInvestThisYear());
		info_text8.setText(ap.getZjsyLastyearInvestPercent());
		info_text9.setText(ap.getProSchedule());
		info_text10.setText(ap.getExistProblem());
		info_text11.setText(ap.getAdviseDo());
		info_text12.setText(ap.getChangeCondition());
		stime.setText(ap.getStime());
		etime.setText(ap.getEtime());
		bywctzsbs.setText(ap.getApproSeq());
		zjs.setText(ap.getTotalInvestFromBegin());
	}

	private Button b1;

	private void initView() {

		info_text1 = (TextView) findViewById(R.id.info_text2);
		info_text2 = (TextView) findViewById(R.id.info_text3);
		info_text3 = (TextView) findViewById(R.id.info_text4);
		info_text4 = (TextView) findViewById(R.id.info_text5);
		info_text5 = (TextView) findViewById(R.id.info_text6);
		info_text6 = (TextView) findViewById(R.id.info_text7);
		info_text7 = (TextView) findViewById(R.id.info_text8);
		info_text8 = (TextView) findViewById(R.id.info_text9);
		info_text9 = (TextView) findViewById(R.id.info_text10);
		info_text10 = (TextView) findViewById(R.id.info_text11);
		info_text11 = (TextView) findViewById(R.id.info_text12);
		info_text12 = (TextView) findViewById(R.id.info_text13);
		stime = (TextView) findViewById(R.id.tstimetext);
		etime = (TextView) findViewById(R.id.tetimetext);
		bywctzsbs = (TextView) findViewById(R.id.bywctzsbstext);
		zjs = (TextView) findViewById(R.id.zijianshetext);
		zlcl01_up = (Button) findViewById(R.id.zlcl01_up);
		gridView = (NoScrollGridView) findViewById(R.id.gridView);

		zlcl01_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(JDGZ_1.this, ZLCL.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("JinDu", ap);
				intent.putExtras(bundle);
				JDGZ_1.this.startActivity(intent);
				// Closes this screen after starting ZLCL, whereas b1 leaves this screen on the
				// back stack.
				finish();
			}
		});
	}

	/**
	 * Public with a single View parameter, which is the signature Android requires for a click
	 * handler named in a layout's onClick attribute.
	 */
	public void btn_back(View v) {
		finish();
	}

	private JDXXitem ap; // 项目详细信息
	private Button zlcl01_up;

	/**
	 * Created on the main thread, so handleMessage runs there and can change views that the worker
	 * thread must not touch.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				final String[] photoUrls;
				if (list != null && list.size() > 0) {
					photoUrls = new String[list.size()];
					final String[] photoUrls2 = new String[list.size()];

					for (int i = 0; i < list.size(); i++) {
						// Thumbnails use base + "FJuploadfiles/" + full name. For example, full
						// name "a_b.jpg" gives .../FJuploadfiles/a_b.jpg for the grid and
						// .../uploads/ab.jpg for the viewer, with every underscore removed.
						photoUrls[i] = WebServiceUtil.SERVICE_URL2
								+ "FJuploadfiles/"
								+ list.get(i).getSJWSFJ_FullName();

						photoUrls2[i] = WebServiceUtil.SERVICE_URL2
								+ "uploads/"
								+ list.get(i).getSJWSFJ_FullName()
										.replace("_", "");
					}
					if (photoUrls != null && photoUrls.length > 0) {
						gridView.setVisibility(View.VISIBLE);
						NoScrollGridAdapter adapter = new NoScrollGridAdapter(
								photoUrls, JDGZ_1.this);
						gridView.setAdapter(adapter);

						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								// The viewer receives the uploads URLs rather than the thumbnail
								// ones, opened at the tapped position.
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
		// Passes the URL array and the start index under the extras "image_urls" and
		// "image_index".
		Intent intent = new Intent(JDGZ_1.this, ImagePagerActivity.class);
		// 图片数据
		intent.putExtra("image_urls", urls2);
		// 点击的位置
		intent.putExtra("image_index", position);
		startActivity(intent);
	}
}
