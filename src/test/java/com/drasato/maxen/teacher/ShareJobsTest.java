package com.drasato.maxen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.mvp.interactor.impl.ReleaseTextShareInteractorImpl;
import com.drasato.maxen.teacher.ui.MainActivity;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.lang.reflect.Field;

/** Class shares: browse, praise / collect, comment, delete, detail, images and media (jobs 24-28, 33, 34). */
public class ShareJobsTest extends AppTest {
	private MainActivity main;
	private PullToRefreshListView list;

	/** Main screen -> the 4th tab (class shares), waits for the first page. */
	private ListView openShares() {
		login();
		main = start(MainActivity.class);
		view(main, R.id.mainOpsClassShare).performClick();
		waitFor(() -> view(main, R.id.classSharesList) != null && count() > 0);
		list = view(main, R.id.classSharesList);
		return list.getRefreshableView();
	}

	private int count() {
		ListView lv = ((PullToRefreshListView) view(main, R.id.classSharesList)).getRefreshableView();
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** A pull as the library ends it: the OnRefreshListener2 the list was given is called. */
	@SuppressWarnings("unchecked")
	private void pull(boolean up) throws Exception {
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
		if (up) {
			l.onPullUpToRefresh(list);
		} else {
			l.onPullDownToRefresh(list);
		}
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

	@Test
	public void browseShares() throws Exception {
		openShares();
		assertEquals(3, count());
		assertEquals("900", item(0).getId());
		post("新分享");
		pull(false);
		waitFor(() -> count() == 4);
		assertEquals("新分享", item(1).getContent());
	}
}
