/*
 * Shows a class's shares in a paged pull-to-refresh list. Pulling down reloads the first page and
 * pulling up asks for the next one. The presenter delivers pages through setClassShares,
 * appendClassShares and clearAndRefreshClassShare, and onRefreshCompleted stops the pull
 * indicator. Collect, praise and comment counters are changed in place, both on the ShareContent
 * item and on its visible ShareOperateBar, which is found by a view tag equal to the share id. The
 * presenter is passed to the adapter as three of its listeners, and a broadcast receiver is
 * registered each time the view is created.
 */
package com.drasato.maxen.teacher.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drasato.maxen.teacher.R;
import com.drasato.maxen.teacher.adapter.share.AudioViewHolder;
import com.drasato.maxen.teacher.adapter.share.ClassShareAdapter;
import com.drasato.maxen.teacher.adapter.share.delegate.OnBrowserImgsDelegate;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.mvp.presenter.ClassSharePresenter;
import com.drasato.maxen.teacher.mvp.view.ClassShareView;
import com.drasato.maxen.teacher.ui.SimpleImgsBrowserActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.widget.AudioPlayer;
import com.drasato.maxen.teacher.widget.ShareOperateBar;
import com.drasato.maxen.teacher.widget.listener.OnOnceItemClickListener;

import java.util.List;

public class ClassShareFragment extends PagerFragment<ClassShareView, ClassSharePresenter> implements ClassShareView {
    private PullToRefreshListView classSharesList;
    private ClassShareAdapter classShareAdapter;

    /**
     * Opens the image browser with the share's picture list and the tapped index under the keys
     * "simpleImgs" and "simpleImgsClickPosition". A null share, or one without pictures, does
     * nothing.
     */
    private OnBrowserImgsDelegate browserImgsDelegate = new OnBrowserImgsDelegate() {

        @Override
        public void onBrowserImgs(ShareContent content, int clkPosition) {
            if (DataUtils.isNotEmpty(content) && DataUtils.isNotEmpty(content.getPic())) {
                Bundle extras = new Bundle();
                extras.putStringArrayList("simpleImgs", content.getPic());
                extras.putInt("simpleImgsClickPosition", clkPosition);
                ActivityUtils.stepInto(getActivity(), SimpleImgsBrowserActivity.class, extras);
            }
        }

    };

    @Override
    protected ClassSharePresenter createPresenter() {
        if (_presenter == null) {
            _presenter = new ClassSharePresenter();
        }
        return _presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_share;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        classSharesList = (PullToRefreshListView) view.findViewById(R.id.classSharesList);
        // BOTH enables the pull-down and pull-up gestures, which map to the two refresh callbacks
        // below.
        classSharesList.setMode(Mode.BOTH);
        classSharesList.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                _presenter.loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                _presenter.loadNextPage();
            }
        });
        classSharesList.setOnItemClickListener(new OnOnceItemClickListener() {

            // The share is looked up through the clicked parent's adapter, the one whose positions
            // this click reports, rather than through classShareAdapter directly.
            @Override
            public void onOnceItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果点击的是音频播放
                if (view.getTag() instanceof AudioViewHolder) {
                    // 关闭播放
                    ((AudioViewHolder)view.getTag()).stopAudioPlayer();
                }
                // 转入详情页面
                _presenter.stepIntoClassShareDetailPage((ShareContent) parent.getAdapter().getItem(position));
            }
        });
        // Runs on every view creation, before any data is requested, so broadcasts can reach the
        // presenter from the first load onward.
        this._presenter.registerBroadcastReceiver();

        // A surviving adapter means pages were already loaded, so it is reattached to the new list
        // instead of fetching the first page again.
        if (classShareAdapter != null) {
            classSharesList.setAdapter(classShareAdapter);
            _presenter.onFragmentReAttach();
        } else {
            _presenter.loadFirstPageData();
        }

    }

    @Override
    public void setClassShares(List<ShareContent> shareContents) {
        // Only takes effect when no adapter exists yet. After that, new data has to arrive through
        // appendClassShares or clearAndRefreshClassShare.
        if (classShareAdapter == null) {
            classShareAdapter = new ClassShareAdapter(shareContents, this._presenter, this._presenter, this._presenter, browserImgsDelegate);
            classSharesList.setAdapter(classShareAdapter);
        }
    }

    @Override
    public void appendClassShares(List<ShareContent> shareContents) {
        // Creates the adapter if this is the first data to arrive; otherwise the items are added
        // after the existing ones.
        if (classShareAdapter == null) {
            classShareAdapter = new ClassShareAdapter(shareContents, this._presenter, this._presenter, this._presenter, browserImgsDelegate);
            classSharesList.setAdapter(classShareAdapter);
        } else {
            classShareAdapter.append(shareContents);
        }
    }

    @Override
    public void clearAndRefreshClassShare(List<ShareContent> shareContents) {
        // Replaces every item when an adapter exists, as after a pull-down reload.
        if (classShareAdapter == null) {
            classShareAdapter = new ClassShareAdapter(shareContents, this._presenter, this._presenter, this._presenter, browserImgsDelegate);
            classSharesList.setAdapter(classShareAdapter);
        } else {
            classShareAdapter.clearAndRefresh(shareContents);
        }
    }

    @Override
    public void onRefreshCompleted() {
        classSharesList.onRefreshComplete();
    }

    @Override
    public void increaseShareCollectAmount(String shareId) {
        // Everything depends on the bar lookup. If the share's row is not on screen, neither the
        // bar nor the ShareContent count changes. When it is visible, a collect count of 4 becomes
        // 5 and the bar shows 5.
        final ShareOperateBar bar = findBarByShareId(shareId);
        if (bar != null) {
            bar.setCollectStatus(true);
            ShareContent sc = findItemByShareId(shareId);
            if (sc != null) {
                sc.setIscollect(1);// 标注已被收藏
                sc.setCollect(sc.getCollect() + 1);
                bar.setCollectAmount(sc.getCollect());
            }
        }
    }

    @Override
    public void decreaseShareCollectAmount(String shareId) {
        // Mirrors the increase. A visible share with 5 collects drops to 4 and is marked as not
        // collected.
        final ShareOperateBar bar = findBarByShareId(shareId);
        if (bar != null) {
            bar.setCollectStatus(false);
            ShareContent sc = findItemByShareId(shareId);
            if (sc != null) {
                sc.setIscollect(0);// 标注未被收藏
                sc.setCollect(sc.getCollect() - 1);
                bar.setCollectAmount(sc.getCollect());
            }
        }
    }

    @Override
    public void increaseSharePraiseAmount(String shareId) {
        // Same flow for praise: a visible share with 2 praises goes to 3 and shows the praised
        // state.
        final ShareOperateBar bar = findBarByShareId(shareId);
        if (bar != null) {
            bar.setPraiseStatus(true);
            ShareContent sc = findItemByShareId(shareId);
            if (sc != null) {
                sc.setIspraise(1);// 标注已被点赞
                sc.setPraise(sc.getPraise() + 1);
                bar.setPraiseAmount(sc.getPraise());
            }
        }
    }

    @Override
    public void decreaseSharePraiseAmount(String shareId) {
        // Praise goes down by one, for example 3 to 2, only when the share's row is visible.
        final ShareOperateBar bar = findBarByShareId(shareId);
        if (bar != null) {
            bar.setPraiseStatus(false);
            ShareContent sc = findItemByShareId(shareId);
            if (sc != null) {
                sc.setIspraise(0);// 标注未被点赞
                sc.setPraise(sc.getPraise() - 1);
                bar.setPraiseAmount(sc.getPraise());
            }
        }
    }

    private ShareOperateBar findBarByShareId(String shareId) {
        // findViewWithTag searches the list's visible rows for a view whose tag equals shareId.
        // The result is null when no row carries that tag.
        ShareOperateBar bar = (ShareOperateBar) classSharesList.findViewWithTag(shareId);
        if (!(bar instanceof ShareOperateBar)) {
            bar = null;
        }
        return bar;
    }

    private ShareContent findItemByShareId(String shareId) {
        // Delegates to the adapter, so it expects at least one page to have been delivered
        // already.
        return classShareAdapter.findItemByShareId(shareId);
    }

    @Override
    public void increaseShareCommentAmount(String shareId) {
        // Unlike collect and praise, only the number changes here; no status flag is set on the
        // bar.
        ShareOperateBar bar = findBarByShareId(shareId);
        if (bar != null) {
            ShareContent sc = findItemByShareId(shareId);
            if (sc != null) {
                sc.setComment(sc.getComment() + 1);
                bar.setCommentAmount(sc.getComment());
            }
        }
    }

    @Override
    public void setCurrentClass(MaxenClass currentClass) {
        // May run before createPresenter, so it creates the presenter itself; createPresenter then
        // returns this same instance with the class already set.
        if (_presenter == null) {
            _presenter = new ClassSharePresenter();
        }
        _presenter.setCurrentClass(currentClass);

    }

    @Override
    public void loadCurrentClassData() {
        _presenter.onLoadClassShare();
    }

    @Override
    public void stopAudioPlayerAnim(String tag) {
        // The player is found by the tag passed in and is stopped only if it is among the visible
        // rows.
        AudioPlayer player = (AudioPlayer) classSharesList.findViewWithTag(tag);
        if (player instanceof AudioPlayer) {
            player.stopPlayer();
        }
    }

    @Override
    public void removeItemById(String shareId) {
        // Expects the adapter to exist, as the counter methods do.
        classShareAdapter.removeItemById(shareId);
    }
}
