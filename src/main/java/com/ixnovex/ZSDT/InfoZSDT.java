/*
 * Shows one record, passed in the launching intent under "ZSXX", as a read-only detail screen. It
 * fills the text views, lists earlier entries from three parallel comma lists, and shows
 * attachments in a grid that opens images in a pager and videos in a player. The current user's
 * name from the login preferences decides which actions appear: submit and edit, review (which
 * hands off to InfoZSDT_PS), or none. Submitting takes two worker-thread calls in a fixed order:
 * an approver lookup, then a save. Each call writes the shared json field and posts a message to
 * the handler, which reads json on the UI thread.
 */
package com.ixnovex.ZSDT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnovex.XMXX.NoScrollGridView;
import com.ixnovex.model.SPR;
import com.ixnovex.model.ZSXX;
import com.yin.photo.ImagePagerActivity;
import com.yin.photo.MyGridAdapter3;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InfoZSDT extends Activity {
	public static InfoZSDT listact;
	private RelativeLayout R1;
	private LinearLayout L1;
	private Button save, bt2, bj;
	private NoScrollGridView gridView;
	private List<ZSXX> list = new ArrayList<ZSXX>();
	private ZSXX visit;
	private int id;
	private ProgressDialog progressDialog;
	private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13,t14;
	private String spname, uxm;
	/**
	 * Holds the latest web service reply. The approver lookup and the save both write it, so by
	 * message 1 it holds the save reply.
	 */
	private String json;
	String code;
	/**
	 * Approver list from the lookup reply; it stays null when the lookup gives null or "0", and
	 * that blocks the save in the handler.
	 */
	String ry;
	String summaryText = "";
	/**
	 * Builds one HTML line per earlier entry in findview; since this is a field, each call appends
	 * to the text already built.
	 */
	String htmlText = "";
	private AlertDialog dlg;

	/**
	 * Built while the activity is being created on the UI thread, so the messages posted by worker
	 * threads are handled on that thread. Message 2 means the approver lookup finished; message 1
	 * means the save finished.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// This dismisses the dialog that the message 2 branch opened before starting the
				// save.
				progressDialog.dismiss();
				if (json == null || json.equals("0")) {
					Toast.makeText(InfoZSDT.this, "提交失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(InfoZSDT.this, "提交成功", Toast.LENGTH_SHORT).show();
				finish();
				// The success toast, finish and list refresh happen only when the save gave a reply
				// other than "0".
				if (json != null) {
					if (ZSDT.listact != null)
						ZSDT.listact.onRefresh();
					if (ZSDT_All.listact != null)
						ZSDT_All.listact.onRefresh();
				}
			} else if (msg.what == 2) {
				// 没有查到审批人时不能提交
				if (ry == null || ry.equals("")) {
					Toast.makeText(getApplicationContext(), "请先设置审批人", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The dialog stays up until message 1 arrives from the save thread below.
					progressDialog = ProgressDialog
							.show(InfoZSDT.this, "正在上传数据中", "请稍等...");
					new Thread(new Runnable() {
						@Override
						public void run() {
							// visit.getID() must be a decimal integer string; otherwise parseInt
							// throws here, and message 1 is never sent.
							json = WebServiceUtil.ZSDTSave(
									Integer.parseInt(visit.getID()),
									visit.getXMID(), visit.getGZQK(),
									visit.getXGWT(), visit.getXDTH(),
									visit.getGCMC(), visit.getXMLX(),
									visit.getTitle(), "", "", "2017-12-22",
									spname, uxm, visit.getGZDiary_JD(),
									visit.getGZDiary_WD(),
									visit.getGZDiary_WZ(), "S", "");
							// Views may only be changed on the UI thread, so the result goes back
							// through the handler.
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					}).start();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zsdt_xx);
		// The preferences are opened private to this app; a missing key gives "".
		spname = getSharedPreferences("ydjtLogin", MODE_PRIVATE)
				.getString("spname", "");
		uxm = getSharedPreferences("ydjtLogin", MODE_PRIVATE).getString(
				"uxm", "");
		// findview reads spname, so the two preference reads must come first.
		findview();
		// findview must run first: it loads visit, which save() and the attachment code below
		// read.
		save();

		// Example: "a.jpg,v.mp4" becomes two entries, each prefixed with SERVICE_URL2 +
		// "FJuploadfiles/". An empty string splits to [""], so the length check skips the
		// prefixing, and the check below then hides the grid.
		final String[] fileUrls = visit.getGZDiaryFJ_FullName().split(",");
		String[] fileNames = visit.getGZDiaryFJ_FileName().split(",");
		if (visit.getGZDiaryFJ_FullName().length() != 0) {
			for (int i = 0; i < fileUrls.length; i++) {
				fileUrls[i] = WebServiceUtil.SERVICE_URL2 + "FJuploadfiles/"
						+ fileUrls[i];
			}
		}
		if (fileUrls.length > 0 && !fileUrls[0].equals("")) {
			gridView.setVisibility(View.VISIBLE);
			// The adapter gets fileNames by the same index as fileUrls, and the two lengths are
			// not compared.
			gridView.setAdapter(new MyGridAdapter3(fileUrls, fileNames, this));
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					imageBrower(position, fileUrls);
				}
			});
		} else {
			gridView.setVisibility(View.GONE);
		}
	}

	public void findview() {
		// getSerializableExtra returns null when the extra is absent, and the next line would then
		// throw.
		visit = (ZSXX) getIntent().getSerializableExtra("ZSXX");
		Log.d("11111", visit.getGCMC());
		System.out.println("caonima::" + visit.getGZDiary_Handler());
		t1 = (TextView) findViewById(R.id.textView01);
		t2 = (TextView) findViewById(R.id.textView02);
		t3 = (TextView) findViewById(R.id.textView03);
		t4 = (TextView) findViewById(R.id.textView04);
		t5 = (TextView) findViewById(R.id.textView05);
		t6 = (TextView) findViewById(R.id.textView06);
		t7 = (TextView) findViewById(R.id.textView07);
		t8 = (TextView) findViewById(R.id.textView08);
		t9 = (TextView) findViewById(R.id.textView09);
		t10 = (TextView) findViewById(R.id.text10);
		t11 = (TextView) findViewById(R.id.text11);
		t12 = (TextView) findViewById(R.id.info_text1);
		t13 = (TextView) findViewById(R.id.info_text2);
		t14 = (TextView) findViewById(R.id.textView08_1);
		R1 = (RelativeLayout) findViewById(R.id.R1);
		L1 = (LinearLayout) findViewById(R.id.L2);
		save = (Button) findViewById(R.id.save);
		bj = (Button) findViewById(R.id.bj);
		gridView = (NoScrollGridView) findViewById(R.id.gridView);
		visit.getGZDiary_Awaiter().contains(spname);
		t1.setText(visit.getTitle());
		t2.setText(visit.getGCMC());
		t3.setText(visit.getXMLX());
		t4.setText(visit.getBY1());
		t5.setText(visit.getGZQK());
		t6.setText(visit.getXGWT());
		t7.setText(visit.getXDTH());
		t8.setText(visit.getGZDiary_WZ());
		t9.setText(visit.getWHR());
		t10.setText(visit.getWHSJ());
		t14.setText(visit.getType());

		// Example: WHR1 "A,B", NR "ok,redo" and WHSJ1 "t1,t2" give "A：ok    t1<br>B：redo
		// t2<br>".
		String[] aa = visit.getWHR1().split(",");
		String[] bb = visit.getNR().split(",");
		String[] cc = visit.getWHSJ1().split(",");
		// aa, bb and cc are read by the same index, up to the shortest: a remark holding a comma
		// splits NR into more entries than WHR1 and WHSJ1.
		if (visit.getWHR1().length() != 0) {
			for (String s : aa) {
				summaryText = summaryText + s + "\n";
			}
			for (String s : cc) {
				summaryText = summaryText + s + "\n";
			}
			for (int i = 0; i < Math.min(aa.length, Math.min(bb.length, cc.length)); i++) {
				htmlText = htmlText + aa[i] + "：" + bb[i] + "    " + cc[i]
						+ "<br>";
			}
			// fromHtml turns each <br> into a line break, and any markup inside the fields is
			// parsed too.
			t11.setText(Html.fromHtml(htmlText));
			R1.setVisibility(View.VISIBLE);
			L1.setVisibility(View.VISIBLE);
		} else {
			R1.setVisibility(View.GONE);
			L1.setVisibility(View.GONE);
			t11.setText("");
		}
	}

	/**
	 * A record's author who is also in the awaiter string gets submit and edit; someone only in
	 * the awaiter string gets review. Anyone else gets no change, so the buttons keep their layout
	 * visibility. contains is a substring test: spname "Li" matches an awaiter string "Lin,Wang".
	 */
	private void save() {
		if (visit.getWHR().equals(uxm)
				&& visit.getGZDiary_Awaiter().contains(spname)) {
			save.setVisibility(View.VISIBLE);
			save.setText("提 交");
			save.setOnClickListener(new View.OnClickListener() {// 日志提交
						@Override
						public void onClick(View v) {
							new Thread() {
								public void run() {
									// Asks the service for the approvers configured for spname; a
									// reply other than null or "0" is parsed as an SPR.
									json = WebServiceUtil
											.everycanforStrx("userid", "", "",
													"", "", spname, "", "", 0,
													"", "GetVisitApprovePerson");
									// Log.d throws on a null message, so the reply is logged
									// through String.valueOf.
									Log.d("设置审批查询", String.valueOf(json));
									if (json != null && !json.equals("0")) {
										Type types = new TypeToken<SPR>() {
										}.getType();
										Gson gson = new Gson();
										SPR ldfgz = gson.fromJson(json, types);
										code = ldfgz.getCode();
										ry = ldfgz.getList();
									}
									// Message 2 is sent whether or not the lookup succeeded; the
									// handler decides by ry.
									Message msg = new Message();
									msg.what = 2;
									handler.sendMessage(msg);
								}
							}.start();
						}
					});
			bj.setVisibility(View.VISIBLE);
			bj.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The edit screen gets the same record; finish closes this screen so that
					// going back skips it.
					intent.setClass(InfoZSDT.this, ZSDTRZ_BJ.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", visit);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			});
		} else if (visit.getGZDiary_Awaiter().contains(spname)) {
			save.setVisibility(View.VISIBLE);
			bj.setVisibility(View.GONE);
			save.setText("批阅");
			save.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The review screen gets the same record and this screen closes.
					intent.setClass(InfoZSDT.this, InfoZSDT_PS.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ZSXX", visit);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				}
			});
		}
	}

	/**
	 * For an image, builds a pager list of every non-video URL and finds the tapped one in it.
	 * Example: [a.jpg, v.mp4, b.jpg] with position 2 gives urlss [a.jpg, b.jpg] and index 1. When
	 * a URL appears twice, the last match wins. A URL containing ".mp4" goes to the system viewer
	 * instead.
	 */
	private void imageBrower(int position, String[] urls) {
		if (!urls[position].contains(".mp4")) {
			String s = "";
			for (int i = 0; i < urls.length; i++) {
				if (!urls[i].contains(".mp4")) {
					s = s + urls[i] + ",";
				}
			}
			// split drops trailing empty strings, so the final comma adds no entry.
			String[] urlss = s.split(",");
			int a = 0;
			for (int i = 0; i < urlss.length; i++) {
				if (urlss[i].equals(urls[position])) {
					a = i;
				}
			}
			Intent intent = new Intent(InfoZSDT.this, ImagePagerActivity.class);
			intent.putExtra("image_urls", urlss);
			intent.putExtra("image_index", a);
			startActivity(intent);
		} else {
			// ACTION_VIEW with a video MIME type lets the system pick an installed player.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String type = "video/* ";
			Uri uri = Uri.parse("" + urls[position]);
			intent.setDataAndType(uri, type);
			startActivity(intent);
		}
	}
}
