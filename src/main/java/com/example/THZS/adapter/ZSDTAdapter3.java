/*
 * Binds ZSXX records to rows of the zsdtlist layout: three plain texts, an opinion paragraph, a
 * location line and an attachment grid. Attachment full names and file names are split from two
 * comma-separated strings and given together to MyGridAdapter3; tapping a cell runs imageBrower,
 * which sends images to ImagePagerActivity and ".mp4" URLs to an external viewer, with the MIME
 * type set or left out depending on the device model. Tapping the row opens InfoZSDT with the
 * whole record serialized into the intent. Rows reuse their child views through a ListItemView
 * tag.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.ZSDT.InfoZSDT;
import com.ixnovex.model.ZSXX;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter3;

import java.util.List;

/**
 * 招商动态的列表adapter
 * 
 */
@SuppressWarnings("deprecation")
public class ZSDTAdapter3 extends BaseAdapter {
	private List<ZSXX> listItems;
	private LayoutInflater listContainer;
	private Context context;

	/**
	 * Stores the context for inflation and activity launches; a null list is treated as empty by
	 * getCount.
	 */
	public ZSDTAdapter3(Context context,List<ZSXX> listItems) {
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
	 * Only swaps the list reference; the caller must refresh the attached view itself.
	 */
	public void setmes(List<ZSXX> listItems){
		this.listItems = listItems ;
	}
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Inflates and caches views for a new row, or reads the cached holder from a recycled one;
	 * every shown field is rewritten on each call so recycled rows carry nothing over.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Captured for the row click listener, which looks the record up at tap time.
		final int x = position ;
		final ListItemView  listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = listContainer.inflate(R.layout.zsdtlist, null);

			listItemView.text01 = (TextView) convertView
					.findViewById(R.id.text1);
			listItemView.text02= (TextView) convertView.
					findViewById(R.id.text1_1);
			listItemView.text03 = (TextView) convertView.
					findViewById(R.id.text2_1);
			listItemView.text08 = (TextView) convertView.
					findViewById(R.id.text7) ;
			listItemView.text04= (TextView) convertView.
					findViewById(R.id.text3) ;
			listItemView.text05= (TextView) convertView.
					findViewById(R.id.text4_1);
			listItemView.text06= (TextView) convertView.
					findViewById(R.id.text5_1);
			
			listItemView.text07= (TextView) convertView.
					findViewById(R.id.text6_1);			
			listItemView.detail = (NoScrollGridView) convertView.
					findViewById(R.id.gridView) ;
				
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.text01.setText(listItems.get(position).getGCMC());
		listItemView.text02.setText(listItems.get(position).getTitle());
		listItemView.text08.setText(listItems.get(position).getWHSJ());
			
		// Newlines become <br> because Html.fromHtml treats raw newlines as plain whitespace and
		// would run the lines together.
		listItemView.text03.setText(Html.fromHtml("初步意见: <font color='#3592D1'>"+listItems.get(position).getGZQK()
				.replace("\n","<br>") + "</font> "));

		listItemView.text07.setText(Html.fromHtml("拜访地点: <font color='#3592D1'>"+listItems.get(position).getGZDiary_WZ()
				+ "</font> "));
		// The two arrays are split in parallel; only the full names get the URL prefix below, the
		// file names stay as given. Without a trailing comma, an empty string splits to the
		// one-element array [""].
		final String[] TP_urls = listItems.get(position).getGZDiaryFJ_FullName().split(",");
		final String[] fileNames = listItems.get(position).getGZDiaryFJ_FileName().split(",");
		if(listItems.get(position).getGZDiaryFJ_FullName().length()!=0){
			for (int i = 0; i < TP_urls.length; i++) {
				TP_urls[i] = WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/" 
						+ TP_urls[i] ;
			}
		}
		// With no attachments TP_urls is [""], so the grid is hidden; a non-empty string always
		// yields a prefixed, non-empty first entry.
		if(TP_urls.length>0&&!TP_urls[0].equals("")){
			listItemView.detail.setVisibility(View.VISIBLE);

			listItemView.detail.setAdapter(new MyGridAdapter3(TP_urls,fileNames,context));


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
		
		// Serializes the tapped record under the key "ZSXX" for InfoZSDT.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ZSXX model = new ZSXX() ;
				model = listItems.get(x);
				Intent it = new Intent() ;
				it.setClass(context, InfoZSDT.class);
				Bundle bd = new Bundle() ;
				bd.putSerializable("ZSXX", model);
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
		public TextView text07;
		public TextView text08;
		public NoScrollGridView detail;
	}

	/**
	 * For a non-video tap, rebuilds the list without ".mp4" URLs and opens ImagePagerActivity at
	 * the tapped item's index in that list; [A.jpg, B.mp4, C.jpg] tapped at 2 gives image_urls
	 * [A.jpg, C.jpg] and image_index 1.
	 */
	private void imageBrower(int position ,String[] tp_urls) {
		if(!tp_urls[position].contains(".mp4")){ //图片
			String aa = "";  //拼接添加图片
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
			
			// Case-sensitive substring checks: any model name containing "mi", "MI" or "Mi" takes
			// this branch and gets an intent with only the URL.
			if(Build.MODEL.contains("mi")||Build.MODEL.contains("MI")||Build.MODEL.contains("Mi")){
				System.out.println("asdasdasdas"+Build.MODEL);
				Uri uri = Uri.parse(""+tp_urls[position]); 
				
				String url = uri.toString();
				String extension = MimeTypeMap.getFileExtensionFromUrl(url);
				MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// MIME type is left for the system to resolve on these devices
				intent.setData(Uri.parse(url));
				context.startActivity(intent);
			}else{
			Uri uri = Uri.parse(""+tp_urls[position]);  
			
			
			String url = uri.toString();
			// The type comes from the URL's extension: ".../clip.mp4" gives "mp4", then
			// "video/mp4"; an extension missing from the map gives null, so the intent carries
			// data but no type.
			String extension = MimeTypeMap.getFileExtensionFromUrl(url);
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
			Intent intent = new Intent(Intent.ACTION_VIEW);				 
			intent.setDataAndType(Uri.parse(url), mimeType);
			context.startActivity(intent);
			}
		}
		
	}
	/**
	 * Resolves the intent to its default activity and returns true when that activity belongs to
	 * the "android" package.
	 */
	public boolean hasPreferredApplication(Context context, Intent intent) {
		ResolveInfo resInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return "android".equals(resInfo.activityInfo.packageName);
	}
}
