/*
 * Shows the closing slide and closes it when tapped.
 */
package cn.zenvaro.zj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.lygzsnew.R;

/** The year summary's last slide; a tap closes it. */
public class MainActivity_ZJ3 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zj3);
		// The tap target is view r1 of activity_zj3; finish returns to the previous screen.
		findViewById(R.id.r1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
