/* Stand-in for the AMap SDK, a map renderer and location device that cannot run on this host:
 * it keeps what the app hands it, so that markers, camera and callbacks work. */
package com.amap.api.location;

/**
 * Every setting is ignored here, unlike the SDK, which applies them to the location it reports.
 */
public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	public void setLocationMode(AMapLocationMode mode) {
	}

	public void setNeedAddress(boolean needAddress) {
	}

	public void setOnceLocation(boolean once) {
	}

	public void setWifiActiveScan(boolean scan) {
	}

	public void setMockEnable(boolean mock) {
	}

	public void setInterval(long interval) {
	}
}
