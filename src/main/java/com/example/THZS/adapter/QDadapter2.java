/*
 * Binds a list of visit check-in records (QDModel) to rows of the qditem layout. Each row shows
 * the person's name, the result, the visit time, address and matter, the project and the client, a
 * round avatar and a grid of attachment thumbnails. getView inflates or recycles a row, keeps its
 * views in a ListItemView tag and fills them from listItems. Its click handlers read the record
 * back from listItems when tapped: a row tap opens Mapactivity at the record's coordinates, a tap
 * on the project line opens QDList2, and a thumbnail tap goes through imageBrower. setmes swaps
 * the data source.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.ixnovex.QD.Mapactivity;
import com.ixnovex.QD.QDList2;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.display.CircleBitmapDisplayer;
import com.ixnovex.model.QDModel;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter2;

import java.util.List;

/**
 * 签到记录展示
 */
public class QDadapter2 extends BaseAdapter
{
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
     * Scratch value for the project-line click handler, shared by every row; it is set just before
     * it is put into the intent and read nowhere else.
     */
    String mc;
    /**
     * Shared by all rows: avatars are cached in memory and on disk and drawn clipped to a circle
     * by CircleBitmapDisplayer.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .displayer(new CircleBitmapDisplayer())
            .build();

    /**
     * Keeps the given list by reference, so changes made to it show on the next redraw; a null
     * list gives zero rows through getCount.
     */
    public QDadapter2(Context context, List<QDModel> listItems)
    {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        this.listItems = listItems;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so the ListView never calls getView against it.
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    /**
     * Only replaces the reference; BaseAdapter is not told, so the caller has to call
     * notifyDataSetChanged for the visible rows to redraw.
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
        // Copy of the row position for the row click handler; the grid listener below declares its
        // own position parameter, which is the tapped cell's index and not this row.
        final int x = position;
        ListItemView listItemView = null;
        // A null convertView means no recycled row is offered: inflate qditem, look up each view
        // once and store them as the tag so recycled rows skip findViewById.
        if (convertView == null)
        {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.qditem, null);
            listItemView.text01 = (TextView) convertView
                    .findViewById(R.id.text1);
            listItemView.text02 = (TextView) convertView
                    .findViewById(R.id.text1_1);
            listItemView.text03 = (TextView) convertView
                    .findViewById(R.id.text2_1);
            listItemView.text04 = (TextView) convertView
                    .findViewById(R.id.text3);
            listItemView.text05 = (TextView) convertView
                    .findViewById(R.id.text4_1);
            listItemView.text06 = (TextView) convertView
                    .findViewById(R.id.text5);
            listItemView.sj = (TextView) convertView
                    .findViewById(R.id.sj);
            listItemView.text07 = (TextView) convertView
                    .findViewById(R.id.text6);
           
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
        listItemView.sj.setText(listItems.get(position).getQDXX_JG());
        listItemView.text02.setText(Html.fromHtml("拜访时间: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_QDSJ()) + "</font> "));
       
        listItemView.text03.setText(Html.fromHtml("拜访地址: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_DZ()) + "</font> "));
        listItemView.text05.setText(Html.fromHtml("拜访事项: <font color='#3592D1'>"
                + (listItems.get(position).getQDXX_SX()) + "</font> "));
        // A project name of "0" is shown as 无; any other value is shown as it is.
        if (listItems.get(position).getQDXX_XMMC().equals("0"))
        {
            listItemView.text06.setText("无");
        }
        else
        {
            listItemView.text06.setText(listItems.get(position).getQDXX_XMMC());
        }
        listItemView.text07.setText(listItems.get(position).getQDXX_XMKH());
        
        // Reset to the placeholder first, so a recycled row does not keep the previous record's
        // avatar while the new one loads.
        listItemView.imageView1.setImageResource(R.drawable.ppl);
        // The appended comma makes an empty image field split into a zero-length array, because
        // split drops trailing empty strings; for example "a.jpg,b.mp4" becomes "a.jpg,b.mp4," and
        // splits into [a.jpg, b.mp4].
        final String[] TP_urls = new StringBuilder(String.valueOf(listItems.get(position)
                .getQDXX_Image())).append(",").toString().split(",");
        // Each element is rewritten in place with SERVICE_URL2 in front, and only when the field
        // is non-empty, so the grid and its listener get full URLs.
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
        
       
       
        // Listeners are set again on every call because the row view is recycled; the record is
        // looked up through x at tap time, so it comes from whatever listItems holds then.
        convertView.setOnClickListener(new View.OnClickListener()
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
        
        // Opens QDList2 with the person name as method and the raw project name as method2, even
        // when that name is "0" and 无 is displayed.
        listItemView.text06.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent();
                intent.setClass(context, QDList2.class);
                // One specific display name is replaced by a fixed romanized string before it is
                // sent; every other name passes through unchanged.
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
        });
        
    	// When the head-image path equals this fixed server path, the local ppl drawable stays;
    	// otherwise the image is loaded from getURL2() plus the path with the circular options.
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
    	// Any URL containing ".mp4" counts as video. For a picture, the pager gets only the
    	// non-video URLs and the tapped picture's index within that shorter list: urls [A.jpg,
    	// B.mp4, C.jpg] with position 2 gives urls2 [A.jpg, C.jpg] and p = 1.
    	if(!urls[position].contains(".mp4")){
    		String s = "";
    		for(int i=0;i<urls.length;i++){
    			if(!urls[i].contains(".mp4"))
    				s = s + urls[i] + ",";
    			}
    		// The filtered list is rebuilt by joining with commas and splitting again; the
    		// trailing comma adds no empty entry.
    		String[] urls2 = s.split(",");
    		int p = 0;
    		// There is no break, so with duplicate URLs p ends at the last match; if none matches,
    		// p stays 0.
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
	 * View holder stored as each row's tag so that a recycled row reuses the views already looked
	 * up; its fields map to ids in qditem.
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

        public TextView text07;
    }

}
