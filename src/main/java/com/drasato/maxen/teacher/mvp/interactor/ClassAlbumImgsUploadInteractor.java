/*
 * Uploads image files, given by path, to one album of a class, with description strings passed
 * alongside.
 */
package com.drasato.maxen.teacher.mvp.interactor;

import com.drasato.maxen.teacher.utils.network.ApiCallBack;

import java.util.List;

public interface ClassAlbumImgsUploadInteractor {
    /**
     * 上传照片到指定的班级相册
     */
    void uploadToClassAlbum(String classId, String albumId, List<String> imgPaths,List<String> imgDesc, ApiCallBack<String> callBack);
}
