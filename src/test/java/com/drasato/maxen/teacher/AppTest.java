/*
 * Shared base for the Robolectric tests. Class loading starts the in-process ApiServer on a port
 * the OS picks and points the app's API domain property at it before any app code runs. A @Before
 * hook then clears the server and the app's teacher state, so no test can rely on what an earlier
 * test left behind. The helpers drive the app the way a user would: login goes through the app's
 * own interactor, start and follow build screens and chase the intents those screens fire, and
 * Media with deviceFiles fills a media store with real temporary files. Network replies land only
 * when the main looper runs, so waits must go through waitFor or idleFor.
 */
package com.drasato.maxen.teacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.mvp.interactor.impl.LoginInteractorImpl;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** Runs the app under Robolectric against the stand-in API server, started once in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "123456";
	/**
	 * Built during class initialization, so the domain property is set before any test touches the
	 * app; if the bind fails, an AssertionError fails loading of every subclass.
	 */
	protected static final ApiServer server = startServer();

	private static ApiServer startServer() {
		try {
			ApiServer s = ApiServer.start(0);
			System.setProperty("maxen.api.domain", "http://127.0.0.1:" + s.getPort() + "/");
			return s;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Before
	public void resetServer() {
		// Runs before every test, so each test must call login itself before opening screens that
		// need a teacher.
		server.reset();
		MaxenTeacher.clear();
	}

	/** Lets the main looper run until the condition holds (background replies arrive on it). */
	public static void waitFor(Callable<Boolean> condition) {
		// The 15 s deadline uses the wall clock, not Robolectric's paused looper clock.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				// Runs whatever background replies have posted to the main looper, so the
				// condition below sees their effects.
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) return;
				if (System.currentTimeMillis() > end) fail("timed out waiting");
				// A real sleep, which gives the network threads time to post their replies.
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// Exceptions thrown by the condition come out as AssertionError; the AssertionError
			// from fail is an Error, so it passes through unwrapped.
			throw new AssertionError(e);
		}
	}

	public static void idleFor(long ms) {
		// Moves the paused main-looper clock ahead and runs the delayed tasks that fall due,
		// without any real time passing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Logs in through the app's own interactor, as the start's auto-login does. */
	public static Teacher login() {
		// A one-slot array so that the anonymous callback can hand back its result.
		final Teacher[] t = new Teacher[1];
		new LoginInteractorImpl().login(PHONE, PASSWORD, new ApiCallBack<Teacher>() {
			@Override
			public void onRequestSuccess(Teacher obj, String msg) {
				t[0] = obj;
			}

			@Override
			public void onRequestFailure(String msg) {
				// Runs on the main looper inside waitFor's idle, so a refused login ends the test
				// at once instead of timing out.
				fail(msg);
			}
		});
		waitFor(() -> t[0] != null);
		// Puts the teacher into MaxenTeacher, which was cleared in resetServer, so that screens
		// started afterwards can read it.
		MaxenTeacher.initTeacher(t[0]);
		return t[0];
	}

	public static <A extends Activity> A start(Class<A> clz, Intent intent) {
		return Robolectric.buildActivity(clz, intent).setup().get();
	}

	public static <A extends Activity> A start(Class<A> clz) {
		return Robolectric.buildActivity(clz).setup().get();
	}

	/** Opens the screen that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <A extends Activity> A follow(Activity from, Class<A> expected) throws ClassNotFoundException {
		// This consumes the started intent, so a second follow on the same screen needs a new
		// start.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		if (!expected.getName().equals(next.getComponent().getClassName())) {
			fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
		}
		// as the system does, the screen gets its own copy of the extras: they go through a Parcel
		Parcel parcel = Parcel.obtain();
		next.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Because the intent has been through a Parcel, Parcelable extras arrive as new objects,
		// and the new screen cannot change the sender's copies.
		A screen = start(expected, Intent.CREATOR.createFromParcel(parcel));
		parcel.recycle();
		return screen;
	}

	public static <V extends View> V view(Activity a, int id) {
		return a.findViewById(id);
	}

	/** The device's media store: one row per file, for images and videos alike. */
	public static class Media extends ContentProvider {
		/**
		 * Static and shared by all tests; deviceFiles replaces its contents, and query reads it on
		 * every call.
		 */
		static final List<File> files = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "album", "artist", "_display_name", "mime_type", "_data", "duration", "_size"});
			for (File f : files) {
				// Each row's _id is the row count so far plus one (1, 2, …). Every row has empty
				// album, artist and mime type and a duration of 3000, whatever the file is.
				c.addRow(new Object[]{c.getCount() + 1, f.getName(), "", "", f.getName(), "", f.getPath(), 3000, f.length()});
			}
			return c;
		}

		/** The media scanner's answer for a file (an intent's file URI is scanned into the store). */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle b = new Bundle();
			// method and extras are ignored: the path given in arg is returned as a file URI under
			// EXTRA_STREAM.
			b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return b;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Files on the device, listed in the media store as the camera or a download would leave them. */
	public static List<File> deviceFiles(String ext, int n) throws Exception {
		// Clearing first makes each call replace the earlier files; with n = 0 the store is left
		// empty.
		Media.files.clear();
		for (int i = 0; i < n; i++) {
			File f = File.createTempFile("media" + i, ext);
			// File i holds "media i", so a test can tell which file reached the server; the second
			// file holds "media 1".
			Files.write(f.toPath(), ("media " + i).getBytes());
			Media.files.add(f);
		}
		// Registers the provider under the authority "media" on every call, after the list is
		// filled.
		Robolectric.setupContentProvider(Media.class, "media");
		return Media.files;
	}

	/** A pull as the library ends it: the OnRefreshListener2 the list was given is called. */
	@SuppressWarnings("unchecked")
	public static void pull(PullToRefreshListView list, boolean up) throws Exception {
		// Reads the library's private listener field; if no OnRefreshListener2 was set, l is null
		// and the call below throws NullPointerException.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
		if (up) {
			l.onPullUpToRefresh(list);
		} else {
			l.onPullDownToRefresh(list);
		}
	}

}
