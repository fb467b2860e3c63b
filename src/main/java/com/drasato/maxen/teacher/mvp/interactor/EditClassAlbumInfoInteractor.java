/*
 * Loads one album's info by album id and saves an edited ClassAlbumInfo. The save reports through
 * ApisCallBack and the load through ApiCallBack.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumInfo;
import com.drasato.maxen.teacher.utils.network.ApiCallBack;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface EditClassAlbumInfoInteractor {
    void updateClassAlbumInfo(ClassAlbumInfo info, ApisCallBack<String> callBack);

    void loadClassAlbumInfo(String albumId, ApiCallBack<ClassAlbumInfo> callBack);
}
