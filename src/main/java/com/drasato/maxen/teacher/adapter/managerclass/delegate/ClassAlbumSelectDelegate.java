/*
 * Callback that hands the chosen class album to its listener.
 */
package com.drasato.maxen.teacher.adapter.managerclass.delegate;

import com.drasato.maxen.teacher.bean.classmanager.ClassAlbum;

public interface ClassAlbumSelectDelegate {

    void onAlbumSelected(ClassAlbum classAlbum);

}
