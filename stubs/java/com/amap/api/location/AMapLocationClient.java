/* Stand-in for the AMap SDK, a map renderer and location device that cannot run on this host:
 * it keeps what the app hands it, so that markers, camera and callbacks work. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/** Reports, once a start, the last position that Android's location manager holds, unless stopped first. */
public class AMapLocationClient {
	private final Context context;
	private AMapLocationListener listener;
	private boolean started;

	public AMapLocationClient(Context context) {
		this.context = context;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	/**
	 * The option is ignored in this stub; the real client applies it, such as the interval or a
	 * one-shot mode.
	 */
	public void setLocationOption(AMapLocationClientOption option) {
	}

	/**
	 * This stub reports once per start; the real client keeps reporting at the set interval until
	 * stopped.
	 */
	public void startLocation() {
		started = true;
		Location last = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (last == null) {
				last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			last = null;
		}
		final AMapLocation fix = last == null ? new AMapLocation(12) : new AMapLocation(last);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started && listener != null) {
					listener.onLocationChanged(fix);
				}
			}
		});
	}

	public void stopLocation() {
		started = false;
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}
}
