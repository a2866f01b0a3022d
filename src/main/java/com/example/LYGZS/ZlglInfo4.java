/*
 * Shows one file's name, uploader and upload time from the serialized GGWJ2 extra. The button asks
 * Android to view that file from the back-end's upload folder.
 */
package com.example.LYGZS;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.model.GGWJ2;

/**
 * The detail of one file (the "GGWJ2" extra): its name, uploader and upload time, and a button
 * that opens the file the back-end serves in the app that views its type.
 */
public class ZlglInfo4 extends Activity {
	private GGWJ2 file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zlglinfo);
		// The extra must be present: the texts below and open all read this file.
		file = (GGWJ2) getIntent().getSerializableExtra("GGWJ2");
		((TextView) findViewById(R.id.text1)).setText(file.getMC());
		((TextView) findViewById(R.id.text2)).setText(file.getScr());
		((TextView) findViewById(R.id.text3)).setText(file.getScsj());
		findViewById(R.id.load).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open();
			}
		});
	}

	private void open() {
		String name = file.getMC();
		// The type comes from the text after the last dot, lowercased, so "Plan.PDF" gives "pdf"
		// and application/pdf; a name with no dot uses the whole name, and an unknown extension
		// gives a null type.
		String type = MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.encode percent-escapes spaces and other characters in the name so that it forms a
		// single path segment.
		intent.setDataAndType(Uri.parse(WebServiceUtil.getURL2() + "fjuploadfiles/" + Uri.encode(name)), type);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有能打开此文件的应用", Toast.LENGTH_SHORT).show();
		}
	}

	public void bt_back(View v) {
		finish();
	}
}
