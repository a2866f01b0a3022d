/*
 * Edits an existing monthly progress record passed as extra "XKG" and resubmits it with
 * ZDXMJDSave. The five fields are filled from the record. Save requires the first field, then
 * posts ten parameter names and ten values pairwise from a worker thread. The main-thread handler
 * reads the result: on success it also finishes the detail screens registered in JDGZ_1.listact
 * and JDXX_1.listact.
 */
package com.ixnovex.investment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.model.JDXXitem;

/**
 * Edits a progress record ("XKG"): the month's investment, the progress, the problems, the
 * measures proposed and the coordination needed (ZDXMJDSave with the record's seq); then closes
 * the record's detail screens, whose values it changed.
 */
public class JDBJ2 extends Activity {
	private JDXXitem ap;
	private EditText e1, e2, e3, e4, e5;
	private String spname;
	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jdbj2);
		ap = (JDXXitem) getIntent().getSerializableExtra("XKG");
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		((TextView) findViewById(R.id.title)).setText(ap.getProName() + "  " + ap.getYearND() + "年" + ap.getYearYF() + "月");
		e1 = (EditText) findViewById(R.id.Ed1);
		e2 = (EditText) findViewById(R.id.Ed2);
		e3 = (EditText) findViewById(R.id.Ed3);
		e4 = (EditText) findViewById(R.id.Ed4);
		e5 = (EditText) findViewById(R.id.Ed5);
		// The investment field is filled from the record's ApproSeq.
		e1.setText(ap.getApproSeq());
		e2.setText(ap.getProSchedule());
		e3.setText(ap.getExistProblem());
		e4.setText(ap.getAdviseDo());
		e5.setText(ap.getChangeCondition());
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty string is rejected; whitespace passes.
				if (e1.getText().toString().equals("")) {
					Toast.makeText(JDBJ2.this, "请填写本月完成投资！", Toast.LENGTH_SHORT).show();
				} else {
					save();
				}
			}
		});
	}

	private void save() {
		// The record's seq goes first, so the server updates that record. proseq stays empty, and
		// the year and month come from the record, not from today.
		final String[] values = { ap.getSeq(), "", ap.getYearND(), ap.getYearYF(), e1.getText().toString(),
				e2.getText().toString(), e3.getText().toString(), e4.getText().toString(),
				e5.getText().toString(), spname };
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Names and values pair by position, from "seq" with the record's seq to "userid"
				// with spname.
				json = WebServiceUtil.everycanforStrzdxm3("seq", "proseq", "yearND", "yearYF", "monthInvest",
						"proSchedule", "existProblem", "adviseDo", "changeCondition", "userid", values[0],
						values[1], values[2], values[3], values[4], values[5], values[6], values[7],
						values[8], values[9], "ZDXMJDSave");
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * Built on the main thread, so it can toast and finish activities.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (json.equals("0")) {
				Toast.makeText(JDBJ2.this, "保存失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(JDBJ2.this, "保存成功", Toast.LENGTH_SHORT).show();
			// These statics are null when those screens are not open; finishing them drops their
			// now outdated values.
			if (JDGZ_1.listact != null) {
				JDGZ_1.listact.finish();
			}
			if (JDXX_1.listact != null) {
				JDXX_1.listact.finish();
			}
			finish();
		}
	};
}
