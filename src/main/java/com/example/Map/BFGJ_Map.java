/*
 * Shows visit records on an AMap map for a chosen date range and optional filters, and opens a
 * detail screen when a marker's info window is tapped. onCreate sets up the map and views, sets
 * today as the range and starts the first query. The range labels and the period picker write
 * startdate and enddate, then call getInfo. getInfo runs the web service call on a worker thread
 * and posts what=1 to the handler, which parses the reply into MapBean records and adds one marker
 * per record, each tagged with its record id. Tapping an info window stores that id in nowid, and
 * getInfo2 fetches the detail and posts what=3. The handler then opens InfoBFXX with the parsed
 * QDModel, while the shared webbing flag keeps some callers from starting a second request.
 */
package com.example.Map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.lygzsnew.R;
import com.gghl.view.wheelview.JudgeDate;
import com.gghl.view.wheelview.ScreenInfo;
import com.gghl.view.wheelview.WheelMain;
import com.ixnovex.model.MapBean;
import com.ixnovex.model.QDModel;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BFGJ_Map extends Activity implements OnMarkerClickListener, OnInfoWindowClickListener{
	private MapView mapView = null;
	private AMap aMap;
	/**
	 * Static reference to the running instance, assigned in onCreate.
	 */
	public static BFGJ_Map listact;
	private List<MapBean> listItems;
	
	private String json;
	private Button load;
	private Button load2;
	private Button serch;
	/**
	 * Filters sent with each query; both start empty, so the first query carries empty filters.
	 */
	private String bfry="";
	private String zrdw="";
	private EditText Et1;
	private EditText Et2;
	private TextView text11;
	private TextView text11_1;
	private TextView text22;
	private TextView text22_1;
	private TextView text33;
	private TextView text33_1;
	private TextView text44;
	private TextView text44_1;
	/**
	 * Range bounds in "yyyy-MM-dd HH:mm:ss" form; the start always ends in 00:00:00 and the end in
	 * 23:59:59, and the worker thread reads them.
	 */
	private String startdate;
	private String enddate;
	/**
	 * True while the start/end picker chain is open, so a second tap on text33 does not stack
	 * another dialog.
	 */
	private boolean choiceTime=false;
	private TextView tonext;
	private String json2;

	/**
	 * Set true by the worker thread when a request starts and cleared by the handler; only the
	 * load2 button and info-window taps check it.
	 */
	private boolean webbing=false;
	public String getZrdw() {
		return zrdw;
	}


	public void setZrdw(String zrdw) {
		this.zrdw = zrdw;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super .onCreate(savedInstanceState);
		setContentView(R.layout.map_gj2);
		listact = this;
		mapView = (MapView) findViewById(R.id.gdmap);
		mapView.onCreate(savedInstanceState);
		// init must run before the listeners at the end are set, because it assigns aMap, and
		// setToday must run before getInfo so the first query has a range.
		init();
		findView();
		setToday();
		getInfo();
		setClick();
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
	}
	private void findView(){
		
		serch=(Button) findViewById(R.id.serch);
		load=(Button) findViewById(R.id.load);
		load2=(Button) findViewById(R.id.load2);
		text11=(TextView) findViewById(R.id.text11);
		text22=(TextView) findViewById(R.id.text22);
		text33=(TextView) findViewById(R.id.text33);
		text44=(TextView) findViewById(R.id.text44);
		Et1=(EditText) findViewById(R.id.Et1);
		Et2=(EditText) findViewById(R.id.Et2);
	}
	private void setClick(){
		load2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The name is stored even when a request is in flight, so the next query uses it.
				bfry=Et2.getText().toString();
				if(webbing==false)
				{
					getInfo();
				}
				
				
			}

			
		});
		text11.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				// The four labels act as radio buttons, with ◉ marking the selected one; a tap
				// only refetches when the label is not already selected.
				if(text11.getText().toString().equals("◎本周"))
				{
					text11.setText("◉本周");
					text22.setText("◎本月");
					text33.setText("◎设定周期");
					text44.setText("◎今日");
					setThisWeek();
					getInfo();
				}
				
				
			}
			
		});
		text22.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				if(text22.getText().toString().equals("◎本月"))
				{
					text11.setText("◎本周");
					text22.setText("◉本月");
					text33.setText("◎设定周期");
					text44.setText("◎今日");
					setThisMouth();
					getInfo();
				}

				
			}
			
		});
		
		text33.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Unlike the other labels, this one always marks itself and opens the start
				// picker; its query is sent only after both dates are confirmed.
				text11.setText("◎本周");
				text22.setText("◎本月");
				text33.setText("◉设定周期");
				text44.setText("◎今日");
				
				if(choiceTime==false){
					choiceTime=true;
					timeClick("开始时间",1);
				}
			}
			
		});
		text44.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				if(text44.getText().toString().equals("◎今日"))
				{
					text11.setText("◎本周");
					text22.setText("◎本月");
					text33.setText("◎设定周期");
					text44.setText("◉今日");
					setToday();
					getInfo();
				}
				
			}
			
		});
	}

	
	@SuppressLint("SimpleDateFormat")
	private void setToday(){
		Date now  = new Date();
	    SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
	    String phototime = d1.format(now);
	    startdate=phototime+" 00:00:00";
	    enddate=phototime+" 23:59:59";
	}
	private void setThisWeek(){
		Calendar cal = Calendar.getInstance();  
		Date now  = new Date();
	    SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
	    String phototime = d1.format(now);
	    try {
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(phototime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	    int d = 0;  
        // DAY_OF_WEEK counts Sunday as 1, so weeks start on Monday: Wednesday (4) gives d = -2 and
        // moves back to Monday, and Sunday gives d = -6, the Monday six days earlier. The range
        // ends today, not at the end of the week.
        if(cal.get(Calendar.DAY_OF_WEEK)==1){  
            d = -6;  
        }else{  
            d = 2-cal.get(Calendar.DAY_OF_WEEK);  
        }  
        cal.add(Calendar.DAY_OF_WEEK, d);  
        //所在周开始日期  
        startdate=new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());  
        cal.add(Calendar.DAY_OF_WEEK, 6);
        enddate=phototime;
        startdate=startdate+" 00:00:00";
	    enddate+=" 23:59:59";
	}
	private void setThisMouth(){
		Date now  = new Date();
	    SimpleDateFormat d1 = new SimpleDateFormat("yyyy-MM-dd");
	    String phototime = d1.format(now);
	    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal_1 = Calendar.getInstance();//获取当前日期
		// The start is the 1st of the current month and the end is today.
		cal_1.set(Calendar.DAY_OF_MONTH, 1);//设置为1号
		startdate=format.format(cal_1.getTime());
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.DAY_OF_MONTH, 0);
		enddate=phototime;
		startdate=startdate+" 00:00:00";
		enddate+=" 23:59:59";
	}
	
	/**
	 * step 1 picks the start and then reopens itself as step 2 for the end; only step 2 sends a
	 * query. Cancel at either step clears choiceTime without querying, and setCancelable(false)
	 * means the dialog closes only through its buttons.
	 */
	private void timeClick(String title,final int step){
		
		/*-------------时间控件设置--------------*/
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview=inflater.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		final WheelMain wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
        Calendar calendar = Calendar.getInstance();
        if(JudgeDate.isDate("", "yyyy-MM-dd")){
   		 	try {
				calendar.setTime(dateFormat.parse(""));
			} catch (ParseException e) {
				e.printStackTrace();
			}
   	 	}
        // Calendar.MONTH is zero-based and is handed to the picker as is.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(year,month,day);
        new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).setTitle(title)
                .setView(timepickerview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(step==1)
						{
							startdate=wheelMain.getTime();
							startdate=startdate.replace("0:0", "");
							startdate=startdate+" 00:00:00";
							choiceTime=false;
							timeClick("结束时间",2);
						}
						else
						{
							enddate=wheelMain.getTime();
							enddate=enddate.replace("0:0","");
							enddate=enddate+" 23:59:59";
							
							choiceTime=false;
							getInfo();
						}
					}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				choiceTime=false;
			}
		}).setCancelable(false)
        .show();
		
	}
	
	/**
	 * The network call runs on a new thread because Android does not allow network access on the
	 * main thread. The reply goes through the json field, and the message only signals that it is
	 * ready; every call starts its own thread.
	 */
	public void getInfo()
	{
		new Thread()
		{
			public void run() 
			{
				webbing=true;
				json=WebServiceUtil.everycanforStr3("stime","etime","sy","prodq","bfr","", "bfxm", startdate,enddate,"", zrdw, bfry, 0, "", "GetBFGJ");
				System.out.println("开始时间："+startdate+"结束时间"+enddate+"责任单位："+zrdw+"拜访人："+bfry);
				Message message = new Message();  
				message.what =1; 
				handler.sendMessage(message);
			}
		}.start();
		
	}
	private void getInfo2()
	{
		new Thread()
		{
			public void run() 
			{
				webbing=true;
				// Asks GetBFGJDetail for the record whose id is in nowid; the reply goes through
				// json2 with message what=3.
				json2=WebServiceUtil.everycanforStr2("","","","","", "id","","","","", "",nowid, "GetBFGJDetail");
				Message message = new Message();  
				message.what =3; 
				handler.sendMessage(message);
			}
		}.start();
		
	}
	/**
	 * Id of the last marker whose info window was tapped; 0 until one is tapped.
	 */
	private int nowid=0;
	/**
	 * Created on the main thread, so handleMessage runs where the map and views may be changed.
	 */
	private Handler handler = new Handler()
	{
		@SuppressLint("ShowToast")
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// what = 1: a reply to the range query. An empty, "null" or "0" (failed) reply closes
			// the screen.
			if(msg.what==1)
			{
				// Echoes the current zrdw filter into Et1.
				Et1.setText(zrdw);
				if(json!=null&&!json.equals("")&&!json.equals("null")&&!json.equals("0"))
				{
					// Old markers are removed first, so changing the range does not pile up
					// markers from earlier queries.
					aMap.clear();
					listItems=JSONObject.parseArray(json, MapBean.class);
					// An empty list only warns; setMarke then adds no markers and the map stays
					// blank.
					if(listItems==null||listItems.size()==0)
					{
						Toast.makeText(BFGJ_Map.this, "沒有定位数据！", 3000).show();
					}
					setMarke("全部");
					webbing=false;
				}
				else
				{
					Toast.makeText(BFGJ_Map.this, "沒有定位数据！", 3000).show();
					finish();
				}
			}
			else if(msg.what==3)
			{
				
				// The detail is passed as a Serializable under "ap", the key InfoBFXX reads;
				// webbing is cleared in both branches.
				if(json2!=null&&!json2.equals("null")&&!json2.equals("0"))
				{
					QDModel ap=JSONObject.parseObject(json2,QDModel.class);
					Intent intent=new Intent();
					intent.setClass(BFGJ_Map.this, InfoBFXX.class);
					Bundle bundle=new Bundle();
					bundle.putSerializable("ap", ap);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else
				{
					Toast.makeText(BFGJ_Map.this, "未找到相关记录！", 3000).show();
				}
				webbing=false;
			}
	
		}
	};


	

	private void setMarke(String label){
		 for 	(int i=0;i<listItems.size();i++){ 	
			 // Records whose getJd() is null, empty or "null" get no marker. The strings are
			 // parsed through BigDecimal, and LatLng takes getWd() first and getJd() second.
			 if(listItems.get(i).getJd()!=null&&!listItems.get(i).getJd().equals("")&&!listItems.get(i).getJd().equals("null"))
			 {
				 BigDecimal c=new BigDecimal(listItems.get(i).getWd());   
				    BigDecimal d=new BigDecimal(listItems.get(i).getJd());  
				    
				    // The title shows the visitor and the time on two lines in the info window.
				    String name=listItems.get(i).getBfr()+"\n"+listItems.get(i).getTime();
				
				    MarkerOptions ma = new MarkerOptions().position(new LatLng(c.doubleValue(),d.doubleValue())) 
				    		.title(name).perspective(true)
				    		.draggable(true)
				    		.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bafang)));
				    Marker marker = aMap.addMarker(ma);
				    // 记住标记对应的记录id，点击信息窗口时使用
				    marker.setObject(listItems.get(i).getId());
			 }
		 }
	}
	private void init(){
		
		if(aMap == null){
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
			// The camera starts at a fixed point with zoom 9, tilt 30 and bearing 0, and does not
			// move to fit the loaded markers.
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
					new CameraPosition( 
							new LatLng(31.166186, 121.112404),9,30, 0)));
		}
	}
	  /**
	   * MapView needs each activity lifecycle call forwarded to it, or the map does not start,
	   * pause or release properly.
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


		@Override
		public void onInfoWindowClick(Marker arg0) {
			if(arg0.getObject()!=null)
			{
				// The object is the record id set in setMarke; when it is null, nowid keeps the id
				// from the previous tap.
				nowid=Integer.parseInt(arg0.getObject().toString());
			}
			if(webbing==false)
			{
				getInfo2();
			}
		}


		@Override
		public  boolean onMarkerClick(Marker arg0) {
			// Returning false lets the map handle the tap itself, which shows the marker's info
			// window.
			return false;
		}
		/**
		 * Takes a View so it can be bound as a click handler.
		 */
		public void bt_back(View v){    	            
	    	finish();    	            
    	}
}
