/*
 * Loads login help information through an ApiCallBack, taking no arguments.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.LoginHelp;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;

public interface LoginHelpInteractor {
    void loadHelpInfo(ApiCallBack<LoginHelp> callBack);
}
