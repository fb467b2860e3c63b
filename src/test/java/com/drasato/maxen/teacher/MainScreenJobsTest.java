/*
 * Covers the main screen's drawer, tabs and class picker, and how push broadcasts turn into
 * notifications and open the leave-request screen, both when logged in and from the start. names()
 * pulls display names straight from whatever items a list's adapter holds, so one helper serves
 * attendance, recent messages and leave requests. A push is imitated by sending the broadcast the
 * push service would send, with its JSON payload as an extra. startLoggedIn saves credentials
 * first so that the splash screen's auto-login leads to the main screen. click() spaces clicks out
 * and moves the looper on, so each click takes effect before the next step.
 */
package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.bean.attendance.StudentInfo;
import com.drasato.maxen.teacher.bean.classmanager.ClassAskLeaveMessage;
import com.drasato.maxen.teacher.mvp.stauts.MsgLauncherManager;
import com.drasato.maxen.teacher.mvp.stauts.UnLoginedMsgLauncher;
import com.drasato.maxen.teacher.ui.ClassAskForLeaveMessageActivity;
import com.drasato.maxen.teacher.ui.FiringActivity;
import com.drasato.maxen.teacher.ui.LoginActivity;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.ui.fragment.AttendanceFragment;
import com.drasato.maxen.teacher.ui.fragment.ClassShareFragment;
import com.drasato.maxen.teacher.ui.fragment.ManagerClassFragment;
import com.drasato.maxen.teacher.ui.fragment.MessageFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen and push messages, and the rules they rest on. */
public class MainScreenJobsTest extends AppTest {

	private static void click(Activity a, int id) throws InterruptedException {
		Thread.sleep(510); // clicks on one OnOnceClickListener within 500 ms are dropped
		a.findViewById(id).performClick();
		// Moves the looper clock on by one second so that delayed work from the click, such as tab
		// changes and popups, runs.
		idleFor(1000);
	}

	/** The texts the list's adapter holds: student names of the attendance / recent messages / leave requests. */
	private static List<String> names(View list) {
		List<String> out = new ArrayList<>();
		// The pull-to-refresh widget wraps the real ListView, and the adapter sits on the inner
		// one.
		if (list instanceof PullToRefreshListView) list = ((PullToRefreshListView) list).getRefreshableView();
		// A missing view or adapter gives an empty list instead of an exception, so waitFor can
		// keep polling before the tab is shown.
		Adapter a = list == null ? null : ((ListView) list).getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// Items of any other type are skipped.
			if (o instanceof StudentInfo) out.add(((StudentInfo) o).getName());
			else if (o instanceof RecentMessage) out.add(((RecentMessage) o).getSend_name());
			else if (o instanceof ClassAskLeaveMessage) out.add(((ClassAskLeaveMessage) o).getName());
		}
		return out;
	}

	/** Robolectric draws nothing, so the drawer's slide is moved on here, frame by frame. */
	private static void slide(DrawerLayout drawer) {
		// Sixty steps of 16 ms move about one second of looper time through the drawer's slide.
		for (int i = 0; i < 60; i++) {
			// computeScroll moves the drawer's slide one step; idleFor then moves the clock so the
			// next step has time to pass.
			drawer.computeScroll();
			idleFor(16);
		}
	}

	private static List<String> attendance(MainActivity main) {
		return names(main.findViewById(R.id.attendanceList));
	}

	private static void pickClass(MainActivity main, int position) throws InterruptedException {
		click(main, R.id.tbDynamicTitleContainer);
		// The class picker opens as a PopupWindow, so the latest one is the picker just opened.
		PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView classes = popup.getContentView().findViewById(R.id.maxenClasses);
		Thread.sleep(510);
		// A null view is passed, so only the position reaches the picker's listener.
		classes.performItemClick(null, position, position);
		assertFalse(popup.isShowing());
	}

	private static String title(MainActivity main) {
		return ((TextView) view(main, R.id.tbDynamicTitle)).getText().toString();
	}

	/** The saved login, then the start: splash -> auto-login -> main screen. */
	private static MainActivity startLoggedIn(Intent launch) throws Exception {
		// commit writes at once, so the credentials are in place before the splash screen reads
		// them.
		MaxenApp.getMaxenApp().getSharedPreferences("maxenSp", Context.MODE_PRIVATE).edit()
				.putString("sp_uuu", PHONE).putString("sp_ppp", PASSWORD).commit();
		FiringActivity splash = start(FiringActivity.class, launch);
		// Moves the clock past the splash delay; the wait then covers the auto-login reply that
		// starts the next screen.
		idleFor(2000);
		// peek leaves the intent in place for follow to consume.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return follow(splash, MainActivity.class);
	}

	/** Sends the broadcast the push service sends, to the receiver of the manifest. */
	private static void push(String action, String extra) {
		// The category is the app's package, and the payload goes under the extra key the receiver
		// reads.
		Intent i = new Intent(action).addCategory("com.drasato.maxen.teacher")
				.putExtra("cn.jpush.android.EXTRA", extra);
		MaxenApp.getMaxenApp().sendBroadcast(i);
		// Broadcast delivery runs on the main looper, so it is idled briefly.
		idleFor(100);
	}

	/**
	 * A leave-request payload for class "4", shared by the push tests.
	 */
	private static final String ASK_LEAVE = "{\"type\":1,\"classId\":\"4\",\"title\":\"请假\",\"content\":\"刘洋提交了请假申请\"}";

	// 11. Main screen: drawer, the four tabs, the class picker reloading the shown tab.
	@Test
	public void mainScreen() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		waitFor(() -> attendance(main).contains("张三"));
		// The title shows the first class, whose attendance loads first.
		assertEquals("K2L1", title(main));

		DrawerLayout drawer = view(main, R.id.drawer);
		click(main, R.id.tbLeftImg);
		slide(drawer);
		// The drawer only counts as open after slide has run its animation to the end.
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		assertEquals("Lily", ((TextView) view(main, R.id.teacherEnName)).getText().toString());
		click(main, R.id.panelSwitcher);
		slide(drawer);
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

		int[] tabs = {R.id.mainOpsManagerClass, R.id.mainOpsMessage, R.id.mainOpsClassShare, R.id.mainOpsAttendance};
		Class<?>[] pages = {ManagerClassFragment.class, MessageFragment.class, ClassShareFragment.class, AttendanceFragment.class};
		// The expected toolbar right text for each tab, in the same order as tabs; the message tab
		// has none.
		String[] right = {"请假消息", "", "发分享", "请假消息"};
		for (int i = 0; i < tabs.length; i++) {
			click(main, tabs[i]);
			// The tab's fragment is the one shown in fragmentSetLayout.
			assertTrue(pages[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragmentSetLayout)));
			assertEquals(right[i], ((TextView) view(main, R.id.tbRightText)).getText().toString());
		}

		// Position 1 in the picker switches to the second class; the title and the attendance list
		// both change.
		pickClass(main, 1);
		assertEquals("K3L2", title(main));
		waitFor(() -> attendance(main).contains("陈晨") && !attendance(main).contains("张三"));
	}

	// Rule: a tab that was not shown when the class changed reloads when it is shown again, also when the same
	// class was picked twice while it was away.
	@Test
	public void classSwitchReloadsOtherTabsOnReturn() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		waitFor(() -> attendance(main).contains("张三"));
		click(main, R.id.mainOpsMessage);
		View messages = view(main, R.id.recentMessageList);
		waitFor(() -> names(messages).contains("张三"));

		pickClass(main, 1);
		waitFor(() -> names(messages).contains("陈晨") && !names(messages).contains("张三"));
		// Picking the same class again while the attendance tab is away must not cancel its
		// pending reload.
		pickClass(main, 1);
		click(main, R.id.mainOpsAttendance);
		waitFor(() -> attendance(main).contains("陈晨") && !attendance(main).contains("张三"));
	}

	// 12. Push: a pushed message shows a notification; opening an ask-leave notification while logged in opens the
	// leave requests of its class.
	@Test
	public void pushOpensLeaveRequestsWhenLoggedIn() throws Exception {
		MainActivity main = startLoggedIn(new Intent());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		push("cn.jpush.android.intent.MESSAGE_RECEIVED", ASK_LEAVE);
		// A received message gives exactly one notification, drawn with the app's push layout.
		assertEquals(1, shadowOf(nm).size());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(R.layout.notification_push_msg, n.contentView.getLayoutId());

		push("cn.jpush.android.intent.NOTIFICATION_OPENED", ASK_LEAVE);
		// The leave screen is started from the main screen and lists only requests of the
		// payload's class.
		ClassAskForLeaveMessageActivity leaves = follow(main, ClassAskForLeaveMessageActivity.class);
		waitFor(() -> names(view(leaves, R.id.messageList)).contains("刘洋"));
		assertFalse(names(view(leaves, R.id.messageList)).contains("李四"));
	}

	// Rule: an opened notification without extra data, or with an empty one, opens nothing.
	@Test
	public void pushWithoutExtraOpensNothing() {
		// Both an empty extra and a missing extra must start no screen at all.
		push("cn.jpush.android.intent.NOTIFICATION_OPENED", "");
		push("cn.jpush.android.intent.NOTIFICATION_OPENED", null);
		assertNull(shadowOf(MaxenApp.getMaxenApp()).getNextStartedActivity());
	}

	// Rule: not logged in, the alert goes through the start (auto-login, main screen) to the leave requests of its
	// class; after logging out it goes to the start again, which now opens the login screen.
	@Test
	public void pushWhenNotLoggedInGoesThroughTheStart() throws Exception {
		// Brings back the not-logged-in launcher that a new process would have, whatever earlier
		// tests left.
		MsgLauncherManager.get().setLauncher(new UnLoginedMsgLauncher()); // as in a new process
		push("cn.jpush.android.intent.NOTIFICATION_OPENED", ASK_LEAVE);
		Intent launch = shadowOf(MaxenApp.getMaxenApp()).getNextStartedActivity();
		// When not logged in, the alert starts the splash screen, and the splash later continues
		// to the leave requests.
		assertEquals(FiringActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity main = startLoggedIn(launch);
		// After the auto-login, the main screen goes on to the leave requests.
		ClassAskForLeaveMessageActivity leaves = follow(main, ClassAskForLeaveMessageActivity.class);
		waitFor(() -> names(view(leaves, R.id.messageList)).contains("刘洋"));

		click(main, R.id.tbLeftImg);
		slide(view(main, R.id.drawer));
		click(main, R.id.safeExit);
		// Confirms the logout dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		follow(main, LoginActivity.class);
		// After logout the alert again goes through the splash screen.
		push("cn.jpush.android.intent.NOTIFICATION_OPENED", ASK_LEAVE);
		launch = shadowOf(MaxenApp.getMaxenApp()).getNextStartedActivity();
		assertEquals(FiringActivity.class.getName(), launch.getComponent().getClassName());
	}
}
