package com.ixnovex.ZSDT;

import android.app.Activity;

/** The diary hub that the lists and the new-project form return to; it is listact while open. */
public class DBJB_Act extends Activity {
	public static DBJB_Act listact;
}
