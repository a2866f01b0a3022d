package com.ixnovex.investment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.lygzsnew.R;
import com.example.lygzsnew.Screens;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Helpers for the investment screens' tests: main-screen entries, list rows, detail tables. */
public class Investments {

	/** Signs in and opens the main screen's entry with that label. */
	public static Screens open(String user, String label) {
		Screens screens = Screens.signIn(user, "123456");
		entry(screens, label);
		return screens;
	}

	/** Opens the main screen's entry with that label. */
	public static void entry(Screens screens, String label) {
		// Entries are compared to label with equals, so the main list's items must be the label
		// strings.
		AdapterView<?> entries = screens.list(null);
		for (int i = 0; i < entries.getAdapter().getCount(); i++) {
			if (label.equals(entries.getAdapter().getItem(i))) {
				screens.pick(null, i);
				return;
			}
		}
		// Fails naming the label, so a renamed entry shows at once.
		throw new AssertionError("no entry " + label);
	}

	/** The first text of each row of the project list, between its header and footer rows. */
	public static List<String> names(Screens screens) {
		AdapterView<?> list = screens.list("XKListView");
		List<String> names = new ArrayList<>();
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			// Keeps only the text before the first " | ".
			names.add(screens.row("XKListView", i).split(" \\| ")[0]);
		}
		return names;
	}

	/** The detail table (MyTable): each label with its value. */
	public static Map<String, String> table(Screens screens) {
		ViewGroup table = (ViewGroup) screens.find("MyTable");
		Map<String, String> values = new LinkedHashMap<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			View row = table.getChildAt(i);
			// A label met twice keeps its first place in the map but its last value.
			values.put(((TextView) row.findViewById(R.id.list_1)).getText().toString(),
					((TextView) row.findViewById(R.id.list_2)).getText().toString());
		}
		return values;
	}
}
