/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A check-in saved and edited, likes and comments on check-ins, visit records (diaries) saved, the
 * investment projects of the diary and check-in forms, and the ranking of the most visited projects.
 */
class Visits {

	static void register() {
		Backend.METHODS.put("QDSave", Visits::saveCheckin);
		Backend.METHODS.put("post_like_add2", r -> Diaries.like(r, true, "checkin_likes", "QDXX_ID"));
		Backend.METHODS.put("post_like_del2", r -> Diaries.like(r, false, "checkin_likes", "QDXX_ID"));
		Backend.METHODS.put("post_comment_create2", Visits::comment);
		Backend.METHODS.put("ZSDTSave", Visits::saveDiary);
		Backend.METHODS.put("ZSXMGetList", Visits::investmentProjects);
		Backend.METHODS.put("ZSXMsave", Visits::saveInvestmentProject);
		Backend.METHODS.put("GZTJXMTJMobile", Visits::mostVisited);
	}

	/** The text with the characters the app splits and rewrites raw replies on ("," "[" "]")
	 *  in their full-width forms. */
	static String plain(String text) {
		return text.replace(',', '，').replace('[', '［').replace(']', '］');
	}

	/** One more than the largest number in the column. */
	static String nextId(String table, String column) {
		long max = 0;
		for (Map<String, Object> row : Data.table(table)) {
			try {
				max = Math.max(max, Long.parseLong(Data.text(row, column)));
			} catch (NumberFormatException e) {
				// not a number: not an id this counts on
			}
		}
		return String.valueOf(max + 1);
	}

	/** QDXX_ID 0 and userid: a new check-in by that user now; another QDXX_ID: that check-in,
	 *  if userid made it. Its matters, place, remark and project are set from the request.
	 *  The reply is the check-in's id, "0" when there is no such user or check-in. */
	static String saveCheckin(Backend.Request request) {
		Map<String, Object> user = Data.find("users", "userid", request.get("userid"));
		if (user == null) {
			return "0";
		}
		Map<String, Object> record;
		if (request.number("QDXX_ID", 0) == 0) {
			record = new LinkedHashMap<>();
			record.put("QDXX_ID", nextId("checkins", "QDXX_ID"));
			record.put("QDXX_RYID", user.get("userid"));
			record.put("QDXX_RYMC", user.get("name"));
			record.put("QDXX_BMMC", user.get("dept"));
			record.put("QDXX_QDSJ", Data.now());
			record.put("QDXX_Image", "");
			record.put("QDXX_JL", "");
			record.put("QDXX_JG", "");
			Data.table("checkins").add(record);
		} else {
			record = Data.find("checkins", "QDXX_ID", request.get("QDXX_ID"));
			if (record == null || !Data.text(record, "QDXX_RYID").equals(request.get("userid"))) {
				return "0";
			}
		}
		for (String key : new String[] { "QDXX_SX", "QDXX_JD", "QDXX_WD", "QDXX_DZ", "QDXX_BZ", "QDXX_XMID",
				"QDXX_XMMC", "QDXX_XMKH" }) {
			record.put(key, request.get(key));
		}
		return Data.text(record, "QDXX_ID");
	}

	/** UserID, content, reply_id, post_id: the user's comment on the check-in. */
	static String comment(Backend.Request request) {
		if (request.get("content").isEmpty() || Data.find("checkins", "QDXX_ID", request.get("post_id")) == null) {
			return "0";
		}
		Map<String, Object> comment = new LinkedHashMap<>();
		comment.put("id", nextId("checkin_comments", "id"));
		comment.put("QDXX_ID", request.get("post_id"));
		comment.put("userid", request.get("UserID"));
		comment.put("content", plain(request.get("content")));
		comment.put("reply_id", request.get("reply_id"));
		comment.put("time", Data.now());
		Data.table("checkin_comments").add(comment);
		return "1";
	}

	/**
	 * ID 0: a new visit record by userid (username); another ID: that record of its author userid.
	 * Its title, project, work, problems, next steps, client (BY1) and place are set from the
	 * request and it waits on its author, who may still edit and submit it. State "S" submits a
	 * record as it stands to its approvers (Diaries.approvers). The reply is the record's ID, "0"
	 * when there is none.
	 */
	static String saveDiary(Backend.Request request) {
		Map<String, Object> diary;
		if (request.number("ID", 0) == 0) {
			diary = new LinkedHashMap<>();
			diary.put("ID", nextId("diaries", "ID"));
			diary.put("ContentNR", "");
			diary.put("TQ", "");
			diary.put("GZDiary_GRPID", diary.get("ID"));
			diary.put("AddTime", Data.now());
			diary.put("SLTime", "");
			diary.put("GZDiary_Handler", "");
			diary.put("WHSJ", Data.now());
			diary.put("Type", "");
			Data.table("diaries").add(diary);
		} else {
			diary = Data.find("diaries", "ID", request.get("ID"));
			if (diary == null || !Data.text(diary, "WHRID").equals(request.get("userid"))) {
				return "0";
			}
		}
		boolean submit = request.get("State").equals("S");
		String[][] keys = { { "title", "Title" }, { "GZQK", "GZQK" }, { "XGWT", "XGWT" }, { "XDTH", "XDTH" },
				{ "XMID", "XMID" }, { "GCMC", "GCMC" }, { "BY1", "BY1" }, { "BY2", "BY2" }, { "XMLX", "XMLX" },
				{ "WHR", "username" }, { "WHRID", "userid" }, { "GZDiary_JD", "GZDiary_JD" },
				{ "GZDiary_WD", "GZDiary_WD" }, { "GZDiary_WZ", "GZDiary_WZ" } };
		for (String[] key : keys) {
			if (!submit || request.number("ID", 0) == 0) { // a submitted record goes as it stands
				diary.put(key[0], plain(request.get(key[1])).replace('{', '｛').replace('}', '｝'));
			}
		}
		diary.put("TJTime", Data.now());
		diary.put("GZDiary_Awaiter", submit ? Diaries.approvers(request.get("userid")) : request.get("userid"));
		return Data.text(diary, "ID");
	}

	/** The investment projects' columns and the project columns they are: one project, one id. */
	static final String[][] INVESTMENT = { { "GCXX_ID", "seq" }, { "GCXX_JDZCH", "locationNumber" },
			{ "GCXX_GCMC", "proName" }, { "GCXX_GCDD", "address" }, { "GCXX_LX", "wantTo" }, { "GCXX_BJSJ", "whsj" },
			{ "GCXX_JHKGSJ", "beginDate" }, { "GCXX_BY1", "unitName2" }, { "GCXX_BY2", "BY2" },
			{ "GCXX_BY3", "proRemark" }, { "GCXX_BY4", "" }, { "GCXX_BY5", "" }, { "GCXX_BY6", "" }, { "GCXX_BY7", "" },
			{ "GCXX_BY8", "" }, { "WHRID", "whrid" }, { "WHR", "whr" } };

	/** sPXFS, userid, sGCMC, iPageNo: page iPageNo of the projects userid keeps whose name holds
	 *  sGCMC, as investment projects, newest first ("SJJX") or else oldest first, as a bare array. */
	static String investmentProjects(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> project : Data.table("projects")) {
			if (Data.text(project, "whrid").equals(request.get("userid"))
					&& Data.text(project, "proName").contains(request.get("sGCMC"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String[] column : INVESTMENT) {
					row.put(column[0], Data.text(project, column[1]));
				}
				found.add(row);
			}
		}
		int order = request.get("sPXFS").equals("SJJX") ? -1 : 1;
		found.sort((a, b) -> order * Data.text(a, "GCXX_BJSJ").compareTo(Data.text(b, "GCXX_BJSJ")));
		return Data.json(Data.page(found, request.number("iPageNo", 1), Projects.PAGE_SIZE));
	}

	/** GCXX_ID 0: a new project kept by userid (username); another GCXX_ID: that one. Name,
	 *  number, place and type as sent; the company (GCXX_ZTMC), state (GCXX_ZT) and remark (GCXX_BZ)
	 *  as GCXX_BY1, GCXX_BY2 and GCXX_BY3. The reply is its GCXX_ID, the project's seq. */
	static String saveInvestmentProject(Backend.Request request) {
		Map<String, Object> project;
		if (request.number("GCXX_ID", 0) == 0) {
			project = Investment.entered();
			project.put("whsj", Data.now());
		} else {
			project = Data.find("projects", "seq", request.get("GCXX_ID"));
			if (project == null) {
				return "0";
			}
		}
		String[][] keys = { { "locationNumber", "GCXX_JDZCH" }, { "proName", "GCXX_GCMC" }, { "address", "GCXX_GCDD" },
				{ "wantTo", "GCXX_LX" }, { "unitName2", "GCXX_ZTMC" }, { "BY2", "GCXX_ZT" }, { "proRemark", "GCXX_BZ" },
				{ "whrid", "userid" }, { "whr", "username" } };
		for (String[] key : keys) {
			project.put(key[0], request.get(key[1]));
		}
		return Data.text(project, "seq");
	}

	/**
	 * pagesize, pageindex: the visited projects, most visits first (the latest visit first among
	 * equals), ranked from 1 (qdOrder, cccsOrder): cccs visits, whrid the visitors, startdate and
	 * enddate the first and latest visit.
	 */
	static String mostVisited(Backend.Request request) {
		Map<String, List<Map<String, Object>>> byProject = new LinkedHashMap<>();
		for (Map<String, Object> record : Data.table("checkins")) {
			if (Data.find("projects", "seq", record.get("QDXX_XMID")) != null) {
				byProject.computeIfAbsent(Data.text(record, "QDXX_XMID"), k -> new ArrayList<>()).add(record);
			}
		}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> visits : byProject.entrySet()) {
			Map<String, Object> project = Data.find("projects", "seq", visits.getKey());
			List<String> visitors = new ArrayList<>();
			String first = null, latest = null;
			for (Map<String, Object> record : visits.getValue()) {
				String time = Data.text(record, "QDXX_QDSJ");
				first = first == null || time.compareTo(first) < 0 ? time : first;
				latest = latest == null || time.compareTo(latest) > 0 ? time : latest;
				if (!visitors.contains(Data.text(record, "QDXX_RYMC"))) {
					visitors.add(Data.text(record, "QDXX_RYMC"));
				}
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("seq", visits.getKey());
			row.put("proName", Data.text(project, "proName"));
			row.put("prodq", Data.text(project, "prodq"));
			row.put("whrid", String.join("、", visitors));
			row.put("cccs", String.valueOf(visits.getValue().size()));
			row.put("startdate", first);
			row.put("enddate", latest);
			rows.add(row);
		}
		rows.sort((a, b) -> {
			int byCount = Integer.compare(Integer.parseInt((String) b.get("cccs")), Integer.parseInt((String) a.get("cccs")));
			return byCount != 0 ? byCount : ((String) b.get("enddate")).compareTo((String) a.get("enddate"));
		});
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).put("cccsOrder", String.valueOf(i + 1));
			rows.get(i).put("qdOrder", String.valueOf(i + 1));
		}
		int size = request.number("pagesize", Projects.PAGE_SIZE), page = request.number("pageindex", 1);
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("total", (rows.size() + size - 1) / size);
		reply.put("page", String.valueOf(page));
		reply.put("records", rows.size());
		reply.put("rows", Data.page(rows, page, size));
		return Data.json(reply);
	}
}
