/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The projects' monthly progress records (table progress, one a project and month) and the
 *  attachments (table attachments) of their groups (officeTel). */
class Progress {

	static void register() {
		Backend.METHODS.put("canSB", Progress::canReport);
		Backend.METHODS.put("ZDXMJDSave", Progress::save);
		Backend.METHODS.put("getFJ", Progress::projectFiles);
		Backend.METHODS.put("ZDXMGetJDList", Progress::list);
		Backend.METHODS.put("ZDXMGetFJList", Progress::groupFiles);
		Backend.METHODS.put("ZDXMFJUpload", Progress::upload);
		Backend.PAGES.put("/ZDXM/DGXMChart/", Progress::chart);
	}

	/** The project's records, oldest month first. */
	static List<Map<String, Object>> records(String proseq) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : Data.table("progress")) {
			if (Data.text(row, "proseq").equals(proseq)) {
				found.add(row);
			}
		}
		found.sort((a, b) -> month(a) - month(b));
		return found;
	}

	static int month(Map<String, Object> row) {
		return Integer.parseInt(Data.text(row, "yearND")) * 12 + Integer.parseInt(Data.text(row, "yearYF"));
	}

	static double amount(Map<String, Object> row, String column) {
		try {
			return Double.parseDouble(Data.text(row, column));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String text(double amount) {
		return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
	}

	/** proseq, year, month: "1" while the project has no record of that month, else "0". */
	static String canReport(Backend.Request request) {
		return reported(request.get("proseq"), request.get("year"), request.get("month")) ? "0" : "1";
	}

	static boolean reported(String proseq, String year, String month) {
		for (Map<String, Object> row : records(proseq)) {
			if (Data.text(row, "yearND").equals(year) && Data.text(row, "yearYF").equals(month)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * seq ("0" files the month's report of project proseq for yearND/yearYF, another seq edits that
	 * record), monthInvest (a number), proSchedule, existProblem, adviseDo, changeCondition, userid:
	 * the record's seq; "0" when the month is already reported, the amount is not a number or the
	 * record, project or user is unknown. The reporter (by name) may edit the record later.
	 */
	static String save(Backend.Request request) {
		Map<String, Object> row;
		try {
			Double.parseDouble(request.get("monthInvest"));
		} catch (NumberFormatException e) {
			return "0";
		}
		if (request.get("seq").equals("0")) {
			Map<String, Object> user = Data.find("users", "userid", request.get("userid"));
			if (user == null || Data.find("projects", "seq", request.get("proseq")) == null
					|| reported(request.get("proseq"), request.get("yearND"), request.get("yearYF"))) {
				return "0";
			}
			int seq = 0;
			int group = 100;
			for (Map<String, Object> other : Data.table("progress")) {
				seq = Math.max(seq, Integer.parseInt(Data.text(other, "seq")));
				group = Math.max(group, Integer.parseInt(Data.text(other, "officeTel")));
			}
			row = new LinkedHashMap<>();
			row.put("seq", String.valueOf(seq + 1));
			row.put("proseq", request.get("proseq"));
			row.put("yearND", request.get("yearND"));
			row.put("yearYF", request.get("yearYF"));
			row.put("qqNumber", Data.text(user, "name"));
			row.put("officeTel", String.valueOf(group + 1));
			row.put("mobileTel", Data.text(user, "DH"));
			row.put("pmMonthScheduleBase_WFID", "1");
			Data.table("progress").add(row);
		} else {
			row = Data.find("progress", "seq", request.get("seq"));
			if (row == null) {
				return "0";
			}
		}
		row.put("approSeq", request.get("monthInvest"));
		row.put("monthInvest", request.get("monthInvest"));
		for (String column : new String[] { "proSchedule", "existProblem", "adviseDo", "changeCondition" }) {
			row.put(column, request.get(column));
		}
		return Data.text(row, "seq");
	}

	/** proseq: the project's records, newest month first, as JSON array of shown(record). */
	static String list(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : records(request.get("proseq"))) {
			found.add(0, shown(row));
		}
		return Data.json(found);
	}

	/**
	 * A record as the app reads it: with its project's name, category (overDate), investment
	 * (preceiptCode), yearly plan and dates, the investment of its year and of all months up to its
	 * own, the year's share of the plan in percent and its attachments' file names.
	 */
	static Map<String, Object> shown(Map<String, Object> row) {
		Map<String, Object> project = Data.find("projects", "seq", Data.text(row, "proseq"));
		Map<String, Object> shown = new LinkedHashMap<>(row);
		shown.put("proName", Data.text(project, "proName"));
		shown.put("overDate", Data.text(project, "wantTo"));
		shown.put("preceiptCode", Data.text(project, "investTotal"));
		shown.put("yearPlanFundSum", Data.text(project, "yearPlanFundSum"));
		shown.put("stime", Data.text(project, "beginDate"));
		shown.put("etime", Data.text(project, "endDate"));
		double year = 0;
		double all = 0;
		for (Map<String, Object> other : records(Data.text(row, "proseq"))) {
			if (month(other) <= month(row)) {
				all += amount(other, "monthInvest");
				year += Data.text(other, "yearND").equals(Data.text(row, "yearND")) ? amount(other, "monthInvest") : 0;
			}
		}
		double plan = amount(project, "yearPlanFundSum");
		shown.put("lastInvestThisYear", text(year));
		shown.put("totalInvestFromBegin", text(all));
		shown.put("zjsyLastyearInvestPercent", plan > 0 ? String.valueOf(Math.round(year * 100 / plan)) : "0");
		List<String> names = new ArrayList<>();
		for (Map<String, Object> file : files(Data.text(row, "officeTel"))) {
			names.add(Data.text(file, "SJWSFJ_FullName"));
		}
		shown.put("SJWSFJ_FullName", String.join(",", names));
		return shown;
	}

	/** grpid: the group's attachments as a JSON array. */
	static String groupFiles(Backend.Request request) {
		return Data.json(files(request.get("grpid")));
	}

	/**
	 * grpid, name, content (the file's bytes in Base64): adds the file to the group, served under
	 * FJuploadfiles/ and uploads/ (its stored name has no "_" to drop); "1", or "0" without a
	 * name or content.
	 */
	static String upload(Backend.Request request) {
		byte[] content = Base64.getDecoder().decode(request.get("content"));
		if (request.get("name").isEmpty() || content.length == 0) {
			return "0";
		}
		String name = request.get("name");
		String stored = "fj" + (Data.table("attachments").size() + 1)
				+ (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "");
		Data.UPLOADS.put("/fjuploadfiles/" + stored.toLowerCase(), content);
		Data.UPLOADS.put("/uploads/" + stored.toLowerCase(), content);
		Map<String, Object> file = new LinkedHashMap<>();
		file.put("SJWSFJ_GRPID", Long.parseLong(request.get("grpid")));
		file.put("SJWSFJ_FileName", name);
		file.put("SJWSFJ_FullName", stored);
		file.put("SJWSFJ_WHSJ", Data.now());
		Data.table("attachments").add(file);
		return "1";
	}

	/** The attachments of a group. */
	static List<Map<String, Object>> files(String group) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> file : Data.table("attachments")) {
			if (Data.text(file, "SJWSFJ_GRPID").equals(group)) {
				found.add(file);
			}
		}
		return found;
	}

	/** proseq: the attachments of all the project's records, as a JSON array. */
	static String projectFiles(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> row : records(request.get("proseq"))) {
			found.addAll(files(Data.text(row, "officeTel")));
		}
		return Data.json(found);
	}

	/** /ZDXM/DGXMChart/<seq>: the project's monthly investment as bars, month by month. */
	static String chart(Backend.Request request) {
		Map<String, Object> project = Data.find("projects", "seq", request.get("name"));
		List<Map<String, Object>> rows = records(request.get("name"));
		double most = 0;
		for (Map<String, Object> row : rows) {
			most = Math.max(most, amount(row, "monthInvest"));
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
				.append(project == null ? "" : escape(Data.text(project, "proName"))).append(" 建设进度</h3>");
		for (Map<String, Object> row : rows) {
			html.append("<p>").append(Data.text(row, "yearND")).append("年").append(Data.text(row, "yearYF"))
					.append("月 ").append(Data.text(row, "monthInvest")).append("万元 ")
					.append(escape(Data.text(row, "proSchedule")))
					.append("<div style=\"background:#3F7FBF;height:12px;width:")
					.append(Math.round(amount(row, "monthInvest") * 100 / most)).append("%\"></div></p>");
		}
		if (rows.isEmpty()) {
			html.append("<p>暂无进度记录</p>");
		}
		return html.append("</body></html>").toString();
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}
}
