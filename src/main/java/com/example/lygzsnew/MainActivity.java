/*
 * Lists the launcher's entries by label and starts the screen of whichever row is tapped. onCreate
 * takes the first column of ENTRIES as the labels of a plain text list. The click handler uses the
 * row's position to index ENTRIES again, builds an Intent for the class in the second column, and
 * copies any remaining name/value pairs into it as string extras. Row order is therefore array
 * order, and reordering ENTRIES reorders the list and the screen each row opens together.
 */
package com.example.lygzsnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zenvaro.util.WebServiceUtil;
import cn.zenvaro.zj.MainActivity_WDBF;
import cn.zenvaro.zj.MainActivity_WDXM;
import cn.zenvaro.zj.MainActivity_ZJ;
import com.example.LYGZS.TJXM;
import com.example.LYGZS.XCZL;
import com.example.LYGZS.Xxglactivity;
import com.example.Map.BFGJ_Map;
import com.example.Time.JDXM;
import com.example.reward.ZSXD_New;
import com.ixnovex.QD.QDList;
import com.ixnovex.QD.QDList_New;
import com.ixnovex.TJFX.BYQDTJ;
import com.ixnovex.TJFX.BZQDTJ;
import com.ixnovex.TJFX.JRQDTJ;
import com.ixnovex.TJFX.QNQDTJ;
import com.ixnovex.TJFX.QNQDTJALL;
import com.ixnovex.TJFX.QNQDTJALL2;
import com.ixnovex.TJFX.XJGTJ;
import com.ixnovex.TJFX.ZSHDWCTJ;
import com.ixnovex.ZSDT.DBJB_Act;
import com.ixnovex.ZSDT.VideoActivity;
import com.ixnovex.investment.NewXMSH;
import com.ixnovex.investment.XMGLCX;
import com.ixnovex.investment.XMGLCX2;

/** The main screen: one entry for each screen that nothing else starts. */
public class MainActivity extends Activity {

	/** Label, screen, then the extras it needs as name/value pairs. */
	private static final Object[][] ENTRIES = {
			{ "年度总结", MainActivity_ZJ.class },
			{ "我的拜访", MainActivity_WDBF.class },
			{ "我的项目", MainActivity_WDXM.class },
			{ "拜访轨迹", BFGJ_Map.class },
			{ "宣传资料", XCZL.class },
			{ "信息管理·公告文件", Xxglactivity.class, "id", "0" },
			{ "信息管理·督查通报", Xxglactivity.class, "id", "1" },
			{ "信息管理·政策法规", Xxglactivity.class, "id", "2" },
			{ "签到动态", QDList.class },
			{ "签到记录", QDList_New.class },
			{ "紧盯项目排行", JDXM.class },
			{ "今日签到统计", JRQDTJ.class },
			{ "本周签到统计", BZQDTJ.class },
			{ "本月签到统计", BYQDTJ.class },
			{ "全年签到统计", QNQDTJ.class },
			{ "签到统计", QNQDTJALL.class },
			{ "签到统计（二）", QNQDTJALL2.class },
			{ "新竣工项目情况统计", XJGTJ.class },
			{ "招商活动情况统计", ZSHDWCTJ.class },
			{ "项目信息：重点跟踪", XMGLCX.class, "method", "重点跟踪" },
			{ "项目信息：已签约", XMGLCX.class, "method", "已签约" },
			{ "项目信息：开亿元", XMGLCX.class, "method", "开亿元" },
			{ "项目信息：新开工", XMGLCX.class, "method", "新开工" },
			{ "项目信息：竣亿元", XMGLCX.class, "method", "竣亿元" },
			{ "项目信息：招商项目（按地块）", XMGLCX2.class, "method", "招商项目" },
			{ "推荐项目", TJXM.class },
			{ "项目审核", NewXMSH.class, "method", "重点跟踪" },
			{ "拜访记录", DBJB_Act.class },
			{ "拜访视频", VideoActivity.class, "url", WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/EquipmentParkTour.mp4" },
			{ "招商行动排行", ZSXD_New.class },
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The labels array is built in the same order as ENTRIES, so a list position maps straight
		// back to its entry.
		String[] labels = new String[ENTRIES.length];
		for (int i = 0; i < ENTRIES.length; i++) {
			labels[i] = (String) ENTRIES[i][0];
		}
		ListView list = (ListView) findViewById(R.id.lv);
		// simple_list_item_1 shows each label as one line of text.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position is the index into ENTRIES because the adapter holds the labels in array
				// order.
				Object[] entry = ENTRIES[position];
				// The second element of every entry must be a Class, or this cast throws when its
				// row is tapped.
				Intent intent = new Intent(MainActivity.this, (Class<?>) entry[1]);
				// For {"信息管理·公告文件", Xxglactivity.class, "id", "0"}, i=2 passes (3 < 4) and adds
				// id=0, then i=4 stops. Two-element entries add nothing, and a lone trailing name
				// without a value is skipped.
				for (int i = 2; i + 1 < entry.length; i += 2) {
					intent.putExtra((String) entry[i], (String) entry[i + 1]);
				}
				startActivity(intent);
			}
		});
	}
}
