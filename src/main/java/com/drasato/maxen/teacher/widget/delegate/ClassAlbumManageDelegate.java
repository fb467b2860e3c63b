/*
 * Callbacks for ClassAlbumManagerPopupWindow's two menu items: album info and image upload.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface ClassAlbumManageDelegate {
    void onAlbumInfo();
    void onUploadImgToAlbum();
}
