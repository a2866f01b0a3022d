package com.ixnovex.ZSDT;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;

/**
 * A new work diary (visit record) on a visit's project, extra "method", and client, extra
 * "method2": title, work done, problems and next steps, saved with ZSDTSave as its author's draft.
 */
public class ZSDTRZ_NEW extends Activity {
	protected EditText title, gcmc, kh, gzqk, xgwt, xdth;
	/** The record saved (0: a new one), its project's id and type. */
	protected int id;
	protected String xmid = "", xmlx = "";
	private String spname, uxm, json;
	private ProgressDialog progressDialog;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			// Any reply except null or "0" counts as saved.
			if (json != null && !json.equals("0")) {
				Toast.makeText(ZSDTRZ_NEW.this, "保存成功", Toast.LENGTH_SHORT).show();
				// The open lists are refreshed after closing, so they show the saved record.
				finish();
				if (ZSDT.listact != null)
					ZSDT.listact.onRefresh();
				if (ZSDT_All.listact != null)
					ZSDT_All.listact.onRefresh();
			} else {
				Toast.makeText(ZSDTRZ_NEW.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zsdtxj2);
		SharedPreferences sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		uxm = sharedPreferences.getString("uxm", "");
		title = (EditText) findViewById(R.id.Ed1);
		gcmc = (EditText) findViewById(R.id.Ed2);
		kh = (EditText) findViewById(R.id.Ed3);
		gzqk = (EditText) findViewById(R.id.Ed4);
		xgwt = (EditText) findViewById(R.id.Ed5);
		xdth = (EditText) findViewById(R.id.Ed6);
		// Runs after the fields are bound and before the listeners. Subclasses override it and may
		// set id, xmid and xmlx.
		prefill();
		findViewById(R.id.xmmc).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The request code is 0, but onActivityResult checks only for result code 30.
				startActivityForResult(new Intent(ZSDTRZ_NEW.this, XMXQ.class), 0);
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (title.getText().toString().trim().length() == 0) {
					Toast.makeText(ZSDTRZ_NEW.this, "请填写标题", Toast.LENGTH_SHORT).show();
				} else {
					save();
				}
			}
		});
	}

	/** Fills the form from the extras: the visit's project and client. */
	protected void prefill() {
		// A missing extra yields null, which the field shows as empty text.
		gcmc.setText(getIntent().getStringExtra("method"));
		kh.setText(getIntent().getStringExtra("method2"));
	}

	/** A project picked in XMXQ (result code 30): its name, its company as the client, its id and type. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 30 counts. A cancelled pick leaves the project, client, id and type
		// unchanged.
		if (resultCode == 30) {
			gcmc.setText(data.getStringExtra("result"));
			kh.setText(data.getStringExtra("result1"));
			// A new pick replaces the id and type, so an edited record can be moved to another
			// project.
			xmid = data.getStringExtra("result2");
			xmlx = data.getStringExtra("result3");
		}
	}

	private void save() {
		// The fields are read on the main thread, before the worker starts.
		final String[] values = { title.getText().toString(), gcmc.getText().toString(), kh.getText().toString(),
				gzqk.getText().toString(), xgwt.getText().toString(), xdth.getText().toString() };
		progressDialog = ProgressDialog.show(this, "正在上传数据中", "请稍等...");
		new Thread(new Runnable() {
			public void run() {
				// The order differs from the form: work done, problems and next steps (3, 4, 5)
				// come before the project name (1). The title (0) and the client (2) follow xmlx.
				json = WebServiceUtil.ZSDTSave(id, xmid, values[3], values[4], values[5], values[1], xmlx, values[0],
						values[2], "", "", spname, uxm, "", "", "", "N", "");
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	public void bt_back(View v) {
		finish();
	}
}
