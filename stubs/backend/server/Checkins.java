/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The check-in records and the queries of them that the lists, maps and timelines make. */
class Checkins {

	static final int PAGE_SIZE = 10;

	static void register() {
		Backend.METHODS.put("NewQDJLCX", r -> Data.json(page(r, query(r.get("uname"), "", r))));
		Backend.METHODS.put("NewQDJLCX1", r -> listWithCount(query(r.get("uname"), "", r), r));
		Backend.METHODS.put("NewMyQDJLGR", r -> Data.json(page(r, query(r.get("name"), "", r))));
		Backend.METHODS.put("NewMyQDJLGR1", r -> listWithCount(query("", r.get("rymc"), r), r));
		Backend.METHODS.put("NewMyQDJLGR2", r -> listWithCount(query("", r.get("rymc"), r), r));
		Backend.METHODS.put("DeleteQD", Checkins::delete);
	}

	/** Whether the person, a login or a display name, made the record. */
	static boolean by(Map<String, Object> record, String person) {
		return person.equals(Data.text(record, "QDXX_RYID")) || person.equals(Data.text(record, "QDXX_RYMC"));
	}

	/**
	 * The records, newest first, of the person (login or display name; "" = everyone) whose display
	 * name contains nameLike, filtered by the request's bmmc (department), xmmc (project) and the
	 * stime..etime range when these are sent and not empty.
	 */
	static List<Map<String, Object>> query(String person, String nameLike, Backend.Request request) {
		Date from = Data.date(request.get("stime")), to = Data.date(request.get("etime"));
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : Data.table("checkins")) {
			Date time = Data.date(Data.text(record, "QDXX_QDSJ"));
			if ((person.isEmpty() || by(record, person))
					&& Data.text(record, "QDXX_RYMC").contains(nameLike)
					&& (request.get("bmmc").isEmpty() || request.get("bmmc").equals(Data.text(record, "QDXX_BMMC")))
					&& (request.get("xmmc").isEmpty() || request.get("xmmc").equals(Data.text(record, "QDXX_XMMC")))
					&& (from == null || time != null && !time.before(from))
					&& (to == null || time != null && !time.after(to))) {
				found.add(record);
			}
		}
		found.sort((a, b) -> Data.text(b, "QDXX_QDSJ").compareTo(Data.text(a, "QDXX_QDSJ")));
		return found;
	}

	/** Page pageno of the records, each with its maker's picture, post and phone, its likes, its comments and
	 *  the records' total ("count"). */
	static List<Map<String, Object>> page(Backend.Request request, List<Map<String, Object>> records) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> record : Data.page(records, request.number("pageno", 1), PAGE_SIZE)) {
			Map<String, Object> row = new LinkedHashMap<>(record);
			Map<String, Object> user = Data.find("users", "userid", record.get("QDXX_RYID"));
			for (String key : new String[] { "HeadImage", "ZW", "DH" }) {
				row.put(key, user == null ? "" : Data.text(user, key));
			}
			List<Map<String, Object>> likes = new ArrayList<>(), comments = new ArrayList<>();
			for (Map<String, Object> like : Data.table("checkin_likes")) {
				if (Data.text(like, "QDXX_ID").equals(Data.text(record, "QDXX_ID"))) {
					likes.add(Map.of("name", displayName(Data.text(like, "userid"))));
				}
			}
			for (Map<String, Object> comment : Data.table("checkin_comments")) {
				if (Data.text(comment, "QDXX_ID").equals(Data.text(record, "QDXX_ID"))) {
					Map<String, Object> shown = new LinkedHashMap<>();
					shown.put("name", displayName(Data.text(comment, "userid")));
					shown.put("reply_id", Data.text(comment, "reply_id"));
					shown.put("content", Data.text(comment, "content"));
					shown.put("create_user", Data.text(comment, "userid"));
					comments.add(shown);
				}
			}
			row.put("likelist", likes);
			row.put("commentlist", comments);
			row.put("count", records.size());
			rows.add(row);
		}
		return rows;
	}

	static String displayName(String userid) {
		Map<String, Object> user = Data.find("users", "userid", userid);
		return user == null ? userid : Data.text(user, "name");
	}

	private static String listWithCount(List<Map<String, Object>> records, Backend.Request request) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("QDList", page(request, records));
		reply.put("Count", records.size());
		return Data.json(reply);
	}

	/** id: removes the record; "ok" when there was one. */
	static String delete(Backend.Request request) {
		return Data.table("checkins").removeIf(r -> Data.text(r, "QDXX_ID").equals(request.get("id"))) ? "ok" : "no";
	}
}
