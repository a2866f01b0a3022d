/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The investment projects and the project lists. */
class Projects {

	static final int PAGE_SIZE = 10;

	static void register() {
		Backend.METHODS.put("ZDXMGetList2", Projects::list);
		Backend.METHODS.put("ZDXMGetList2_1", Projects::visitedList);
	}

	/** The number of check-ins the person (login or display name) made on the project. */
	static int visits(Map<String, Object> project, String person) {
		int count = 0;
		for (Map<String, Object> record : Data.table("checkins")) {
			if (Checkins.by(record, person) && Data.text(record, "QDXX_XMID").equals(Data.text(project, "seq"))) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The projects of category wantto whose name contains proName, filtered by prodq, yearnd,
	 * proProfession and proProfessionchild when sent; with sw ("2") just those that userid visited
	 * or keeps.
	 */
	static String list(Backend.Request request) {
		return reply(request, request.get("sw").isEmpty() ? "" : request.get("userid"), true);
	}

	/** The projects of category wantto that userid visited, each with the visits as qdsl. */
	static String visitedList(Backend.Request request) {
		return reply(request, request.get("userid"), false);
	}

	static String reply(Backend.Request request, String visitor, boolean kept) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> project : Data.table("projects")) {
			if (filtered(project, request)) {
				int visits = visitor.isEmpty() ? 0 : visits(project, visitor);
				if (visitor.isEmpty() || visits > 0 || kept && Data.text(project, "whrid").equals(visitor)) {
					Map<String, Object> row = new LinkedHashMap<>(project);
					if (!visitor.isEmpty()) {
						row.put("qdsl", String.valueOf(visits));
					}
					found.add(row);
				}
			}
		}
		return listReply(found, request.number("pageindex", 1));
	}

	/** Whether the project is of category wantto, has the filters' values where sent, and a name
	 *  that holds proName. */
	static boolean filtered(Map<String, Object> project, Backend.Request request) {
		return matches(project, "wantTo", request.get("wantto")) && matches(project, "prodq", request.get("prodq"))
				&& matches(project, "yearnd", request.get("yearnd"))
				&& matches(project, "proProfession", request.get("proProfession"))
				&& matches(project, "proProfessionChild", request.get("proProfessionchild"))
				&& Data.text(project, "proName").contains(request.get("proName"));
	}

	static boolean matches(Map<String, Object> row, String column, String wanted) {
		return wanted.isEmpty() || wanted.equals(Data.text(row, column));
	}

	/** {"total":pages,"page":page,"records":rows,"rows":[…]}: the callers cut "records" out of the
	 *  text as its third comma-separated piece. */
	static String listReply(List<Map<String, Object>> rows, int page) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("total", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		reply.put("page", page);
		reply.put("records", rows.size());
		reply.put("rows", Data.page(rows, page, PAGE_SIZE));
		return Data.json(reply);
	}
}
