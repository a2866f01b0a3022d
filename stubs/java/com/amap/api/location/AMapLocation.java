/* Stand-in for the AMap SDK, a map renderer and location device that cannot run on this host:
 * it keeps what the app hands it, so that markers, camera and callbacks work. */
package com.amap.api.location;

import android.location.Location;

/** A fix from Android's location manager, or an error when there is none. No address is known. */
public class AMapLocation extends Location {
	private final int errorCode;

	AMapLocation(Location fix) {
		super(fix);
		errorCode = 0;
	}

	AMapLocation(int errorCode) {
		super("none");
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorCode == 0 ? "success" : "no location fix";
	}

	public int getLocationType() {
		return errorCode == 0 ? 1 : 0;
	}

	/**
	 * Always empty here, while the SDK fills it when the option asks for addresses.
	 */
	public String getAddress() {
		return "";
	}

	public String getCountry() {
		return "";
	}

	public String getProvince() {
		return "";
	}

	public String getCity() {
		return "";
	}

	public String getDistrict() {
		return "";
	}

	public String getStreet() {
		return "";
	}

	public String getStreetNum() {
		return "";
	}

	public String getCityCode() {
		return "";
	}

	public String getAdCode() {
		return "";
	}
}
