/*
 * Hosts three tab fragments, TJT_XM_Day, TJT_XM_Weeks and TJT_XM_Month, in one container and
 * switches between them with three segment buttons. The project id arrives as the "id" string
 * extra and is exposed through getId. Each button calls initFragment with its index, which hides
 * every fragment already created, then adds the chosen one on first use or shows it again later,
 * so fragments are created lazily and kept alive while hidden. The tags "tab0" to "tab2" tie the
 * fields back to fragments restored after the activity is recreated.
 */
package com.example.reward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.lygzsnew.R;

public class TJT_XM extends FragmentActivity {
	private WebView mWebView;
	/**
	 * Set once from the intent in onCreate; null if the starter supplied no "id" string extra.
	 */
	private String id;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Each stays null until its tab is first selected or onCreate recovers it by tag; a non-null
	 * value means the fragment is already in the manager and must be shown, not added again.
	 */
	Fragment fragment1;
	Fragment fragment2;
	Fragment fragment3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tjt_1);
		id =  getIntent().getStringExtra("id");
		SetClick();
		// The system re-adds saved fragments itself on recreation, so the fields must be re-bound
		// by tag before initFragment(0); without this, that call would add a second copy of the
		// first tab on top of the restored one.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragment1 = fragmentManager.findFragmentByTag("tab0");
			fragment2 = fragmentManager.findFragmentByTag("tab1");
			fragment3 = fragmentManager.findFragmentByTag("tab2");
		}
		// Whatever tab was open before, startup and recreation both show the first tab and hide
		// the other two.
		initFragment(0);
	}

	private void SetClick() {
		findViewById(R.id.button_one).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Each handler pairs a tab index with its styling: the selected button gets white
				// text and a highlighted background, the other two get segment_p text, and all
				// three backgrounds are set every time because nothing records the previous
				// selection.
				initFragment(0);
				((TextView) findViewById(R.id.button_one)).setTextColor(getResources().getColor(R.color.white));
				((TextView) findViewById(R.id.button_two)).setTextColor(getResources().getColor(R.color.segment_p));
				((TextView) findViewById(R.id.button_three)).setTextColor(getResources().getColor(R.color.segment_p));
				findViewById(R.id.button_one).setBackgroundDrawable(getResources().getDrawable(R.drawable.segment_myshape_left_p));
				findViewById(R.id.button_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.segment_myshape_center));
				findViewById(R.id.button_three).setBackgroundDrawable(null);
			}
		});
		findViewById(R.id.button_two).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				initFragment(1);
				((TextView) findViewById(R.id.button_one)).setTextColor(getResources().getColor(R.color.segment_p));
				((TextView) findViewById(R.id.button_two)).setTextColor(getResources().getColor(R.color.white));
				((TextView) findViewById(R.id.button_three)).setTextColor(getResources().getColor(R.color.segment_p));
				findViewById(R.id.button_one).setBackgroundDrawable(null);
				findViewById(R.id.button_two).setBackgroundColor(getResources().getColor(R.color.segment_p));
				findViewById(R.id.button_three).setBackgroundDrawable(null);
			}
		});
		findViewById(R.id.button_three).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				initFragment(2);
				((TextView) findViewById(R.id.button_one)).setTextColor(getResources().getColor(R.color.segment_p));
				((TextView) findViewById(R.id.button_two)).setTextColor(getResources().getColor(R.color.segment_p));
				((TextView) findViewById(R.id.button_three)).setTextColor(getResources().getColor(R.color.white));
				findViewById(R.id.button_one).setBackgroundDrawable(null);
				findViewById(R.id.button_two).setBackgroundDrawable(getResources().getDrawable(R.drawable.segment_myshape_center));
				findViewById(R.id.button_three).setBackgroundDrawable(getResources().getDrawable(R.drawable.segment_myshape_right_p));
			}
		});
	}
	

	private void initFragment(int index) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding every existing fragment first keeps exactly one visible; choosing index 2 after
		// tab 0 hides fragment1 and adds fragment3, so both remain in the manager.
		hideFragment(transaction);
		switch (index) {
		case 0:
			if (fragment1 == null) {
				fragment1 = new TJT_XM_Day();
				transaction.add(R.id.ZTQK_content, fragment1, "tab0");
			} else {
				transaction.show(fragment1);
			}
			break;
		case 1:
			if (fragment2 == null) {
				fragment2 = new TJT_XM_Weeks();
				transaction.add(R.id.ZTQK_content, fragment2, "tab1");
			} else {
				transaction.show(fragment2);
			}
			break;
		case 2:
			if (fragment3 == null) {
				fragment3 = new TJT_XM_Month();
				transaction.add(R.id.ZTQK_content, fragment3, "tab2");
			} else {
				transaction.show(fragment3);
			}
			break;
		}
		// commit schedules the transaction on the main thread instead of running it at once, so
		// the fragment's views do not exist yet when initFragment returns.
		transaction.commit();
	}

	private void hideFragment(FragmentTransaction transaction) {
		if (fragment1 != null) {
			transaction.hide(fragment1);
		}
		if (fragment2 != null) {
			transaction.hide(fragment2);
		}
		if (fragment3 != null) {
			transaction.hide(fragment3);
		}
	}
	/**
	 * 返回
	 */
	public void bt_back(View v) {
		finish();
	}
}
