package com.ixnovex.investment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.ixnovex.XMXX.jbxx;
import com.ixnovex.model.JDXX;

/**
 * A project's detail, opened from the project lists with "ap" (the project) and "strseq": a tab
 * each for its basic information (jbxx, or jbxx2 for a plot's row, extra "dk"), its construction
 * progress chart (jzt) and its monthly progress records (jdxx).
 */
public class Zdxmxq extends FragmentActivity implements View.OnClickListener {
	private JDXX ap;
	private final Fragment[] tabs = new Fragment[3];
	private Fragment shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zdxmxq);
		// "ap" is required; without it getProName throws.
		ap = (JDXX) getIntent().getSerializableExtra("ap");
		((TextView) findViewById(R.id.title)).setText(ap.getProName());
		findViewById(R.id.ll_home).setOnClickListener(this);
		findViewById(R.id.ll_address).setOnClickListener(this);
		findViewById(R.id.ll_friend).setOnClickListener(this);
		// After a re-creation the manager restores the tabs; taking them back by tag stops show()
		// adding duplicates.
		if (savedInstanceState != null) {
			for (int i = 0; i < tabs.length; i++) {
				tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
				if (tabs[i] != null && !tabs[i].isHidden()) {
					shown = tabs[i];
				}
			}
		}
		// On a first start, or when no restored tab is visible, the first tab is shown.
		if (shown == null) {
			show(0);
		}
	}

	/** The basic-information tab. */
	protected Fragment home() {
		return getIntent().getBooleanExtra("dk", false) ? new jbxx2() : new jbxx();
	}

	private void show(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (shown != null) {
			transaction.hide(shown);
		}
		// Each tab is made on its first showing and gets the project and "strseq" as arguments.
		if (tabs[index] == null) {
			tabs[index] = index == 0 ? home() : index == 1 ? new jzt() : new jdxx();
			Bundle bundle = new Bundle();
			bundle.putSerializable("JDXX", ap);
			bundle.putString("strseq", getIntent().getStringExtra("strseq"));
			tabs[index].setArguments(bundle);
			transaction.add(R.id.xq_content, tabs[index], "tab" + index);
		} else {
			transaction.show(tabs[index]);
		}
		shown = tabs[index];
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		// Any other id opens the third tab.
		show(v.getId() == R.id.ll_home ? 0 : v.getId() == R.id.ll_address ? 1 : 2);
	}
}
