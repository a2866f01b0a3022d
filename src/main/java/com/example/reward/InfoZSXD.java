/*
 * Shows one project's details from a JDXX passed in the intent and links to three follow-up
 * screens. onCreate reads two login values from the "ydjtLogin" preferences, then findview reads
 * the "JDXX" and "name" extras, fills nine text views from the project and attaches three click
 * handlers. Each handler builds a fresh intent from the project and the passed name at click time,
 * so the screen keeps no state of its own beyond those extras.
 */
package com.example.reward;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.TJ.BFJL2;
import com.example.Time.GOGAO;
import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

public class InfoZSXD extends Activity {
	String string = "";
	String string1 = "";
	String name="";
	private String uxm;
	private String spname;
	public static InfoZSXD listact;
	private LinearLayout L1;
	private LinearLayout L2;
	private JDXX project;
	private String json;
	private int id;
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
	private TextView t11;
	private TextView t12;
	private TextView t13;
	private TextView t14;
	private Button bfsjz;
	private AlertDialog dlg;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infozsxd_xm);
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE)
				.getString("spname", "");
		uxm = getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString(
				"uxm", "");// 登录用户乡镇
		findview();
	}

	public void findview() {
		// Both extras are needed: project is dereferenced for logging straight away and again in
		// every click handler, and name is forwarded unchanged to BFJL2 and GOGAO.
		project = (JDXX) getIntent().getSerializableExtra("JDXX");
		name = getIntent().getStringExtra(
				"name");
		Log.d("yuansan", name);
		Log.d("拜访次数：", project.getProName());
		t1 = (TextView) findViewById(R.id.textView01);
		t2 = (TextView) findViewById(R.id.textView02);
		t3 = (TextView) findViewById(R.id.textView03);
		t4 = (TextView) findViewById(R.id.textView04);
		t5 = (TextView) findViewById(R.id.textView05);
		t6 = (TextView) findViewById(R.id.textView06);
		t7 = (TextView) findViewById(R.id.textView07);
		t8 = (TextView) findViewById(R.id.textView08);
		t9 = (TextView) findViewById(R.id.textView09);
		t10 = (TextView) findViewById(R.id.textView10);
		L1 = (LinearLayout) findViewById(R.id.L1);
		L2 = (LinearLayout) findViewById(R.id.L2);
		bfsjz = (Button) findViewById(R.id.bfsjz);
		// The nine getters fill textView01 through textView09 in order, so showing another project
		// field means adding both a view lookup above and a setText here.
		t1.setText(project.getProName());
		t2.setText(project.getUnitName2());
		t3.setText(project.getProdq());
		t4.setText(project.getAddress());
		t5.setText(project.getInvestTotal());
		t6.setText(project.getBeginDate());
		t7.setText(project.getBuildContent());
		t8.setText(project.getLandBuildContent());
		t9.setText(project.getImageProcess());
		// The project statistics screen gets only the project sequence under "id"; TJT_XM reads it
		// with getStringExtra, so it arrives there only when getSeq returns a String.
		L1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(InfoZSXD.this, TJT_XM.class);
				intent.putExtra("id",project.getSeq());
				InfoZSXD.this.startActivity(intent);
			}
		});
		// The visit-record screen gets the project's DSHR value as "method", its name as "mc", its
		// sequence as "xmid", the person name passed to this screen, and a fixed "A" under "sSW",
		// the same flag ZSXD_XQ passes to BFJL.
		L2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(InfoZSXD.this, BFJL2.class);
				intent.putExtra("method", project.getDSHR());
				intent.putExtra("mc", project.getProName());
				intent.putExtra("xmid", project.getSeq());
				intent.putExtra("name", name);
				intent.putExtra("sSW", "A");
				InfoZSXD.this.startActivity(intent);
			}
		});
		// The timeline screen receives the person as "method" and the project name as
		// "method2", with a fixed title.
		bfsjz.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(InfoZSXD.this, GOGAO.class);
				intent.putExtra("method", name);
				intent.putExtra("method2", project.getProName());
				intent.putExtra("name", "拜访项目时间轴");
				InfoZSXD.this.startActivity(intent);
			}
		});

	}

	/**
	 * 返回按钮
	 */
	public void bt_back(View v) {
		// The public method with a single View parameter is the signature Android requires for a
		// handler named in a layout's android:onClick attribute.
		finish();
	}

}
