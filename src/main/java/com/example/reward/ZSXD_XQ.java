/*
 * Shows one person's visit statistics from a ZSXDD passed in the intent and gates access to that
 * person's detail screens. onCreate reads the login department and name from the "ydjtLogin"
 * preferences, findview fills the labels and images and wires two buttons, and initView routes ten
 * row layouts to this activity's onClick. The two buttons and the ten rows all apply the same
 * check before opening a screen: the user's department is one of five fixed names, the person is
 * the logged-in user, or the person belongs to the user's department; otherwise a toast refuses
 * access.
 */
package com.example.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.TJ.BFJL;
import com.example.lygzsnew.R;
import com.kejiang.yuandl.view.RatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.QD.GRQDlist3;
import com.ixnovex.model.ZSXDD;
import com.yin.photo.ImagePagerActivity;

public class ZSXD_XQ extends Activity implements View.OnClickListener {
	/**
	 * Login department, compared both with the five fixed department names and with the viewed
	 * person's department from getBmmc.
	 */
	private String ubmid;// 部门
	private String spname;
	private TextView tile;
	private TextView name;
	private TextView dq;
	private RatingBar xx;
	private ZSXDD person;
	private LinearLayout R1;
	private LinearLayout R2;
	private LinearLayout R3;
	private LinearLayout R4;
	private LinearLayout R5;
	private LinearLayout R6;
	private LinearLayout R7;
	private LinearLayout R8;
	private LinearLayout R9;
	private LinearLayout R10;
	private ImageView mian_imagepic1;
	private ImageView mian_imagepic2;
	private ImageView mian_imagepic3;
	private ImageView mian_imagepic4;
	private ImageView mian_imagepic5;
	private TextView t1;
	private TextView t2;
	private TextView t3;
	private TextView t4;
	private TextView t5;
	private TextView t6;
	private TextView t7;
	private TextView t8;
	private TextView t9;
	private TextView t10;
	private Button b1;
	private Button b2;
	private TextView pj2;
	private String tx;
	private String Pic;// 照片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsxd_xq);
		ubmid = getSharedPreferences("ydjtLogin", MODE_PRIVATE)
				.getString("ubmid", "");
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE)
				.getString("spname", "");
		findview();
		// initView must follow findview because onClick reads person, which findview sets.
		initView();
		RatingBar ratingBar = (RatingBar) findViewById(R.id.pj);
		ratingBar.setClickable(false);
		// The star display is fixed at one star and made non-clickable; the score next to it in
		// pj2 is the same getQd value shown in the zqd label.
		ratingBar.setStar(1.0);
		ratingBar.setStepSize(RatingBar.StepSize.Half);
		pj2 = (TextView) findViewById(R.id.pj2);
		pj2.setText(person.getQd());
	}

	@SuppressLint("NewApi")
	public void findview() {
		// The "ZSXDD" extra is required: person is dereferenced at once here and again in every
		// click handler.
		person = (ZSXDD) getIntent().getSerializableExtra("ZSXDD");
		Log.d("11111", person.getPerson_Name());
		tile = (TextView) findViewById(R.id.title);
		name = (TextView) findViewById(R.id.xm);
		dq = (TextView) findViewById(R.id.dq);
		xx = (RatingBar) findViewById(R.id.pj);
		tile.setText(person.getPerson_Name());
		name.setText(person.getPerson_Name());
		dq.setText(person.getBmmc());
		mian_imagepic1 = (ImageView) findViewById(R.id.mian_imagepic1);
		mian_imagepic2 = (ImageView) findViewById(R.id.mian_imagepic2);
		mian_imagepic3 = (ImageView) findViewById(R.id.mian_imagepic3);
		mian_imagepic4 = (ImageView) findViewById(R.id.imageView1);
		mian_imagepic5 = (ImageView) findViewById(R.id.imageView2);
		t1 = (TextView) findViewById(R.id.dqpm);
		t2 = (TextView) findViewById(R.id.dmbf);
		t3 = (TextView) findViewById(R.id.zqd);
		t4 = (TextView) findViewById(R.id.kslyhf);
		t5 = (TextView) findViewById(R.id.cccs);
		t6 = (TextView) findViewById(R.id.dhbf);
		t7 = (TextView) findViewById(R.id.zbfcs);
		t8 = (TextView) findViewById(R.id.wlbf);
		t9 = (TextView) findViewById(R.id.zbfxms);
		t10 = (TextView) findViewById(R.id.qtbf);
		b1 = (Button) findViewById(R.id.zsxm);
		b2 = (Button) findViewById(R.id.bfjl);
		t1.setText(person.getQdOrder());
		t2.setText(person.getDmcs());
		t3.setText(person.getQd());
		t4.setText(person.getHfcs());
		t5.setText(person.getCccs());
		t6.setText(person.getDhcs());
		t7.setText(person.getZcs());
		t8.setText(person.getDdwxqqcs());
		t9.setText(person.getBfxms());
		t10.setText(person.getQtcs());
		Pic = person.getRecentimage();
		// The recent-image field holds several paths separated by "|", which must be escaped
		// because split takes a regular expression; each path is appended to
		// WebServiceUtil.getURL2().
		String[] picUrls = Pic.split("\\|");
		// split always returns at least one element, so reading index 0 needs no guard; the first
		// photo is shown in both imageView1 and mian_imagepic1.
		ImageLoader.getInstance().displayImage(
				WebServiceUtil.getURL2() + picUrls[0],
				mian_imagepic4, options);
	
		// With fewer than three paths the first missing index throws and the empty catch stops
		// loading there; for "a.jpg|b.jpg" the first two thumbnails load and the third keeps its
		// layout image.
		try {
			ImageLoader.getInstance().displayImage(
					WebServiceUtil.getURL2() + picUrls[0],
					mian_imagepic1, options);
			ImageLoader.getInstance().displayImage(
					WebServiceUtil.getURL2() + picUrls[1],
					mian_imagepic2, options);
			ImageLoader.getInstance().displayImage(
					WebServiceUtil.getURL2() + picUrls[2],
					mian_imagepic3, options);
		} catch (Exception e) {
		}
		// 头像
		tx = person.getPerson_ZP();
		ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2() + tx,
				mian_imagepic5, options);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The same five department names and two person checks are repeated in b2's
				// listener and in onClick, so any change to who may view must be made in all three
				// places.
				if (ubmid.equals("区领导") || ubmid.equals("区招商办")
						|| ubmid.equals("技术支持部") || ubmid.equals("区商务局")
						|| ubmid.equals("区两办")
						|| person.getPerson_Name().equals(spname)
						|| ubmid.equals(person.getBmmc())) {
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ.this, BFXM.class);
					intent.putExtra("method", person.getPerson_Name());
					ZSXD_XQ.this.startActivity(intent);
				} else
					Toast.makeText(getApplicationContext(), "暂无权限查看！",
							Toast.LENGTH_SHORT).show();

			}
		});
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ubmid.equals("区领导") || ubmid.equals("区招商办")
						|| ubmid.equals("技术支持部") || ubmid.equals("区商务局")
						|| ubmid.equals("区两办")
						|| person.getPerson_Name().equals(spname)
						|| ubmid.equals(person.getBmmc())) {
					Intent intent = new Intent();
					intent.setClass(ZSXD_XQ.this, GRQDlist3.class);
					intent.putExtra("method", person.getPerson_Name());
					ZSXD_XQ.this.startActivity(intent);
				} else
					Toast.makeText(getApplicationContext(), "暂无权限查看！",
							Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** ==========================跳转到记录界面=================================== **/
	private void initView() {
		// Only these ten rows use the activity as listener, so onClick never receives the two
		// buttons, whose own listeners are set in findview.
		R1 = (LinearLayout) findViewById(R.id.R1);
		R2 = (LinearLayout) findViewById(R.id.R2);
		R3 = (LinearLayout) findViewById(R.id.R3);
		R4 = (LinearLayout) findViewById(R.id.R4);
		R5 = (LinearLayout) findViewById(R.id.R5);
		R6 = (LinearLayout) findViewById(R.id.R6);
		R7 = (LinearLayout) findViewById(R.id.R7);
		R8 = (LinearLayout) findViewById(R.id.R8);
		R9 = (LinearLayout) findViewById(R.id.R9);
		R10 = (LinearLayout) findViewById(R.id.R10);
		R1.setOnClickListener(this);
		R2.setOnClickListener(this);
		R3.setOnClickListener(this);
		R4.setOnClickListener(this);
		R5.setOnClickListener(this);
		R6.setOnClickListener(this);
		R7.setOnClickListener(this);
		R8.setOnClickListener(this);
		R9.setOnClickListener(this);
		R10.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 判断是否为区域管理员，否判断为该人主管人，如果不是，无权限查看
		if (ubmid.equals("区领导") || ubmid.equals("区招商办")
				|| ubmid.equals("技术支持部") || ubmid.equals("区商务局")
				|| ubmid.equals("区两办") || person.getPerson_Name().equals(spname)
				|| ubmid.equals(person.getBmmc())) {
			// All ten cases open BFJL with the person's name under "method" and "A" under "sSW",
			// so a tap on any row leads to the same screen; an id outside R1 to R10 falls through
			// the switch without starting anything.
			switch (v.getId()) {
			case R.id.R1:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R2:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R3:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R4:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R5:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R6:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R7:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R8:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R9:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			case R.id.R10:
				startActivity(new Intent(this, BFJL.class)
						.putExtra("sSW", "A").putExtra("method",
								person.getPerson_Name()));
				break;
			}
		} else
			Toast.makeText(getApplicationContext(), "暂无权限查看！",
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * Field initialisers run when the activity object is constructed, before onCreate, so options
	 * is already built when findview passes it to displayImage although it is declared further
	 * down. Images are cached in memory and on disc.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).build();

	/**
	 * 返回按钮
	 */
	public void bt_back(View v) {
		finish();
	}

	// 预览图片
	private void imageBrower(int position, String[] urls) {
		// Builds the list the pager shows: every URL not containing ".mp4" is joined with commas
		// and split again, and position is remapped into that shorter list.
		String aa = "";
		for (int i = 0; i < urls.length; i++) {
			if (urls[i].contains(".mp4")) {
			} else {
				aa = aa + urls[i] + ",";
			}
		}
		String[] bb = aa.split(",");
		// position2 ends as the last index in bb whose entry equals urls[position], or 0 if none
		// matches, as for a video. For {a.jpg, v.mp4, b.jpg} and position 2, bb is {a.jpg, b.jpg}
		// and position2 is 1; split drops the trailing empty entry left by the final comma.
		int position2 = 0;
		for (int i = 0; i < bb.length; i++) {
			if (bb[i].equals(urls[position])) {
				position2 = i;
			}
		}
		// ImagePagerActivity receives the filtered URLs as "image_urls" and the remapped start
		// index as "image_index".
		Intent intent = new Intent(ZSXD_XQ.this, ImagePagerActivity.class);
		intent.putExtra("image_urls", bb);
		intent.putExtra("image_index", position2);
		startActivity(intent);

	}

}
