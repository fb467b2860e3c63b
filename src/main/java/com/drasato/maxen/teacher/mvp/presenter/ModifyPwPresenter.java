/*
 * Changes the teacher's password. onModifyPw checks the three inputs in order and shows the first
 * problem as a message. If all pass, it remembers the new password, shows a progress dialog and
 * sends the change through the interactor. On success the phone and the new password are written
 * to shared preferences and the activity is closed; on failure the returned message is shown. The
 * newPw field is the only state carried from the request to its reply.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.app.Activity;
import android.content.SharedPreferences;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.interactor.ModifyPwInteractor;
import com.drasato.maxen.teacher.mvp.interactor.impl.ModifyPwInteractorImpl;
import com.drasato.maxen.teacher.mvp.view.ModifyPwView;
import com.drasato.maxen.teacher.utils.DataUtils;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public class ModifyPwPresenter extends BasePresenter<ModifyPwView> implements ApiCallBack<String> {

    private ModifyPwInteractor _interactor = new ModifyPwInteractorImpl();
    private String newPw; // 记录下新密码

    public void onModifyPw(String oldPw, String newPw, String reNewPw) {
        // Checks stop at the first failure. For example, a 5-character new password is rejected
        // for its length before the confirmation field is looked at.
        if (DataUtils.isEmpty(oldPw)) {
            getView().showMessage("请输入旧密码");
        } else if (DataUtils.isEmpty(newPw)) {
            getView().showMessage("请输入新密码");
        } else if (newPw.length() < 6) {
            getView().showMessage("密码长度应不少于6位");
        } else if (DataUtils.isEmpty(reNewPw)) {
            getView().showMessage("请确认新密码");
        } else if (DataUtils.notEqual(newPw, reNewPw)) {
            getView().showMessage("输入密码不一致,请确认");
        } else {
            // Kept because the success callback gets no password back, yet must save it.
            this.newPw = newPw;
            getView().showProgressingDialog();
            _interactor.modifyPw(oldPw, newPw, reNewPw, this);
        }
    }

    @Override
    public void onRequestSuccess(String notUsed, String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
            // This runs before finish(), because savedState reaches SharedPreferences through the
            // view's activity.
            savedState(MaxenTeacher.getMaxenTeacher().getPhone(),newPw);
            getView().visitActivity().finish();
        }

    }

    /**
     * 保存新的登录信息
     * @param phone
     * @param newPw
     */
    private void savedState(String phone, String newPw) {
        SharedPreferences sp = getView().visitActivity().getSharedPreferences("maxenSp",
                Activity.MODE_PRIVATE);
        // Each key gets its own editor and is written synchronously with commit().
        sp.edit().putString("sp_uuu", phone).commit();
        sp.edit().putString("sp_ppp", newPw).commit();
    }

    @Override
    public void onRequestFailure(String msg) {
        if (isViewAttached()) {
            getView().dismissProgressDialog();
            getView().showMessage(msg);
        }
    }
}
