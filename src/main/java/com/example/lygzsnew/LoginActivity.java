/*
 * The button sends the name and password to the back-end's Login method on a worker thread. The
 * handler, on the main thread, parses the reply as a JSON profile, stores it with the entered
 * credentials and opens MainActivity. Any reply that is not such a profile counts as a failed
 * sign-in.
 */
package com.example.lygzsnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenvaro.util.WebServiceUtil;

/** Sign-in: asks the back-end for the user and keeps the profile under ydjtLogin. */
public class LoginActivity extends Activity {
	private EditText user, password;
	/**
	 * The worker writes this just before it signals the handler, which then reads it.
	 */
	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		user = (EditText) findViewById(R.id.login_user_edit);
		password = (EditText) findViewById(R.id.login_passwd_edit);
		findViewById(R.id.login_login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String name = user.getText().toString().trim();
				final String pwd = password.getText().toString();
				// Only the trimmed name is checked; an empty password is still sent.
				if (name.length() == 0) {
					Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
					return;
				}
				new Thread() {
					public void run() {
						json = WebServiceUtil.everycanforStr2("name", "pwd", "", "", "", "", name, pwd,
								"", "", "", 0, "Login");
						handler.sendEmptyMessage(1);
					}
				}.start();
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// The failure reply "0" is not a JSON object, so it lands in the catch and is
				// shown as wrong credentials. A profile missing any of the five keys does the
				// same, and nothing is stored, since commit is never reached.
				JSONObject profile = new JSONObject(json);
				// The stored name and password are read from the fields when the reply arrives,
				// not when the button was pressed.
				getSharedPreferences("ydjtLogin", MODE_PRIVATE).edit()
						.putString("spname", user.getText().toString().trim())
						.putString("spword", password.getText().toString())
						.putString("uxm", profile.getString("uxm"))
						.putString("ulx", profile.getString("ulx"))
						.putString("ubmid", profile.getString("ubmid"))
						.putString("utx", profile.getString("utx"))
						.putString("utime", profile.getString("utime")).commit();
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
			} catch (JSONException e) {
				Toast.makeText(LoginActivity.this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
