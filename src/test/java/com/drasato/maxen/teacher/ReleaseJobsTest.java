/*
 * Releases each type of share from the main screen's share tab — text, images, audio and video —
 * and follows it until it shows in the main list and its media comes back from the server.
 * openEditor walks from login through the share tab and the release menu to an editor. send types
 * text, saves, and waits until the list's newest share changes. Pickers such as the album and the
 * video grid run through pick, which follows the intent the editor started for a result and hands
 * the picker's result back by hand. Private popup windows and the recording path are reached by
 * reflection. deviceFiles fills the media store with files whose bytes "media i" let an upload be
 * checked exactly.
 */
package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.VideoView;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.ui.MaxenStudentCardActivity;
import com.drasato.maxen.teacher.ui.share.ReleaseShareActivity;
import com.drasato.maxen.teacher.ui.share.ShareAudioActivity;
import com.drasato.maxen.teacher.ui.share.ShareImgsActivity;
import com.drasato.maxen.teacher.ui.share.ShareTextActivity;
import com.drasato.maxen.teacher.ui.share.ShareVideoActivity;
import com.drasato.maxen.teacher.utils.AudioPath;
import com.bokecc.sdk.mobile.upload.Uploader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import album.AlbumActivity;
import video.MediaPlayActivity;
import video.VideosActivity;

/** Releasing each type of share from the main screen's share tab, and the video picker's play button. */
public class ReleaseJobsTest extends AppTest {

	/**
	 * Set by openEditor and by classAndStudentVideosPlayById; row and newest read the share list
	 * from it, so it must be set before they are used.
	 */
	private MainActivity main;

	/** Logs in, opens the share tab and its release menu, and picks the given share type. */
	private <A extends Activity> A openEditor(int typeId, Class<A> editor) throws Exception {
		login();
		main = start(MainActivity.class);
		view(main, R.id.mainOpsClassShare).performClick();
		// Waits until at least one share shows, since send compares against the newest one.
		waitFor(() -> newest() != null);
		view(main, R.id.tbRightText).performClick();
		// The menu and then the editor are each opened by following the intent the screen before
		// them started.
		ReleaseShareActivity menu = follow(main, ReleaseShareActivity.class);
		view(menu, typeId).performClick();
		return follow(menu, editor);
	}

	/** The share the main screen's list shows at the given row, or null past its end. */
	private ShareContent row(int i) {
		ListView list = ((PullToRefreshListView) view(main, R.id.classSharesList)).getRefreshableView();
		ListAdapter a = list.getAdapter();
		// Header views count as adapter rows, so row(0) is the first share after them.
		i += list.getHeaderViewsCount();
		// Null past the end is what stops newest's loop.
		return a == null || a.getCount() <= i ? null : (ShareContent) a.getItem(i);
	}

	/** The newest share in the list (pinned shares come first). */
	private ShareContent newest() {
		ShareContent best = null;
		for (int i = 0; row(i) != null; i++) {
			// Ids are compared as integers, so "10" beats "9"; a non-numeric id throws
			// NumberFormatException. The scan covers all rows because pinned shares sit first.
			if (best == null || Integer.parseInt(row(i).getId()) > Integer.parseInt(best.getId())) best = row(i);
		}
		return best;
	}

	/** Sends the editor's share and waits until the main screen's list shows it. */
	private ShareContent send(Activity editor, String text) {
		// Needs at least one share in the list; otherwise newest() is null and this line throws.
		String before = newest().getId();
		((EditText) view(editor, R.id.textContent)).setText(text);
		view(editor, R.id.tbRightText).performClick();
		waitFor(editor::isFinishing);
		// The id changes only once the list has reloaded with the new share at the top of the
		// order.
		waitFor(() -> !before.equals(newest().getId()));
		assertEquals(text, newest().getContent());
		return newest();
	}

	private static Object field(Activity a, String name) throws Exception {
		// getDeclaredField looks only at the runtime class, so the field must be declared by the
		// editor class itself, not by a superclass.
		java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(a);
	}

	private static View popupView(Activity a, String name) throws Exception {
		return ((PopupWindow) field(a, name)).getContentView();
	}

	/** Opens the picker the editor started for a result, lets the test use it, and hands its result back. */
	private interface Pick<P extends Activity> {
		void use(P picker) throws Exception;
	}

	private static <P extends Activity> void pick(Activity from, Class<P> clz, Pick<P> use) throws Exception {
		// Peeked before follow, because follow consumes the started intent, and receiveResult
		// needs the original request to find its request code.
		Intent req = shadowOf(from).peekNextStartedActivityForResult().intent;
		P picker = follow(from, clz);
		use.use(picker);
		ShadowActivity sp = shadowOf(picker);
		// The picker must have finished with a result before that result is handed back.
		assertTrue(picker.isFinishing());
		shadowOf(from).receiveResult(req, sp.getResultCode(), sp.getResultIntent());
	}

	private static View cell(Activity a, int gridId, int position, int viewId) {
		// Waits until the grid exists and its adapter holds more than position items.
		waitFor(() -> view(a, gridId) != null && ((AdapterView<?>) view(a, gridId)).getAdapter() != null
				&& ((AdapterView<?>) view(a, gridId)).getAdapter().getCount() > position);
		AdapterView<?> grid = view(a, gridId);
		View v = grid.getAdapter().getView(position, null, grid);
		// NO_ID returns the whole cell, which is what item clicks need.
		return viewId == View.NO_ID ? v : v.findViewById(viewId);
	}

	@Test
	public void releasesTextShareOnTop() throws Exception {
		ShareTextActivity text = openEditor(R.id.shareText, ShareTextActivity.class);
		// Pinning puts the new share at row 0, even though other pinned shares come first.
		view(text, R.id.pushTop).performClick();
		ShareContent s = send(text, "明天带水彩笔");
		// Type codes checked here and below: 0 text, 1 images, 2 audio, 3 video.
		assertEquals(0, s.getType());
		assertEquals(s.getId(), row(0).getId());
	}

	@Test
	public void releasesImagesFromAlbum() throws Exception {
		deviceFiles(".jpg", 2);
		ShareImgsActivity share = openEditor(R.id.shareImgs, ShareImgsActivity.class);
		view(share, R.id.addImgs).performClick();
		popupView(share, "imageSelectorPopupWindow").findViewById(R.id.album).performClick();
		pick(share, AlbumActivity.class, album -> {
			// Picks the second file, so the uploaded picture must hold "media 1".
			cell(album, R.id.albumGridView, 1, R.id.albumImageView).performClick();
			view(album, R.id.tbRightText).performClick();
		});
		ShareContent s = send(share, "手工课作品");
		assertEquals(1, s.getType());
		assertEquals(1, s.getPic().size());
		// The picture URL is served back by the server and must hold the picked file's bytes.
		try (InputStream in = new URL(s.getPic().get(0)).openStream()) {
			assertEquals("media 1", new String(readAll(in)));
		}
	}

	@Test
	public void releasesRecordedAudio() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShareAudioActivity share = openEditor(R.id.shareAudio, ShareAudioActivity.class);
		View tip = view(share, R.id.recordAudioTip);
		// A long click starts recording; 3500 ms of looper time then pass before the touch is
		// released.
		tip.performLongClick();
		idleFor(3500);
		// What the microphone would have written to the recorder's file.
		Files.write(new File((String) field(share, "recordingPath")).toPath(), "voice".getBytes());
		// Releasing the touch ends the take, which is long enough for the player to appear.
		tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(View.VISIBLE, view(share, R.id.audioPlayer).getVisibility());
		// a slip under a second keeps the 3 s take
		tip.performLongClick();
		// 500 ms is under one second, so this take is dropped; the upload below must still hold
		// "voice" and 3 seconds.
		idleFor(500);
		Files.write(new File((String) field(share, "recordingPath")).toPath(), "slip".getBytes());
		tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		ShareContent s = send(share, "课文朗读");
		assertEquals(2, s.getType());
		// The 3.5 s take is reported as 3 seconds.
		assertEquals(3, s.getSeconds());
		try (InputStream in = new URL(s.getVoice()).openStream()) {
			assertEquals("voice", new String(readAll(in)));
		}
	}

	/** While recording, the window does not close on a tap outside; a recording whose file can't be made gives no clip. */
	@Test
	public void recordingWindowRules() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShareAudioActivity share = start(ShareAudioActivity.class, editorIntent());
		View tip = view(share, R.id.recordAudioTip);
		tip.performLongClick();
		View window = popupView(share, "recordAudioPopupWindow").getRootView();
		// While recording, the window's flags lack FLAG_WATCH_OUTSIDE_TOUCH, so taps outside it
		// are not delivered to it.
		assertEquals(0, ((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		File dir = new File(AudioPath.AUDIO_CACHE_PATH);
		// Removing the cache directory leaves the recorder nowhere to create its file; assertTrue
		// checks the directory is really gone.
		for (File f : dir.listFiles()) f.delete();
		assertTrue(dir.delete());
		try {
			tip.performLongClick();
			idleFor(3500);
			tip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		} finally {
			// Made again in finally, so later tests have the directory whatever happens here.
			dir.mkdirs();
		}
		// Neither the first, instant take nor the take without a file leaves a clip, so the player
		// stays hidden.
		assertEquals(View.GONE, view(share, R.id.audioPlayer).getVisibility());
	}

	@Test
	public void releasesVideoFromPickerToCloud() throws Exception {
		File clip = deviceFiles(".mp4", 1).get(0);
		ShareVideoActivity share = openEditor(R.id.shareVideo, ShareVideoActivity.class);
		view(share, R.id.addVideo).performClick();
		popupView(share, "videoSelectorPopupWindow").findViewById(R.id.videoHouse).performClick();
		pick(share, VideosActivity.class, videos -> {
			// The play button opens the player on the file's own path; the later tap on the
			// thumbnail is what picks the video.
			cell(videos, R.id.videosGridView, 0, R.id.videoPlayer).performClick();
			assertEquals(clip.getPath(), played(videos));
			Thread.sleep(510);
			cell(videos, R.id.videosGridView, 0, R.id.videoThumnail).performClick();
		});
		// the camera opened and cancelled keeps the picked video
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Thread.sleep(510);
		view(share, R.id.addVideo).performClick();
		popupView(share, "videoSelectorPopupWindow").findViewById(R.id.takeVideo).performClick();
		// A cancelled camera with no data must keep the video already picked.
		shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		ShareContent s = send(share, "课堂视频");
		assertEquals(3, s.getType());
		// The share holds a video id; the Uploader's play URL for that id must serve the picked
		// file's bytes.
		try (InputStream in = new URL(Uploader.getPlayUrl(s.getVideo())).openStream()) {
			assertEquals("media 0", new String(readAll(in)));
		}
	}

	/** A video whose file name has no dot is listed and picked like any other. */
	@Test
	public void pickerTakesVideoWithoutDot() throws Exception {
		// An empty suffix gives a temporary file name with no dot in it.
		File clip = deviceFiles("", 1).get(0);
		VideosActivity videos = start(VideosActivity.class);
		cell(videos, R.id.videosGridView, 0, R.id.videoThumnail).performClick();
		// The picker's result carries the picked Video under "video".
		assertEquals(clip.getPath(), ((video.bean.Video) shadowOf(videos).getResultIntent().getParcelableExtra("video")).getPath());
	}

	/** Class videos (class tab) and a student's card videos play the cloud video of their id. */
	@Test
	public void classAndStudentVideosPlayById() throws Exception {
		login();
		main = start(MainActivity.class);
		view(main, R.id.mainOpsManagerClass).performClick();
		// The second class video, then the first student's card video, each open the player on the
		// play URL for the id the server gave.
		cell(main, R.id.classVideos, 1, R.id.classVideoPlayerBtn).performClick();
		assertEquals(Uploader.getPlayUrl("0F1E2D3C4B5A69788796A5B4C3D2E1F0"), played(main));
		AdapterView<?> students = view(main, R.id.classStudents);
		// The first student's whole cell is passed to the item click, which opens the card.
		students.performItemClick(cell(main, R.id.classStudents, 0, View.NO_ID), 0, 0);
		MaxenStudentCardActivity card = follow(main, MaxenStudentCardActivity.class);
		cell(card, R.id.maxenStudentVideos, 0, R.id.classVideoPlayerBtn).performClick();
		assertEquals(Uploader.getPlayUrl("A1B2C3D4E5F60718293A4B5C6D7E8F90"), played(card));
	}

	/** Editors refuse a share with nothing in it (text of spaces, no image, recording or video). */
	@Test
	public void emptySharesAreRefused() throws Exception {
		// One intent, with a single login, is reused for all four editors.
		Intent in = editorIntent();
		Object[][] cases = {{ShareTextActivity.class, "请输入分享内容"}, {ShareImgsActivity.class, "请输入分享内容或选择照片分享"},
				{ShareAudioActivity.class, "请输入分享内容或录制音频分享"}, {ShareVideoActivity.class, "请输入分享内容或选择视频进行分享"}};
		for (Object[] c : cases) {
			@SuppressWarnings("unchecked")
			Activity editor = start((Class<Activity>) c[0], in);
			((EditText) view(editor, R.id.textContent)).setText(c[0] == ShareAudioActivity.class ? "" : "  ");
			view(editor, R.id.tbRightText).performClick();
			idleFor(100);
			// Each editor shows its own refusal and stays open.
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			assertFalse(editor.isFinishing());
		}
	}

	/** A camera photo joins the album's picks; the album stops at 9 and the add button then hides. */
	@Test
	public void imageLimitIsNine() throws Exception {
		// Ten files, so the album offers more than nine to choose from.
		List<File> imgs = deviceFiles(".jpg", 10);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShareImgsActivity share = start(ShareImgsActivity.class, editorIntent());
		view(share, R.id.addImgs).performClick();
		popupView(share, "imageSelectorPopupWindow").findViewById(R.id.takePhoto).performClick();
		Intent camera = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera returns a 4x4 bitmap under "data", which becomes the first image in the grid.
		shadowOf(share).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		AdapterView<?> grid = view(share, R.id.imgsGrid);
		assertEquals(1, grid.getAdapter().getCount());
		// The media scanner lists the new photo first, so the album shows it as already picked.
		String photo = ((album.bean.NativeImageInfo) grid.getAdapter().getItem(0)).url.replace("file://", "");
		// imgs is the Media.files list itself, so putting the photo at its head makes the
		// provider's next query list it first.
		imgs.add(0, new File(photo));
		Thread.sleep(510);
		view(share, R.id.addImgs).performClick();
		popupView(share, "imageSelectorPopupWindow").findViewById(R.id.album).performClick();
		pick(share, AlbumActivity.class, album -> {
			// Cell 0, the camera photo, is already checked; it is drawn only to wait for the grid.
			cell(album, R.id.albumGridView, 0, R.id.albumImageView);
			// The photo plus cells 1 to 8 make nine picks; cell 9 would be the tenth and is
			// refused with the limit toast.
			for (int i = 1; i <= 8; i++) cell(album, R.id.albumGridView, i, R.id.albumImageView).performClick();
			cell(album, R.id.albumGridView, 9, R.id.albumImageView).performClick();
			waitFor(() -> "最多选择9张".equals(ShadowToast.getTextOfLatestToast()));
			view(album, R.id.tbRightText).performClick();
		});
		assertEquals(9, grid.getAdapter().getCount());
		// At nine images the add container hides.
		assertEquals(View.GONE, view(share, R.id.addContainer).getVisibility());
	}

	/** An image handed back to the album and unchecked there stays out when its cell is shown again. */
	@Test
	public void uncheckedImageStaysOut() throws Exception {
		List<File> imgs = deviceFiles(".jpg", 2);
		ShareImgsActivity share = start(ShareImgsActivity.class, editorIntent());
		for (int pass = 0; pass < 2; pass++) {
			boolean again = pass == 1;
			Thread.sleep(510);
			view(share, R.id.addImgs).performClick();
			popupView(share, "imageSelectorPopupWindow").findViewById(R.id.album).performClick();
			pick(share, AlbumActivity.class, album -> {
				// In the first pass this tap checks cell 0; in the second pass cell 0 comes back
				// already picked, so the same tap unchecks it.
				cell(album, R.id.albumGridView, 0, R.id.albumImageView).performClick();
				if (again) {
					cell(album, R.id.albumGridView, 1, R.id.albumImageView).performClick();
					// Cell 0 is drawn again so its state is bound afresh; it must stay unchecked,
					// which leaves only the second file.
					cell(album, R.id.albumGridView, 0, R.id.albumImageView);
				}
				view(album, R.id.tbRightText).performClick();
			});
		}
		AdapterView<?> grid = view(share, R.id.imgsGrid);
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(((album.bean.NativeImageInfo) grid.getAdapter().getItem(0)).url.endsWith(imgs.get(1).getName()));
	}

	/** A camera video whose cloud upload fails is not shared; the editor stays open with a message, its progress closed, and back leaves it. */
	@Test
	public void failedVideoUploadKeepsEditor() throws Exception {
		// Zero files leave the media store empty, so only the camera video exists.
		deviceFiles(".mp4", 0);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShareVideoActivity share = start(ShareVideoActivity.class, editorIntent());
		view(share, R.id.addVideo).performClick();
		popupView(share, "videoSelectorPopupWindow").findViewById(R.id.takeVideo).performClick();
		Intent camera = shadowOf(share).getNextStartedActivityForResult().intent;
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The clip is written where the camera intent asked, through EXTRA_OUTPUT.
		Files.write(new File(out.getPath()).toPath(), "clip".getBytes());
		shadowOf(share).receiveResult(camera, Activity.RESULT_OK, null);
		((EditText) view(share, R.id.textContent)).setText("课堂视频");
		String domain = System.getProperty("maxen.api.domain");
		// Nothing listens on port 1 of the loopback address, so the cloud upload fails. The real
		// domain is put back in finally so later requests reach the server again.
		System.setProperty("maxen.api.domain", "http://127.0.0.1:1/");
		try {
			view(share, R.id.tbRightText).performClick();
			waitFor(() -> "上传终止".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("maxen.api.domain", domain);
		}
		assertFalse(share.isFinishing());
		// The progress dialog is closed after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AccountJobsTest.back(share);
		assertTrue(share.isFinishing());
	}

	private Intent editorIntent() {
		login();
		// Passes the logged-in teacher's first class as "currentClass".
		return new Intent().putExtra("currentClass", MaxenTeacher.getTeacherClasses().get(0));
	}

	/** Opens the player the given screen started and gives what its video view plays. */
	private static String played(Activity from) throws Exception {
		MediaPlayActivity player = follow(from, MediaPlayActivity.class);
		// The first child of the player's layout root is taken as the VideoView.
		ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		ShadowVideoView v = shadowOf((VideoView) root.getChildAt(0));
		// A video set by URI reports its URI string; a video set by path reports that path.
		return v.getVideoURIString() != null ? v.getVideoURIString() : v.getVideoPath();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
		return out.toByteArray();
	}
}
