/*
 * Lists visit sign-in records fetched page by page from a web service, with pull-to-refresh,
 * pull-up load more and a running total count. Worker threads call WebServiceUtil.everycanforStr2
 * with the operation "NewQDJLCX1", parse the "QDList" array into QDModel rows and read the total
 * through Gson into B. Each worker then posts a numbered message to the main-thread handler, which
 * swaps or grows the adapter's data and stops the list animations. The fields json, record, page
 * and list are written by the workers and read by the handler. The filter values methodString and
 * methodString2 come from intent extras, and methodString2 can be replaced by a name typed into a
 * dialog.
 */
package com.ixnovex.QD;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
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

import com.example.THZS.adapter.QDadapter2;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * XListView calls onRefresh on a pull-down and onLoadMore on a pull-up through the
 * IXListViewListener interface; item clicks reach onItemClick, whose body is empty.
 */
public class GRQDlist3 extends Activity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    private ListView XKGListView;
    private Button login_reback_btn, serch;
    private QDadapter2 adapter;
    private Animation loadAnimation;
    private TextView zs, title;
    private ImageView sosu1, sosu, addsb;
    private SharedPreferences sharedPreferences;

    private ProgressDialog progressDialog;
    private AlertDialog dlg;
    /**
     * Holds the last raw reply from whichever worker thread ran most recently; the handler's
     * message 1 branch reads it.
     */
    private String json;
    private String spname = "";
    private String pageindex = "";
    private String wantto = "";
    private String proName = "";
    private String spword, ulx, uxm;
    private String lng, lat, enddate, wz;
    private Double geoLng, geoLat;
    private String str;
    private String prodq = "";// 地区

    private String yearnd = "";
    private String proProfession = "";// 行业类别
    private String proProfessionchild = "";// 行业子类别
    private String strseq = "";
    private String strseq2 = "";
    private String searchstr = "";
    private int pid = 0;
    private int step = 1;
    private String pid3="0";
    private boolean webbing = false;
    private String startdate;
    /**
     * Backs the adapter. getInfo appends to it from its worker, message 2 replaces it with the
     * refresh result, and message 3 appends load-more rows to it.
     */
    private List<QDModel> list = new ArrayList<QDModel>();
    /**
     * Keeps the name-search dialog to one at a time; each way out of the dialog (cancel button,
     * back/cancel, confirm) sets it false again.
     */
    private Boolean iswebbing = false;
    private XListViewFooter footer;
    /**
     * One-based page number sent to the service. onRefresh resets it to 1, onLoadMore raises it
     * before the request, and message 5 lowers it again.
     */
    private int page = 1;
    private XListView mListView;
    private Handler mHandler;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static GRQDlist3 listact;
    private String methodString = "", methodString2 = "";
    /**
     * Formats the pull-refresh time label as month-day hour:minute.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM-dd HH:mm");
    /**
     * Total record count reported by the service, which can be larger than the rows loaded so far;
     * shown as "累计拜访:N次".
     */
    private int record;
    private String[] name = { "战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业",
            "农业", "房地产业", "其他" };

    /**
     * Has the View-argument signature that Android uses for layout onClick handlers, and closes
     * the screen.
     */
    public void bt_back(View v) {
        finish();
    }

    /**
     * Builds a fresh QDadapter2 over the given list and attaches it. After the first load, updates
     * go through adapter.setmes instead, so the adapter keeps its identity.
     */
    private void setData(List<QDModel> listitem) {
        adapter = new QDadapter2(this, listitem);

        mListView.setAdapter(adapter);

    }

    /**
     * Reads login values from the "ydjtLogin" preferences and the two filter extras, wires the
     * list and icons, then starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qdlst);

        sharedPreferences = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
        spname = sharedPreferences.getString("spname", "");
        spword = sharedPreferences.getString("spword", "");
        ulx = sharedPreferences.getString("ulx", "");
        uxm = sharedPreferences.getString("uxm", "");
        listact = GRQDlist3.this;
        // Either extra is null when the launching intent does not carry it, and the value is
        // passed unchanged to the service.
        methodString = getIntent().getStringExtra("method");
        methodString2 = getIntent().getStringExtra("method2");
        title = (TextView) findViewById(R.id.title);
        initView();

        mListView = (XListView) findViewById(R.id.XKListView);
        // adapter is still null here because no load has finished yet, so the list stays empty
        // until message 1 or 2 calls setData.
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(this);
        // Turns on the pull-up footer so that reaching the end triggers onLoadMore.
        mListView.setPullLoadEnable(true);

        mListView.setOnItemClickListener(this);
        // zs must be found before getInfo starts, because the handler writes the count into it
        // when the first page arrives.
        zs = (TextView) findViewById(R.id.zs);
        // 检索图标
        serch = (Button) findViewById(R.id.serch);
        serch.setVisibility(View.GONE);
        // The load runs on its own thread, so the icon setup below continues while the request is
        // in flight.
        getInfo();
        sosu1 = (ImageView) findViewById(R.id.chat1);
        sosu = (ImageView) findViewById(R.id.chat);

        // The name-search icon is hidden, while the other icon gets the sjz drawable and opens the
        // timeline screen.
        sosu.setVisibility(View.GONE);
        sosu1.setBackgroundResource(R.drawable.sjz);

        sosu1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // Passes the same method filter to GOGAO together with the fixed title text for
                // the visit timeline.
                intent.setClass(GRQDlist3.this, GOGAO.class);
                intent.putExtra("method", methodString);
                intent.putExtra("name", "拜访人员时间轴");
                startActivity(intent);
            }
        });

        // 按人员姓名检索
        sosu.setOnClickListener(new View.OnClickListener() {
            // The two-argument AlertDialog.Builder constructor that takes a theme needs API 11,
            // which is why the NewApi lint check is suppressed.
            @SuppressLint("NewApi")
            public void onClick(View v) {
                // Ignores taps while a dialog from an earlier tap is still open.
                if (iswebbing == false) {
                    iswebbing = true;
                    final EditText inputServer = new EditText(
                            GRQDlist3.this);
                    new AlertDialog.Builder(GRQDlist3.this, 5)
                            .setTitle("请输入专职招商人员姓名").setView(inputServer)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0,
                                        int arg1) {
                                    iswebbing = false;
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface arg0) {
                                    iswebbing = false;
                                }
                            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // The typed name becomes the second filter. onRefresh then
                                    // reloads from page 1 with it, and empty text is sent as an
                                    // empty filter.
                                    methodString2 = (inputServer.getText().toString());
                                    onRefresh();
                                    iswebbing = false;
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }// end onClick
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

    /**
     * Loads the first page. Without a connection it only shows a notice. Otherwise a worker
     * fetches the page, appends rows straight into the field list and sends message 1. A null or
     * "0" reply, or a JSON error, sends nothing, so the list and count stay blank.
     */
    private void getInfo() {
        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet) {
            new Thread(new Runnable() {
                public void run() {
                    webbing = true;

                    // onRefresh and onLoadMore repeat this exact argument list and differ only in
                    // the current page, so a change to the query has to be made in all three
                    // places.
                    json = WebServiceUtil.everycanforStr2("uname", "stime",
                            "etime", "bmmc", "xmmc", "pageno", methodString,
                            "", "", "", methodString2, page, "NewQDJLCX1");
                    Log.d("yuan",methodString+":"+json);
                    // A reply of "0" is treated like no reply, meaning no data.
                    if (json != null && !json.equals("0")) {
                        JSONTokener tokener = new JSONTokener(json);
                        try {
                            JSONObject xm = (JSONObject) tokener.nextValue();
                            // The reply must be a JSON object holding a "QDList" array; if the key
                            // is missing, getJSONArray throws JSONException, which ends in the
                            // catch below.
                            JSONArray jsonObjs = xm.getJSONArray("QDList");
                            if (json != null && !json.equals("0")) {
                                Type type = new TypeToken<B>() {
                                }.getType();
                                Gson gson = new Gson();
                                // The same reply is parsed a second time with Gson only to read
                                // the total. For example, a page of 10 rows out of 37 sets record
                                // to 37, not 10.
                                B b = gson
                                        .fromJson(json, type);
                                record = b.getCount();
                                System.out.println("ssssccc" + b.getCount());
                            }

                            // 将jsonObjs的内容添加到list中
                            for (int i = 0; i < jsonObjs.length(); i++) {
                                QDModel ap = new QDModel();
                                JSONObject jsonObj = (JSONObject) jsonObjs
                                        .opt(i);
                                ap.setQDXX_ID(jsonObj.getString("QDXX_ID"));
                                ap.setQDXX_RYID(jsonObj.getString("QDXX_RYID"));
                                ap.setQDXX_RYMC(jsonObj.getString("QDXX_RYMC"));
                                ap.setQDXX_BMMC(jsonObj.getString("QDXX_BMMC"));
                                ap.setQDXX_SX(jsonObj.getString("QDXX_SX"));
                                ap.setQDXX_QDSJ(jsonObj.getString("QDXX_QDSJ"));
                                ap.setQDXX_JD(jsonObj.getString("QDXX_JD"));
                                ap.setQDXX_WD(jsonObj.getString("QDXX_WD"));
                                ap.setQDXX_DZ(jsonObj.getString("QDXX_DZ"));
                                ap.setQDXX_Image(jsonObj
                                        .getString("QDXX_Image"));
                                ap.setQDXX_JL(jsonObj.getString("QDXX_JL"));
                                ap.setQDXX_JG(jsonObj.getString("QDXX_JG"));
                                ap.setQDXX_BZ(jsonObj.getString("QDXX_BZ"));
                                ap.setQDXX_XMID(jsonObj.getString("QDXX_XMID"));
                                ap.setQDXX_XMMC(jsonObj.getString("QDXX_XMMC"));
                                ap.setQDXX_XMKH(jsonObj.getString("QDXX_XMKH"));
                                ap.setHeadImage(jsonObj.getString("HeadImage"));
                                list.add(ap);
                            }
                            Message msg = new Message();
                            // Sent only after all rows of the page are in list, so the handler
                            // sees the complete page.
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } else {
            // No request is made without a network, and the OK button only closes the notice.
            new AlertDialog.Builder(this).setMessage("请检查网络连接设置！")
                    .setTitle("无网络连接")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }

    }

    /**
     * Created while the activity is being constructed on the main thread, so each branch below
     * runs on the UI thread. Codes: 1 first page, 2 refresh result, 3 load-more rows, 4 refresh
     * failed, 5 load-more failed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 设置ListView对应的adapter
                if (json == null) {
                    Toast.makeText(GRQDlist3.this, "无相关信息！", 3000).show();
                }
                // The footer hint view is looked up by id in this layout and shown again after
                // every successful load.
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
                zs.setText("累计拜访:" + record + "次");
                setData(list);
            } else if (msg.what == 2) {
                // 下拉刷新，替换为新数据

                list.clear();
                // Swaps in the worker's new list object, so later load-more appends go to this
                // list.
                list = (List) msg.obj;
                // adapter is still null when a refresh finishes before the first load did, so in
                // that case one is created here.
                if (adapter == null) {
                    setData(list);
                } else {
                    adapter.setmes((List) msg.obj);
                }
                // Ends the pull-down header animation that XListView started for onRefresh.
                mListView.stopRefresh();
                // 主要是用来显示刷新时间的
                mListView.setRefreshTime("更新于："
                        + dateFormat.format(new Date(System.currentTimeMillis())));
                adapter.notifyDataSetChanged();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                zs.setText("累计拜访:" + record + "次");
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {
                // 加载更多，显示追加后的数据
                if (strseq2 != "") {
                    strseq = strseq2;
                }
                // The new rows are appended to list here, then the grown list is handed to the
                // adapter and redrawn.
                list.addAll((List) msg.obj);
                // setmes receives the field list itself, so the adapter and this class share one
                // list after the call.
                adapter.setmes(list);
                adapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                zs.setText("累计拜访:" + record + "次");
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                // A failed refresh only stops the header animation, and the rows already shown
                // stay as they were.
                mListView.stopRefresh();
            } else if (msg.what == 5) {
                // For example, with pages 1 and 2 loaded, a failed request for page 3 brings page
                // back to 2.
                page--;
                mListView.stopLoadMore();
            }
        }

    };

    // 下拉刷新
    @Override
    public void onRefresh() {
        Log.d("yuan", "刷新已经被执行到………………");
        page = 1;
        strseq = "";
        new Thread(new Runnable() {
            public void run() {
                // This local list hides the field of the same name, so the worker never touches
                // the list being shown; the handler swaps it in.
                List<QDModel> list = new ArrayList<QDModel>();
                webbing = true;
        
                // page is read when this line runs on the worker, not when onRefresh was called.
                json = WebServiceUtil.everycanforStr2("uname", "stime", "etime", "bmmc", "xmmc", "pageno", methodString, "", "", "", methodString2, page,"NewQDJLCX1");
                Log.d("yuan","methodString "+json);
                if (json != null && !json.equals("0")) {
                    JSONTokener tokener = new JSONTokener(json);
                    try {
                        JSONObject xm = (JSONObject) tokener.nextValue();
                        JSONArray jsonObjs = xm.getJSONArray("QDList");
                        if (json != null && !json.equals("0")) {
                            Type type = new TypeToken<B>() {
                            }.getType();
                            Gson gson = new Gson();
                            B b = gson.fromJson(json, type);
                            // record is set on the worker before message 2 is sent, so the handler
                            // shows the new total.
                            record = b.getCount();
                            System.out.println("ssssccc" + b.getCount());
                        }
                        // 将jsonObjs的内容添加到新的list中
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
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Message 4 must be sent on failure as well, or the refresh header would
                        // keep spinning.
                        handler.sendEmptyMessage(4);
                    }
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        }).start();

    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        Log.d("yuan", "加载更多已经被执行到………………");
        strseq2 = "";
        // page is raised before the request and is rolled back if the reply is "0" or fails to
        // parse, so the next load more asks for the same page again.
        page++;
        new Thread(new Runnable() {
            public void run() {
                webbing = true;
                List<QDModel> more = new ArrayList<QDModel>();
                // Uses the page value already raised by onLoadMore, for example 2 for the first
                // pull-up after a refresh.
                json = WebServiceUtil.everycanforStr2("uname", "stime", "etime", "bmmc", "xmmc", "pageno", methodString, "", "", "", methodString2, page,"NewQDJLCX1");
                Log.d("yuan","methodString "+json);
                if (json != null && !json.equals("0")) {
                    JSONTokener tokener = new JSONTokener(json);
                    try {
                        JSONObject xm = (JSONObject) tokener.nextValue();
                        JSONArray jsonObjs = xm.getJSONArray("QDList");
                        if (json != null && !json.equals("0")) {
                            Type type = new TypeToken<B>() {
                            }.getType();
                            Gson gson = new Gson();
                            B b = gson.fromJson(json, type);
                            record = b.getCount();
                            System.out.println("ssssccc" + b.getCount());
                        }
                        // 将jsonObjs的内容追加到list中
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
                            // Rows are collected in a separate list; message 3 appends them to
                            // the field list on the UI thread and redraws.
                            more.add(ap);
                        }
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = more;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Message 5 both stops the footer animation and lowers page again.
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    handler.sendEmptyMessage(5);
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
     * Sets startdate to Monday of the current week at 00:00:00 and enddate to today at 23:59:59,
     * both as yyyy-MM-dd strings.
     */
    @SuppressLint("SimpleDateFormat")
    private void setThisWeek() {
        Calendar cal = Calendar.getInstance();

        Date now = new Date();
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
        String phototime = d1.format(now);
        try {
            // Formatting today and parsing it back sets the calendar to midnight of today.
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(phototime));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        int d = 0;
        // Calendar numbers Sunday as 1 and Monday as 2. A Sunday steps back 6 days; any other day
        // steps back by (day - 2), for example Thursday, which is 5, gives -3 and lands on Monday.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            d = -6;
        } else {
            d = 2 - cal.get(Calendar.DAY_OF_WEEK);
        }
        cal.add(Calendar.DAY_OF_WEEK, d);

        // 所在周开始日期
        startdate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        cal.add(Calendar.DAY_OF_WEEK, +6);
        // 结束日期为今天
        enddate = phototime;

        startdate += " 00:00:00";
        enddate += " 23:59:59";
    }

    /**
     * Sets startdate to the first day of the previous month at 00:00:00 and enddate to today at
     * 23:59:59.
     */
    private void setThisMouth() {
        Date now = new Date();
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
        String phototime = d1.format(now);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        // Stepping back a month first and then setting the day to 1 always lands on the 1st of the
        // previous month, even when today's day number does not exist in that month.
        cal_1.add(Calendar.MONTH, -1);
        cal_1.set(Calendar.DAY_OF_MONTH, 1);// 设置为上个月1号
        startdate = format.format(cal_1.getTime());
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, 0);
        enddate = phototime;
        startdate += " 00:00:00";
        enddate += " 23:59:59";

    }

    /**
     * Both bounds come from today's date, giving a range that runs from 00:00:00 to 23:59:59 of
     * the same day.
     */
    private void setToday() {
        Date now = new Date();
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
        String phototime = d1.format(now);
        // 当天开始日期
        startdate = phototime;
        // 当天结束日期
        enddate = phototime;
        startdate += " 00:00:00";
        enddate += " 23:59:59";
    }

}
