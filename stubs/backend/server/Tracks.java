/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The visit-track map: the visits of a time range as map points, and one visit in full. */
class Tracks {

	static void register() {
		Backend.METHODS.put("GetBFGJ", Tracks::points);
		Backend.METHODS.put("GetBFGJDetail", Tracks::detail);
	}

	/**
	 * stime..etime (dates, padded or not), bfr (part of the visitor's name), prodq (the visitor's
	 * unit) and bfxm (part of the project's name), each a filter when not empty: the visits as
	 * [{"id","jd","wd","bfr","time"}], newest first; [] when none.
	 */
	static String points(Backend.Request request) {
		List<Map<String, Object>> points = new ArrayList<>();
		for (Map<String, Object> record : Checkins.query("", request.get("bfr"), request)) {
			if ((request.get("prodq").isEmpty() || request.get("prodq").equals(Data.text(record, "QDXX_BMMC")))
					&& Data.text(record, "QDXX_XMMC").contains(request.get("bfxm"))) {
				Map<String, Object> point = new LinkedHashMap<>();
				point.put("id", Integer.valueOf(Data.text(record, "QDXX_ID")));
				point.put("jd", Data.text(record, "QDXX_JD"));
				point.put("wd", Data.text(record, "QDXX_WD"));
				point.put("bfr", Data.text(record, "QDXX_RYMC"));
				point.put("time", Data.text(record, "QDXX_QDSJ"));
				points.add(point);
			}
		}
		return Data.json(points);
	}

	/** id: that visit record with every key, or null when there is none. */
	static String detail(Backend.Request request) {
		Map<String, Object> record = Data.find("checkins", "QDXX_ID", request.get("id"));
		return Data.json(record == null ? null : new LinkedHashMap<>(record));
	}
}
