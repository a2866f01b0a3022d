/*
 * Binds the user's check-in records to list rows and ties each row to the record it shows. A tap
 * starts InfoBFXX with the record as extra "ap". A long press asks for confirmation, then hands
 * the record id to the host screen's DeleteQD, which does the deletion and any refresh. The
 * adapter holds no state other than the context and the list.
 */
package cn.zenvaro.zj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.Map.InfoBFXX;
import com.example.lygzsnew.R;
import com.ixnovex.model.QDModel;

import java.util.List;

/**
 * The user's own check-in records, one row each: a tap opens the record's detail, a long press
 * asks whether to delete it and has the screen (MainActivity_WDBF, WDXM or WDZJ) delete it.
 */
public class DWadapter extends BaseAdapter {
	private final Context context;
	/**
	 * setmes replaces this list; getCount treats null as no rows.
	 */
	private List<QDModel> listItems;

	public DWadapter(Context context, List<QDModel> list) {
		this.context = context;
		this.listItems = list;
	}

	/**
	 * Only swaps the list; the list view redraws after notifyDataSetChanged is called.
	 */
	public void setmes(List<QDModel> list) {
		this.listItems = list;
	}

	@Override
	public int getCount() {
		return listItems == null ? 0 : listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.qditem2, parent, false);
		}
		// Final so the listeners below can capture it. They are set again on every bind, so a
		// reused row acts on the record it now shows.
		final QDModel record = listItems.get(position);
		// A project of null, "" or "0" is shown as 无 (none).
		String project = record.getQDXX_XMMC();
		((TextView) view.findViewById(R.id.text1)).setText(record.getQDXX_RYMC());
		((TextView) view.findViewById(R.id.text1_1)).setText(record.getQDXX_QDSJ());
		((TextView) view.findViewById(R.id.text2_1)).setText("拜访地址: " + record.getQDXX_DZ());
		((TextView) view.findViewById(R.id.text4_1)).setText("拜访事项: " + record.getQDXX_SX());
		((TextView) view.findViewById(R.id.text5)).setText("拜访项目: "
				+ (project == null || project.equals("") || project.equals("0") ? "无" : project));
		((TextView) view.findViewById(R.id.text6)).setText("拜访客户: " + record.getQDXX_XMKH());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, InfoBFXX.class).putExtra("ap", record));
			}
		});
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				new AlertDialog.Builder(context).setTitle("提示").setMessage("是否确定删除这条签到记录?")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								delete(record.getQDXX_ID());
							}
						}).show();
				return true;
			}
		});
		return view;
	}

	/**
	 * Only these three screens handle deletion; in any other context a confirmed delete does
	 * nothing.
	 */
	private void delete(String id) {
		if (context instanceof MainActivity_WDBF) {
			((MainActivity_WDBF) context).DeleteQD(id);
		} else if (context instanceof WDXM) {
			((WDXM) context).DeleteQD(id);
		} else if (context instanceof WDZJ) {
			((WDZJ) context).DeleteQD(id);
		}
	}
}
