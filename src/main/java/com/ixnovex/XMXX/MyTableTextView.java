package com.ixnovex.XMXX;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/** A cell of the statistics tables: a text with a thin border around it. */
public class MyTableTextView extends TextView {
	private final Paint border = new Paint();

	public MyTableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		border.setColor(Color.GRAY);
		border.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The -1 keeps the right and bottom edges inside the view so they are drawn. Drawing after
		// super puts the border over the text.
		canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, border);
	}
}
