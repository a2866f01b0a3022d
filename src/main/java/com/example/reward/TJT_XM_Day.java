package com.example.reward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The visit statistics of TJT_XM's project by day: for each day with activity, newest first, the
 * check-ins and visit records on the project. TJT_XM_Weeks and TJT_XM_Month count by week and
 * by month.
 */
public class TJT_XM_Day extends Fragment {

	/** The period counted by, as GZTJXMTJByTime names it. */
	String period() {
		return "日";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tjt_2, container, false);
		final ListView listView = (ListView) view.findViewById(R.id.lv);
		final TJT_XM activity = (TJT_XM) getActivity();
		final String id = activity.getId();
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = WebServiceUtil.everycanforStr2("xmid", "lx", "", "", "", "", id, period(), "", "", "",
						0, "GZTJXMTJByTime");
				final List<String> rows = new ArrayList<String>();
				try {
					JSONArray jsonObjs = new JSONArray(json);
					for (int i = 0; i < jsonObjs.length(); i++) {
						JSONObject row = jsonObjs.getJSONObject(i);
						rows.add(row.getString("sj") + "    签到 " + row.getString("qdcs") + "    拜访 "
								+ row.getString("bfcs"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The list may not be attached to the window yet, so its own post could be lost.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listView.setAdapter(new ArrayAdapter<String>(listView.getContext(),
								android.R.layout.simple_list_item_1, rows));
					}
				});
			}
		}).start();
		return view;
	}
}
