/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The year summary of one user, computed from the check-ins and visit records. */
class Summary {

	static void register() {
		Backend.METHODS.put("getZSQDTJ", Summary::getZSQDTJ);
	}

	/** userid: xmsl = projects the user has visited, xmmc = the one visited most, zsxmmc = the one
	 *  followed longest; this year's visits (qnqdsl), of them to xmmc (qdsl), and visit records
	 *  written (rzsl). */
	static String getZSQDTJ(Backend.Request request) {
		String user = request.get("userid");
		String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		Map<String, Integer> visits = new HashMap<>();
		Map<String, Integer> visitsThisYear = new HashMap<>();
		String most = "", first = "", firstTime = null;
		int thisYear = 0;
		for (Map<String, Object> row : Data.table("checkins")) {
			String project = Data.text(row, "QDXX_XMMC");
			String time = Data.text(row, "QDXX_QDSJ");
			if (!Data.text(row, "QDXX_RYID").equals(user) || project.isEmpty()) {
				continue;
			}
			visits.merge(project, 1, Integer::sum);
			if (visits.get(project) > visits.getOrDefault(most, 0)) {
				most = project;
			}
			if (firstTime == null || time.compareTo(firstTime) < 0) {
				first = project;
				firstTime = time;
			}
			if (time.startsWith(year)) {
				thisYear++;
				visitsThisYear.merge(project, 1, Integer::sum);
			}
		}
		int records = 0;
		for (Map<String, Object> row : Data.table("diaries")) {
			if (Data.text(row, "WHRID").equals(user) && Data.text(row, "WHSJ").startsWith(year)) {
				records++;
			}
		}
		Map<String, Object> summary = new LinkedHashMap<>();
		summary.put("xmsl", String.valueOf(visits.size()));
		summary.put("xmmc", most);
		summary.put("qdsl", String.valueOf(visitsThisYear.getOrDefault(most, 0)));
		summary.put("qnqdsl", String.valueOf(thisYear));
		summary.put("zsxmmc", first);
		summary.put("rzsl", String.valueOf(records));
		return Data.json(summary);
	}
}
