/*
 * Collects and submits a check-in, either new or edited. onCreate registers the form in the static
 * list_Act and clears the static zsxx; the project pickers fill both back in. For a new record it
 * starts the location client, whose callback fills lat, lng and, if empty, the address. For an
 * edit it loads the fields from record(). Save requires the visit matters, runs QDSave on a worker
 * thread, and leaves its result in json. The main-thread handler reads json to toast and close the
 * form on success.
 */
package com.ixnovex.QD;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;
import com.ixnovex.model.QDModel;

/**
 * A new check-in: the position the location client reports, the project (typed, or picked in
 * XMXQ2, XMXQ_xmmc or XQXM, which hand it back through list_Act, setZsxx and setData), the
 * client, the visit matters and a remark, saved with QDSave. QDactivity_BJ edits a saved one.
 */
public class QDactivity extends Activity implements AMapLocationListener {
	/** The open check-in form, which the project lists hand their choice to; null when none is open. */
	public static QDactivity list_Act;
	/**
	 * Static so the pickers can set it without an instance. It is cleared in onCreate, so a pick
	 * made for an earlier form does not carry over.
	 */
	private static JDXX zsxx;
	private QDModel model;
	/**
	 * lat and lng start empty, and showPlace reports no position until a fix or a stored record
	 * sets them. json is written by the worker thread and read by the handler.
	 */
	private String spname, lat = "", lng = "", json;
	private TextView weizhi;
	private EditText dz, xmmc, kh, sx, bz;
	private ProgressDialog progressDialog;
	private AMapLocationClient client;

	/**
	 * Created as a field on the main thread, so handleMessage runs on the UI thread. A null or "0"
	 * result counts as failure and keeps the form open.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			if (json != null && !json.equals("0")) {
				Toast.makeText(QDactivity.this, model == null ? "签到成功" : "修改成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(QDactivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		}
	};

	/** The check-in to edit, or null for a new one. */
	protected QDModel record() {
		// QDactivity_BJ overrides this to return the record from its extras, which switches
		// onCreate into edit mode.
		return null;
	}

	/** The project picked in XMXQ2 or XMXQ_xmmc; its seq is saved as the check-in's project id. */
	public static void setZsxx(JDXX project) {
		// save uses this project's seq only while its name still equals the project text.
		zsxx = project;
	}

	/** The picked project's name and its company, the client visited. */
	public void setData(String projectName, String client) {
		// Touches the form's EditTexts, so it is only usable after onCreate has run.
		xmmc.setText(projectName);
		kh.setText(client);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qdld);
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		// Pickers reach this form through list_Act to call setData.
		list_Act = this;
		zsxx = null;
		weizhi = (TextView) findViewById(R.id.info_weizhi);
		dz = (EditText) findViewById(R.id.Ed1);
		xmmc = (EditText) findViewById(R.id.xmmc);
		kh = (EditText) findViewById(R.id.Ed2);
		sx = (EditText) findViewById(R.id.Ed3);
		bz = (EditText) findViewById(R.id.Ed4);
		// record() must be read before the branch, because model also decides the success toast
		// and the id sent by save.
		model = record();
		if (model == null) {
			// Location is requested only for new check-ins; an edit keeps its stored coordinates.
			client = new AMapLocationClient(this);
			client.setLocationListener(this);
			client.startLocation();
		} else {
			((TextView) findViewById(R.id.title)).setText("编辑签到");
			// WD is the latitude and JD the longitude.
			lat = model.getQDXX_WD();
			lng = model.getQDXX_JD();
			showPlace();
			dz.setText(model.getQDXX_DZ());
			xmmc.setText(model.getQDXX_XMMC());
			kh.setText(model.getQDXX_XMKH());
			sx.setText(model.getQDXX_SX());
			bz.setText(model.getQDXX_BZ());
		}
		findViewById(R.id.xm1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(QDactivity.this, XMXQ2.class));
			}
		});
		findViewById(R.id.xm2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes the project name typed so far as extra "method".
				startActivity(new Intent(QDactivity.this, XMXQ_xmmc.class).putExtra("method", xmmc.getText().toString()));
			}
		});
		findViewById(R.id.xm3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(QDactivity.this, XQXM.class));
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Trimming rejects matters that are only whitespace.
				if (sx.getText().toString().trim().length() == 0) {
					Toast.makeText(QDactivity.this, "请填写拜访事项", Toast.LENGTH_SHORT).show();
				} else {
					save();
				}
			}
		});
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Error code 0 is success. On failure lat and lng keep their previous values, and the
		// existing address text is never overwritten.
		if (location.getErrorCode() == 0) {
			lat = String.valueOf(location.getLatitude());
			lng = String.valueOf(location.getLongitude());
			if (dz.getText().length() == 0) {
				dz.setText(location.getAddress());
			}
		}
		showPlace();
	}

	private void showPlace() {
		// Only lat is checked, since both coordinates are set together.
		weizhi.setText(lat.length() == 0 ? "未获取到位置" : "位置: " + lat + "," + lng);
	}

	private void save() {
		// 0 marks a new check-in; an edit sends its record's id.
		final int id = model == null ? 0 : Integer.parseInt(model.getQDXX_ID());
		final String project = xmmc.getText().toString();
		// Example: a project "A" is picked, then the text is changed to "B". Neither "A" nor the
		// record's name matches, so an empty project id is sent with name "B".
		final String xmid = zsxx != null && zsxx.getProName().equals(project) ? zsxx.getSeq()
				: model != null && model.getQDXX_XMMC().equals(project) ? model.getQDXX_XMID() : "";
		// The texts are read here on the UI thread, before the worker starts.
		final String[] values = { sx.getText().toString(), dz.getText().toString(), bz.getText().toString(),
				kh.getText().toString() };
		progressDialog = ProgressDialog.show(this, "正在上传数据中", "请稍等...");
		new Thread(new Runnable() {
			public void run() {
				json = WebServiceUtil.QDSave(id, values[0], lng, lat, values[1], values[2], xmid, project, values[3], spname);
				// The message's what value is ignored; the handler only reacts to its arrival.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		// A newer form may already have replaced list_Act, so it is cleared only if it still
		// points here.
		if (list_Act == this) {
			list_Act = null;
		}
		// client is null in edit mode, where location was never started.
		if (client != null) {
			client.stopLocation();
			client.onDestroy();
			client = null;
		}
		super.onDestroy();
	}

	public void bt_back(View v) {
		finish();
	}
}
