/*
 * Presenter for the paged list of class shares. It loads pages of 20 for currentClass, and the
 * flags isLoadFirstPage and isLoadNextPage tell onRequestSuccess whether to replace, append to or
 * set the list. Collect, praise and delete act on a share id and then update the matching item in
 * the view. A receiver mirrors changes made on other screens, such as the detail and comment
 * pages, by adjusting counts, removing items or reloading the first page. The presenter also
 * starts video playback, tracks the last audio source and opens the detail page.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.component.ShareStatusChangeBroadcastReceiver;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareOperateInteractor;
import com.drasato.maxen.teacher.mvp.interactor.DelClassShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassShareOperateInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.DelClassShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ClassShareView;
import com.drasato.maxen.teacher.ui.ClassShareDetailActivity;
import com.drasato.maxen.teacher.ui.CommentActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.widget.delegate.AudioPlayDelegate;
import com.drasato.maxen.teacher.widget.delegate.ShareOperateDelegate;
import com.drasato.maxen.teacher.widget.delegate.VideoPlayDelegate;

import java.util.List;

import video.MediaPlayActivity;

public class ClassSharePresenter extends PagerPresenter<ClassShareView> implements ShareOperateDelegate, ApisCallBack<ShareContent>, AudioPlayDelegate, VideoPlayDelegate {
    //默认分页加载的每页大小
    protected static final int default_PageSize = 20;
    //当前页，默认一登陆进来加载第一页数据
    protected int currentPage = 1;

    /**
     * The caller sets one of these flags before calling request(). onRequestSuccess reads it and
     * clears both flags, and onRequestFailure clears them too. When neither flag is set, as in
     * loadFirstPageData, the result replaces the list through setClassShares.
     */
    private boolean isLoadFirstPage = false;
    private boolean isLoadNextPage = false;

    /**
     * Remembers the source of the last audio that was played, so the next play can stop that
     * item's animation.
     */
    private String lastPlayerSrc = null;

    /**
     * Each hook is given a shareId and passes it to the view, which adjusts the item with that id.
     * onUpdateClassShareList reloads the list from page 1 instead.
     */
    private ShareStatusChangeBroadcastReceiver receiver=new ShareStatusChangeBroadcastReceiver() {
        @Override
        protected void onIncreaseCollectAmount(String shareId) {
            getView().increaseShareCollectAmount(shareId);
        }

        @Override
        protected void onDecreaseCollectAmount(String shareId) {
            getView().decreaseShareCollectAmount(shareId);
        }

        @Override
        protected void onIncreasePraiseAmount(String shareId) {
            getView().increaseSharePraiseAmount(shareId);
        }

        @Override
        protected void onDecreasePraiseAmount(String shareId) {
            getView().decreaseSharePraiseAmount(shareId);
        }

        @Override
        protected void onIncreaseCommentAmount(String shareId) {
            getView().increaseShareCommentAmount(shareId);
        }

        @Override
        protected void onUpdateClassShareList() {
            // Goes through loadFirstPage, so the result replaces the whole list and the next page
            // to fetch goes back to 2.
            loadFirstPage();
        }

        @Override
        protected void onDeleteClassShare(String shareId) {
            if (isViewAttached()) {
                getView().removeItemById(shareId);
            }
        }
    };

    /**
     * These load pages, run collect and praise toggles, and delete shares.
     */
    private ClassShareInteractor _shareInteractor = new ClassShareInteractorImpl();
    private ClassShareOperateInteractor _interactor = new ClassShareOperateInteractorImpl();
    private DelClassShareInteractor _deleteInteractor=new DelClassShareInteractorImpl();

    /**
     * Uses currentPage rather than "1" and sets no flag, so the result arrives through
     * setClassShares. On a fresh presenter it fetches page 1.
     */
    public void loadFirstPageData() {

        request(currentPage + "", "20");
    }

    private void request(String page, String pageSize) {
        // With no current class nothing is requested and no dialog shows. Any flag the caller set
        // stays set until a later request finishes.
        if (DataUtils.isNotEmpty(currentClass)) {
            getView().showProgressingDialog();
            _shareInteractor.loadClassShare(currentClass.getId(), page, pageSize, this);
        }
    }


    @Override
    public void onCollectShare(final String shareId) {
        // On success it shows the server message and raises that item's collect count locally. No
        // broadcast is sent, unlike on the detail page.
        _interactor.collectShare(shareId, new ApiCallBack<String>() {
            @Override
            public void onRequestSuccess(String obj, String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                    getView().increaseShareCollectAmount(shareId);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                }
            }
        });
    }


    @Override
    public void onRemoveShareCollection(final String shareId) {
        // Shows the server's message and lowers the collect count of that one item on success.
        _interactor.removeShareCollection(shareId, new ApiCallBack<String>() {
            @Override
            public void onRequestSuccess(String obj, String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                    getView().decreaseShareCollectAmount(shareId);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                }
            }
        });
    }

    @Override
    public void onPraiseShare(final String shareId) {
        // Shows the server's message and raises that item's praise count on success; a failure
        // only shows the message.
        _interactor.praiseShare(shareId, new ApiCallBack<String>() {
            @Override
            public void onRequestSuccess(String obj, String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                    getView().increaseSharePraiseAmount(shareId);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                }
            }
        });
    }


    @Override
    public void onRemoveSharePraise(final String shareId) {
        // Shows the server's message and lowers that item's praise count on success.
        _interactor.removeSharePraise(shareId, new ApiCallBack<String>() {
            @Override
            public void onRequestSuccess(String obj, String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                    getView().decreaseSharePraiseAmount(shareId);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (isViewAttached()) {
                    getView().showMessage(msg);
                }
            }
        });
    }

    @Override
    public void onCommentShare(String shareId) {
        // Opens the comment screen. The count rises later through the increase-comment broadcast
        // that the receiver handles.
        ActivityUtils.stepInto(getView().visitActivity(), CommentActivity.class, "shareId", shareId);
    }

    @Override
    public void onRequestSuccess(List<ShareContent> arrObj, String msg) {
        if (isViewAttached()) {
            // Example: after pages 1 to 3 are loaded, currentPage is 4. A next-page load fetches
            // 4, appends it and moves to 5. A first-page load fetches 1, and the counter is then
            // forced to 2 whatever it was before.
            currentPage++;
            if (isLoadFirstPage) {
                currentPage = 2;
                getView().clearAndRefreshClassShare(arrObj);
            } else if (isLoadNextPage) {
                getView().appendClassShares(arrObj);
            } else {
                getView().setClassShares(arrObj);
            }
            getView().onRefreshCompleted();
            getView().dismissProgressDialog();
            isLoadFirstPage = false;
            isLoadNextPage = false;
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        // Both flags are cleared so the next result is not routed as a refresh or an append.
        // currentPage is not advanced, so the next page load asks for the same page again.
        isLoadFirstPage = false;
        isLoadNextPage = false;
        getView().onRefreshCompleted();
        getView().dismissProgressDialog();
    }


    public void loadFirstPage() {
        isLoadFirstPage = true;
        request("1", "20");
    }

    public void loadNextPage() {
        isLoadNextPage = true;
        request(currentPage + "", "20");
    }

    @Override
    public void onPlayVideo(String videoSrc) {
        Intent intent = new Intent(getView().visitActivity(), MediaPlayActivity.class);
        // The media source is passed under the "videoId" extra of the playback activity.
        intent.putExtra("videoId", videoSrc);
        getView().visitActivity().startActivity(intent);
    }

    @Override
    public void onPlayAudio(String audioSrc) {
        //停止上次正在播放的音频并恢复图标
        if (DataUtils.isNotEmpty(lastPlayerSrc)) {
            getView().stopAudioPlayerAnim(lastPlayerSrc);
        }
        this.lastPlayerSrc = audioSrc;
    }

    public void onLoadClassShare() {
        // Does the same as loadFirstPage: the result replaces the list and the next page resets to
        // 2.
        isLoadFirstPage = true;
        request("1", "20");

    }

    public void stepIntoClassShareDetailPage(ShareContent item) {
        // Bundles the tapped item and the current class id for the detail screen, so the detail
        // page starts from the list's copy of the share.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ShareContent", item);
        bundle.putString("classId", currentClass.getId());
        ActivityUtils.stepInto(getView().visitActivity(), ClassShareDetailActivity.class, bundle);
    }

    public void onFragmentReAttach() {
        // isReLoadNeeded comes from PagerPresenter and decides whether the list reloads from page
        // 1 after re-attaching.
        if (isReLoadNeeded()) {
            onLoadClassShare();
        }
    }

    /**
     * Must be called before the view detaches, since onDetachView unregisters the receiver
     * unconditionally.
     */
    public void registerBroadcastReceiver() {
        // Covers the collect, praise, comment and delete actions sent by the detail and comment
        // presenters, plus an upload action.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.xmd.maxen.teacher.ACTION_DECREASE_COLLECT_AMOUNT");
        filter.addAction("com.xmd.maxen.teacher.ACTION_DECREASE_PRAISE_AMOUNT");
        filter.addAction("com.xmd.maxen.teacher.ACTION_INCREASE_COLLECT_AMOUNT");
        filter.addAction("com.xmd.maxen.teacher.ACTION_INCREASE_PRAISE_AMOUNT");
        filter.addAction("com.xmd.maxen.teacher.ACTION_INCREASE_COMMENT_AMOUNT");
        filter.addAction("com.xmd.maxen.teacher.ACTION_UPLOAD_CLASSSHARE");
        filter.addAction("com.xmd.maxen.teacher.ACTION_DELETE_CLASSSHARE");

        getView().visitActivity().registerReceiver(receiver,filter);
    }
    @Override
    public void onDetachView() {
        // Unregisters the receiver before the base class detaches the view, because getView() is
        // still needed to reach the activity.
        getView().visitActivity().unregisterReceiver(receiver);
        super.onDetachView();
    }

    @Override
    public void onDelShare(final String shareId) {
        // On success the item is only removed locally, with no broadcast. A failure shows a fixed
        // text instead of the server message.
        _deleteInteractor.deleteClassShare(shareId, new ApiCallBack<String>() {
            @Override
            public void onRequestSuccess(String obj, String msg) {
                if (isViewAttached()) {
                    getView().removeItemById(shareId);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (isViewAttached()) getView().showMessage("删除失败");
            }
        });
    }
}
