/*
 * Callback asking to browse class album images, chosen by an integer type.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

public interface OnBrowserClassAlbumImgsDelegate {

    void onBrowserImgs(int type);

}
