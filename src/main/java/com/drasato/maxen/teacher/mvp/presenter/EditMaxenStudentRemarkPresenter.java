/*
 * Checks a student remark edited on screen and saves it through the interactor. The remark given
 * to the constructor is the baseline: input that is blank after removing spaces, or equal to that
 * baseline, is rejected on the spot with a message and no request is sent. On success the new
 * remark is handed back to the calling activity as a result and the screen closes. On failure the
 * server's message is shown and the screen stays open.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Intent;

import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.EditMaxenStudentInfoInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.EditMaxenStudentInfoInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.EditMaxenStudentRemarkView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class EditMaxenStudentRemarkPresenter extends BasePresenter<EditMaxenStudentRemarkView> {

    private EditMaxenStudentInfoInteractor _interactor = new EditMaxenStudentInfoInteractorImpl();
    private String oldRemark;

    public EditMaxenStudentRemarkPresenter(String oldRemark) {
        this.oldRemark = oldRemark;
    }

    public void onEditRemark(String studentId, final String remark) {
        // Only space characters are removed before the emptiness check, so "   " is rejected. A
        // null remark throws here.
        if (DataUtils.isEmpty(remark.replace(" ", ""))) {
            getView().showMessage("请输入备注内容");
        } else if (this.oldRemark.equals(remark)) {
            getView().showMessage("备注未改变,不用存储");
        } else {
            getView().showProgressingDialog();
            _interactor.updateRemark(studentId, remark, new ApiCallBack<String>() {

                @Override
                public void onRequestSuccess(String obj, String msg) {
                    if (isViewAttached()) {
                        getView().dismissProgressDialog();
                        getView().showMessage("备注保存成功");
                        Intent data = new Intent();
                        data.putExtra("maxenStudentRemark", remark);
                        // The calling activity has to check for result code 8 and read the
                        // "maxenStudentRemark" extra to pick up the saved text.
                        getView().visitActivity().setResult(8, data);
                        getView().visitActivity().finish();
                    }
                }

                @Override
                public void onRequestFailure(String msg) {
                    if (isViewAttached()) {
                        getView().dismissProgressDialog();
                        getView().showMessage(msg);
                    }
                }
            });
        }
    }

}
