/*
 * Loads the shares of one class a page at a time; page and page size are passed as strings, not
 * ints.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.share.ShareContent;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassShareInteractor {
    /**
     * 加载班级分享
     */
    void loadClassShare(String classId, String page, String pageSize, ApisCallBack<ShareContent> callBack);
}
