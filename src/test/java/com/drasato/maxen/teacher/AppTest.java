package com.drasato.maxen.teacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drasato.maxen.teacher.bean.Teacher;
import com.drasato.maxen.teacher.mvp.interactor.impl.LoginInteractorImpl;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

/** Runs the app under Robolectric against the stand-in API server, started once in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	public static final String PHONE = "13800000000";
	public static final String PASSWORD = "123456";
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
		server.reset();
		MaxenTeacher.clear();
	}

	/** Lets the main looper run until the condition holds (background replies arrive on it). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) return;
				if (System.currentTimeMillis() > end) fail("timed out waiting");
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Logs in through the app's own interactor, as the start's auto-login does. */
	public static Teacher login() {
		final Teacher[] t = new Teacher[1];
		new LoginInteractorImpl().login(PHONE, PASSWORD, new ApiCallBack<Teacher>() {
			@Override
			public void onRequestSuccess(Teacher obj, String msg) {
				t[0] = obj;
			}

			@Override
			public void onRequestFailure(String msg) {
				fail(msg);
			}
		});
		waitFor(() -> t[0] != null);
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
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		if (!expected.getName().equals(next.getComponent().getClassName())) {
			fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
		}
		return start(expected, next);
	}

	public static <V extends View> V view(Activity a, int id) {
		return a.findViewById(id);
	}
}
