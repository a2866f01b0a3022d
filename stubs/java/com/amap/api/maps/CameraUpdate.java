/* Stand-in for the AMap SDK, a map renderer and location device that cannot run on this host:
 * it keeps what the app hands it, so that markers, camera and callbacks work. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
	private final CameraPosition position;
	private final Float zoom;

	CameraUpdate(CameraPosition position, Float zoom) {
		this.position = position;
		this.zoom = zoom;
	}

	CameraPosition apply(CameraPosition current) {
		if (position != null) {
			return position;
		}
		// A zoom before any camera is lost here; the SDK zooms its current view.
		return current == null ? null : new CameraPosition(current.target, zoom, current.tilt, current.bearing);
	}
}
