/*
 * Loads the albums belonging to one class, reported through an ApisCallBack.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;
import com.drasato.maxen.teacher.utils.network.ApisCallBack;

public interface ClassAlbumListInteractor {
    void loadClassAlbumList(String classId, ApisCallBack<ClassAlbum> callBack);
}
