/* Part of the back-end stand-in (see Backend): the app's server, which can't be had here. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Publicity materials and documents: the document categories, the files of a category (served
 *  from stubs/files/FJuploadfiles) and the documents (policies, regulations) of a category. */
class Materials {

	static final int PAGE_SIZE = 10;

	static void register() {
		Backend.METHODS.put("getGGWJLB", Materials::categories);
		Backend.METHODS.put("getGGWJ", Materials::files);
		Backend.METHODS.put("YWGL", Materials::documents);
	}

	/** The categories whose parent is fid (0: the top level), by PX. */
	static String categories(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> category : Data.table("material_categories")) {
			if (Data.text(category, "FID").equals(String.valueOf(request.number("fid", 0)))) {
				found.add(category);
			}
		}
		found.sort((a, b) -> Integer.parseInt(Data.text(a, "PX")) - Integer.parseInt(Data.text(b, "PX")));
		return Data.json(found);
	}

	/** Page iPageNo of the files of category lb whose name contains mc, newest first. */
	static String files(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> file : Data.table("material_files")) {
			if (Data.text(file, "lb").equals(request.get("lb")) && Data.text(file, "MC").contains(request.get("mc"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String key : new String[] { "ID", "MC", "scr", "scsj" }) {
					row.put(key, file.get(key));
				}
				found.add(row);
			}
		}
		found.sort((a, b) -> Data.text(b, "scsj").compareTo(Data.text(a, "scsj")));
		return page(found, request.number("iPageNo", 1));
	}

	/** Page pageno of the documents of type lx in category xwlb, latest issued first. */
	static String documents(Backend.Request request) {
		List<Map<String, Object>> found = new ArrayList<>();
		for (Map<String, Object> document : Data.table("documents")) {
			if (Data.text(document, "lx").equals(request.get("lx")) && Data.text(document, "xwlb").equals(request.get("xwlb"))) {
				Map<String, Object> row = new LinkedHashMap<>(document);
				row.remove("lx");
				row.remove("xwlb");
				found.add(row);
			}
		}
		found.sort((a, b) -> Data.text(b, "XWGL_FWRQ").compareTo(Data.text(a, "XWGL_FWRQ")));
		return page(found, request.number("pageno", 1));
	}

	/** Page pageNo of the rows, each carrying the rows' total as "count". */
	static String page(List<Map<String, Object>> rows, int pageNo) {
		for (Map<String, Object> row : rows) {
			row.put("count", rows.size());
		}
		return Data.json(Data.page(rows, pageNo, PAGE_SIZE));
	}
}
