/*
 * Takes a logged-in teacher through the main screen's attendance and class tabs, a student's card,
 * the remark editor and the growth records, and checks what is shown against the server's data.
 * The row helpers ask the adapter to draw a fresh view for position i, so they read rows whether
 * or not the list has laid out its children. popup() reads the last PopupWindow the app showed;
 * attendance options and record details both open in one. Tests sleep 510 ms between clicks on the
 * same view, because repeat clicks within 500 ms are dropped. Every wait for data goes through
 * waitFor, since replies arrive on the main looper.
 */
package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasato.maxen.teacher.ui.EditMaxenStudentRemarkActivity;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.ui.MaxenStudentCardActivity;
import com.drasato.maxen.teacher.ui.MaxenStudentGrowthRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Attendance, class info, student card, remark, growth records. */
public class ClassJobsTest extends AppTest {

	/** Text of view id in row i of the adapter view, as the adapter draws it. */
	private static String rowText(AdapterView<?> list, int i, int id) {
		// A null convertView makes the adapter inflate a new row on each call, so the text is what
		// it would draw now.
		ListAdapter a = (ListAdapter) list.getAdapter();
		return ((TextView) a.getView(i, null, list).findViewById(id)).getText().toString();
	}

	private static int rowOf(AdapterView<?> list, int id, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The first match wins, so if two rows share a text, the earlier row is returned.
			if (rowText(list, i, id).equals(text)) return i;
		}
		throw new AssertionError("no row " + text);
	}

	private static void clickRow(AdapterView<?> list, int i) {
		// The freshly drawn row is passed as the clicked view, and i serves as both position and
		// id.
		list.performItemClick(((ListAdapter) list.getAdapter()).getView(i, null, list), i, i);
	}

	private static PopupWindow popup() {
		// The last popup shown, even after it was dismissed; null if none was shown in this test.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(Activity a, int id) {
		return ((TextView) view(a, id)).getText().toString();
	}

	private static AdapterView<?> loaded(Activity a, int id) {
		// The list exists only once the tab's fragment is in the layout, so the view is awaited
		// first.
		waitFor(() -> view(a, id) != null);
		return loaded((AdapterView<?>) view(a, id));
	}

	/** Main screen with its attendance tab loaded. */
	private static AdapterView<?> attendanceSheet() {
		login();
		return loaded(start(MainActivity.class), R.id.attendanceList);
	}

	/** The attendance option list of the popup opened by tapping the named student. */
	private static AdapterView<?> pickStudent(AdapterView<?> sheet, String name) throws InterruptedException {
		clickRow(sheet, rowOf(sheet, R.id.attendanceStudentName, name));
		// The window opens only after the student's options come back, so it is awaited rather
		// than asserted.
		waitFor(() -> popup() != null && popup().isShowing());
		return loaded((AdapterView<?>) popup().getContentView().findViewById(R.id.attendanceOpts));
	}

	private static AdapterView<?> loaded(AdapterView<?> list) {
		// "Loaded" means at least one row; a list that stays empty times out after 15 s.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void takeAttendance() throws Exception {
		AdapterView<?> sheet = attendanceSheet();
		int li = rowOf(sheet, R.id.attendanceStudentName, "李四");
		// Before any option is chosen, the score cell shows this placeholder text.
		assertEquals("待考勤", rowText(sheet, li, R.id.attendanceStudentScore));
		AdapterView<?> opts = pickStudent(sheet, "李四");
		clickRow(opts, rowOf(opts, R.id.attendanceOptDesc, "迟到"));
		// The window closes once the chosen option is saved.
		waitFor(() -> !popup().isShowing());
		assertEquals("迟到", rowText(sheet, li, R.id.attendanceStudentInfo));
		assertEquals("1", rowText(sheet, li, R.id.attendanceStudentScore));

		// A new main screen loads from the server, so the mark must have been stored, not just
		// drawn on the old screen.
		AdapterView<?> again = loaded(start(MainActivity.class), R.id.attendanceList);
		int li2 = rowOf(again, R.id.attendanceStudentName, "李四");
		assertEquals("迟到", rowText(again, li2, R.id.attendanceStudentInfo));
	}

	@Test
	public void classInfo() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		view(main, R.id.mainOpsManagerClass).performClick();
		AdapterView<?> students = loaded(main, R.id.classStudents);
		assertEquals(4, students.getAdapter().getCount());
		assertEquals("张三", rowText(students, 0, R.id.classStudentName));
		AdapterView<?> videos = loaded(main, R.id.classVideos);
		assertEquals("第一课 自我介绍", rowText(videos, 0, R.id.classVideoTitle));
		assertEquals(2, videos.getAdapter().getCount());
		// The session count arrives in a separate reply, so it is awaited before the start time is
		// read.
		waitFor(() -> text(main, R.id.courseSession).equals("8课次/20课次"));
		assertEquals("2026-09-01", text(main, R.id.courseStartTime));
		// The album title comes from today's date, so the test formats the current month the same
		// way instead of fixing a value.
		String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
		assertEquals(View.VISIBLE, view(main, R.id.monthAlbumDisplayer).getVisibility());
		assertEquals(month, ((TextView) view(main, R.id.monthAlbumDisplayer).findViewById(R.id.classPhotoTitle)).getText().toString());
	}

	/** Main screen -> class tab -> the named student's card. */
	private static MaxenStudentCardActivity card(String name) throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		view(main, R.id.mainOpsManagerClass).performClick();
		AdapterView<?> students = loaded(main, R.id.classStudents);
		clickRow(students, rowOf(students, R.id.classStudentName, name));
		MaxenStudentCardActivity card = follow(main, MaxenStudentCardActivity.class);
		// The Chinese name is taken as the sign that the card's data has arrived.
		waitFor(() -> text(card, R.id.maxenStudentCnName).equals(name));
		return card;
	}

	@Test
	public void studentCard() throws Exception {
		MaxenStudentCardActivity card = card("张三");
		assertEquals("Tom", text(card, R.id.maxenStudentEnName));
		assertEquals("实验小学", text(card, R.id.maxenStudentSchool));
		assertEquals("上课积极发言", text(card, R.id.maxenStudentRemark));
		assertEquals("14", text(card, R.id.maxenStudentScore));
		assertEquals(2, loaded(card, R.id.maxenStudentPhotos).getAdapter().getCount());
		assertEquals("K1L3", rowText(loaded(card, R.id.maxenStudentHistoryClasses), 0, R.id.historyClass));
		assertEquals("第一课 自我介绍", rowText(loaded(card, R.id.maxenStudentVideos), 0, R.id.classVideoTitle));
	}

	@Test
	public void editRemark() throws Exception {
		MaxenStudentCardActivity card = card("张三");
		view(card, R.id.studentRemarkArea).performClick();
		EditMaxenStudentRemarkActivity edit = follow(card, EditMaxenStudentRemarkActivity.class);
		assertEquals("上课积极发言", ((EditText) view(edit, R.id.remark)).getText().toString());
		((EditText) view(edit, R.id.remark)).setText("作业认真");
		// The toolbar's right text acts as the save button.
		view(edit, R.id.tbRightText).performClick();
		waitFor(edit::isFinishing);
		// Hands the editor's result to the card by hand, matched to the request the card started,
		// as the system does on return.
		shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent,
				shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("作业认真", text(card, R.id.maxenStudentRemark));
		// A second trip to the card fetches the student again, so the server must hold the new
		// remark.
		assertEquals("作业认真", text(card("张三"), R.id.maxenStudentRemark));
	}

	@Test
	public void growthRecords() throws Exception {
		MaxenStudentCardActivity card = card("张三");
		view(card, R.id.maxenStudentScore).performClick();
		MaxenStudentGrowthRecordActivity records = follow(card, MaxenStudentGrowthRecordActivity.class);
		AdapterView<?> list = loaded(records, R.id.growthRecords);
		assertEquals(4, list.getAdapter().getCount());
		int row = rowOf(list, R.id.recordContent, "第7课次");
		assertEquals("+5", rowText(list, row, R.id.recordScore));
		// getChildAt needs laid-out children, so the wait lasts until at least row + 1 of them
		// exist.
		waitFor(() -> list.getChildCount() > row);
		list.getChildAt(row).findViewById(R.id.recordScoreBkg).performClick();
		PopupWindow detail = popup();
		assertTrue(detail.isShowing());
		// The detail parts 2 + 2 + 1 add up to the row's "+5".
		assertEquals("2", ((TextView) detail.getContentView().findViewById(R.id.attendanceScore)).getText().toString());
		assertEquals("2", ((TextView) detail.getContentView().findViewById(R.id.courseScore)).getText().toString());
		assertEquals("1", ((TextView) detail.getContentView().findViewById(R.id.homeworkScore)).getText().toString());
	}

	private static void waitToast(String text) {
		// Polls the text of the latest toast until it equals the expected one.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The reused option window saves for the student tapped last; the tab shows it again when reopened. */
	@Test
	public void attendanceSavedForTappedStudent() throws Exception {
		AdapterView<?> sheet = attendanceSheet();
		AdapterView<?> opts = pickStudent(sheet, "李四");
		clickRow(opts, rowOf(opts, R.id.attendanceOptDesc, "迟到"));
		waitFor(() -> !popup().isShowing());
		// Longer than the 500 ms window in which repeat clicks are dropped.
		Thread.sleep(510);
		// The returned list is the same view already held in opts, since the option window is
		// reused, so opts now saves for the second student.
		pickStudent(sheet, "王五");
		Thread.sleep(510);
		clickRow(opts, rowOf(opts, R.id.attendanceOptDesc, "旷课"));
		waitFor(() -> !popup().isShowing());
		int wang = rowOf(sheet, R.id.attendanceStudentName, "王五");
		// The second option gives this student a score of -2, while the first student keeps the
		// earlier mark.
		assertEquals("-2", rowText(sheet, wang, R.id.attendanceStudentScore));
		assertEquals("迟到", rowText(sheet, rowOf(sheet, R.id.attendanceStudentName, "李四"), R.id.attendanceStudentInfo));

		// The sheet's context is the MainActivity that holds it, so the tabs can be switched on
		// that screen.
		MainActivity main = (MainActivity) sheet.getContext();
		view(main, R.id.mainOpsManagerClass).performClick();
		loaded(main, R.id.classStudents);
		Thread.sleep(510);
		view(main, R.id.mainOpsAttendance).performClick();
		AdapterView<?> back = loaded(main, R.id.attendanceList);
		// The old row index is reused, so the student order after the reload must stay the same.
		assertEquals("旷课", rowText(back, wang, R.id.attendanceStudentInfo));
	}

	/** Options refused by the server: the message shows and no option window opens. */
	@Test
	public void attendanceOptionsRefused() throws Exception {
		AdapterView<?> sheet = attendanceSheet();
		// Resetting the server after login drops the session, so the next request is refused with
		// the login-expired message.
		server.reset();
		clickRow(sheet, 0);
		waitToast("登录已失效，请重新登录");
		// No popup was ever shown in this test, so the latest one is null.
		assertNull(popup());
	}

	/** This month's album panel opens that album; the class tab shows its data again when reopened. */
	@Test
	public void classMonthAlbumAndReopen() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		view(main, R.id.mainOpsManagerClass).performClick();
		loaded(main, R.id.classStudents);
		view(main, R.id.monthAlbumDisplayer).performClick();
		String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
		// The panel click starts a screen whose "albumTitle" extra is the current month.
		assertEquals(month, shadowOf(main).getNextStartedActivity().getStringExtra("albumTitle"));
		Thread.sleep(510);
		view(main, R.id.mainOpsAttendance).performClick();
		loaded(main, R.id.attendanceList);
		Thread.sleep(510);
		view(main, R.id.mainOpsManagerClass).performClick();
		// The same counts as in classInfo after the tab was left and shown again.
		assertEquals(4, loaded(main, R.id.classStudents).getAdapter().getCount());
		assertEquals(2, loaded(main, R.id.classVideos).getAdapter().getCount());
	}

	/** Blank, unchanged and over-long remarks, and a save the server refuses. */
	@Test
	public void remarkRules() throws Exception {
		MaxenStudentCardActivity card = card("张三");
		view(card, R.id.studentRemarkArea).performClick();
		EditMaxenStudentRemarkActivity edit = follow(card, EditMaxenStudentRemarkActivity.class);
		EditText remark = view(edit, R.id.remark);
		View save = view(edit, R.id.tbRightText);
		// Text made only of spaces counts as blank.
		remark.setText("   ");
		save.performClick();
		waitToast("请输入备注内容");
		Thread.sleep(510);
		// The stored remark, typed again unchanged, is refused without a save.
		remark.setText("上课积极发言");
		save.performClick();
		waitToast("备注未改变,不用存储");
		// Sixty characters are typed, but the field keeps 50 and the counter shows "50/50".
		remark.setText(new String(new char[60]).replace('\0', '好'));
		assertEquals(50, remark.getText().length());
		assertEquals("50/50", text(edit, R.id.remarkCounter));
		// Dropping the session makes the next save fail, so the editor must stay open.
		server.reset();
		Thread.sleep(510);
		remark.setText("作业认真");
		save.performClick();
		waitToast("登录已失效，请重新登录");
		assertFalse(edit.isFinishing());
	}

	/** Only a lesson record opens the detail; the reused detail shows the record tapped last. */
	@Test
	public void growthRecordDetailRules() throws Exception {
		MaxenStudentCardActivity card = card("张三");
		view(card, R.id.maxenStudentScore).performClick();
		MaxenStudentGrowthRecordActivity records = follow(card, MaxenStudentGrowthRecordActivity.class);
		AdapterView<?> list = loaded(records, R.id.growthRecords);
		int exchange = rowOf(list, R.id.recordContent, "兑换得分");
		int lesson8 = rowOf(list, R.id.recordContent, "第8课次"), lesson7 = rowOf(list, R.id.recordContent, "第7课次");
		assertEquals("-3", rowText(list, exchange, R.id.recordScore));
		// All 4 records must be laid out, because rows are reached by their on-screen children.
		waitFor(() -> list.getChildCount() == 4);
		list.getChildAt(exchange).findViewById(R.id.recordScoreBkg).performClick();
		// The exchange record opens no detail, so no popup exists yet.
		assertNull(popup());
		list.getChildAt(lesson8).findViewById(R.id.recordScoreBkg).performClick();
		PopupWindow detail = popup();
		assertEquals("0", ((TextView) detail.getContentView().findViewById(R.id.courseScore)).getText().toString());
		// Dismissed before the next tap, so the values read next come from the reused window being
		// filled again for the lesson-7 record.
		detail.dismiss();
		list.getChildAt(lesson7).findViewById(R.id.recordScoreBkg).performClick();
		assertEquals("2", ((TextView) popup().getContentView().findViewById(R.id.courseScore)).getText().toString());
		assertEquals("1", ((TextView) popup().getContentView().findViewById(R.id.homeworkScore)).getText().toString());
	}
}
