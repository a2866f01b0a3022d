/*
 * Fetches a usage summary for the spname user from the getZSQDTJ service on a background thread
 * and parses it into an XMS object. The handler then writes two summary sentences into t1 and t2,
 * using the project count, the most-visited project and its visit count, the yearly total and the
 * number of written records. Tapping r1 opens MainActivity_ZJ2 with a zoom transition and closes
 * this screen.
 */
package cn.zenvaro.zj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.NetHelper;
import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixnovex.model.XMS;

public class MainActivity_ZJ extends Activity {
	private boolean webbing = false;
	private TextView t1, t2;
	private String spname;
	private String json;
	private XMS user;
	private RelativeLayout R1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		spname = this.getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString("spname", "");
		setContentView(R.layout.activity_zj);
		// The request is started before Setview, but the handler only touches t1 and t2 once the
		// reply arrives.
		getInfo();
		Setview();
	}

	private void getInfo() {
		boolean havenet = NetHelper.IsHaveInternet(MainActivity_ZJ.this);
		if (havenet) {
			new Thread() {
				public void run() {
					json = WebServiceUtil.everycanforStr2("userid", "", "",
							"", "", "", spname, "", "", "", "", 0, "getZSQDTJ");
					// A null or "0" reply leaves user null, so the handler writes nothing.
					if (json == null || json.equals("0")) {
					} else {
						Gson gson = new Gson();
						// Malformed JSON is caught and treated like no data.
						try {
							user = gson.fromJson(json, XMS.class);
						} catch (JsonParseException e) {
							user = null;
						}
						if (user != null) {
							System.out.println("HAHAHAH" + user.getZsxmmc());
						}
					}
					Message msg = new Message();
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}.start();
		} else {

			new AlertDialog.Builder(MainActivity_ZJ.this)
					.setMessage("请检查网络连接设置！")
					.setTitle("无网络连接")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).show();
		}
	}

	public void Setview() {
		R1 = (RelativeLayout) findViewById(R.id.r1);
		R1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity_ZJ.this, MainActivity_ZJ2.class);
				startActivity(intent);
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
				// finish removes this screen, so going back from MainActivity_ZJ2 does not return
				// here.
				finish();
			}
		});
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// 判断发过来是的那个子线程的消息
			if (msg.what == 1 && user != null) {
				t1 = (TextView) findViewById(R.id.t1);
				t1.setText("　　使 用 至 今，跟 进 了" + user.getXmsl() + " 个 项 目。" + "其 中 拜 访 次 数 最 多 的 是 “"
						+ user.getXmmc() + "”。");
				t2 = (TextView) findViewById(R.id.t2);
				t2.setText("　　全 年 共 拜 访" + user.getQnqdsl() + " 次 其 中 “"
						+ user.getXmmc() + "” 拜 访" + user.getQdsl() + " 次"
						+ ", 并 撰 写" + user.getRzsl() + " 篇 拜 访 记 录。");
			}
		}
	};
}
