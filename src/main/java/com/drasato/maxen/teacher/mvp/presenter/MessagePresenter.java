/*
 * Presents recent messages for the teacher's current class on a pull-to-refresh list. The class
 * list arrives through this presenter's own callback, which stores it app-wide, takes the first
 * class as current and goes straight on to load that class's recent messages. Messages come back
 * through a separate callback field, so the two reply types stay apart. Pull-down refresh and
 * fragment re-attach reload only when a class is known or has changed, and tapping a message opens
 * the conversation page for its sender.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.RecentMessage;
import com.drasato.maxen.teacher.bean.classmanager.MaxenClass;
import com.drasato.maxen.teacher.mvp.interactor.ClassRecentMessageInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassRecentMessageInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.MessageView;
import com.drasato.maxen.teacher.ui.StudentMessageActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.List;

public class MessagePresenter extends PagerPresenter<MessageView> implements
        ApisCallBack<MaxenClass>, PullToRefreshBase.OnRefreshListener2<ListView> {

    private ClassRecentMessageInteractor _recentMessageInteractor = new ClassRecentMessageInteractorImpl();

    /**
     * This is a separate callback because the presenter itself already implements ApisCallBack for
     * MaxenClass. Both outcomes also stop the list's refresh animation.
     */
    private ApisCallBack<RecentMessage> recentMessageCallBack = new ApisCallBack<RecentMessage>() {

        @Override
        public void onRequestSuccess(List<RecentMessage> arrObj, String msg) {
            if (isViewAttached()) {
                getView().dismissProgressDialog();
                getView().onRefreshComplete();
                getView().setRecentMessage(arrObj);
            }
        }

        @Override
        public void onRequestFailure(String msg) {
            if (isViewAttached()) {
                getView().dismissProgressDialog();
                getView().onRefreshComplete();
                getView().showMessage(msg);
            }
        }
    };

    /**
     * 加载当前班级的最近消息
     */
    public void onLoadClassRecentMessages() {
        // With no current class nothing is requested and no dialog is opened.
        if (DataUtils.isNotEmpty(currentClass)) {
            getView().showProgressingDialog();
            _recentMessageInteractor.loadClassRecentMessage(currentClass.getId(), recentMessageCallBack);
        }
    }

    @Override
    public void onRequestSuccess(List<MaxenClass> arrObj, String msg) {
        // The classes are stored app-wide before the empty check, so an empty list is stored too.
        MaxenTeacher.initTeacherClasses(arrObj);
        if (DataUtils.isNotEmpty(arrObj)) {
            currentClass = arrObj.get(0);
            // The message request is chained right here, with no view check, as soon as the
            // classes arrive.
            _recentMessageInteractor.loadClassRecentMessage(currentClass.getId(), recentMessageCallBack);
        } else {
            getView().dismissProgressDialog();
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
        }
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        // With no class there is nothing to load, but the refresh spinner still has to be stopped.
        if (currentClass == null) {
            getView().onRefreshComplete();
        } else {
            onLoadClassRecentMessages();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public void onStepIntoMessagePage(RecentMessage recentMessage) {
        Bundle args = new Bundle();
        // The message's sender is passed as the student, together with the fromNewMessagePage flag
        // set to true.
        args.putString("studentId", recentMessage.getSendId());
        args.putString("studentPic", recentMessage.getSend_pic());
        args.putString("studentCNName", recentMessage.getSend_name());
        args.putBoolean("fromNewMessagePage", true);
        ActivityUtils.stepInto(getView().visitActivity(), StudentMessageActivity.class, args);
    }

    public void onFragmentReAttach() {
        // isReLoadNeeded also records the current class as the last one, so the next re-attach
        // compares the class with itself.
        if (isReLoadNeeded()) {
            onLoadClassRecentMessages();
        }
    }
}
