/*
 * Robolectric tests for class albums, photo upload, album info, leave requests, recent messages
 * and chat, driven through the screens' own views. Lists and grids are measured and laid out at a
 * fixed 1080×1920 before rows are read by getChildAt. Popups are found through the app's latest
 * popup window, and results between screens are handed back by hand with receiveResult. The
 * server's data used here includes album 55 of class 3 with three photos, two leave requests, two
 * recent conversations and a chat of three messages.
 */
package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import album.AlbumActivity;

import com.drasato.maxen.teacher.ui.ClassAlbumActivity;
import com.drasato.maxen.teacher.ui.ClassAlbumImgBrowserActivity;
import com.drasato.maxen.teacher.ui.ClassAlbumImgsUploadActivity;
import com.drasato.maxen.teacher.ui.ClassAlbumListActivity;
import com.drasato.maxen.teacher.ui.ClassAskForLeaveMessageActivity;
import com.drasato.maxen.teacher.ui.EditClassAlbumInfoActivity;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.ui.StudentMessageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Class albums, photo upload, album info, leave requests, recent messages, chat. */
public class AlbumMessageJobsTest extends AppTest {

	/** Main screen on the class-info tab, its class info loaded. */
	private MainActivity classInfoTab() {
		// The tab's list may not exist right after the click, so the wait checks for null before
		// its adapter.
		login();
		MainActivity main = start(MainActivity.class);
		view(main, R.id.mainOpsManagerClass).performClick();
		waitFor(() -> {
			ListView photos = view(main, R.id.classPhotos);
			return photos != null && photos.getAdapter() != null;
		});
		return main;
	}

	private static View popup(int id) {
		// Only the most recently shown popup is searched, so it must be opened just before; an id
		// not in it gives null.
		return shadowOf(MaxenApp.getMaxenApp()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static void layout(View v) {
		// Without a measure and layout the list has no size and creates no row views; only rows
		// that fit in 1920 px get a child.
		v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 1080, 1920);
	}

	/** Opens the picker from the upload screen and checks the first n cells of the grid. */
	private static AlbumActivity openPicker(ClassAlbumImgsUploadActivity upload, int n) {
		view(upload, R.id.addImgs).performClick();
		popup(R.id.album).performClick();
		// The picker is started with the intent the upload screen asked for, so its extras arrive
		// as the app sent them.
		AlbumActivity picker = start(AlbumActivity.class, shadowOf(upload).getNextStartedActivity());
		GridView grid = view(picker, R.id.albumGridView);
		waitFor(() -> grid.getAdapter() != null);
		layout(grid);
		// Cells are clicked from the first on; n may not exceed the cells laid out.
		for (int i = 0; i < n; i++) {
			((ViewGroup) grid.getChildAt(i)).findViewById(R.id.albumImageView).performClick();
		}
		return picker;
	}

	/** Rows the list's adapter holds (pull-to-refresh headers left out). */
	private static int rows(ListView lv) {
		// For example, a count of 4 with one header and one footer is 2 rows.
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static ListView loaded(Activity a, int id) {
		ListView lv = ((PullToRefreshListView) view(a, id)).getRefreshableView();
		waitFor(() -> lv.getAdapter() != null);
		layout(lv);
		return lv;
	}

	/** The text of the view with the given id in the list's n-th row. */
	private static String text(ListView lv, int n, int id) {
		// n counts from the first row after the headers, and that row must be laid out.
		return ((TextView) lv.getChildAt(lv.getHeaderViewsCount() + n).findViewById(id)).getText().toString();
	}

	/** Opens the leave requests from the main screen's title bar and replies to the first one. */
	private static ClassAskForLeaveMessageActivity leaves() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		view(main, R.id.tbRightText).performClick();
		return follow(main, ClassAskForLeaveMessageActivity.class);
	}

	private static String toast() {
		// Idles first so a toast posted by the last click is shown; null when none has been.
		idleFor(0);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String title(Activity a) {
		return ((TextView) view(a, R.id.tbTitle)).getText().toString();
	}

	@Test
	public void browseClassAlbum() throws Exception {
		MainActivity main = classInfoTab();
		ListView albums = view(main, R.id.classPhotos);
		// Opens the first album of the class; it holds three photos.
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		ClassAlbumActivity album = follow(main, ClassAlbumActivity.class);
		RecyclerView photos = view(album, R.id.classAlbum);
		waitFor(() -> photos.getAdapter() != null);
		layout(photos);
		assertEquals(3, photos.getAdapter().getItemCount());
		photos.getChildAt(1).performClick();
		ClassAlbumImgBrowserActivity browser = follow(album, ClassAlbumImgBrowserActivity.class);
		// The second photo (index 1) of three opens the browser at 2/3: 1-based position over
		// count.
		assertEquals("2/3", title(browser));
	}

	@Test
	public void uploadPhotosToAlbum() throws Exception {
		// Three jpg files are placed on the device for the picker to list.
		deviceFiles(".jpg", 3);
		MainActivity main = classInfoTab();
		view(main, R.id.monthAlbumDisplayer).performClick();
		ClassAlbumActivity album = follow(main, ClassAlbumActivity.class);
		// Kept to reopen this first album after the upload and see that nothing landed there.
		Intent albumIntent = album.getIntent();
		view(album, R.id.tbRightText).performClick();
		popup(R.id.uploadImgs).performClick();
		ClassAlbumImgsUploadActivity upload = follow(album, ClassAlbumImgsUploadActivity.class);

		AlbumActivity picker = openPicker(upload, 2);
		// The done button shows the number chosen over the maximum of 9.
		assertEquals("完成(2/9)", ((TextView) view(picker, R.id.tbRightText)).getText().toString());
		view(picker, R.id.tbRightText).performClick();
		// Robolectric delivers no activity result here, so the picker's is handed to the upload
		// screen by hand.
		shadowOf(upload).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ViewGroup imgs = view(upload, R.id.imgs);
		assertEquals(2, imgs.getChildCount());
		((EditText) imgs.getChildAt(0).findViewById(R.id.imgDesc)).setText("运动会");

		// choose another album than the one the screen was opened with: 2026年09月, first under 月份
		Thread.sleep(510);
		view(upload, R.id.chooseAlbum).performClick();
		ClassAlbumListActivity list = follow(upload, ClassAlbumListActivity.class);
		ListView albums = view(list, R.id.classAlbumList);
		waitFor(() -> albums.getAdapter() != null);
		// Position 3 counts the section header rows of the list as well.
		albums.performItemClick(null, 3, 3);
		assertTrue(list.isFinishing());
		shadowOf(upload).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("2026年09月", ((TextView) view(upload, R.id.albumName)).getText().toString());

		view(upload, R.id.tbRightText).performClick();
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The first album stays empty and album 55 grows from 3 to 5: the upload went to the album
		// chosen last.
		RecyclerView first = view(start(ClassAlbumActivity.class, albumIntent), R.id.classAlbum);
		waitFor(() -> first.getAdapter() != null);
		assertEquals(0, first.getAdapter().getItemCount());
		RecyclerView photos = view(start(ClassAlbumActivity.class, new Intent(albumIntent).putExtra("albumId", "55")), R.id.classAlbum);
		waitFor(() -> photos.getAdapter() != null);
		assertEquals(3 + 2, photos.getAdapter().getItemCount());
		layout(photos);
		// Collected as a set because the test fixes only that the new photos are the first two
		// rows, not their order.
		java.util.Set<String> descs = new java.util.HashSet<>();
		for (int i = 0; i < 2; i++) {
			descs.add(((TextView) photos.getChildAt(i).findViewById(R.id.classAlbumPhotoDesc)).getText().toString());
		}
		assertTrue(descs.contains("运动会"));
	}

	@Test
	public void editAlbumInfo() throws Exception {
		MainActivity main = classInfoTab();
		ListView albums = view(main, R.id.classPhotos);
		albums.performItemClick(albums.getChildAt(0), 0, 0);
		ClassAlbumActivity album = follow(main, ClassAlbumActivity.class);
		view(album, R.id.tbRightText).performClick();
		popup(R.id.classAlbumInfo).performClick();
		EditClassAlbumInfoActivity edit = follow(album, EditClassAlbumInfoActivity.class);
		EditText name = view(edit, R.id.albumName);
		// Waits until the form is filled from the server before editing.
		waitFor(() -> "2026年09月".equals(name.getText().toString()));
		assertEquals("开学季", ((TextView) view(edit, R.id.albumAliasName)).getText().toString());
		((TextView) view(edit, R.id.albumAliasName)).setText("开学第一周");
		((TextView) view(edit, R.id.albumDes)).setText("新同学");
		view(edit, R.id.tbRightText).performClick();
		waitFor(edit::isFinishing);

		// The album screen still open behind the form and the row on the class-info tab both show
		// the new name.
		assertEquals("开学第一周", title(album));
		layout(albums);
		assertEquals("开学第一周", ((TextView) albums.getChildAt(0).findViewById(R.id.classPhotoRemark)).getText().toString());
		// A fresh form with the same intent shows the description, so it was saved on the server.
		EditClassAlbumInfoActivity again = start(EditClassAlbumInfoActivity.class, edit.getIntent());
		waitFor(() -> "新同学".equals(((TextView) view(again, R.id.albumDes)).getText().toString()));
		assertEquals("开学第一周", ((TextView) view(again, R.id.albumAliasName)).getText().toString());
	}

	@Test
	public void replyToLeaveRequests() throws Exception {
		ClassAskForLeaveMessageActivity leaves = leaves();
		ListView list = loaded(leaves, R.id.messageList);
		assertEquals(2, rows(list));
		assertEquals("发烧", text(list, 0, R.id.askLeaveReason));
		// Agree, then refuse, each on the first row: every reply removes its request, taking 2
		// rows to 0.
		for (int button : new int[] {R.id.agree, R.id.refuse}) {
			layout(list);
			list.getChildAt(list.getHeaderViewsCount()).findViewById(button).performClick();
			((EditText) popup(R.id.replay)).setText("好好休息");
			popup(R.id.ok).performClick();
			String reply = button == R.id.agree ? "已同意请假" : "已拒绝请假";
			waitFor(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
			Thread.sleep(510);
		}
		assertEquals(0, rows(list));
		// Reopened, the screen also lists none, so both replies reached the server.
		assertEquals(0, rows(loaded(start(ClassAskForLeaveMessageActivity.class, leaves.getIntent()), R.id.messageList)));
	}

	/** Main screen on the messages tab, its list loaded. */
	private static ListView messagesTab(MainActivity main) {
		view(main, R.id.mainOpsMessage).performClick();
		// The tab's list is created after the click, so its existence is awaited before loading.
		waitFor(() -> view(main, R.id.recentMessageList) != null);
		return loaded(main, R.id.recentMessageList);
	}

	@Test
	public void recentMessages() throws Exception {
		login();
		ListView list = messagesTab(start(MainActivity.class));
		assertEquals(2, rows(list));
		assertEquals("李四", text(list, 0, R.id.recentMessageUserName));
		assertEquals("老师，我明天可能会迟到一会儿。", text(list, 0, R.id.recentMessageContent));
		assertEquals("谢谢老师！", text(list, 1, R.id.recentMessageContent));
	}

	/** A pull-down refresh the server refuses ends the pull with its message. */
	@Test
	public void refusedRefreshEndsPull() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		messagesTab(main);
		PullToRefreshListView ptr = view(main, R.id.recentMessageList);
		// After server.reset() the next refresh is refused with the message checked below.
		server.reset();
		ptr.setRefreshing(false);
		pull(ptr, false);
		waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		// The pull indicator must end even though the load failed.
		assertFalse(ptr.isRefreshing());
	}

	@Test
	public void chatWithStudent() throws Exception {
		login();
		MainActivity main = start(MainActivity.class);
		ListView recent = messagesTab(main);
		// The second recent row, counted after the headers, opens the chat with its student.
		recent.performItemClick(null, recent.getHeaderViewsCount() + 1, 0);
		StudentMessageActivity chat = follow(main, StudentMessageActivity.class);
		assertEquals("张三", title(chat));
		ListView list = loaded(chat, R.id.studentMessageList);
		assertEquals(3, rows(list));
		((EditText) view(chat, R.id.messageBox)).setText("明天见");
		view(chat, R.id.sender).performClick();
		waitFor(() -> rows(list) == 4);
		// Sending clears the box; reopening with the same intent lists the sent message last, at
		// index 3.
		assertEquals("", ((EditText) view(chat, R.id.messageBox)).getText().toString());
		ListView again = loaded(start(StudentMessageActivity.class, chat.getIntent()), R.id.studentMessageList);
		assertEquals(4, rows(again));
		assertEquals("明天见", text(again, 3, R.id.chatMsgContent));
	}

	@Test
	public void photoPickerTakesAtMost9() throws Exception {
		deviceFiles(".jpg", 10);
		login();
		Intent intent = new Intent().putExtra("classId", "3").putExtra("albumId", "55").putExtra("albumTitle", "开学季");
		ClassAlbumImgsUploadActivity upload = start(ClassAlbumImgsUploadActivity.class, intent);
		view(upload, R.id.tbRightText).performClick();
		// Saving with no photo chosen is refused with a toast.
		assertEquals("请选择上传的照片", toast());

		AlbumActivity picker = openPicker(upload, 10);
		// Ten clicks choose nine; the tenth is refused with a toast.
		assertEquals("最多选择9张", toast());
		TextView done = view(picker, R.id.tbRightText);
		assertEquals("完成(9/9)", done.getText().toString());
		GridView grid = view(picker, R.id.albumGridView);
		((ViewGroup) grid.getChildAt(0)).findViewById(R.id.albumImageView).performClick();
		// Unticking cell 0 frees a place, which cell 9 then takes, so nine photos are returned.
		assertEquals("完成(8/9)", done.getText().toString());
		((ViewGroup) grid.getChildAt(9)).findViewById(R.id.albumImageView).performClick();
		done.performClick();
		shadowOf(upload).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(9, ((ViewGroup) view(upload, R.id.imgs)).getChildCount());

		// the camera adds no 10th photo
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		Thread.sleep(510);
		// With storage mounted and nine photos already chosen, the take-photo entry is refused
		// with a toast and starts no camera.
		view(upload, R.id.addImgs).performClick();
		popup(R.id.takePhoto).performClick();
		assertEquals("最多选择9张上传图片", toast());
		assertEquals(null, shadowOf(upload).getNextStartedActivity());
	}

	/** A chosen photo gone from the device stops the upload with a message; the album stays as it was. */
	@Test
	public void missingPhotoStopsUpload() throws Exception {
		java.util.List<java.io.File> files = deviceFiles(".jpg", 2);
		login();
		Intent intent = new Intent().putExtra("classId", "3").putExtra("albumId", "55").putExtra("albumTitle", "开学季");
		ClassAlbumImgsUploadActivity upload = start(ClassAlbumImgsUploadActivity.class, intent);
		AlbumActivity picker = openPicker(upload, 2);
		view(picker, R.id.tbRightText).performClick();
		shadowOf(upload).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// One chosen file is deleted after picking, so reading it fails at upload time.
		files.get(0).delete();
		view(upload, R.id.tbRightText).performClick();
		waitFor(() -> "读取照片失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		// The latest dialog is closed again after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		RecyclerView photos = view(start(ClassAlbumActivity.class, intent), R.id.classAlbum);
		waitFor(() -> photos.getAdapter() != null);
		// Album 55 still has its three photos: neither of the two was uploaded.
		assertEquals(3, photos.getAdapter().getItemCount());
	}

	@Test
	public void classWithoutAlbumsListsNone() throws Exception {
		login();
		synchronized (server) { // the stand-in's own answer waits; the screen gets that of a class with no album yet
			ClassAlbumListActivity list = start(ClassAlbumListActivity.class, new Intent().putExtra("classId", "3"));
			// An empty album list is fed straight to the screen's setter while the server's
			// monitor is held.
			list.setClassAlbumList(new java.util.ArrayList<>());
			ListView albums = view(list, R.id.classAlbumList);
			layout(albums);
			assertEquals(2, albums.getChildCount()); // the two section headers
		}
	}

	@Test
	public void emptyMessageIsNotSent() throws Exception {
		login();
		StudentMessageActivity chat = start(StudentMessageActivity.class, new Intent().putExtra("studentId", "s101").putExtra("studentCNName", "张三"));
		ListView list = loaded(chat, R.id.studentMessageList);
		((EditText) view(chat, R.id.messageBox)).setText("  ");
		view(chat, R.id.sender).performClick();
		// A message of spaces only counts as empty.
		assertEquals("发送不能为空", toast());
		idleFor(500);
		assertEquals(3, rows(list));
		// Three rows both on screen and after reopening: nothing reached the server.
		assertEquals(3, rows(loaded(start(StudentMessageActivity.class, chat.getIntent()), R.id.studentMessageList)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void leaveRequestsComeInPagesOf20() throws Exception {
		for (int i = 10; i < 35; i++) {
			// i from 10 to 34 adds 25 leave requests for class 3, each with its own time; with the
			// two already there, 27 in all.
			server.addLeave("3", "103", "2026-11-" + i / 2 + " 08:" + i + ":00");
		}
		ClassAskForLeaveMessageActivity leaves = leaves();
		ListView list = loaded(leaves, R.id.messageList);
		assertEquals(20, rows(list));
		PullToRefreshListView ptr = view(leaves, R.id.messageList);
		pull(ptr, true);
		// Pages of 20: the first load shows 20, and the next pull(ptr, true) adds the last 7.
		waitFor(() -> rows(list) == 27);
		pull(ptr, true);
		// A further pull(ptr, true) adds nothing; the wait is for the dialog to close.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(27, rows(list));
		pull(ptr, false);
		// pull(ptr, false) reloads from the start, back to one page of 20.
		waitFor(() -> rows(list) == 20);
	}
}
