/*
 * Shows a list of the sign-in records fetched for the name stored as spname in the ydjtLogin
 * preferences, draws those records as markers on an AMap map, and shows a running visit total.
 * Background threads call WebServiceUtil.everycanforStr2, parse the JSON reply with Gson and post
 * a Message. The handler then updates the views on the main thread, with the message's what code
 * choosing the branch: 1 for the first load and the count, 2 for refresh, 3 for load more and 4
 * for delete. The fields page, list and the json strings are shared between those threads and the
 * handler. The MapView receives every activity lifecycle call.
 */
package cn.zenvaro.zj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity_WDBF extends Activity implements
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	private String spname = "";
	private String pageindex = "";
	private String wantto = "";
	private String proName = "";

	private String prodq = "";
	private String yearnd = "";

	private String proProfession = "";
	private String proProfessionchild = "";

	private TextView title;
	private String strseq = "";
	private String strseq2 = "";
	private String searchstr = "";

	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private SharedPreferences sharedPreferences;

	private boolean webbing = false;
	private List<QDModel> list = new ArrayList<QDModel>();
	private Boolean iswebbing = false;
	/**
	 * Raw reply of the last list request; message 1 parses it again to place the map markers.
	 */
	private String json;
	/**
	 * Reply of DeleteQD; message 4 reports success only when it equals "ok".
	 */
	private String json2;
	/**
	 * Raw reply of the NewQDJLCX1 count request, parsed into B by getInfo2.
	 */
	private String json3;
	private DWadapter adapter;
	/**
	 * Set to the current instance in onCreate, so it points to the most recently created activity
	 * of this class.
	 */
	public static MainActivity_WDBF listact;
	private Handler mHandler;
	private ProgressDialog progressDialog;
	private XListView mListView;
	private Button login_reback_btn;

	private Button serch;
	private TextView zs, zj;
	/**
	 * One-based page number sent with each list request; onRefresh resets it to 1, onLoadMore
	 * raises it, and message 3 lowers it again on an empty page.
	 */
	private int page = 1;

	private AlertDialog dlg;
	private ListView XKGListView;

	private ImageView addsb;
	
	private Animation loadAnimation;
	private XListViewFooter footer;
	

	
	private String spword ;
	private String ulx;
	private String ubmid;
	private String Name = "";
	private String lat;
	private String lng;
	private String str;
	
	private String wz;

	/**
	 * Total visit count from getInfo2, written into zs by every handler branch that redraws the
	 * list.
	 */
	int record;
	private Double geoLat;
	private Double geoLng;
	// 定义Handler对象
	private Handler handler = new Handler() {// 创建属于主线程的handler
												// 重写handleMessage方法,接受过来的msg消息,进行UI更新
		public void handleMessage(Message msg) {
			// 判断发过来是的那个子线程的消息
			if (msg.what == 1) {
				// The footer hint view is looked up each time because it belongs to the XListView
				// footer, not to a field of this activity.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);

				tx.setVisibility(View.VISIBLE);
				zs.setText("累计拜访:" + record + "次");

				// setData builds a fresh adapter on every message 1, so the list shown is whatever
				// list holds when the message arrives.
				setData(list);
				// With no usable reply, no markers are drawn and the map keeps its current camera
				// and markers.
				if (json == null || json.equals("") || json.equals("null") || json.equals("0")) {

				} else {
					// The handler may get message 1 twice, once from getInfo and once from
					// getInfo2, so the markers are cleared before they are drawn from json.
					aMap.clear();
					List<QDModel> listItems = (List<QDModel>) JSONObject
							.parseArray(json, QDModel.class);
					int listSize = listItems == null ? 0 : listItems.size();
					
					BigDecimal b=null,c=null;
					for (int i = 0; i < listItems.size(); i++) {
						// Rows are skipped only when QDXX_JD is null, empty or "null"; QDXX_WD is
						// passed to BigDecimal as it is.
						if (listItems.get(i).getQDXX_JD() == null || listItems.get(i).getQDXX_JD().equals("") || listItems.get(i).getQDXX_JD().equals("null")) {
						}else {
							// The LatLng below is built as (b, c), so WD is used as latitude and
							// JD as longitude.
							b = new BigDecimal(listItems.get(i).getQDXX_WD());
							c = new BigDecimal(listItems.get(i).getQDXX_JD());
							System.out.println("金纬度："+b+","+c);
							MarkerOptions markerOption = new MarkerOptions()
									.position(new LatLng(b.doubleValue(),
											c.doubleValue())).perspective(true)
									.draggable(true)
									.icon(BitmapDescriptorFactory
											.fromBitmap(BitmapFactory
													.decodeResource(
															getResources(),
															R.drawable.bafang)));

							aMap.addMarker(markerOption);
							aMap.getUiSettings().setZoomControlsEnabled(false);
						}
					}
					// b and c keep the last plotted row, so the camera centres on the last marker
					// at zoom 15, tilt 30, bearing 0; if no row was plotted, the camera does not
					// move.
					if (b != null) {
						aMap.moveCamera(CameraUpdateFactory
								.newCameraPosition(new CameraPosition(
										new LatLng(b.doubleValue(),c.doubleValue()), 15,
										30, 0)));// 主要是改变俯仰角
					}

				}
			} else if (msg.what == 2) {

				list.clear();
				// The refreshed page replaces list; the first refresh before any adapter exists
				// builds one, and later refreshes hand the rows to the existing adapter.
				list = (List<QDModel>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<QDModel>) msg.obj);
				}
				mListView.stopRefresh();
				// The pull header shows the refresh time as month-day hour:minute.
				mListView.setRefreshTime("更新于："
						+ dateFormat.format(new Date(System.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "次");
				tx.setVisibility(View.VISIBLE);

			} else if (msg.what == 3) {

				if (strseq2 != "") {
					strseq = strseq2;
				}
				// onLoadMore hands over the new page, which is appended to list here on the main
				// thread before the adapter is told to show it.
				List<QDModel> more = (List<QDModel>) msg.obj;
				if (more == null || more.isEmpty()) {
					// Example: onLoadMore moved page from 1 to 2; an empty reply sets it back to
					// 1, so the next pull asks for page 2 again.
					page--;
				} else {
					list.addAll(more);
				}
				adapter.setmes(list);
				adapter.notifyDataSetChanged();

				mListView.stopLoadMore();

				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "次");
				tx.setVisibility(View.VISIBLE);

			} else if (msg.what == 4) {
				// Any reply other than "ok" shows nothing; on success, onRefresh reloads from page
				// 1.
				if ("ok".equals(json2)) {
					Toast.makeText(MainActivity_WDBF.this, "删除成功", Toast.LENGTH_SHORT).show();
					onRefresh();
				}

			}
		}
	};

	/**
	 * Only the handler uses this formatter, and the handler runs on the main thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");

	/**
	 * Each call replaces the adapter attached to mListView, so the list view shows the list passed
	 * in.
	 */
	private void setData(List<QDModel> listitem) {

		adapter = new DWadapter(MainActivity_WDBF.this, listitem);

		mListView.setAdapter(adapter);
	}

	private String[] name = new String[] { "战略性新兴产业", "一般工业", "生活性服务业",
			"生产性服务业", "旅游业", "农业", "房地产业", "其他" };
	private String methodString = "";
	
	private MapView mapView = null;
	private AMap aMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wdbf);

		// Several values are read once from the shared login preferences; spname is the one sent
		// as the user name in every request below.
		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
		spname = sharedPreferences.getString("spname", "");
		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		ubmid = sharedPreferences.getString("ubmid", "");
	
		listact = this;
		methodString = getIntent().getStringExtra("method");

		title = (TextView) findViewById(R.id.title);

		initView();
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null here; a real adapter is attached by setData when the first message
		// 1 arrives.
		mListView.setAdapter(adapter);
		mListView.setXListViewListener(this);
		mListView.setPullLoadEnable(true);
		mListView.setOnItemClickListener(this);
		zs = (TextView) findViewById(R.id.zs);
		// findView assigns mapView, so it must run before mapView.onCreate and before init, which
		// reads the map from it.
		findView();
		mapView.onCreate(savedInstanceState);

		spname = MainActivity_WDBF.this.getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		
		Name = getIntent().getStringExtra("Name");
		
		// init must run before the requests, because the handler's message 1 draws on aMap.
		init();
		
		// Both requests run on their own threads and each posts message 1, so the list and markers
		// can be drawn twice, in either order.
		getInfo();
		getInfo2();
	}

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

	
	//点击Item事件
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		

	}


	// 获取签到记录列表
	private void getInfo() {
		// Without a connection only a dialog is shown; no thread starts and the handler is not
		// called.
		boolean havenet = NetHelper.IsHaveInternet(MainActivity_WDBF.this);
		if (havenet) {
			new Thread(new Runnable() {
				public void run() {
					webbing = true;

					// Sends spname and page, empty strings for the other fields, and NewQDJLCX as
					// the method; the reply is a JSON array of QDModel rows.
					json = WebServiceUtil.everycanforStr2("uname", "stime",
							"etime", "bmmc", "xmmc", "pageno", spname, "", "",
							"", "", page, "NewQDJLCX");
					Log.d("yuan", "NewMyQDJLGR:" + json);
					// A null or "0" reply leaves list as it was, but message 1 is still posted so
					// the footer and count are refreshed.
					if (json == null || json.equals("0")) {
					} else {
						Gson gson = new Gson();
						Type type = new TypeToken<ArrayList<QDModel>>() {
						}.getType();
						list = gson.fromJson(json, type);

					}

					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

				}
			}).start();
		} else {

			new AlertDialog.Builder(MainActivity_WDBF.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}

	}
	
	
	// 获取累计拜访次数
	private void getInfo2() {
		boolean havenet = NetHelper.IsHaveInternet(MainActivity_WDBF.this);
		if (havenet) {
			new Thread(new Runnable() {
				public void run() {
					webbing = true;

					// Same request shape as getInfo, but NewQDJLCX1 returns a single object
					// holding the visit count.
					json3 = WebServiceUtil.everycanforStr2("uname", "stime",
							"etime", "bmmc", "xmmc", "pageno", spname, "", "",
							"", "", page, "NewQDJLCX1");
					Log.d("yuan", "NewMyQDJLGR:" + json);
					if (json3 == null || json3.equals("0")) {
					} else {		
						
						Type type = new TypeToken<B>() {
						}.getType();
						Gson gson = new Gson();
						B countModel = gson.fromJson(
								json3, type);
						// record is set only when the reply parses to an object; otherwise the
						// previous count stays.
						if (countModel != null) {
							record = countModel.getCount();
							System.out.println("ssssccc"+countModel.getCount());
						}

					}

					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);

				}
			}).start();
		} else {

			new AlertDialog.Builder(MainActivity_WDBF.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}

	}

	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到………………");
		// Refresh always restarts from the first page, whatever page load more had reached.
		page = 1;
		strseq = "";
		new Thread(new Runnable() {
			public void run() {
				// This local list shadows the field; the handler swaps it in on message 2.
				List<QDModel> list = new ArrayList<QDModel>();
				webbing = true;

				json = WebServiceUtil.everycanforStr2("uname", "stime",
						"etime", "bmmc", "xmmc", "pageno", spname, "", "", "",
						"", page, "NewQDJLCX");
				Log.d("yuan", "methodString " + json);
				// On a null or "0" reply the empty local list is sent, so message 2 clears the
				// list on screen.
				if (json == null || json.equals("0")) {

				} else {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<QDModel>>() {
					}.getType();
					list = gson.fromJson(json, type);

				}

				Message msg = new Message();
				msg.what = 2;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();

	}

	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到………………");

		// page is raised before the request, and the handler lowers it again when the reply brings
		// no rows.
		page++;
		new Thread(new Runnable() {
			public void run() {
				webbing = true;

				json = WebServiceUtil.everycanforStr2("uname", "stime",
						"etime", "bmmc", "xmmc", "pageno", spname, "", "", "",
						"", page, "NewQDJLCX");
				Log.d("yuan", "methodString " + json);
				// Defaults to an empty list, so a failed or "0" reply reaches the handler as an
				// empty page.
				List<QDModel> list2 = new ArrayList<QDModel>();
				if (json == null || json.equals("0")) {

				} else {
					Gson gson = new Gson();
					Type type = new TypeToken<ArrayList<QDModel>>() {
					}.getType();
					list2 = gson.fromJson(json, type);
				}

				// The new rows go to the handler, which adds them to list on the main thread
				// and always stops the load-more footer.
				Message msg = new Message();
				msg.what = 3;
				msg.obj = list2;
				handler.sendMessage(msg);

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



	public void DeleteQD(final String id) {
		new Thread(new Runnable() {
			public void run() {
				// Sends id as the only value with DeleteQD as the method and page 0; no connection
				// check is made first.
				json2 = WebServiceUtil.everycanforStr2("id", "", "", "",
						"", "", id, "", "", "",
						"", 0, "DeleteQD");

				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);

			}
		}).start();
	}

	private void init() {

		// The map is fetched and positioned only once per activity instance.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
			// Starts at a fixed point with zoom 13 and tilt 30; the zoomTo call below then changes
			// only the zoom to 16.
			aMap.moveCamera(CameraUpdateFactory
					.newCameraPosition(new CameraPosition(
							new LatLng(34.572257, 119.163521), 13, 30, 0)));// 主要是改变俯仰角
			aMap.moveCamera(CameraUpdateFactory.zoomTo(16F));
		}
	}

	/**
	 * 初始化控件
	 * */
	private void findView() {
		mapView = (MapView) findViewById(R.id.gdmap);
		zj = (TextView) findViewById(R.id.zj);
		zj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Tapping zj opens WDZJ and leaves this activity on the back stack.
				intent.setClass(MainActivity_WDBF.this, WDZJ.class);
				startActivity(intent);
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AMap's MapView needs each lifecycle call forwarded so it can create, resume, pause, save
		// and release the map.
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
	
}
