/*
 * Loads the photos of one class album by album id through an ApisCallBack.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbumPhoto;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassAlbumInteractor {
    void loadClassAlbum(String albumId, ApisCallBack<ClassAlbumPhoto> callBack);
}
