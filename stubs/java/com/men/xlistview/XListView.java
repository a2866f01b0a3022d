/*
 * Stand-in for the pull-to-refresh list library the app was built with (not served by any
 * registry): a ListView with a header row that refreshes and a footer row that loads more.
 */
package com.men.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.lygzsnew.R;

public class XListView extends ListView {

	/** The screen's answers to a pull down (refresh) and a pull up past the last row (load more). */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int PULL = 80;
	private IXListViewListener listener;
	private boolean pullLoad = true;
	private final TextView headerHint, headerTime;
	private float downY;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerHint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		addHeaderView(header, null, false);
		XListViewFooter footer = new XListViewFooter(context);
		OnClickListener more = new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		};
		footer.hint.setOnClickListener(more);
		// The row too, where a screen hides the hint.
		footer.findViewById(R.id.xlistview_footer_content).setOnClickListener(more);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/** Whether a pull up past the last row loads more; the footer row stays either way. */
	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
	}

	public void stopRefresh() {
		headerHint.setText("下拉刷新");
	}

	public void stopLoadMore() {
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void refresh() {
		if (listener != null) {
			headerHint.setText("正在刷新…");
			listener.onRefresh();
		}
	}

	private void loadMore() {
		if (listener != null && pullLoad) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float pulled = event.getY() - downY;
			if (pulled > PULL && getFirstVisiblePosition() == 0) {
				refresh();
			} else if (pulled < -PULL && getLastVisiblePosition() == getCount() - 1) {
				loadMore();
			}
		}
		return super.onTouchEvent(event);
	}
}
