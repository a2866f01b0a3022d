/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The investment action ranking of the staff by their check-ins, with each person's visit
 * records (diaries) counted by type and as first or return visits; a project's check-ins and
 * visit records by day, week or month; and a person's visit records by type.
 */
class Rankings {

	/** The visit types a record's Type holds, in the order of the counts dmcs, dhcs, ddwxqqcs, qtcs. */
	static final List<String> TYPES = Arrays.asList("当面拜访", "电话拜访", "网络拜访", "其他拜访");
	static final String[] COUNTS = { "zcs", "dmcs", "dhcs", "ddwxqqcs", "qtcs", "hfcs", "qd", "cccs" };

	static void register() {
		Backend.METHODS.put("GZTJRYTJList", Rankings::ranking);
		Backend.METHODS.put("GZTJXMTJByTime", Rankings::projectByTime);
		Backend.METHODS.put("ZSDTGetListByType", Rankings::records);
	}

	/** The check-ins the user made, newest first. */
	static List<Map<String, Object>> checkins(String userid) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : Data.table("checkins")) {
			if (Checkins.by(record, userid)) {
				found.add(record);
			}
		}
		found.sort((a, b) -> Data.text(b, "QDXX_QDSJ").compareTo(Data.text(a, "QDXX_QDSJ")));
		return found;
	}

	/** One person's row: counts as text, each count's rank still to come. */
	static Map<String, Object> person(Map<String, Object> user) {
		String userid = Data.text(user, "userid");
		List<Map<String, Object>> checkins = checkins(userid), diaries = new ArrayList<>();
		for (Map<String, Object> diary : Data.table("diaries")) {
			if (Data.text(diary, "WHRID").equals(userid)) {
				diaries.add(diary);
			}
		}
		diaries.sort((a, b) -> Data.text(a, "WHSJ").compareTo(Data.text(b, "WHSJ")));
		int[] byType = new int[TYPES.size()];
		Set<String> projects = new HashSet<>(), visited = new HashSet<>();
		int returns = 0;
		for (Map<String, Object> diary : diaries) {
			int type = TYPES.indexOf(Data.text(diary, "Type"));
			if (type >= 0) {
				byType[type]++;
			}
			String project = Data.text(diary, "XMID");
			if (Data.find("projects", "seq", project) != null && !projects.add(project)) {
				returns++;
			}
		}
		List<String> photos = new ArrayList<>();
		for (Map<String, Object> record : checkins) {
			for (String photo : Data.text(record, "QDXX_Image").split(",")) {
				if (!photo.isEmpty() && photos.size() < 3) {
					photos.add(photo);
				}
			}
			if (Data.find("projects", "seq", record.get("QDXX_XMID")) != null) {
				visited.add(Data.text(record, "QDXX_XMID"));
			}
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("Person_Name", Data.text(user, "name"));
		row.put("Person_ZP", Data.text(user, "HeadImage"));
		row.put("recentimage", String.join("|", photos));
		row.put("bmmc", Data.text(user, "dept"));
		row.put("bfxms", String.valueOf(visited.size()));
		int[] counts = { diaries.size(), byType[0], byType[1], byType[2], byType[3], returns, checkins.size(),
				projects.size() };
		for (int i = 0; i < COUNTS.length; i++) {
			row.put(COUNTS[i], String.valueOf(counts[i]));
		}
		return row;
	}

	/**
	 * pagesize, topcount, sortby, sortway, pageno: every user ranked by each count (the most
	 * first, then in the users' order) as its …Order; sorted by the column sortby (asc or desc),
	 * the first topcount (-1 = all), page pageno of pagesize rows.
	 */
	static String ranking(Backend.Request request) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> user : Data.table("users")) {
			rows.add(person(user));
		}
		for (String count : COUNTS) {
			List<Map<String, Object>> ranked = new ArrayList<>(rows);
			ranked.sort((a, b) -> Integer.compare(number(b, count), number(a, count)));
			for (int i = 0; i < ranked.size(); i++) {
				ranked.get(i).put(count + "Order", String.valueOf(i + 1));
			}
		}
		String sortby = request.get("sortby");
		int way = request.get("sortway").equals("desc") ? -1 : 1;
		rows.sort((a, b) -> way * Integer.compare(number(a, sortby), number(b, sortby)));
		int top = request.number("topcount", -1);
		if (top >= 0 && top < rows.size()) {
			rows = rows.subList(0, top);
		}
		int size = Math.max(1, request.number("pagesize", rows.size()));
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("page", String.valueOf(request.number("pageno", 1)));
		reply.put("total", (rows.size() + size - 1) / size);
		reply.put("records", rows.size());
		reply.put("rows", Data.page(rows, request.number("pageno", 1), size));
		return Data.json(reply);
	}

	static int number(Map<String, Object> row, String column) {
		try {
			return Integer.parseInt(Data.text(row, column));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The period a date (yyyy-MM-dd…) falls in: the day, the week from its Monday, or the month. */
	static String period(String time, String lx) {
		LocalDate day = LocalDate.parse(time.substring(0, 10));
		return lx.equals("月") ? time.substring(0, 7)
				: lx.equals("周") ? day.with(DayOfWeek.MONDAY) + " 起一周" : day.toString();
	}

	/**
	 * xmid, lx (日, 周 or 月): for each day, week or month with a check-in or visit record on the
	 * project, newest first, the check-ins (qdcs) and visit records (bfcs) then.
	 */
	static String projectByTime(Backend.Request request) {
		TreeMap<String, int[]> periods = new TreeMap<>();
		for (Map<String, Object> record : Data.table("checkins")) {
			if (Data.text(record, "QDXX_XMID").equals(request.get("xmid"))) {
				periods.computeIfAbsent(period(Data.text(record, "QDXX_QDSJ"), request.get("lx")), k -> new int[2])[0]++;
			}
		}
		for (Map<String, Object> diary : Data.table("diaries")) {
			if (Data.text(diary, "XMID").equals(request.get("xmid"))) {
				periods.computeIfAbsent(period(Data.text(diary, "WHSJ"), request.get("lx")), k -> new int[2])[1]++;
			}
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, int[]> period : periods.descendingMap().entrySet()) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("sj", period.getKey());
			row.put("qdcs", String.valueOf(period.getValue()[0]));
			row.put("bfcs", String.valueOf(period.getValue()[1]));
			rows.add(row);
		}
		return Data.json(rows);
	}

	/**
	 * ZhuTi, username, bfType, xmid, iPageNo: page iPageNo of the visit records of username (a
	 * login or display name) whose title holds ZhuTi, of type bfType and project xmid when these
	 * are sent ("-1" = any project), as the record feed shows them.
	 */
	static String records(Backend.Request request) {
		String user = request.get("username"), xmid = request.get("xmid"), type = request.get("bfType");
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> diary : Data.table("diaries")) {
			if ((user.equals(Data.text(diary, "WHR")) || user.equals(Data.text(diary, "WHRID")))
					&& Data.text(diary, "title").contains(request.get("ZhuTi"))
					&& (type.isEmpty() || type.equals(Data.text(diary, "Type")))
					&& (xmid.isEmpty() || xmid.equals("-1") || xmid.equals(Data.text(diary, "XMID")))) {
				found.add(diary);
			}
		}
		return Diaries.reply(found, request.number("iPageNo", 1));
	}
}
