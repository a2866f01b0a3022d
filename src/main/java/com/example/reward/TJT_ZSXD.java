package com.example.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ranking's statistics: for each ranked person, in rank order, the check-ins, the visit
 * records and the projects visited, from the same ranking as ZSXD_New.
 */
public class TJT_ZSXD extends Activity {
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tjt_zsxd);
		listView = (ListView) findViewById(R.id.lv);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = WebServiceUtil.everycanforStr2("pagesize", "topcount", "sortby", "sortway", "",
						"pageno", "30", "30", "qdOrder", "asc", "", 1, "GZTJRYTJList");
				final List<String> rows = new ArrayList<String>();
				try {
					JSONArray jsonObjs = new JSONObject(json).getJSONArray("rows");
					for (int i = 0; i < jsonObjs.length(); i++) {
						JSONObject row = jsonObjs.getJSONObject(i);
						rows.add(row.getString("qdOrder") + "  " + row.getString("Person_Name") + "（"
								+ row.getString("bmmc") + "）\n签到 " + row.getString("qd") + "  拜访 "
								+ row.getString("zcs") + "  项目 " + row.getString("bfxms"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The list may not be attached to the window yet, so its own post could be lost.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listView.setAdapter(new ArrayAdapter<String>(TJT_ZSXD.this,
								android.R.layout.simple_list_item_1, rows));
					}
				});
			}
		}).start();
	}

	public void bt_back(View v) {
		finish();
	}
}
