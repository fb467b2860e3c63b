/*
 * Presenter for one share's detail screen: it holds the shown ShareContent and class id, and loads
 * one of three lists through the detail-type interactor, with code "2" for comments, "1" for
 * collects and "3" for praises. onCreate has to run first, because it registers the receiver and
 * sets the share and class id that every request reads. lastRequestType records the open tab:
 * request() skips a repeat of that tab, and callBackFor drops list results whose type is no longer
 * current. A successful collect or praise toggle adjusts the local count, refreshes the view,
 * broadcasts the change with the share id, and reloads the open list when that list is the one
 * affected.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;
import android.content.IntentFilter;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.bean.share.ShareDetailType;
import com.drasato.maxen.teacher.component.ShareStatusChangeBroadcastReceiver;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareDetailTypeInteractor;
import com.drasato.maxen.teacher.mvp.interactor.ClassShareOperateInteractor;
import com.drasato.maxen.teacher.mvp.interactor.DelClassShareInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassShareDetailTypeInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassShareOperateInteractorImpl;
import com.drasato.maxen.teacher.mvp.interactor.impl.DelClassShareInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ClassShareDetailView;
import com.drasato.maxen.teacher.ui.CommentActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;
import com.drasato.maxen.teacher.widget.delegate.ShareDetailOperateDelegate;

import java.util.List;

/**
 * 班级晒详细页面Presenter
 */
public class ClassShareDetailPresenter extends BasePresenter<ClassShareDetailView> implements ApisCallBack<ShareDetailType>, ShareDetailOperateDelegate {

    /**
     * The share being shown, which is set in onCreate. Its collect, praise and comment counts are
     * changed in place by the callbacks and then passed back to the view whole.
     */
    private ShareContent shareContent;
    /**
     * Read from the view once in onCreate and sent with every list request.
     */
    private String classId;

    /**
     * Starts as null, so the first request("2") from onCreate always goes through, because
     * "2".equals(null) is false.
     */
    private String lastRequestType = null;

    /**
     * registerBroadcastReceiver adds only the increase-comment action for this receiver, so the
     * other hooks are left empty here.
     */
    private ShareStatusChangeBroadcastReceiver receiver = new ShareStatusChangeBroadcastReceiver() {
        @Override
        protected void onIncreaseCollectAmount(String shareId) {

        }

        @Override
        protected void onDecreaseCollectAmount(String shareId) {

        }

        @Override
        protected void onIncreasePraiseAmount(String shareId) {

        }

        @Override
        protected void onDecreasePraiseAmount(String shareId) {

        }

        @Override
        protected void onIncreaseCommentAmount(String shareId) {
            // The count is raised locally by one instead of being fetched again; for example, 4
            // comments become 5 before the view refreshes.
            shareContent.setComment(shareContent.getComment() + 1);
            if (isViewAttached()) {
                getView().refreshShareDetailContent(shareContent);
                // Only a showing comment tab reloads. The flag lets request() reload it even though
                // it is already the current tab, and without a progress dialog. It is reset right
                // after, so it only covers this one call.
                if (lastRequestType.equals("2")) {
                    isRequestFromBroadcast=true;
                    loadShareDetailCommentList();
                    isRequestFromBroadcast=false;
                }
            }
        }

        @Override
        protected void onUpdateClassShareList() {

        }

        @Override
        protected void onDeleteClassShare(String shareId) {

        }
    };
    private boolean isRequestFromBroadcast=false;

    //收藏回调
    private ApiCallBack<String> collectCallBack = new ApiCallBack<String>() {
        @Override
        public void onRequestSuccess(String obj, String msg) {
            if (isViewAttached()) {
                getView().setOperateBarCollectStatus(true);
                shareContent.setCollect(shareContent.getCollect() + 1);
                getView().refreshShareDetailContent(shareContent);
                sendShareStatusChangedBroadcast("com.xmd.maxen.teacher.ACTION_INCREASE_COLLECT_AMOUNT");
                if (lastRequestType.equals("1")) {
                    // request("1") would return at once here, because "1" already equals
                    // lastRequestType, so this path skips that check to get a fresh collect list.
                    requestWithOutRecordType("1");
                }
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            if (isViewAttached()) {
                getView().showMessage(msg);
            }
        }
    };

    //移除收藏回调
    private ApiCallBack<String> removeCollectionCallBack = new ApiCallBack<String>() {
        @Override
        public void onRequestSuccess(String obj, String msg) {
            if (isViewAttached()) {
                getView().setOperateBarCollectStatus(false);
                shareContent.setCollect(shareContent.getCollect() - 1);
                getView().refreshShareDetailContent(shareContent);
                sendShareStatusChangedBroadcast("com.xmd.maxen.teacher.ACTION_DECREASE_COLLECT_AMOUNT");
                if (lastRequestType.equals("1")) {
                    requestWithOutRecordType("1");
                }
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            if (isViewAttached()) {
                getView().showMessage(msg);
            }
        }
    };

    //点赞回调
    private ApiCallBack<String> praiseCallBack = new ApiCallBack<String>() {
        @Override
        public void onRequestSuccess(String obj, String msg) {
            if (isViewAttached()) {
                getView().setOperateBarPraiseStatus(true);
                shareContent.setPraise(shareContent.getPraise() + 1);
                getView().refreshShareDetailContent(shareContent);
                sendShareStatusChangedBroadcast("com.xmd.maxen.teacher.ACTION_INCREASE_PRAISE_AMOUNT");
                if (lastRequestType.equals("3")) {
                    requestWithOutRecordType("3");
                }
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            if (isViewAttached()) {
                getView().showMessage(msg);
            }
        }
    };

    //移除点赞回调
    private ApiCallBack<String> removePraiseCallBack = new ApiCallBack<String>() {
        @Override
        public void onRequestSuccess(String obj, String msg) {
            if (isViewAttached()) {
                getView().setOperateBarPraiseStatus(false);
                shareContent.setPraise(shareContent.getPraise() - 1);
                getView().refreshShareDetailContent(shareContent);
                sendShareStatusChangedBroadcast("com.xmd.maxen.teacher.ACTION_DECREASE_PRAISE_AMOUNT");
                if (lastRequestType.equals("3")) {
                    requestWithOutRecordType("3");
                }
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            if (isViewAttached()) {
                getView().showMessage(msg);
            }
        }
    };

    /**
     * The three interactors load the typed lists, run collect and praise toggles, and delete a
     * share.
     */
    private ClassShareDetailTypeInteractor _interactor = new ClassShareDetailTypeInteractorImpl();
    private ClassShareOperateInteractor _shareOperateInteractor = new ClassShareOperateInteractorImpl();
    private DelClassShareInteractor _delClassShareInteractor=new DelClassShareInteractorImpl();

    /**
     * The receiver is registered and both fields are set before the first load, because request()
     * reads shareContent.getId() and classId. The comment tab is the one opened by default.
     */
    public void onCreate(ShareContent content) {
        registerBroadcastReceiver();
        this.shareContent = content;
        this.classId = getView().visitClassId();
        loadShareDetailCommentList();
    }

    /**
     * Only the increase-comment action is listened for here; onDetachView unregisters this same
     * receiver.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xmd.maxen.teacher.ACTION_INCREASE_COMMENT_AMOUNT");
        getView().visitActivity().registerReceiver(receiver, filter);
    }

    /**
     * The tab codes used here are the same ones onRequestSuccess uses to choose which list to
     * fill.
     */
    public void loadShareDetailCommentList() {
        request("2");
    }

    public void loadShareDetailCollectList() {
        request("1");
    }

    public void loadShareDetailPraiseList() {
        request("3");
    }

    /**
     * Example: with lastRequestType "2", choosing praise sends "3", which differs, so it is
     * recorded, the dialog shows and the load starts; choosing praise again sends nothing.
     */
    private void request(String type) {
        if (!type.equals(lastRequestType) || isRequestFromBroadcast) {
            // The type is recorded before the load starts, so callBackFor compares each result
            // against the newest tab and drops a reply for the tab that was left.
            lastRequestType = type;
            if (!isRequestFromBroadcast) {
                getView().showProgressingDialog();
            }
            _interactor.loadShareDetailTypeList(classId, shareContent.getId(), type, callBackFor(type));
        }
    }

    /**
     * Leaves lastRequestType unchanged and always shows the dialog. The collect and praise
     * callbacks use it to reload the tab that is already open.
     */
    private void requestWithOutRecordType(String type) {
        getView().showProgressingDialog();
        _interactor.loadShareDetailTypeList(classId, shareContent.getId(), type, callBackFor(type));
    }

    /**
     * A list result is handed on only while its type is still lastRequestType, so a late result
     * for a tab left meanwhile fills no list.
     */
    private ApisCallBack<ShareDetailType> callBackFor(final String type) {
        return new ApisCallBack<ShareDetailType>() {
            @Override
            public void onRequestSuccess(List<ShareDetailType> arrObj, String msg) {
                if (type.equals(lastRequestType)) {
                    ClassShareDetailPresenter.this.onRequestSuccess(arrObj, msg);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // Failures are passed on whatever their type, so an error from a tab that was left
                // still closes the dialog and shows its message.
                ClassShareDetailPresenter.this.onRequestFailure(msg);
            }
        };
    }


    @Override
    public void onRequestSuccess(List<ShareDetailType> arrObj, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            // callBackFor hands on only a result of the type lastRequestType names.
            if (lastRequestType.equals("2")) {
                getView().setShareCommentData(arrObj);
            } else if (lastRequestType.equals("3")) {
                getView().setSharePraiseData(arrObj);
            } else if (lastRequestType.equals("1")) {
                getView().setShareCollectData(arrObj);
            }
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
        }
    }

    /**
     * 收藏一条晒
     */
    @Override
    public void onCollectShare() {
        // Each operation acts on the id of the shown share and reports back through the matching
        // callback field declared above.
        _shareOperateInteractor.collectShare(shareContent.getId(), collectCallBack);
    }

    @Override
    public void onRemoveShareCollection() {
        _shareOperateInteractor.removeShareCollection(shareContent.getId(), removeCollectionCallBack);
    }

    @Override
    public void onPraiseShare() {
        _shareOperateInteractor.praiseShare(shareContent.getId(), praiseCallBack);
    }

    @Override
    public void onRemoveSharePraise() {
        _shareOperateInteractor.removeSharePraise(shareContent.getId(), removePraiseCallBack);
    }

    /**
     * The broadcast carries the share id as the "shareId" extra. ClassSharePresenter's receiver
     * listens for these actions so it can adjust the matching list item.
     */
    private void sendShareStatusChangedBroadcast(String statusAction) {
        Intent intent = new Intent(statusAction);
        intent.putExtra("shareId", shareContent.getId());
        getView().visitActivity().sendBroadcast(intent);
    }


    @Override
    public void onCommentShare() {
        // Opens the comment screen for this share. When a comment is posted there,
        // CommentPresenter broadcasts the increase-comment action, which this presenter's receiver
        // handles.
        ActivityUtils.stepInto(getView().visitActivity(), CommentActivity.class, "shareId", shareContent.getId());
    }

    @Override
    public void onDetachView() {
        getView().visitActivity().unregisterReceiver(receiver);
        super.onDetachView();
    }

    /**
     * On success it broadcasts the delete action so the list screen can drop the item, then closes
     * this screen. The broadcast is sent first because it needs the activity. A failure shows a
     * fixed text instead of the server message.
     */
    public void onDelShareImpl(String shareId) {
        _delClassShareInteractor.deleteClassShare(shareId, new ApiCallBack<String>() {
            @Override
            public void onRequestSuccess(String obj, String msg) {
                if (isViewAttached()) {
                    sendShareStatusChangedBroadcast("com.xmd.maxen.teacher.ACTION_DELETE_CLASSSHARE");
                    getView().visitActivity().finish();
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (isViewAttached()) getView().showMessage("删除失败");
            }
        });
    }
}
