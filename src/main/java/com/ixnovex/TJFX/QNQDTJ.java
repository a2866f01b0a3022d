/*
 * Shows a year of sign-in statistics as a table of months. getInfo fetches getQDTJPerMonth on a
 * background thread and parses the reply into list. The handler then runs initData on the main
 * thread, which adds a five-column header and one row per month. Each row holds the cumulative and
 * monthly sign-in counts and their proportions. The screen reuses the daily table's layout and
 * changes only its title text.
 */
package com.ixnovex.TJFX;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.example.lygzsnew.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnovex.XMXX.MyTableTextView;
import com.ixnovex.model.QDTJPerMonth;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QNQDTJ extends Activity {
    private RelativeLayout R1, R2, R3, R4, R5, R6;
    private String json;
    private List<QDTJPerMonth> list = new ArrayList<QDTJPerMonth>();
    private LinearLayout relativelayout;
    private LinearLayout mainLinerLayout;
    private TextView titletxt;

    public void bt_back(View v) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the jrqdtj layout, which holds the MyTable container that initData fills.
        setContentView(R.layout.jrqdtj);
        // initView must run before the title is set, because it is what assigns titletxt.
        initView();
        getInfo();
        titletxt.setText("全年签到统计");
    }

    private void getInfo() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // There are no parameters, only the method name getQDTJPerMonth. A reply of "0" or
                // null leaves list empty, and initData then shows the header row only.
                json = WebServiceUtil.everycanforStr2("", "", "", "", "", "", "", "", "", "", "", 0, "getQDTJPerMonth");
                if (null != json && !json.equals("0")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<QDTJPerMonth>>() {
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
     * Created on the main thread, so initData runs there and may add views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                initData();
            }
        }
    };

    private void initData() {
        // The header row uses the five-cell tableqnqd layout, as the month rows do.
        relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tableqnqd, null);
        MyTableTextView title = (MyTableTextView) relativelayout.findViewById(R.id.list_1_1);
        mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
        title.setText("月份");
        title.setBackgroundColor(Color.parseColor("#419DE4"));

        MyTableTextView title1 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_2);
        title1.setText("累计签到");
        title1.setBackgroundColor(Color.parseColor("#419DE4"));
        MyTableTextView title2 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_3);
        title2.setText("占比");
        title2.setBackgroundColor(Color.parseColor("#419DE4"));
        MyTableTextView title3 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_4);
        title3.setText("当月签到");
        title3.setBackgroundColor(Color.parseColor("#419DE4"));
        MyTableTextView title4 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_5);
        title4.setText("占比");
        title4.setBackgroundColor(Color.parseColor("#419DE4"));
        mainLinerLayout.addView(relativelayout);

        getResources().getStringArray(R.array.areas2);
        mainLinerLayout = (LinearLayout) findViewById(R.id.MyTable);
        // Index 0 of list is never shown: row i shows month i from list.get(i). Rows stop at 12 or
        // at list.size() - 1. Example: 13 entries give months 1 to 12, and 6 entries give months 1
        // to 5.
        for (int i = 1; i <= 12 && i < list.size(); i++) {
            relativelayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tableqnqd, null);
            MyTableTextView txt = (MyTableTextView) relativelayout.findViewById(R.id.list_1_1);

            txt.setText(i + "月");

            MyTableTextView txt2 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_2);
            txt2.setText(list.get(i).getTotalSignCount());

            MyTableTextView txt3 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_3);
            // Proportions are shown as received, with a percent sign appended.
            txt3.setText(list.get(i).getTotalproportion() + "%");

            MyTableTextView txt4 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_4);
            txt4.setText(list.get(i).getPersigncount());

            MyTableTextView txt5 = (MyTableTextView) relativelayout.findViewById(R.id.list_1_5);
            txt5.setText(list.get(i).getPerproportion() + "%");
            mainLinerLayout.addView(relativelayout);
        }
    }

    private void initView() {
        titletxt = (TextView) findViewById(R.id.titletxt);
    }
}
