/*
 * Shows a paged, pull-to-refresh list of visit records fetched from a web service. The launching
 * intent's sSW extra picks the list kind, and a search dialog sets a title filter. getInfo,
 * onRefresh and onLoadMore each call the ZSDTGetList method on a worker thread and flatten every
 * response element into one ZSXX record. Each then posts a message whose what value (1, 2 or 3)
 * tells the main-thread handler how to show the result. They share the json, record, page and list
 * fields with that handler: onRefresh resets page to 1 and hands over a fresh list, while
 * onLoadMore raises page and appends to the existing one. The back key and bt_back both reopen
 * DBJB_Act and close this screen.
 */
package com.ixnovex.ZSDT;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.THZS.adapter.ZSDTAdapter3;
import com.example.lygzsnew.R;
import com.men.xlistview.XListView;
import com.men.xlistview.XListViewFooter;
import com.ixnovex.model.ZSXX;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Implements both listener interfaces so onCreate can register this instance for row clicks and
 * for the XListView's refresh and load-more callbacks.
 */
public class ZSDT_All extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

    /**
     * Formats the refresh time label as month-day hour:minute. It is used only inside
     * handleMessage, so it is only touched on the main thread.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Set to this instance in onCreate; nothing in this class resets it afterwards.
     */
    public static ZSDT_All listact;

    /**
     * Read from the ydjtLogin preferences in onCreate and blanked when a search is confirmed.
     */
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
    /**
     * Title filter typed into the search dialog. It is sent as the first value of every
     * ZSDTGetList request and stays empty until a search is confirmed.
     */
    private String searchstr = "";
    private int pid = 0;
    private int step = 1;
    private SharedPreferences sharedPreferences;
    private String pid3 = "0";
    private boolean webbing = false;
    /**
     * Records behind the adapter. getInfo and onLoadMore append to this list from their worker
     * threads, while the what 2 branch of the handler replaces it with the list that onRefresh
     * builds.
     */
    private List<ZSXX> list = new ArrayList<ZSXX>();
    private Double geoLat;
    private Double geoLng;

    private ListView XKGListView;

    private String flag2;
    private Button login_reback_btn;
    private AlertDialog dlg;
    private String lat;
    private String lng;
    private String methodString = "";
    /**
     * Record kind taken from the launching intent. The values W, H and A each set a title in
     * onCreate, and the value is sent unchanged in every request.
     */
    private String sSW = "";
    /**
     * Sent with every request; it starts at -1 and is set back to -1 whenever a search is
     * confirmed.
     */
    private String xmid = "-1";
    private XListView mListView;

    /**
     * 加载动画
     */
    private Animation loadAnimation;
    private XListViewFooter footer;

    /**
     * Stays null until setData runs on the first what 1 or what 2 message; the what 3 branch and
     * the end of the what 2 branch call it without a check.
     */
    private ZSDTAdapter3 adapter;
    private Button serch;
    private Handler mHandler;
    private ImageView addsb;
    /**
     * Created while the activity is constructed on the main thread, so this no-argument Handler
     * binds to the main looper and handleMessage runs there. The worker threads reach views only
     * by sending messages or posting to it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 1 comes from getInfo after the first load. The records are already in the list
            // field, so setData only needs to wrap that list in a new adapter.
            if (msg.what == 1) {
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
                // A reply of exactly [] means no records. In that case record holds the text []
                // itself, because splitting [] on commas leaves [] and the zcount prefix is not
                // found, so the total is written as 0 here instead.
                if (json.equals("[]")) {
                    zs.setText("总数:" + 0 + "个");
                    Toast.makeText(ZSDT_All.this, "无相关信息！", 3 * 1000).show();

                } else {
                    zs.setText("总数:" + record + "个");
                }

                setData(list);


            } else if (msg.what == 2) {


                // Clears the previous list, then adopts the list onRefresh built. After this the
                // field and the adapter are both given the msg.obj object.
                list.clear();
                list = (List<ZSXX>) msg.obj;

                // A refresh can finish before any initial load has been handled; with no adapter
                // yet one is created, otherwise the adapter's data is swapped in place.
                if (adapter == null) {
                    setData(list);
                } else {
                    adapter.setmes((List<ZSXX>) msg.obj);
                }
                // Ends the pull-down header state and stamps it with the current time in the
                // dateFormat pattern.
                mListView.stopRefresh();
                mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
                adapter.notifyDataSetChanged();

                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                // Same empty-reply rule as in the what 1 branch: [] forces the total to 0 because
                // record would otherwise show the raw text.
                if (json.equals("[]")) {
                    zs.setText("总数:" + 0 + "个");
                } else {
                    zs.setText("总数:" + record + "个");
                }
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {

                if (strseq2 != "") {
                    strseq = strseq2;
                }
                // what 3 comes from onLoadMore, which appended the next page to the list field
                // itself, so the adapter is given the whole combined list and redraws.
                adapter.setmes(list);
                adapter.notifyDataSetChanged();
                // Ends the load-more footer state once the new rows are in place.
                mListView.stopLoadMore();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                if (json.equals("[]")) {
                    zs.setText("总数:" + 0 + "个");
                } else {
                    zs.setText("总数:" + record + "个");
                }
                tx.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Login name from preferences; it is the username value sent in each request.
     */
    private String username;
    private String spword;
    private String ulx;
    /**
     * Guards the search image so only one input dialog opens at a time. Cancel, back or
     * outside-tap, and confirm each set it back to false, so the next tap can open a new dialog.
     */
    private Boolean iswebbing = false;
    private String xmcx;
    /**
     * Shows the total count line, built from record or forced to 0 for an empty reply.
     */
    private TextView zs;

    /**
     * Builds a fresh adapter over the given list and attaches it, dropping any earlier adapter.
     * The list object is handed over as is, so later changes to that object go through the adapter
     * after notifyDataSetChanged.
     */
    private void setData(List<ZSXX> listitem) {
        adapter = new ZSDTAdapter3(this, listitem);
        mListView.setAdapter(adapter);

    }


    /**
     * Reads the stored login values, builds the area filter row, wires the list view to this
     * activity and sets the title from sSW. It then starts the first load with getInfo and sets up
     * the two image and button dialogs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zsdt);

        // spname and username are both read from the spname key of the ydjtLogin file; only
        // username goes into requests.
        sharedPreferences = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE);
        spname = sharedPreferences.getString("spname", "");
        username = sharedPreferences.getString("spname", "");
        spword = sharedPreferences.getString("spword", "");
        ulx = sharedPreferences.getString("ulx", "");

        listact = this;

        // initView has to run after setContentView, because it looks up Linearout_Button1 in the
        // inflated layout.
        this.initView();

        mListView = (XListView) findViewById(R.id.XKListView);
        // adapter is still null here; the real adapter is attached by setData once the first
        // response is handled.
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(this);

        zs = (TextView) findViewById(R.id.zs);
        serch = (Button) findViewById(R.id.serch);
        Intent intent1 = getIntent();
        // The launching intent must carry sSW: getStringExtra returns null when the extra is
        // absent, and the equals calls below would then throw.
        sSW = intent1.getStringExtra("sSW");
        title = (TextView) findViewById(R.id.title);
        // For W, H and A the project chooser button is hidden. Any other value keeps the button
        // and leaves whatever title the layout holds.
        if (sSW.equals("W")) {
            title.setText("待批拜访记录");
            serch.setVisibility(View.GONE);

        } else if (sSW.equals("H")) {
            title.setText("已批拜访记录");
            serch.setVisibility(View.GONE);
        } else if (sSW.equals("A")) {
            title.setText("全部拜访记录");
            serch.setVisibility(View.GONE);
        }
        // getInfo reads sSW, username, mListView and the handler, so it is started only after they
        // are set above.
        getInfo();

        // The chooser lists two labels. Index 0 opens ZSXM and index 1 opens ZSXM_XJ, matching the
        // order of the hobbies array.
        serch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"InlinedApi", "NewApi"})
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ZSDT_All.this, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("选择");
                String[] hobbies = {"选取项目", "新建项目"};
                builder.setItems(hobbies, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent();
                            intent.setClass(ZSDT_All.this, ZSXM.class);
                            startActivity(intent);
                        } else if (which == 1) {
                            Intent intent = new Intent();
                            intent.setClass(ZSDT_All.this, ZSXM_XJ.class);
                            startActivity(intent);
                        }
                    }
                });
                builder.create().show();


            }
        });
        // The chat image opens the search dialog instead of a chat.
        sosu = (ImageView) findViewById(R.id.chat);
        sosu.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Skips a second dialog while one is already showing.
                if (iswebbing == false) {
                    iswebbing = true;
                    final EditText inputServer = new EditText(ZSDT_All.this);
                    new AlertDialog.Builder(ZSDT_All.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请输入记录名称！").setView(inputServer).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            iswebbing = false;
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface arg0) {
                            iswebbing = false;
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // Confirming stores the typed text as the filter, resets xmid to -1
                            // and spname to empty, then reloads from page 1 through onRefresh. An
                            // empty entry simply sends an empty filter.
                            searchstr = inputServer.getText().toString();
                            xmid = "-1";
                            spname = "";
                            onRefresh();
                            iswebbing = false;
                            dialog.dismiss();

                        }

                    }).show();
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

    /**
     * Builds the horizontal filter row. A 全部 button comes first, already in red, then one button
     * per entry of the areas string array. All of them sit in one list whose index matches their
     * order in the layout.
     */
    private void initView() {
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.Linearout_Button1);
        Button Btn2 = new Button(this);
        Button Btn = new Button(this);
        Btn2.setText("全部");
        Btn2.setHeight(120);
        Btn2.setWidth(250);

        // Every button gets the same grey background; only the text colour marks the selection.
        Btn2.setBackgroundColor(Color.rgb(219, 219, 219));
        Btn2.setTextColor(Color.rgb(255, 0, 0));//设置按钮字体颜色
        linearLayout2.addView(Btn2);

        List<Button> ListBtn2 = new ArrayList<Button>();
        ListBtn2.add(Btn2);


        // Each area name becomes a button at list index i + 1, after 全部 at index 0. With three
        // area names the list holds four buttons.
        String[] btnname = getResources().getStringArray(R.array.areas);
        for (int i = 0; i < btnname.length; i++) {
            Btn = new Button(this);
            Btn.setText(btnname[i]);

            Btn.setHeight(120);
            Btn.setWidth(250);

            Btn.setBackgroundColor(Color.rgb(219, 219, 219));
            ListBtn2.add(Btn);
            linearLayout2.addView(Btn);
        }

        for (int i = 0; i < ListBtn2.size(); i++) {

            // The loop variable i changes on every pass, so the listener cannot capture it. Each F
            // instance keeps a copy of that pass's index, and the click handler reads that copy.
            class F {
                int f;

                private F(int f) {
                    this.f = f;
                }
            }

            ;

            F ff = new F(i);

            ListBtn2.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing 全部 stores an empty prodq; any other button stores its own label.
                    if (ListBtn2.get(ff.f).getText().toString().equals("全部")) {
                        prodq = "";
                    } else {
                        prodq = ListBtn2.get(ff.f).getText().toString();
                    }

                    // The clicked button turns red and every other button turns black, so exactly
                    // one appears selected at a time.
                    ListBtn2.get(ff.f).setTextColor(Color.rgb(255, 0, 0));

                    for (int i = 0; i < ListBtn2.size(); i++) {
                        if (i != ff.f) {
                            ListBtn2.get(i).setTextColor(Color.rgb(0, 0, 0));//设置按钮字体颜色
                        }
                    }
                    // Each selection reloads from page 1.
                    onRefresh();


                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {


    }

    /**
     * button返回上一界面
     *
     * @param v
     */
    public void bt_back(View v) {
        {
            // Starts a new DBJB_Act, closes this screen and, when DBJB_Act.listact is set, closes
            // that instance too. startActivity returns before the new instance exists, so listact
            // at this point still holds whatever value it had before.
            Intent i = new Intent(ZSDT_All.this, DBJB_Act.class);
            startActivity(i);
            finish();
            if (DBJB_Act.listact != null) {
                DBJB_Act.listact.finish();
            }
        }
    }


    /**
     * Raw text of the latest reply, written by whichever worker finished last. The handler reads
     * it to spot the empty [] reply.
     */
    private String json;
    /**
     * Scratch text for the pmodel value of the element being parsed, rewritten for each element.
     */
    private String json2;
    private String json3;
    private String jsoncan;
    private String str;
    /**
     * Total count text cut from the front of the reply and shown in the 总数 line.
     */
    private String record;
    private String json4;
    private String json5;
    private ImageView sosu;
    private TextView title;

    /*
     * 初始化加载
     */
    private void getInfo() {

        // Runs the first load, page 1, on a worker thread because the web call blocks. When
        // NetHelper reports no connection, only an alert is shown and no request is made.
        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet) {

            new Thread() {


                @Override
                public void run() {
                    JSONArray jsonObjs = null;

                    // The eight name strings line up by position with the eight values that
                    // follow. searchstr pairs with ZhuTi, username with username, sSW with sSW,
                    // xmid with xmid and page with iPageNo, and the two time slots and WHRID are
                    // empty. The last argument names the web method.
                    json = WebServiceUtil.everycanforStrxmglnew("ZhuTi", "username", "stime", "etime", "sSW", "xmid", "iPageNo", "WHRID", searchstr, username, "", "", sSW, xmid, page, "", "ZSDTGetList");
                    Log.d("sssaaaa", String.valueOf(json));
                    // A null reply or the text 0 skips parsing and sends no message, so the list
                    // stays empty and no adapter is created.
                    if (json != null && !json.equals("0")) {


                        JSONTokener jsonParser = new JSONTokener(json);
                        try {
                            // If the text is not a JSON array, jsonObjs stays null. The first
                            // length() call below then throws into the empty catch, no records are
                            // added, and the what 1 message is still sent.
                            jsonObjs = new JSONArray(
                                    json);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // the total count is the leading zcount value of the response
                            String[] aa = json.split(",");
                            // Worked example: a reply starting [{"zcount":25,"pmodel": splits so
                            // the first piece is [{"zcount":25, and removing the prefix leaves 25,
                            // which the handler shows as 总数:25个. This only works when zcount is
                            // the first key of the first element.
                            aa[0] = aa[0].replace("[{\"zcount\":", "");
                            record = aa[0];
                            // Each element carries pmodel, tp and pylist. getString throws
                            // JSONException for a missing key, which jumps to the catch below:
                            // records added so far are kept and the remaining elements are
                            // dropped.
                            for (int i = 0; i < jsonObjs.length(); i++) {
                                final JSONObject jsonObj = ((JSONObject) jsonObjs.opt(i));
                                if(jsonObj.getString("pmodel")!=null) {
                                    json2 = jsonObj.getString("pmodel");
                                }

                                // getString returns the text of the value even for a nested array,
                                // which is why tp and pylist arrive as strings and are rebuilt as
                                // JSON below.
                                json3 = jsonObj.getString("tp");
                                json4 = jsonObj.getString("pylist");
                                Log.d("yuan4", json4);

                                // The pmodel text is wrapped in array brackets, so a single object
                                // such as {"ID":"5",...} turns into [{"ID":"5",...}] and can be
                                // read as an array.
                                json2 = "[" + json2;
                                json2 = json2 + "]";

                                Log.d("yuan2", json2);

                                final JSONArray jsonObjs2 = new JSONArray(
                                        json2);

                                // The tp array text is wrapped into an object, so [...] becomes
                                // {"tp":[...]} and can be read back with getJSONArray("tp").
                                json3 = "{\"tp\":" + json3;
                                json3 = json3 + "}";

                                Log.d("yuan3", json3);

                                // The pylist array text is wrapped the same way into
                                // {"pylist":[...]}, so getJSONArray("pylist") can read it back
                                // further down.
                                json4 = "{\"pylist\":" + json4;
                                json4 = json4 + "}";

                                Log.d("yuan4", json4);

                                // One ZSXX per response element. Because pmodel was wrapped into a
                                // one-element array, the j loop runs once, fills rz and adds it a
                                // single time.
                                final ZSXX rz = new ZSXX();
                                for (int j = 0; j < jsonObjs2.length(); j++) {
                                    final JSONObject jsonObj2 = ((JSONObject) jsonObjs2.opt(j));

                                    // Every field is copied under the same key it has in pmodel;
                                    // any missing key throws and ends parsing as described above.
                                    rz.setID(jsonObj2.getString("ID"));
                                    Log.d("gsp", jsonObj2.getString("ID"));
                                    rz.setTitle(jsonObj2.getString("title"));
                                    rz.setGZQK(jsonObj2.getString("GZQK"));
                                    rz.setXGWT(jsonObj2.getString("XGWT"));
                                    rz.setXDTH(jsonObj2.getString("XDTH"));
                                    rz.setContentNR(jsonObj2.getString("ContentNR"));
                                    rz.setXMID(jsonObj2.getString("XMID"));
                                    rz.setGCMC(jsonObj2.getString("GCMC"));
                                    rz.setTQ(jsonObj2.getString("TQ"));
                                    rz.setBY1(jsonObj2.getString("BY1"));
                                    rz.setBY2(jsonObj2.getString("BY2"));
                                    rz.setGZDiary_GRPID(jsonObj2.getString("GZDiary_GRPID"));
                                    rz.setAddTime(jsonObj2.getString("AddTime"));
                                    rz.setTJTime(jsonObj2.getString("TJTime"));
                                    rz.setSLTime(jsonObj2.getString("SLTime"));
                                    rz.setGZDiary_Awaiter(jsonObj2.getString("GZDiary_Awaiter"));
                                    rz.setGZDiary_Handler(jsonObj2.getString("GZDiary_Handler"));
                                    rz.setWHR(jsonObj2.getString("WHR"));
                                    rz.setWHRID(jsonObj2.getString("WHRID"));
                                    rz.setWHSJ(jsonObj2.getString("WHSJ"));
                                    rz.setXMLX(jsonObj2.getString("XMLX"));
                                    rz.setGZDiary_JD(jsonObj2.getString("GZDiary_JD"));
                                    rz.setGZDiary_WD(jsonObj2.getString("GZDiary_WD"));
                                    rz.setGZDiary_WZ(jsonObj2.getString("GZDiary_WZ"));
                                    rz.setType(jsonObj2.getString("Type"));


                                    // Reads back the attachment array from the tp object built
                                    // earlier.
                                    JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
                                    JSONArray jsonObjs3 = xm2.getJSONArray("tp");

                                    // Each attachment field is gathered into its own comma-joined
                                    // string, with one value per attachment in array order. The
                                    // k-th value of every string therefore belongs to the same
                                    // attachment; two attachments named a.jpg and b.jpg give a
                                    // FileName of a.jpg,b.jpg.
                                    String gZDiaryFJ_GRPID = "";
                                    String gZDiaryFJ_XH = "";
                                    String gZDiaryFJ_FileName = "";
                                    String gZDiaryFJ_FileType = "";
                                    String gZDiaryFJ_FileContent = "";
                                    String gZDiaryFJ_WHRID = "";
                                    String gZDiaryFJ_WHR = "";
                                    String gZDiaryFJ_WHSJ = "";
                                    String gZDiaryFJ_FullName = "";
                                    String gZDiaryFJ_WZ = "";
                                    String gZDiaryFJ_SJXH = "";
                                    String gZDiaryFJ_JD = "";
                                    String gZDiaryFJ_WD = "";
                                    for (int k = 0; k < jsonObjs3.length(); k++) {
                                        JSONObject jsonObj3 = ((JSONObject) jsonObjs3.opt(k));
                                        // A comma is added only once something has been gathered,
                                        // so the first value has no leading separator.
                                        if (gZDiaryFJ_GRPID != "") {
                                            gZDiaryFJ_GRPID += ",";
                                        }
                                        gZDiaryFJ_GRPID += jsonObj3.getString("GZDiaryFJ_GRPID");
                                        if (gZDiaryFJ_XH != "") {
                                            gZDiaryFJ_XH += ",";
                                        }
                                        gZDiaryFJ_XH += jsonObj3.getString("GZDiaryFJ_XH");
                                        if (gZDiaryFJ_FileName != "") {
                                            gZDiaryFJ_FileName += ",";
                                        }
                                        gZDiaryFJ_FileName += jsonObj3.getString("GZDiaryFJ_FileName");
                                        if (gZDiaryFJ_FileType != "") {
                                            gZDiaryFJ_FileType += ",";
                                        }
                                        gZDiaryFJ_FileType += jsonObj3.getString("GZDiaryFJ_FileType");
                                        if (gZDiaryFJ_FileContent != "") {
                                            gZDiaryFJ_FileContent += ",";
                                        }
                                        gZDiaryFJ_FileContent += jsonObj3.getString("GZDiaryFJ_FileContent");
                                        if (gZDiaryFJ_WHRID != "") {
                                            gZDiaryFJ_WHRID += ",";
                                        }
                                        gZDiaryFJ_WHRID += jsonObj3.getString("GZDiaryFJ_WHRID");
                                        if (gZDiaryFJ_WHR != "") {
                                            gZDiaryFJ_WHR += ",";
                                        }
                                        gZDiaryFJ_WHR += jsonObj3.getString("GZDiaryFJ_WHR");
                                        if (gZDiaryFJ_WHSJ != "") {
                                            gZDiaryFJ_WHSJ += ",";
                                        }
                                        gZDiaryFJ_WHSJ += jsonObj3.getString("GZDiaryFJ_WHSJ");
                                        if (gZDiaryFJ_FullName != "") {
                                            gZDiaryFJ_FullName += ",";
                                        }
                                        gZDiaryFJ_FullName += jsonObj3.getString("GZDiaryFJ_FullName");
                                        if (gZDiaryFJ_WZ != "") {
                                            gZDiaryFJ_WZ += ",";
                                        }
                                        gZDiaryFJ_WZ += jsonObj3.getString("GZDiaryFJ_WZ");
                                        if (gZDiaryFJ_SJXH != "") {
                                            gZDiaryFJ_SJXH += ",";
                                        }
                                        gZDiaryFJ_SJXH += jsonObj3.getString("GZDiaryFJ_SJXH");
                                        if (gZDiaryFJ_JD != "") {
                                            gZDiaryFJ_JD += ",";
                                        }
                                        gZDiaryFJ_JD += jsonObj3.getString("GZDiaryFJ_JD");
                                        if (gZDiaryFJ_WD != "") {
                                            gZDiaryFJ_WD += ",";
                                        }
                                        gZDiaryFJ_WD += jsonObj3.getString("GZDiaryFJ_WD");
                                    }
                                    // With an empty tp array the loop never runs and every
                                    // attachment field is set to an empty string.
                                    rz.setGZDiaryFJ_GRPID(gZDiaryFJ_GRPID);
                                    rz.setGZDiaryFJ_XH(gZDiaryFJ_XH);
                                    rz.setGZDiaryFJ_FileName(gZDiaryFJ_FileName);
                                    rz.setGZDiaryFJ_FileType(gZDiaryFJ_FileType);
                                    rz.setGZDiaryFJ_FileContent(gZDiaryFJ_FileContent);
                                    rz.setGZDiaryFJ_WHRID(gZDiaryFJ_WHRID);
                                    rz.setGZDiaryFJ_WHR(gZDiaryFJ_WHR);
                                    rz.setGZDiaryFJ_WHSJ(gZDiaryFJ_WHSJ);
                                    rz.setGZDiaryFJ_FullName(gZDiaryFJ_FullName);
                                    rz.setGZDiaryFJ_WZ(gZDiaryFJ_WZ);
                                    rz.setGZDiaryFJ_SJXH(gZDiaryFJ_SJXH);
                                    rz.setGZDiaryFJ_JD(gZDiaryFJ_JD);
                                    rz.setGZDiaryFJ_WD(gZDiaryFJ_WD);

                                    Log.d("yuanw", rz.getGZDiaryFJ_FullName());

                                    // pylist entries are joined the same way into WHR1, WHSJ1 and
                                    // NR. Two entries give two comma-separated names, two times
                                    // and two texts, in matching positions.
                                    JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
                                    JSONArray jsonObjs4 = xm3.getJSONArray("pylist");

                                    String wHR1 = "";
                                    String wHSJ1 = "";
                                    String nR = "";
                                    for (int m = 0; m < jsonObjs4.length(); m++) {
                                        JSONObject jsonObj4 = ((JSONObject) jsonObjs4.opt(m));
                                        if (wHR1 != "") {
                                            wHR1 += ",";
                                        }
                                        wHR1 += jsonObj4.getString("WHR");
                                        if (wHSJ1 != "") {
                                            wHSJ1 += ",";
                                        }
                                        wHSJ1 += jsonObj4.getString("WHSJ");
                                        if (nR != "") {
                                            nR += ",";
                                        }
                                        nR += jsonObj4.getString("NR");
                                    }
                                    rz.setWHR1(wHR1);
                                    rz.setWHSJ1(wHSJ1);
                                    rz.setNR(nR);


                                    // getInfo adds straight to the list field, which the what 1
                                    // branch then wraps in a new adapter.
                                    list.add(rz);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // The message goes out even when parsing stopped part way, so the count
                        // line and the adapter are still set up with the records gathered so far.
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);

                    }
                }
            }.

                    start();

        } else

        {

            // Without a connection only this alert appears; its button just closes it.
            new AlertDialog.Builder(this).setMessage("请检查网络连接设置！").setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }


    }

    /**
     * Reloads from page 1. It fetches on a worker thread into a new local list and sends that list
     * as msg.obj with what 2, so the display is replaced rather than extended. It is called by the
     * list's pull-down, the area buttons and the search dialog.
     */
    @Override
    public void onRefresh() {
        // Resetting page here means a later onLoadMore asks for page 2 again after a refresh.
        page = 1;
        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet) {

            new Thread() {


                @Override
                public void run() {
                    // This local list shadows the field. The records built here reach the screen
                    // only through msg.obj, so the worker never writes to the list being
                    // displayed.
                    List<ZSXX> list = new ArrayList<ZSXX>();
                    JSONArray jsonObjs = null;

                    // searchstr, xmid and page are read when the thread runs, so a search
                    // confirmed just before this call is already part of the request.
                    json = WebServiceUtil.everycanforStrxmglnew("ZhuTi", "username", "stime", "etime", "sSW", "xmid", "iPageNo", "WHRID", searchstr, username, "", "", sSW, xmid, page, "", "ZSDTGetList");


                    Log.d("sssaaaa", String.valueOf(json));

                    if (json != null && !json.equals("0")) {


                        JSONTokener jsonParser = new JSONTokener(json);
                        try {
                            // An unparsable reply leaves jsonObjs null; the length() call below
                            // then throws into the empty catch, and an empty list is sent with
                            // what 2.
                            jsonObjs = new JSONArray(
                                    json);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // the total count is the leading zcount value of the response
                            String[] aa = json.split(",");
                            // Worked example: [{"zcount":7,"pmodel": yields the first piece
                            // [{"zcount":7, from which 7 is kept as the total.
                            aa[0] = aa[0].replace("[{\"zcount\":", "");
                            record = aa[0];
                            for (int i = 0; i < jsonObjs.length(); i++) {
                                final JSONObject jsonObj = ((JSONObject) jsonObjs.opt(i));
                                // getString throws on a missing key rather than returning null, so
                                // a missing pmodel ends the loop in the catch and keeps the
                                // earlier records.
                                if(jsonObj.getString("pmodel")!=null) {
                                    json2 = jsonObj.getString("pmodel");
                                }
                                Log.d("yuan2", json2);

                                json3 = jsonObj.getString("tp");
                                json4 = jsonObj.getString("pylist");

                                // Wrapping turns the single pmodel object into a one-element
                                // array, so the j loop below runs once per response element.
                                json2 = "[" + json2;
                                json2 = json2 + "]";

                                Log.d("yuan2", json2);

                                final JSONArray jsonObjs2 = new JSONArray(
                                        json2);

                                // The tp text becomes an object under the tp key, so
                                // getJSONArray("tp") can return the attachment list.
                                json3 = "{\"tp\":" + json3;
                                json3 = json3 + "}";

                                Log.d("yuan3", json3);

                                json4 = "{\"pylist\":" + json4;
                                json4 = json4 + "}";

                                Log.d("yuan4", json4);

                                // A new record per response element, filled field by field from
                                // pmodel.
                                final ZSXX rz = new ZSXX();
                                for (int j = 0; j < jsonObjs2.length(); j++) {
                                    final JSONObject jsonObj2 = ((JSONObject) jsonObjs2.opt(j));

                                    rz.setID(jsonObj2.getString("ID"));
                                    Log.d("gsp", jsonObj2.getString("ID"));
                                    rz.setTitle(jsonObj2.getString("title"));
                                    rz.setGZQK(jsonObj2.getString("GZQK"));
                                    rz.setXGWT(jsonObj2.getString("XGWT"));
                                    rz.setXDTH(jsonObj2.getString("XDTH"));
                                    rz.setContentNR(jsonObj2.getString("ContentNR"));
                                    rz.setXMID(jsonObj2.getString("XMID"));
                                    rz.setGCMC(jsonObj2.getString("GCMC"));
                                    rz.setTQ(jsonObj2.getString("TQ"));
                                    rz.setBY1(jsonObj2.getString("BY1"));
                                    rz.setBY2(jsonObj2.getString("BY2"));
                                    rz.setGZDiary_GRPID(jsonObj2.getString("GZDiary_GRPID"));
                                    rz.setAddTime(jsonObj2.getString("AddTime"));
                                    rz.setTJTime(jsonObj2.getString("TJTime"));
                                    rz.setSLTime(jsonObj2.getString("SLTime"));
                                    rz.setGZDiary_Awaiter(jsonObj2.getString("GZDiary_Awaiter"));
                                    rz.setGZDiary_Handler(jsonObj2.getString("GZDiary_Handler"));
                                    rz.setWHR(jsonObj2.getString("WHR"));
                                    rz.setWHRID(jsonObj2.getString("WHRID"));
                                    rz.setWHSJ(jsonObj2.getString("WHSJ"));
                                    rz.setXMLX(jsonObj2.getString("XMLX"));
                                    rz.setGZDiary_JD(jsonObj2.getString("GZDiary_JD"));
                                    rz.setGZDiary_WD(jsonObj2.getString("GZDiary_WD"));
                                    rz.setGZDiary_WZ(jsonObj2.getString("GZDiary_WZ"));
                                    rz.setType(jsonObj2.getString("Type"));


                                    // Parses the wrapped tp object and takes its attachment array.
                                    JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
                                    JSONArray jsonObjs3 = xm2.getJSONArray("tp");

                                    String gZDiaryFJ_GRPID = "";
                                    String gZDiaryFJ_XH = "";
                                    String gZDiaryFJ_FileName = "";
                                    String gZDiaryFJ_FileType = "";
                                    String gZDiaryFJ_FileContent = "";
                                    String gZDiaryFJ_WHRID = "";
                                    String gZDiaryFJ_WHR = "";
                                    String gZDiaryFJ_WHSJ = "";
                                    String gZDiaryFJ_FullName = "";
                                    String gZDiaryFJ_WZ = "";
                                    String gZDiaryFJ_SJXH = "";
                                    String gZDiaryFJ_JD = "";
                                    String gZDiaryFJ_WD = "";
                                    // Worked example: three attachments with XH values 1, 2 and 3
                                    // give an XH string of 1,2,3, and the other twelve strings
                                    // hold their values in the same order.
                                    for (int k = 0; k < jsonObjs3.length(); k++) {
                                        JSONObject jsonObj3 = ((JSONObject) jsonObjs3.opt(k));
                                        if (gZDiaryFJ_GRPID != "") {
                                            gZDiaryFJ_GRPID += ",";
                                        }
                                        gZDiaryFJ_GRPID += jsonObj3.getString("GZDiaryFJ_GRPID");
                                        if (gZDiaryFJ_XH != "") {
                                            gZDiaryFJ_XH += ",";
                                        }
                                        gZDiaryFJ_XH += jsonObj3.getString("GZDiaryFJ_XH");
                                        if (gZDiaryFJ_FileName != "") {
                                            gZDiaryFJ_FileName += ",";
                                        }
                                        gZDiaryFJ_FileName += jsonObj3.getString("GZDiaryFJ_FileName");
                                        if (gZDiaryFJ_FileType != "") {
                                            gZDiaryFJ_FileType += ",";
                                        }
                                        gZDiaryFJ_FileType += jsonObj3.getString("GZDiaryFJ_FileType");
                                        if (gZDiaryFJ_FileContent != "") {
                                            gZDiaryFJ_FileContent += ",";
                                        }
                                        gZDiaryFJ_FileContent += jsonObj3.getString("GZDiaryFJ_FileContent");
                                        if (gZDiaryFJ_WHRID != "") {
                                            gZDiaryFJ_WHRID += ",";
                                        }
                                        gZDiaryFJ_WHRID += jsonObj3.getString("GZDiaryFJ_WHRID");
                                        if (gZDiaryFJ_WHR != "") {
                                            gZDiaryFJ_WHR += ",";
                                        }
                                        gZDiaryFJ_WHR += jsonObj3.getString("GZDiaryFJ_WHR");
                                        if (gZDiaryFJ_WHSJ != "") {
                                            gZDiaryFJ_WHSJ += ",";
                                        }
                                        gZDiaryFJ_WHSJ += jsonObj3.getString("GZDiaryFJ_WHSJ");
                                        if (gZDiaryFJ_FullName != "") {
                                            gZDiaryFJ_FullName += ",";
                                        }
                                        gZDiaryFJ_FullName += jsonObj3.getString("GZDiaryFJ_FullName");
                                        if (gZDiaryFJ_WZ != "") {
                                            gZDiaryFJ_WZ += ",";
                                        }
                                        gZDiaryFJ_WZ += jsonObj3.getString("GZDiaryFJ_WZ");
                                        if (gZDiaryFJ_SJXH != "") {
                                            gZDiaryFJ_SJXH += ",";
                                        }
                                        gZDiaryFJ_SJXH += jsonObj3.getString("GZDiaryFJ_SJXH");
                                        if (gZDiaryFJ_JD != "") {
                                            gZDiaryFJ_JD += ",";
                                        }
                                        gZDiaryFJ_JD += jsonObj3.getString("GZDiaryFJ_JD");
                                        if (gZDiaryFJ_WD != "") {
                                            gZDiaryFJ_WD += ",";
                                        }
                                        gZDiaryFJ_WD += jsonObj3.getString("GZDiaryFJ_WD");
                                    }
                                    rz.setGZDiaryFJ_GRPID(gZDiaryFJ_GRPID);
                                    rz.setGZDiaryFJ_XH(gZDiaryFJ_XH);
                                    rz.setGZDiaryFJ_FileName(gZDiaryFJ_FileName);
                                    rz.setGZDiaryFJ_FileType(gZDiaryFJ_FileType);
                                    rz.setGZDiaryFJ_FileContent(gZDiaryFJ_FileContent);
                                    rz.setGZDiaryFJ_WHRID(gZDiaryFJ_WHRID);
                                    rz.setGZDiaryFJ_WHR(gZDiaryFJ_WHR);
                                    rz.setGZDiaryFJ_WHSJ(gZDiaryFJ_WHSJ);
                                    rz.setGZDiaryFJ_FullName(gZDiaryFJ_FullName);
                                    rz.setGZDiaryFJ_WZ(gZDiaryFJ_WZ);
                                    rz.setGZDiaryFJ_SJXH(gZDiaryFJ_SJXH);
                                    rz.setGZDiaryFJ_JD(gZDiaryFJ_JD);
                                    rz.setGZDiaryFJ_WD(gZDiaryFJ_WD);

                                    Log.d("yuanw", rz.getGZDiaryFJ_FullName());

                                    // Parses the wrapped pylist object; its WHR, WHSJ and NR
                                    // entries are joined in order into three strings.
                                    JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
                                    JSONArray jsonObjs4 = xm3.getJSONArray("pylist");

                                    String wHR1 = "";
                                    String wHSJ1 = "";
                                    String nR = "";
                                    for (int m = 0; m < jsonObjs4.length(); m++) {
                                        JSONObject jsonObj4 = ((JSONObject) jsonObjs4.opt(m));
                                        if (wHR1 != "") {
                                            wHR1 += ",";
                                        }
                                        wHR1 += jsonObj4.getString("WHR");
                                        if (wHSJ1 != "") {
                                            wHSJ1 += ",";
                                        }
                                        wHSJ1 += jsonObj4.getString("WHSJ");
                                        if (nR != "") {
                                            nR += ",";
                                        }
                                        nR += jsonObj4.getString("NR");
                                    }
                                    rz.setWHR1(wHR1);
                                    rz.setWHSJ1(wHSJ1);
                                    rz.setNR(nR);


                                    // Records go into the local list only, never into the field.
                                    list.add(rz);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // what 2 carries the new list; the handler clears the old one, adopts this
                        // one and gives it to the adapter.
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = list;
                        handler.sendMessage(msg);

                    } else {
                        // On a null or 0 reply nothing is parsed, but the refresh header still has
                        // to stop. That view call must run on the main thread, so it is posted
                        // through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mListView.stopRefresh();
                            }
                        });
                    }

                }
            }.

                    start();
        } else

        {

            // With no connection this runs on the calling thread, so the header can be stopped
            // directly before the alert is shown.
            mListView.stopRefresh();
            new AlertDialog.Builder(this).setMessage("请检查网络连接设置！").setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }

    }

    /**
     * Page number sent as iPageNo, starting at 1. onRefresh sets it to 1 and onLoadMore raises it
     * before its request.
     */
    private int page = 1;

    /**
     * Fetches the next page and appends its records to the list field. It then sends what 3, so
     * the handler passes the enlarged list to the adapter.
     */
    @Override
    public void onLoadMore() {
        // Raised first so the request asks for the page after the last one loaded; after the first
        // page, page becomes 2.
        page = page + 1;
        boolean havenet = NetHelper.IsHaveInternet(this);
        if (havenet) {

            new Thread() {


                @Override
                public void run() {
                    JSONArray jsonObjs = null;

                    // Same request as onRefresh; only the raised page value differs, so the same
                    // filter and kind apply to the new page.
                    json = WebServiceUtil.everycanforStrxmglnew("ZhuTi", "username", "stime", "etime", "sSW", "xmid", "iPageNo", "WHRID", searchstr, username, "", "", sSW, xmid, page, "", "ZSDTGetList");


                    Log.d("sssaaaa", String.valueOf(json));

                    // Only a non-null reply other than 0 is parsed and reported to the handler.
                    if (json != null && !json.equals("0")) {


                        JSONTokener jsonParser = new JSONTokener(json);
                        try {
                            // An unparsable reply leaves jsonObjs null; the first length() call
                            // then throws into the empty catch and nothing is appended before what
                            // 3 is sent.
                            jsonObjs = new JSONArray(
                                    json);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        try {
                            // the total count is the leading zcount value of the response
                            String[] aa = json.split(",");
                            // Worked example: a page reply starting [{"zcount":40, leaves 40 in
                            // record, so the total shown stays the server's overall count, not the
                            // size of this page.
                            aa[0] = aa[0].replace("[{\"zcount\":", "");
                            record = aa[0];
                            for (int i = 0; i < jsonObjs.length(); i++) {
                                final JSONObject jsonObj = ((JSONObject) jsonObjs.opt(i));
                                if(jsonObj.getString("pmodel")!=null) {
                                    json2 = jsonObj.getString("pmodel");
                                }
                                Log.d("yuan2", json2);

                                json2 = "[" + json2;
                                json2 = json2 + "]";

                                Log.d("yuan2", json2);

                                // Here pmodel is parsed before tp and pylist are read. The order
                                // does not change the result, because all three come from the same
                                // element jsonObj.
                                final JSONArray jsonObjs2 = new JSONArray(
                                        json2);

                                json3 = jsonObj.getString("tp");
                                json4 = jsonObj.getString("pylist");

                                json3 = "{\"tp\":" + json3;
                                json3 = json3 + "}";

                                Log.d("yuan3", json3);

                                json4 = "{\"pylist\":" + json4;
                                json4 = json4 + "}";

                                Log.d("yuan4", json4);

                                // One record per response element, built exactly as in onRefresh.
                                final ZSXX rz = new ZSXX();
                                for (int j = 0; j < jsonObjs2.length(); j++) {
                                    final JSONObject jsonObj2 = ((JSONObject) jsonObjs2.opt(j));
                                    rz.setID(jsonObj2.getString("ID"));
                                    Log.d("gsp", jsonObj2.getString("ID"));
                                    rz.setTitle(jsonObj2.getString("title"));
                                    rz.setGZQK(jsonObj2.getString("GZQK"));
                                    rz.setXGWT(jsonObj2.getString("XGWT"));
                                    rz.setXDTH(jsonObj2.getString("XDTH"));
                                    rz.setContentNR(jsonObj2.getString("ContentNR"));
                                    rz.setXMID(jsonObj2.getString("XMID"));
                                    rz.setGCMC(jsonObj2.getString("GCMC"));
                                    rz.setTQ(jsonObj2.getString("TQ"));
                                    rz.setBY1(jsonObj2.getString("BY1"));
                                    rz.setBY2(jsonObj2.getString("BY2"));
                                    rz.setGZDiary_GRPID(jsonObj2.getString("GZDiary_GRPID"));
                                    rz.setAddTime(jsonObj2.getString("AddTime"));
                                    rz.setTJTime(jsonObj2.getString("TJTime"));
                                    rz.setSLTime(jsonObj2.getString("SLTime"));
                                    rz.setGZDiary_Awaiter(jsonObj2.getString("GZDiary_Awaiter"));
                                    rz.setGZDiary_Handler(jsonObj2.getString("GZDiary_Handler"));
                                    rz.setWHR(jsonObj2.getString("WHR"));
                                    rz.setWHRID(jsonObj2.getString("WHRID"));
                                    rz.setWHSJ(jsonObj2.getString("WHSJ"));
                                    rz.setXMLX(jsonObj2.getString("XMLX"));
                                    rz.setGZDiary_JD(jsonObj2.getString("GZDiary_JD"));
                                    rz.setGZDiary_WD(jsonObj2.getString("GZDiary_WD"));
                                    rz.setGZDiary_WZ(jsonObj2.getString("GZDiary_WZ"));
                                    rz.setType(jsonObj2.getString("Type"));


                                    // Parses the wrapped tp object built just above and takes its
                                    // attachment array.
                                    JSONObject xm2 = (JSONObject) new JSONTokener(json3).nextValue();
                                    JSONArray jsonObjs3 = xm2.getJSONArray("tp");

                                    String gZDiaryFJ_GRPID = "";
                                    String gZDiaryFJ_XH = "";
                                    String gZDiaryFJ_FileName = "";
                                    String gZDiaryFJ_FileType = "";
                                    String gZDiaryFJ_FileContent = "";
                                    String gZDiaryFJ_WHRID = "";
                                    String gZDiaryFJ_WHR = "";
                                    String gZDiaryFJ_WHSJ = "";
                                    String gZDiaryFJ_FullName = "";
                                    String gZDiaryFJ_WZ = "";
                                    String gZDiaryFJ_SJXH = "";
                                    String gZDiaryFJ_JD = "";
                                    String gZDiaryFJ_WD = "";
                                    // For each attachment, all thirteen fields append at the same
                                    // position. With two attachments, WZ, JD and WD each hold two
                                    // values separated by one comma.
                                    for (int k = 0; k < jsonObjs3.length(); k++) {
                                        JSONObject jsonObj3 = ((JSONObject) jsonObjs3.opt(k));
                                        if (gZDiaryFJ_GRPID != "") {
                                            gZDiaryFJ_GRPID += ",";
                                        }
                                        gZDiaryFJ_GRPID += jsonObj3.getString("GZDiaryFJ_GRPID");
                                        if (gZDiaryFJ_XH != "") {
                                            gZDiaryFJ_XH += ",";
                                        }
                                        gZDiaryFJ_XH += jsonObj3.getString("GZDiaryFJ_XH");
                                        if (gZDiaryFJ_FileName != "") {
                                            gZDiaryFJ_FileName += ",";
                                        }
                                        gZDiaryFJ_FileName += jsonObj3.getString("GZDiaryFJ_FileName");
                                        if (gZDiaryFJ_FileType != "") {
                                            gZDiaryFJ_FileType += ",";
                                        }
                                        gZDiaryFJ_FileType += jsonObj3.getString("GZDiaryFJ_FileType");
                                        if (gZDiaryFJ_FileContent != "") {
                                            gZDiaryFJ_FileContent += ",";
                                        }
                                        gZDiaryFJ_FileContent += jsonObj3.getString("GZDiaryFJ_FileContent");
                                        if (gZDiaryFJ_WHRID != "") {
                                            gZDiaryFJ_WHRID += ",";
                                        }
                                        gZDiaryFJ_WHRID += jsonObj3.getString("GZDiaryFJ_WHRID");
                                        if (gZDiaryFJ_WHR != "") {
                                            gZDiaryFJ_WHR += ",";
                                        }
                                        gZDiaryFJ_WHR += jsonObj3.getString("GZDiaryFJ_WHR");
                                        if (gZDiaryFJ_WHSJ != "") {
                                            gZDiaryFJ_WHSJ += ",";
                                        }
                                        gZDiaryFJ_WHSJ += jsonObj3.getString("GZDiaryFJ_WHSJ");
                                        if (gZDiaryFJ_FullName != "") {
                                            gZDiaryFJ_FullName += ",";
                                        }
                                        gZDiaryFJ_FullName += jsonObj3.getString("GZDiaryFJ_FullName");
                                        if (gZDiaryFJ_WZ != "") {
                                            gZDiaryFJ_WZ += ",";
                                        }
                                        gZDiaryFJ_WZ += jsonObj3.getString("GZDiaryFJ_WZ");
                                        if (gZDiaryFJ_SJXH != "") {
                                            gZDiaryFJ_SJXH += ",";
                                        }
                                        gZDiaryFJ_SJXH += jsonObj3.getString("GZDiaryFJ_SJXH");
                                        if (gZDiaryFJ_JD != "") {
                                            gZDiaryFJ_JD += ",";
                                        }
                                        gZDiaryFJ_JD += jsonObj3.getString("GZDiaryFJ_JD");
                                        if (gZDiaryFJ_WD != "") {
                                            gZDiaryFJ_WD += ",";
                                        }
                                        gZDiaryFJ_WD += jsonObj3.getString("GZDiaryFJ_WD");
                                    }
                                    rz.setGZDiaryFJ_GRPID(gZDiaryFJ_GRPID);
                                    rz.setGZDiaryFJ_XH(gZDiaryFJ_XH);
                                    rz.setGZDiaryFJ_FileName(gZDiaryFJ_FileName);
                                    rz.setGZDiaryFJ_FileType(gZDiaryFJ_FileType);
                                    rz.setGZDiaryFJ_FileContent(gZDiaryFJ_FileContent);
                                    rz.setGZDiaryFJ_WHRID(gZDiaryFJ_WHRID);
                                    rz.setGZDiaryFJ_WHR(gZDiaryFJ_WHR);
                                    rz.setGZDiaryFJ_WHSJ(gZDiaryFJ_WHSJ);
                                    rz.setGZDiaryFJ_FullName(gZDiaryFJ_FullName);
                                    rz.setGZDiaryFJ_WZ(gZDiaryFJ_WZ);
                                    rz.setGZDiaryFJ_SJXH(gZDiaryFJ_SJXH);
                                    rz.setGZDiaryFJ_JD(gZDiaryFJ_JD);
                                    rz.setGZDiaryFJ_WD(gZDiaryFJ_WD);

                                    Log.d("yuanw", rz.getGZDiaryFJ_FullName());

                                    // pylist entries become three comma-joined strings, WHR1,
                                    // WHSJ1 and NR, in array order.
                                    JSONObject xm3 = (JSONObject) new JSONTokener(json4).nextValue();
                                    JSONArray jsonObjs4 = xm3.getJSONArray("pylist");

                                    String wHR1 = "";
                                    String wHSJ1 = "";
                                    String nR = "";
                                    for (int m = 0; m < jsonObjs4.length(); m++) {
                                        JSONObject jsonObj4 = ((JSONObject) jsonObjs4.opt(m));
                                        if (wHR1 != "") {
                                            wHR1 += ",";
                                        }
                                        wHR1 += jsonObj4.getString("WHR");
                                        if (wHSJ1 != "") {
                                            wHSJ1 += ",";
                                        }
                                        wHSJ1 += jsonObj4.getString("WHSJ");
                                        if (nR != "") {
                                            nR += ",";
                                        }
                                        nR += jsonObj4.getString("NR");
                                    }
                                    rz.setWHR1(wHR1);
                                    rz.setWHSJ1(wHSJ1);
                                    rz.setNR(nR);


                                    // Unlike onRefresh there is no local list here, so records go
                                    // straight onto the displayed list field, after the earlier
                                    // pages.
                                    list.add(rz);
                                }
                            }
                        } catch (Exception e) {
                        }
                        // what 3 carries no object; the handler reads the list field directly.
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);

                    }


                }
            }.

                    start();
        } else

        {

            // With no connection only this alert appears and no request is made.
            new AlertDialog.Builder(this).setMessage("请检查网络连接设置！").setTitle("无网络连接").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }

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
     * On a first back press (repeat count 0) this opens DBJB_Act, closes this screen and closes
     * DBJB_Act.listact, as bt_back does. The key event is then still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            Intent i = new Intent(ZSDT_All.this, DBJB_Act.class);
            startActivity(i);
            finish();
            if (DBJB_Act.listact != null) {
                DBJB_Act.listact.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
