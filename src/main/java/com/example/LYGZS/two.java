/*
 * Loads one level of document categories from the back-end on a worker thread and lists them;
 * tapping a row starts the page's next activity with that category. The worker posts the parsed
 * list to the handler, which swaps it in on the main thread. onItemClick reads that same list, so
 * row positions match. Subclasses change only the layout, the list id, the parent category and the
 * next activity.
 */
package com.example.LYGZS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.GGWJAdapter;
import com.example.lygzsnew.R;
import com.ixnovex.model.GGWJ;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of Xxglactivity: the document categories under one parent category (getGGWJLB). Tapping
 * one opens it with the category as the "GGWJ" extra. This page lists the top-level categories
 * and opens their files (XCZL2); dctb and zcfg list other branches.
 */
public class two extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * fid is the parent category, sent as the fid parameter; it is 0 for this page.
	 */
	private final int layout, listId, fid;
	private final Class<? extends Activity> next;
	private ListView listView;
	private List<GGWJ> list = new ArrayList<GGWJ>();

	/**
	 * Android re-creates fragments through a public no-argument constructor, which is why each
	 * subclass also has one.
	 */
	public two() {
		this(R.layout.two, R.id.GroupList, 0, XCZL2.class);
	}

	two(int layout, int listId, int fid, Class<? extends Activity> next) {
		this.layout = layout;
		this.listId = listId;
		this.fid = fid;
		this.next = next;
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply that arrives after the fragment is detached is dropped, since getActivity
			// would then be null.
			if (isAdded()) {
				list = (List<GGWJ>) msg.obj;
				listView.setAdapter(new GGWJAdapter(getActivity(), list));
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layout, container, false);
		listView = (ListView) view.findViewById(listId);
		listView.setOnItemClickListener(this);
		getInfo();
		return view;
	}

	private void getInfo() {
		// When offline, a dialog is shown and nothing is fetched, so the list stays as it was.
		if (!NetHelper.IsHaveInternet(getActivity())) {
			new AlertDialog.Builder(getActivity()).setMessage("请检查网络连接设置！").setTitle("无网络连接")
					.setPositiveButton("确定", null).show();
			return;
		}
		new Thread() {
			public void run() {
				// Only the sixth slot has a name, so the request body is just fid=<fid>.
				String json = WebServiceUtil.everycanforStr4("", "", "", "", "", "fid", "", "", "", 0, 0, fid,
						"getGGWJLB");
				try {
					JSONArray jsonObjs = new JSONArray(json);
					List<GGWJ> categories = new ArrayList<GGWJ>();
					for (int i = 0; i < jsonObjs.length(); i++) {
						JSONObject jsonObj = jsonObjs.getJSONObject(i);
						GGWJ ap = new GGWJ();
						ap.setID(Integer.parseInt(jsonObj.getString("ID")));
						ap.setFID(Integer.parseInt(jsonObj.getString("FID")));
						ap.setMC(jsonObj.getString("MC"));
						ap.setPX(jsonObj.getString("PX"));
						categories.add(ap);
					}
					handler.sendMessage(handler.obtainMessage(1, categories));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), next);
		Bundle bundle = new Bundle();
		bundle.putSerializable("GGWJ", list.get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
