/*
 * Callback told which local image was deleted from the release list.
 */
package com.drasato.maxen.teacher.adapter.share;

import album.bean.NativeImageInfo;

public interface RemoveReleasingImgDelegate {

    void onRemoveImg(NativeImageInfo img);

}
