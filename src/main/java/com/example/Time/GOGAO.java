package com.example.Time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.lygzsnew.R;

/**
 * A visit timeline titled by extra "name": the project's in extra "method2" when one is given,
 * else the person's in extra "method", by day (Time_xm, Time) or by record (Time_xm2, Time2).
 */
public class GOGAO extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ggao);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
		String project = getIntent().getStringExtra("method2");
		// An empty "method2" counts as absent, so the person's timelines open.
		final boolean byProject = project != null && project.length() > 0;
		findViewById(R.id.button_one).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				open(byProject ? Time_xm.class : Time.class);
			}
		});
		findViewById(R.id.button_two).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				open(byProject ? Time_xm2.class : Time2.class);
			}
		});
	}

	private void open(Class<?> timeline) {
		// Passes every extra on ("name", "method", "method2"), so the timeline gets the same title
		// and subject.
		startActivity(new Intent(this, timeline).putExtras(getIntent()));
	}
}
