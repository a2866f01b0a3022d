/*
 * Binds a list of QDModel visit records to rows of the qditem_xm layout, one row per entry.
 * getView inflates a row once, caches its child views in a ListItemView tag, then fills the text
 * fields, an avatar and an attachment grid built from a comma-separated path string. Tapping a
 * grid cell goes through imageBrower, which opens images in ImagePagerActivity or a URL containing
 * ".mp4" in an external player. Tapping the row opens Mapactivity with the record's latitude and
 * longitude.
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
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.display.CircleBitmapDisplayer;
import com.ixnovex.model.QDModel;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter2;

import java.util.List;

public class QDadapter_xm extends BaseAdapter {
	/**
	 * Avatar options: bitmaps are cached in memory and on disc and drawn through
	 * CircleBitmapDisplayer.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()  

			.cacheInMemory(true).cacheOnDisc(true) 

			.displayer(new CircleBitmapDisplayer())

			.build();


	private List<QDModel> listItems;
	private LayoutInflater listContainer;
	private Context context;

	/**
	 * Keeps the context for inflating rows and starting activities; a null list is reported by
	 * getCount as zero rows.
	 */
	public QDadapter_xm(Context context,List<QDModel> listItems) {
		this.context = context ;		
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	public int getCount() {
		return listItems == null ? 0 : listItems.size();
	}

	public Object getItem(int position) {
		return null;
	}
	/**
	 * Only replaces the list reference; nothing here notifies the attached list view, so the
	 * caller has to trigger a refresh.
	 */
	public void setmes(List<QDModel> listItems){
		this.listItems = listItems ;
	}
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Fills one row. A fresh row is inflated and its views are looked up once and stored as the
	 * tag; a recycled convertView reuses that tag, so every field below is set on each call or an
	 * earlier position's value would show.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Final copy of position for the row click listener, which reads listItems at tap time, so
		// after setmes it indexes the new list.
		final int x = position ;
		final ListItemView  listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = listContainer.inflate(R.layout.qditem_xm, null);

			listItemView.text01 = (TextView) convertView
					.findViewById(R.id.text1);
			listItemView.text02 = (TextView) convertView.
					findViewById(R.id.text1_1);
			listItemView.text03= (TextView) convertView.
					findViewById(R.id.text2_1);
			listItemView.text04= (TextView) convertView.
					findViewById(R.id.text3);
			listItemView.text05 = (TextView) convertView.
					findViewById(R.id.text4_1);
			listItemView.text06 = (TextView) convertView.
					findViewById(R.id.text5);
			listItemView.sj = (TextView) convertView.
					findViewById(R.id.sj);
			listItemView.imageView1 = (ImageView) convertView.
					findViewById(R.id.im1);
			listItemView.detail = (NoScrollGridView) convertView.
					findViewById(R.id.gridView) ;				
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		listItemView.text01.setText(listItems.get(position).getQDXX_RYMC());
		listItemView.sj.setText(listItems.get(position).getQDXX_JG());
	
		// Html.fromHtml leaves the label in the default colour and renders the value in #3592D1.
		listItemView.text02.setText(Html.fromHtml("拜访时间: <font color='#3592D1'>"+listItems.get(position).getQDXX_QDSJ()
				+ "</font> "));	
		listItemView.text03.setText(Html.fromHtml("拜访地址: <font color='#3592D1'>"+listItems.get(position).getQDXX_DZ()
				+ "</font> "));

		listItemView.text05.setText(Html.fromHtml("拜访事项: <font color='#3592D1'>"+listItems.get(position).getQDXX_SX()
				+ "</font> "));
		
		// A project value of "0" is shown as 无; any other value is shown as is.
		if(listItems.get(position).getQDXX_XMMC().equals("0")){
			listItemView.text06.setText("无");
		}else{
			listItemView.text06.setText(listItems.get(position).getQDXX_XMMC());
		}
	
		// Reset to the local ppl drawable first, so a recycled row does not keep the previous
		// row's avatar while the loader fetches the new one.
		listItemView.imageView1.setImageResource(R.drawable.ppl);	
		
		// The appended comma makes an empty path string split to a zero-length array, because
		// String.split drops trailing empty strings; "a.jpg,b.mp4" gives [a.jpg, b.mp4] and ""
		// gives [].
		final String[] TP_urls = (listItems.get(position).getQDXX_Image()+",")
				.split(",") ;
		// Entries are prefixed with WebServiceUtil.SERVICE_URL2 only when the raw string is
		// non-empty.
		if(listItems.get(position).getQDXX_Image().length()!=0){
			for (int i = 0; i < TP_urls.length; i++) {
				TP_urls[i]=WebServiceUtil.SERVICE_URL2+TP_urls[i] ;
			}
		}
		// The grid is set GONE when there are no paths, so a recycled row does not keep an earlier
		// row's attachments.
		if(TP_urls.length>0&&!TP_urls[0].equals("")){
			listItemView.detail.setVisibility(View.VISIBLE);

			listItemView.detail.setAdapter(new MyGridAdapter2(TP_urls,context));	
			// The position inside this listener is the grid cell index, not the list row.
			listItemView.detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					imageBrower(position,TP_urls);		
				}
			});
		}else{
			listItemView.detail.setVisibility(View.GONE);
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent() ;
				it.setClass(context, Mapactivity.class);
				it.putExtra("lat", listItems.get(x).getQDXX_WD());
				it.putExtra("lng", listItems.get(x).getQDXX_JD());
				context.startActivity(it);
			}
		});


		// When the head image equals this fixed server path the local drawable stays; any other
		// path is loaded from WebServiceUtil.getURL2() followed by that path.
		if(listItems.get(position).getHeadImage().equals("/Controls/TXUpload/image/bg_120.gif")){
			listItemView.imageView1.setImageResource(R.drawable.ppl);	
		}else{
			ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+listItems.get(position).getHeadImage(), listItemView.imageView1,options);
		}
		return convertView;
	} 
	
	/**
	 * View holder stored as the row's tag, so findViewById runs only when a row is first inflated.
	 */
	public final class ListItemView { // 自定义控件集合  
		public TextView text01;
		public TextView text02;
		public TextView text03;
		public TextView text04;
		public TextView text05;
		public TextView text06;
		public TextView sj;
		public NoScrollGridView detail;
	 	private ImageView imageView1;
	}

	/**
	 * For a non-video tap, rebuilds the list without any URL containing ".mp4" and opens
	 * ImagePagerActivity at the tapped item's index in that filtered list; for example [A.jpg,
	 * B.mp4, C.jpg] tapped at 2 gives image_urls [A.jpg, C.jpg] and image_index 1.
	 */
	private void imageBrower(int position ,String[] tp_urls) {
		if(!tp_urls[position].contains(".mp4")){
			String aa = "";
			for (int i = 0; i < tp_urls.length; i++) {
				if(!tp_urls[i].contains(".mp4")){
					aa = aa + tp_urls[i]+","  ;
				}		
			}
			String[] TP_urls = aa.split(",");

			// Index defaults to 0; the loop keeps the last match, so a URL present twice opens at
			// its later copy.
			int x = 0 ;
			for (int i = 0; i < TP_urls.length; i++) {
				if(TP_urls[i].equals(tp_urls[position])){
					x=i ;
				}
			}		
			Intent intent = new Intent(context, ImagePagerActivity.class);

			intent.putExtra("image_urls", TP_urls);

			intent.putExtra("image_index", x);

			context.startActivity(intent);
		}else{
			// A URL containing ".mp4" is handed to any app that can view it, with the type fixed
			// to video/mp4.
			Uri uri = Uri.parse(""+tp_urls[position]);  
			Intent it= new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(uri, "video/mp4");
			context.startActivity(it);
		}
	}

}
