package com.example.lygzsnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenvaro.util.WebServiceUtil;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import server.Backend;
import server.Data;

/**
 * Runs the app under Robolectric against the back-end stand-in, as the tests and the start
 * command do: it keeps the stack of started screens, starts what a screen starts, closes what
 * finishes, hands results back, and lets worker threads and the main looper settle.
 */
public class Screens {
	private static boolean serving;
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Map<ActivityController<?>, Object[]> callers = new HashMap<>();
	private ActivityController<? extends Activity> resumed;
	/** The last intent the app handed to another app (a viewer: no component of its own), or null. */
	public Intent outside;
	/** The screen that asked another app for a result (a picker) and its request, or null. */
	private Object[] asked;

	/** Starts the back-end once (setting lygzs.port, a free port by default) and points the app at it. */
	public static synchronized void serve() {
		if (!serving) {
			try {
				int port = Backend.start(Integer.getInteger("lygzs.port", 0)).getAddress().getPort();
				System.setProperty("lygzs.server", "http://localhost:" + port + "/");
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			serving = true;
		}
		Data.reset();
		// The host's clock starts in 1970: the app's dates (android.text.format.Time) read today's.
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
	}

	/** Starts the launcher, signs in and settles on the main screen. */
	public static Screens signIn(String user, String password) {
		Screens screens = new Screens();
		screens.launch(new Intent(Intent.ACTION_MAIN).setClass(org.robolectric.RuntimeEnvironment.getApplication(),
				LoginActivity.class));
		screens.type("login_user_edit", user);
		screens.type("login_passwd_edit", password);
		screens.click("login_login_btn");
		return screens;
	}

	public Activity launch(Intent intent) {
		push(intent);
		settle();
		return current();
	}

	private ActivityController<? extends Activity> push(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			if (resumed != null) {
				resumed.pause().stop();
			}
			resumed = Robolectric.buildActivity(type, intent);
			stack.add(resumed);
			resumed.setup();
			return resumed;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The screen on top. */
	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The dialog in front of the screen, or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Runs the main looper until no worker thread of the app is left and no screen changes. */
	public void settle() {
		for (int quiet = 0, round = 0; quiet < 3 && round < 600; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			boolean busy = workersAlive();
			quiet = busy | follow() ? 0 : quiet + 1;
			if (busy) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	private static boolean workersAlive() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.isAlive() && thread.getName().startsWith("Thread-")) {
				return true;
			}
		}
		return false;
	}

	/** Starts what the top screen started and closes what finished; true when the stack changed. */
	private boolean follow() {
		if (stack.isEmpty()) {
			return false;
		}
		ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
		ShadowActivity.IntentForResult started = shadowOf(top.get()).getNextStartedActivityForResult();
		if (started != null && started.intent.getComponent() == null) {
			outside = started.intent;
			asked = started.requestCode >= 0 ? new Object[] { top.get(), started.intent } : asked;
			started = null;
		}
		boolean changed = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controller = stack.get(i);
			if (controller.get().isFinishing()) {
				stack.remove(i);
				if (controller == resumed) {
					controller.pause().stop();
					resumed = null;
				}
				controller.destroy();
				Object[] caller = callers.remove(controller);
				if (caller != null && stack.contains(caller[0])) {
					ShadowActivity result = shadowOf(controller.get());
					shadowOf(((ActivityController<?>) caller[0]).get()).receiveResult((Intent) caller[1],
							result.getResultCode(), result.getResultIntent());
				}
				changed = true;
			}
		}
		if (started != null && started.intent.getComponent() != null) { // not another app's picker
			ActivityController<? extends Activity> child = push(started.intent);
			if (started.requestCode >= 0 && stack.contains(top)) {
				callers.put(child, new Object[] { top, started.intent });
			}
			return true;
		}
		if (changed && !stack.isEmpty() && resumed == null) {
			resumed = stack.get(stack.size() - 1);
			resumed.restart().resume();
		}
		return changed;
	}

	/** The view named by its id's name or, failing that, by its text (a list's header and footer
	 *  rows included), where it shows: in the dialog first. */
	public View find(String name) {
		return find(name, 0);
	}

	/** The match number n (from 0) of the views named by their id's name or text, in the dialog first. */
	public View find(String name, int n) {
		int[] skip = { n };
		Dialog dialog = dialog();
		View found = dialog == null ? null : find(dialog.getWindow().getDecorView(), name, skip);
		return found != null ? found : find(current().getWindow().getDecorView(), name, skip);
	}

	private static View find(View view, String name, int[] skip) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if ((name.equals(idName(view))
				|| view instanceof TextView && name.equals(((TextView) view).getText().toString())) && skip[0]-- == 0) {
			return view;
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), name, skip);
				if (found != null) {
					return found;
				}
			}
		}
		if (view instanceof ListView && ((ListView) view).getAdapter() != null) { // its header and footer rows
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (i < list.getHeaderViewsCount() || i >= list.getAdapter().getCount() - list.getFooterViewsCount()) {
					View found = find(list.getAdapter().getView(i, null, list), name, skip);
					if (found != null) {
						return found;
					}
				}
			}
		}
		return null;
	}

	/** The name of the view's id; "edit" for an edit field that has none (one a dialog builds). */
	static String idName(View view) {
		try {
			return view.getId() <= 0 ? (view instanceof EditText ? "edit" : null)
					: view.getResources().getResourceEntryName(view.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private View require(String name) {
		return require(name, 0);
	}

	private View require(String name, int n) {
		View view = find(name, n);
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + (n > 0 ? " number " + n : "") + " on "
					+ current().getClass().getName());
		}
		return view;
	}

	public void click(String name) {
		click(name, 0);
	}

	/** Taps match number n (from 0) of the views with that id's name or text: a table's cell. */
	public void click(String name, int n) {
		require(name, n).performClick();
		settle();
	}

	public void longClick(String name) {
		require(name).performLongClick();
		settle();
	}

	public void type(String name, String text) {
		((EditText) require(name)).setText(text);
	}

	/** The first list on the screen (in the dialog first), or the one with that id name. */
	public AdapterView<?> list(String name) {
		Dialog dialog = dialog();
		AdapterView<?> found = dialog == null ? null : list(dialog.getWindow().getDecorView(), name);
		return found != null ? found : list(current().getWindow().getDecorView(), name);
	}

	private static AdapterView<?> list(View view, String name) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof AdapterView && (name == null || name.equals(idName(view)))) {
			return (AdapterView<?>) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> found = list(((ViewGroup) view).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps row position (the adapter's position, header rows included) of a list: the row's own
	 *  click listener takes the tap when it has one, as on a device. */
	public void pick(String listName, int position) {
		AdapterView<?> list = list(listName);
		View row = list.getAdapter().getView(position, null, list);
		if (row.hasOnClickListeners()) { // a row that takes its own taps, as on a device
			row.performClick();
		} else {
			list.performItemClick(row, position, list.getAdapter().getItemId(position));
		}
		settle();
	}

	/** Taps the row of the first list that reads label: an entry of the main screen. */
	public void open(String label) {
		for (int i = 0; i < list(null).getAdapter().getCount(); i++) {
			if (row(null, i).equals(label)) {
				pick(null, i);
				return;
			}
		}
		throw new IllegalArgumentException("no entry " + label);
	}

	/** Long-presses row position: through the list's listener, or the row's own when it has none. */
	public void longPick(String listName, int position) {
		AdapterView<?> list = list(listName);
		View row = list.getAdapter().getView(position, null, list);
		if (list.getOnItemLongClickListener() == null) {
			if (row.hasOnLongClickListeners()) { // else nothing takes the press
				row.performLongClick();
			}
		} else {
			list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getAdapter().getItemId(position));
		}
		settle();
	}

	/** Taps the view named by its id's name or text inside row position of a list. */
	public void clickRow(String listName, int position, String name) {
		AdapterView<?> list = list(listName);
		View view = find(list.getAdapter().getView(position, null, list), name, new int[1]);
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " in row " + position);
		}
		view.performClick();
		settle();
	}

	/** The texts of one row of a list, joined by " | ". */
	public String row(String listName, int position) {
		AdapterView<?> list = list(listName);
		StringBuilder texts = new StringBuilder();
		collect(list.getAdapter().getView(position, null, list), texts);
		return texts.toString();
	}

	static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(texts.length() == 0 ? "" : " | ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The text of the view named by its id's name, shown or not. */
	public String text(String name) {
		View view = find(name);
		if (view == null) {
			view = current().findViewById(current().getResources().getIdentifier(name, "id", current().getPackageName()));
		}
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " on " + current().getClass().getName());
		}
		return ((TextView) view).getText().toString();
	}

	/** Answers the request that a screen handed to another app (the device's picture picker) with
	 *  a file, as that app would: under a content URI that reads the file. */
	public void choose(String path) {
		if (asked == null || ((Activity) asked[0]).isDestroyed()) {
			throw new IllegalStateException("no screen awaits another app's answer");
		}
		Activity asker = (Activity) asked[0];
		Uri uri = Uri.parse("content://media/external/images/" + new File(path).getName());
		try {
			shadowOf(asker.getContentResolver()).registerInputStream(uri,
					new ByteArrayInputStream(Files.readAllBytes(new File(path).toPath())));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		shadowOf(asker).receiveResult((Intent) asked[1], Activity.RESULT_OK, new Intent().setData(uri));
		asked = null;
		settle();
	}

	/** Gives the device a position fix, as its GPS would: the location stand-in reports it. */
	public static void position(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** Sets the device's active network (null: none) and returns the one it had. */
	public static NetworkInfo network(NetworkInfo network) {
		ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo had = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(network);
		return had;
	}

	/** Taps row position of a list and leaves the screen that opens before the back-end answers
	 *  it: its calls are held until it is destroyed, then answered. */
	public void leaveBeforeTheReplies(String listName, int position) throws IOException {
		AdapterView<?> list = list(listName);
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		Intent opened = shadowOf(current()).getNextStartedActivityForResult().intent;
		CountDownLatch left = new CountDownLatch(1);
		String server = WebServiceUtil.SERVICE_URL2;
		HttpServer held = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		held.createContext("/", exchange -> {
			try {
				left.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			HttpURLConnection call = (HttpURLConnection) new URL(server + exchange.getRequestURI().getRawPath().substring(1))
					.openConnection();
			call.setDoOutput(true);
			call.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
			call.getOutputStream().write(exchange.getRequestBody().readAllBytes());
			byte[] reply = call.getInputStream().readAllBytes();
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		held.start();
		WebServiceUtil.SERVICE_URL2 = "http://localhost:" + held.getAddress().getPort() + "/";
		try {
			Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class),
					opened).setup().pause().stop().destroy();
			left.countDown();
			settle();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		} finally {
			WebServiceUtil.SERVICE_URL2 = server;
			held.stop(0);
		}
	}

	public void back() {
		Dialog dialog = dialog();
		if (dialog != null) {
			dialog.onBackPressed();
		} else {
			Activity top = current();
			top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
					android.view.KeyEvent.KEYCODE_BACK));
			top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
					android.view.KeyEvent.KEYCODE_BACK));
		}
		settle();
	}
}
