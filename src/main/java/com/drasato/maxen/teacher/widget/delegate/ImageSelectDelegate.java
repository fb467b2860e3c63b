/*
 * Two no-argument callbacks, onTakePhoto and onAlbum, for the two image sources.
 */
package com.drasato.maxen.teacher.widget.delegate;

public interface ImageSelectDelegate {
    void onTakePhoto();
    void onAlbum();
}
