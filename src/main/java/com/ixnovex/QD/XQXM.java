/*
 * Shows a pull-to-refresh list of records fetched page by page from a web service. When one is
 * tapped, its GCXX_GCMC and GCXX_BY1 values go to QDactivity.list_Act and the screen closes.
 * onCreate reads the saved login name spname, wires the XListView and starts getInfo; pull-down
 * runs onRefresh and pull-up runs onLoadMore. Each fetch runs on its own thread, sends the current
 * page number to WebServiceUtil.everycanforStr4, parses the reply into ZSXX2 beans and reports
 * back through handler with code 1, 2 or 3. The list field and the adapter are shared between
 * those threads and the handler, and the adapter is only created or given data inside the handler.
 */
package com.ixnovex.QD;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.ZSXMAdapter3;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.ZSXX2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Acts as its own row-click and XListView refresh/load listener, so onCreate passes this to both
 * setters.
 */
public class XQXM extends Activity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {
    // 定义主页面变量

    private XListViewFooter footer;
    private AlertDialog dlg;
    private Button b1,b2,b3,b4,b5,b6,b7,b8,b9,b10,b11,b12,bqb,serch;

    private Handler mHandler;
    /**
     * Of these strings only spname is sent in requests; the others are read or written through the
     * accessors or the strseq steps.
     */
    private String spname = "",  pageindex = "", wantto = "", proName = "",prodq ="",yearnd="",proProfession="",
            proProfessionchild = "",strseq="",strseq2="",searchstr = "";
    private int fid=0;
    private int step=1;
    private String pid3 = "0";
    private boolean webbing = false;
    /**
     * Formats the refresh time shown in the pull header as two-digit month-day and 24-hour
     * hour:minute.
     */
    private static SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(
            "MM-dd HH:mm");

    /**
     * Set to the running instance in onCreate so other classes can reach this activity.
     */
    public static XQXM listact;
    /**
     * Raw reply of the most recent request, written by whichever worker thread ran last.
     */
    private String json;
    /**
     * Rows behind the visible list; onItemClick indexes into it, so it has to match what the
     * adapter shows. getInfo appends to it, code 2 swaps in the refreshed list, and onLoadMore
     * replaces it with the page it just fetched.
     */
    private List<ZSXX2> list = new ArrayList<ZSXX2>();
    private String str;
    private Boolean iswebbing = false;
    private Button login_reback_btn;
    private TextView title;
    private ListView XKGListView;
    /**
     * Page number sent with each request, starting at 1; onRefresh resets it to 1 and onLoadMore
     * increments it before fetching.
     */
    private int page = 1;
    /**
     * Taken from the intent extra "method"; in this class it only appears in a log line.
     */
    private String methodString = "";
    /**
     * Stays null until setData runs from message code 1 or 2.
     */
    private ZSXMAdapter3 adapter;
    private String record,spword,ulx;
    private TextView zs;
    private ImageView addsb;
    private SharedPreferences sharedPreferences;
    private XListView mListView;
    private String lng,lat,wz;
    private Double geoLat,geoLng; // 经纬度坐标
    private ProgressDialog progressDialog;//圈圈显示
    private Animation loadAnimation;
    // Handler 处理 子线程传回来的数据
    private Handler handler = new Handler() {
        // The handler is created on the UI thread, so handleMessage runs there and may touch
        // views, which the worker threads must not do.
        public void handleMessage(Message msg) {// 定义一个Handler，用于处理下载线程与UI间通讯
            if (msg.what == 1) {
                // The footer hint is made visible after each load result.
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
                // The first load builds the adapter through setData. Until this runs, adapter is
                // null, because onCreate attaches it before it exists. Code 2 builds it if it is
                // still null; code 3 calls adapter.setmes and so expects code 1 to have been handled first.
                setData(list);
            } else if (msg.what == 2) {
                // The old rows are emptied before the field is pointed at the refreshed list from
                // msg.obj, so list and the adapter's data both come from that object.
                list.clear();
                list = (List<ZSXX2>) msg.obj;
                // The adapter can still be null here when the first load sent no code 1, for
                // example after a null or "0" reply.
                if (adapter == null) {
                    setData(list);
                } else {
                    adapter.setmes((List<ZSXX2>) msg.obj);
                }
                // Hides the pull header's spinner and stamps it with the current time.
                mListView.stopRefresh();
                mListView.setRefreshTime("更新于："
                        + dateFormat.format(new Date(System.currentTimeMillis())));
                // Redraws the rows from the adapter's new data.
                adapter.notifyDataSetChanged();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {
                if(strseq2 != ""){
                    strseq = strseq2;
                }
                // list at this point holds only the page onLoadMore just parsed, and it is handed
                // to the adapter as its data.
                adapter.setmes(list);
                adapter.notifyDataSetChanged();
                // Hides the footer's loading state.
                mListView.stopLoadMore();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zsxm);
        // Login values are stored privately under "ydjtLogin"; if spname is missing it falls back
        // to an empty string and is sent that way.
        sharedPreferences = getSharedPreferences("ydjtLogin", MODE_PRIVATE);



        // 获取用户名
        spname = sharedPreferences.getString("spname", "");
        spword = sharedPreferences.getString("spword", "");
        ulx = sharedPreferences.getString("ulx", "");



        listact = this;
        //接收其他页面传送过来的数据
        methodString = getIntent().getStringExtra("method");




        mListView = (XListView) findViewById(R.id.XKListView);
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(this);
        // Pull-up paging is switched off at setup, while pull-down refresh stays available.
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(this);



        //显示个数
        zs = (TextView) findViewById(R.id.zs);
        //搜索按钮
        serch = (Button)findViewById(R.id.serch);

        // Starts the first page load; rows appear only once handler gets code 1.
        getInfo();// 调用加载数据函数
    }





    /**
     * Plain accessors for fields that no request in this class reads.
     */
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


    // 点击 选择项目

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取点击的bean
        // XListView counts its pull-to-refresh header as row 0, so the tapped position is one more
        // than the index into list. Position 0 is the header itself and has no entry in list.
        if (position < 1 || position > list.size()) {
            return;
        }
        ZSXX2 app = list.get(position - 1);

        // The chosen name and GCXX_BY1 go to the waiting QDactivity instance. If none is
        // registered, the tap does nothing and this screen stays open.
        if(QDactivity.list_Act!=null){
            QDactivity.list_Act.setData(app.getGCXX_GCMC(), app.getGCXX_BY1());
            finish();
        }


    }
    /**
     * Closes the screen without passing any selection back.
     */
    public void btn_back(View v) {
        finish();
    }
    // 请求网络 获取数据
    private void getInfo() {

        // strseq is cleared at the start of the first load, as in onRefresh.
        strseq = "";
        // Without a connection no thread starts, and only the dialog below is shown.
        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet == true) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    webbing = true;

                    // The page number and spname are the only values here that change between
                    // calls; onRefresh and onLoadMore send the same arguments.
                    json = WebServiceUtil.everycanforStr4("sPXFS", "userid",
                            "sGCMC", "", "", "iPageNo", "SJJX", spname, "",0, 0, page, "ZSXMGetList");
                    Log.d("yuan", methodString + ":" + json);
                    // A null reply or the string "0" ends the thread quietly. No message is sent,
                    // so the list stays empty and the adapter stays null.
                    if (json != null && !json.equals("0")) {

                    } else {

                        return;

                    }

                    // The reply is read as a JSON array holding one object per row.
                    JSONTokener tokener = new JSONTokener(json);
                    try {
                        JSONArray jsonObjs = (JSONArray) tokener.nextValue();
                        for (int i = 0; i < jsonObjs.length(); i++) {

                            ZSXX2 ap = new ZSXX2();
                            // 获取JSONOBJect利用类似数组的形式获取值
                            JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
                            // 将新获取的数据赋值到Bean上
                            ap.setGCXX_ID(jsonObj.getString("GCXX_ID"));
                            ap.setGCXX_JDZCH(jsonObj.getString("GCXX_JDZCH"));
                            ap.setGCXX_GCMC(jsonObj.getString("GCXX_GCMC"));
                            ap.setGCXX_GCDD(jsonObj.getString("GCXX_GCDD"));
                            ap.setGCXX_LX(jsonObj.getString("GCXX_LX"));
                            ap.setGCXX_BJSJ(jsonObj.getString("GCXX_BJSJ"));
                            ap.setGCXX_JHKGSJ(jsonObj.getString("GCXX_JHKGSJ"));
                            ap.setGCXX_BY1(jsonObj.getString("GCXX_BY1"));
                            ap.setGCXX_BY2(jsonObj.getString("GCXX_BY2"));
                            ap.setGCXX_BY3(jsonObj.getString("GCXX_BY3"));
                            ap.setGCXX_BY4(jsonObj.getString("GCXX_BY4"));
                            ap.setGCXX_BY5(jsonObj.getString("GCXX_BY5"));
                            ap.setGCXX_BY6(jsonObj.getString("GCXX_BY6"));
                            ap.setGCXX_BY7(jsonObj.getString("GCXX_BY7"));
                            ap.setGCXX_BY8(jsonObj.getString("GCXX_BY8"));
                            ap.setWHRID(jsonObj.getString("WHRID"));
                            ap.setWHR(jsonObj.getString("WHR"));

                            // 获取到数据后填装至list里面
                            list.add(ap);

                        }

                        Message msg = new Message();
                        msg.what = 1;
                        // Code 1 carries no obj; the handler reads the field list filled above.
                        handler.sendMessage(msg);

                    } catch (JSONException e) {
                        // On a parse error no message is sent and the list view stays without an
                        // adapter.
                        e.printStackTrace();
                    }

                }

            }).start();

        }else{
            // The dialog's button has an empty listener, so it only closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("请检查网络连接设置！")
                    .setTitle("无网络连接")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
        }
    }
    //下拉刷新所执行的方法
    @Override
    public void onRefresh() {
        Log.d("yuan", "刷新已经被执行到…………");
        // A refresh always restarts from the first page, which also resets where later load-more
        // calls continue from.
        page = 1;
        strseq = "";
        new Thread(new Runnable() {
            public void run() {
                // A local list shadows the field, so parsing does not disturb the rows on screen
                // until the handler swaps it in.
                List<ZSXX2> list;
                list = new ArrayList<ZSXX2>();
                webbing = true;

                json = WebServiceUtil.everycanforStr4("sPXFS", "userid",
                        "sGCMC", "", "", "iPageNo", "SJJX", spname, "",0, 0, page, "ZSXMGetList");
                Log.d("yin", "通讯录"+json);

                Log.d("yuan", "methodString " + json);

                // As in getInfo, null or "0" ends the refresh without new data. In that case only
                // stopRefresh is posted to the UI thread.
                if (json != null && !json.equals("0")) {

                } else {
                    handler.post(new Runnable() {
                        public void run() {
                            mListView.stopRefresh();
                        }
                    });
                    return;

                }
                JSONTokener tokener = new JSONTokener(json);
                try {


                    JSONArray jsonObjs = (JSONArray) tokener.nextValue();
                    list = new ArrayList<ZSXX2>();


                    for (int i = 0; i < jsonObjs.length(); i++) {

                        ZSXX2 ap = new ZSXX2();
                        // 获取JSONOBJect利用类似数组的形式获取值
                        JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
                        // 将新获取的数据赋值到Bean上
                        ap.setGCXX_ID(jsonObj.getString("GCXX_ID"));
                        ap.setGCXX_JDZCH(jsonObj.getString("GCXX_JDZCH"));
                        ap.setGCXX_GCMC(jsonObj.getString("GCXX_GCMC"));
                        ap.setGCXX_GCDD(jsonObj.getString("GCXX_GCDD"));
                        ap.setGCXX_LX(jsonObj.getString("GCXX_LX"));
                        ap.setGCXX_BJSJ(jsonObj.getString("GCXX_BJSJ"));
                        ap.setGCXX_JHKGSJ(jsonObj.getString("GCXX_JHKGSJ"));
                        ap.setGCXX_BY1(jsonObj.getString("GCXX_BY1"));
                        ap.setGCXX_BY2(jsonObj.getString("GCXX_BY2"));
                        ap.setGCXX_BY3(jsonObj.getString("GCXX_BY3"));
                        ap.setGCXX_BY4(jsonObj.getString("GCXX_BY4"));
                        ap.setGCXX_BY5(jsonObj.getString("GCXX_BY5"));
                        ap.setGCXX_BY6(jsonObj.getString("GCXX_BY6"));
                        ap.setGCXX_BY7(jsonObj.getString("GCXX_BY7"));
                        ap.setGCXX_BY8(jsonObj.getString("GCXX_BY8"));
                        ap.setWHRID(jsonObj.getString("WHRID"));
                        ap.setWHR(jsonObj.getString("WHR"));
                        // 获取到数据后填装至list里面

                        list.add(ap);
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = list;
                    // The parsed page travels in msg.obj rather than through the shared field.
                    handler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // stopRefresh is posted on a parse error so the pull header does not keep
                    // spinning.
                    handler.post(new Runnable() {
                        public void run() {
                            mListView.stopRefresh();
                        }
                    });
                }

            }
        }).start();


    }
    //上拉刷新所执行的方法
    @Override
    public void onLoadMore() {

        // page is incremented before the network check, so it advances even when no request is
        // made.
        page++;

        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet == true) {
            new Thread(new Runnable() {
                @Override

                public void run() {
                    webbing = true;
                    json = WebServiceUtil.everycanforStr4("sPXFS", "userid",
                            "sGCMC", "", "", "iPageNo", "SJJX", spname, "",0, 0, page, "ZSXMGetList");
                    Log.d("yin", "通讯录"+json);
                    // Only a null reply stops this thread; the string "0" is passed on to the
                    // parser.
                    if (json != null) {

                    } else {
                        return;
                    }

                    JSONTokener tokener = new JSONTokener(json);
                    try {


                        JSONArray jsonObjs = (JSONArray) tokener.nextValue();
                        // The field is replaced from this worker thread, so after code 3 the list
                        // holds only the new page's rows, and onItemClick positions refer to those
                        // rows.
                        list = new ArrayList<ZSXX2>();

                        for (int i = 0; i < jsonObjs.length(); i++) {

                            ZSXX2 ap = new ZSXX2();
                            // 获取JSONOBJect利用类似数组的形式获取值
                            JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
                            // 将新获取的数据赋值到Bean上
                            ap.setGCXX_ID(jsonObj.getString("GCXX_ID"));
                            ap.setGCXX_JDZCH(jsonObj.getString("GCXX_JDZCH"));
                            ap.setGCXX_GCMC(jsonObj.getString("GCXX_GCMC"));
                            ap.setGCXX_GCDD(jsonObj.getString("GCXX_GCDD"));
                            ap.setGCXX_LX(jsonObj.getString("GCXX_LX"));
                            ap.setGCXX_BJSJ(jsonObj.getString("GCXX_BJSJ"));
                            ap.setGCXX_JHKGSJ(jsonObj.getString("GCXX_JHKGSJ"));
                            ap.setGCXX_BY1(jsonObj.getString("GCXX_BY1"));
                            ap.setGCXX_BY2(jsonObj.getString("GCXX_BY2"));
                            ap.setGCXX_BY3(jsonObj.getString("GCXX_BY3"));
                            ap.setGCXX_BY4(jsonObj.getString("GCXX_BY4"));
                            ap.setGCXX_BY5(jsonObj.getString("GCXX_BY5"));
                            ap.setGCXX_BY6(jsonObj.getString("GCXX_BY6"));
                            ap.setGCXX_BY7(jsonObj.getString("GCXX_BY7"));
                            ap.setGCXX_BY8(jsonObj.getString("GCXX_BY8"));
                            ap.setWHRID(jsonObj.getString("WHRID"));
                            ap.setWHR(jsonObj.getString("WHR"));
                            // 获取到数据后填装至list里面

                            list.add(ap);
                        }
                        Message msg = new Message();
                        msg.what = 3;
                        // Code 3 carries no obj; the handler reads the field list set above.
                        handler.sendMessage(msg);

                    } catch (JSONException e) {
                        // On a parse error no message is sent, so the footer is not told to stop
                        // loading.
                        e.printStackTrace();
                    }
                }
            }).start();
        }else{
            // Same notice as in getInfo; page has already been incremented by this point.
            new AlertDialog.Builder(this)
                    .setMessage("请检查网络连接设置！")
                    .setTitle("无网络连接")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
        }
    }








    // 加载数据
    private void setData(List<ZSXX2> listitem) {

        // Each call builds a new adapter over listitem and attaches it, replacing whatever adapter
        // the list view had before.
        adapter = new ZSXMAdapter3(this, listitem);
        mListView.setAdapter(adapter);

    }

    /**
     * Accessors for wantto and proProfession, which no request in this class uses.
     */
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





}
