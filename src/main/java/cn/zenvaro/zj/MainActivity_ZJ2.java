/*
 * Shows a fixed two-line sentence in t1 and, when r1 is tapped, opens MainActivity_ZJ3 and closes
 * itself. setupViews configures a FlyTxtView with size 20, white text and 5-pixel padding, sets a
 * one-line form of the same sentence, and starts its animation.
 */
package cn.zenvaro.zj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.lygzsnew.R;

public class MainActivity_ZJ2 extends Activity {

	private String spname;
	private String json;
	private TextView t1, t2;
	private RelativeLayout R1;
	private TextView resetBtn;
	/** 定义好的几种字特效类 */
	private FlyTxtView flyTxtView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spname = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		setContentView(R.layout.activity_zj2);

		Setview();
	}

	protected void setupViews() {

		// The view id comes from the layout set in onCreate, so this method only works after
		// setContentView.
		flyTxtView = (FlyTxtView) findViewById(com.example.lygzsnew.R.id.fly_txt);
		/** 设置字体大小 */
		flyTxtView.setTextSize(20);
		flyTxtView.setPadding(5, 5, 5, 5);
		flyTxtView.setTextColor(Color.WHITE);
		/** 定义内容 */
		String text = "　　  成 功 的 路 上 并 不 拥 挤， 努 力 坚 持 就 有 可 能 成 功";
		flyTxtView.setTexts(text);
		/** 开始执行 **/
		flyTxtView.startAnimation();
	}

	public void Setview() {
		t1 = (TextView) findViewById(com.example.lygzsnew.R.id.t1);
		// The newline splits the sentence into two lines inside t1.
		t1.setText("  成 功 的 路 上 并 不 拥 挤\n努 力 坚 持 就 有 可 能 成 功");
		R1 = (RelativeLayout) findViewById(com.example.lygzsnew.R.id.r1);
		R1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity_ZJ2.this, MainActivity_ZJ3.class);
				startActivity(intent);
				// finish keeps this screen off the back stack once MainActivity_ZJ3 is shown.
				finish();
			}
		});
	}

}
