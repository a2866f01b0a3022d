/*
 * Binds visit check-in records to rows of qditem_new2, each showing the name, department, time,
 * project, client, matter and address, plus a round avatar and attachment thumbnails. Each getView
 * reads the signed-in user's name, uxm, from the ydjtLogin preferences and compares it with the
 * record's person name. On the user's own records the matter line opens a view-or-edit dialog and
 * a long press offers deletion through QDList_New.listact; on other records the address line opens
 * Mapactivity. The avatar and name open GRQDlist3, the project line QDList2 and the client line
 * ZSDTRZ_NEW, and thumbnails go through imageBrower.
 */
package com.example.THZS.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.QD.GRQDlist3;
import com.ixnovex.QD.Mapactivity;
import com.ixnovex.QD.QDList2;
import com.ixnovex.QD.QDList_New;
import com.ixnovex.QD.QDactivity_BJ;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.ZSDT.ZSDTRZ_NEW;
import com.ixnovex.display.CircleBitmapDisplayer;
import com.ixnovex.model.QDModel;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter2;

import java.io.Serializable;
import java.util.List;

/**
 * 签到记录展示
 */
public class QDadapter_listnew extends BaseAdapter
{
    /**
     * Scratch value for the project-line click handler, shared by every row and set just before it
     * goes into the intent.
     */
    String mc;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 存放控件
     */
    private LayoutInflater listContainer;

    /**
     * 列表信息数据源
     */
    private List<QDModel> listItems;

    /**
     * 当前用户姓名
     */
    private String uxm;

    private String spname;
    /**
     * Shared by all rows: avatars are cached in memory and on disk and drawn clipped to a circle.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .displayer(new CircleBitmapDisplayer())
            .build();


    /**
     * Keeps the given list by reference; a null list gives zero rows through getCount.
     */
    public QDadapter_listnew(Context context, List<QDModel> listItems)
    {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.listItems = listItems;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so getView is never called against it.
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    /**
     * Only replaces the reference; the caller has to call notifyDataSetChanged for the visible
     * rows to redraw.
     */
    public void setmes(List<QDModel> listItems)
    {
        this.listItems = listItems;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // Copy of the row position used by the map, edit and delete handlers; the grid listener's
        // own position parameter is the tapped cell's index instead.
        final int x = position;
        ListItemView listItemView = null;
        // With no recycled row, inflate qditem_new2 and look up each view once, storing them as
        // the tag so recycled rows skip findViewById.
        if (convertView == null)
        {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.qditem_new2, null);
            listItemView.text01 = (TextView) convertView
                    .findViewById(R.id.text1);
            listItemView.text02 = (TextView) convertView
                    .findViewById(R.id.text2);
            listItemView.text03 = (TextView) convertView
                    .findViewById(R.id.text3);
            listItemView.text04 = (TextView) convertView
                    .findViewById(R.id.text4);
            listItemView.text05 = (TextView) convertView
                    .findViewById(R.id.text5);
            listItemView.text06 = (TextView) convertView
                    .findViewById(R.id.text6);
            listItemView.sj = (TextView) convertView
                    .findViewById(R.id.sj);
            
            listItemView.imageView1 = (ImageView) convertView
                    .findViewById(R.id.im1);
            listItemView.detail = (NoScrollGridView) convertView
                    .findViewById(R.id.gridView);
            convertView.setTag(listItemView);
        }
        else
        {
            listItemView = (ListItemView) convertView.getTag();
        }
        listItemView.text01.setText(listItems.get(position).getQDXX_RYMC());
        // Here sj shows the record's department name.
        listItemView.sj.setText(listItems.get(position).getQDXX_BMMC());
        listItemView.text02.setText(Html.fromHtml("拜访时间: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_QDSJ()) + "</font> "));
        listItemView.text03.setText(Html.fromHtml("项目名称: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_XMMC()) + "</font> "));
        listItemView.text04.setText(Html.fromHtml("拜访对象: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_XMKH()) + "</font> "));
        listItemView.text05.setText(Html.fromHtml("拜访事项: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_SX()) + "</font> "));
        listItemView.text06.setText(Html.fromHtml("拜访地址: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_DZ()) + "</font> "));
        
        // Reset to the placeholder first so a recycled row does not keep the previous record's
        // avatar while the new one loads.
        listItemView.imageView1.setImageResource(R.drawable.ppl);
        // The appended comma makes an empty image field split into a zero-length array, since
        // split drops trailing empty strings; "a.jpg,b.mp4" becomes "a.jpg,b.mp4," and splits into
        // [a.jpg, b.mp4].
        final String[] TP_urls = new StringBuilder(String.valueOf(listItems.get(position)
                .getQDXX_Image())).append(",").toString().split(",");
        // SERVICE_URL2 is put in front of each element, in place, only when the field is
        // non-empty.
        if(listItems.get(position).getQDXX_Image().length() != 0){
        for (int i = 0; i < TP_urls.length; i++)
        {
           
            TP_urls[i] = new StringBuilder(String.valueOf(WebServiceUtil.SERVICE_URL2)).append(
                    TP_urls[i]).toString();
        }
        }
        
        // The grid shows only when there is at least one entry and the first is non-empty;
        // otherwise it is set GONE, which also hides thumbnails left on a recycled row.
        if(TP_urls.length > 0 && !TP_urls[0].equals("")){
    		listItemView.detail.setVisibility(View.VISIBLE);
    		listItemView.detail.setAdapter(new MyGridAdapter2(TP_urls,context));
    		listItemView.detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    			@Override
    			public void onItemClick(AdapterView<?> parent, View view, int position,
    					long id) {
    				imageBrower(position, TP_urls);
    			}
    		});
    	}else{
    		listItemView.detail.setVisibility(View.GONE);
    	}
       

        // Read again on every getView, so the comparison below uses the currently stored name; a
        // missing key yields an empty string.
        uxm = context.getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE)
                .getString("uxm", "");
        spname = context.getSharedPreferences("ydjtLogin", Context.MODE_PRIVATE)
                .getString("spname", "");
        
        // Avatar tap opens GRQDlist3 with the record's person name as method, the same as the name
        // tap below.
        listItemView.imageView1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
               
                Intent intent = new Intent();
                intent.setClass(context, GRQDlist3.class);
                intent.putExtra("method", listItems.get(position).getQDXX_RYMC());
                context.startActivity(intent);
            
            }
        });
        

        // Own records, where the person name equals uxm, get the edit and delete actions; other
        // records get the map link. Each branch clears the listeners the other branch sets,
        // because a recycled row may still carry them from a record of the other kind.
        if (listItems.get(position).getQDXX_RYMC().equals(uxm))
        {
            listItemView.text06.setOnClickListener(null);
            listItemView.text05.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The dialog offers two choices: 查看 opens Mapactivity with WD as lat and JD as
                    // lng, and 编辑 opens QDactivity_BJ with the whole record.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context,
                            AlertDialog.THEME_HOLO_LIGHT);
                    builder.setMessage("请选择");

                    builder.setNegativeButton("查看",
                            new android.content.DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent intent=new Intent();
                                    intent.setClass(context, Mapactivity.class);
                                    intent.putExtra("lat", listItems.get(x).getQDXX_WD());
                                    intent.putExtra("lng", listItems.get(x).getQDXX_JD());
                                    context.startActivity(intent);
                                }
                            });

                    builder.setPositiveButton("编辑",
                            new android.content.DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent intent = new Intent();
                                    Bundle bundle=new Bundle();
                                    // The record goes in whole as a Serializable extra, so this
                                    // tap needs QDModel to implement Serializable or the cast
                                    // throws ClassCastException.
                                    bundle.putSerializable("model",(Serializable) listItems.get(x));
                                    intent.putExtras(bundle);
                                    intent.setClass(context, QDactivity_BJ.class);
                                    context.startActivity(intent);
                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            
          
		
            // Long press on one of the user's own rows asks for confirmation before deleting.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// 对话框的构造和显示
					AlertDialog.Builder builder3 = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
					builder3.setTitle("提示");
					builder3.setMessage("是否确定删除这条签到记录?");
					builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
					builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Deletion is handed to the static QDList_New.listact by record ID;
							// when it is null, confirming does nothing.
							if(QDList_New.listact!=null)
							{
								QDList_New.listact.DeleteQD(listItems.get(x).getQDXX_ID());
							}
							
						}
					});
					 AlertDialog dialog3 = builder3.create();// 获取dialog
					 dialog3.show();// 显示对话框
					// Returning true consumes the long press, so a click is not also delivered to
					// the row.
					return true;
				}

            });
        
            
        }else
        {
            // For other people's records the matter line and long press do nothing, and the
            // address line opens the map at WD/JD.
            listItemView.text05.setOnClickListener(null);
            convertView.setOnLongClickListener(null);
            listItemView.text06.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Intent intent=new Intent();
                    intent.setClass(context, Mapactivity.class);
                    intent.putExtra("lat", listItems.get(x).getQDXX_WD());
                    intent.putExtra("lng", listItems.get(x).getQDXX_JD());
                    context.startActivity(intent);
                }
            });
        }
        
        // Name tap opens GRQDlist3 with the person name as method.
        listItemView.text01.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
               
                Intent intent = new Intent();
                intent.setClass(context, GRQDlist3.class);
                intent.putExtra("method", listItems.get(position).getQDXX_RYMC());
                context.startActivity(intent);
            
            }
        });
        
        listItemView.text03.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // An empty project name makes the tap do nothing; otherwise QDList2 gets the
                // person name as method and the project name as method2.
                if(!listItems.get(position).getQDXX_XMMC().equals("")){
                Intent intent=new Intent();
                intent.setClass(context, QDList2.class);
                // One specific display name is replaced by a fixed romanized string; every other
                // name passes through unchanged.
                if(listItems.get(position).getQDXX_RYMC().equals("张三"))
                {
                    mc="zhangsan";
                }
                else{
                    mc=listItems.get(position).getQDXX_RYMC();
                }
                intent.putExtra("method", mc);
                intent.putExtra("method2", listItems.get(position).getQDXX_XMMC());
                context.startActivity(intent);
                }
            }
        });
        // Client tap opens ZSDTRZ_NEW with the project name as method and the client as method2.
        listItemView.text04.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent();
                intent.setClass(context, ZSDTRZ_NEW.class);
                intent.putExtra("method", listItems.get(position).getQDXX_XMMC());
                intent.putExtra("method2", listItems.get(position).getQDXX_XMKH());
                context.startActivity(intent);
            }
        });
        // When the head-image path equals this fixed server path, the local ppl drawable stays;
        // otherwise it is loaded from getURL2() plus the path with the circular options.
        if(listItems.get(position).getHeadImage().equals("/Controls/TXUpload/image/bg_120.gif"))
        {
            listItemView.imageView1.setImageResource(R.drawable.ppl);

        }else {
			ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+listItems.get(position).getHeadImage(), listItemView.imageView1,options);
		}
        return convertView;
    }

    // 图片用图片浏览器查看（只传非视频地址），视频交给系统播放器
    private void imageBrower(int position, String[] urls) {
    	// Any URL containing ".mp4" counts as video. For a picture, the pager gets only non-video
    	// URLs and the tapped picture's index among them: [A.jpg, B.mp4, C.jpg] with position 2
    	// gives [A.jpg, C.jpg] and p = 1.
    	if(!urls[position].contains(".mp4")){
    		String s = "";
    		for(int i=0;i<urls.length;i++){
    			if(!urls[i].contains(".mp4"))
    				s = s + urls[i] + ",";
    			}
    		// Splitting the comma-joined string drops the trailing empty entry.
    		String[] urls2 = s.split(",");
    		int p = 0;
    		// There is no break, so duplicates leave p at the last match; no match leaves p at 0.
    		for(int i=0;i<urls2.length;i++){
    			if(urls2[i].equals(urls[position]))
    				p = i;
    		}
    		Intent i = new Intent(context, ImagePagerActivity.class);
    		i.putExtra("image_urls", urls2);
    		i.putExtra("image_index", p);
    		context.startActivity(i);
    	}else{
    		// Videos go to whichever app handles ACTION_VIEW for video/mp4 at the full URL.
    		Uri uri = Uri.parse(""+urls[position]);
    		Intent it = new Intent(Intent.ACTION_VIEW);
    		it.setDataAndType(uri, "video/mp4");
    		context.startActivity(it);
    	}
		
	}

	/**
	 * View holder kept as each row's tag; its fields map to ids in qditem_new2.
	 */
	public final class ListItemView
    { // 自定义控件集合

        private ImageView imageView1;

        public NoScrollGridView detail;

        public TextView text01;

        public TextView text02;

        public TextView text03;

        public TextView text04;

        public TextView text05;

        public TextView text06;
        public TextView sj;


    }

}
