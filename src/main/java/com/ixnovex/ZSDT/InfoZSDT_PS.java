/*
 * A review screen for the record passed under "ZSXX". The reviewer picks a status from the
 * R.array.rzzt list in a dialog opened by tapping R1, and the choice fills t1. An optional remark
 * is typed into Et1. Submitting sends the record ID, status, remark and reviewer name to
 * GZDiaryPYSave on a worker thread. The handler then reports the result, and on success closes the
 * screen and refreshes the ZSDT and ZSDT_All lists if they are open.
 */
package com.ixnovex.ZSDT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.ZSXX;

import java.util.ArrayList;
import java.util.List;

public class InfoZSDT_PS extends Activity {
	public static InfoZSDT_PS listact;
	private RelativeLayout R1;
	private Button tj, bj;
	private NoScrollGridView gridView;
	private List<ZSXX> list = new ArrayList<ZSXX>();
	private ZSXX visit;
	private int id;
	private ProgressDialog progressDialog;
	private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10;
	private String spname;
	private String json;
	private Button save;
	private EditText Et1;
	private AlertDialog dlg;
	/**
	 * Dialog ID passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ldsp);
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE)
				.getString("spname", "");
		findview();
	}

	public void findview() {
		visit = (ZSXX) getIntent().getSerializableExtra("ZSXX");
		Log.d("12233445", visit.getID());
		t1 = (TextView) findViewById(R.id.text1);
		Et1 = (EditText) findViewById(R.id.Et1);
		R1 = (RelativeLayout) findViewById(R.id.R1);

		tj = (Button) findViewById(R.id.tj);
		tj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// t1 is only filled by a dialog choice, so an empty t1 means no status was picked.
				if (t1.getText().toString().equals("")) {
					Toast.makeText(InfoZSDT_PS.this, "请选择状态！", 3000).show();
				} else {
					progressDialog = ProgressDialog
							.show(InfoZSDT_PS.this, "正在上传数据中", "请稍等...");
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The reviewer name from the preferences is passed for both of the
							// last two arguments.
							json = WebServiceUtil.GZDiaryPYSave(visit.getID(),
									t1.getText().toString(), Et1.getText()
											.toString(), spname, spname);
							Message msg = new Message();
							msg.what = 1; // 表示成功提交
							handler.sendMessage(msg);
						}
					}).start();
				}
			}
		});
		R1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A dialog shown through showDialog is built once by onCreateDialog and then
				// reused by the activity.
				showDialog(DIALOG);
			}
		});
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case DIALOG:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setItems(R.array.rzzt,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String[] rzzt = getResources().getStringArray(
									R.array.rzzt);
							// which indexes the same array the items were built from, so the
							// tapped label is copied to t1.
							String type = rzzt[which];
							t1.setText(type);
						}
					});
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// This dismisses the dialog opened just before the submit thread started.
				progressDialog.dismiss();
				// The success toast, closing and list refresh happen only when the reply is
				// neither missing nor "0".
				if (json != null && !json.equals("0")) {
					Toast.makeText(InfoZSDT_PS.this, "提交成功", Toast.LENGTH_SHORT).show();
					finish();
					if (ZSDT.listact != null)
						ZSDT.listact.onRefresh();
					if (ZSDT_All.listact != null)
						ZSDT_All.listact.onRefresh();
				} else {
					Toast.makeText(InfoZSDT_PS.this, "提交失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * The public View-taking signature fits an android:onClick layout attribute.
	 */
	public void bt_back(View v) {
		finish();
	}

}
