/*
 * Message center list. onLoadMsgs fetches the first page on open, and pulling up at the bottom
 * requests the next page. The first batch creates the adapter and each later batch is appended to
 * it. The presenter calls onRefreshCompleted to stop the pull indicator.
 */
package com.drasato.maxen.teacher.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.MsgsAdapter;
import com.drasato.maxen.teacher.bean.Message;
import com.drasato.maxen.teacher.mvp.BaseMvpActivity;
import com.drasato.maxen.teacher.mvp.presenter.MsgCenterPresenter;
import com.drasato.maxen.teacher.mvp.view.MsgCenterView;

import java.util.List;

public class MsgCenterActivity extends BaseMvpActivity<MsgCenterView, MsgCenterPresenter> implements MsgCenterView {
	
	private PullToRefreshListView msgs;
	private MsgsAdapter adapter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_msg_center;
	}
	
	@Override
	protected void onViewCreated() {
		msgs = (PullToRefreshListView) findViewById(R.id.msgs);
		// Only the pull-up gesture is enabled, which is why the pull-down callback is empty.
		msgs.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		msgs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				_presenter.onLoadNextPage();
			}
		});
		_presenter.onLoadMsgs();
	}

	@Override
	protected MsgCenterPresenter createPresenter() {
		return new MsgCenterPresenter();
	}
	
	@Override
	public void setMessages(List<Message> msgs) {
		if (adapter == null) {
			adapter = new MsgsAdapter(msgs);
			this.msgs.setAdapter(adapter);
		} else {
			// Later pages add to the rows already shown rather than replacing them.
			adapter.appendRefresh(msgs);
		}
	}
	
	@Override
	public void onRefreshCompleted() {
		// Without this call the pull-up indicator would stay visible after a page has loaded.
		msgs.onRefreshComplete();
	}
}
