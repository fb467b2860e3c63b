package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.Message;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface MsgCenterInteractor {
    /**
     * No page index is passed, only the count per load.
     */
    public void loadMessages(int pageSizePerTime, ApisCallBack<Message> callBack);
}
