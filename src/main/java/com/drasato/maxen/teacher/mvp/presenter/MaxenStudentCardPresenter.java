/*
 * Drives the student card screen. onLoadMaxenStudentCard shows a progress dialog and asks the
 * interactor for one student's card in the current class. The reply comes back to this presenter,
 * which spreads the card over the view's person info, history classes, photo wall and videos. As
 * the delegate for card items, it also opens the video player, the remark editor and the growth
 * record page from the view's activity. The remark editor is started for a result, so the hosting
 * activity must forward onActivityResult here for an edited remark to reach the view.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PlayVideoDelegate;
import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.bean.classmanager.personcard.MaxenStudentCard;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.MaxenStudentCardInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.MaxenStudentCardInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.MaxenStudentCardView;
import com.drasato.maxen.teacher.ui.EditMaxenStudentRemarkActivity;
import com.drasato.maxen.teacher.ui.MaxenStudentGrowthRecordActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.widget.delegate.DisplayMaxenStudentGrowthRecordDelegate;
import com.drasato.maxen.teacher.widget.delegate.EditMaxenStudentInfoDelegate;

import video.MediaPlayActivity;

public class MaxenStudentCardPresenter extends BasePresenter<MaxenStudentCardView> implements
        ApiCallBack<MaxenStudentCard>, PlayVideoDelegate, EditMaxenStudentInfoDelegate,
        DisplayMaxenStudentGrowthRecordDelegate {

    /**
     * Each presenter owns its interactor, and every request passes this object as the callback.
     */
    private MaxenStudentCardInteractor _interactor = new MaxenStudentCardInteractorImpl();

    public void onLoadMaxenStudentCard(String studentId) {
        getView().showProgressingDialog();
        // The class id is read from the app-wide current class at call time, so a class must
        // already be chosen before a card is loaded.
        _interactor.loadMaxenStudentCard(studentId,
                MaxenTeacher.getCurrentMaxenClass().getId(), this);
    }

    @Override
    public void onRequestSuccess(MaxenStudentCard card, String msg) {
        // A reply that arrives after the view has detached is dropped, and no view method is
        // called.
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().setStudentPersonInfo(card);
            getView().setStudentHistoryClasses(card.getClasses());
            getView().setStudentPhotoWall(card.getPhotos());
            getView().setStudentVideos(card.getVideo());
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
    public void onPlayVideo(Video video) {
        Intent intent = new Intent(getView().visitActivity(),MediaPlayActivity.class);
        // The player gets only the video's identifier, under the key videoId.
        intent.putExtra("videoId",video.getVideo());
        getView().visitActivity().startActivity(intent);

    }

    @Override
    public void onEditRemark(String studentId, String maxenStudentRemark) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("maxenStudentRemark", maxenStudentRemark);
        // Request code 7 is the value onActivityResult matches to recognise this editor's answer.
        ActivityUtils.stepIntoForResult(getView().visitActivity(), EditMaxenStudentRemarkActivity.class,
                args, 7);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an intent carries no remark, so nothing is read.
        if (data == null) {
            return;
        }

        // Only result code 8 for request 7 counts as a saved remark. The new text is read back
        // under the same key it was sent with.
        if (requestCode == 7 && resultCode == 8 && isViewAttached()) {
            getView().updateStudentRemark(data.getStringExtra("maxenStudentRemark"));
        }
    }

    @Override
    public void onDisplayGrowthRecords(String studentId) {
        ActivityUtils.stepInto(getView().visitActivity(), MaxenStudentGrowthRecordActivity.class,
                "studentId", studentId);
    }
}
