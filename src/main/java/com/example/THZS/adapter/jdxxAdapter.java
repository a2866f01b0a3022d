/*
 * Binds JDXXitem progress records to rows of the jdxxitem2 layout: a name, a year and month line,
 * two more texts and an attachment grid. Attachment paths come from one comma-separated string,
 * prefixed with the server upload folder and shown through MyGridAdapter; tapping a cell runs
 * imageBrower, which opens images in ImagePagerActivity and ".mp4" URLs in a video player. Tapping
 * the row opens JDGZ_1 with the record serialized under "JinDu" and the string "0" under "f2".
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.investment.JDGZ_1;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.JDXXitem;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter;

import java.util.List;

/**
 * 进度详情adapter
 *
 */
public class jdxxAdapter extends BaseAdapter {

	private List<JDXXitem> listItems;
	private LayoutInflater listContainer;
	private Context context;
	private int f ;
	private String json ;
	/**
	 * Keeps the context for inflation and launches; a null list counts as zero rows.
	 */
	public jdxxAdapter(Context context,List<JDXXitem> listItems) {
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
	 * Only swaps the list reference; the caller must refresh the attached view.
	 */
	public void setmes(List<JDXXitem> listItems){
		this.listItems = listItems ;
	}
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds or recycles a row through the ListItemView tag, then rewrites every field so nothing
	 * carries over from an earlier position.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int x = position ;
		final ListItemView  listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = listContainer.inflate(R.layout.jdxxitem2, null);

			listItemView.text01 = (TextView) convertView
					.findViewById(R.id.text1);
			listItemView.text02 = (TextView) convertView.
					findViewById(R.id.text1_1);
			listItemView.text03= (TextView) convertView.
					findViewById(R.id.text2_1);
			listItemView.text04= (TextView) convertView.
					findViewById(R.id.text3);
			listItemView.text05 = (TextView) convertView.
					findViewById(R.id.text4);
			listItemView.text06 = (TextView) convertView.
					findViewById(R.id.text4_1);
			
			listItemView.detail = (NoScrollGridView) convertView.
					findViewById(R.id.gridView) ;

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		listItemView.text01.setText(listItems.get(position).getProName());

		// text02 is hidden and text06 blanked on every bind, so recycled rows never show old
		// values there.
		listItemView.text02.setVisibility(View.GONE);

		// Joined as year, 年, two spaces, month, 月.
		listItemView.text03.setText(listItems.get(position).getYearND()+"年"+"  "+listItems.get(position).getYearYF()+"月");


		listItemView.text04.setText(listItems.get(position).getMobileTel());

		listItemView.text05.setText(listItems.get(position).getProSchedule());
		listItemView.text06.setText("");
		
		// An empty string splits to [""], which the visibility check below catches.
		final String[] TP_urls = listItems.get(position).getSJWSFJ_FullName()
				.split(",") ;
		// Non-empty entries become SERVICE_URL2 + "FJuploadfiles/" + name.
		if(listItems.get(position).getSJWSFJ_FullName().length()!=0){
			for (int i = 0; i < TP_urls.length; i++) {
				TP_urls[i]=WebServiceUtil.SERVICE_URL2+"FJuploadfiles/"+TP_urls[i] ;
			}
		}
		
		// Hidden for no attachments so a recycled row loses an earlier row's grid.
		if(TP_urls.length>0&&!TP_urls[0].equals("")){
			listItemView.detail.setVisibility(View.VISIBLE);

			listItemView.detail.setAdapter(new MyGridAdapter(TP_urls,context));	
			// The position here is the grid cell index, not the list row.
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
		

		// Looks the record up at tap time through the captured index x.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JDXXitem ap = new JDXXitem() ;
				ap = listItems.get(x);
				Intent it = new Intent() ;
				it.setClass(context, JDGZ_1.class);
				Bundle bd = new Bundle() ;
				bd.putSerializable("JinDu", ap);
				bd.putString("f2", "0");
				it.putExtras(bd);
				context.startActivity(it);
			}
		});
		return convertView;
	} 

	public final class ListItemView { // 自定义控件集合  
		public TextView text01;
		public TextView text02;
		public TextView text03;
		public TextView text04;
		public TextView text05;
		public TextView text06;
		
		public NoScrollGridView detail;
	}

	/**
	 * For a non-video tap, keeps only URLs without ".mp4" and opens ImagePagerActivity at the
	 * tapped item's index in that list; [A.jpg, B.mp4, C.jpg] tapped at 2 gives image_urls [A.jpg,
	 * C.jpg] and image_index 1.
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

			// The loop keeps the last match, so a duplicated URL opens at its later copy; 0 is
			// used if none matches.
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
			// A ".mp4" URL is handed to any app that views video/mp4.
			Uri uri = Uri.parse(""+tp_urls[position]);  
			Intent it= new Intent(Intent.ACTION_VIEW);
			it.setDataAndType(uri, "video/mp4");
			context.startActivity(it);
		}
	}

}
