/*
 * Shows a paged list of records from the web service method "NewMyQDJLGR2", requested with three
 * strings taken from the launching intent, and displays the total count the server reports. Each
 * network call runs on its own thread: it parses the "QDList" array of the JSON reply into QDModel
 * objects and sends a numbered message to a UI-thread Handler. Message 1 shows the first load, 2
 * replaces the rows after a pull-to-refresh, 3 appends a page from load-more, and 4 reports the
 * result of DeleteQD. The worker threads and the Handler share the fields list, json, record and
 * page. Toolbar buttons open other screens, and a dialog can set searchstr before refreshing.
 */
package com.ixnovex.QD;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.QDadapter_xm;
import com.example.Time.GOGAO;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.B;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * XListView calls back into onRefresh and onLoadMore through IXListViewListener once
 * setXListViewListener(this) has run in onCreate.
 */
public class QDList2 extends Activity implements AdapterView.OnItemClickListener,
		XListView.IXListViewListener {
	private String spname = "";
	/**
	 * Assigned in onCreate. Because it is public and static, any code can reach the most recently
	 * created instance through it.
	 */
	public static QDList2 listact;

	private String spword = "";
	private String ulx = "";
	private String ubmid = "";
	/**
	 * Opened on the "ydjtLogin" file in onCreate, and read only there to fill spname, spword, ulx
	 * and ubmid.
	 */
	private SharedPreferences sharedPreferences;

	
	private String pageindex = "";// 页数
	private String wantto = "";
	private String proName = ""; // 项目名字
	private String prodq = ""; // 项目大区
	private String yearnd = ""; // 年份
	private String proProfession = ""; // 专业
	private String proProfessionchild = ""; // 专业下拉
	private String strseq = ""; // 加载更多标志
	private String strseq2 = ""; // 刷新标志
	private String lng;
	private String lat;

	private AlertDialog dlg;
	private String str;
	private int pid = 0;
	private int step = 1;
	private String pid3 = "0";
	private String searchstr = "";
private ImageView addsb;
	/**
	 * Each worker thread sets this to true as it starts a request.
	 */
	private boolean webbing = false;

	private  QDadapter_xm adapter;
	/**
	 * Shared row list. getInfo's thread adds to it directly. Message 2 points the field at a new
	 * list, and message 3 appends to it, both on the UI thread.
	 */
	private List<QDModel> list = new ArrayList<QDModel>();
	/**
	 * Holds the raw reply from the latest list request, whichever thread wrote it last.
	 */
	private String json;
	private Double geoLat;
	private Double geoLng;
	private String wz;
	private Button serch;
	private XListView mListView;
	private Handler mHandler;
	private TextView zs;
	private Button login_reback_btn;
	/**
	 * Filled from getCount() on the reply parsed by Gson, and shown in zs on messages 1 to 3.
	 */
	private int record; //服务器返回的拜访总数
	private ListView XKGListView;
	// 定义下拉刷新相关变量
	private Animation loadAnimation;
	private XListViewFooter footer;

	/**
	 * Keeps a second search dialog from opening while one is showing. Cancel, the negative button
	 * and the positive button all reset it.
	 */
	private Boolean iswebbing = false;  // 搜索对话框是否正在显示
	private TextView title;
	/**
	 * Reply from DeleteQD. Message 4 compares it with "ok".
	 */
	private String  json2;
private ProgressDialog progressDialog;
/**
 * One-based page number for load-more. onRefresh resets it to 1. onLoadMore raises it before
 * requesting and lowers it again if the reply is empty or invalid, so two successful load-mores
 * leave it at 3, and a failed third one returns it to 3.
 */
private int page=1;

private ImageView sosu,sosu1;







	/**
	 * Formats the "updated at" label on refresh. It is only used inside the Handler, so only on
	 * the UI thread.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Values of the intent extras "method", "method2" and "method3". They are passed as the
	 * seventh to ninth arguments of every list request, and each is null when its extra is absent.
	 */
	private  String methodString="";
	private  String methodString2="";
	private  String methodString3="";






	/*
	 * 设置适配器，显示数据内容
	 */
	private void setData(List<QDModel> listitem) {
		// Builds a new adapter on the given list and attaches it, replacing any earlier adapter.
		// Messages 1 to 3 all reach this method.
		adapter = new QDadapter_xm(this, listitem);

		mListView.setAdapter(adapter);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below.
		setContentView(R.layout.qdlst);

		sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);

		spname = sharedPreferences.getString("spname", "");

		spword = sharedPreferences.getString("spword", "");
		ulx = sharedPreferences.getString("ulx", "");
		ubmid = sharedPreferences.getString("ubmid", "");

		listact=this;
		
		
		
// The extras must be read before getInfo runs, because the request thread reads these fields.
methodString = getIntent().getStringExtra("method");
methodString2 = getIntent().getStringExtra("method2");
methodString3=getIntent().getStringExtra("method3");


 title=(TextView) findViewById(R.id.title);

		initView();

		// 找到下拉刷新控件
		mListView = (XListView) findViewById(R.id.XKListView);
		// adapter is still null at this point. The real adapter is attached by setData when the
		// first message arrives.
		mListView.setAdapter(adapter);
		// 设置下拉刷新的监听器
		mListView.setXListViewListener(this);
		// 允许上拉加载更多
		mListView.setPullLoadEnable(true);

		// onItemClick has an empty body, so tapping a row does nothing.
		mListView.setOnItemClickListener(this);

		// zs is looked up before getInfo starts the request, because the Handler writes to it.
		zs = (TextView) findViewById(R.id.zs);

		
		
		serch=(Button) findViewById(R.id.serch);
		// The search button only opens QDactivity. Nothing is passed back to this list.
		serch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();

				intent.setClass(QDList2.this, QDactivity.class);
				startActivity(intent);

			}
		});
		
		// Starts the first load after the list view and zs are ready for the Handler.
		getInfo();
		
		sosu1=(ImageView) findViewById(R.id.chat1);
		sosu=(ImageView) findViewById(R.id.chat);
		
			// The dialog icon sosu is hidden. Only sosu1 stays visible, and it opens GOGAO with
			// the first two method extras and a fixed title.
			sosu.setVisibility(View.GONE);
			sosu1.setBackgroundResource(R.drawable.sjz);
			
			
			
			
			sosu1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(QDList2.this, GOGAO.class);
		intent.putExtra("method", methodString);
		intent.putExtra("method2", methodString2);
		intent.putExtra("name", "拜访项目时间轴");
					startActivity(intent);
				}
			});
			
			// Shows a text-input dialog once at a time. The positive button stores the text in
			// searchstr and then calls onRefresh.
			sosu.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override

				public void onClick(View arg0) {
					if (!iswebbing) {

						iswebbing = true;

						final EditText inputServer = new EditText(
								QDList2.this);

						// The second constructor argument is a theme resource id. This
						// two-argument form is the reason for the NewApi suppression.
						AlertDialog.Builder builder = new AlertDialog.Builder(QDList2.this, 5);
						builder.setTitle("请输入专职招商人员姓名").setView(inputServer)
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0, int arg1) {
										iswebbing = false;
									}
								}).setOnCancelListener(new DialogInterface.OnCancelListener() {

									@Override
									public void onCancel(DialogInterface arg0) {
										iswebbing = false;

									}
								});
								builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										searchstr = inputServer.getText()
												.toString();

										// onRefresh reloads page 1 with the same request arguments
										// as before.
										onRefresh();

										iswebbing = false;
										dialog.dismiss();  
		                   

									}
								});

								builder.show();


					}
				}
			});
			
			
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



	private String[] name = new String[] {"战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业",
			"农业", "房地产业", "其他" };

	/**
	 * Required by OnItemClickListener and left empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

	}





	/*
	 * 返回
	 */
	public void bt_back(View v) {
		// Closes the screen. The handler method name must match an onClick attribute in the
		// layout.
		finish();
	}

	/**
	 * 通过网络请求获取所有的数据资料信息的给封装起来的
	 */
	private void getInfo() {

		// With no connection, only an alert is shown, and the list stays empty until a refresh.
		final boolean havenet = NetHelper.IsHaveInternet(QDList2.this);
		if (havenet == true) {
			new Thread(new Runnable() {
				public void run() {

					// Always requests page 1. Unlike onRefresh, it gives up silently on a null or
					// "0" reply, so no message is sent and the count stays unset.
					webbing = true;
					// 根据服务器对应的方法获取数据资料
					json = WebServiceUtil.everycanforStr2(
							"name","xmmc", "bmmc",
							"", "", "pageno",methodString,methodString2,methodString3,
							"", "", 1, "NewMyQDJLGR2");
					Log.d("yuan",methodString+":"+json);
					if (json == null || json.equals("0")) {

						return;
					}
					JSONTokener tokener = new JSONTokener(json);

					try {


						// The reply must be a JSON object containing a "QDList" array. Otherwise a
						// ClassCastException or JSONException ends the thread, and only
						// JSONException is caught.
						JSONObject xm = (JSONObject) tokener.nextValue();
						JSONArray jsonObjs = xm.getJSONArray("QDList");
						if (json != null && !json.equals("0")) {
							// Gson parses the same reply a second time into B, and the result of
							// getCount() is stored in record.
							Type type = new TypeToken<B>() {}.getType();
							Gson gson = new Gson();
							B b = gson.fromJson(json, type);
							record = b.getCount();
							System.out.println("ssssccc" + b.getCount());
						}
								
							
						// Every element must carry all 17 keys read below. A missing key makes
						// getString throw, which stops the loop. In getInfo, any rows already
						// added stay in the field list, but message 1 is never sent.
						for (int i = 0; i < jsonObjs.length(); i++) {
							QDModel ap = new QDModel();
							JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

							ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
							ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
							ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
							ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
							ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
							ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
							ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
							ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
							ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
							ap.setQDXX_Image(jsonObj.getString("QDXX_Image"));
							ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
							ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
							ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
							ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
							ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
							ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj.getString("HeadImage"));

							
							list.add(ap);
							
							
						}		
								// Message 1 carries no object. The Handler reads the shared field
								// list instead.
								Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

					} catch (JSONException e) {

						e.printStackTrace();
					}

				

				}
			}).start();
		} else {

			new AlertDialog.Builder(QDList2.this).setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();

		}
	}

	/**
	 * 加强的点击下拉刷新时会执行的方法
	 */
	@Override
	public void onRefresh() {
		Log.d("yuan", "刷新已经被执行到…………");
		// Resetting page to 1 makes the next load-more request page 2.
		page=1;
		strseq="";
		new Thread(new Runnable() {
			public void run() {
				// This local list shadows the field, so the rows on screen are untouched until
				// message 2 swaps them in on the UI thread.
				List<QDModel> list = new ArrayList<QDModel>();

				webbing = true;
				// 根据服务器对应的方法获取数据资料

				json = WebServiceUtil.everycanforStr2(
						"name","xmmc", "bmmc",
						"", "", "pageno",methodString,methodString2,methodString3,
						"", "", 1, "NewMyQDJLGR2");
				Log.d("yuan", "methodString "+json);

				// On a null or "0" reply no message 2 is sent, so the pull-to-refresh header
				// is stopped here.
				if (json == null || json.equals("0")) {

					handler.post(new Runnable() {
						public void run() {
							mListView.stopRefresh();
						}
					});
					return;
				}

				JSONTokener tokener = new JSONTokener(json);

				try {


					JSONObject xm = (JSONObject) tokener.nextValue();

					JSONArray jsonObjs = xm.getJSONArray("QDList");

					if (json != null && !json.equals("0")) {
						Type type = new TypeToken<B>() {}.getType();
						Gson gson = new Gson();
						B b = gson.fromJson(json, type);
						record = b.getCount();
						System.out.println("ssssccc" + b.getCount());
					}

					
					
					for (int i = 0; i < jsonObjs.length(); i++) {
						QDModel ap = new QDModel();
						JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

						ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
						ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
						ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
						ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
						ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
						ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
						ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
						ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
						ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
						ap.setQDXX_Image(jsonObj.getString("QDXX_Image"));
						ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
						ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
						ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
						ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
						ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
						ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
							ap.setHeadImage(jsonObj.getString("HeadImage"));

						list.add(ap);
					}

					
					// Message 2 carries the fresh rows. The Handler then replaces the shared list
					// with them.
					Message msg = new Message();
					msg.what = 2;
					msg.obj = list;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					// On a parse failure no message is sent, so the refresh header is stopped here
					// instead.
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							mListView.stopRefresh();
						}
					});
				}
				
			}
		}).start();
	}

	/**
	 * 加载更多时执行的方法内容。
	 */
	@Override
	public void onLoadMore() {
		Log.d("yuan", "加载更多已经被执行到…………");
		strseq2 = "";
		// page is raised on the UI thread before the thread starts, and the thread reads it then.
		// From page 1 this requests page 2.
		page++;
		new Thread(new Runnable() {
			public void run() {
				List<QDModel> list = new ArrayList<QDModel>();

				webbing = true;
				// 根据服务器对应的方法获取数据资料

				json = WebServiceUtil.everycanforStr2(
						"name","xmmc", "bmmc",
						"", "", "pageno",methodString,methodString2,methodString3,
						"", "", page, "NewMyQDJLGR2");
				Log.d("yuan", "methodString "+json);

				// As with refresh, an empty reply sends no message 3, so page is lowered again
				// and the footer is stopped here.
				if (json == null || json.equals("0")) {

					handler.post(new Runnable() {
						public void run() {
							// The rollback runs through handler.post, so page is only changed on
							// the UI thread.
							page--;
							mListView.stopLoadMore();
						}
					});
					return;
				}

				JSONTokener tokener = new JSONTokener(json);

				try {


					JSONObject xm = (JSONObject) tokener.nextValue();

					JSONArray jsonObjs = xm.getJSONArray("QDList");

					if (json != null && !json.equals("0")) {
						Type type = new TypeToken<B>() {}.getType();
						Gson gson = new Gson();
						B b = gson.fromJson(json, type);
						record = b.getCount();
						System.out.println("ssssccc" + b.getCount());
					}

					for (int i = 0; i < jsonObjs.length(); i++) {
						QDModel ap = new QDModel();
						JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);

						ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
						ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
						ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
						ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
						ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
						ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
						ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
						ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
						ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
						ap.setQDXX_Image(jsonObj.getString("QDXX_Image"));
						ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
						ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
						ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
						ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
						ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
						ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
						ap.setHeadImage(jsonObj.getString("HeadImage"));

						// Rows are collected in this thread's local list; message 3 appends them
						// to the shared field list on the UI thread.
						list.add(ap);
					}

					// Message 3 carries only the new page. The Handler appends it to the existing
					// rows.
					Message msg = new Message();
					msg.what = 3;
					msg.obj = list;
					handler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							page--;
							mListView.stopLoadMore();
						}
					});
				}
				
			}
		}).start();
	}

	/**
	 * Created along with the activity on the main thread, so handleMessage runs on the UI thread.
	 * That is why it can touch views and the shared list.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// This id belongs to the XListView footer. The footer hint is made visible after
				// each of messages 1 to 3.
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);

				tx.setVisibility(View.VISIBLE);
				zs.setText("累计拜访:" + record + "次");

				// The first load builds the adapter; messages 2 and 3 create it when it did not
				// come.
				setData(list);
			} else if (msg.what == 2) {

				// The old list is cleared before the field is reassigned, so the adapter's
				// previous rows empty out first. setmes then hands the adapter the new list.
				list.clear();
				list = (List<QDModel>) msg.obj;
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes((List<QDModel>) msg.obj);
				}
				// The refresh header is stopped before the time label is set and the adapter is
				// notified.
				mListView.stopRefresh();
				mListView.setRefreshTime("更新于："+dateFormat.format(new Date(System
						.currentTimeMillis())));
				adapter.notifyDataSetChanged();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "次");

				tx.setVisibility(View.VISIBLE);
			} else if (msg.what == 3) {

				if (strseq2 != "") {
					strseq = strseq2;
				}
				// Appends the page to the shared list, then gives the adapter that same list
				// object.
				list.addAll((List<QDModel>) msg.obj);
				if (adapter == null) {
					setData(list);
				} else {
					adapter.setmes(list);
				}

				adapter.notifyDataSetChanged();

				// Stopping the footer here lets XListView accept the next load-more.
				mListView.stopLoadMore();
				TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
				zs.setText("累计拜访:" + record + "次");

				tx.setVisibility(View.VISIBLE);
			}
			
			else if(msg.what==4){
				
				// Only the exact reply "ok" shows the toast and reloads from page 1. Any other
				// reply, including null, does nothing.
				if("ok".equals(json2)){
					Toast.makeText(QDList2.this,"删除成功", Toast.LENGTH_SHORT).show();
				onRefresh();	
				}
				
			}

		}
	};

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
	 * Sends the record id as the seventh argument to the "DeleteQD" method, with 0 in the numeric
	 * slot. The reply is stored in json2 and handled as message 4.
	 */
	public void DeleteQD(final String id){
		
		new Thread(new Runnable() {
			public void run() { 

				json2 = WebServiceUtil.everycanforStr2("id",
						"", "",
						"", "", "",id,
						"", "","",
						 "", 0, "DeleteQD");

				Message msg = new Message();
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}).start();
		
	}

}
