/*
 * Binds a list of GGWJ2 file entries to rows of the listitem_scj layout, showing each entry's MC
 * name as the title and choosing an icon from the file extension found in that name. Each row's
 * view lookups are cached in a ListItemView kept as the row's tag, so recycled rows skip
 * findViewById. Picture names are loaded from the fjuploadfiles folder under
 * WebServiceUtil.getURL2() through ImageLoader2. Other types get a fixed drawable set as the
 * ImageView background.
 */
package com.example.THZS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.ImageLoader2;
import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.ixnovex.model.GGWJ2;

import java.util.List;

public class GGWJAdapter2 extends BaseAdapter {
	private Context context;
	private List<GGWJ2> listItems;
	private LayoutInflater listContainer;
	private ImageLoader2 mImageLoader;
	public GGWJAdapter2(Context context,List<GGWJ2> list){
		this.context=context;
		listContainer=LayoutInflater.from(context);
	    listItems=list;
	    mImageLoader = new ImageLoader2(context);
	}
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing before
        // setmes supplies data.
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }
    /**
     * Only replaces the list reference; nothing here notifies observers, so on-screen rows change
     * only once notifyDataSetChanged is called on this adapter.
     */
    public void setmes(List<GGWJ2> list){
    	this.listItems=list;
    }
    @Override
    public long getItemId(int arg0) {
        return 0;
    }
	@Override
	public View getView(int position,  View view, ViewGroup arg2) {
		ListItemView listItemView;
		if(view==null){
			listItemView=new ListItemView();
			view=listContainer.inflate(R.layout.listitem_scj,null);
			listItemView.image=(ImageView) view.findViewById(R.id.imageItem);
			listItemView.title=(TextView) view.findViewById(R.id.titleItem);
			listItemView.info=(TextView) view.findViewById(R.id.infoItem);
			listItemView.detail = (TextView) view.findViewById(R.id.bkItem);
			listItemView.ztItem = (TextView) view.findViewById(R.id.ztItem);
			listItemView.R1=(RelativeLayout) view.findViewById(R.id.R1);
			view.setTag(listItemView);
		}else {
			listItemView = (ListItemView) view.getTag();
		}
		listItemView.title.setText(listItems.get(position).getMC());
		// Clears the tag and drawable left by whatever entry this recycled view showed before, so
		// the previous file's picture and URL are not carried over while this row's icon is
		// chosen.
		listItemView.image.setTag(null);
		listItemView.image.setImageDrawable(null);
		// The checks run in this order and use contains rather than an ending match, so a name
		// like report.png.pdf takes the picture branch; a name with none of these extensions falls
		// through to the qt icon.
		if(listItems.get(position).getMC().contains(".jpg")||
		   listItems.get(position).getMC().contains(".JPG")||
		   listItems.get(position).getMC().contains(".png")||
		   listItems.get(position).getMC().contains(".PNG")){
			// For a name plan.jpg the URL is getURL2() followed by fjuploadfiles/plan.jpg; it is
			// also stored as the ImageView tag before the load starts.
			String FJ_FILENAME = WebServiceUtil.getURL2()+"fjuploadfiles/"+listItems.get(position).getMC();
			listItemView.image.setTag(FJ_FILENAME);
			mImageLoader.DisplayImage(FJ_FILENAME, listItemView.image, false,0);
		}else if(listItems.get(position).getMC().contains(".PDF")||
				listItems.get(position).getMC().contains(".pdf")||
				listItems.get(position).getMC().contains(".pptx")||
				listItems.get(position).getMC().contains(".ppt")){
			listItemView.image.setBackgroundResource(R.drawable.pdf);
		}else if(listItems.get(position).getMC().contains(".DOC")||
				 listItems.get(position).getMC().contains(".doc")){
			listItemView.image.setBackgroundResource(R.drawable.word);
		}else if(listItems.get(position).getMC().contains(".xls")||
				 listItems.get(position).getMC().contains(".xlsx")){
			listItemView.image.setBackgroundResource(R.drawable.xlsx);
		}else{
			listItemView.image.setBackgroundResource(R.drawable.qt);
		}
		return view;
	}
  public final class ListItemView{
	   public ImageView image;
	   public TextView title;
	   public TextView info;
	   public TextView detail;
	   public TextView ztItem;
	   public RelativeLayout R1;
  }
}
