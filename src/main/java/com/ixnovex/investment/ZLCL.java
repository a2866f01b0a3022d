/*
 * Lets the user pick an image and uploads it into a progress record's attachment group. The picker
 * result hands the URI to upload. upload shows the file name, then reads the whole stream on a
 * worker thread, Base64-encodes it and sends it with ZDXMFJUpload under the record's OfficeTel as
 * group id. The handler toasts the outcome and leaves the screen open for further uploads.
 */
package com.ixnovex.investment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.model.JDXXitem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adds material to a progress record ("JinDu"): a picture chosen on the device joins the record's
 * attachment group (ZDXMFJUpload), whose thumbnails the record's detail shows.
 */
public class ZLCL extends Activity {
	private JDXXitem ap;
	private TextView t2;
	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zlcl2);
		ap = (JDXXitem) getIntent().getSerializableExtra("JinDu");
		((TextView) findViewById(R.id.zlcl01_title)).setText(ap.getProName() + "  " + ap.getYearND() + "年"
				+ ap.getYearYF() + "月");
		t2 = (TextView) findViewById(R.id.zlcl01_T2);
		findViewById(R.id.zlcl01_R1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 1 is never checked in onActivityResult, so any OK result with data
				// is treated as a picked image.
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or one without a URI uploads nothing.
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			upload(data.getData());
		}
	}

	private void upload(final Uri uri) {
		// The URI's last path segment is both shown and sent as the attachment name.
		final String name = uri.getLastPathSegment();
		t2.setText(name);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = getContentResolver().openInputStream(uri);
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					// Copies in 8 KB chunks until read returns no more bytes.
					for (int n; (n = in.read(buffer)) > 0;) {
						bytes.write(buffer, 0, n);
					}
					in.close();
					// NO_WRAP keeps the Base64 text on one line with no line breaks.
					json = WebServiceUtil.everycanforStr2("grpid", "name", "content", "", "", "", ap.getOfficeTel(),
							name, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), "", "", 0,
							"ZDXMFJUpload");
				} catch (IOException e) {
					// A read failure becomes "0", so the handler reports failure.
					json = "0";
				}
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only "1" counts as success here, unlike the forms that accept anything but "0".
			Toast.makeText(ZLCL.this, json.equals("1") ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
		}
	};
}
