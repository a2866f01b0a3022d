/*
 * Files a new monthly progress report for the project in extra "XKG", dated to the month when the
 * form opened. Save requires the investment field, then sends ZDXMJDSave from a worker thread with
 * the same ten pairs as JDBJ2. Here seq is "0" and proseq is the project's seq. The main-thread
 * handler closes the form on success and keeps it open after a "0" result so the user can retry.
 */
package com.ixnovex.investment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;

/**
 * The monthly progress report of a project ("XKG"): this month's investment, the progress, the
 * problems, the measures proposed and the coordination needed, filed once a month (ZDXMJDSave with
 * seq "0"; canSB then refuses a second one).
 */
public class Zdxmsb extends Activity {
	private JDXX ap;
	private EditText e1, e2, e3, e4, e5;
	private String spname;
	private String json;
	private int year, month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zdxmsb);
		ap = (JDXX) getIntent().getSerializableExtra("XKG");
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		Time t = new Time();
		t.setToNow();
		// Year and month are fixed here, so a form left open past month end still files the
		// earlier month.
		year = t.year;
		// Time.month counts from 0, so March gives 2 + 1 = 3.
		month = t.month + 1;
		((TextView) findViewById(R.id.title)).setText(ap.getProName() + "  " + year + "年" + month + "月");
		e1 = (EditText) findViewById(R.id.Ed1);
		e2 = (EditText) findViewById(R.id.Ed2);
		e3 = (EditText) findViewById(R.id.Ed3);
		e4 = (EditText) findViewById(R.id.Ed4);
		e5 = (EditText) findViewById(R.id.Ed5);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty investment field is refused; whitespace is not trimmed.
				if (e1.getText().toString().equals("")) {
					Toast.makeText(Zdxmsb.this, "请填写本月完成投资！", Toast.LENGTH_SHORT).show();
				} else {
					save();
				}
			}
		});
	}

	private void save() {
		// Seq "0" with the project's seq as proseq is what separates a new report from JDBJ2's
		// edit of an existing one.
		final String[] values = { "0", ap.getSeq(), String.valueOf(year), String.valueOf(month),
				e1.getText().toString(), e2.getText().toString(), e3.getText().toString(),
				e4.getText().toString(), e5.getText().toString(), spname };
		new Thread(new Runnable() {
			@Override
			public void run() {
				json = WebServiceUtil.everycanforStrzdxm3("seq", "proseq", "yearND", "yearYF", "monthInvest",
						"proSchedule", "existProblem", "adviseDo", "changeCondition", "userid", values[0],
						values[1], values[2], values[3], values[4], values[5], values[6], values[7],
						values[8], values[9], "ZDXMJDSave");
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// "0" is the only failure value checked; the form stays open with its input intact.
			if (json.equals("0")) {
				Toast.makeText(Zdxmsb.this, "上报失败", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(Zdxmsb.this, "上报成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};
}
