/*
 * Shows one project, passed as the serializable "ap" extra, and lets the logged-in unit claim it.
 * onCreate reads the unit id from the "ydjtLogin" preferences and starts a background fetch of the
 * project's attachment list. It then wires the claim button and, on first creation only, adds a
 * tjxm_jbxx fragment that carries the project. Worker threads reach the UI only through handler:
 * message 1 after attachments are gathered into str, and message 2 after the claim reply is stored
 * in jsontj.
 */
package com.ixnovex.investment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.example.LYGZS.TJXM;
import com.ixnovex.model.JDXX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class tjxm_Zdxmxq extends FragmentActivity implements View.OnClickListener{
	/**
	 * Holds attachment entries shaped "time name|fullname,", each ending in a comma. It is
	 * appended to on the worker thread.
	 */
	public String str="";
	private Fragment homeFragment;
	private JDXX JDXX;
	public String json;
	public String id;
	private String JD;
	private String WD;
	private Button tj;
	/**
	 * Written by the claim thread before message 2 is sent and read by the handler, so it always
	 * holds the latest reply.
	 */
	private String jsontj;
	private String ubmid;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			SharedPreferences preferences = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE);
			// Falls back to an empty string when no login was saved; that value is then sent as
			// the claiming unit.
			ubmid = preferences.getString("ubmid", "");
			setContentView(R.layout.activity_zdxmxq2);
			Intent intent = getIntent();
			JDXX  = (JDXX) intent.getSerializableExtra("ap");
			JD= intent.getStringExtra("jd");
			WD= intent.getStringExtra("wd");
			// JDXX must already be read from the intent here, because getinfo and the claim button
			// both use its seq.
			getinfo();
			initView();
			initEvent();
			// A recreated screen gets its page back from the saved state.
			if (savedInstanceState == null) {
				initFragment(0);
			}
			
		}
		
		private void  getinfo(){
			new Thread(){
				public void run(){
					// The blocking web-service call runs off the main thread; Android rejects
					// network I/O on the UI thread.
					json = WebServiceUtil.everycanforStr2("proseq", "", "", "", "", "", JDXX.getSeq(), "", "", "", "", 0, "getFJ");
					try {
						// A null response or "0" is treated as no data.
						if (json != null&& !json.equals("0")) {
							// Wraps the returned array in an object under "tp", e.g. [a,b] becomes
							// {"tp":[a,b]}.
							json = "{\"tp\":" + json;
							json = json + "}";
							// Because of the wrapping, nextValue yields a JSONObject and the cast
							// holds.
							JSONObject xm = (JSONObject) new JSONTokener(json).nextValue();							
							JSONArray jsonObjs = xm.getJSONArray("tp");
							for (int k = 0; k < jsonObjs.length(); k++) {
								JSONObject jsonObj = (JSONObject) jsonObjs.opt(k);
								// getString throws JSONException when a key is missing. That ends
								// the whole loop, so no message is sent.
								String SJWSFJ_WHSJ=jsonObj.getString("SJWSFJ_WHSJ");
								String SJWSFJ_FileName=jsonObj.getString("SJWSFJ_FileName");
								String SJWSFJ_FullName=jsonObj.getString("SJWSFJ_FullName");
								// For example, WHSJ "t", FileName "a.pdf" and FullName "f" append
								// "t a.pdf|f,".
								str=str+SJWSFJ_WHSJ+" "+SJWSFJ_FileName+"|"+SJWSFJ_FullName+",";
							}
							// Sent even for an empty array; str is then unchanged.
							Message msg=new Message();
							Log.d("yuan", str);
							msg.what=1;
							msg.obj=str;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
		
		/**
		 * Hides the current fragment, then adds a new one for the index. Only index 0 builds a
		 * fragment; any other index commits just the hide.
		 */
		private void initFragment(int index) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			hideFragment(transaction);
			switch (index) {
			case 0:
				// 设置主页面
				homeFragment = new tjxm_jbxx();
				Bundle bundle = new Bundle();
				bundle.putSerializable("JDXX", JDXX);
				homeFragment.setArguments(bundle);
				// add, not replace: each call from ll_home hides the old instance and stacks a new
				// one in xq_content.
				transaction.add(com.example.lygzsnew.R.id.xq_content, homeFragment);
				break;
			default:
				break;
			}

			// commit is queued and applied later on the main thread, not at once.
			transaction.commit();
		}


		private void hideFragment(FragmentTransaction transaction) {
			if (homeFragment != null) {
				transaction.hide(homeFragment);
			}
		
		}

		private void initEvent() {
			
		
		}

		private void initView() {
			tj = (Button) findViewById(com.example.lygzsnew.R.id.tj);
			tj.setText(" 认 领 ");
			tj.setOnClickListener(new View.OnClickListener() {	
				@Override
				@SuppressLint("InlinedApi")
				public void onClick(View arg0) {
							AlertDialog.Builder builder =new AlertDialog.Builder(tjxm_Zdxmxq.this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
							builder.setMessage("是否确定认领该项目,认领后不可撤销！");
							// A null listener means cancel only dismisses the dialog.
							builder.setNegativeButton("取消", null);
							builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									new Thread(){
										public void run(){
											// Writes the unit id ubmid to the project's
											// "relationPhone3" attribute through updateXMAttr,
											// keyed by the project's seq.
											jsontj=WebServiceUtil.everycanforStr2("seq", "key", "value", "", "", "", JDXX.getSeq(), "relationPhone3", ubmid, "", "", 0, "updateXMAttr");
											// A null jsontj is logged as "null" and the handler
											// message is still sent.
											Log.d("返回", String.valueOf(jsontj));
											Message msg=new Message();
											msg.what=2;
											handler.sendMessage(msg);
										}
									}.start();
								}
								
							}).show();
				}
			});
		}

		@Override
		public void onClick(View v) {
			restartBotton();
			switch (v.getId()) {
			case com.example.lygzsnew.R.id.ll_home:
				initFragment(0);
				break;
			default:
				break;
			}

		}
		
		@SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {
			@SuppressLint({ "InlinedApi", "SimpleDateFormat" })
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:					
					break;
				case 2:	
					// Each reply code picks its own toast. A null reply fails every equals check
					// and lands on the final failure toast.
					if ("1".equals(jsontj)) {
						// finish does not stop this method, so the refresh and the toast still
						// run. The application context keeps the toast alive after this activity
						// closes.
						tjxm_Zdxmxq.this.finish();
						TJXM.listact.onRefresh();
						Toast.makeText(getApplicationContext(), "认领成功", Toast.LENGTH_SHORT).show();
					}else if ("2".equals(jsontj)) {
						Toast.makeText(getApplicationContext(), "该单位已认领", Toast.LENGTH_SHORT).show();
					}else if ("3".equals(jsontj)) {
						Toast.makeText(getApplicationContext(), "该项目暂不能认领", Toast.LENGTH_SHORT).show();
					}else {
						Toast.makeText(getApplicationContext(), "认领失败", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		};

		private void restartBotton() {

		}
	}
