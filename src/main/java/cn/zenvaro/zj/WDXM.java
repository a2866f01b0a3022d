/*
 * Shows the logged-in user's QDModel records from the web service method "NewMyQDJLGR" in a
 * pull-to-refresh XListView, above an AMap map centred on one record's coordinates. onCreate reads
 * login values from SharedPreferences, wires the list and map, then calls getInfo, whose worker
 * thread fetches page 1. onRefresh reloads page 1, onLoadMore fetches the next page, and DeleteQD
 * deletes a record by id. Each worker thread writes shared fields (json, json2, list, record,
 * page) and posts a message with what 1 to 4. The handler applies that message on the UI thread.
 * The MapView receives the Activity's lifecycle calls.
 */
package cn.zenvaro.zj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WDXM extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {

	private Button login_reback_btn;
	private TextView title;
	private String str;
	private List<QDModel> list = new ArrayList<QDModel>();
	private DWadapter adapter;
	private AlertDialog dlg;
	private String json2;

	private Button zj;
	private XListView mListView;
	private Handler mHandler;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private SharedPreferences sharedPreferences;
	private String spname = "";
	private String pageindex = "";
	private ListView XKGListView;
	private XListViewFooter footer;
	private Animation loadAnimation;
	// 供需意向
	private String wantto = "";
	// 项目名称
	private String proName = "";
	// 项目地区
	private String prodq = "";
	// 项目年代
	private String yearnd = "";
	// 项目专业
	private String proProfession = "";
	// 项目专业的子类
	private String proProfessionchild = "";
	private String strseq = "";
	private String strseq2 = "";
	private String searchstr = "";
	private int pid = 0, step = 1;
	private String pid3 = "0";
	private boolean webbing = false;
	private Boolean iswebbing = false;
	private String json;
	private TextView zs;
	private Button serch;
	private ImageView addsb;
	// 总数
	private String record;
	private String spword;

	/**
	 * Created on the UI thread, so every branch runs there and may touch views. Each what code is
	 * posted by one worker: 1 by getInfo, 2 by onRefresh, 3 by onLoadMore and 4 by DeleteQD.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {

				// The footer hint view is looked up by id in the XListView footer, not the
				// activity layout. Each branch makes it visible after the data is bound.
				TextView tx = (TextView) WDXM.this
						.findViewById(R.id.xlistview_footer_hint_textview);

				tx.setVisibility(View.VISIBLE);
				zs.setText("总数:" + record + "个");
				setData(list);
				// A reply of "0" means no records, so the map keeps the camera set in init. The
				// same json that Gson already turned into list is parsed again here with fastjson,
				// only to read coordinates.
				if (json != null && !json.equals("")
						&& !json.equals("null") && !json.equals("0")) {
					List<QDModel> listItems = JSONObject.parseArray(
							json, QDModel.class);
					int size = 0;
					if (listItems != null) {
						size = listItems.size();
					}
					BigDecimal c = null;
					BigDecimal d = null;
					// The loop keeps overwriting c and d, so the camera centres on the last record
					// that has a non-empty QDXX_JD, not the first; QDXX_WD is taken as latitude and
					// QDXX_JD as longitude, and a QDXX_WD that is not a decimal number throws
					// NumberFormatException.
					for (int i = 0; i < listItems.size(); i++) {
						if (listItems.get(i).getQDXX_JD() != null
								&& !listItems.get(i).getQDXX_JD().equals("")
								&& !listItems.get(i).getQDXX_JD()
										.equals("null")) {
							c = new BigDecimal(listItems.get(i).getQDXX_WD());
							d = new BigDecimal(listItems.get(i).getQDXX_JD());
							aMap.getUiSettings().setZoomControlsEnabled(false);
						}
					}
					// c and d are always assigned together, so checking c is enough to use d. Zoom
					// 15 here is one step wider than the 16 used in init.
					if (c != null) {
						aMap.moveCamera(CameraUpdateFactory
								.newCameraPosition(new CameraPosition(
										new LatLng(c.doubleValue(), d
												.doubleValue()), 15, 30, 0)));
					}

				}
			} else if (msg.what == 2) {
				// The previous list object is emptied and the field now points at the worker's
				// fresh page-1 list. A failed or "0" reply arrives as an empty list, which clears
				// the display.
				list.clear();
				list = (List<QDModel>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<QDModel>) msg.obj);
				}
				// stopRefresh ends the pull-down header; the refresh time label uses dateFormat's
				// "MM-dd HH:mm" pattern.
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System // 设置下拉刷新的时间
						.currentTimeMillis())));

				adapter.notifyDataSetChanged();
				TextView tx = (TextView) WDXM.this
						.findViewById(R.id.xlistview_footer_hint_textview);

				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);

			} else if (msg.what == 3) {
				if (strseq2 != "") {
					strseq = strseq2;
				}
				// A null obj comes from the else branch in onLoadMore, so page is stepped back.
				// For example, if the request for page 3 fails, page returns to 2 and the next
				// load-more asks for 3 again.
				if (msg.obj != null) {
					list.addAll((List<QDModel>) msg.obj);
				} else {
					page--;
				}
				// Needs an adapter from an earlier message 1 or 2; setmes plus
				// notifyDataSetChanged reuses it instead of building a new one.
				adapter.setmes(list);
				adapter.notifyDataSetChanged();
				mListView.stopLoadMore();
				TextView tx = (TextView) WDXM.this
						.findViewById(R.id.xlistview_footer_hint_textview);

				zs.setText("总数:" + record + "个");
				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 4) {
				// A null json2 is treated as a failure; any reply other than "ok" is
				// ignored without telling the user.
				if ("ok".equals(json2)) {
					Toast.makeText(WDXM.this, "删除成功", Toast.LENGTH_SHORT)
							.show();
					onRefresh();
				}
			}
		};
	};

	/**
	 * Builds a new DWadapter over the given list and attaches it. Messages 2 and 3 instead update
	 * the existing adapter through setmes.
	 */
	private void setData(List<QDModel> listitem) {
		adapter = new DWadapter(this, listitem);
		mListView.setAdapter(adapter);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wdzj);
		// spname from the "ydjtLogin" preferences is the user key sent to every "NewMyQDJLGR"
		// request. An empty string is used when no login was stored.
		sharedPreferences = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx","");
		ubmid=sharedPreferences.getString("ubmid","");
		listact = this;
		methodString = getIntent().getStringExtra("method");
		title = (TextView) findViewById(R.id.title);
		initView();
		mListView = (XListView) findViewById(R.id.XKListView);
		// The adapter is still null at this point; it is only created in setData once a load
		// posts its result.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		// findView must run before mapView.onCreate and init, which both use mapView. init runs
		// before getInfo, so aMap is set before message 1 can arrive.
		findView();
		mapView.onCreate(savedInstanceState);
		spname = getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("spname",
				"");
		Name = getIntent().getStringExtra("Name");
		init();
		getInfo();
	}

	/**
	 * Static reference to the latest created instance, set in onCreate.
	 */
	public static WDXM listact;
	private String[] name = { "战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业",
			"农业", "房地产业", "其他" };
	private String methodString = "";
	private ProgressDialog progressDialog;
	// 用户类型
	private String ulx,ubmid;
	private Double geoLat;
	private Double geoLng;

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProProfessionchild() {
		return proProfessionchild;
	}

	public void setProProfessionchild(String proProfessionchild) {
		this.proProfessionchild = proProfessionchild;
	}

	private void initView() {
	}

	private void getInfo() {
		// Without a connection only a dialog appears: nothing is loaded, list stays empty and
		// adapter stays null.
		boolean havenet = NetHelper.IsHaveInternet(this);
		if (havenet) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					webbing = true;
					// Blocking call on the worker thread with spname and page 1. The reply is
					// either a JSON array of records or "0".
					json = WebServiceUtil.everycanforStr2("name", "", "", "",
							"", "pageno", spname, "", "", "", "", 1,"NewMyQDJLGR");
					Log.d("yuan", "NewMyQDJLGR:" + json);
					if (json != null && (!json.equals("0"))) {
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<QDModel>>() {
						}.getType();
						list = gson.fromJson(json, type);
						if (list == null) {
							list = new ArrayList<QDModel>();
						}
						// The total shown in zs comes from the count field of the first record,
						// not from the size of this page. An empty array gives "0".
						record = list.isEmpty() ? "0" : list.get(0).getCount();
					}
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}).start();
		} else {
			new AlertDialog.Builder(this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onRefresh() {

		Log.d("yuan", "刷新已经被执行到…………");
		// Resetting page here means a later load-more continues from page 2.
		page = 1;
		strseq = "";
		// 执行后台耗时的方法
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This local list shadows the field, so the shared list is only replaced on the UI
				// thread in message 2.
				List<QDModel> list = new ArrayList<QDModel>();
				webbing = true;
				json = WebServiceUtil.everycanforStr2("name", "", "", "", "",
						"pageno", spname, "", "", "", "", page,"NewMyQDJLGR");
				Log.d("yuan", "methodString " + json);
				if (json != null && (!json.equals("0"))) {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<QDModel>>() {
					}.getType();
					list = gson.fromJson(json, type);
					record = list.isEmpty() ? "0" : list.get(0).getCount();
				}
				Message msg = new Message();
				msg.what = 2;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Shared by onRefresh and onLoadMore and read inside their worker threads after the UI thread
	 * has changed it.
	 */
	private int page = 1;

	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到…………");
		// page is raised before the request, so the first load-more asks for page 2; on a "0"
		// or failed reply page is lowered again and the footer is stopped.
		page++;
		// 执行后台耗时的方法
		new Thread(new Runnable() {
			@Override
			public void run() {
				webbing = true;
				json = WebServiceUtil.everycanforStr2("name", "", "", "", "",
						"pageno", spname, "", "", "", "", page,"NewMyQDJLGR");
				Log.d("yuan", "methodString " + json);
				if (json != null && (!json.equals("0"))) {

					Gson gson = new Gson();
					List<QDModel> list2 = new ArrayList<QDModel>();
					Type type = new TypeToken<ArrayList<QDModel>>() {
					}.getType();
					// An empty JSON array still counts as success: nothing is appended and page is
					// not lowered.
					list2 = gson.fromJson(json, type);
					// The new page is handed to the UI thread, which appends it to the shared
					// list.
					Message msg = new Message();
					msg.what = 3;
					msg.obj = list2;
					handler.sendMessage(msg);
				} else {
					handler.sendEmptyMessage(3);
				}
			}
		}).start();
	}

	public String getWantto() {
		return wantto;
	}

	public void setWantto(String wantto) {
		this.wantto = wantto;
	}

	public String getProProfession() {
		return proProfession;
	}

	public void setProProfession(String proProfession) {
		this.proProfession = proProfession;
	}

	/**
	 * Runs the "DeleteQD" web method with the record id and page 0. The reply goes into json2 for
	 * message 4, which reloads page 1 through onRefresh when it is "ok".
	 */
	public void DeleteQD(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				json2 = WebServiceUtil.everycanforStr2("id", "", "", "", "", "",
						id, "", "", "",
						"", 0, "DeleteQD");
				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}).start();

	}

	private MapView mapView = null;
	private AMap aMap;
	private String lat, lng,wz;

	/**
	 * The aMap null check makes this a one-time setup. The arguments are CameraPosition(target,
	 * zoom 16, tilt 30, bearing 0), used until message 1 moves the camera.
	 */
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition(new LatLng(34.572257,
							119.163521), 16, 30, 0)));
		}

	}

	private void findView() {
		mapView = (MapView) findViewById(R.id.gdmap);
	}

	/**
	 * The MapView is told of each lifecycle step (create, resume, pause, save, destroy) so the map
	 * can start, stop and free its rendering with the Activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	private String Name = "";
}
