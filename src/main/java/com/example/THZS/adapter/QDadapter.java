package com.example.THZS.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.QD.GRQDlist3;
import com.ixnovex.QD.Mapactivity;
import com.ixnovex.QD.QDList;
import com.ixnovex.QD.QDList2;
import com.ixnovex.QD.QDactivity_BJ;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.ZSDT.ZSDTRZ_NEW;
import com.ixnovex.display.CircleBitmapDisplayer;
import com.ixnovex.model.QDModel;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter2;

import java.io.Serializable;
import java.util.List;

public class QDadapter extends BaseAdapter {
	private Context  context;
	private List<QDModel> listItems;
	private LayoutInflater listContainer;
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisc(true)
	.displayer(new CircleBitmapDisplayer())
	.build();
	
	public QDadapter(Context context,List<QDModel> list){
		this.context=context;
		listContainer=LayoutInflater.from(context);
	    listItems=list;
	}
    @Override
    public int getCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }
    public void setmes(List<QDModel> list){
    	this.listItems=list;
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    private String uxm,utx;
    String mc;
    private ImageView tx;
    private String spname;
	@SuppressLint({ "WorldWriteableFiles", "WorldReadableFiles" })
	@Override
	public View getView(final int x, View view, ViewGroup arg2) {
		ListItemView listItemView;
		if(view==null){
			listItemView=new ListItemView();
			view=listContainer.inflate(R.layout.qditem,null);
			listItemView.text01=(TextView) view.findViewById(R.id.text1);
			listItemView.text02=(TextView) view.findViewById(R.id.text1_1);
			listItemView.text03=(TextView) view.findViewById(R.id.text2_1);
			listItemView.text04=(TextView) view.findViewById(R.id.text3);
			listItemView.text05=(TextView) view.findViewById(R.id.text4_1);
			listItemView.text06=(TextView) view.findViewById(R.id.text5);
			listItemView.text07=(TextView) view.findViewById(R.id.text6);
			listItemView.text08=(TextView) view.findViewById(R.id.text6_1);
			listItemView.sj=(TextView) view.findViewById(R.id.sj);
			listItemView.imageView1 = (ImageView) view.findViewById(R.id.im1);
			listItemView.detail = (NoScrollGridView) view.findViewById(R.id.gridView);
			view.setTag(listItemView);
		}else {
			listItemView = (ListItemView) view.getTag();
		}
		listItemView.text01.setText(listItems.get(x).getQDXX_RYMC());
		listItemView.sj.setText(listItems.get(x).getQDXX_JG());
		listItemView.text02.setText(Html.fromHtml("拜访时间: "+"<font color='#3592D1'>"+listItems.get(x).getQDXX_QDSJ()+"</font> "));
		listItemView.text03.setText(Html.fromHtml("拜访地址: "+"<font color='#3592D1'>"+listItems.get(x).getQDXX_DZ()+"</font> "));
		listItemView.text05.setText(Html.fromHtml("拜访事项: "+"<font color='#3592D1'>"+listItems.get(x).getQDXX_SX()+"</font> "));
		if(listItems.get(x).getQDXX_XMMC().equals("")||listItems.get(x).getQDXX_XMMC().equals("0")){
			listItemView.text06.setText("无");
		}else{
			listItemView.text06.setText(listItems.get(x).getQDXX_XMMC());
		}
		listItemView.text07.setText(listItems.get(x).getQDXX_XMKH());
		utx=context.getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("utx","");
		if(listItems.get(x).getHeadImage().equals("/Controls/TXUpload/image/bg_120.gif")){
			listItemView.imageView1.setImageResource(R.drawable.ppl);
		}else{
			ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+listItems.get(x).getHeadImage(), listItemView.imageView1, options);
		}
		final String[] TP_urls = ( listItems.get(x).getQDXX_Image()+",").split(",");
	    if(listItems.get(x).getQDXX_Image().length()!=0){
			for (int i=0;i<TP_urls.length;i++){
				TP_urls[i]= WebServiceUtil.SERVICE_URL2+TP_urls[i];
			}
	    }
		if(TP_urls.length>0&&!TP_urls[0].equals("")){
			listItemView.detail.setVisibility(View.VISIBLE);
			final MyGridAdapter2 adapter = new MyGridAdapter2(TP_urls, context);
		    listItemView.detail.setAdapter(adapter);
			listItemView.detail.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					imageBrower(position, TP_urls);
				}
			});
		}else{
			listItemView.detail.setVisibility(View.GONE);
		}
		uxm=context.getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("uxm", "");
		spname=context.getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE).getString("spname", "");
		if(listItems.get(x).getQDXX_RYMC().equals(uxm)){
			listItemView.text03.setOnClickListener(null);
			listItemView.text05.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context,3);
					builder.setMessage("请选择");
				
					builder.setNegativeButton("查看", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							Intent intent = new Intent();
							intent.setClass(context, Mapactivity.class);
							intent.putExtra("lat", listItems.get(x).getQDXX_WD());
							intent.putExtra("lng", listItems.get(x).getQDXX_JD());
							context.startActivity(intent);
						}
					});
					builder.setPositiveButton("编辑", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putSerializable("model", (Serializable)listItems.get(x));
							intent.putExtras(bundle);
							intent.setClass(context, QDactivity_BJ.class);
							context.startActivity(intent);
						}
					});
					AlertDialog dialog=builder.create();
					dialog.show();
				}
			});	
			view.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context,5);
					builder.setTitle("提示");
					builder.setMessage("是否确定删除这条签到记录?");
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							if(QDList.listact!=null){
								
								QDList.listact.DeleteQD(listItems.get(x).getQDXX_ID());
							}
						}
					});
					AlertDialog dialog=builder.create();
					dialog.show();
					return true;
				}
			});
		}else{
			listItemView.text05.setOnClickListener(null);
			view.setOnLongClickListener(null);
			listItemView.text03.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent();
					intent.setClass(context, Mapactivity.class);
					intent.putExtra("lat", listItems.get(x).getQDXX_WD());
					intent.putExtra("lng", listItems.get(x).getQDXX_JD());
					context.startActivity(intent);
				}
			});	
		}
		listItemView.imageView1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, GRQDlist3.class);
				intent.putExtra("method",listItems.get(x).getQDXX_RYMC());
				context.startActivity(intent);
			}
		});
		listItemView.text01.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, GRQDlist3.class);
				intent.putExtra("method",listItems.get(x).getQDXX_RYMC());
				context.startActivity(intent);
			}
		});
		listItemView.sj.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, QDList2.class);
				intent.putExtra("method", spname);
				intent.putExtra("method2", "");
				intent.putExtra("method3", listItems.get(x).getQDXX_BMMC());
				context.startActivity(intent);
			}
		});
		listItemView.text06.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!listItems.get(x).getQDXX_XMMC().equals("")){
					Intent intent = new Intent();
					intent.setClass(context, QDList2.class);
					// one display name is passed under a fixed login name instead
					if(listItems.get(x).getQDXX_RYMC().equals("李明")){
						mc="liming";
					}else{
						mc=listItems.get(x).getQDXX_RYMC();
					}
					intent.putExtra("method", mc);
					intent.putExtra("method2", listItems.get(x).getQDXX_XMMC());
					context.startActivity(intent);
				}
			}
		});
		listItemView.text08.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ZSDTRZ_NEW.class);
				intent.putExtra("method", listItems.get(x).getQDXX_XMMC());
				intent.putExtra("method2", listItems.get(x).getQDXX_XMKH());
				context.startActivity(intent);
			}
		});
		listItemView.text07.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, ZSDTRZ_NEW.class);
				intent.putExtra("method", listItems.get(x).getQDXX_XMMC());
				intent.putExtra("method2", listItems.get(x).getQDXX_XMKH());
				context.startActivity(intent);
			}
		});
		return view;
	}
	private void imageBrower(int position, String[] urls2) {
		if(urls2[position].contains(".mp4")){
			Uri uri =  Uri.parse(""+urls2[position]);    
			Intent intent=new Intent(android.content.Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "video/mp4");
			context.startActivity(intent);
		}else{
		 String urls="";
		 for(int i=0;i<urls2.length;i++){
        	if(!urls2[i].contains(".mp4")){
               urls=urls+urls2[i]+",";
            }
        }
         String[] urls1 = urls.split(",");
 	    int i=0;
 	    for (int j=0;j<urls1.length;j++){
 	    	if(urls1[j].equals(urls2[position])){
 	    		i=j;
 	    	}
 	    }
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls1);
		intent.putExtra("image_index", i);
		context.startActivity(intent);
	}
	}
  public final class ListItemView{
	   public TextView text01;
	   public TextView text02;
	   public TextView text03;
	   public TextView text04;
	   public TextView text05;
	   public TextView text06;
	   public TextView text07;
	   public TextView text08;
	   public TextView sj;
	   private ImageView imageView1;
	   public NoScrollGridView detail;
 }
}
