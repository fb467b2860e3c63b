/*
 * Robolectric tests that run each start and account job from the screen where a user starts it,
 * through clicks, typing, drags and key presses. AccountRulesTest reuses the static helpers here
 * through static imports. The app and the tests share the saved login through the preferences keys
 * sp_uuu and sp_ppp. They also share the server, the login and the clock helpers of AppTest, and
 * looper time is moved with idleFor and waitFor.
 */
package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasato.maxen.teacher.ui.FiringActivity;
import com.drasato.maxen.teacher.ui.ForgetPwActivity;
import com.drasato.maxen.teacher.ui.IndicatorActivity;
import com.drasato.maxen.teacher.ui.LoginActivity;
import com.drasato.maxen.teacher.ui.LoginHelpActivity;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.ui.MaxenTeacherCardActivity;
import com.drasato.maxen.teacher.ui.ModifyPwActivity;
import com.drasato.maxen.teacher.ui.MsgCenterActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The start and account jobs, each run from the screen where the user starts it. */
public class AccountJobsTest extends AppTest {

	/**
	 * Opens the same preferences file the app keeps the saved login in, so tests can seed it
	 * before a start or check what a job wrote or removed.
	 */
	static SharedPreferences sp() {
		return MaxenApp.getMaxenApp().getSharedPreferences("maxenSp", Context.MODE_PRIVATE);
	}

	/**
	 * Sets the text directly, with no key events, so the id must name an EditText on that screen
	 * or the cast fails.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	/**
	 * Idles after the click so callers look at the screen only after the looper has been run.
	 */
	static void click(Activity a, int id) {
		view(a, id).performClick();
		idleFor(0);
	}

	/**
	 * Matches the latest toast's text exactly; a toast with the same text shown earlier in the
	 * test and not yet replaced satisfies it at once.
	 */
	static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Lets the splash hand on and returns the class of the screen it started. */
	static String splash(Activity splash) {
		// 2000 ms covers the splash's hand-on delay (startAutoLogsIn sees nothing started at 1900
		// ms), and the wait then covers a login round trip. getNextStartedActivity consumes the
		// recorded intent, so a second call for it returns null.
		idleFor(2000);
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	static MainActivity mainScreen() {
		login();
		MainActivity main = start(MainActivity.class);
		idleFor(100);
		return main;
	}

	/** Runs a second of frames: Robolectric draws nothing, so the drawer's slide is moved on here. */
	static void frames(Activity a) {
		// 60 passes of 16 ms make 960 ms of looper time, about one second at 60 frames a second;
		// each pass calls computeScroll so the drawer moves a step.
		for (int i = 0; i < 60; i++) {
			((DrawerLayout) view(a, R.id.drawer)).computeScroll();
			idleFor(16);
		}
	}

	/** Opens the drawer as the user does (menu button) and clicks one of its entries. */
	static void drawer(MainActivity main, int entry) {
		click(main, R.id.tbLeftImg);
		frames(main);
		// Checked here so a drawer that failed to open fails at this line, not at the entry click.
		assertTrue(((DrawerLayout) view(main, R.id.drawer)).isDrawerOpen(Gravity.LEFT));
		click(main, entry);
	}

	/** A finger drag across the view, sideways (drag) or up/down (dragY). */
	static void drag(View v, float fromX, float toX) {
		drag(v, fromX, v.getHeight() / 2f, toX, v.getHeight() / 2f);
	}

	static void dragY(View v, float fromY, float toY) {
		drag(v, v.getWidth() / 2f, fromY, v.getWidth() / 2f, toY);
	}

	/**
	 * One DOWN, ten MOVEs 30 ms apart and an UP at 330 ms, all sharing downTime t. For w = 1000, a
	 * drag from 0.9w to 0.1w puts the moves at x 820, 740, and so on down to 100. The 1000 ms idle
	 * afterwards lets what the gesture posted run.
	 */
	static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x1, y1, 0));
		idleFor(1000);
	}

	// 1. Start: a saved login logs in by itself and opens the main screen, the version name shown.
	@Test
	public void startAutoLogsIn() {
		sp().edit().putString("sp_uuu", PHONE).putString("sp_ppp", PASSWORD).commit();
		FiringActivity splash = start(FiringActivity.class);
		assertEquals("1.0", ((TextView) view(splash, R.id.versionName)).getText().toString());
		// 1900 ms after start nothing is started yet; splash() then idles 2000 ms more.
		idleFor(1900);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertEquals(MainActivity.class.getName(), splash(splash));
		assertEquals(PHONE, MaxenTeacher.getMaxenTeacher().getPhone());
		assertTrue(splash.isFinishing());
	}

	// 1. Start: leaving the splash before it hands on opens nothing.
	@Test
	public void backOnSplashOpensNothing() {
		// A controller is kept so the activity can be paused, stopped and destroyed by hand after
		// back.
		ActivityController<FiringActivity> c = Robolectric.buildActivity(FiringActivity.class).setup();
		back(c.get());
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
		// Idling past the hand-on delay shows the hand-on is dropped, not only late.
		idleFor(2000);
		assertNull(shadowOf(c.get()).peekNextStartedActivity());
	}

	// 2. First-run guide: page through, drag on past the last page -> login screen.
	@Test
	public void guideLeadsToLogin() {
		IndicatorActivity guide = start(IndicatorActivity.class);
		idleFor(100);
		ViewPager pager = view(guide, R.id.indicatorPage);
		int w = pager.getWidth();
		// Each drag from 0.9w to 0.1w moves one page: 0 to 1, 2, 3. A fourth drag from page 3
		// starts login instead of moving.
		for (int page = 1; page <= 3; page++) {
			drag(pager, w * 0.9f, w * 0.1f);
			assertEquals(page, pager.getCurrentItem());
		}
		assertNull(shadowOf(guide).peekNextStartedActivity());
		drag(pager, w * 0.9f, w * 0.1f);
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	// 3. Log in: the right password opens the main screen and is kept for the auto-login.
	@Test
	public void logIn() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.username, PHONE);
		type(login, R.id.password, PASSWORD);
		click(login, R.id.login);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		// The server answers this PHONE with teacher id 7, the id messageCenter seeds notices
		// under.
		assertEquals("7", MaxenTeacher.getTeacherId());
		assertEquals(PHONE, sp().getString("sp_uuu", null));
		assertEquals(PASSWORD, sp().getString("sp_ppp", null));
	}

	// 4. Login help: the title's left text opens the help page, which shows the server's text.
	@Test
	public void loginHelp() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tbLeftText);
		LoginHelpActivity help = follow(login, LoginHelpActivity.class);
		WebView page = view(help, R.id.helpPage);
		// Waits for the page to receive data, then checks it holds a phrase of the server's help
		// text.
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("忘记密码时"));
	}

	// 5. Forgotten password: get a code (counting down), save a new password with it, log in with it.
	@Test
	public void resetForgottenPassword() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.tbRightText);
		ForgetPwActivity forget = follow(login, ForgetPwActivity.class);
		TextView seconds = view(forget, R.id.secondsView);
		assertEquals("获取验证码", seconds.getText().toString());
		type(forget, R.id.phoneNumber, PHONE);
		click(forget, R.id.secondsView);
		// Both must hold: the server recorded a code for PHONE, and the label turned into a
		// count-down.
		waitFor(() -> ApiServer.lastVerifyCode(PHONE) != null && seconds.getText().toString().endsWith("秒后重新获取"));
		assertFalse(seconds.isClickable());
		// 60 s of idle ends the count-down; the code fetched before stays usable below.
		idleFor(60000);
		assertEquals("获取验证码", seconds.getText().toString());

		type(forget, R.id.verifyCode, ApiServer.lastVerifyCode(PHONE));
		type(forget, R.id.newPw, "654321");
		type(forget, R.id.confirmNewPw, "654321");
		Thread.sleep(510);
		click(forget, R.id.save);
		// Saving finishes the form; the login screen under it is still alive and is used again.
		waitFor(forget::isFinishing);

		type(login, R.id.username, PHONE);
		type(login, R.id.password, "654321");
		click(login, R.id.login);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	// 6. Change password: drawer -> form; the new password is saved on the server and for the auto-login.
	@Test
	public void changePassword() throws Exception {
		MainActivity main = mainScreen();
		drawer(main, R.id.modifyPw);
		ModifyPwActivity modify = follow(main, ModifyPwActivity.class);
		type(modify, R.id.oldPw, PASSWORD);
		type(modify, R.id.newPw, "abcdef");
		type(modify, R.id.confirmNewPw, "abcdef");
		click(modify, R.id.save);
		waitFor(modify::isFinishing);
		assertEquals("abcdef", sp().getString("sp_ppp", null));

		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.username, PHONE);
		type(login, R.id.password, "abcdef");
		click(login, R.id.login);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	// 7. Teacher card: drawer -> card of the logged-in teacher.
	@Test
	public void teacherCard() throws Exception {
		MainActivity main = mainScreen();
		drawer(main, R.id.personInfo);
		MaxenTeacherCardActivity card = follow(main, MaxenTeacherCardActivity.class);
		assertEquals("王丽", ((TextView) view(card, R.id.cnName)).getText().toString());
		assertEquals("班主任", ((TextView) view(card, R.id.post)).getText().toString());
		assertEquals("阅读、旅行", ((TextView) view(card, R.id.interest)).getText().toString());
	}

	// 8. Message center: drawer -> the pushed notices, newest first; pulling up appends the next page.
	@Test
	public void messageCenter() throws Exception {
		// Reads ApiServer's private db of the test's server by reflection and appends 20 notices
		// for teacher 7. With them, the first page shows 20 rows and pulling up appends 5 more, 25
		// in all. The newest row is one the server already held.
		java.lang.reflect.Field db = ApiServer.class.getDeclaredField("db");
		db.setAccessible(true);
		com.alibaba.fastjson.JSONArray notices = ((com.alibaba.fastjson.JSONObject) db.get(server)).getJSONArray("notices");
		for (int i = 0; i < 20; i++) {
			notices.add(new com.alibaba.fastjson.JSONObject().fluentPut("teacherId", "7").fluentPut("content", "通知" + i).fluentPut("ctime", "2026-11-01 10:" + (10 + i) + ":00"));
		}
		MainActivity main = mainScreen();
		drawer(main, R.id.msgCenter);
		MsgCenterActivity center = follow(main, MsgCenterActivity.class);
		PullToRefreshListView msgs = view(center, R.id.msgs);
		ListView list = msgs.getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Named headers but counts both header and footer views, so subtracting it leaves notice
		// rows only.
		int headers = list.getHeaderViewsCount() + list.getFooterViewsCount();
		assertEquals(20, list.getAdapter().getCount() - headers);
		assertEquals("学校通知：12月20日召开期末教学研讨会。", ((com.drasato.maxen.teacher.bean.Message) list.getAdapter().getItem(list.getHeaderViewsCount())).getContent());
		list.setSelection(list.getCount() - 1 - list.getFooterViewsCount()); // scrolled to the end
		idleFor(100);
		// An upward drag from 80% to 20% of the height; it pulls from the end because the list was
		// just scrolled to its last row.
		dragY(msgs, msgs.getHeight() * 0.8f, msgs.getHeight() * 0.2f);
		waitFor(() -> list.getAdapter().getCount() - headers == 25);
		assertEquals("学校通知：请于本月底前完成期中评语。", ((com.drasato.maxen.teacher.bean.Message) list.getAdapter().getItem(list.getHeaderViewsCount() + 24)).getContent());
	}

	// 9. Log out: drawer -> confirm -> login screen; the saved login is gone.
	@Test
	public void logOut() throws Exception {
		sp().edit().putString("sp_uuu", PHONE).putString("sp_ppp", PASSWORD).commit();
		MainActivity main = mainScreen();
		drawer(main, R.id.safeExit);
		// The entry shows a confirm dialog; its ok button does the logging out.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.ok).performClick();
		idleFor(0);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		// Logging out removes both keys, so getString falls back to null.
		assertNull(sp().getString("sp_uuu", null));
		assertNull(sp().getString("sp_ppp", null));
		assertNull(MaxenTeacher.getMaxenTeacher());
	}

	// 10. Leave the app: back closes the drawer first, then two backs in a row leave; other keys go to the system.
	@Test
	public void backTwiceLeaves() {
		MainActivity main = mainScreen();
		assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))); // left to the system
		DrawerLayout drawer = view(main, R.id.drawer);
		click(main, R.id.tbLeftImg);
		frames(main);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		// With the drawer open, back only closes it.
		back(main);
		frames(main);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
		assertFalse(main.isFinishing());
		back(main);
		// The first back with the drawer closed warns and stays; the next one, with no time
		// passed, finishes.
		waitToast("再点一次退出");
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idleFor(0);
	}
}
