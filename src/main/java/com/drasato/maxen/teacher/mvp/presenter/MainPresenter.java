/*
 * Handles actions on the main screen: following an alert notification, the panel buttons, and
 * logging out. The panel callbacks either open an activity or close the panel. Safe exit first
 * shows a dialog, and onSafeExitDirectly performs the logout. That logout undoes the stored
 * credentials, global teacher state and message launcher that LoginPresenter and FiringPresenter
 * set up.
 */
package com.drasato.maxen.teacher.mvp.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.drasato.maxen.teacher.MaxenTeacher;
import com.drasato.maxen.teacher.bean.push.AlertMsg;
import com.drasato.maxen.teacher.mvp.BasePresenter;
import com.drasato.maxen.teacher.mvp.stauts.MsgLauncherManager;
import com.drasato.maxen.teacher.mvp.stauts.UnLoginedMsgLauncher;
import com.drasato.maxen.teacher.mvp.view.MainView;
import com.drasato.maxen.teacher.ui.ClassAskForLeaveMessageActivity;
import com.drasato.maxen.teacher.ui.LoginActivity;
import com.drasato.maxen.teacher.ui.MaxenTeacherCardActivity;
import com.drasato.maxen.teacher.ui.ModifyPwActivity;
import com.drasato.maxen.teacher.ui.MsgCenterActivity;
import com.drasato.maxen.teacher.utils.ActivityUtils;
import com.drasato.maxen.teacher.widget.delegate.SafeExitDelegate;
import com.drasato.maxen.teacher.widget.listener.OnTeacherPanelActionListener;

public class MainPresenter extends BasePresenter<MainView> implements OnTeacherPanelActionListener, SafeExitDelegate {

    /**
     * When launchByAlertMsg is true, data must hold a parcelable AlertMsg under "data"; otherwise
     * am is null and getClassId throws.
     */
    public void onActivityCreated(boolean launchByAlertMsg, Bundle data) {
        if (launchByAlertMsg) {
            AlertMsg am = data.getParcelable("data");
            // 这里需处理"请假"类型的消息
            Bundle extras = new Bundle();
            extras.putString("classId", am.getClassId());
            ActivityUtils.stepInto(getView().visitActivity(), ClassAskForLeaveMessageActivity.class, extras);
        }
    }

    @Override
    public void onPersonInfo() {
        ActivityUtils.stepInto(getView().visitActivity(), MaxenTeacherCardActivity.class);
    }

    @Override
    public void onModifyPw() {
        ActivityUtils.stepInto(getView().visitActivity(), ModifyPwActivity.class);
    }

    @Override
    public void onMsgCenter() {
        ActivityUtils.stepInto(getView().visitActivity(), MsgCenterActivity.class);
    }

    @Override
    public void onSafeExit() {
        getView().closePanel();
        getView().showSafeExitDialog();
    }

    private void clearLoginState() {
        // Same file and keys that LoginPresenter writes, so after this no stored credentials
        // remain for the next launch.
        SharedPreferences sp = getView().visitActivity().getSharedPreferences("maxenSp", Context.MODE_PRIVATE);
        sp.edit().remove("sp_uuu").commit();
        sp.edit().remove("sp_ppp").commit();
    }

    @Override
    public void onRetractPanel() {
        getView().closePanel();
    }

    @Override
    public void onSafeExitDirectly() {
        // The order is stored credentials, then global teacher state, then the launcher swap, so
        // messages arriving afterwards are handled as logged out. The login screen is opened
        // before this one exits.
        clearLoginState();
        MaxenTeacher.clear();
        MsgLauncherManager.get().setLauncher(new UnLoginedMsgLauncher());
        ActivityUtils.stepInto(getView().visitActivity(), LoginActivity.class);
        ActivityUtils.activityExit(getView().visitActivity());
    }

}
