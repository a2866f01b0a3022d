/*
 * Lets the user pick an industry from one resource list and then a sub-industry from a second list
 * chosen by that industry's exact text. On confirm, each "全部" choice becomes an empty filter. The
 * four values go into the static listact of whichever list screen the "list" extra names, and that
 * screen is refreshed before this one closes.
 */
package com.ixnovex.investment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.LYGZS.TJXM;
import com.example.lygzsnew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search filter screen: collects a name, an industry, a sub-industry and a year, pushes them into
 * the list screen that opened it (the "list" extra names TJXM or XMGLCX2, XMGLCX by default),
 * refreshes it and closes.
 */
public class searchwin extends Activity{
	private LinearLayout layout;
	private EditText ed1;
	private TextView tx1;
	private TextView tx2;
	private TextView tx3;
	private String str;

	private LinearLayout L1;
	private LinearLayout L2;
	private String methodString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchwin);
		getIntent();
		methodString = getIntent().getStringExtra("methodString");
		initView();
		setOnclick();
		initData();
	}
	private void initData() {
		
	}
	private void setOnclick() {
		tx1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//各种产业
				String []mItems= getResources().getStringArray(R.array.zdxmsearch);
				// Picking an industry resets both lower choices to "全部", so a sub-industry from
				// the previously picked industry never stays paired with the new one.
				AlertDialog.Builder builder =new AlertDialog.Builder(searchwin.this,AlertDialog.THEME_HOLO_LIGHT);
				builder.setItems(mItems, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							tx1.setText(mItems[which]);
							tx2.setText("全部");
							tx3.setText("全部");
						}
				});
				builder.create().show();
			}
		});
		
		
		tx2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String str=tx1.getText().toString();
				List<String> listx = new ArrayList<String>(); 
				// The sub-industry list is chosen by exact match on tx1's text. Any other text,
				// such as "全部", leaves listx empty, so the dialog opens with no items.
				if(str.equals("工业产业")){
					listx = Arrays.asList(getResources().getStringArray(R.array.zdxmsearch_gy));
				}else if (str.equals("农业产业")){
					listx = Arrays.asList(getResources().getStringArray(R.array.zdxmsearch_ny));
				}else if (str.equals("服务业产业")){
					listx = Arrays.asList(getResources().getStringArray(R.array.zdxmsearch_fwy));
				}
			
				int size = listx.size();
				// The array is final because the anonymous listener below reads it to map the
				// tapped index back to its text.
				final String []mItems= listx.toArray(new String[size]);
				
				AlertDialog.Builder builder =new AlertDialog.Builder(searchwin.this,AlertDialog.THEME_HOLO_LIGHT);
				builder.setItems(mItems, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							tx2.setText(mItems[which]);
					}
				});
				builder.create().show();
			}
		});
	}
	
	private void initView() {
		layout = (LinearLayout) findViewById(R.id.exit_layout);
		ed1 = (EditText) findViewById(R.id.sEdit_1);
		
		tx1=  (TextView) findViewById(R.id.tx1);
		tx2=  (TextView) findViewById(R.id.tx2);
		tx3=  (TextView) findViewById(R.id.tx3);
		
		L1=  (LinearLayout) findViewById(R.id.L1);
		L2=  (LinearLayout) findViewById(R.id.L2);
		
		
	}
	/**
	 * Closes without touching any list screen, so its current filters stay as they were.
	 */
	public void exitbutton1(View v){
		finish();
	}
	public void exitbutton0(View v){
		String proName = "";
		String profession;
		String professionChild;
		String year ;
		if(ed1.getText().toString()!= null){
			proName = ed1.getText().toString();
		}
		
		// "全部" stands for no filter and is sent as an empty string. For example, tx1 "全部" with tx2
		// "全部" sends "" for both, and only the name and year narrow the list.
		if ( tx1.getText().toString().equals("全部")){
			profession ="";
		}else {
			profession =tx1.getText().toString();
		}
		
		if (tx2.getText().toString().equals("全部")){
			professionChild ="";
		}else {
			professionChild=tx2.getText().toString();
		}
		
		if (tx3.getText().toString().equals("全部")){
			year ="";
		}else {
			year=tx3.getText().toString();
		}
		
		// The opener is read only at confirm time. "TJXM" and "XMGLCX2" must match exactly; any
		// other value, including a missing extra, falls through to XMGLCX.
		String opener = getIntent().getStringExtra("list");
		if ("TJXM".equals(opener)) {
			// When the target screen's static reference is null, the filters are dropped, but this
			// screen still closes.
			if (TJXM.listact != null) {
				TJXM.listact.setProProfession(profession);
				TJXM.listact.setProProfessionchild(professionChild);
				TJXM.listact.setProName(proName);
				TJXM.listact.setYearnd(year);
				// All four setters run before onRefresh, so the refresh already uses the new
				// filters.
				TJXM.listact.onRefresh();
			}
			finish();
			return;
		}
		if ("XMGLCX2".equals(opener)) {
			if (XMGLCX2.listact != null) {
				XMGLCX2.listact.setProProfession(profession);
				XMGLCX2.listact.setProProfessionchild(professionChild);
				XMGLCX2.listact.setProName(proName);
				XMGLCX2.listact.setYearnd(year);
				XMGLCX2.listact.onRefresh();
			}
			finish();
			return;
		}
		// Each call is guarded separately, so a null reference skips every update and the screen
		// simply finishes.
		if(XMGLCX.listact != null){
			XMGLCX.listact.setProProfession(profession);
		}
	
		if(XMGLCX.listact != null){
			XMGLCX.listact.setProProfessionchild(professionChild);
		}
		
		if(XMGLCX.listact != null){
			XMGLCX.listact.setProName(proName);
		}
		
		if(XMGLCX.listact != null){
			XMGLCX.listact.setYearnd(year);
		}
		if(XMGLCX.listact != null){
			XMGLCX.listact.onRefresh();
		}
		finish();
	}
}
