/*
 * Builds today's sign-in statistics table, one row per unit. getInfo fetches the getQDCXTJ reply
 * with 今日 as the type value on a background thread and parses it into list. The handler then calls
 * initData on the main thread, which adds a header row and one row per entry. In each row, the
 * staff-count cell opens BMRYQD and the today's-sign-in cell opens GRQDlist; both receive the
 * row's unit name as method and 日 as method2.
 */
package com.ixnovex.TJFX;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnovex.XMXX.MyTableTextView;
import com.ixnovex.model.QDTJModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("CutPasteId")
public class JRQDTJ extends Activity {
    private RelativeLayout R1, R2, R3, R4, R5, R6;
    private String json;
    private List<QDTJModel> list = new ArrayList<QDTJModel>();
    private LinearLayout relativelayout;
    private LinearLayout mainLinerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrqdtj);
        initView();
        getInfo();

    }

    private void getInfo() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                json = WebServiceUtil.everycanforStr2("type", "", "", "", "", "", "今日", "", "", "", "", 0, "getQDCXTJ");
                // On a null or "0" reply list stays empty, but the message is still sent, so
                // initData draws only the header row.
                if (null != json && !json.equals("0")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QDTJModel>>() {
                    }.getType();
                    list = gson.fromJson(json, type);
                }
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    ;

    /**
     * Created on the main thread during construction, so handleMessage, and therefore initData,
     * run where views may be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                initData();
            }
        }
    };

    /**
     * Appends rows to MyTable each time it runs. It is called once, after the single fetch, so
     * only one header is added.
     */
    private void initData() {

        //全市签到率统计
        {
            // The header uses the same four-cell tabletj row as the data rows, with a coloured
            // background to set it apart.
            relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tabletj, null);
            MyTableTextView title = (MyTableTextView) relativelayout.findViewById(R.id.list_1_1);
            mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
            title.setText("单位");
            title.setBackgroundColor(Color.parseColor("#419DE4"));

            MyTableTextView title1 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_2);
            title1.setText("招商人数");

            title1.setBackgroundColor(Color.parseColor("#419DE4"));
            MyTableTextView title2 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_3);
            title2.setText("今日签到");
            title2.setBackgroundColor(Color.parseColor("#419DE4"));
            MyTableTextView title3 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_4);
            title3.setText("占比");
            title3.setBackgroundColor(Color.parseColor("#419DE4"));
            mainLinerLayout.addView(relativelayout);
        }

        // The row labels come from a string array, while the numbers come from list. Both are
        // matched by index, so both must come in the same order; rows stop at the shorter of the two.
        String[] areas = getResources().getStringArray(R.array.areas2);
        mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
        for (int i = 0; i < areas.length && i < list.size(); i++) {
            relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tabletj, null);
            MyTableTextView txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_1);

            txt.setText(areas[i]);
            MyTableTextView txt2 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_2);
            txt2.setText(list.get(i).getObjectcount());
            txt2.setTextColor(Color.parseColor("#419DE4"));
            // A final copy of i lets each click listener find its own row in list.
            final int x = i;
            txt2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(JRQDTJ.this, BMRYQD.class);
                    // The unit name passed on comes from list, not from the areas label shown in
                    // the row.
                    intent.putExtra("method", list.get(x).getUnitname());
                    intent.putExtra("method2", "日");
                    startActivity(intent);
                }
            });
            MyTableTextView txt3 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_3);

            txt3.setText(list.get(i).getTypesigncount());
            txt3.setTextColor(Color.parseColor("#419DE4"));
            txt3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(JRQDTJ.this, GRQDlist.class);
                    intent.putExtra("method", list.get(x).getUnitname());
                    intent.putExtra("method2", "日");
                    startActivity(intent);
                }
            });
            MyTableTextView txt4 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_4);
            // The proportion is shown as received, with a percent sign appended.
            txt4.setText(list.get(i).getProportion() + "%");
            mainLinerLayout.addView(relativelayout);
        }

    }

    private void initView() {

    }

    public void bt_back(View v) {
        finish();
    }
}
