/*
 * Form for creating a new project entry. The name and subject are typed into two text fields, and
 * the type and status are picked from string-array dialogs into two labels. Save sends them, with
 * the saved login name and user name, through WebServiceUtil.ZSXMsave on a worker thread. Its
 * listener checks the four inputs in order and stops at the first empty one, showing a toast for
 * it. When the call returns, handler dismisses the progress dialog and closes the screen only if a
 * reply came back and DBJB_Act.listact is set.
 */
package com.ixnovex.ZSDT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;

public class ZSXM_XJ extends Activity {

	private Button save;
	private EditText Et1,Et2,Et3;
	private TextView t1,t2;
	private RelativeLayout R1,R2;
	/**
	 * Dialog ids passed to showChooseDialog: DIALOG builds the type list (opened from R1), DIALOG2
	 * the status list (opened from R2).
	 */
	private static final int DIALOG = 1;
	private static final int DIALOG2 = 2;
	private String json;
	public static ZSXM_XJ list_Act;
	private String spname,uxm;
	private ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进入页面时隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_zsdtxj);
        // Reads the logged-in values from "ydjtLogin"; a missing key yields an empty string, which
        // is sent as is.
        SharedPreferences sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
        spname=sharedPreferences.getString("spname", "");
        uxm = sharedPreferences.getString("uxm", "");// 当前操作人姓名
		// findView must run first, because setOnClick attaches listeners to the views it looks up.
		findView();
		setOnClick();
	}

	public void findView() {
		R1 = (RelativeLayout)findViewById(com.example.lygzsnew.R.id.R1);
		R2 = (RelativeLayout)findViewById(com.example.lygzsnew.R.id.R2);
		t1 = (TextView)findViewById(com.example.lygzsnew.R.id.text1_1);
		t2 = (TextView)findViewById(com.example.lygzsnew.R.id.text2_1);
		save = (Button)findViewById(com.example.lygzsnew.R.id.save);
		Et1 = (EditText)findViewById(com.example.lygzsnew.R.id.E1);
		Et2 = (EditText)findViewById(com.example.lygzsnew.R.id.E2);
		Et3 = (EditText)findViewById(com.example.lygzsnew.R.id.E3);
	}

	private void setOnClick(){
		R1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG);
			}
		});
		
		R2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showChooseDialog(DIALOG2);
			}
		});
		
		save.setOnClickListener(new View.OnClickListener(){
			@Override
			@SuppressLint("ShowToast")
			public void onClick(View v) {
				// The checks run in this order, so with both the name and the status empty, only
				// the name message appears.
				if ( Et1.getText().toString().equals("")) {
					Toast.makeText(ZSXM_XJ.this, "请填写项目名称！", 3000).show();
				} else if(Et2.getText().toString().equals("")){
					Toast.makeText(ZSXM_XJ.this, "请填写项目主体！", 3000).show();
				} 
				else if(t1.getText().toString().equals("")){
					Toast.makeText(ZSXM_XJ.this, "请选择项目类型！", 3000).show();
				}else if(t2.getText().toString().equals("")){
					Toast.makeText(ZSXM_XJ.this, "请选择项目状态！", 3000).show();
				}
				else{
					// The progress dialog stays up until handler receives message 1 and dismisses
					// it.
					progressDialog = ProgressDialog.show(ZSXM_XJ.this, "正在上传数据中", "请稍等...");
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Blocking call, so it runs off the main thread; the reply string goes
							// into json for the handler to test.
							json = WebServiceUtil.ZSXMsave(0,
									" ", Et1.getText().toString(), " ", t1.getText().toString(),
									Et2.getText().toString(),t2.getText().toString(),
									" ",  spname,  uxm,"N" );
							// Message 1 is sent whatever the reply, including null, so the
							// progress dialog is always dismissed.
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}).start();
				}
			}
		});
	}

	@SuppressLint("NewApi")
	private void showChooseDialog(int id) {
		// Stays null for any id other than DIALOG and DIALOG2, so callers must pass one of those
		// two constants or show() fails.
		Dialog dialog = null;
		switch (id) {
		case DIALOG:

			AlertDialog.Builder builder2 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			builder2.setTitle("项目类型");
			builder2.setItems(com.example.lygzsnew.R.array.xmlx, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// which indexes the same array that filled the list, so the tapped label is
					// copied into t1; from then on t1 is non-empty, as the save check requires.
					String hoddy = getResources().getStringArray(com.example.lygzsnew.R.array.xmlx)[which];
					t1.setText(hoddy);
				}
			});
			dialog = builder2.create();
			break;
			
		case DIALOG2:

			AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			builder.setTitle("项目状态");
			builder.setItems(com.example.lygzsnew.R.array.xmzt, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String hoddy = getResources().getStringArray(com.example.lygzsnew.R.array.xmzt)[which];
					t2.setText(hoddy);
				}
			});
			dialog = builder.create();
			break;
		}
		dialog.show();
	}

	// 返回按钮的动作
	public void bt_back(View v) {
		finish();
	}
	/**
	 * Created on the main thread during construction, so its work, including dismissing the
	 * dialog, runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {// 保存请求已返回
				progressDialog.dismiss();				
				// A null reply, or a null DBJB_Act.listact, leaves the form open with no message
				// after the progress dialog closes.
				if (json != null) {
					if (DBJB_Act.listact != null) {
						finish();
						Toast.makeText(ZSXM_XJ.this, "提交成功", Toast.LENGTH_SHORT).show();
					}
				} 
			}
		}
	};


}
