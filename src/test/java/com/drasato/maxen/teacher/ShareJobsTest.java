package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.VideoView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseAudioShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseTextShareInteractorImpl;
import com.drasato.maxen.teacher.ui.ClassShareDetailActivity;
import com.drasato.maxen.teacher.ui.CommentActivity;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.ui.SimpleImgsBrowserActivity;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.widget.AudioPlayer;
import com.drasato.maxen.teacher.widget.ShareOperateBar;
import com.drasato.maxen.teacher.widget.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import java.nio.file.Files;

import video.MediaPlayActivity;

/** Class shares: browse, praise / collect, comment, delete, detail, images and media. */
@Config(qualifiers = "h1600dp")
public class ShareJobsTest extends AppTest {
	private MainActivity main;
	private PullToRefreshListView list;

	/** Main screen -> the 4th tab (class shares), waits for the first page. */
	private void openShares() {
		login();
		main = start(MainActivity.class);
		view(main, R.id.mainOpsClassShare).performClick();
		waitFor(() -> view(main, R.id.classSharesList) != null && count() > 0);
		list = view(main, R.id.classSharesList);
	}

	private int count() {
		ListView lv = ((PullToRefreshListView) view(main, R.id.classSharesList)).getRefreshableView();
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	private static void post(String content) {
		final boolean[] done = new boolean[1];
		new ReleaseTextShareInteractorImpl().releaseShareContent("3", content, false, new ApiCallBack<String>() {
			@Override
			public void onRequestSuccess(String obj, String msg) {
				done[0] = true;
			}

			@Override
			public void onRequestFailure(String msg) {
				throw new AssertionError(msg);
			}
		});
		waitFor(() -> done[0]);
	}

	private ShareContent item(int i) {
		ListView lv = list.getRefreshableView();
		return (ShareContent) lv.getAdapter().getItem(i + lv.getHeaderViewsCount());
	}

	private ShareOperateBar bar(String shareId) {
		list.getRefreshableView().setSelection(position(shareId));
		idleFor(10);
		return (ShareOperateBar) list.findViewWithTag(shareId);
	}

	/** The list row showing the share. */
	private View row(String shareId) {
		return (View) bar(shareId).getParent().getParent();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Clicks a view, waiting out OnOnceClickListener's 500 ms guard first. */
	private static void click(View v) throws InterruptedException {
		Thread.sleep(510);
		v.performClick();
	}

	private int position(String shareId) {
		ListView lv = list.getRefreshableView();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof ShareContent && shareId.equals(((ShareContent) o).getId())) return i;
		}
		return -1;
	}

	/** Taps the share's row in the list and opens the detail page it starts. */
	private ClassShareDetailActivity openDetail(String shareId) throws Exception {
		ListView lv = list.getRefreshableView();
		int p = position(shareId);
		Thread.sleep(510);
		lv.performItemClick(lv.getChildAt(p - lv.getFirstVisiblePosition()), p, p);
		ClassShareDetailActivity d = follow(main, ClassShareDetailActivity.class);
		waitFor(() -> list(d).getAdapter() != null);
		return d;
	}

	private static ListView list(ClassShareDetailActivity d) {
		return view(d, R.id.shareContentDetailTypeList);
	}

	private static View header(ClassShareDetailActivity d) {
		return ((ViewGroup) view(d, R.id.headerContainer)).getChildAt(0);
	}

	/** A tab of the detail header (the share's own hidden bar holds the same ids, so go by the tab's tag). */
	private static View tab(ClassShareDetailActivity d, int tagId) {
		return (View) header(d).findViewById(tagId).getParent();
	}

	/** Writes a comment on the comment page the given screen opened last. */
	private void comment(Activity from, String text) throws Exception {
		CommentActivity c = follow(from, CommentActivity.class);
		((EditText) view(c, R.id.commentEditBox)).setText(text);
		((TitleBar) view(c, R.id.titleBar)).getRightText().performClick();
		waitFor(c::isFinishing);
	}

	/** Pull up pages on (and past the end keeps the list); pull down reloads page 1 and paging starts over. */
	@Test
	public void browseShares() throws Exception {
		login();
		for (int i = 0; i < 20; i++) post("分享" + i);
		openShares();
		assertEquals(20, count());
		assertEquals("900", item(0).getId());
		assertEquals("分享19", item(1).getContent());
		pull(list, true);
		waitFor(() -> count() == 23);
		assertEquals("901", item(22).getId());
		pull(list, true);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(23, count());
		post("新分享");
		pull(list, false);
		waitFor(() -> count() == 20 && "新分享".equals(item(1).getContent()));
		pull(list, true);
		waitFor(() -> count() == 24);
		assertEquals("分享1", item(20).getContent());
	}

	@Test
	public void praiseAndCollect() throws Exception {
		openShares();
		ShareOperateBar b = bar("900");
		click(b.findViewById(R.id.praise));
		waitFor(() -> "2".equals(text(b, R.id.praiseAmount)));
		click(b.findViewById(R.id.collect));
		waitFor(() -> "1".equals(text(b, R.id.collectAmount)));
		pull(list, false);
		waitFor(() -> item(0).getIspraise() == 1 && item(0).getIscollect() == 1 && item(0).getPraise() == 2);
		ShareOperateBar b2 = bar("900");
		click(b2.findViewById(R.id.praise));
		waitFor(() -> "1".equals(text(b2, R.id.praiseAmount)));

		// on the detail page: uncollect, then collect again with the collect list showing
		ClassShareDetailActivity d = openDetail("900");
		View bar = view(d, R.id.detailOperateBar);
		assertEquals("取消", text(bar, R.id.collectAmount));
		click(bar.findViewById(R.id.collect));
		waitFor(() -> "0".equals(text(tab(d, R.id.collectTag), R.id.collectAmount)) && "收藏".equals(text(bar, R.id.collectAmount)));
		waitFor(() -> "0".equals(text(bar("900"), R.id.collectAmount)));
		click(tab(d, R.id.collectTag));
		waitFor(() -> list(d).getAdapter().getCount() == 0);
		click(bar.findViewById(R.id.collect));
		waitFor(() -> list(d).getAdapter().getCount() == 1 && "1".equals(text(tab(d, R.id.collectTag), R.id.collectAmount)));
		click(bar.findViewById(R.id.praise));
		waitFor(() -> "2".equals(text(tab(d, R.id.praiseTag), R.id.praiseAmount)));
		waitFor(() -> "1".equals(text(bar("900"), R.id.collectAmount)) && "2".equals(text(bar("900"), R.id.praiseAmount)));
		pull(list, false);
		waitFor(() -> item(0).getPraise() == 2 && item(0).getCollect() == 1);
	}

	@Test
	public void commentOnShare() throws Exception {
		openShares();
		click(bar("900").findViewById(R.id.comment));
		comment(main, "很好");
		waitFor(() -> "2".equals(text(bar("900"), R.id.commentAmount)));

		ClassShareDetailActivity d = openDetail("900");
		assertEquals(2, list(d).getAdapter().getCount());
		click(view(d, R.id.detailOperateBar).findViewById(R.id.comment));
		comment(d, "继续加油");
		waitFor(() -> list(d).getAdapter().getCount() == 3 && "3".equals(text(tab(d, R.id.commentTag), R.id.commentAmount)));
		assertEquals("继续加油", ((ShareDetailType) list(d).getAdapter().getItem(0)).getComment());
		waitFor(() -> "3".equals(text(bar("900"), R.id.commentAmount)));
	}

	/** A comment reloads the comment list; a reply of it that comes after the praise tab was picked fills no list. */
	@Test
	public void lateCommentReplyAfterTabChange() throws Exception {
		openShares();
		ClassShareDetailActivity d = openDetail("900");
		click(view(d, R.id.detailOperateBar).findViewById(R.id.comment));
		CommentActivity c = follow(d, CommentActivity.class);
		((EditText) view(c, R.id.commentEditBox)).setText("继续加油");
		((TitleBar) view(c, R.id.titleBar)).getRightText().performClick();
		Thread.sleep(510); // the comment's reply comes in
		synchronized (server) {
			idleFor(0); // the comment is saved; the comment list it reloads waits at the server
		}
		assertTrue(c.isFinishing());
		Thread.sleep(510); // that list's reply comes in
		synchronized (server) {
			tab(d, R.id.praiseTag).performClick(); // the praise list waits at the server
			idleFor(0);
		}
		assertNotEquals("继续加油", ((ShareDetailType) list(d).getAdapter().getItem(0)).getComment());
		waitFor(() -> "张敏".equals(((ShareDetailType) list(d).getAdapter().getItem(0)).getName()));
	}

	@Test
	public void deleteShare() throws Exception {
		openShares();
		click(row("902").findViewById(R.id.delShare));
		waitFor(() -> count() == 2 && position("902") < 0);

		ClassShareDetailActivity d = openDetail("900");
		click(header(d).findViewById(R.id.delShare));
		waitFor(d::isFinishing);
		waitFor(() -> count() == 1);
		pull(list, false);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, count());
		assertEquals("901", item(0).getId());
	}

	@Test
	public void shareDetailLists() throws Exception {
		openShares();
		ClassShareDetailActivity d = openDetail("901");
		View h = header(d);
		assertEquals("今天的手工课作品", text(h, R.id.shareTextContent));
		assertEquals(0, list(d).getAdapter().getCount());
		click(tab(d, R.id.praiseTag));
		waitFor(() -> list(d).getAdapter().getCount() == 1);
		assertEquals("王丽", ((ShareDetailType) list(d).getAdapter().getItem(0)).getName());
		click(tab(d, R.id.collectTag));
		waitFor(() -> list(d).getAdapter().getCount() == 1 && "1".equals(text(tab(d, R.id.collectTag), R.id.collectAmount)));
		click(tab(d, R.id.commentTag));
		waitFor(() -> list(d).getAdapter().getCount() == 0);
	}

	@Test
	public void browseImages() throws Exception {
		openShares();
		GridView g = row("901").findViewById(R.id.shareImgsContent);
		idleFor(10);
		g.performItemClick(g.getChildAt(1), 1, 1);
		SimpleImgsBrowserActivity b = follow(main, SimpleImgsBrowserActivity.class);
		assertEquals("2/2", text(view(b, R.id.titleBar), R.id.tbTitle));
		assertEquals(1, ((ViewPager) view(b, R.id.imageGallery)).getCurrentItem());
	}

	@Test
	public void playAudioAndVideo() throws Exception {
		login();
		File voice = File.createTempFile("voice", ".amr");
		Files.write(voice.toPath(), new byte[64]);
		final boolean[] sent = new boolean[1];
		new ReleaseAudioShareInteractorImpl().releaseShareContent("3", "", voice.getPath(), 1, false, new ApiCallBack<String>() {
			@Override
			public void onRequestSuccess(String obj, String msg) {
				sent[0] = true;
			}

			@Override
			public void onRequestFailure(String msg) {
				throw new AssertionError(msg);
			}
		});
		waitFor(() -> sent[0]);
		openShares();
		String src = item(1).getVoice();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(src), new ShadowMediaPlayer.MediaInfo(1000, 0));
		final MediaPlayer[] mp = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((p, shadow) -> mp[0] = p);
		AudioPlayer player = (AudioPlayer) list.findViewWithTag(src);
		AnimationDrawable anim = (AnimationDrawable) ((ImageView) player.findViewById(R.id.audioPlayStatus)).getDrawable();
		click(player);
		waitFor(() -> mp[0] != null && mp[0].isPlaying());
		assertTrue(anim.isRunning());
		idleFor(1100);
		assertFalse(mp[0].isPlaying());
		assertFalse(anim.isRunning());

		click(row("902").findViewById(R.id.classVideoPlayerBtn));
		MediaPlayActivity video = follow(main, MediaPlayActivity.class);
		ViewGroup root = (ViewGroup) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
		ShadowVideoView v = shadowOf((VideoView) root.getChildAt(0));
		assertTrue(v.getVideoURIString().endsWith("/0F1E2D3C4B5A69788796A5B4C3D2E1F0"));
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());

		// a clip playing when its tab goes away is stopped and its player freed
		click((View) list.findViewWithTag(src));
		waitFor(() -> mp[0].isPlaying());
		click(view(main, R.id.mainOpsAttendance));
		waitFor(() -> shadowOf(mp[0]).getState() == ShadowMediaPlayer.State.END);
	}

	/** A share of a type with no row of its own shows as text, in the list and on its detail page. */
	@Test
	public void shareOfOtherTypeShowsAsText() throws Exception {
		openShares();
		item(0).setType(4);
		((BaseAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		assertEquals(item(0).getContent(), text(row("900"), R.id.shareTextContent));
		ClassShareDetailActivity d = openDetail("900");
		assertEquals(item(0).getContent(), text(header(d), R.id.shareTextContent));
		assertEquals("1", text(tab(d, R.id.commentTag), R.id.commentAmount));
	}

	/** Deleting another teacher's share is refused; an empty comment is not sent. */
	@Test
	public void shareRules() throws Exception {
		openShares();
		click(row("901").findViewById(R.id.delShare));
		waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(position("901") > 0);

		click(bar("900").findViewById(R.id.comment));
		CommentActivity c = follow(main, CommentActivity.class);
		((EditText) view(c, R.id.commentEditBox)).setText("   ");
		((TitleBar) view(c, R.id.titleBar)).getRightText().performClick();
		waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(c.isFinishing());
		pull(list, false);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, count());
		assertEquals(1, item(0).getComment());
	}
}
