/*
 * Shows the logged-in user's records from the "NewMyQDJLGR" web service in a pull-to-refresh list
 * with a total count, and puts a map marker on each record that has coordinates. Each network call
 * runs on its own background thread. The thread writes shared fields such as json, list, record
 * and json2, then posts a Message to one Handler on the main thread. The handler switches on
 * msg.what: 1 is the first load and builds markers, 2 is a refresh, 3 is load more and 4 is a
 * delete result. onCreate must prepare the list view and the map before getInfo starts the first
 * fetch, because the handler uses mListView, zs and aMap.
 */
package cn.zenvaro.zj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.ixnovex.model.QDModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WDZJ extends Activity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Holds the most recently created instance; it is assigned in onCreate.
     */
    public static WDZJ listact;
    private DWadapter adapter;
    private String spname = ""; //登录者姓名
    private String spword = ""; //登录者密码
    private String ulx = "";//用户类型
    private String ubmid = "";//登录者的bmid
    private SharedPreferences sharedPreferences;
    private String pageindex = "";//页码
    private String wantto = ""; //搜索条件
    private Button login_reback_btn;//返回上层
    private ImageView addsb;  //手动录入数据
    private ListView XKGListView;
    private XListView mListView;
    private Handler mHandler;
    private Button serch;  //查询按钮
    private Button zj;  //增加按钮
    private String proName = "";     //  搜索条件项目名称
    private String prodq = "";      //  搜索条件地区
    private String yearnd = "";     //  搜索条件年度
    private String proProfession = "";  //  搜索条件专业大类
    private String proProfessionchild = "";  //  搜索条件专业小类
    /**
     * 换页中提交的 string
     */
    private String strseq = "";
    private String strseq2 = "";
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private String record; //返回查询到数据的总数
    private TextView zs; //显示查询到数据的总数
    /**
     * 关键字查询的关键字
     */
    private String searchstr = "";
    private int pid = 0;
    private int step = 1;
    private String pid3 = "0";
    private AlertDialog dlg; //删除判断框
    /**
     * Each fetch thread overwrites this reply text, and the handler reads it for what == 1 to
     * build markers, so it always holds the last reply received.
     */
    private String json; //后台返回的json数据
    private XListViewFooter footer; //显示查询到文字
    private String str;//返回数据或返回代码
    private boolean webbing = false; //webservice进程标记
    /**
     * Replaced by the first load and by each refresh, and grown by load more; only the handler
     * changes it after the first load.
     */
    private List<QDModel> list = new ArrayList<QDModel>(); //保存查询反馈列表到设配器
    private String json2; //删除后后台返回的状态码
    private Boolean iswebbing = false; //提交网络状态标记
    private ProgressDialog progressDialog;//提示对话框
    /**
     * onRefresh sets it back to 1 and onLoadMore raises it before its request; an empty or failed
     * page lowers it again. For example, at page 3 an empty reply gives 2, so the next pull asks
     * for page 3 again.
     */
    private int page = 1; //页面默认为1 ，换页时累加
    private String methodString = "";
    private Animation loadAnimation; //加载动画
    private String[] name = new String[]{"战略性新兴产业", "一般工业", "生活性服务业", "生产性服务业", "旅游业", "农业", "房地产业", "其他",};

    /*地图控件*/
    private MapView mapView = null;
    private AMap aMap;

    private String wz;
    private String Name = "";
    private Double geoLat;//纬度;
    private Double geoLng;//经度;
    private String lng;//经度;
    private String lat;//纬度

    /**
     * Builds a new adapter around the given list; the handler calls it only on the first load or
     * while no adapter exists.
     */
    private void setData(List<QDModel> listitem) {
        adapter = new DWadapter(this, listitem);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化控件
        setContentView(R.layout.wdzj);
        //初始化界面
        sharedPreferences = getSharedPreferences("ydjtLogin",
                MODE_PRIVATE);
        // spname is later sent to the service as the user parameter of every list query.
        spname = sharedPreferences.getString("spname", "");
        spword = sharedPreferences.getString("spword", "");
        ulx = sharedPreferences.getString("ulx", "");
        ubmid = sharedPreferences.getString("ubmid", "");
        listact = this;
        methodString = getIntent().getStringExtra("method");
        title = (TextView) findViewById(R.id.title);  //标题
        initView();
        mListView = (XListView) findViewById(R.id.XKListView);
        // No adapter exists yet at this point; the real one is set by the handler once the first
        // reply arrives.
        mListView.setAdapter(adapter);
        mListView.setXListViewListener(this);
        // With pull-load on, pulling the footer calls onLoadMore.
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        zs = (TextView) findViewById(R.id.zs);//记录总数
        /* 初始化地图 */
        findView();
        mapView.onCreate(savedInstanceState);
        SharedPreferences sp = getSharedPreferences("ydjtLogin", MODE_PRIVATE);
        spname = sp.getString("spname", "");
        Name = getIntent().getStringExtra("Name");
        // init needs mapView and must run before getInfo, because the reply handler adds markers
        // to aMap.
        init();
        // Starts the first fetch; its result reaches the handler as what == 1.
        getInfo();
    }

    /**
     * 获取搜索条件项目名称
     */
    public String getProName() {
        return proName;
    }

    /**
     * 设置搜索条件项目名称
     */
    public void setProName(String proName1) {
        //      将需要设置的值赋值到本页的变量上
        proName = proName1;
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


    /**
     * 程序入口，以Handler的方式，子线程等待主线程调用。获取后台数据，显示在数在相应的界面上。
     */

    private void getInfo() {
        // Without a network only a dialog is shown and no message is posted, so the list stays
        // empty until a refresh.
        boolean havenet = NetHelper.IsHaveInternet(WDZJ.this);
        if (havenet) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    webbing = true;
                    // Always asks for page 1, whatever the page field holds.
                    json = WebServiceUtil.everycanforStr2("name", "", "", "", "",
                            "pageno", spname, "", "", "",
                            "", 1, "NewMyQDJLGR");
                    Log.d("yuan", "NewMyQDJLGR:" + json);
                    // A reply of "0" counts as failure, and list and record keep their earlier
                    // values.
                    if (json != null && !json.equals("0")) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<QDModel>>() {
                        }.getType();
                        list = gson.fromJson(json, type);
                        // The total is read from the first row's count; an empty array gives "0".
                        // For example, three rows each carrying count "27" make zs show 总数:27个.
                        record = list.isEmpty() ? "0" : list.get(0).getCount();
                    }
                    // The message is sent even when the call fails, so the handler still refreshes
                    // the count and the list.
                    Message msg = new Message();
                    msg.what = 1; //标志是第一个线程
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            new AlertDialog.Builder(WDZJ.this).setMessage("请检查网络连接设置！")
                    .setTitle("无网络连接")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }

    /**
     * Created while the activity is built on the main thread, so handleMessage runs there and may
     * touch views and the map.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Makes the list footer's hint text visible once data has been handled.
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                tx.setVisibility(View.VISIBLE);
                zs.setText("总数:" + record + "个");
                setData(list);


                // Markers are only built when the reply is non-empty and is neither the literal
                // text "null" nor "0" (a failed call).
                if (json != null && !json.equals("") && !json.equals("null") && !json.equals("0")) {
                    // Parses the same reply a second time with fastjson, only to get the
                    // coordinates for the markers.
                    List<QDModel> listItems = JSONObject.parseArray(json, QDModel.class);
                    if (null != listItems) {
                        int count = listItems.size();
                    }

                    BigDecimal c = null;
                    BigDecimal d = null;
                    MarkerOptions ma;
                    for (int i = 0; i < listItems.size(); i++) {
                        // Rows without a longitude are skipped; for the others, latitude and
                        // longitude are parsed from strings with BigDecimal.
                        if (listItems.get(i).getQDXX_JD() == null || listItems.get(i).getQDXX_JD().equals("") || listItems.get(i).getQDXX_JD().equals("null")) {
                            continue;
                        } else {
                            // c and d keep the values of the last row that had coordinates, and
                            // these are used to center the camera below.
                            c = new BigDecimal(listItems.get(i).getQDXX_WD());
                            d = new BigDecimal(listItems.get(i).getQDXX_JD());
                            ma = new MarkerOptions()
                                    .position(new LatLng(c.doubleValue(), d.doubleValue()))
                                    .perspective(true)
                                    .draggable(true)
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(BitmapFactory
                                                    .decodeResource(getResources(),
                                                            R.drawable.bafang)));
                            aMap.addMarker(ma);
                            aMap.getUiSettings().setZoomControlsEnabled(false);//是否显示缩放按钮,默认true
                        }
                    }
                    // Centers on the last plotted marker at zoom 15 with a 30-degree tilt. If no
                    // row had coordinates, c stays null and the camera keeps the view set by init.
                    if (c != null) {
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                new LatLng(c.doubleValue(), d.doubleValue()), 15f, 30f, 0)));
                    }
                } else {
                    return;
                }

            } else if (msg.what == 2) { //用于刷新
                // Empties the old list object, which the adapter may still hold, before swapping
                // in the refreshed rows.
                list.clear();
                // The refresh thread always sends a list, and an empty one when the call failed,
                // so a failed refresh clears the view.
                list = (List<QDModel>) msg.obj;
                if (adapter == null) {
                    setData(list);
                } else {
                    adapter.setmes((List<QDModel>) msg.obj);
                }
                mListView.stopRefresh();
                mListView.setRefreshTime("更新于：" + dateFormat.format(new Date(System.currentTimeMillis())));
                // The branches above have ensured an adapter exists by now.
                adapter.notifyDataSetChanged();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                zs.setText("总数:" + record + "个");
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) { //用于加载更多
                if (strseq2 != "") {
                    strseq = strseq2;
                }
                // The rows from the new page are appended to list here, and the adapter is handed
                // the same list again. A failed or empty page puts the page counter back.
                List<QDModel> list2 = (List<QDModel>) msg.obj;
                if (list2 == null || list2.isEmpty()) {
                    page -= 1;
                } else {
                    // The new rows go into the same list object the adapter already holds; setmes
                    // then receives that list again.
                    list.addAll(list2);
                }
                if (adapter == null) {
                    setData(list);
                } else {
                    adapter.setmes(list);
                }
                adapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                TextView tx = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
                zs.setText("总数:" + record + "个");
                tx.setVisibility(View.VISIBLE);
            } else if (msg.what == 4) {
                // json2 is filled by the DeleteQD thread; only the exact reply "ok" shows the
                // toast and reloads from page 1, and any other reply is silent.
                if ("ok".equals(json2)) {
                    Toast.makeText(WDZJ.this, "删除成功", Toast.LENGTH_SHORT).show();
                    onRefresh();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        Log.d("yuan", "刷新已经被执行到………………");
        // The page and strseq are reset on the main thread before the thread starts, so the
        // request below asks for page 1.
        this.page = 1;
        strseq = "";
        new Thread(new Runnable() {

            @Override
            public void run() {
                // This local list hides the field, so the worker thread never touches the list the
                // adapter shows; the handler swaps it in.
                List<QDModel> list = new ArrayList<QDModel>();
                webbing = true;
                json = WebServiceUtil.everycanforStr2("name", "", "", "", "",
                        "pageno", spname, "", "", "",
                        "", page, "NewMyQDJLGR");

                Log.d("yuan", "methodString " + json);
                if (json != null && !json.equals("0")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QDModel>>() {
                    }.getType();
                    list = gson.fromJson(json, type);
                    // record is written on this worker thread and read later by the handler when
                    // it updates zs.
                    record = list.isEmpty() ? "0" : list.get(0).getCount();
                }
                Message msg = new Message();
                msg.what = 2; //标志是第2个线程，刷新
                msg.obj = list;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /*加载更多*/
    @Override
    public void onLoadMore() {
        Log.d("yuan", "加载更多已经被执行到………………");
        // The page is raised on the main thread before the request, and the worker reads the new
        // value.
        this.page += 1;
        new Thread(new Runnable() {
            @Override
            public void run() {

                webbing = true;

                json = WebServiceUtil.everycanforStr2("name", "", "", "", "",
                        "pageno", spname, "", "", "",
                        "", page, "NewMyQDJLGR");
                Log.d("yuan", "methodString " + json);
                // A message is always posted; the new rows are only parsed when the reply is
                // non-null and not "0", otherwise null is passed.
                List<QDModel> list2 = null;
                if (json != null && !json.equals("0")) {
                    Gson gson = new Gson();
                    List<QDModel> list1 = new ArrayList<QDModel>();
                    Type type = new TypeToken<ArrayList<QDModel>>() {
                    }.getType();
                    // The new rows are handed to the handler, which adds them to the shared field
                    // on the main thread.
                    list2 = gson.fromJson(json, type);
                }
                Message msg = new Message();
                msg.what = 3;
                // This is null when the reply was null or "0", and the handler then lowers page
                // again.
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


    private TextView title;

    /**
     * 删除存在于后台的数据
     *
     * @param id
     */
    public void DeleteQD(String id) {
        // The id is copied into a final local so that the anonymous Runnable can capture it.
        final String id2 = id;
        new Thread(new Runnable() {

            @Override
            public void run() {

                // Calls the "DeleteQD" method with the record id in the same argument slot that
                // the list queries use for the user name.
                json2 = WebServiceUtil.everycanforStr2("id", "", "", "", "", "", id2, "", "", "",
                        "", 0, "DeleteQD");
                Message msg = new Message();
                msg.what = 4; //标志是第4个线程
                // The reply stays in json2, and the handler checks it when it receives what == 4.
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The map object is fetched and the camera set only once. The start view uses fixed
        // coordinates at zoom 13 with a 30-degree tilt, and markers added later move the camera.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(33.267154, 119.966620), 13, 30, 0)));
        }
    }

    private void findView() {
        mapView = (MapView) findViewById(R.id.gdmap);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources together with the activity.
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering when the activity returns to the foreground.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses map rendering while the activity is in the background.
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map state in the same bundle that onCreate later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
