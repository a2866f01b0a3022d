/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The back-end stand-in's data: one table per JSON file in the seed folder (setting lygzs.seed,
 * stubs/seed by default), each an array of rows. A string "@N" in a seed row is the date N days
 * from today (yyyy-MM-dd), "@N HH:mm:ss" that date at that time.
 */
public class Data {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls()
			.setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
	private static final Pattern RELATIVE = Pattern.compile("@(-?\\d+)( .*)?");
	private static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();
	/** Files uploaded since the last reset, by path in lower case; served like the files folder's. */
	public static final Map<String, byte[]> UPLOADS = new HashMap<>();

	static File seedFolder() {
		return new File(System.getProperty("lygzs.seed", "stubs/seed"));
	}

	/** The rows of a table, loaded from its seed file at first use. */
	public static synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> rows = TABLES.get(name);
		if (rows == null) {
			try {
				String text = new String(Files.readAllBytes(new File(seedFolder(), name + ".json").toPath()),
						StandardCharsets.UTF_8);
				rows = GSON.fromJson(text, new TypeToken<List<Map<String, Object>>>() {
				}.getType());
			} catch (IOException e) {
				throw new IllegalStateException("no seed table " + name, e);
			}
			for (Map<String, Object> row : rows) {
				for (Map.Entry<String, Object> cell : row.entrySet()) {
					if (cell.getValue() instanceof String) {
						cell.setValue(expand((String) cell.getValue()));
					}
				}
			}
			TABLES.put(name, rows);
		}
		return rows;
	}

	/** Forgets every change: the next use of a table reads its seed again. */
	public static synchronized void reset() {
		TABLES.clear();
		UPLOADS.clear();
	}

	private static String expand(String value) {
		Matcher m = RELATIVE.matcher(value);
		if (!m.matches()) {
			return value;
		}
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + (m.group(2) == null ? "" : m.group(2));
	}

	/** The first row whose column holds the value, or null. */
	public static Map<String, Object> find(String table, String column, Object value) {
		for (Map<String, Object> row : table(table)) {
			if (String.valueOf(value).equals(text(row, column))) {
				return row;
			}
		}
		return null;
	}

	/** A cell as text: "" for a missing cell, whole numbers without a decimal point. */
	public static String text(Map<String, Object> row, String column) {
		Object value = row.get(column);
		return value == null ? "" : String.valueOf(value);
	}

	public static String json(Object value) {
		return GSON.toJson(value);
	}

	/** The rows of 1-based page pageNo, pageSize rows a page; empty past the end. */
	public static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
		int from = Math.max(0, (pageNo - 1) * pageSize);
		return from >= rows.size() ? new ArrayList<T>()
				: new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
	}

	/** Parses yyyy-MM-dd with an optional H:m:s time, padded or not; null when it is not a date. */
	public static Date date(String text) {
		String pattern = text.trim().indexOf(' ') > 0 ? "yyyy-M-d H:m:s" : "yyyy-M-d";
		try {
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The file under the files folder (setting lygzs.files) that a path names, matching names
	 *  without regard to case; null when there is none. */
	public static File file(String path) {
		File file = new File(System.getProperty("lygzs.files", "stubs/files"));
		for (String part : path.split("/")) {
			if (part.isEmpty()) {
				continue;
			}
			File match = null;
			String[] names = file.list();
			for (int i = 0; names != null && i < names.length && match == null; i++) {
				if (names[i].equalsIgnoreCase(part)) {
					match = new File(file, names[i]);
				}
			}
			if (match == null) {
				return null;
			}
			file = match;
		}
		return file.isFile() ? file : null;
	}
}
