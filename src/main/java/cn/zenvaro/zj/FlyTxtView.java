/*
 * A TextView that can run a slide-in animation over the text it shows.
 */
package cn.zenvaro.zj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/** A text that flies in from the right. */
public class FlyTxtView extends TextView {

	public FlyTxtView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTexts(String text) {
		setText(text);
	}

	public void startAnimation() {
		// X moves from one parent width to the right to the view's laid-out place while Y stays
		// put: with a 1080 px parent the text starts 1080 px to the right and arrives after 3000
		// ms.
		TranslateAnimation fly = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		fly.setDuration(3000);
		startAnimation(fly);
	}
}
