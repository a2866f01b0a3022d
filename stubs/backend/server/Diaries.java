/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The visit records (diaries) as the feeds read them, with their attachments, reviews, likes and
 * comments; who approves a user's records, and their review.
 */
class Diaries {

	static final int PAGE_SIZE = 50;
	/** The keys of a record (its pmodel), in the order the feeds read them. */
	static final String[] PMODEL = { "ID", "title", "GZQK", "XGWT", "XDTH", "ContentNR", "XMID", "GCMC", "TQ",
			"BY1", "BY2", "GZDiary_GRPID", "AddTime", "TJTime", "SLTime", "GZDiary_Awaiter", "GZDiary_Handler", "WHR",
			"WHRID", "WHSJ", "XMLX", "GZDiary_JD", "GZDiary_WD", "GZDiary_WZ", "Type" };
	static final String[] ATTACHMENT = { "GZDiaryFJ_GRPID", "GZDiaryFJ_XH", "GZDiaryFJ_FileName",
			"GZDiaryFJ_FileType", "GZDiaryFJ_FileContent", "GZDiaryFJ_WHRID", "GZDiaryFJ_WHR", "GZDiaryFJ_WHSJ",
			"GZDiaryFJ_FullName", "GZDiaryFJ_WZ", "GZDiaryFJ_SJXH", "GZDiaryFJ_JD", "GZDiaryFJ_WD" };

	static void register() {
		Backend.METHODS.put("ZSDTGetList", Diaries::list);
		Backend.METHODS.put("post_like_add", r -> like(r, true, "diary_likes", "ID"));
		Backend.METHODS.put("post_like_del", r -> like(r, false, "diary_likes", "ID"));
		Backend.METHODS.put("post_comment_create", Diaries::comment);
		Backend.METHODS.put("GetVisitApprovePerson", Diaries::approvePerson);
		Backend.METHODS.put("GZDiaryPYSave", Diaries::review);
	}

	/** The text with the characters the feeds split and rewrite replies on in full-width forms. */
	static String plain(String text) {
		return text.replace(',', '，').replace('[', '［').replace(']', '］').replace('{', '｛').replace('}', '｝');
	}

	/** Whether the login is one of a record's logins (awaiters or handlers, joined by "、"). */
	static boolean among(String logins, String login) {
		return Arrays.asList(logins.split("、")).contains(login);
	}

	/**
	 * ZhuTi, username, sSW, xmid, WHRID, iPageNo: page iPageNo, newest first, of the records whose
	 * title holds ZhuTi; with sSW "W" those awaiting username, with "H" those username handled; of
	 * project xmid and author WHRID when these are sent ("-1" = any project).
	 */
	static String list(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> diary : Data.table("diaries")) {
			String sSW = request.get("sSW"), user = request.get("username"), xmid = request.get("xmid");
			if (Data.text(diary, "title").contains(request.get("ZhuTi"))
					&& (!sSW.equals("W") || among(Data.text(diary, "GZDiary_Awaiter"), user))
					&& (!sSW.equals("H") || among(Data.text(diary, "GZDiary_Handler"), user))
					&& (xmid.isEmpty() || xmid.equals("-1") || xmid.equals(Data.text(diary, "XMID")))
					&& (request.get("WHRID").isEmpty() || request.get("WHRID").equals(Data.text(diary, "WHRID")))) {
				found.add(diary);
			}
		}
		return reply(found, request.number("iPageNo", 1));
	}

	/**
	 * The feed's reply: [{"zcount":N,"pmodel":{…},"tp":[…],"pylist":[…],"commentlist":[…],
	 * "likelist":[…]},…], newest first; the callers cut zcount, the first key, out of the text.
	 */
	static String reply(List<Map<String, Object>> diaries, int page) {
		List<Map<String, Object>> sorted = new ArrayList<>(diaries);
		sorted.sort((a, b) -> Data.text(b, "WHSJ").compareTo(Data.text(a, "WHSJ")));
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> diary : Data.page(sorted, page, PAGE_SIZE)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("zcount", sorted.size());
			row.put("pmodel", pick(diary, PMODEL));
			List<Map<String, Object>> attachments = new ArrayList<>(), reviews = new ArrayList<>(),
					comments = new ArrayList<>(), likes = new ArrayList<>();
			for (Map<String, Object> file : Data.table("diary_attachments")) {
				if (Data.text(file, "GZDiaryFJ_GRPID").equals(Data.text(diary, "GZDiary_GRPID"))) {
					attachments.add(pick(file, ATTACHMENT));
				}
			}
			String id = Data.text(diary, "ID");
			for (Map<String, Object> review : Data.table("diary_reviews")) {
				if (Data.text(review, "ID").equals(id)) {
					Map<String, Object> shown = new LinkedHashMap<>();
					shown.put("WHR", Checkins.displayName(Data.text(review, "userid")));
					shown.put("WHSJ", Data.text(review, "WHSJ"));
					shown.put("NR", plain("【" + Data.text(review, "State") + "】" + Data.text(review, "Remark")));
					reviews.add(shown);
				}
			}
			for (Map<String, Object> comment : Data.table("diary_comments")) {
				if (Data.text(comment, "ID").equals(id)) {
					Map<String, Object> shown = new LinkedHashMap<>();
					shown.put("reply_id", Data.text(comment, "reply_id"));
					shown.put("create_user", Data.text(comment, "userid"));
					shown.put("attach_ids", "");
					shown.put("attachments", "");
					shown.put("create_time", Data.text(comment, "create_time"));
					shown.put("content", Data.text(comment, "content"));
					shown.put("name", Checkins.displayName(Data.text(comment, "userid")));
					comments.add(shown);
				}
			}
			for (Map<String, Object> like : Data.table("diary_likes")) {
				if (Data.text(like, "ID").equals(id)) {
					likes.add(Map.of("name", Checkins.displayName(Data.text(like, "userid"))));
				}
			}
			row.put("tp", attachments);
			row.put("pylist", reviews);
			row.put("commentlist", comments);
			row.put("likelist", likes);
			rows.add(row);
		}
		return Data.json(rows);
	}

	/** The row's cells under the keys, in their order, as text free of the characters the feeds split on. */
	static Map<String, Object> pick(Map<String, Object> row, String[] keys) {
		Map<String, Object> picked = new LinkedHashMap<>();
		for (String key : keys) {
			picked.put(key, plain(Data.text(row, key)));
		}
		return picked;
	}

	/** UserID, post_id: adds (or takes back) that user's like of the post, kept in the table with the
	 *  post's id under idKey. */
	static String like(Backend.Request request, boolean add, String table, String idKey) {
		List<Map<String, Object>> likes = Data.table(table);
		likes.removeIf(l -> Data.text(l, idKey).equals(request.get("post_id"))
				&& Data.text(l, "userid").equals(request.get("UserID")));
		if (add) {
			Map<String, Object> like = new LinkedHashMap<>();
			like.put(idKey, request.get("post_id"));
			like.put("userid", request.get("UserID"));
			likes.add(like);
		}
		return "1";
	}

	/** UserID, content, reply_id, post_id: the user's comment on the record; "0" for an empty one. */
	static String comment(Backend.Request request) {
		if (request.get("content").isEmpty() || Data.find("diaries", "ID", request.get("post_id")) == null) {
			return "0";
		}
		Map<String, Object> comment = new LinkedHashMap<>();
		comment.put("ID", request.get("post_id"));
		comment.put("userid", request.get("UserID"));
		comment.put("content", plain(request.get("content")));
		comment.put("reply_id", request.get("reply_id").isEmpty() ? "0" : request.get("reply_id"));
		comment.put("create_time", Data.now());
		Data.table("diary_comments").add(comment);
		return "1";
	}

	/** Who approves the user's records: the leaders other than the user, joined by "、". */
	static String approvers(String userid) {
		List<String> leaders = new ArrayList<>();
		for (Map<String, Object> user : Data.table("users")) {
			if (Data.text(user, "type").equals("领导端") && !Data.text(user, "userid").equals(userid)) {
				leaders.add(Data.text(user, "userid"));
			}
		}
		return String.join("、", leaders);
	}

	/** userid: {"code":"1","list":approvers}, or code "0" and an empty list when there is none. */
	static String approvePerson(Backend.Request request) {
		String list = approvers(request.get("userid"));
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("code", list.isEmpty() ? "0" : "1");
		reply.put("list", list);
		return Data.json(reply);
	}

	/**
	 * ID, State, Remark, userid: the review of a record by one of its awaiters, kept in its
	 * history. The reviewer becomes a handler and awaits it no more; "退回" hands it back to its
	 * author. "0" when there is no such record or the user does not await it.
	 */
	static String review(Backend.Request request) {
		Map<String, Object> diary = Data.find("diaries", "ID", request.get("ID"));
		String user = request.get("userid");
		if (diary == null || !among(Data.text(diary, "GZDiary_Awaiter"), user)) {
			return "0";
		}
		Map<String, Object> review = new LinkedHashMap<>();
		review.put("ID", request.get("ID"));
		review.put("userid", user);
		review.put("State", request.get("State"));
		review.put("Remark", request.get("Remark"));
		review.put("WHSJ", Data.now());
		Data.table("diary_reviews").add(review);
		List<String> awaiters = new ArrayList<>(Arrays.asList(Data.text(diary, "GZDiary_Awaiter").split("、")));
		awaiters.remove(user);
		if (request.get("State").equals("退回")) {
			awaiters = List.of(Data.text(diary, "WHRID"));
		}
		diary.put("GZDiary_Awaiter", String.join("、", awaiters));
		String handlers = Data.text(diary, "GZDiary_Handler");
		if (!among(handlers, user)) {
			diary.put("GZDiary_Handler", handlers.isEmpty() ? user : handlers + "、" + user);
		}
		diary.put("SLTime", Data.now());
		return "1";
	}
}
