/*
 * Loads one class album's details into the edit screen and sends the edited title, description and
 * remark back to the server. onLoadAlbumInfo must run before onUpdateAlbumInfo, because it stores
 * the album id that the update copies into the shared ClassAlbumInfo. The load reply arrives at
 * the single-object onRequestSuccess and the update reply at the list one. After a successful
 * update, a broadcast carries the new display name and description to any registered receiver, and
 * then the screen closes.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumInfo;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.EditClassAlbumInfoInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.EditClassAlbumInfoInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.EditClassAlbumInfoView;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.List;

public class EditClassAlbumInfoPresenter extends BasePresenter<EditClassAlbumInfoView> implements ApiCallBack<ClassAlbumInfo>,
        ApisCallBack<String> {

    private String albumId;
    /**
     * Reused for every update, so each update overwrites its fields. The broadcast later reads the
     * title and description back from this same object.
     */
    private ClassAlbumInfo cai = new ClassAlbumInfo();
    private EditClassAlbumInfoInteractor _interactor = new EditClassAlbumInfoInteractorImpl();

    public void onLoadAlbumInfo(String albumId) {
        this.albumId = albumId;
        _interactor.loadClassAlbumInfo(albumId, this);
    }

    public void onUpdateAlbumInfo() {
        // Whichever callback answers the update dismisses this dialog.
        getView().showProgressingDialog();
        cai.setId(albumId);
        cai.setDes(getView().visitDes());
        cai.setRemark(getView().visitRemark());
        cai.setTitle(getView().visitName());
        _interactor.updateClassAlbumInfo(cai, this);
    }

    @Override
    public void onRequestSuccess(List<String> objs, String msg) {
        // update album list title
        if (isViewAttached()) {
            getView().showMessage(msg);
            getView().dismissProgressDialog();
            // The broadcast is sent before finish() so the activity is still available to send it.
            updateAlbumListTitle();
            getView().visitActivity().finish();
        }
    }

    private void updateAlbumListTitle() {
        Intent data = new Intent();
        // This action string must match the one ManagerClassPresenter registers for, or the album
        // list never receives the new title.
        data.setAction("com.xmd.maxen.teacher.ACTION_ALBUM_TITLE_UPDATED");
        data.putExtra("albumTitle", cai.getDisplayName());
        data.putExtra("albumDesInfo", cai.getDes());
        getView().visitActivity().sendBroadcast(data);
    }

    @Override
    public void onRequestSuccess(ClassAlbumInfo obj, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().setClassAlbumInfo(obj);
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().showMessage(msg);
            getView().dismissProgressDialog();
        }
    }

}
