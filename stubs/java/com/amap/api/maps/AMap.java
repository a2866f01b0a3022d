/* Stand-in for the AMap SDK, a map renderer and location device that cannot run on this host:
 * it keeps what the app hands it, so that markers, camera and callbacks work. */
package com.amap.api.maps;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera;
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.apply(camera);
	}

	/**
	 * Null here until a camera is moved; the SDK's map always reports one.
	 */
	public CameraPosition getCameraPosition() {
		return camera;
	}

	/** Adds the marker as a row of the map; tapping it shows its info window, tapping that
	 *  reports the info window click. */
	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options);
		markers.add(marker);
		final TextView pin = new TextView(view.getContext());
		final TextView info = new TextView(view.getContext());
		String title = options.getTitle();
		pin.setText("● " + (title == null ? options.getPosition().latitude + "," + options.getPosition().longitude
				: title.split("\n")[0]));
		info.setText(title == null ? "" : title.replace('\n', ' '));
		info.setVisibility(View.GONE);
		pin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((markerClickListener == null || !markerClickListener.onMarkerClick(marker)) && title != null) {
					info.setVisibility(View.VISIBLE);
				}
			}
		});
		info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		view.addView(pin);
		view.addView(info);
		return marker;
	}

	public void clear() {
		markers.clear();
		view.removeAllViews();
	}

	public void setMyLocationStyle(MyLocationStyle style) {
	}

	/**
	 * Ignored here; the SDK draws the user's position on the map.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}
}
