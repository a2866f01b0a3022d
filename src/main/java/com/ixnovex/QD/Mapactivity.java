/*
 * Shows one check-in's place on an AMap map, centred at zoom 16 with a marker. The latitude and
 * longitude come as string extras; if either is missing or empty, a toast says there is no
 * location and the map is left blank.
 */
package com.ixnovex.QD;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.lygzsnew.R;

/** A check-in's place: a marker at extras lat (QDXX_WD) and lng (QDXX_JD) on the map. */
public class Mapactivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapactivity);
		MapView mapView = (MapView) findViewById(R.id.map);
		// The MapView must get the activity's onCreate, with the saved state, before its map is
		// used.
		mapView.onCreate(savedInstanceState);
		String lat = getIntent().getStringExtra("lat");
		String lng = getIntent().getStringExtra("lng");
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			Toast.makeText(this, "该记录没有位置信息", Toast.LENGTH_SHORT).show();
			// Returning here leaves the map at its default view with no marker.
			return;
		}
		LatLng point = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
		AMap map = mapView.getMap();
		// CameraPosition takes target, zoom, tilt and bearing, so this is zoom 16, seen straight
		// down with north up.
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(point, 16, 0, 0)));
		map.addMarker(new MarkerOptions().position(point));
	}
}
