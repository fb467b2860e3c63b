/*
 * Loads a student's growth records. onLoadGrowthRecord checks the id, shows a progress dialog and
 * hands the request to the interactor, with this presenter as the callback. Both callbacks close
 * the dialog, then either give the list to the view or show the error text. Replies that arrive
 * after the view detached are ignored.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import com.drasato.maxen.teacher.bean.classmanager.personcard.GrowthRecord;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.MaxenStudentGrowthRecordInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.MaxenStudentGrowthRecordInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.MaxenStudentGrowthRecordView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

import java.util.List;

public class MaxenStudentGrowthRecordPresenter extends BasePresenter<MaxenStudentGrowthRecordView>
        implements ApisCallBack<GrowthRecord> {

    private MaxenStudentGrowthRecordInteractor _interactor = new MaxenStudentGrowthRecordInteractorImpl();

    public void onLoadGrowthRecord(String stuId) {
        // An empty id starts no request and opens no dialog, so nothing needs closing.
        if (DataUtils.isNotEmpty(stuId)) {
            getView().showProgressingDialog();
            _interactor.loadGrowthRecord(stuId, this);
        }
    }

    @Override
    public void onRequestSuccess(List<GrowthRecord> arrObj, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().setGrowthRecords(arrObj);
        }
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
        }
    }

}
