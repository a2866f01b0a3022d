/*
 * Binds JDXM_Bean visit-project records to rows of the jdxmitem layout, alternating row
 * backgrounds and filling six text lines with labelled, HTML-coloured values: project name,
 * visitor, responsible unit, first and latest visit time, and visit count. View lookups are cached
 * in a ListItemView kept as each row's tag. Tapping a row opens the GOGAO screen for that record.
 * The list must be non-null, since getCount calls size on it directly, and setmes swaps it without
 * notifying observers.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.Time.GOGAO;
import com.example.lygzsnew.R;
import com.kejiang.yuandl.view.RatingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixnovex.model.JDXM_Bean;

import java.util.List;

public class JDXMadapter extends BaseAdapter {
	private Context  context;
	private List<JDXM_Bean> listItems;
	private LayoutInflater listContainer;
	private String xh="4";
	 DisplayImageOptions options = new DisplayImageOptions.Builder()
     .cacheInMemory(true)
     .cacheOnDisc(true)
     .build();
	/**
	 * Keeps the caller's list reference itself rather than a copy.
	 */
	public JDXMadapter(Context context,List<JDXM_Bean>list){
		this.context=context;
		listContainer=LayoutInflater.from(context);
	    this.listItems=list;
	}
    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }
    public void setmes(List<JDXM_Bean>list){
    	 this.listItems=list;
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

	@Override
	public View getView(final int x, View view, ViewGroup arg2) {
		final	ListItemView listItemView;
		if(view==null){
			listItemView=new ListItemView();
			view=listContainer.inflate(R.layout.jdxmitem,null);
			listItemView.text01=(TextView) view.findViewById(R.id.text1);
			listItemView.text02=(TextView) view.findViewById(R.id.text2);
			listItemView.text03=(TextView) view.findViewById(R.id.text3);
			listItemView.text04=(TextView) view.findViewById(R.id.text4);
			listItemView.text05=(TextView) view.findViewById(R.id.text5);
			listItemView.text06=(TextView) view.findViewById(R.id.text6);
			listItemView.jl=(TextView) view.findViewById(R.id.jl);
			listItemView.imageView1 = (ImageView) view.findViewById(R.id.im1);
			listItemView.dzgg_R1 = (RelativeLayout) view.findViewById(R.id.dzgg_R1);
			view.setTag(listItemView);
		}else {
			listItemView = (ListItemView) view.getTag();
		}
		// Even positions get white and odd ones light grey; the colour is set on every bind
		// because a recycled view still carries the colour of the row it last showed.
		if (x % 2 == 0) {
			listItemView.dzgg_R1.setBackgroundColor(Color.WHITE);
		} else {
			listItemView.dzgg_R1.setBackgroundColor(Color.rgb(246, 246, 246));
		}
		listItemView.jl.setText(listItems.get(x).getQdOrder());
		listItemView.text01.setText(listItems.get(x).getProName());
		listItemView.text02.setText(Html.fromHtml("拜访人员: "+"<font color='#3592D1'>"+listItems.get(x).getWhrid()+"</font> "));
		listItemView.text03.setText(Html.fromHtml("责任单位: "+"<font color='#3592D1'>"+listItems.get(x).getProdq()+"</font> "));
		// Both visit times drop their last three characters, so 12:30:45 becomes 12:30; a value
		// shorter than three characters makes substring throw StringIndexOutOfBoundsException.
		listItemView.text04.setText(Html.fromHtml("初次拜访时间: "+"<font color='#3592D1'>"+listItems.get(x).getStartdate().substring(0, listItems.get(x).getStartdate().length() - 3)+"</font> "));
		listItemView.text05.setText(Html.fromHtml("最新拜访时间: "+"<font color='#3592D1'>"+listItems.get(x).getEnddate().substring(0, listItems.get(x).getEnddate().length() - 3)+"</font> "));
		listItemView.text06.setText(Html.fromHtml("累计拜访次数: "+"<font color='#3592D1'>"+listItems.get(x).getCccs()+"次</font> "));
		// The listener is replaced on every bind and captures the final position x, so a recycled
		// view always opens the record it currently shows.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, GOGAO.class);
				// The visitor id travels under method and the project name under method2, while
				// name carries the title text for the opened screen.
				intent.putExtra("method",listItems.get(x).getWhrid());
                intent.putExtra("method2",listItems.get(x).getProName());
                intent.putExtra("name", "拜访项目时间轴");
				context.startActivity(intent);
			}
		});
		return view;
	}
  public final class ListItemView{
	   public TextView text01;
	   public TextView text02;
	   public TextView text03;
	   public TextView text04;
	   public TextView text05;
	   public TextView text06;
	   public TextView jl;
	   private ImageView imageView1;
	   public ImageView image;
	   public RelativeLayout dzgg_R1;
	   private RatingBar pj;
 }
}
