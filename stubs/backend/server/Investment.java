/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The investment projects' records: the recommended projects, the projects on one plot, one
 *  project's record and its claim by a unit; the tracked projects' entry, edit and review list. */
class Investment {

	static void register() {
		Backend.METHODS.put("ZDXMGetList4", Investment::recommended);
		Backend.METHODS.put("ZDXMGetListBYZSHD", Investment::onPlot);
		Backend.METHODS.put("getProInfo", Investment::info);
		Backend.METHODS.put("updateXMAttr", Investment::setAttribute);
		Backend.METHODS.put("updateXMXX", Investment::save);
		Backend.METHODS.put("ZDXMGetList3", Investment::review);
	}

	/** The review list: the projects that ZDXMGetList2's filters select, newest first. */
	static String review(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> project : Data.table("projects")) {
			if (Projects.filtered(project, request)) {
				found.add(0, project);
			}
		}
		return Projects.listReply(found, request.number("pageindex", 1));
	}

	/**
	 * seq ("0" enters a new project, which userid then keeps, another seq edits that project) and
	 * the project's columns: {"seq":…,"officeTel":…} (the attachment group is the seq), or "0" for
	 * an unknown project. A new project's other columns are empty.
	 */
	static String save(Backend.Request request) {
		Map<String, Object> project;
		boolean entered = request.get("seq").equals("0");
		if (entered) {
			project = entered();
		} else {
			project = Data.find("projects", "seq", request.get("seq"));
			if (project == null) {
				return "0";
			}
		}
		for (String column : project.keySet()) {
			if (!column.equals("seq") && request.has(column)) {
				project.put(column, request.get(column));
			}
		}
		if (entered) {
			Map<String, Object> user = Data.find("users", "userid", request.get("userid"));
			project.put("whrid", request.get("userid"));
			project.put("whr", user == null ? "" : Data.text(user, "name"));
			project.put("whsj", Data.now());
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("seq", project.get("seq"));
		reply.put("officeTel", project.get("seq"));
		return Data.json(reply);
	}

	/** A new project, the next seq; its other columns are empty. */
	static Map<String, Object> entered() {
		Map<String, Object> project = new LinkedHashMap<>();
		for (Map<String, Object> other : Data.table("projects")) {
			for (String column : other.keySet()) {
				project.put(column, "");
			}
		}
		String seq = Visits.nextId("projects", "seq");
		project.put("seq", seq);
		project.put("proSeq", seq);
		Data.table("projects").add(project);
		return project;
	}

	/** The projects that ZDXMGetList2's filters select and that no unit has claimed yet. */
	static String recommended(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> project : Data.table("projects")) {
			if (Projects.filtered(project, request) && Data.text(project, "relationPhone3").isEmpty()) {
				found.add(project);
			}
		}
		return Projects.listReply(found, request.number("pageindex", 1));
	}

	/** zshd: every project on that plot (landBuildContent), as {"rows":[…]}. */
	static String onPlot(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> project : Data.table("projects")) {
			if (Data.text(project, "landBuildContent").equals(request.get("zshd"))) {
				found.add(project);
			}
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("rows", found);
		return Data.json(reply);
	}

	/** id: the project's whole record, or "0" when there is none. */
	static String info(Backend.Request request) {
		Map<String, Object> project = Data.find("projects", "seq", request.get("id"));
		return project == null ? "0" : Data.json(project);
	}

	/** seq, key, value: sets an attribute that is still empty, such as the claiming unit
	 *  relationPhone3. "1" when set, "2" when it already holds the value, "3" when it holds
	 *  another, "0" for an unknown project or attribute. */
	static String setAttribute(Backend.Request request) {
		Map<String, Object> project = Data.find("projects", "seq", request.get("seq"));
		if (project == null || !project.containsKey(request.get("key"))) {
			return "0";
		}
		String held = Data.text(project, request.get("key"));
		if (held.equals(request.get("value"))) {
			return "2";
		}
		if (!held.isEmpty()) {
			return "3";
		}
		project.put(request.get("key"), request.get("value"));
		return "1";
	}
}
