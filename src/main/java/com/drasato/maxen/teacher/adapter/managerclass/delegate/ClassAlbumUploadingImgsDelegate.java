/*
 * Callbacks for a local image in an upload list, fired on browsing it or removing it.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

import album.bean.NativeImageInfo;

public interface ClassAlbumUploadingImgsDelegate {

    void onBrowserImgs(NativeImageInfo imageInfo);

    void onRemoved(NativeImageInfo imageInfo);

}
