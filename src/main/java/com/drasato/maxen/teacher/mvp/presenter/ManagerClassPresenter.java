/*
 * Shows one class's details: progress figures, students, photos and videos, loaded for the
 * currentClass inherited from PagerPresenter. onActivityCreated must run first to register a
 * receiver for album updates, and onDetachView unregisters it. The loaded ClassInfo is cached, so
 * a re-attached fragment can redraw without a new request unless isReLoadNeeded says otherwise.
 * Opening an album stores its list position. When EditClassAlbumInfoPresenter broadcasts an edited
 * title and description, the receiver updates the item at that position.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.adapter.managerclass.delegate.PlayVideoDelegate;
import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumDisplayer;
import com.drasato.maxen.teacher.bean.classmanager.ClassInfo;
import com.drasato.maxen.teacher.bean.classmanager.MaxenStudent;
import com.drasato.maxen.teacher.bean.classmanager.Video;
import com.drasato.maxen.teacher.component.UploadAlbumInfoBroadcastReceiver;
import com.drasato.maxen.teacher.mvp.interactor.ClassInfoInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ClassInfoInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ManagerClassView;
import com.drasato.maxen.teacher.ui.ClassAlbumActivity;
import com.drasato.maxen.teacher.ui.MaxenStudentCardActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import video.MediaPlayActivity;

public class ManagerClassPresenter extends PagerPresenter<ManagerClassView> implements ApiCallBack<ClassInfo>,
        PlayVideoDelegate {

    /**
     * Only the position of the last album opened is kept. Any update broadcast is applied to that
     * row, whichever album it came from.
     */
    private int currentAlbumInfoPosition;
    private UploadAlbumInfoBroadcastReceiver receiver = new UploadAlbumInfoBroadcastReceiver() {

        @Override
        protected void updateAlbumInfo(String newTitle, String newDesc) {
            if (isViewAttached()) {
                getView().updateAlbumInfoAt(currentAlbumInfoPosition, newTitle, newDesc);
            }
        }

    };

    private ClassInfo classInfo;
    private ClassInfoInteractor _interactor = new ClassInfoInteractorImpl();

    public void onActivityCreated() {
        initBroadcastReceiver();
    }

    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // Must equal the action EditClassAlbumInfoPresenter sends.
        filter.addAction("com.xmd.maxen.teacher.ACTION_ALBUM_TITLE_UPDATED");
        getView().visitActivity().registerReceiver(receiver, filter);
    }

    public void onLoadClassInfo() {
        // Nothing is requested while no class is selected.
        if (DataUtils.isNotEmpty(currentClass)) {
            request(currentClass.getId());
        }
    }

    private void request(String classId) {
        getView().showProgressingDialog();
        _interactor.loadClassInfo(MaxenTeacher.getTeacherId(), MaxenTeacher.getToken(), classId, this);
    }

    @Override
    public void onRequestSuccess(ClassInfo obj, String msg) {
        if (isViewAttached()) {
            // Cached only while the view is attached. A reply arriving after detach is dropped,
            // and hasAttached then stays false.
            this.classInfo = obj;
            refreshClassInfo();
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

    public void stepIntoPersonCardPage(MaxenStudent student) {
        Bundle data = new Bundle();
        data.putString("studentId", student.getId());
        data.putString("studentPic", student.getPic());
        data.putString("studentCNName", student.getName());
        ActivityUtils.stepInto(getView().visitActivity(), MaxenStudentCardActivity.class, data);
    }

    public void stepIntoClassAlbumDetailPage(ClassAlbumDisplayer detail, int position) {
        this.currentAlbumInfoPosition = position;// 缓存点击的班级相册位置,以便更新相册信息时使用
        Bundle data = new Bundle();
        data.putString("albumId", detail.getId());
        data.putString("albumTitle", detail.getDisplayName());
        // currentClass must be non-null here, or this throws.
        data.putString("classId", currentClass.getId());
        ActivityUtils.stepInto(getView().visitActivity(), ClassAlbumActivity.class, data);
    }

    @Override
    public void onPlayVideo(Video video) {
        Intent intent = new Intent(getView().visitActivity(), MediaPlayActivity.class);
        intent.putExtra("videoId", video.getVideo());
        intent.putExtra("title", video.getTitle());
        getView().visitActivity().startActivity(intent);
    }

    @Override
    public void onDetachView() {
        // Goes through getView(), so it must run before the parent detaches the view. Android
        // throws IllegalArgumentException when unregistering a receiver that was never registered,
        // so onActivityCreated must have run earlier.
        getView().visitActivity().unregisterReceiver(receiver);
        super.onDetachView();
    }

    public void onFragmentReAttach() {
        if (isReLoadNeeded()) {
            onLoadClassInfo();
        } else {
            // Redraws from the cached data, which requires classInfo to be non-null. hasAttached
            // can test for that.
            refreshClassInfo();
        }
    }

    private void refreshClassInfo() {
        // start, end, last and now are passed straight through to the view, with no calculation
        // here.
        getView().setClassRate(classInfo.getStart(), classInfo.getEnd(), classInfo.getLast(), classInfo.getNow());
        getView().setClassStudents(classInfo.getStudents());
        getView().setClassPhotos(classInfo.getPhotos());
        getView().setClassVideos(classInfo.getVideos());
    }

    /**
     * True once any load has succeeded. It reports cached data, not whether the view is attached.
     */
    public boolean hasAttached() {
        return classInfo != null;
    }

}
