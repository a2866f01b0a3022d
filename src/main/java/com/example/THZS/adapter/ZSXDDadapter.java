/*
 * Binds ZSXDD records to rows of the zsxditem3 layout, showing a photo loaded by ImageLoader, four
 * text fields and a read-only rating bar. Each row caches its views in a ListItemView tag on first
 * inflation. Tapping a row opens ZSXD_XQ with that record serialized under "ZSXDD".
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.reward.ZSXD_XQ;
import com.example.lygzsnew.R;
import com.kejiang.yuandl.view.RatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnovex.model.ZSXDD;

import java.util.List;

/**
 * 招商行动的列表adapter
 *
 */
public class ZSXDDadapter extends BaseAdapter {

	private List<ZSXDD> listItems;
	private LayoutInflater listContainer;
	private Context context;
	private String xh = "4";
	/**
	 * Photo options: memory and disc caching, with the library's default displayer.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()  
	        .cacheInMemory(true).cacheOnDisc(true) 
	        .build();

	/**
	 * The list passed here, or later through setmes, must be non-null, because getCount calls
	 * size() on it directly.
	 */
	public ZSXDDadapter(Context context,List<ZSXDD> listItems) {
		this.context = context ;		
		listContainer = LayoutInflater.from(context);
		this.listItems = listItems;
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int position) {
		return null;
	}
	/**
	 * Only swaps the list reference; the caller must refresh the attached view.
	 */
	public void setmes(List<ZSXDD> listItems){
		this.listItems = listItems ;
	}
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates a new row and caches its views in the tag, or reuses the holder of a recycled row.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int x = position ;
		final ListItemView  listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = listContainer.inflate(R.layout.zsxditem3, null);

			listItemView.image = (ImageView) convertView
					.findViewById(R.id.imageItem);
			listItemView.text01 = (TextView) convertView
					.findViewById(R.id.text1);
			listItemView.text02 = (TextView) convertView.
					findViewById(R.id.xm);
			listItemView.text03 = (TextView) convertView.
					findViewById(R.id.dq);
			listItemView.text04 = (TextView) convertView.
					findViewById(R.id.pj2);
			listItemView.imageView1 = (ImageView) convertView.
					findViewById(R.id.im1);
			listItemView.pj = (RatingBar) convertView.
					findViewById(R.id.pj);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Photo URL is WebServiceUtil.getURL2() followed by the record's photo path.
		ImageLoader.getInstance().displayImage(WebServiceUtil.getURL2()+listItems.get(position).getPerson_ZP(), listItemView.imageView1,options);

		listItemView.text01.setText(listItems.get(position).getQdOrder());
		listItemView.text02.setText(listItems.get(position).getPerson_Name());
		listItemView.text03.setText(listItems.get(position).getBmmc());
		listItemView.text04.setText(listItems.get(position).getQd());
		// The rating bar is display-only and reset to zero stars with half-star steps on every
		// bind, whatever the record holds.
		listItemView.pj.setClickable(false);		
		listItemView.pj.setStar(0);   
		listItemView.pj.setStepSize(RatingBar.StepSize.Half);

		// Reads listItems at tap time using the captured index x.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZSXDD model = new ZSXDD() ;
				model = listItems.get(x);
				Intent it = new Intent() ;
				it.setClass(context, ZSXD_XQ.class);
				Bundle bd = new Bundle() ;
				bd.putSerializable("ZSXDD", model);
				it.putExtras(bd);
				context.startActivity(it);
			}
		});
		return convertView;
	} 
	
	/**
	 * Holder kept as the row tag so view lookups run only once per inflated row.
	 */
	public final class ListItemView { // 自定义控件集合  
		public ImageView image;
		public TextView text01;
		public TextView text02;
		public TextView text03;
		public TextView text04;
	 	private ImageView imageView1;
	 	private RatingBar pj;
	}
}
