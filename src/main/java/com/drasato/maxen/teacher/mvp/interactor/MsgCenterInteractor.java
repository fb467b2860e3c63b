package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.Message;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface MsgCenterInteractor {
    /**
     * Only the page index is passed, not the count per load.
     */
    public void loadMessages(int page, ApisCallBack<Message> callBack);
}
