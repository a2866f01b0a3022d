package com.example.LYGZS;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.lygzsnew.R;

/**
 * Hosts one of three fragments in R.id.xx_content, chosen by the string extra "id".
 */
public class Xxglactivity extends FragmentActivity {
	private Fragment Fragment1, Fragment2, Fragment3;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xxglxml);
		// "id" must be present. A missing extra makes ID null, and ID.equals throws.
		String ID=this.getIntent().getStringExtra("id");
		if(savedInstanceState != null){
			return;
		}

		if(ID.equals("0")){
			initFragment(0);
		}else if(ID.equals("1")){
			initFragment(1);
		}else{
			initFragment(2);
			
		}
		
	}

	void initFragment(int index) {
		// 由于是引用了V4 的Jar包，所以getSupportFragmentManager获取FragmentManager

		FragmentManager fragmentManager = getSupportFragmentManager();

		// 开启事务，beginTransaction方法返回一个FragmentTransactiom对象

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (index) {
		case 0:
			Fragment1 = new two();
			// add is used rather than replace. If this activity is recreated, the fragment saved
			// in state comes back and onCreate does not add a second copy.
			transaction.add(R.id.xx_content, Fragment1);
			break;

		case 1:
			Fragment2 = new dctb();
			transaction.add(R.id.xx_content, Fragment2);
			break;

		case 2:
			Fragment3 = new zcfg();
			transaction.add(R.id.xx_content, Fragment3);
			break;

		}
		transaction.commit();
	}

	
}
