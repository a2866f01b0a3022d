/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The check-in statistics of the units (seed table units, in the order of the app's unit array)
 * and their staff (the users of that dept), and the project statistics pages. A count of people
 * is of those who signed in at least once; a rate is that count against the staff, in percent.
 */
class Statistics {

	/** The project categories of projects whose building has started. */
	static final List<String> STARTED = Arrays.asList("新开工", "开亿元", "竣亿元");

	static void register() {
		Backend.METHODS.put("getQDCXTJ", Statistics::byPeriod);
		Backend.METHODS.put("getQDTJNew2", r -> byDate(LocalDate.of(r.number("year", 0), r.number("month", 0),
				r.number("day", 0))));
		Backend.METHODS.put("getQDTJPerMonth", r -> perMonth());
		Backend.METHODS.put("GetRY", Statistics::staffNames);
		Backend.PAGES.put("/Framework/ZDXM/XKGTJS", r -> startedPage());
		Backend.PAGES.put("/Framework/ZDXM/YYXMFXNew", r -> largeProjectsPage());
		Backend.PAGES.put("/Framework/ZDXM/ZSHDJS", r -> activityPage());
	}

	static List<String> units() {
		List<String> units = new ArrayList<>();
		for (Map<String, Object> unit : Data.table("units")) {
			units.add(Data.text(unit, "name"));
		}
		return units;
	}

	/** The users of the unit ("" = every unit). */
	static List<Map<String, Object>> staff(String unit) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> user : Data.table("users")) {
			if (unit.isEmpty() || unit.equals(Data.text(user, "dept"))) {
				found.add(user);
			}
		}
		return found;
	}

	/** The check-ins of the unit ("" = every unit) made on the days from..to. */
	static List<Map<String, Object>> checkins(String unit, LocalDate from, LocalDate to) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> record : Data.table("checkins")) {
			String day = Data.text(record, "QDXX_QDSJ");
			day = day.length() < 10 ? day : day.substring(0, 10);
			if ((unit.isEmpty() || unit.equals(Data.text(record, "QDXX_BMMC"))) && day.compareTo(from.toString()) >= 0
					&& day.compareTo(to.toString()) <= 0) {
				found.add(record);
			}
		}
		return found;
	}

	static int people(List<Map<String, Object>> records) {
		Set<String> people = new HashSet<>();
		for (Map<String, Object> record : records) {
			people.add(Data.text(record, "QDXX_RYID"));
		}
		return people.size();
	}

	static String rate(int count, int of) {
		return of == 0 ? "0" : new DecimalFormat("0.#").format(100.0 * count / of);
	}

	/** type 今日, 本周 or 本月: per unit, its staff and the people who signed in from the period's
	 *  first day (today, Monday, the first of the month) to today. */
	static String byPeriod(Backend.Request request) {
		LocalDate today = LocalDate.now();
		String type = request.get("type");
		LocalDate from = type.equals("本周") ? today.with(DayOfWeek.MONDAY)
				: type.equals("本月") ? today.withDayOfMonth(1) : today;
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String unit : units()) {
			int staff = staff(unit).size(), signed = people(checkins(unit, from, today));
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("type", type);
			row.put("unitname", unit);
			row.put("objectcount", String.valueOf(staff));
			row.put("typesigncount", String.valueOf(signed));
			row.put("proportion", rate(signed, staff));
			rows.add(row);
		}
		return Data.json(rows);
	}

	/** The totals row, then one per unit: staff, people who signed in on the day, in its month
	 *  and in its year up to the day (with rates), and the year's check-ins up to the day. */
	static String byDate(LocalDate day) {
		List<String> units = units();
		units.add(0, "");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String unit : units) {
			int staff = staff(unit).size();
			int month = people(checkins(unit, day.withDayOfMonth(1), day));
			List<Map<String, Object>> year = checkins(unit, day.withDayOfYear(1), day);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("unitName", unit.isEmpty() ? "合计" : unit);
			row.put("objectCount", String.valueOf(staff));
			row.put("todaysignCount", String.valueOf(people(checkins(unit, day, day))));
			row.put("monthsignCount", String.valueOf(month));
			row.put("monthsignRate", rate(month, staff));
			row.put("yearsignCount", String.valueOf(people(year)));
			row.put("yearsignRate", rate(people(year), staff));
			row.put("orderCount", String.valueOf(year.size()));
			rows.add(row);
		}
		return Data.json(rows);
	}

	/** This year: first the whole year, then each month m with the check-ins of January to m and
	 *  of m alone, each with the share of all staff who signed in then. */
	static String perMonth() {
		LocalDate start = LocalDate.now().withDayOfYear(1);
		int staff = staff("").size();
		List<Map<String, Object>> rows = new ArrayList<>();
		for (int m = 0; m <= 12; m++) {
			LocalDate first = m == 0 ? start : start.withMonth(m);
			LocalDate last = m == 0 ? start.withDayOfYear(start.lengthOfYear()) : first.withDayOfMonth(first.lengthOfMonth());
			List<Map<String, Object>> total = checkins("", start, last), month = checkins("", first, last);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("month", m == 0 ? "全年" : String.valueOf(m));
			row.put("totalSignCount", String.valueOf(total.size()));
			row.put("totalproportion", rate(people(total), staff));
			row.put("persigncount", String.valueOf(month.size()));
			row.put("perproportion", rate(people(month), staff));
			rows.add(row);
		}
		return Data.json(rows);
	}

	/** bmmc: the names of the unit's staff. */
	static String staffNames(Backend.Request request) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> user : staff(request.get("bmmc"))) {
			rows.add(Map.of("MC", Data.text(user, "name")));
		}
		return Data.json(rows);
	}

	/** The projects of the unit (prodq). */
	static List<Map<String, Object>> projects(String unit) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> project : Data.table("projects")) {
			if (unit.equals(Data.text(project, "prodq"))) {
				found.add(project);
			}
		}
		return found;
	}

	/** Per unit: its projects (the target), those whose building has started, and their names. */
	static List<Map<String, Object>> started() {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (String unit : units()) {
			List<String> names = new ArrayList<>();
			List<Map<String, Object>> projects = projects(unit);
			for (Map<String, Object> project : projects) {
				if (STARTED.contains(Data.text(project, "wantTo"))) {
					names.add(Data.text(project, "proName"));
				}
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("unitName", unit);
			row.put("targetCount", String.valueOf(projects.size()));
			row.put("completed", String.valueOf(names.size()));
			row.put("remark", String.join("、", names));
			rows.add(row);
		}
		return rows;
	}

	static String startedPage() {
		List<Object[]> rows = new ArrayList<>();
		for (Map<String, Object> row : started()) {
			rows.add(row.values().toArray());
		}
		return page("新开工项目统计", new String[] { "单位", "目标任务", "截至本月完成实绩", "备注" }, rows);
	}

	/** Per unit: the projects of a hundred million yuan or more (investTotal is in ten thousands),
	 *  their investment in hundred millions, how many have started and how many are finished. */
	static String largeProjectsPage() {
		List<Object[]> rows = new ArrayList<>();
		for (String unit : units()) {
			int count = 0, started = 0, finished = 0;
			double invest = 0;
			for (Map<String, Object> project : projects(unit)) {
				double total = Double.parseDouble("0" + Data.text(project, "investTotal"));
				if (total >= 10000) {
					count++;
					invest += total / 10000;
					started += STARTED.contains(Data.text(project, "wantTo")) ? 1 : 0;
					finished += Data.text(project, "wantTo").equals("竣亿元") ? 1 : 0;
				}
			}
			rows.add(new Object[] { unit, count, new DecimalFormat("0.##").format(invest), started, finished });
		}
		return page("亿元项目分析", new String[] { "单位", "亿元项目", "总投资(亿元)", "已开工", "已竣工" }, rows);
	}

	/** This year per unit and in all: staff, check-ins, projects visited and visit records written. */
	static String activityPage() {
		LocalDate today = LocalDate.now();
		List<String> units = units();
		units.add("");
		List<Object[]> rows = new ArrayList<>();
		for (String unit : units) {
			List<Map<String, Object>> checkins = checkins(unit, today.withDayOfYear(1), today);
			Set<String> projects = new HashSet<>(), staff = new HashSet<>();
			for (Map<String, Object> record : checkins) {
				String project = Data.text(record, "QDXX_XMID");
				if (!project.isEmpty() && !project.equals("0")) {
					projects.add(project);
				}
			}
			for (Map<String, Object> user : staff(unit)) {
				staff.add(Data.text(user, "userid"));
			}
			int diaries = 0;
			for (Map<String, Object> diary : Data.table("diaries")) {
				diaries += staff.contains(Data.text(diary, "WHRID"))
						&& Data.text(diary, "WHSJ").startsWith(String.valueOf(today.getYear())) ? 1 : 0;
			}
			rows.add(new Object[] { unit.isEmpty() ? "合计" : unit, staff.size(), checkins.size(), projects.size(), diaries });
		}
		return page("招商活动情况统计（本年）", new String[] { "单位", "招商人数", "签到次数", "走访项目", "拜访记录" }, rows);
	}

	static String page(String title, String[] head, List<Object[]> rows) {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
				.append("</title></head><body><h3>").append(title).append("</h3><table border=\"1\"><tr>");
		for (String cell : head) {
			html.append("<th>").append(cell).append("</th>");
		}
		for (Object[] row : rows) {
			html.append("</tr><tr>");
			for (Object cell : row) {
				html.append("<td>").append(String.valueOf(cell).replace("&", "&amp;").replace("<", "&lt;")).append("</td>");
			}
		}
		return html.append("</tr></table></body></html>").toString();
	}
}
