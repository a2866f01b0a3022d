/*
 * Starts the back-end and the login screen under Robolectric and runs an interactive loop: each
 * line from standard input becomes a Screens action, and after each one the screen's view tree,
 * any dialog and any new toast are printed. main runs the class through JUnitCore so the
 * Robolectric runner builds the Android environment first. Printing walks views with
 * Screens.idName and Screens.collect, the same helpers the lookups use, so the names and row
 * numbers shown are the ones the commands accept. Under the NATIVE graphics mode, shot draws the
 * screen into a real bitmap.
 */
package com.example.lygzsnew;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * The app's start: the back-end stand-in and the launcher under Robolectric, driven by commands
 * typed on standard input. After each command it prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {

	/**
	 * The exit status is 0 only when run() finished without throwing.
	 */
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Screens.serve();
		Screens screens = new Screens();
		// The intent names its class explicitly, which Screens needs to resolve the screen from
		// the component name.
		screens.launch(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				LoginActivity.class));
		System.out.println("commands: click <id|text>, long <id|text>, type <id> <text>, pick [list] <row>,"
				+ " longpick [list] <row>, tap <row> <id|text>, nth <n> <id|text>, choose <file>,"
				+ " position <lat> <lng>, back, shot <file.png>, quit");
		print(screens);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		// Input ends at end of stream or at a line reading quit, surrounding spaces ignored.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			// A split into at most 3 parts keeps the rest of the line, spaces included, in
			// words[2]: "type commentEdit a b" types "a b".
			String[] words = line.trim().split("\\s+", 3);
			try {
				switch (words[0]) {
				// click, long and choose take everything after the command word and one space, so
				// a label may contain spaces; a bare "click" makes substring throw, and the catch
				// prints it.
				case "click": screens.click(line.trim().substring(6)); break;
				case "long": screens.longClick(line.trim().substring(5)); break;
				// Screens.type does not settle, so the loop settles here to let anything the text
				// change starts run before printing.
				case "type": screens.type(words[1], words.length > 2 ? words[2] : ""); screens.settle(); break;
				// With three words the middle one names the list; with two, null selects the first
				// list: "pick 3" or "pick lv 3".
				case "pick": screens.pick(words.length > 2 ? words[1] : null, Integer.parseInt(words[words.length - 1])); break;
				case "longpick": screens.longPick(words.length > 2 ? words[1] : null, Integer.parseInt(words[words.length - 1])); break;
				case "tap": screens.clickRow(null, Integer.parseInt(words[1]), words[2]); break;
				// nth takes the match number first, from 0, then the id name or text.
				case "nth": screens.click(words[2], Integer.parseInt(words[1])); break;
				case "choose": screens.choose(line.trim().substring(7)); break;
				case "position": Screens.position(Double.parseDouble(words[1]), Double.parseDouble(words[2])); break;
				case "back": screens.back(); break;
				case "shot": shot(screens, words[1]); break;
				// An empty line does nothing but still reprints the screen.
				case "": break;
				default: System.out.println("unknown command: " + words[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			// current() is null once every screen has finished and Screens has emptied its stack.
			if (screens.current() == null) {
				System.out.println("(the app has closed)");
				break;
			}
			// outside holds an intent handed to an app with no component of its own; clearing it
			// here prints each one once.
			if (screens.outside != null) {
				System.out.println("-- handed to another app: " + screens.outside.getAction() + " " + screens.outside.getData());
				screens.outside = null;
			}
			print(screens);
		}
	}

	/**
	 * Kept across prints so the latest toast is shown only when its text changes; a new toast with
	 * the same text as the last is not shown.
	 */
	private static String lastToast;

	private static void print(Screens screens) {
		System.out.println("== " + screens.current().getClass().getName());
		print(screens.current().getWindow().getDecorView(), "  ");
		Dialog dialog = Screens.dialog();
		if (dialog != null) {
			System.out.println("-- dialog");
			print(dialog.getWindow().getDecorView(), "  ");
		}
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("-- toast: " + toast);
		}
		lastToast = toast;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String id = Screens.idName(view);
		// A list prints one line per adapter position, header and footer rows included, and is not
		// walked further, so the numbers match pick and tap.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println(indent + "[" + (id == null ? "list" : id) + "]");
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				StringBuilder texts = new StringBuilder();
				Screens.collect(list.getAdapter().getView(i, null, list), texts);
				System.out.println(indent + "  " + i + ": " + texts);
			}
			return;
		}
		// A WebView shows the URL it last loaded in place of text.
		CharSequence text = view instanceof TextView ? ((TextView) view).getText()
				: view instanceof WebView ? org.robolectric.Shadows.shadowOf((WebView) view).getLastLoadedUrl() : null;
		if (id != null || text != null && text.length() > 0) {
			System.out.println(indent + (id == null ? "" : id) + (text == null ? "" : ": " + text));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void shot(Screens screens, String file) throws Exception {
		View root = screens.current().getWindow().getDecorView();
		// The size is at least 1 by 1, since createBitmap rejects a zero width or height, as a
		// view not yet laid out has.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
