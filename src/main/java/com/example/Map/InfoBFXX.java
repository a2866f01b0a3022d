/*
 * Shows one visit record received as a serialized QDModel under "ap", filling the text views from
 * its fields and showing its images in a grid. Tapping a thumbnail opens ImagePagerActivity on the
 * record's non-video images, starting at the tapped one. onCreate also reads spname and uxm from
 * the "ydjtLogin" preferences, with empty strings as defaults.
 */
package com.example.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.QDModel;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter3;

public class InfoBFXX extends Activity{
    /**
     * Static reference to the running instance, assigned in onCreate.
     */
    public static InfoBFXX listact;
    public String str = "";
    public String name = "";
    private QDModel JDXX;
    private TextView t1;
    private TextView t2;
    private TextView t3;
    private TextView t4;
    private TextView t5;
    private TextView t5_1;
    private TextView t6;
    private TextView t7;
    private Button save;
	private Button bj;
	private RelativeLayout R1;
	private LinearLayout L1;
	private LinearLayout L2;
	private Button bt2;
	private NoScrollGridView gridView;
	private Dialog progressDialog;
	private AlertDialog dlg;
	private int id;
	private String json;
	private String uxm;
	private String spname;
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
	setContentView(R.layout.info_bfxx);
	listact = this;
	 SharedPreferences shares = getSharedPreferences("ydjtLogin", Activity.MODE_PRIVATE);// 返回一个SharedPreferences对象
	 spname= shares.getString("spname", "");
	 uxm=shares.getString("uxm", "");//获取用户姓名
	  findview();
    }
    public void findview(){
       //获取传递过来的bean对象，转换成JDXX
    	JDXX = (QDModel) getIntent().getSerializableExtra("ap");
    	t1 = (TextView) findViewById(R.id.info_text1);
    	t2 = (TextView) findViewById(R.id.info_text2);
    	t3 = (TextView) findViewById(R.id.info_text3);
		t4 = (TextView) findViewById(R.id.info_text4);
		t5 = (TextView) findViewById(R.id.info_text5);
		t5_1 = (TextView) findViewById(R.id.info_text5_1);
		t6 = (TextView) findViewById(R.id.info_text6);
		t7 = (TextView) findViewById(R.id.info_text7);
		gridView=(NoScrollGridView) findViewById(R.id.gridView);
		t1.setText(JDXX.getQDXX_RYMC());
		t2.setText(JDXX.getQDXX_QDSJ());
		t3.setText(JDXX.getQDXX_BMMC());
		t5.setText(JDXX.getQDXX_XMKH());
		t5_1.setText(JDXX.getQDXX_XMMC());
		t6.setText(JDXX.getQDXX_SX());
		t7.setText(JDXX.getQDXX_DZ());
		String url=JDXX.getQDXX_Image();
		   // TP_urls is turned into full addresses by prefixing SERVICE_URL2, while TP_urls1 keeps
		   // the raw names; the adapter gets both. For example, "a.jpg,b.mp4" gives two entries in
		   // each array.
		   final String[] TP_urls = url.split(",");//用，截取字符串放入数组
		   final String[] TP_urls1 = url.split(",");//用，截取字符串放入数组
			// An empty string splits into [""], so the prefix loop is skipped and the check below
			// hides the grid.
			if (JDXX.getQDXX_Image().length() != 0)// 加ＵＲＩ路径
			   {
			    for (int i = 0; i < TP_urls.length; i++)
			    {
			    	TP_urls[i] = WebServiceUtil.SERVICE_URL2 + TP_urls[i]; 
			    }
			  }
			   if(TP_urls.length!=0&&!TP_urls[0].equals(""))
			   {
				   
				   gridView.setVisibility(View.VISIBLE);
				   gridView.setAdapter(new MyGridAdapter3(TP_urls,TP_urls1, this));
				   gridView.setOnItemClickListener(new OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						imageBrower(position,TP_urls);
						}
					});
			   }
			   else
			   {

				   gridView.setVisibility(View.GONE);
			   }
    }
    /**
     * Builds the viewer list without ".mp4" entries and maps the tapped position into it. For
     * [A.jpg, B.mp4, C.jpg] with position 2, the list is [A.jpg, C.jpg] and the index is 1. A
     * tapped video matches nothing, so the viewer opens at index 0.
     */
    private void imageBrower(int position, String[] urls) {
    	String aa="";
    		for (int i=0;i<urls.length;i++)
    		{
    			if(!urls[i].contains(".mp4"))
    				aa+=urls[i]+",";
    		}
    		// split drops the trailing empty string left by the final comma.
    		String[] urls2=aa.split(",");
    	
    	 int position2=0;
 		for (int i=0;i<urls2.length;i++)
		{
			if(urls2[i].equals(urls[position]))
			{
				position2=i;
			}
    	}
		Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.putExtra("image_urls", urls2);
            intent.putExtra("image_index", position2);
            startActivity(intent);
    }


	/**
	 * Takes a View so it can be bound as a click handler.
	 */
	public void bt_back(View v){    	            
    	finish();    	            
	}

}
