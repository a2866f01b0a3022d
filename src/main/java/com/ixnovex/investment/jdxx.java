/*
 * Each resume starts a worker thread that fetches the project's progress records by its seq into
 * json and posts message 1; handler then parses json into list on the main thread and gives the
 * ListView a new adapter. onCreateView must run first, as it sets the JDXX and listView that both
 * of them use.
 */
package com.ixnovex.investment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.zenvaro.util.WebServiceUtil;

import com.alibaba.fastjson.JSONObject;
import com.example.THZS.adapter.jdxxAdapter;
import com.example.lygzsnew.R;
import com.ixnovex.model.JDXX;
import com.ixnovex.model.JDXXitem;

import java.util.List;

/**
 * The progress tab of a project's detail (argument "JDXX"): the project's monthly progress
 * records, newest first, loaded again whenever its screen shows. A leader (ulx "领导端") opens a
 * record in JDXX_1, anyone else in JDGZ_1, as jdxxAdapter does.
 */
public class jdxx extends Fragment {
	private JDXX JDXX;
	private ListView listView;
	private List<JDXXitem> list;
	private String json;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jdxx, container, false);
		JDXX = (JDXX) getArguments().getSerializable("JDXX");
		listView = (ListView) view.findViewById(R.id.lv);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh thread per resume keeps the network call off the main thread and reloads the
		// list after returning from a record.
		new Thread() {
			public void run() {
				json = WebServiceUtil.everycanforStr2("proseq", "", "", "", "", "", JDXX.getSeq(), "", "", "", "", 0,
						"ZDXMGetJDList");
				handler.sendEmptyMessage(1);
			}
		}.start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply of "0" leaves the list as it was; a null activity means the fragment was
			// detached before the reply came.
			if (json.equals("0") || getActivity() == null) {
				return;
			}
			list = JSONObject.parseArray(json, JDXXitem.class);
			// A missing ulx reads "", so only a stored 领导端 gets the rows that open JDXX_1.
			if (!getActivity().getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("ulx", "")
					.equals("领导端")) {
				listView.setAdapter(new jdxxAdapter(getActivity(), list));
				return;
			}
			listView.setAdapter(new jdxxAdapter(getActivity(), list) {
				@Override
				public View getView(final int position, View convertView, ViewGroup parent) {
					// The row comes from jdxxAdapter first; the listener set next replaces any
					// listener that adapter gave it.
					View row = super.getView(position, convertView, parent);
					row.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							startActivity(new Intent(getActivity(), JDXX_1.class).putExtra("jdxx_1", list.get(position)));
						}
					});
					return row;
				}
			});
		}
	};
}
