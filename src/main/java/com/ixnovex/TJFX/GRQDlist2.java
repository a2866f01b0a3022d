/*
 * Shows a paged, pull-to-refresh list of one person's sign-in records fetched from a web service.
 * onCreate reads the login preferences, turns the method2 period into startdate and enddate
 * strings, and starts the first fetch. getInfo, onRefresh and onLoadMore each run the same request
 * on a new thread and post a Message whose what code (1, 2 or 3) tells handler how to merge the
 * rows. The page counter, the list field, json and record are shared between those worker threads
 * and the main thread. The adapter exists only after the first what-1 or what-2 message has been
 * handled.
 */
package com.ixnovex.TJFX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.QDadapter2;
import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists the sign-in records of the person passed as "method" (sent as uname), all of them: the
 * period that "method2" picks is not sent. Pages load from the NewQDJLCX service, with
 * pull-to-refresh and load-more.
 */
public class GRQDlist2 extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Holds the most recently created instance; onCreate sets it before any fetch starts.
     */
    public static GRQDlist2 listact;
    /**
     * Formats the "更新于" time shown after a refresh: two-digit month and day, then 24-hour hours
     * and minutes.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private ListView XKGListView;
    private QDadapter2 adapter;
    private AlertDialog dlg;
    /**
     * startdate and enddate are set by setToday, setThisWeek or setThisMouth as yyyy-MM-dd
     * followed by 00:00:00 or 23:59:59; in this class they are only written to the debug log.
     */
    private String enddate;
    private XListViewFooter footer;
    private Double geoLat;
    private Double geoLng;
    private String json;
    private String lat;
    private String lng;
    private Animation loadAnimation;
    private Button login_reback_btn;
    private Handler mHandler;
    private XListView mListView;
    private ProgressDialog progressDialog;
    /**
     * Total shown in the 总数 label. getInfo and onRefresh set it and onLoadMore never does; it is
     * "0" when a reply parses to an empty array.
     */
    private String record;
    private Button serch;
    private SharedPreferences sharedPreferences;
    private String spword;
    private String startdate;
    private String str;
    private TextView title;
    private String ulx;
    private String wz;
    private TextView zs;
    private String spname = "";
    private String pageindex = "";
    private String wantto = "";
    private String proName = "";
    private String prodq = "";
    private String yearnd = "";
    private String proProfession = "";
    private String proProfessionchild = "";
    private String strseq = "";
    private String strseq2 = "";
    private String searchstr = "";
    private int pid = 0;
    private int step = 1;
    private String pid3 = "0";
    private boolean webbing = false;
    /**
     * Rows on screen. The first load replaces it from a worker thread, a refresh swaps in the list
     * carried by the message, and a load-more appends to it on the main thread.
     */
    private List<QDModel> list = new ArrayList<QDModel>();
    private Boolean iswebbing = false;
    /**
     * 1-based page number sent with each request. onRefresh resets it to 1, onLoadMore raises it,
     * and the handler lowers it again when that page comes back empty.
     */
    private int page = 1;
    private String methodString = "";
    private String methodString2 = "";
    private ImageView addsb;

    public void bt_back(View v) {
        this.finish();
    }

    private void setData(List<QDModel> listitem) {
        adapter = new QDadapter2(this, listitem);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qdlst);
        // The file is private to the app. The same "ydjtLogin" file must be
        // used wherever the spname, spword and ulx keys are written.
        sharedPreferences = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
        spname = sharedPreferences.getString("spname", "");
        spword = sharedPreferences.getString("spword", "");
        ulx = sharedPreferences.getString("ulx", "");
        listact = this;
        // Person whose records are requested; this value is passed unchanged in every request.
        methodString = getIntent().getStringExtra("method");

        // method2 must be present; any value other than 日, 周 or 月 leaves startdate and enddate
        // null.
        methodString2 = getIntent().getStringExtra("method2");
        if (methodString2.equals("日")) {
            setToday();
        } else if (methodString2.equals("周")) {
            setThisWeek();
        } else if (methodString2.equals("月")) {
            setThisMouth();
        }

        title = (TextView) findViewById(R.id.title);
        initView();
        mListView = (XListView) findViewById(R.id.XKListView);
        // adapter is still null here; the list stays empty until handler calls setData.
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(this);
        // Enables the footer whose pull triggers onLoadMore.
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        zs = (TextView) findViewById(R.id.zs);
        serch = (Button) findViewById(R.id.serch);
        // This screen offers no search, so the layout's search button is hidden.
        serch.setVisibility(View.GONE);

        // Runs after mListView and zs are assigned, because the handler uses both when the reply
        // arrives.
        getInfo();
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
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    private String[] name = new String[]{"战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业", "农业", "房地产业", "其他"};

    private void getInfo() {
        // Without a connection only a dialog is shown; no request is made, and the list stays
        // empty until a refresh or load-more.
        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet) {
            new Thread(new Runnable() {
                public void run() {
                    webbing = true;
                    json = WebServiceUtil.everycanforStr2("uname", "stime", "etime", "bmmc", "", "pageno", methodString, "", "", "", "", page, "NewQDJLCX");
                    Log.d("yuan", methodString + ":" + json + startdate + enddate);
                    // A null reply or the text "0" skips parsing, so list and record keep their
                    // earlier values; the message is still sent so the label and list get drawn.
                    if (null != json && !json.equals("0")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<QDModel>>() {
                        }.getType();
                        list = gson.fromJson(json, type);
                        // The total is read from the first row's count; an empty array gives "0".
                        record = list.isEmpty() ? "0" : list.get(0).getCount();
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            new AlertDialog.Builder(this).setMessage("请检查网络连接设置！").setTitle("无网络连接")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }

    }

    /**
     * Runs on the main thread. What 1 is the first load, which builds a new adapter. What 2 is a
     * refresh, which replaces the whole list. What 3 is a load-more, which shows the list after
     * the page has been appended. The "总数" label shows record, the total that the first page's
     * rows carry.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // First load: the footer hint is made visible and a new adapter wraps the shared list.
            if (msg.what == 1) {
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
                zs.setText("总数:" + record + "个");
                setData(list);
            } else if (msg.what == 2) {
                // The old list is emptied before the field points at the new one. msg.obj is never
                // null here, because onRefresh always sends a list, which is empty on a failed
                // reply.
                list.clear();
                list = (List<QDModel>) msg.obj;
                // Uses the adapter created by the first load, or creates it if a refresh finishes
                // before that first load has completed.
                if (adapter == null) {
                    setData(list);
                } else {
                    adapter.setmes((List<QDModel>) msg.obj);
                }
                mListView.stopRefresh();
                mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
                // adapter is non-null here because the branch above creates it if needed.
                adapter.notifyDataSetChanged();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                zs.setText("总数:" + record + "个");
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {
                if (strseq2 != "") {
                    strseq = strseq2;
                }
                List<QDModel> more = (List<QDModel>) msg.obj;
                // msg.obj is null when the reply was null or "0". Example: page is 3 after the
                // increment in onLoadMore; an empty reply sets it back to 2, so the next load-more
                // asks for page 3 again.
                if (more == null || more.isEmpty()) {
                    page--;
                } else {
                    list.addAll(more);
                }
                // Hands the whole accumulated list to the adapter, not just the new page.
                adapter.setmes(list);
                adapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                // A load-more does not change record, so the label keeps the total from the last
                // page-1 reply.
                zs.setText("总数:" + record + "个");
                tx.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onRefresh() {
        Log.d("yuan", "刷新已经被执行到………………");
        // page and strseq are reset on the main thread before the worker starts, so this request
        // always asks for page 1.
        page = 1;
        strseq = "";
        new Thread(new Runnable() {
            public void run() {
                // This local list hides the field. A failed reply therefore sends an empty list,
                // and the handler then shows no rows rather than keeping the old ones.
                List<QDModel> list = new ArrayList<QDModel>();
                webbing = true;
                json = WebServiceUtil.everycanforStr2("uname", "stime", "etime", "bmmc", "", "pageno", methodString, "", "", "", "", page, "NewQDJLCX");
                Log.d("yuan", "methodString " + json);
                if (null != json && !json.equals("0")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QDModel>>() {
                    }.getType();
                    list = gson.fromJson(json, type);
                    // record is written on the worker thread, and the handler reads it after the
                    // message is delivered.
                    record = list.isEmpty() ? "0" : list.get(0).getCount();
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
        // The page is incremented before the request. If the request fails or is empty, the
        // handler steps the counter back.
        page++;
        new Thread(new Runnable() {

            @Override
            public void run() {
                webbing = true;
                // Reads page after the increment above, so the first load-more requests page 2.
                json = WebServiceUtil.everycanforStr2("uname", "stime", "etime", "bmmc", "", "pageno", methodString, "", "", "", "", page, "NewQDJLCX");
                Log.d("yuan3333", "methodString " + json);
                Message msg = new Message();
                msg.what = 3;
                if (json != null && !json.equals("0")) {
                    Gson gson = new Gson();
                    List<QDModel> list2 = new ArrayList<QDModel>();
                    Type type = new TypeToken<ArrayList<QDModel>>() {
                    }.getType();
                    list2 = gson.fromJson(json, type);
                    // The page is handed to the main thread, which appends it to the shared
                    // field. A message is sent on every path, so stopLoadMore is always called.
                    msg.obj = list2;
                }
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

    @SuppressLint("SimpleDateFormat")
    private void setThisWeek() {
        Calendar cal = null;
        cal = Calendar.getInstance();
        Date now = new Date();
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
//当前时间查询时，当前时间即为最大时间
        String phototime = d1.format(now);
        try {
            // Reparsing the date-only text clears the time of day, so cal holds midnight today.
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(phototime));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        int d = 0;
        // Calendar numbers Sunday as 1 and Monday as 2, so d moves cal back to Monday. Example:
        // Wednesday is 4, so d = 2 - 4 = -2. For Sunday the formula would give 2 - 1 = 1, a day
        // ahead, hence the -6 case.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            d = -6;
        } else {
            d = 2 - cal.get(Calendar.DAY_OF_WEEK);
        }
        cal.add(Calendar.DAY_OF_WEEK, d);

        // 所在周开始日期
        this.startdate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        cal.add(Calendar.DAY_OF_WEEK, 6);
        // The range ends today, not on the week's last day.
        this.enddate = phototime;
        this.startdate += " 00:00:00";
        this.enddate += " 23:59:59";
    }

    private void setThisMouth() {
        Date now = new Date();
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
        //当前时间查询时，当前时间即为最大时间
        String phototime = d1.format(now);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_1 = Calendar.getInstance();//获取当前日期
        // Going back one month and then setting day 1 gives the first day of the previous month,
        // so the range spans that month plus the current one up to today. On the 31st, subtracting
        // a month first clamps to the shorter month's last day; setting day 1 then still lands on
        // the right month.
        cal_1.add(Calendar.MONTH, -1);
        cal_1.set(Calendar.DAY_OF_MONTH, 1);//设置为上个月的1号

        this.startdate = format.format(cal_1.getTime());
        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH, 0);
        this.enddate = phototime;
        this.startdate += " 00:00:00";
        this.enddate += " 23:59:59";

    }

    private void setToday() {
        Date now = new Date();
        SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
        //当前时间查询时，当前时间即为最大时间
        String phototime = d1.format(now);
        // Both bounds are today's date, so the range covers the whole day from 00:00:00 to
        // 23:59:59.
        this.startdate = phototime;
        this.enddate = phototime;
        this.startdate += " 00:00:00";
        this.enddate += " 23:59:59";
    }
}
